package app.bluetooth;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import info.syviren.remotemouse.activities.TouchpadActivity;

/**
 * Mirrors the touchpad's text field on the host. The new text is compared with the last text sent
 * (activity.text): the host deletes back to the common start with Backspace, then types the rest.
 */
public final class TextInputWatcher implements TextWatcher {
    public final TouchpadActivity activity;
    public final EditText editText;

    public TextInputWatcher(TouchpadActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String now = editable.toString();
        String sent = this.activity.getText();
        int common = 0;
        int max = Math.min(now.length(), sent.length());
        while (common < max && now.charAt(common) == sent.charAt(common)) {
            common++;
        }
        KeyInput.INSTANCE.sendBackspace(this.activity.touchpadState, sent.length() - common);
        KeyInput.INSTANCE.sendText(this.activity.touchpadState, now.substring(common));
        this.activity.setText(now);
    }
}
