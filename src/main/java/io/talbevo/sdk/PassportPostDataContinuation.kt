/*
 * Finishes an NFC read screen on the main thread. postData advances the progress, then after 400
 * ms showSuccess swaps in the success layout with a playing GIF. After another 2500 ms the
 * activity closes with RESULT_OK.
 */
package io.talbevo.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import io.talbevo.sdk.reader.passport.view.NFCActivity
import pl.droidsonroids.gif.GifDrawable

class PassportPostDataContinuation(private val activity: NFCActivity) {

    fun postData() {
        // The index is incremented first, so updateProgress receives the new step.
        activity.progressIndex++
        activity.updateProgress(activity.progressIndex)
        val handler = Handler(Looper.getMainLooper())
        val runnable = Runnable { showSuccess(activity) }
        handler.postDelayed(runnable, 400L)
    }

    companion object {
        fun showSuccess(activity: NFCActivity) {
            activity.binding.progressLayout.visibility = View.GONE
            activity.binding.successLayout.visibility = View.VISIBLE
            // The cast below requires this resource to load as a GifDrawable; anything else throws
            // ClassCastException.
            activity.binding.animationView.setImageResource(R.raw.uq_core_animation_done)
            (activity.binding.animationView.drawable as GifDrawable).start()

            // The activity stays visible for 2500 ms so the animation can play before it finishes.
            Handler(Looper.getMainLooper()).postDelayed(
                Runnable {
                    finishWithResult(activity)
                },
                2500L
            )
        }

        fun finishWithResult(activity: NFCActivity) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
