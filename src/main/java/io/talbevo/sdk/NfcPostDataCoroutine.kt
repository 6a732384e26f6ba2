/*
 * Bumps the NFC screen's progress count, then after 400 ms on the main thread swaps the progress
 * view for the success view and plays the done GIF. After a further 2500 ms it finishes the
 * activity with RESULT_OK. start begins the chain, and showDoneState then finishWithResult follow
 * through main-looper handlers.
 */
package io.talbevo.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import io.talbevo.sdk.reader.bhr.id.view.NFCActivity
import pl.droidsonroids.gif.GifDrawable

class NfcPostDataCoroutine(
    private val activity: NFCActivity
) {

    fun start(): Boolean {
        activity.showProgress(++activity.progressValue)
        val handler = Handler(Looper.getMainLooper())
        // Returns postDelayed's flag, and false means the done state was never queued.
        return handler.postDelayed({ showDoneState(activity) }, 400)
    }

    companion object {

        fun showDoneState(activity: NFCActivity) {
            activity.binding.progressView.visibility = View.GONE
            activity.binding.successView.visibility = View.VISIBLE
            activity.binding.doneImageView.setImageResource(R.raw.uq_core_animation_done)
            (activity.binding.doneImageView.drawable as GifDrawable).start()
            // The result follows 2500 ms later on the main thread, giving the done animation time
            // to play.
            Handler(Looper.getMainLooper()).postDelayed(
                { finishWithResult(activity) }, 2500
            )
        }

        fun finishWithResult(activity: NFCActivity) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

    }

}
