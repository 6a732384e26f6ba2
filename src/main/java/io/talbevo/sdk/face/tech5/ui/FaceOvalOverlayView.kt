/*
 * Draws an overlay for face capture: a translucent mask over the whole view with a transparent
 * oval cut out, a coloured ring on the oval edge, and dashed guides across it. onSizeChanged
 * scales the oval from the view height, and onDraw repaints from the current state and progress.
 * Both are plain properties whose setters do not redraw, so callers must invalidate after changing
 * them.
 */
package io.talbevo.sdk.face.tech5.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import io.talbevo.sdk.R

class FaceOvalOverlayView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var ovalTop = 0f
    private var ovalBottom = 0f
    private var ovalLeft= 0f
    private var ovalRight= 0f

    /**
     * Null until the first size change; until then onDraw skips the mask, ring and vertical line
     * but still draws the arc around the view centre.
     */
    private var ovalRect: RectF? = null
    private val maskPaint: Paint
    private val clearPaint: Paint
    private val ringPaint: Paint
    private val outlinePaint: Paint
    var state: OvalState = OvalState.IDLE
    /**
     * Used as the middle gradient stops {0, progress, progress, 1}, which must not decrease, so
     * values are expected within 0..1.
     */
    var progress: Float = 0.0f

    enum class OvalState {
        IDLE,
        PROCESSING,
        SUCCESSFUL,
        FAILURE,
        ACTIVE_LIVENESS
    }

    init {
        // Initialize dotted line paint
        outlinePaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = 4.5f
            // Dashes are 16 px long with 16 px gaps.
            pathEffect = DashPathEffect(floatArrayOf(16f, 16f), 0f) // Dashed line
            isAntiAlias = true
        }

        // Use software rendering for operations that need it
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#BF001B3B")
            style = Paint.Style.FILL
        }

        clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        ringPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(R.dimen.uq_stroke_xsmall)
            strokeJoin = Paint.Join.ROUND
            isDither = true
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (state) {
            OvalState.IDLE -> {
                // In IDLE, SUCCESSFUL, FAILURE and ACTIVE_LIVENESS all four gradient colours
                // match, so progress makes no visible split and the ring is one solid colour.
                ringPaint.color = Color.WHITE
                outlinePaint.color = Color.WHITE  // Dotted line color
                ringPaint.shader = SweepGradient(
                    0f, 0f,
                    intArrayOf(Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE),
                    floatArrayOf(0f, progress, progress, 1f)
                )
            }
            OvalState.PROCESSING -> {
                // Green runs from 0 to progress and white after it, so progress 0.25 turns a
                // quarter of the ring green; the -90° rotation about the oval centre starts the
                // sweep at the top instead of the right.
                ringPaint.shader = SweepGradient(
                    ovalRect?.centerX() ?: 0f,
                    ovalRect?.centerY() ?: 0f,
                    intArrayOf(Color.GREEN, Color.GREEN, Color.WHITE, Color.WHITE),
                    floatArrayOf(0f, progress, progress, 1f)
                ).apply {
                    val matrix = Matrix()
                    matrix.setRotate(-90f, ovalRect?.centerX() ?: 0f, ovalRect?.centerY() ?: 0f)
                    setLocalMatrix(matrix)
                }
                outlinePaint.color = Color.GREEN  // Dotted line in green
            }
            OvalState.SUCCESSFUL -> {
                ringPaint.color = Color.GREEN
                outlinePaint.color = Color.GREEN  // Dotted line in green
                ringPaint.shader = SweepGradient(
                    0f, 0f,
                    intArrayOf(Color.GREEN, Color.GREEN, Color.GREEN, Color.GREEN),
                    floatArrayOf(0f, progress, progress, 1f)
                )
            }
            OvalState.FAILURE -> {
                ringPaint.color = Color.RED
                outlinePaint.color = Color.RED  // Dotted line in red
                ringPaint.shader = SweepGradient(
                    0f, 0f,
                    intArrayOf(Color.RED, Color.RED, Color.RED, Color.RED),
                    floatArrayOf(0f, progress, progress, 1f)
                )
            }
            OvalState.ACTIVE_LIVENESS -> {
                ringPaint.color = Color.CYAN
                outlinePaint.color = Color.CYAN  // Dotted line in cyan
                ringPaint.shader = SweepGradient(
                    0f, 0f,
                    intArrayOf(Color.CYAN, Color.CYAN, Color.CYAN, Color.CYAN),
                    floatArrayOf(0f, progress, progress, 1f)
                )
            }
        }

        ovalRect?.also { oval ->
            canvas.drawPaint(maskPaint)
            canvas.drawOval(oval, clearPaint)
            canvas.drawOval(oval, ringPaint)

            // Draw dotted vertical line down the center of the oval
            val centerX = width / 2f
            // Both ends sit 2% of the oval height higher than the plain thirds; for a 400 px oval
            // the line spans from 141.3 px above the centre to 125.3 px below it.
            val startY = oval.centerY() - oval.height() / 3 - 0.02f * oval.height() // a third of the oval height above its center
            val endY = oval.centerY() + oval.height() / 3  - 0.02f * oval.height() // a third of the oval height below its center
            // Set on every draw so the guides keep a fixed width.
            outlinePaint.strokeWidth = 4.5f
            canvas.drawLine(centerX, startY, centerX, endY, outlinePaint)
        }

        // Draw dotted arc across the oval's center
        val ovalRectC = ovalRect
        val ovalCenterY = ovalRectC?.centerY() ?: (height / 2f)
        val ovalCenterX = ovalRectC?.centerX() ?: (width / 2f)

        // For a 1080 px wide view the radius is 13.5, and the arc spans 600 px centred on the
        // oval; its bounds run from 20.25 px above to 6.75 px below the centre, each shifted up by
        // 2% of the view height.
        val arcRadius = width / 80f
        val arcStartX = ovalCenterX - width / 1.8f / 2
        val arcEndX = ovalCenterX + width / 1.8f / 2

        val arcRect = RectF(arcStartX, ovalCenterY - 1.5f * arcRadius - 0.02f * height, arcEndX, ovalCenterY + arcRadius / 2  - 0.02f * height)
        // Sweeping 180° from angle 0 passes through the bottom of the bounds, and useCenter false
        // draws no lines to the centre.
        canvas.drawArc(arcRect, 0f, 180f, false, outlinePaint)  // Lower half of the arc bounds
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Sizes are scaled from an 812-unit reference height; for h = 1624 the oval is 560 × 800.
        val baseWidth = 280 * (h / 812f)
        val baseHeight = 400 * (h / 812f)
        ovalLeft = (w - baseWidth) / 2
        // Dividing by 2.2 instead of 2 leaves less space above the oval; for h = 1624 the top is
        // at 374.5 instead of 412.
        ovalTop = (h - baseHeight) / 2.2f // Move ovalRect upward
        ovalRight = ovalLeft + baseWidth
        ovalBottom = ovalTop + baseHeight
        ovalRect = RectF(ovalLeft, ovalTop, ovalRight, ovalBottom)
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
