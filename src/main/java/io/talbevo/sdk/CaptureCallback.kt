/*
 * Receives the full-resolution still that DocumentScanner.startCapture requests and turns it into
 * a saved document image or a rejection. The image is decoded to an OpenCV Mat and rotated
 * upright. It then goes through the scanner's capture-mode checks in order: extractDocument,
 * isPhysicalDocument, detectPrint, checkPhotoTampering and saveCapturedImage. The scanner's
 * frameBusy flag is already true when this runs, because processFrameAsync sets it. The flag is
 * cleared here after any rejection, decode failure or capture error, and stays set once saving
 * begins. Both callbacks hide the guide overlay on the UI thread.
 */
package io.talbevo.sdk

import android.view.View
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.MatOfByte
import org.opencv.imgcodecs.Imgcodecs

/**
 * CameraX calls these callbacks on the executor given to takePicture, which is the scanner's
 * ioExecutor, so UI work below is posted to the main thread.
 */
class CaptureCallback(private val scanner: DocumentScanner) : ImageCapture.OnImageCapturedCallback() {

    override fun onCaptureSuccess(image: ImageProxy) {
        // use closes the ImageProxy when the block ends, including on the early returns further
        // down.
        image.use {
            // Tells the finally block whether to leave frameBusy set (save started) or clear it
            // (rejected or failed).
            var acceptCapture = false
            // A null from ImageToJpeg.convert gives a null frame with no retry; only an exception
            // switches to the JpegExtractor fallback.
            val frame: Mat? = try {
                val buffer = MatOfByte()
                try {
                    val jpegBytes = ImageToJpeg.convert(image)
                    if (jpegBytes != null) {
                        if (jpegBytes.isNotEmpty()) {
                            buffer.alloc(jpegBytes.size)
                        }
                        buffer.put(0, 0, jpegBytes)
                        // IMREAD_COLOR decodes to three channels and drops any alpha.
                        Imgcodecs.imdecode(buffer, Imgcodecs.IMREAD_COLOR)
                    } else {
                        null
                    }
                } finally {
                    // Released whether decoding succeeds or throws; imdecode writes its result
                    // into a new Mat, so frame is not affected.
                    buffer.release()
                }
            } catch (e: Exception) {
                // First attempt failed, retry with the JPEG bytes of the image
                try {
                    // Fallback decode from the bytes JpegExtractor pulls out of the same image.
                    val jpegBytes = JpegExtractor.extractJpeg(image)
                    val buffer = MatOfByte()
                    try {
                        if (jpegBytes.isNotEmpty()) {
                            buffer.alloc(jpegBytes.size)
                        }
                        buffer.put(0, 0, jpegBytes)
                        Imgcodecs.imdecode(buffer, Imgcodecs.IMREAD_COLOR)
                    } finally {
                        buffer.release()
                    }
                } catch (retryError: Exception) {
                    // When both attempts throw, frame is null, and the try below returns at once
                    // with frameBusy cleared.
                    null
                }
            }

            var result: Mat? = null
            try {
                if (frame == null) {
                    acceptCapture = false
                    // This return leaves onCaptureSuccess from inside the inline use block, so the
                    // finally still runs and the image is still closed.
                    return
                }

                val rotationDeg = image.imageInfo.rotationDegrees
                if (rotationDeg != 0) {
                    // 90 maps to clockwise and 270 to counterclockwise; any other nonzero angle
                    // falls back to clockwise. The frame is rotated in place.
                    val rotateCode = when (rotationDeg) {
                        90 -> Core.ROTATE_90_CLOCKWISE
                        180 -> Core.ROTATE_180
                        270 -> Core.ROTATE_90_COUNTERCLOCKWISE
                        else -> Core.ROTATE_90_CLOCKWISE
                    }
                    Core.rotate(frame, frame, rotateCode)
                }

                // Columns come first: a 4000x3000 JPEG rotated by 90 is recorded as "3000x4000".
                scanner.captureResolution = "${frame.cols()}x${frame.rows()}"
                // true selects capture mode, which skips the glare check and reports blur and face
                // failures on every attempt instead of only every Nth.
                result = scanner.extractDocument(frame, true)
                if (result == null) {
                    acceptCapture = false
                    return
                }

                // The whole frame feeds scene classification, while the cropped result feeds the
                // moire check.
                if (!scanner.isPhysicalDocument(frame, result)) {
                    acceptCapture = false
                    return
                }

                // Only records a print score and never rejects; it runs before the tampering
                // check, so the score is kept even if tampering rejects.
                scanner.detectPrint(result)

                // Depends on faceRect, which detectFace set while extractDocument ran on the photo
                // side.
                if (!scanner.checkPhotoTampering(result)) {
                    acceptCapture = false
                    return
                }

                // Once saving starts, the frame stays busy even if saving fails
                acceptCapture = true
                scanner.saveCapturedImage(result)
            } finally {
                // Skipped when the fragment has no activity or its binding is gone.
                scanner.fragment.activity?.runOnUiThread {
                    val binding = scanner.fragment.binding
                    if (binding != null) {
                        binding.overlayLayout.guideFrame.visibility = View.GONE
                        binding.overlayLayout.guideText.visibility = View.GONE
                    }
                }
                // result and frame are nullable because the early returns can come before either
                // is assigned.
                if (!acceptCapture) scanner.frameBusy = false
                result?.release()
                frame?.release()
            }
        }
    }

    /**
     * A failed capture clears frameBusy so preview analysis resumes, and hides the overlay just as
     * a rejected capture does.
     */
    override fun onError(exception: ImageCaptureException) {
        exception.message
        scanner.frameBusy = false
        scanner.fragment.activity?.runOnUiThread {
            val binding = scanner.fragment.binding
            if (binding != null) {
                binding.overlayLayout.guideFrame.visibility = View.GONE
                binding.overlayLayout.guideText.visibility = View.GONE
            }
        }
    }
}
