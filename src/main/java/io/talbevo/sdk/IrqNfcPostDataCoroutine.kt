/*
 * Finishes the NFC read screen of this reader. postData adds one to progress and queues the done
 * animation 400 ms later. The animation swaps the progress view for the success view, starts the
 * GIF and closes the activity with RESULT_OK 2500 ms after.
 */
package io.talbevo.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View

import io.talbevo.sdk.reader.irq.id.view.NFCActivity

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

/**
 * Each call schedules its own completion, so two calls run the animation twice and call finish
 * twice.
 */
internal fun NFCActivity.postData(): Boolean {
    progress += 1
    updateProgress(progress)
    return Handler(Looper.getMainLooper()).postDelayed(
        { showDoneAnimation() },
        400,
    )
}
