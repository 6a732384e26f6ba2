/*
 * Implements a CameraX ImageAnalysis.Analyzer that scans the front and back of an identity
 * document. Preview frames travel analyze → submitFrame → processFrameAsync on a one-thread
 * executor, where extractDocument crops the document and checks it. The checks cover darkness,
 * distance, blur, card side or document type, glare and the face. When a preview frame passes,
 * frameBusy is set and startCapture takes a still whose CaptureCallback reruns the checks and
 * calls saveCapturedImage. After saving, a review screen or the side-processed handlers switch to
 * the back side or finish, and resetScan packs the collected scores into the scan arguments before
 * navigating on. frameBusy and showingMessage gate every new frame, and per-check counters set how
 * often rejection messages appear.
 */
package io.talbevo.sdk

import android.app.AlertDialog
import android.content.Context
import android.graphics.Matrix
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Base64
import android.util.Size
import android.view.View
import android.view.WindowManager
import androidx.camera.view.PreviewView
import androidx.navigation.Navigation
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import com.google.gson.annotations.SerializedName
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.scanner.view.CameraFragment
import io.talbevo.sdk.scanner.view.ScannerActivity
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.charset.StandardCharsets
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfByte
import org.opencv.core.MatOfInt
import org.opencv.core.Rect
import org.opencv.core.Size as CvSize
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc
import pl.droidsonroids.gif.GifDrawable

