/*
 * Runs the last steps of the NFC read screen. postData adds one to progress and, 400 ms later on
 * the main thread, the done animation hides the progress view, plays the success GIF and, 2500 ms
 * after that, finishes with RESULT_OK.
 */
package io.talbevo.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View

import io.talbevo.sdk.reader.gha.id.view.NFCActivity

import pl.droidsonroids.gif.GifDrawable

internal fun NFCActivity.showDoneAnimation() {
    binding.progressView.visibility = View.GONE
    binding.successView.visibility = View.VISIBLE
    binding.doneImageView.setImageResource(R.raw.uq_core_animation_done)
    (binding.doneImageView.drawable as GifDrawable).start()
    Handler(Looper.getMainLooper()).postDelayed(
        { finishWithResult() },
        2500,
    )
}

internal fun NFCActivity.finishWithResult() {
    setResult(Activity.RESULT_OK)
    finish()
}

internal fun NFCActivity.postData(): Boolean {
    progress += 1
    updateProgress(progress)
    // Returns whether the callback was queued.
    return Handler(Looper.getMainLooper()).postDelayed(
        { showDoneAnimation() },
        400,
    )
}
