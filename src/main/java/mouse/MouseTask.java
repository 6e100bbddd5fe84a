package mouse;

import java.util.TimerTask;

/** Delayed mouse action; kind 3 releases the right button after a right click. */
public final class MouseTask extends TimerTask {
    public final int kind;
    public final MouseState state;

    public MouseTask(int kind, MouseState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            state.report[0] = (byte) (state.report[0] & ~2);
            state.send();
        }
    }
}
