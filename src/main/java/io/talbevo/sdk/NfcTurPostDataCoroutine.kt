/*
 * Finishes a successful NFC read in the TUR NFCActivity. postData increments the activity's
 * progress and, 400 ms later on the main thread, swaps the progress view for the success view and
 * starts the done GIF. After another 2.5 s it sets RESULT_OK and finishes the activity. The
 * companion functions are static for Java callers and touch views, so they belong on the main
 * thread.
 */
package io.talbevo.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import io.talbevo.sdk.reader.tur.id.view.NFCActivity
import pl.droidsonroids.gif.GifDrawable

/**
 * NFC TUR post data coroutine.
 */
internal class NfcTurPostDataCoroutine(private val nfcActivity: NFCActivity) {

    fun postData(): Boolean {
        // Advance the progress, then show the done animation
        nfcActivity.updateProgress(++nfcActivity.progress)
        // Returns whether the main Handler accepted the task; false means the looper is quitting
        // and the animation never runs.
        return Handler(Looper.getMainLooper()).postDelayed(
            { showDoneAnimation(nfcActivity) },
            400
        )
    }

    companion object {
        /**
         * Shows the animation on done.
         */
        @JvmStatic
        fun showDoneAnimation(nfcActivity: NFCActivity) {
            nfcActivity.binding.progressView.visibility = View.GONE
            nfcActivity.binding.successView.visibility = View.VISIBLE
            nfcActivity.binding.doneImageView.setImageResource(R.raw.uq_core_animation_done)
            val gifDrawable = nfcActivity.binding.doneImageView.drawable as GifDrawable
            gifDrawable.start()
            // The activity finishes about 2.9 s after postData.
            Handler(Looper.getMainLooper()).postDelayed(
                { finishWithSuccess(nfcActivity) },
                2500
            )
        }

        /**
         * Finishes the NFC reading process with success result.
         */
        @JvmStatic
        fun finishWithSuccess(nfcActivity: NFCActivity) {
            nfcActivity.setResult(Activity.RESULT_OK)
            nfcActivity.finish()
        }
    }
}
