package messages;

/** A line of text handed to the UI thread. */
public final class StatusMessage {
    public final CharSequence text;

    public StatusMessage(CharSequence text) {
        this.text = text;
    }
}
