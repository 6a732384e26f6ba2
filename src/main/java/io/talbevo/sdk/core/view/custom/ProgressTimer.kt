package io.talbevo.sdk.core.view.custom

import android.os.CountDownTimer
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * Animates the progress dialog's message with trailing dots ("", ".", "..", "...") every half
 * second while the dialog's fragment is shown; the dialog cancels it when its view goes.
 */
class ProgressTimer(private val messageView: TextView, private val fragment: Fragment) :
    CountDownTimer(Long.MAX_VALUE, 500) {

    private val message = messageView.text.toString()
    private var dots = 0

    override fun onTick(millisUntilFinished: Long) {
        if (!fragment.isAdded) {
            return
        }
        dots = (dots + 1) % 4
        messageView.text = message + ".".repeat(dots)
    }

    override fun onFinish() {
    }
}
