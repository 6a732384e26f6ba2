/*
 * Draws a dimming overlay across its whole area with a rounded rectangular hole cut through it, so
 * only the centre region stays undimmed.
 */
package com.solbenix.sibmobileapp.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

class MaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val overlayPaint = Paint().apply {
        color = Color.parseColor("#80000000") // semi-transparent black
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val transparentPaint = Paint().apply {
        color = Color.TRANSPARENT
        // CLEAR erases the pixels under anything drawn with this paint, so its color has no
        // visible effect.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    /**
     * Reused across draws and reset each time, so rectangles from earlier frames don't accumulate.
     */
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val h = height.toFloat()

        // Draw full overlay
        canvas.drawRect(0f, 0f, w, h, overlayPaint)

        // Define the rounded rect area (center area)
        val left = 150f
        // The hole is inset by fixed pixel amounts, not dp. On a 1080 by 1920 view it spans x 150
        // to 930 and y 360 to 1420, with 30-pixel corner radii.
        val top = 360f
        val right = w - 150f
        val bottom = h - 500f
        val radius = 30f

        path.reset()
        path.addRoundRect(left, top, right, bottom, radius, radius, Path.Direction.CW)

        // Cut it out
        canvas.drawPath(path, transparentPaint)
    }
}
