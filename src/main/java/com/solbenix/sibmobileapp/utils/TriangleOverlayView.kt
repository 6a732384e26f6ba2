/*
 * Draws a white, anti-aliased, 4-pixel stroked grid over the view's own bounds. The width is split
 * into numOfColumns equal parts and the height into numOfRows equal parts. setGridLines replaces
 * both counts and calls invalidate so the grid is redrawn.
 */
package com.solbenix.sibmobileapp.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

class TriangleOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {
    private val mGridPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, android.R.color.white)
        strokeWidth = 4f
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
    private var numOfColumns = 3
    private var numOfRows = 3

    private fun drawGrid(canvas: Canvas) {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        // Draw grid vertical lines
        val gridRowHeight = viewWidth / numOfColumns
        // Only interior lines are drawn. For example, width 300 with 3 columns gives a spacing of
        // 100, so lines fall at x=100 and x=200 and the outer edges stay unlined.
        for (i in 1 until numOfColumns) {
            val x = i * gridRowHeight
            canvas.drawLine(x, 0f, x, viewHeight, mGridPaint)
        }

        // Draw grid horizontal lines
        val gridColWidth = viewHeight / numOfRows
        // Rows work the same way: height 240 with 3 rows places lines at y=80 and y=160.
        for (i in 1 until numOfRows) {
            val y = i * gridColWidth
            canvas.drawLine(0f, y, viewWidth, y, mGridPaint)
        }
    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawGrid(canvas)
        setGridLines(numOfRows, numOfColumns)
    }

    // Set the number of grid lines
    fun setGridLines(rows: Int, columns: Int) {
        numOfRows = rows
        numOfColumns = columns
        invalidate()
    }
}
