/*
 * Finishes the NFC flow on success. run sets progress to 100 and waits 400 ms, then shows the done
 * animation in place of the scanner. After a further 2500 ms it sets RESULT_OK and closes the
 * activity, with each delayed step run on the main looper.
 */
package io.talbevo.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import io.talbevo.sdk.R
import io.talbevo.sdk.reader.nld.dl.view.NFCActivity
import pl.droidsonroids.gif.GifDrawable

class NfcSuccessCoroutine(private val activity: NFCActivity) {
    fun run(): Boolean {
        activity.updateProgress(100)
        // Returns whether the delayed task was queued, not whether the animation ran.
        return Handler(Looper.getMainLooper()).postDelayed({
            showDoneAnimation(activity)
        }, 400)
    }
    companion object {
        fun showDoneAnimation(activity: NFCActivity) {
            activity.binding.uqQrScanner.visibility = View.GONE
            activity.binding.uqResult.visibility = View.VISIBLE
            activity.binding.uqResultImage.setImageResource(R.raw.uq_core_animation_done)
            // The cast below requires this raw resource to load as a GifDrawable.
            val drawable = activity.binding.uqResultImage.drawable
            (drawable as GifDrawable).start()
            Handler(Looper.getMainLooper()).postDelayed({
                finishWithSuccess(activity)
            }, 2500)
        }
        fun finishWithSuccess(activity: NFCActivity) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

}
