/*
 * Ends the NFC screen of the dza reader. postDataDone advances the activity's progress, 400 ms
 * later swaps the progress view for a success animation, and 2500 ms after that closes the
 * activity with RESULT_OK, about 2.9 s in all. Both delays run on the main looper.
 */
package io.talbevo.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import io.talbevo.sdk.reader.dza.id.view.NFCActivity
import pl.droidsonroids.gif.GifDrawable

internal class NfcDzaPostDataDone(
    val activity: NFCActivity
) {
    internal fun showSuccess() {
        activity.binding.progressView.visibility = View.GONE
        activity.binding.successView.visibility = View.VISIBLE
        activity.binding.doneImageView.setImageResource(R.raw.uq_core_animation_done)
        (activity.binding.doneImageView.drawable as GifDrawable).start()
        Handler(Looper.getMainLooper()).postDelayed({
            finishWithResult()
        }, 2500)
    }

    internal fun finishWithResult() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    internal fun postDataDone() {
        // The pre-increment stores the new value on the activity before passing it, so a value of
        // 3 becomes 4 and updateProgress receives 4.
        activity.updateProgress(++activity.progressValue)
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            showSuccess()
        }, 400)
    }
}