class DocumentScanner(
    private val scanArgs: ScanArguments,
    val fragment: CameraFragment,
    private val imageSegmentationModelExecutor: TfLiteMaskRunner,
    private val cardSideClassifierModelExecutor: InterpreterHolder,
    private val blurDetectionModelExecutor: BlurDetectionModel,
    private val faceDetectionModelExecutor: FaceDetector,
    private val glareDetectionModelExecutor: GlareDetectionModelExecutor,
    private val idClassifierModelExecutor: IdClassifierModel,
    private val mrzClassifierModelExecutor: InterpreterHolder,
    private val idPhotoTamperingDetectionModelExecutor: ImageToTensorConverter,
    private val sceneClassificationModelExecutor: InterpreterWrapper,
    private val idPrintDetectionModelExecutor: TfLiteModelRunner,
    private val imageCapture: ImageCapture,
    private val previewView: PreviewView
) : ImageAnalysis.Analyzer {

    /**
     * While true, analyze and submitFrame drop every frame; it is cleared by the dismissal
     * TimerTask in showMessage or by resetScanUi.
     */
    private var showingMessage = false
    /**
     * showMessage dismisses the current dialog before replacing it, so at most one is held here.
     */
    private var messageDialog: AlertDialog? = null

    /**
     * Built with a single stream, so a new beep cuts off one still playing.
     */
    private val soundPool: SoundPool
    private val beepSoundId: Int

    /**
     * Its single background thread runs the delayed dialog dismissals scheduled by showMessage.
     */
    private val timer: Timer = Timer()

    /**
     * One core and one maximum thread, so frames are processed strictly one at a time; the
     * activeCount gate drops new frames while one runs instead of queueing them.
     */
    private val analysisExecutor: ThreadPoolExecutor =
        ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())

    /**
     * Executor on which CameraX delivers CaptureCallback results for startCapture.
     */
    private val ioExecutor = Executors.newSingleThreadExecutor()

    /**
     * -1 marks a side not yet measured; resetScan reports maxOf(front, back), so front 0.2 with
     * back -1 is reported as 0.2.
     */
    private var frontPrintScore = -1f
    private var backPrintScore = -1f
    private var frontSceneConfidence = -1f
    private var backSceneConfidence = -1f
    private var frontMoireValue = -1f
    private var backMoireValue = -1f

    /**
     * Set only when the tampering check passes; a rejection leaves the earlier value.
     */
    private var photoTamperingScore = -1f


    /**
     * Resolution of the preview frame that triggered the capture, set in processFrameAsync.
     */
    private var videoResolution = ""
    /**
     * Written by CaptureCallback from the decoded still.
     */
    var captureResolution = ""

    //region init
    init {
        soundPool = SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            .build()
        // requireContext throws if the fragment is not attached, so the scanner must be built
        // while the fragment is attached.
        beepSoundId = soundPool.load(fragment.requireContext(), R.raw.beep, 1)
    }

    //endregion

    //region analyze
    override fun analyze(image: ImageProxy) {
        // use closes the ImageProxy on every path, including the early return that drops the
        // frame.
        image.use {
            if (analysisExecutor.isTerminating
                || analysisExecutor.isTerminated
                || analysisExecutor.isShutdown
                || analysisExecutor.activeCount > 0
                || showingMessage
                || frameBusy
            ) {
                return
            }

            // Convert the image to a Mat object using the helper class
            val matOfByte = MatOfByte()
            // Unlike CaptureCallback, this path has no fallback decoder, and IMREAD_UNCHANGED
            // keeps every channel of the decoded JPEG.
            val mat: Mat? = try {
                val jpegBytes = ImageToJpeg.convert(it)
                if (jpegBytes == null) {
                    null
                } else {
                    if (jpegBytes.size > 0) matOfByte.alloc(jpegBytes.size)
                    matOfByte.put(0, 0, jpegBytes)
                    Imgcodecs.imdecode(matOfByte, Imgcodecs.IMREAD_UNCHANGED)
                }
            } finally {
                // The decoded mat is separate memory, so the byte buffer can be released right
                // away.
                matOfByte.release()
            }

            if (mat != null) {
                // Same angle mapping as CaptureCallback: 90 clockwise, 180, 270 counterclockwise,
                // and anything else clockwise.
                if (it.imageInfo.rotationDegrees != 0) {
                    Core.rotate(
                        mat,
                        mat,
                        when (it.imageInfo.rotationDegrees) {
                            90 -> Core.ROTATE_90_CLOCKWISE
                            180 -> Core.ROTATE_180
                            270 -> Core.ROTATE_90_COUNTERCLOCKWISE
                            else -> Core.ROTATE_90_CLOCKWISE
                        }
                    )
                }
                // Ownership of mat passes on: submitFrame releases it when dropping it, otherwise
                // processFrameAsync releases it.
                submitFrame(mat)
            }
        }
    }

    /**
     * Public entry that applies the same gate as analyze, so direct callers cannot queue work
     * while a frame, message or capture is in progress.
     */
    fun submitFrame(mat: Mat) {
        if (analysisExecutor.isTerminating
            || analysisExecutor.isTerminated
            || analysisExecutor.isShutdown
            || analysisExecutor.activeCount > 0
            || showingMessage
            || frameBusy
        ) {
            mat.release()
            return
        }

        // The task owns mat from here on; processFrameAsync releases it in its finally.
        analysisExecutor.submit(Runnable {
            processFrameAsync(mat)
        })
    }

    /**
     * Shows the scan frame and hint, then requests a still; it is reached from the analysis thread
     * with frameBusy already true.
     */
    fun startCapture() {
        fragment.activity?.runOnUiThread {
            if (fragment.binding != null) {
                fragment.binding!!.layout.scanFrame.visibility = View.VISIBLE
                fragment.binding!!.layout.scanHint.visibility = View.VISIBLE
            }
        }

        // Each capture gets a new CaptureCallback; results arrive on ioExecutor.
        imageCapture.takePicture(ioExecutor, CaptureCallback(this))
    }

    //endregion

    //region captureFrame
    var frameBusy = false

    /**
     * Failure counters that space out messages: dark every 4th, distance every 2nd, blur every
     * 10th and face every 2nd in preview. saveCapturedImage and resetScanUi reset them.
     */
    private var darkFrameCount = 0
    private var blurFrameCount = 0
    private var distanceFrameCount = 0
    private var faceIssueCount = 0
    /**
     * Result of the most recent detectFace call, null when no face passed; checkPhotoTampering
     * reads it.
     */
    private var faceRect: Rect? = null

    override fun getTargetCoordinateSystem(): Int = 0

    override fun updateTransform(matrix: Matrix?) {
        // Handle transform updates if needed
    }

    override fun getDefaultTargetResolution(): Size? = null



    /**
     * Traces the front side and leaves the fragment. After 2 s a single-sided document finishes
     * through resetScan. Otherwise the flip animation plays, and 2.5 s later switchToBackSide
     * runs, 4.5 s in all.
     */
    fun onFrontSideProcessed() {
        traceScanEvent(
            TraceEvent.IN_PROGRESS,
            TraceStatus.SUCCESS,
            TraceStatusCode.SCAN_DOCUMENT_FRONT_PROCESSED
        )
        fragment.activity?.runOnUiThread {
            fragment.exitFragment()
        }
        // If the document is single-sided, skip the back side and finish.
        if (scanArgs.document.documentType?.singleSideDocument == true) {
            Handler(Looper.getMainLooper()).postDelayed({
                // Skips finishing if the camera executor has already terminated during the delay.
                if (!fragment.cameraExecutor.isTerminated) {
                    resetScan()
                }
            }, 2000)
        } else {
            // Otherwise, proceed to back side as usual
            Handler(Looper.getMainLooper()).postDelayed({
                if (!fragment.cameraExecutor.isTerminated) {
                    fragment.activity?.runOnUiThread {
                        showFlipAnimation()
                    }
                    // switchToBackSide checks the camera executor again itself, since the executor
                    // can terminate during the 2.5 s wait.
                    Handler(Looper.getMainLooper()).postDelayed({
                        switchToBackSide()
                    }, 2500)
                }
            }, 2000)
        }
    }


    /**
     * Writes the document as a JPEG under a random UUID name in outputDirectory and records the
     * path for the current lens side. It then either opens review or calls the matching
     * side-processed handler.
     */
    fun saveCapturedImage(mat: Mat) {
        try {
            val photoFile = File(
                fragment.outputDirectory,
                UUID.randomUUID().toString() + ".jpg"
            )

            // Convert Mat to byte array
            val matOfByte = encodeJpeg(mat)
            val byteArray = matOfByte
            // The file receives the bytes returned by sp.e, while the review dialog is shown the
            // plain JPEG bytes.
            val byteArrayEncoded = sp.e(byteArray)

            // Save byte array to file
            photoFile.outputStream().use { it.write(byteArrayEncoded) }

            // The path goes to frontImage or backImage according to lensFacing; any other facing
            // stores nothing and opens nothing.
            if (CameraFacing.FRONT == fragment.lensFacing) {
                fragment.scanArguments().frontImage = photoFile.absolutePath

                // Dismiss error message dialog
                if (messageDialog != null) {
                    // Clears any rejection message left over from an earlier frame before review
                    // or navigation.
                    messageDialog?.dismiss()
                }
                // Show review dialog to allow user to approve or re-take the photo
                if(fragment.scanArguments().document.isFrontSideReviewEnabled) {
                    fragment.activity?.runOnUiThread {
                        fragment.showReview(byteArray)
                    }
                }else{
                    onFrontSideProcessed()
                }
            } else if (CameraFacing.BACK == fragment.lensFacing) {
                fragment.scanArguments().backImage = photoFile.absolutePath

                // Show review dialog to allow user to approve or re-take the photo
                if(fragment.scanArguments().document.isBackSideReviewEnabled) {
                    fragment.activity?.runOnUiThread {
                        fragment.showReview(byteArray)
                    }
                }else{
                    onBackSideProcessed()
                }
            }
        } finally {
            // Runs even if encoding or writing throws, so the beep, the counter reset and the
            // queue clear always happen; frameBusy stays as it is.
            playBeepAndVibrate()
            // Reset state for next frame
            darkFrameCount = 0
            blurFrameCount = 0
            distanceFrameCount = 0
            faceIssueCount = 0
            // Drops analysis tasks still waiting, so none of them runs after this save.
            analysisExecutor.queue.clear()
        }
    }

    /**
     * Like onFrontSideProcessed, but always finishes through resetScan after 2 s, with no
     * camera-executor check.
     */
    fun onBackSideProcessed() {
        traceScanEvent(
            TraceEvent.IN_PROGRESS,
            TraceStatus.SUCCESS,
            TraceStatusCode.SCAN_DOCUMENT_BACK_PROCESSED
        )
        fragment.activity?.runOnUiThread {
            fragment.exitFragment()
        }

        // Navigate to the next step
        Handler(Looper.getMainLooper()).postDelayed({
            resetScan()
        }, 2000)
    }

    /**
     * Uses binding!!, so it must run while the view exists. Clearing showingMessage and frameBusy
     * lets analyze accept frames again for the next side.
     */
    fun resetScanUi() {
        fragment.binding!!.layout.button.visibility = View.VISIBLE
        fragment.binding!!.layout.content.visibility = View.GONE
        fragment.binding!!.layout.root.visibility = View.GONE
        fragment.binding!!.overlay.visibility = View.GONE

        // Reset state for next frame
        showingMessage = false
        frameBusy = false
        darkFrameCount = 0
        blurFrameCount = 0
        distanceFrameCount = 0
        faceIssueCount = 0
    }

    /**
     * Resizes to 128x128, converts BGR to RGB and scales each value to 0–1 (204 becomes 0.8). It
     * runs the 125-way classifier and maps the top index to a DocumentType2 only when its score is
     * at least 0.95.
     */
    fun classifyIdType(mat: Mat): DocumentType2? {
        val classifier = idClassifierModelExecutor
        val resized = Mat()
        val rgb = Mat()
        val input = Mat()
        val imgData = try {
            Imgproc.resize(mat, resized, CvSize(128.0, 128.0))
            Imgproc.cvtColor(resized, rgb, Imgproc.COLOR_BGR2RGB)
            rgb.convertTo(input, CvType.CV_32F)
            val size = (input.total() * input.channels()).toInt()
            val data = FloatArray(size)
            input.get(0, 0, data)
            for (i in 0 until size) {
                data[i] /= 255f
            }
            FloatBuffer.wrap(data)
        } finally {
            resized.release()
            rgb.release()
            input.release()
        }

        val idClassifierModelExecutionResult = try {
            // lastRunTime holds the start time here and is overwritten with the elapsed time after
            // the run.
            classifier.lastRunTime = SystemClock.uptimeMillis()

            val output: Array<FloatArray> = Array(1) { FloatArray(125) }

            classifier.interpreter.run(imgData, output)
            // Ties go to the first highest index; -1 only when the output is empty.
            val maxidx = output[0].indices.maxByOrNull { output[0][it] } ?: -1

            classifier.lastRunTime = SystemClock.uptimeMillis() - classifier.lastRunTime

            IdClassifierModelExecutionResult(
                maxidx,
                if (maxidx != -1) output[0][maxidx] else -1f,
                "Model type: IdClassifierModelExecutor\nInput Image Size: 128.0 x 128.0\n" +
                    "Model execution time: " + classifier.lastRunTime + " ms\n"
            )
        } catch (e: Exception) {
            IdClassifierModelExecutionResult(
                -1,
                -1f,
                "Model type: IdClassifierModelExecutor\nInput Image Size: 128.0 x 128.0\n" +
                    "Model execution time: " + classifier.lastRunTime + " ms\n"
            )
        }

        // Only accept an ID type detected with sufficient confidence
        if (idClassifierModelExecutionResult.confidence >= 0.95f) {
            // Null if no DocumentType2 entry has this index as its value.
            return DocumentType2.entries.find { it.value == idClassifierModelExecutionResult.index }
        }
        return null
    }

    /**
     * Same pipeline as classifyIdType, but with a two-way output mapped to MrzType under the same
     * 0.95 threshold.
     */
    fun classifyMrzType(mat: Mat): MrzType? {
        val classifier = mrzClassifierModelExecutor
        val resized = Mat()
        val rgb = Mat()
        val input = Mat()
        val imgData = try {
            Imgproc.resize(mat, resized, CvSize(128.0, 128.0))
            Imgproc.cvtColor(resized, rgb, Imgproc.COLOR_BGR2RGB)
            rgb.convertTo(input, CvType.CV_32F)
            val size = (input.total() * input.channels()).toInt()
            val data = FloatArray(size)
            input.get(0, 0, data)
            for (i in 0 until size) {
                data[i] /= 255f
            }
            FloatBuffer.wrap(data)
        } finally {
            resized.release()
            rgb.release()
            input.release()
        }

        val mrzClassifierModelExecutionResult = try {
            classifier.lastRunTime = SystemClock.uptimeMillis()

            val output: Array<FloatArray> = Array(1) { FloatArray(2) }

            classifier.interpreter.run(imgData, output)
            val maxidx = output[0].indices.maxByOrNull { output[0][it] } ?: -1

            classifier.lastRunTime = SystemClock.uptimeMillis() - classifier.lastRunTime

            MrzClassifierResult(
                maxidx,
                if (maxidx != -1) output[0][maxidx] else -1f,
                "Model type: MrzClassifierModelExecutor\nInput Image Size: 128.0 x 128.0\n" +
                    "Model execution time: " + classifier.lastRunTime + " ms\n"
            )
        } catch (e: Exception) {
            MrzClassifierResult(
                -1,
                -1f,
                "Model type: MrzClassifierModelExecutor\nInput Image Size: 128.0 x 128.0\n" +
                    "Model execution time: " + classifier.lastRunTime + " ms\n"
            )
        }

        // A score below 0.95 or a failed run returns null, which extractDocument then treats as a
        // side mismatch.
        if (mrzClassifierModelExecutionResult.confidence >= 0.95f) {
            return MrzType.entries.find { it.value == mrzClassifierModelExecutionResult.index }
        }
        return null
    }

    //endregion

    //region traceEvents
    fun resetScan() {
        if (messageDialog != null) {
            messageDialog?.dismiss()
        }
        if (fragment.activity == null) return
        // Each score is the larger of the two sides, so front moire 2.5 with back -1 is reported
        // as 2.5.
        val conf = ScanConfiguration(
            allowNonPhysicalDocuments = fragment.scanArguments().allowNonPhysicalDocuments,
            videoResolution = videoResolution,
            captureResolution = captureResolution,
            idScreenDetectionScore = maxOf(frontSceneConfidence, backSceneConfidence),
            idMoirePatternScore = maxOf(frontMoireValue, backMoireValue),
            idPrintDetectionScore = maxOf(frontPrintScore, backPrintScore),
            idPhotoTamperingDetectionScore = photoTamperingScore
        )

        val scan = fragment.scanArguments()
        val json = GsonHolder.gson.toJson(conf)
        // NO_WRAP keeps the Base64 text on one line with no line breaks.
        scan.configuration = Base64.encodeToString(
            sp.e(json.toByteArray(StandardCharsets.UTF_8)),
            Base64.NO_WRAP
        )

        val fragNav =
            Navigation.findNavController(fragment.requireActivity(), R.id.container)

        fragNav.navigate(
            CameraToOutputArgs(fragment.scanArguments())
        )
    }


    /**
     * Stops if the camera executor has terminated. lensFacing is set to BACK before onSideChanged,
     * so later frames are checked against back-side rules.
     */
    fun switchToBackSide() {
        if (fragment.cameraExecutor.isTerminated) return
        resetScanUi()
        fragment.lensFacing = CameraFacing.BACK
        fragment.activity?.runOnUiThread {
            fragment.onSideChanged()
        }
    }

    /**
     * Serialized by resetScan; the SerializedName values fix the JSON keys. sourceDetectionEnabled
     * is never passed, so it is always true.
     */
    data class ScanConfiguration(
        @SerializedName("sourceDetectionEnabled")
        val sourceDetectionEnabled: Boolean = true,

        @SerializedName("allowNonPhysicalDocuments")
        val allowNonPhysicalDocuments: Boolean,

        @SerializedName("videoResolution")
        val videoResolution: String,

        @SerializedName("captureResolution")
        val captureResolution: String,

        @SerializedName("idScreenDetectionScore")
        val idScreenDetectionScore: Float,

        @SerializedName("idMoirePatternScore")
        val idMoirePatternScore: Float,

        @SerializedName("idPrintDetectionScore")
        val idPrintDetectionScore: Float,

        @SerializedName("idPhotoTamperingDetectionScore")
        val idPhotoTamperingDetectionScore: Float
    )


    /**
     * Hides the button and content and shows the animation root and overlay; resetScanUi reverses
     * these visibilities.
     */
    fun showFlipAnimation() {
        fragment.binding!!.layout.button.visibility = View.GONE
        fragment.binding!!.layout.content.visibility = View.GONE
        fragment.binding!!.layout.root.visibility = View.VISIBLE
        fragment.binding!!.overlay.visibility = View.VISIBLE
        fragment.binding!!.layout.animationView.setImageResource(
            R.raw.uq_core_animation_id_flip
        )
        (fragment.binding!!.layout.animationView.drawable as GifDrawable).start()
    }

    /**
     * Casts the activity to ScannerActivity for the session id, so it needs an attached
     * ScannerActivity.
     */
    private fun traceScanEvent(traceEvent: TraceEvent, status: TraceStatus, code: TraceStatusCode) {
        val trace = Trace(
            sessionId = (fragment.activity as ScannerActivity).sessionId,
            category = TraceCategory.ENROLLMENT,
            event = traceEvent,
            status = status,
            page = TracePage.SCAN,
            statusCode = code,
            documentType = scanArgs.document.documentType,
        )

        TraceSender.getInstance().send(trace)
    }


    /**
     * Vibrates for 200 ms: on API 26 and later through VibrationEffect with amplitude 100 on the
     * 1–255 scale, and on older APIs through the deprecated duration-only call.
     */
    fun playBeepAndVibrate() {
        // Play beep sound
        soundPool.play(beepSoundId, 1f, 1f, 0, 0, 1f)
        // Vibrate device
        val vibrator =
            fragment.requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, 100))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(200)
        }
    }

    //endregion

    private fun processFrameAsync(frame: Mat) {
        // Set before the checks so analyze drops frames while they run. On success it stays true
        // for the capture.
        frameBusy = true
        var document: Mat? = null
        try {
            // false selects preview mode, which includes the glare check and throttles messages.
            document = extractDocument(frame, false)
            if (document == null) {
                frameBusy = false
                return
            }
            // The preview document only serves as a pass or fail signal and is released in the
            // finally; the still is cropped again during capture.
            videoResolution = "${frame.cols()}x${frame.rows()}"
            startCapture()
        } finally {
            document?.release()
            frame.release()
        }
    }

    private fun onImageCaptured(frame: Mat) {
        captureResolution = "${frame.cols()}x${frame.rows()}"
        var document: Mat? = null
        try {
            document = extractDocument(frame, true)
            if (document != null && isPhysicalDocument(frame, document) && checkPhotoTampering(document)) {
                detectPrint(document)
                saveCapturedImage(document)
            } else {
                frameBusy = false
            }
        } finally {
            document?.release()
            frame.release()
        }
    }

    // Crops the document out of the frame and runs the quality checks on it.
    // Returns the cropped document or null when a check fails.
    fun extractDocument(frame: Mat, isCapture: Boolean): Mat? {
        val segmentation = imageSegmentationModelExecutor
        val segmentationResized = Mat()
        val segmentationRgb = Mat()
        val segmentationInput = Mat()
        val segmentationBuffer = try {
            // Segmentation takes a 256x256 input with values scaled to 0–1.
            Imgproc.resize(frame, segmentationResized, CvSize(256.0, 256.0))
            Imgproc.cvtColor(segmentationResized, segmentationRgb, Imgproc.COLOR_BGRA2RGB)
            segmentationRgb.convertTo(segmentationInput, CvType.CV_32F)
            val size = (segmentationInput.total() * segmentationInput.channels()).toInt()
            val data = FloatArray(size)
            segmentationInput.get(0, 0, data)
            for (i in 0 until size) {
                data[i] /= 255f
            }
            FloatBuffer.wrap(data)
        } finally {
            segmentationResized.release()
            segmentationRgb.release()
            segmentationInput.release()
        }

        val segmentationResult = try {
            segmentation.lastRunTime = SystemClock.uptimeMillis()
            // TFLite writes into a direct buffer in native byte order.
            val output = ByteBuffer.allocateDirect(262144)
            output.order(ByteOrder.nativeOrder())
            segmentation.interpreter.run(segmentationBuffer, output)
            segmentation.lastRunTime = SystemClock.uptimeMillis() - segmentation.lastRunTime
            val mask = TfLiteMaskRunner.maskFromBuffer(output)
            ImageSegmentationResult(
                mask,
                "Model type: ImageSegmentationModelExecutor\nInput Image Size: 256 x 256\n" +
                    "Model execution time: " + segmentation.lastRunTime + " ms\n"
            )
        } catch (e: Exception) {
            ImageSegmentationResult(
                null,
                "Model type: ImageSegmentationModelExecutor\nInput Image Size: 256 x 256\n" +
                    "Model execution time: " + segmentation.lastRunTime + " ms\n"
            )
        }

        val mask = segmentationResult.mask
        val document: Mat?
        if (mask != null) {
            val cropped = try {
                // The native result of sp.p is wrapped in a Mat, and the mask is released whether
                // that call returns or throws.
                Mat(sp.p(mask.nativeObj, frame.nativeObj))
            } finally {
                mask.release()
            }
            // Fits the crop to the expected ratio. A 1000x500 crop with ratio 1.585185 becomes
            // about 792.6x500, and a 600x500 crop becomes 600x378.5.
            if (!cropped.empty()) {
                val resizedDocument = Mat()
                try {
                    // Expected width / height ratio of the document
                    val aspectRatio = if (fragment.scanArguments().document.documentType == DocumentType.PASSPORT) {
                        1.4204545454545454
                    } else {
                        1.585185185185185
                    }
                    if (cropped.cols().toDouble() / cropped.rows() > aspectRatio) {
                        Imgproc.resize(
                            cropped,
                            resizedDocument,
                            CvSize(cropped.rows() * aspectRatio, cropped.rows().toDouble())
                        )
                    } else {
                        Imgproc.resize(
                            cropped,
                            resizedDocument,
                            CvSize(cropped.cols().toDouble(), cropped.cols() / aspectRatio)
                        )
                    }
                } finally {
                    cropped.release()
                }
                document = resizedDocument
            } else {
                // An empty crop is kept as is, so the empty check below rejects it.
                document = cropped
            }
        } else {
            document = null
        }

        if (document == null || document.empty()) {
            return null
        }

        val darkness = sp.md(document.nativeObj)
        // A darkness value of 130 or less rejects; the counter goes up first, so the message
        // appears on the 4th, 8th and later rejections.
        if (darkness <= 130) {
            if (++darkFrameCount % 4 == 0) {
                showMessage(fragment.getString(R.string.uq_scan_dark_image_detected), 3000L)
                traceScanEvent(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.SCAN_DOCUMENT_DARK_ENVIRONMENT_DETECTED
                )
            }
            document.release()
            return null
        }

        // Compare the document width with the frame width visible in the preview
        val viewRatio = previewView.height.toDouble() / previewView.width
        val frameRatio = frame.rows().toDouble() / frame.cols()
        var referenceWidth = frame.cols().toDouble()
        if (viewRatio > frameRatio) {
            referenceWidth = frame.cols() / (viewRatio / frameRatio)
        }
        val widthRatio = document.cols() / referenceWidth
        if (widthRatio < 0.7) {
            if (++distanceFrameCount % 2 == 0) {
                showMessage(fragment.getString(R.string.uq_scan_document_move_closer), 2000L)
                traceScanEvent(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.SCAN_DOCUMENT_INCORRECT_DISTANCE_DETECTED
                )
            }
            document.release()
            return null
        }

        val blur = blurDetectionModelExecutor
        val blurResized = Mat()
        val blurInput = Mat()
        // Unlike the other models, the blur input keeps the document's channel order and is not
        // converted to RGB.
        val blurBuffer = try {
            Imgproc.resize(document, blurResized, CvSize(256.0, 256.0))
            blurResized.convertTo(blurInput, CvType.CV_32F)
            val size = (blurInput.total() * blurInput.channels()).toInt()
            val data = FloatArray(size)
            blurInput.get(0, 0, data)
            for (i in 0 until size) {
                data[i] /= 255f
            }
            FloatBuffer.wrap(data)
        } finally {
            blurResized.release()
            blurInput.release()
        }

        val blurResult = try {
            blur.lastRunTime = SystemClock.uptimeMillis()
            val output = ByteBuffer.allocateDirect(262144)
            output.order(ByteOrder.nativeOrder())
            blur.interpreter.run(blurBuffer, output)
            blur.lastRunTime = SystemClock.uptimeMillis() - blur.lastRunTime
            val blurMask = BlurDetectionModel.toMat(output)
            try {
                var low = 0.0
                var medium = 0.0
                var high = 0.0
                var isBlurry = false
                if (blurMask != null) {
                    low = BlurDetectionModel.computeBlurPercentage(blurMask, 76.5, 89.25)
                    medium = BlurDetectionModel.computeBlurPercentage(blurMask, 89.25, 153.0)
                    high = BlurDetectionModel.computeBlurPercentage(blurMask, 153.0, 255.0)
                    // Blurry if the three bands total 35 or more, medium plus high reach 10, or
                    // high alone reaches 5. For example, 20/6/3 passes and 20/4/5 rejects.
                    isBlurry = low + medium + high >= 35.0 || medium + high >= 10.0 || high >= 5.0
                }
                BlurDetectionResult(
                    low,
                    medium,
                    high,
                    isBlurry,
                    "Model type: BlurDetectionModelExecutor\nInput Image Size: 256 x 256\n" +
                        "Model execution time: " + blur.lastRunTime + " ms\n"
                )
            } finally {
                blurMask?.release()
            }
        } catch (e: Exception) {
            BlurDetectionResult(
                0.0,
                0.0,
                0.0,
                false,
                "Model type: BlurDetectionModelExecutor\nInput Image Size: 256 x 256\n" +
                    "Model execution time: " + blur.lastRunTime + " ms\n"
            )
        }

        if (blurResult.reject) {
            val count = ++blurFrameCount
            // Every blur rejection during capture shows the message; in preview only every 10th
            // does.
            if (isCapture || count % 10 == 0) {
                showMessage(fragment.getString(R.string.uq_scan_blur_image_detected), 4000L)
                traceScanEvent(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.SCAN_DOCUMENT_BLUR_DETECTED
                )
            }
            document.release()
            return null
        }

        val documentType = scanArgs.document.documentType
        // The card-side model runs only for types without classifier support; a null type skips
        // this and the type classifiers.
        if (documentType != null && !documentType.classifierSupported) {
            val cardSide = cardSideClassifierModelExecutor
            val cardResized = Mat()
            val cardRgb = Mat()
            val cardInput = Mat()
            val cardBuffer = try {
                Imgproc.resize(document, cardResized, CvSize(128.0, 128.0))
                Imgproc.cvtColor(cardResized, cardRgb, Imgproc.COLOR_BGR2RGB)
                cardRgb.convertTo(cardInput, CvType.CV_32F)
                val size = (cardInput.total() * cardInput.channels()).toInt()
                val data = FloatArray(size)
                cardInput.get(0, 0, data)
                for (i in 0 until size) {
                    data[i] /= 255f
                }
                FloatBuffer.wrap(data)
            } finally {
                cardResized.release()
                cardRgb.release()
                cardInput.release()
            }

            val cardSideResult = try {
                cardSide.lastRunTime = SystemClock.uptimeMillis()
                val output = arrayOf(FloatArray(3))
                cardSide.interpreter.run(cardBuffer, output)
                val maxIndex = output[0].indices.maxByOrNull { output[0][it] } ?: -1
                // Index 0 maps to 0, index 1 to 1, and anything else, including failure, to -1.
                val side = when (maxIndex) {
                    0 -> 0f
                    1 -> 1f
                    else -> -1f
                }
                cardSide.lastRunTime = SystemClock.uptimeMillis() - cardSide.lastRunTime
                CardSideClassifierResult(
                    side,
                    "Model type: CardSideClassifierModelExecutor\nInput Image Size: 128.0 x 128.0\n" +
                        "Model execution time: " + cardSide.lastRunTime + " ms\n"
                )
            } catch (e: Exception) {
                CardSideClassifierResult(
                    -1f,
                    "Model type: CardSideClassifierModelExecutor\nInput Image Size: 128.0 x 128.0\n" +
                        "Model execution time: " + cardSide.lastRunTime + " ms\n"
                )
            }

            val side = cardSideResult.score
            val lensFacing = fragment.lensFacing
            // Passes only front lens with side 1 or back lens with side 0; every other pairing is
            // dropped with no message.
            if ((CameraFacing.FRONT != lensFacing || side != 1.0f) && (CameraFacing.BACK != lensFacing || side != 0.0f)) {
                document.release()
                return null
            }
        }

        val documentType1 = scanArgs.document.documentType
        val classified: DocumentTypesProvider?
        if (documentType1 != null && documentType1.classifierSupported) {
            classified = if (scanArgs.document.documentType == DocumentType.MRZ) {
                classifyMrzType(document)
            } else {
                classifyIdType(document)
            }
            val supportedTypes = classified?.documentTypes
            // && binds tighter than ||. A null classification also fails the config comparison, so
            // a low-confidence result always rejects here.
            if (supportedTypes != null && !supportedTypes.contains(scanArgs.document.documentType)
                || fragment.lensFacing != classified?.config
            ) {
                val messageRes = when (scanArgs.document.documentType) {
                    DocumentType.MRZ -> R.string.uq_scan_wrong_mrz
                    else -> R.string.uq_scan_wrong_document
                }
                val format = fragment.getString(messageRes)
                showMessage(
                    String.format(
                        format,
                        fragment.getString(fragment.lensFacing.labelRes),
                        fragment.getString(scanArgs.document.documentType!!.description)
                    ),
                    5000L
                )
                // The trace tells a wrong document type apart from a wrong side, a null
                // classification included.
                val types = classified?.documentTypes
                if (types != null && !types.contains(scanArgs.document.documentType)) {
                    traceScanEvent(
                        TraceEvent.IN_PROGRESS,
                        TraceStatus.FAILURE,
                        TraceStatusCode.SCAN_DOCUMENT_INCORRECT_TYPE_DETECTED
                    )
                } else {
                    traceScanEvent(
                        TraceEvent.IN_PROGRESS,
                        TraceStatus.FAILURE,
                        TraceStatusCode.SCAN_DOCUMENT_INCORRECT_SIDE_DETECTED
                    )
                }
                document.release()
                return null
            }
        } else {
            classified = null
        }

        // Glare is checked only on preview frames, never during capture.
        if (!isCapture) {
            val glare = glareDetectionModelExecutor
            var glareInput: Mat? = null
            val glareResult = try {
                try {
                    glare.lastInferenceTime = SystemClock.uptimeMillis()
                    glareInput = GlareDetectionModelExecutor.cropBorders(document)
                    val output = ByteBuffer.allocateDirect(262144)
                    output.order(ByteOrder.nativeOrder())
                    glare.interpreter.run(GlareDetectionModelExecutor.toNormalizedFloatBuffer(glareInput), output)
                    glare.detectGlare(
                        GlareDetectionModelExecutor.bufferToMat(output),
                        GlareDetectionModelExecutor.buildGlareMask(glareInput),
                        classified
                    )
                } catch (e: Exception) {
                    // A failed glare run gives a result with the reject flag false, so the
                    // document passes.
                    glare.lastInferenceTime = SystemClock.uptimeMillis() - glare.lastInferenceTime
                    GlareDetectionResult(
                        -1.0,
                        -1.0,
                        false,
                        "Model type: GlareDetectionModelExecutor\nInput Image Size: 256 x 256\n" +
                            "Model execution time: " + glare.lastInferenceTime + " ms\n"
                    )
                }
            } finally {
                glareInput?.release()
            }

            if (glareResult.reject) {
                showMessage(fragment.getString(R.string.uq_scan_glare_detected), 3000L)
                traceScanEvent(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.SCAN_DOCUMENT_GLARE_DETECTED
                )
                document.release()
                return null
            }
        }

        // The face is only checked on the side that carries the ID photo
        val photoSide = scanArgs.document.documentType?.photoSide?.name
        if (photoSide != fragment.lensFacing.name || detectFace(document, isCapture)) {
            // The caller owns the returned document and must release it.
            return document
        }
        document.release()
        return null
    }

    /**
     * Runs the detector on a 224x224 copy and searches its grid output for a face box. Each cell
     * holds objectness at 0, box values at 1–4 and a score at 5. The check passes when the best
     * score is at least 0.7 and the box maps to a rect; otherwise a message may be shown.
     */
    private fun detectFace(document: Mat, isCapture: Boolean): Boolean {
        val face = faceDetectionModelExecutor
        val resized = Mat()
        val rgb = Mat()
        val input = Mat()
        val buffer = try {
            Imgproc.resize(document, resized, CvSize(224.0, 224.0))
            Imgproc.cvtColor(resized, rgb, Imgproc.COLOR_BGR2RGB)
            rgb.convertTo(input, CvType.CV_32F)
            val size = (input.total() * input.channels()).toInt()
            val data = FloatArray(size)
            input.get(0, 0, data)
            for (i in 0 until size) {
                data[i] /= 255f
            }
            FloatBuffer.wrap(data)
        } finally {
            resized.release()
            rgb.release()
            input.release()
        }

        val faceResult = try {
            face.lastRunTime = SystemClock.uptimeMillis()
            // The grid size is read from the model's output tensor shape, not fixed here.
            val shape = face.interpreter.getOutputTensor(0).shape()
            val gridRows = shape[1]
            val gridCols = shape[2]
            val cellSize = shape[3]
            val output = arrayOf(Array(gridRows) { Array(gridCols) { FloatArray(cellSize) } })
            face.interpreter.run(buffer, output)
            face.lastRunTime = SystemClock.uptimeMillis() - face.lastRunTime

            // Keep the box of the grid cell with the best score
            var box: FaceDetector.Box? = null
            var score = -1f
            for (row in 0 until gridRows) {
                for (col in 0 until gridCols) {
                    val cell = output[0][row][col]
                    val objectness = cell[0]
                    val cellScore = cell[5]
                    // Among cells with objectness above 0.5, the one with the highest score wins,
                    // and a later cell must beat it strictly.
                    if (objectness > 0.5 && cellScore > score) {
                        val coords = cell.sliceArray(1..4)
                        // Example on a 7-wide grid: col 3 with offset 0.5 gives a center of 3.5 /
                        // 7 × 224 = 112, and width 0.4 gives 89.6, so the box spans 67.2 to 156.8.
                        val centerX = (col + coords[0]) / gridCols * 224.0
                        val centerY = (row + coords[1]) / gridRows * 224.0
                        val width = coords[2] * 224.0
                        val height = coords[3] * 224.0
                        val halfWidth = width / 2.0
                        val halfHeight = height / 2.0
                        box = FaceDetector.Box(
                            centerX - halfWidth,
                            centerY - halfHeight,
                            centerX + halfWidth,
                            centerY + halfHeight,
                            width,
                            height
                        )
                        score = cellScore
                    }
                }
            }
            val rect: Rect?
            if (box != null) {
                rect = FaceDetector.getFaceRect(document, box)
            } else {
                rect = null
                // No qualifying cell resets the score to -1, which fails the 0.7 threshold.
                score = -1f
            }
            FaceDetectionResult(
                score,
                rect,
                "Model type: FaceDetectionModelExecutor\nInput Image Size: 224.0 x 224.0\n" +
                    "Model execution time: " + face.lastRunTime + " ms\n"
            )
        } catch (e: Exception) {
            FaceDetectionResult(
                -1f,
                null,
                "Model type: FaceDetectionModelExecutor\nInput Image Size: 224.0 x 224.0\n" +
                    "Model execution time: " + face.lastRunTime + " ms\n"
            )
        }

        val rect = faceResult.faceRect
        // Overwritten on every call, with null when nothing was found.
        faceRect = rect
        if (faceResult.score >= 0.7f && rect != null) {
            return true
        }
        val count = ++faceIssueCount
        // During capture every failure shows the message; in preview every 2nd does.
        if (isCapture || count % 2 == 0) {
            showMessage(fragment.getString(R.string.uq_scan_face_detection_issue), 3000L)
            traceScanEvent(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.SCAN_DOCUMENT_ID_PHOTO_BAD_QUALITY_DETECTED
            )
        }
        return false
    }

    // Rejects documents shown on a screen, using scene classification and the moire pattern value
    fun isPhysicalDocument(frame: Mat, document: Mat): Boolean {
        val scene = sceneClassificationModelExecutor
        val resized = Mat()
        val rgb = Mat()
        val input = Mat()
        val buffer = try {
            // Scene classification uses the whole frame, not the cropped document.
            Imgproc.resize(frame, resized, CvSize(384.0, 384.0))
            Imgproc.cvtColor(resized, rgb, Imgproc.COLOR_BGR2RGB)
            rgb.convertTo(input, CvType.CV_32F)
            val size = (input.total() * input.channels()).toInt()
            val data = FloatArray(size)
            input.get(0, 0, data)
            for (i in 0 until size) {
                data[i] /= 255f
            }
            FloatBuffer.wrap(data)
        } finally {
            resized.release()
            rgb.release()
            input.release()
        }

        val sceneResult = try {
            scene.lastRunTime = SystemClock.uptimeMillis()
            val output = arrayOf(FloatArray(1))
            scene.interpreter.run(buffer, output)
            scene.lastRunTime = SystemClock.uptimeMillis() - scene.lastRunTime
            SceneClassificationResult(
                output[0][0],
                "Model type: SceneClassificationModelExecutor\nInput Image Size: 384.0 x 384.0\n" +
                    "Model execution time: " + scene.lastRunTime + " ms\n"
            )
        } catch (e: Exception) {
            SceneClassificationResult(
                -1f,
                "Model type: SceneClassificationModelExecutor\nInput Image Size: 384.0 x 384.0\n" +
                    "Model execution time: " + scene.lastRunTime + " ms\n"
            )
        }

        val lensFacing = fragment.lensFacing
        if (CameraFacing.FRONT == lensFacing) {
            // The confidence is stored for the current side before the threshold test, so rejected
            // values still reach resetScan.
            frontSceneConfidence = sceneResult.confidence
        }
        if (CameraFacing.BACK == lensFacing) {
            backSceneConfidence = sceneResult.confidence
        }
        // A failed run gives -1, which never reaches 0.5.
        if (!fragment.scanArguments().allowNonPhysicalDocuments && sceneResult.confidence >= 0.5f) {
            showMessage(fragment.getString(R.string.uq_scan_source_detection_failed), 3000L)
            traceScanEvent(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.SCAN_DOCUMENT_SCREEN_DETECTED
            )
            return false
        }

        // Reached only if the scene check passed, so a scene rejection leaves the side's earlier
        // moire value unchanged.
        val moire = sp.cmp(document.nativeObj, true)
        val currentFacing = fragment.lensFacing
        if (CameraFacing.FRONT == currentFacing) {
            frontMoireValue = moire.toFloat()
        }
        if (CameraFacing.BACK == currentFacing) {
            backMoireValue = moire.toFloat()
        }
        // Rejects a moire value above 4.0 unless non-physical documents are allowed.
        if (!fragment.scanArguments().allowNonPhysicalDocuments && moire > 4.0) {
            showMessage(fragment.getString(R.string.uq_scan_source_detection_failed), 3000L)
            traceScanEvent(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.SCAN_DOCUMENT_SCREEN_DETECTED
            )
            return false
        }
        return true
    }

    /**
     * Builds a four-channel 512x512 input: three colour channels from the whole document and grey
     * from a centre crop. It stores the result's printedScore for the current side and never
     * rejects.
     */
    fun detectPrint(document: Mat) {
        val print = idPrintDetectionModelExecutor
        val converted = Mat()
        val gray = Mat()
        val resized = Mat()
        val bgrCrop = Mat()
        val merged = Mat()
        var center: Mat? = null
        var crop: Mat? = null
        val buffer = try {
            document.convertTo(converted, CvType.CV_32F)
            // Upscale so that a 512 x 512 center crop fits
            if (converted.rows() < 512 || converted.cols() < 512) {
                val aspectRatio = converted.cols().toFloat() / converted.rows()
                val width: Int
                val height: Int
                if (converted.rows() < converted.cols()) {
                    width = (512 * aspectRatio).toInt()
                    height = 512
                } else {
                    height = (512 / aspectRatio).toInt()
                    width = 512
                }
                Imgproc.resize(converted, converted, CvSize(width.toDouble(), height.toDouble()))
            }
            val x = converted.cols() / 2 - 256
            val y = converted.rows() / 2 - 256
            center = Mat(converted, Rect(x, y, 512, 512))
            Imgproc.cvtColor(center, gray, Imgproc.COLOR_BGRA2GRAY)
            // Resizing to 532 and trimming 10 pixels from each edge leaves 512x512, the same size
            // as the grey centre crop, so the two can be merged.
            Imgproc.resize(converted, resized, CvSize(532.0, 532.0))
            crop = Mat(resized, Rect(10, 10, resized.cols() - 20, resized.rows() - 20))
            Imgproc.cvtColor(crop, bgrCrop, Imgproc.COLOR_BGRA2BGR)
            Core.merge(arrayListOf(bgrCrop, gray), merged)
            val size = (merged.total() * merged.channels()).toInt()
            val data = FloatArray(size)
            merged.get(0, 0, data)
            for (i in 0 until size) {
                data[i] /= 255f
            }
            FloatBuffer.wrap(data)
        } finally {
            converted.release()
            center?.release()
            gray.release()
            resized.release()
            crop?.release()
            bgrCrop.release()
            merged.release()
        }

        val printResult = try {
            print.lastRunTime = SystemClock.uptimeMillis()
            val output = arrayOf(FloatArray(2))
            print.interpreter.run(buffer, output)
            print.lastRunTime = SystemClock.uptimeMillis() - print.lastRunTime
            IdPrintDetectionResult(
                output[0][0],
                output[0][1],
                "Model type: IdPrintDetectionModelExecutor\nInput Image Size: 512 x 512\n" +
                    "Model execution time: " + print.lastRunTime + " ms\n"
            )
        } catch (e: Exception) {
            IdPrintDetectionResult(
                -1f,
                -1f,
                "Model type: IdPrintDetectionModelExecutor\nInput Image Size: 512 x 512\n" +
                    "Model execution time: " + print.lastRunTime + " ms\n"
            )
        }

        val lensFacing = fragment.lensFacing
        if (CameraFacing.FRONT == lensFacing) {
            frontPrintScore = printResult.printedScore
        }
        if (CameraFacing.BACK == lensFacing) {
            backPrintScore = printResult.printedScore
        }
    }

    /**
     * Runs only on the photo side. There faceRect is non-null, because extractDocument returns a
     * photo-side document only after detectFace found a rect.
     */
    fun checkPhotoTampering(document: Mat): Boolean {
        val photoSide = scanArgs.document.documentType?.photoSide?.name
        if (photoSide == fragment.lensFacing.name) {
            val tampering = idPhotoTamperingDetectionModelExecutor
            val face = faceRect!!
            val documentBuffer = ImageToTensorConverter.toInputBuffer(document, 400.0)

            // Crop the ID photo with a 20% margin around the detected face
            val marginX = (face.width * 0.2).toInt()
            val marginY = (face.height * 0.2).toInt()
            var xMin = face.x - marginX
            if (xMin <= 0) {
                xMin = 0
            }
            val remainingWidth = document.cols() - xMin
            val cropWidth = if (face.x + face.width + marginX < document.cols()) marginX * 2 + face.width else remainingWidth
            var yMin = face.y - marginY
            if (yMin <= 0) {
                yMin = 0
            }
            var cropHeight = document.rows() - yMin
            if (face.y + face.height + marginY < document.rows()) {
                cropHeight = marginY * 2 + face.height
            }
            val photo = Mat(document, Rect(xMin, yMin, cropWidth, cropHeight))
            val inputs = try {
                arrayOf(documentBuffer, ImageToTensorConverter.toInputBuffer(photo, 480.0))
            } finally {
                photo.release()
            }

            val tamperingResult = try {
                tampering.lastRunTime = SystemClock.uptimeMillis()
                val outputs = mapOf(0 to arrayOf(FloatArray(1)))
                // Two inputs go in, the whole document at 400 and the face crop at 480, and a
                // single score comes out.
                tampering.interpreter.runForMultipleInputsOutputs(inputs, outputs)
                tampering.lastRunTime = SystemClock.uptimeMillis() - tampering.lastRunTime
                val score = outputs[0]?.get(0)?.get(0) ?: -1f
                IdPhotoTamperingResult(
                    score,
                    "Model type: IdPhotoTamperingDetectionModelExecutor\nInput Image Size: 400.0 x 400.0\n" +
                        "Model execution time: " + tampering.lastRunTime + " ms\n"
                )
            } catch (e: Exception) {
                IdPhotoTamperingResult(
                    -1f,
                    "Model type: IdPhotoTamperingDetectionModelExecutor\nInput Image Size: 400.0 x 400.0\n" +
                        "Model execution time: " + tampering.lastRunTime + " ms\n"
                )
            }

            // Rejects at 0.7 or more unless tampering rejection is disabled.
            if (!fragment.scanArguments().disableTamperingRejection && tamperingResult.confidence >= 0.7f) {
                showMessage(fragment.getString(R.string.uq_scan_id_photo_tampering_detected), 3000L)
                traceScanEvent(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.SCAN_DOCUMENT_ID_PHOTO_TAMPERING_DETECTED
                )
                return false
            }
            // A failed run stores -1 and passes.
            photoTamperingScore = tamperingResult.confidence
        }
        return true
    }

    fun showMessage(message: String, duration: Long) {
        // Set at once on the calling thread, so frames are dropped even before the dialog appears.
        showingMessage = true
        fragment.activity?.runOnUiThread {
            val context = fragment.context
            if (context != null) {
                if (fragment.binding != null) {
                    fragment.binding!!.layout.scanFrame.visibility = View.GONE
                    fragment.binding!!.layout.scanHint.visibility = View.GONE
                }
                messageDialog?.dismiss()
                messageDialog = AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(false)
                    .create()
                // The dialog cannot be cancelled and takes no input focus.
                messageDialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                messageDialog?.show()
                // The dismissal runs on the Timer thread after duration milliseconds and reopens
                // analysis by clearing showingMessage.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        messageDialog?.dismiss()
                        showingMessage = false
                    }
                }, duration)
            }
        }
    }

    /**
     * Encodes at JPEG quality 95 and copies the result to a ByteArray before the native buffers
     * are released.
     */
    private fun encodeJpeg(mat: Mat): ByteArray {
        val params = MatOfInt(Imgcodecs.IMWRITE_JPEG_QUALITY, 95)
        val buffer = MatOfByte()
        try {
            Imgcodecs.imencode(".jpg", mat, buffer, params)
            return buffer.toArray()
        } finally {
            params.release()
            buffer.release()
        }
    }
}
