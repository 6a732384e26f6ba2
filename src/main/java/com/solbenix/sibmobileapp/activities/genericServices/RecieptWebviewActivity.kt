/*
 * Builds a one-page PDF receipt from the PaymentDetails passed in the launching intent, saves it
 * as receipt.pdf in the app's external documents folder, offers it through a share chooser and
 * then finishes. Everything runs in onCreate: a centred watermark, the logo, the service name, a
 * title and a two-column table are drawn onto one PdfDocument page. Drawables become bitmaps
 * through getBitmapFromVectorDrawable, which rasterizes at intrinsic size and hands the result to
 * getResizedBitmap for the target size. The page must be finished before it is written, and the
 * document is closed on both the failure and success paths.
 */
package com.solbenix.sibmobileapp.activities.genericServices

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.data.models.PaymentDetails
import com.solbenix.sibmobileapp.databinding.ActivityRecieptWebviewBinding
import com.solbenix.sibmobileapp.utils.HelperFunctions
import java.io.File
import java.io.FileOutputStream

class RecieptWebviewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRecieptWebviewBinding
    fun getBitmapFromVectorDrawable(
        drawableId: Int,
        width: Int,
        height: Int,
    ): Bitmap? {
        // The drawable must exist and have a positive intrinsic size, or the forced unwrap or
        // createBitmap throws.
        val drawable = ContextCompat.getDrawable(this, drawableId)!!
        val bitmap =
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        // Resize the Bitmap
        return getResizedBitmap(bitmap, width, height)
    }

    /**
     * Stretches the whole source to exactly newWidth by newHeight without keeping aspect ratio,
     * e.g. 100x50 into 296x223 scales by 2.96 horizontally and 4.46 vertically.
     */
    fun getResizedBitmap(
        bitmap: Bitmap,
        newWidth: Int,
        newHeight: Int,
    ): Bitmap {
        val scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)

        val ratioX = newWidth.toFloat() / bitmap.width
        val ratioY = newHeight.toFloat() / bitmap.height
        val middleX = newWidth / 2.0f
        val middleY = newHeight / 2.0f

        val scaleMatrix = Matrix()
        // Scaling about the target centre, with the source drawn centred, maps the source edges
        // onto the target edges: left edge 148 + (98 - 148) * 2.96 = 0 in the example above.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)

        val canvas = Canvas(scaledBitmap)
        canvas.setMatrix(scaleMatrix)
        canvas.drawBitmap(
            bitmap,
            middleX - bitmap.width / 2,
            middleY - bitmap.height / 2,
            Paint(Paint.FILTER_BITMAP_FLAG)
        )

        return scaledBitmap
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecieptWebviewBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        setContentView(binding.root)
        val intent = intent
        // The extra is required; if it is absent the forced unwrap throws before anything is
        // drawn.
        val paymentDetails =
            HelperFunctions.getSerializable(
                intent, "paymentDetails",
                PaymentDetails::class.java
            )!! as PaymentDetails
        val pdfDocument = PdfDocument()
        // PdfDocument sizes are in PostScript points, 1/72 inch.
        val pageWidth = 400
        val pageHeight = 647
        val pageInfo =
            PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create()
        val page = pdfDocument.startPage(pageInfo)

        val canvas = page.canvas

        // Draw background image as watermark
        val bitmap = getBitmapFromVectorDrawable(R.drawable.blur_logo, 296, 223)!!
        // For 296x223 on a 400x647 page this gives left 52 and top 212.
        val bgLeft = (pageWidth - bitmap.width) / 2f // center horizontally
        val bgTop = (pageHeight - bitmap.height) / 2f // center vertically
        canvas.drawBitmap(bitmap, bgLeft, bgTop, null)

        // calculate and draw logo at the top
        val logoBitmap = getBitmapFromVectorDrawable(R.drawable.sib_logo, 240, 150)
        // A 240-wide logo lands at x 80, occupying y 0 to 150, so later text starts below it.
        val logoLeft = (pageWidth - (logoBitmap?.width ?: 0)) / 2f
        if (logoBitmap != null) {
            canvas.drawBitmap(logoBitmap, logoLeft, 0f, null)
        }

        // draw service name
        val servicePaint =
            Paint().apply {
                color = Color.BLACK
                textSize = 12f
            }
        val serviceName = paymentDetails.serviceName
        val serviceNameWidth = servicePaint.measureText(serviceName ?: "")
        // Centred with baseline 180, just under the logo; with no service name nothing is drawn.
        val serviceNameX = (pageWidth - serviceNameWidth) / 2f
        if (serviceName != null) {
            canvas.drawText(serviceName, serviceNameX, 180f, servicePaint)
        }

        // draw receipt title
        val titlePaint =
            Paint().apply {
                color = Color.BLACK
                textSize = 12f
            }
        val titleText = getString(R.string.transaction_details)
        val titleWidth = titlePaint.measureText(titleText)
        val titleX = (pageWidth - titleWidth) / 2f
        canvas.drawText(titleText, titleX, 230f, titlePaint)

        // draw the payment details with calculated padding
        val detailsPaint =
            Paint().apply {
                color = Color.BLACK
                textSize = 12f
            }
        val padding = 50f
        val columnWidth = 160f
        // (400 - 320 + 50) / 2 = 65, so column 0 starts at x 65 and column 1 spans 225 to 385.
        val startX = (pageWidth - 2 * columnWidth + padding) / 2f

        // The row count comes from keys, so values must be at least as long or indexing throws;
        // rows start at baseline 270 and step 30, so only indices 0 to 12 fit above y 647 and
        // later rows fall off the page.
        for (index in 0 until paymentDetails.keys.size) {
            for (column in 0 until 2) {
                val xPosition = startX + column * columnWidth
                val yPosition = 270f + index * 30f

                // Values go in the left, left-aligned column and keys in the right column,
                // right-aligned to x 385.
                val text = if (column == 0) paymentDetails.values[index] else paymentDetails.keys[index]

                // Calculate the width of the text
                val textWidth = detailsPaint.measureText(text)

                // Adjust the x position for right-aligned text in the second column
                val adjustedXPosition = if (column == 0) xPosition else xPosition + columnWidth - textWidth

                canvas.drawText(text, adjustedXPosition, yPosition, detailsPaint)
            }
        }
        // The page must be finished before writeTo, which only writes finished pages.
        pdfDocument.finishPage(page)
        // Each run overwrites the same file name.
        val file =
            File(
                getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                "receipt.pdf"
            )
        // use closes the stream; the catch also closes the document before rethrowing so it is not
        // left open.
        try {
            FileOutputStream(file).use { pdfDocument.writeTo(it) }
        } catch (e: Throwable) {
            pdfDocument.close()
            throw e
        }
        // The authority is the package name plus .fileprovider; getUriForFile throws if that
        // provider's paths do not cover this file.
        val uri =
            FileProvider.getUriForFile(
                this, packageName + ".fileprovider",
                file
            )
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "application/pdf"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // Lets the receiving app read the content URI without storage permission.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(shareIntent, "Share receipt PDF"))

        pdfDocument.close()
        // The activity ends right after launching the chooser, so this screen has no lasting UI of
        // its own.
        finish() // Close the activity
    }
}
