package app.bluetooth

import app.state.TouchpadState

/**
 * Sends keys to the host as HID keyboard reports (modifiers, reserved, six keys). Every key is a
 * press report followed by an all-zero release, so the host never sees it held. A null state
 * (not connected yet) sends nothing.
 */
object KeyInput {
    private const val CTRL = 0x01
    private const val SHIFT = 0x02
    private const val BACKSPACE = 0x2A

    // Index + 4 is the HID usage (US layout): a..z 0x04-0x1D, 1..0 0x1E-0x27, Enter 0x28,
    // Backspace 0x2A, Tab 0x2B, Space 0x2C, then the punctuation keys up to '/' 0x38.
    // NUL marks usages with no character here.
    private const val PLAIN = "abcdefghijklmnopqrstuvwxyz1234567890\n\u0000\b\t -=[]\\\u0000;'`,./"
    private const val SHIFTED = "ABCDEFGHIJKLMNOPQRSTUVWXYZ!@#\$%^&*()\u0000\u0000\u0000\u0000\u0000_+{}|\u0000:\"~<>?"

    /** Android key code to HID usage; 0 for a key code this app does not send. */
    private fun usageOf(keyCode: Int): Int = when (keyCode) {
        19 -> 0x52 // DPAD_UP
        20 -> 0x51 // DPAD_DOWN
        21 -> 0x50 // DPAD_LEFT
        22 -> 0x4F // DPAD_RIGHT
        66 -> 0x28 // ENTER
        67 -> BACKSPACE // DEL
        in 29..54 -> 0x04 + keyCode - 29 // A..Z
        7 -> 0x27 // 0
        in 8..16 -> 0x1E + keyCode - 8 // 1..9
        else -> 0
    }

    fun sendKey(state: TouchpadState?, keyCode: Int) = press(state, 0, usageOf(keyCode))

    /** The key with Left Ctrl held (modifier bit 0), e.g. Ctrl+C for key code 31. */
    fun sendCtrlKey(state: TouchpadState?, keyCode: Int) = press(state, CTRL, usageOf(keyCode))

    /** Types each character; capitals and shifted symbols go with Shift, unknown ones are skipped. */
    fun sendText(state: TouchpadState?, text: CharSequence) {
        for (ch in text) {
            if (ch == '\u0000') continue
            val plain = PLAIN.indexOf(ch)
            if (plain >= 0) {
                press(state, 0, plain + 4)
            } else {
                val shifted = SHIFTED.indexOf(ch)
                if (shifted >= 0) press(state, SHIFT, shifted + 4)
            }
        }
    }

    fun sendBackspace(state: TouchpadState?, count: Int) {
        repeat(count) { press(state, 0, BACKSPACE) }
    }

    private fun press(state: TouchpadState?, modifiers: Int, usage: Int) {
        if (state == null || usage == 0) return
        state.sendKeyboardReport(byteArrayOf(modifiers.toByte(), 0, usage.toByte(), 0, 0, 0, 0, 0))
        state.sendKeyboardReport(ByteArray(8))
    }
}
