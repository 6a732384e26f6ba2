/*
 * Runs each camera frame through a chain of face checks and, after two consecutive accepted
 * frames, stores JPEG bytes on the fragment and starts a verification request. analyze first waits
 * for one ImageCapture picture to succeed. It then decodes and rotates every frame into an OpenCV
 * Mat and hands it to a one-thread executor that takes a frame only while idle. runFrameAnalysis
 * finds a single face, then checks position, background lightness, model-rated quality, mouth and
 * eyes, glare, shadow and pose, and stops at the first failure. Each failure goes through
 * scheduleLivenessPrompt, which sets isProcessing and has a Timer task clear it a few seconds
 * later. The flags are shared by the camera, processing, Timer and UI threads, and every view
 * update is posted to the UI thread.
 */
package io.talbevo.sdk

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.lifecycle.viewModelScope
import io.talbevo.sdk.FaceGeometry.getFaceRect
import io.talbevo.sdk.FaceGeometry.getFaceStateRect
import io.talbevo.sdk.FaceGeometry.findLeftEyeState as findLeftEye
import io.talbevo.sdk.FaceGeometry.findRightEyeState as findRightEye
import io.talbevo.sdk.FaceGeometry.measureEyeDeviation as getFaceTilt
import io.talbevo.sdk.FaceGeometry.measureEyeIntensity as getEyeDarkness
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.view.custom.CustomProgressDialog
import io.talbevo.sdk.face.tech5.ui.FaceOvalOverlayView
import io.talbevo.sdk.face.tech5.ui.FacialRecognitionFragment
import io.talbevo.sdk.face.tech5.ui.VerificationActivity
import java.nio.FloatBuffer
import java.util.Collections
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfByte
import org.opencv.core.MatOfInt
import org.opencv.core.Range
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc

/**
 * Built with the fragment whose views, flags and result fields this class reads and writes. The
 * three model executors supply face boxes, a quality class and eye and mouth landmarks.
 * imageCapture is used once before analysis starts, and previewView's size feeds
 * computeFacePosition.
 */
class FaceCaptureAnalyzer(
    private val fragment: FacialRecognitionFragment,
    private val faceDetectionModelExecutor: FaceDetectionModelExecutor,
    private val faceQualityDetectionModelExecutor: FaceQualityDetectionModelExecutor,
    private val eyesMouthDetectionModelExecutor: EyesMouthDetector,
    private val imageCapture: ImageCapture,
    private val previewView: PreviewView
) : ImageAnalysis.Analyzer {

    /**
     * Set while a prompt is on screen or a frame has been accepted. runFrameAnalysis returns early
     * while it is true; MessageTimeoutTask and the liveness branch of processFrame clear it.
     */
    var isProcessing = false
    /**
     * True after the latest detection found at least one face. The 5-second search timeout shows
     * its warning only while this is still false.
     */
    var faceDetected = false
    /**
     * Guards startFaceTimeout so that only one search timeout is armed at a time. Cleared when a
     * face is found, or when the timeout runs after a face was seen.
     */
    var awaitingFaceTimeout = false
    /**
     * Counts consecutive frames that passed every check; processFrame submits on the second.
     * runFrameAnalysis resets it to 0 on any rejected frame unless hasFailed is set.
     */
    var validFrameCount = 0
    /**
     * Stops analyze from issuing a second takePicture while one is outstanding. Only the error
     * callback clears it, so a failed capture is retried on the next frame.
     */
    var isCapturing = false
    /**
     * Set when an accepted frame leads to the hold-position message. While it is true, rejected
     * frames no longer reset validFrameCount.
     */
    var hasFailed = false
    /**
     * Frames are ignored until one still capture has succeeded; after that it stays false.
     */
    private var awaitingCapture = true

    /**
     * Runs the ImageCapture callbacks off the analysis thread.
     */
    val captureExecutor = Executors.newSingleThreadExecutor()
    /**
     * Shared Timer for MessageTimeoutTask and LivenessRetryTask; its tasks run one at a time on
     * the Timer's own thread.
     */
    var timer = Timer()
    /**
     * Holds the face-search timeout. detectFace cancels it and replaces it with a new Timer,
     * because a cancelled java.util.Timer refuses further schedules.
     */
    var timeoutTimer = Timer()

    /**
     * One worker over an unbounded queue. submitFrameForProcessing submits only while activeCount
     * is 0, so frames that arrive while the worker is busy are released instead of queued.
     */
    val processingExecutor = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())

    /**
     * Read from a string resource and compared case-insensitively with true. A null context or any
     * other value leaves active liveness off, which changes prompt timing and style and skips the
     * liveness move.
     */
    private val activeLivenessEnabled: Boolean =
        fragment.context?.getString(R.string.uq_face_active_liveness)
            ?.lowercase() == "true"

    /**
     * Drawn when the analyzer is made; the fragment draws it again for every retry.
     */
    var currentLivenessAction = LivenessAction.values().random()

    /**
     * While true, runFrameAnalysis sends each detected face to checkLivenessAction instead of the
     * normal checks, until the requested move is seen.
     */
    var livenessMovePending = false
    /**
     * Records that the move was done. detectFace clears it whenever no face or several faces are
     * found, so losing the face means doing the move again.
     */
    var livenessStepDone = false

    /**
     * Called by CameraX for every frame. image.use closes the frame on every path, which CameraX
     * needs before it delivers the next one. Once built, the Mat belongs to
     * submitFrameForProcessing, which either passes it on or releases it.
     */
    @SuppressLint("UnsafeExperimentalUsageError")
    override fun analyze(image: ImageProxy) {
        image.use { frame ->

            if (awaitingCapture) {
                // The captured image is closed at once; a successful capture only serves as the
                // gate that lets analysis start.
                val captureCallback = object : ImageCapture.OnImageCapturedCallback() {
                    override fun onCaptureSuccess(imageProxy: ImageProxy) {
                        imageProxy.use { awaitingCapture = false }
                    }

                    override fun onError(exception: ImageCaptureException) {
                        isCapturing = false
                    }
                }
                if (!isCapturing) {
                    isCapturing = true
                    imageCapture.takePicture(captureExecutor, captureCallback)
                }
                // Frames that arrive before the capture succeeds are dropped without analysis.
                return
            }

            // processFrame clears ovalResetDone once a result has been taken, which stops analysis
            // until the flag is set true again.
            if (!fragment.ovalResetDone) return

            // Frame bytes are decoded as an encoded image by OpenCV; the temporary buffer is
            // released whether or not decoding throws.
            val buffer = MatOfByte()
            val mat = try {
                val bytes = ImageProxyConverter.toByteArray(frame)
                // A null conversion result drops the frame.
                if (bytes == null) {
                    null
                } else {
                    buffer.fromArray(*bytes)
                    Imgcodecs.imdecode(buffer, Imgcodecs.IMREAD_UNCHANGED)
                }
            } finally {
                buffer.release()
            }
            if (mat != null) {
                // Rotates the Mat in place to undo the rotation CameraX reports. For example, 270
                // degrees clockwise is applied as one counter-clockwise quarter turn.
                if (frame.imageInfo.rotationDegrees != 0) {
                    val rotationConst = when (frame.imageInfo.rotationDegrees) {
                        90 -> Core.ROTATE_90_CLOCKWISE
                        180 -> Core.ROTATE_180
                        270 -> Core.ROTATE_90_COUNTERCLOCKWISE
                        else -> Core.ROTATE_90_CLOCKWISE
                    }
                    Core.rotate(mat, mat, rotationConst)
                }

                submitFrameForProcessing(mat)
            }
        }
    }

    /**
     * Takes ownership of mat. It is passed to runFrameAnalysis, whose finally block releases it,
     * or it is released here when analysis is paused, the executor is shutting down or the worker
     * is busy.
     */
    private fun submitFrameForProcessing(mat: Mat) {
        if (
            fragment.ovalResetDone &&
            !processingExecutor.isTerminating &&
            !processingExecutor.isTerminated &&
            !processingExecutor.isShutdown &&
            processingExecutor.activeCount <= 0
        ) {
            processingExecutor.submit { runFrameAnalysis(mat) }
        } else {
            mat.release()
        }
    }

    /**
     * Runs on the processing thread. The order matters: detectFace supplies the box that every
     * later check needs. filterFaceStates supplies the eye and mouth boxes that the glare, shadow
     * and pose checks dereference with !!.
     */
    private fun runFrameAnalysis(mat: Mat) {
        var successful = false
        try {
            // Checked again here because the flags can change between submission and execution,
            // for example while a prompt is still showing.
            if (!fragment.ovalResetDone || isProcessing) return
            // The search timeout is armed once per search: not when one is already pending, and
            // not when a face was seen last time.
            if (!awaitingFaceTimeout && !faceDetected) {
                startFaceTimeout()
            }
            // For no face or several faces, detectFace has already updated the flags and any
            // prompt.
            val face = detectFace(mat) ?: return

            // During the liveness step the normal checks are skipped. The frame counts as
            // unsuccessful, so finally resets validFrameCount to 0 unless hasFailed is set.
            if (livenessMovePending) {
                checkLivenessAction(mat, face)
                return
            }

            if (!checkFacePosition(mat, face)) return

            if (!checkBackgroundDarkness(mat, face)) return

            if (!checkFaceQuality(mat, face)) return

            val faceStates = filterFaceStates(mat, face)
            // An empty list means filterFaceStates rejected the frame and has already prompted.
            if (faceStates.isEmpty()) return

            if (!checkSpotlight(mat, face, faceStates)) return

            if (!checkEyesDarkness(mat, face, faceStates)) return

            if (!checkFacePose(mat, face, faceStates)) return

            successful = true
            processFrame(mat, face)
        } finally {
            // A rejected frame restarts the count of consecutive valid frames
            if (!successful && !hasFailed) {
                validFrameCount = 0
            }
            // Release happens here on every path, including early returns and exceptions, because
            // this method owns the Mat.
            mat.release()
        }
    }

    /**
     * Builds a 224x224 RGB float input scaled from 0–255 into 0–1 (a value of 51 becomes 0.2),
     * runs the detector, and returns the single face or null. Finding a face also cancels the
     * pending search timeout.
     */
    private fun detectFace(mat: Mat): FaceDetection? {
        val resizedMat = Mat()
        val rgbMat = Mat()
        val floatMat = Mat()
        val inputData: FloatBuffer

        try {
            Imgproc.resize(mat, resizedMat, Size(224.0, 224.0))
            Imgproc.cvtColor(resizedMat, rgbMat, Imgproc.COLOR_BGRA2RGB)
            rgbMat.convertTo(floatMat, CvType.CV_32F)
            // The element count is pixels times channels: 224*224*3 = 150528 floats.
            val size = (floatMat.total() * floatMat.channels()).toInt()
            val dstArray = FloatArray(size)
            floatMat.get(0, 0, dstArray)
            for (index in 0 until size) {
                dstArray[index] /= 255f
            }
            inputData = FloatBuffer.wrap(dstArray)
        } finally {
            resizedMat.release()
            rgbMat.release()
            floatMat.release()
        }

        val detectionResult = faceDetectionModelExecutor.detectFaces(inputData)
        TalbevoLogger.logDebug(detectionResult.executionLog)

        // An empty result also undoes a completed liveness step.
        if (detectionResult.faceDetections.isEmpty()) {
            faceDetected = false
            livenessStepDone = false
            return null
        }

        faceDetected = true
        // The next search, started by runFrameAnalysis when no face is seen, schedules on this new
        // Timer.
        timeoutTimer.cancel()
        timeoutTimer = Timer()
        awaitingFaceTimeout = false

        // Exactly one face continues. Two or more show the too-many-faces prompt and reset the
        // liveness step.
        if (detectionResult.faceDetections.size <= 1) {
            return detectionResult.faceDetections.first()
        }
        livenessStepDone = false
        scheduleLivenessPrompt(R.string.uq_face_facial_recognition_too_many_faces_found)
        return null
    }

    /**
     * Maps computeFacePosition's code to a prompt and trace: 1 is too far, 2 too close, 3 off
     * centre, and 0 passes. Any other value returns false without a prompt.
     */
    private fun checkFacePosition(frame: Mat, face: FaceDetection): Boolean {
        val result = computeFacePosition(frame, face)
        TalbevoLogger.logDebug("executeFacePositionCheck: facePosition $result")
        when (result) {
            1 -> {
                scheduleLivenessPrompt(R.string.uq_face_facial_recognition_face_too_far)
                (fragment.activity as VerificationActivity).sendTrace(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.FACE_INCORRECT_DISTANCE_DETECTED
                )
            }

            2 -> {
                scheduleLivenessPrompt(R.string.uq_face_facial_recognition_face_too_close)
                (fragment.activity as VerificationActivity).sendTrace(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.FACE_INCORRECT_DISTANCE_DETECTED
                )
            }

            3 -> {
                scheduleLivenessPrompt(R.string.uq_face_facial_recognition_not_centered)
                (fragment.activity as VerificationActivity).sendTrace(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.FACE_INCORRECT_POSITION_DETECTED
                )
            }

            0 -> return true
        }
        return false
    }

    /**
     * Takes the mean HLS lightness (channel 1, 0–255) over the strip from the frame top down to
     * the bottom of the face box, with the face box masked out. Only the background beside and
     * above the face counts. A mean below 50, such as 42.7, rejects the frame.
     */
    private fun checkBackgroundDarkness(frame: Mat, face: FaceDetection): Boolean {

        val bgrFrame = Mat()
        val hlsFrame = Mat()
        var frameSubmat: Mat? = null
        var mask: Mat? = null
        val backgroundDarkness: Double

        try {
            Imgproc.cvtColor(frame, bgrFrame, Imgproc.COLOR_BGRA2BGR)
            Imgproc.cvtColor(bgrFrame, hlsFrame, Imgproc.COLOR_BGR2HLS)
            val faceRect = getFaceRect(frame, face)
            // The Mat(hls, rows, cols) constructor gives a view into hlsFrame, not a copy. Its row
            // range ends at the bottom of the face box, which must lie inside the frame.
            frameSubmat =
                Mat(hlsFrame, Range(0, (faceRect.y + faceRect.height)), Range(0, frame.size().width.toInt()))
            val shape = Size(frame.size().width, (faceRect.y + faceRect.height).toDouble())
            // The mask starts at 1 everywhere, and the filled rectangle (thickness -1) sets the
            // face to 0. Core.mean therefore averages only the pixels where the mask is non-zero.
            mask = Mat.ones(shape, CvType.CV_8UC1)
            Imgproc.rectangle(mask, faceRect, Scalar(0.0), -1)
            backgroundDarkness = Core.mean(frameSubmat, mask).`val`[1]
        } finally {
            mask?.release()
            frameSubmat?.release()
            hlsFrame.release()
            bgrFrame.release()
        }

        TalbevoLogger.logDebug("executeBackgroundDarknessCheck: backgroundDarkness %.4f".format(backgroundDarkness))
        if (backgroundDarkness < 50.0) {
            scheduleLivenessPrompt(R.string.uq_face_facial_recognition_background_too_dark)
            (fragment.activity as VerificationActivity).sendTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.FACE_DARK_ENVIRONMENT_DETECTED
            )
            return false
        }

        return true
    }

    /**
     * Letterboxes the face crop into a 256x256 BGR image padded with gray 114, scales it to 0–1
     * floats, and runs the quality interpreter. Its output of eight floats is mapped to
     * ImageQuality. Only CLEAR passes; an interpreter exception yields UNDEFINED, which gets the
     * generic bad-quality prompt.
     */
    private fun checkFaceQuality(frame: Mat, face: FaceDetection): Boolean {

        val faceRect = getFaceRect(frame, face)
        // faceImage shares memory with frame, so releasing it in finally does not free the frame's
        // pixels.
        val faceImage = Mat(frame, faceRect)
        val faceImageBGR = Mat()
        val faceImageScaledDown = Mat()
        val faceImageResized = Mat()
        val scale = 256.0
        val buffer: FloatBuffer

        try {
            Imgproc.cvtColor(faceImage, faceImageBGR, Imgproc.COLOR_BGRA2BGR)
            // The longer side becomes 256 and the other side keeps the aspect ratio. For a crop
            // 200 wide and 300 tall, scaledHeight is 384, which is above 256, so the crop is
            // resized to about 170.7 x 256.
            val scaledHeight = faceImage.rows().toDouble() / faceImage.cols() * scale
            val scaledWidth = faceImage.cols().toDouble() / faceImage.rows() * scale
            if (scaledHeight <= scale) {
                Imgproc.resize(
                    faceImageBGR,
                    faceImageScaledDown,
                    Size(scale, scaledHeight)
                )
            } else {
                Imgproc.resize(
                    faceImageBGR,
                    faceImageScaledDown,
                    Size(scaledWidth, scale)
                )
            }
            // The leftover is split in half, and any odd pixel goes to the bottom or the right.
            // For example, 256 - 171 = 85 gives left 42 and right 43.
            val top = ((scale - faceImageScaledDown.rows()) / 2).toInt()
            val down = ((scale - faceImageScaledDown.rows() + 1) / 2).toInt()
            val left = ((scale - faceImageScaledDown.cols()) / 2).toInt()
            val right = ((scale - faceImageScaledDown.cols() + 1) / 2).toInt()
            TalbevoLogger.logDebug(
                "faceImageResized width ${faceImageScaledDown.width()}, height ${faceImageScaledDown.height()}, top $top, down $down, left $left, right $right"
            )
            val color = Scalar(114.0, 114.0, 114.0)
            // Source and destination are the same Mat, which copyMakeBorder replaces with the
            // padded 256x256 image.
            Core.copyMakeBorder(
                faceImageScaledDown,
                faceImageScaledDown,
                top,
                down,
                left,
                right,
                Core.BORDER_CONSTANT,
                color
            )
            faceImageScaledDown.convertTo(faceImageResized, CvType.CV_32F)
            val size = (faceImageResized.total() * faceImageResized.channels()).toInt()
            val dstArray = FloatArray(size)
            faceImageResized.get(0, 0, dstArray)
            for (index in 0 until size) {
                dstArray[index] /= 255f
            }
            buffer = FloatBuffer.wrap(dstArray)
        } finally {
            faceImageResized.release()
            faceImageBGR.release()
            faceImageScaledDown.release()
            faceImage.release()
        }

        val detectionResult = try {
            // executionTime first holds the start timestamp and is then overwritten with the
            // elapsed milliseconds.
            faceQualityDetectionModelExecutor.executionTime = SystemClock.uptimeMillis()
            // The output holder is one row of eight floats, which is handed to toImageQuality.
            val resultHolder = Array(1) { FloatArray(8) }
            faceQualityDetectionModelExecutor.interpreter.run(buffer, resultHolder)
            faceQualityDetectionModelExecutor.executionTime =
                SystemClock.uptimeMillis() - faceQualityDetectionModelExecutor.executionTime
            val imageQuality = FaceQualityDetectionModelExecutor.toImageQuality(resultHolder[0])
            val resultString = "Model type: FaceQualityDetectionModelExecutor\n" +
                    "Input Image Size: ${scale} x ${scale}\n" +
                    "Model execution time: ${faceQualityDetectionModelExecutor.executionTime} ms\n"
            FaceQualityDetectionResult(
                imageQuality,
                resultString
            )
        } catch (e: Exception) {
            e.message
            val imageQuality = ImageQuality.UNDEFINED
            var resultString = "Model type: FaceQualityDetectionModelExecutor\n"
            resultString += "Input Image Size: ${scale} x ${scale}\n"
            resultString += "Model execution time: ${faceQualityDetectionModelExecutor.executionTime} ms\n"
            FaceQualityDetectionResult(imageQuality, resultString)
        }
        TalbevoLogger.logDebug(detectionResult.executionLog)

        // BLURRED, NOISE and HAZED each get their own message, but every failure here reports the
        // same FACE_BLUR_DETECTED trace code.
        when (detectionResult.faceQuality) {
            ImageQuality.BLURRED -> {
                scheduleLivenessPrompt(R.string.uq_face_facial_recognition_face_bad_quality_blurred)
                (fragment.activity as VerificationActivity).sendTrace(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.FACE_BLUR_DETECTED
                )
                return false
            }

            ImageQuality.NOISE -> {
                scheduleLivenessPrompt(R.string.uq_face_facial_recognition_face_bad_quality_noise)
                (fragment.activity as VerificationActivity).sendTrace(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.FACE_BLUR_DETECTED
                )
                return false
            }

            ImageQuality.HAZED -> {
                scheduleLivenessPrompt(R.string.uq_face_facial_recognition_face_bad_quality_hazed)
                (fragment.activity as VerificationActivity).sendTrace(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.FACE_BLUR_DETECTED
                )
                return false
            }

            ImageQuality.CLEAR -> return true
            else -> {
                scheduleLivenessPrompt(R.string.uq_face_facial_recognition_face_bad_quality)
                (fragment.activity as VerificationActivity).sendTrace(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.FACE_BLUR_DETECTED
                )
                return false
            }
        }
    }

    /**
     * Runs the eyes-and-mouth detector on the face crop. It returns the states only when a mouth
     * and both eyes are present and, unless allowClosedEyes is set, neither eye is closed. An
     * empty list is the rejection signal, and the prompt and trace have already been sent. Only
     * the first state of each kind is checked, but the full list is returned.
     */
    private fun filterFaceStates(mat: Mat, face: FaceDetection): List<FaceState> {
        val detectionResult = eyesMouthDetectionModelExecutor.detectEyesAndMouth(EyesMouthDetector.cropToFaceInput(mat, face))
        TalbevoLogger.logDebug(detectionResult.message)
        val faceStates = detectionResult.faceStates
        val mouthState = faceStates.firstOrNull { state -> state.facePart == FaceLandmark.MOUTH }

        if (mouthState == null) {
            scheduleLivenessPrompt(R.string.uq_face_facial_recognition_face_no_mouth_detected)
            (fragment.activity as VerificationActivity).sendTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.FACE_MOUTH_COVER_DETECTED
            )
            return Collections.emptyList()
        }

        val eyeRight = faceStates.firstOrNull { state ->
            state.facePart == FaceLandmark.RIGHT_EYE_OPEN || state.facePart == FaceLandmark.RIGHT_EYE_CLOSE
        }
        val eyeLeft = faceStates.firstOrNull { state ->
            state.facePart == FaceLandmark.LEFT_EYE_OPEN || state.facePart == FaceLandmark.LEFT_EYE_CLOSE
        }

        if (eyeRight == null || eyeLeft == null) {
            scheduleLivenessPrompt(R.string.uq_face_facial_recognition_face_no_eyes_detected)
            (fragment.activity as VerificationActivity).sendTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.FACE_EYES_COVER_DETECTED
            )
            return Collections.emptyList()
        }

        // When closed eyes are allowed, the open or closed state of the eyes is not checked.
        if (fragment.facialRecognitionSpecification.allowClosedEyes) {
            return faceStates
        }

        if (eyeRight.facePart == FaceLandmark.RIGHT_EYE_CLOSE || eyeLeft.facePart == FaceLandmark.LEFT_EYE_CLOSE) {
            scheduleLivenessPrompt(R.string.uq_face_facial_recognition_no_look)
            (fragment.activity as VerificationActivity).sendTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.FACE_EYES_CLOSED_DETECTED
            )
            return Collections.emptyList()
        }

        return faceStates
    }

    /**
     * Computes the percentage of pixels with HLS lightness 250–255 in a region. The region runs
     * from the right eye's left edge to the left eye's right edge, and from the higher eye's top
     * to the mouth's bottom. A value of 7 or more, for example 600 of 8000 pixels (7.5), counts as
     * glare and rejects the frame.
     */
    private fun checkSpotlight(frame: Mat, face: FaceDetection, faceStates: List<FaceState>): Boolean {
        val faceRect = getFaceRect(frame, face)

        val bgrFrame = Mat()
        val hlsFrame = Mat()
        val pixels = Mat()
        var monoImg: Mat? = null
        var faceRoi: Mat? = null
        val spot: Double

        try {
            Imgproc.cvtColor(frame, bgrFrame, Imgproc.COLOR_BGRA2BGR)
            Imgproc.cvtColor(bgrFrame, hlsFrame, Imgproc.COLOR_BGR2HLS)

            // The boxes from getFaceStateRect are treated as relative to faceRect, which is why
            // faceRect.x and y are added below. The !! dereferences rely on filterFaceStates
            // having rejected lists without a mouth or either eye.
            val eyeRightRect = findRightEye(faceStates)?.let { getFaceStateRect(faceRect, it) }
            val eyeLeftRect = findLeftEye(faceStates)?.let { getFaceStateRect(faceRect, it) }
            val mouthRect = faceStates.firstOrNull { state -> state.facePart == FaceLandmark.MOUTH }
                ?.let { getFaceStateRect(faceRect, it) }

            // Region spanning from the right eye to the left eye and down to the mouth
            val eyeX = faceRect.x + eyeRightRect!!.x
            val eyeY = minOf(eyeRightRect.y, eyeLeftRect!!.y) + faceRect.y
            val eyesWidth = eyeLeftRect.x + eyeLeftRect.width + faceRect.x
            val mouthHeight = mouthRect!!.y + mouthRect.height + faceRect.y

            // Range needs its start below its end on both axes. The right eye box must start left
            // of the left eye box's right edge, and the higher eye's top must lie above the
            // mouth's bottom.
            faceRoi = Mat(hlsFrame, Range(eyeY, mouthHeight), Range(eyeX, eyesWidth))

            Core.extractChannel(faceRoi, pixels, 1)
            monoImg = Mat.zeros(pixels.size(), pixels.type())

            Core.inRange(pixels, Scalar(250.0), Scalar(255.0), monoImg)
            val foundPixels = Core.countNonZero(monoImg)
            TalbevoLogger.logDebug("calculateSpotlight: pixelsFound $foundPixels")
            spot = (foundPixels / (monoImg.cols() * monoImg.rows()).toDouble()) * 100.0
        } finally {
            monoImg?.release()
            pixels.release()
            faceRoi?.release()
            hlsFrame.release()
            bgrFrame.release()
        }

        TalbevoLogger.logDebug("executeSpotlightCheck: spotlight %.4f".format(spot))
        if (spot >= 7.0) {
            scheduleLivenessPrompt(R.string.uq_face_facial_recognition_face_too_light)
            (fragment.activity as VerificationActivity).sendTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.FACE_SPOTLIGHT_DETECTED
            )
            return false
        }
        return true
    }

    /**
     * Runs two shadow tests on HLS lightness. First, the mean over the same eye-to-mouth region as
     * checkSpotlight must be at least 35. Second, when closed eyes are not allowed, each eye's
     * measureEyeIntensity value must be at least 30. For example, a region mean of 33.2 rejects
     * with FACE_SHADOW_DETECTED before the per-eye test runs.
     */
    private fun checkEyesDarkness(frame: Mat, face: FaceDetection, faceStates: List<FaceState>): Boolean {
        val faceRect = getFaceRect(frame, face)

        val bgrFrame = Mat()
        val hlsFrame = Mat()
        var faceROL: Mat? = null
        val faceDarkness: Double
        try {
            Imgproc.cvtColor(frame, bgrFrame, Imgproc.COLOR_BGRA2BGR)
            Imgproc.cvtColor(bgrFrame, hlsFrame, Imgproc.COLOR_BGR2HLS)

            val eyeRightRect = findRightEye(faceStates)?.let { getFaceStateRect(faceRect, it) }
            val eyeLeftRect = findLeftEye(faceStates)?.let { getFaceStateRect(faceRect, it) }
            val mouthRect = faceStates.firstOrNull { state -> state.facePart == FaceLandmark.MOUTH }
                ?.let { getFaceStateRect(faceRect, it) }

            val eyeX = faceRect.x + eyeRightRect!!.x
            val eyeY = minOf(eyeRightRect.y, eyeLeftRect!!.y) + faceRect.y
            val eyesWidth = eyeLeftRect.x + eyeLeftRect.width + faceRect.x
            val mouthHeight = mouthRect!!.y + mouthRect.height + faceRect.y
            faceROL = Mat(hlsFrame, Range(eyeY, mouthHeight), Range(eyeX, eyesWidth))
            faceDarkness = Core.mean(faceROL).`val`[1]
        } finally {
            faceROL?.release()
            hlsFrame.release()
            bgrFrame.release()
        }

        TalbevoLogger.logDebug("executeFaceEyesDarknessCheck: faceDarkness %.4f".format(faceDarkness))
        if (faceDarkness < 35.0) {
            scheduleLivenessPrompt(R.string.uq_face_facial_recognition_face_eyes_too_dark)
            (fragment.activity as VerificationActivity).sendTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.FACE_SHADOW_DETECTED
            )
            return false
        }

        // The per-eye values are measured only when eyes must be open.
        if (!fragment.facialRecognitionSpecification.allowClosedEyes) {
            val rightEyeDarkness = getEyeDarkness(frame, face, findRightEye(faceStates)!!)
            val leftEyeDarkness = getEyeDarkness(frame, face, findLeftEye(faceStates)!!)
            TalbevoLogger.logDebug(
                "executeFaceEyesDarknessCheck: rightEyeDarkness %.4f, leftEyeDarkness %.4f".format(
                    rightEyeDarkness, leftEyeDarkness
                )
            )

            if (rightEyeDarkness < 30.0 || leftEyeDarkness < 30.0) {
                scheduleLivenessPrompt(R.string.uq_face_facial_recognition_face_eyes_too_dark)
                (fragment.activity as VerificationActivity).sendTrace(
                    TraceEvent.IN_PROGRESS,
                    TraceStatus.FAILURE,
                    TraceStatusCode.FACE_EYES_SHADOW_DETECTED
                )
                return false
            }
        }

        return true
    }

    /**
     * Computes three scores where 0 means balanced, and rejects if any exceeds its limit. The
     * limits are: eyes against the frame centre above 0.5, eyes against the face box centre above
     * 0.5, and tilt above 0.3.
     */
    private fun checkFacePose(frame: Mat, face: FaceDetection, faceStates: List<FaceState>): Boolean {
        val faceRect = getFaceRect(frame, face)

        val eyeRightStateRect = findRightEye(faceStates)?.let { getFaceStateRect(faceRect, it) }
        val eyeLeftStateRect = findLeftEye(faceStates)?.let { getFaceStateRect(faceRect, it) }

        val faceX = faceRect.x

        val eyeLeftStart = eyeLeftStateRect!!.x + faceX
        val eyeRightStart = eyeRightStateRect!!.x + faceX
        // frame.size().width is a Double, so the centre and the ratios are floating point. The
        // half-widths added to each eye's start are integer divisions.
        val frameCenterX = frame.size().width / 2
        val eyeLeftX =
            eyeLeftStart.toDouble() + (eyeLeftStateRect.width + eyeLeftStateRect.x + faceX - eyeLeftStart) / 2
        val eyeRightX =
            eyeRightStart.toDouble() + (eyeRightStateRect.width + eyeRightStateRect.x + faceX - eyeRightStart) / 2
        // Compares the distances from the frame centre to each eye centre as smaller over larger.
        // With centre 240, left eye at 300 and right eye at 190, the ratio 60/50 = 1.2 inverts to
        // 0.833, giving a score of 0.167. Both eyes on one side make the ratio negative, so the
        // score exceeds 1 and rejects. An eye exactly on the centre scores 1.0.
        val eyesToFrameImageCenter =
            if (eyeLeftX - frameCenterX == 0.0 || frameCenterX - eyeRightX == 0.0) {
                1.0
            } else {
                val ratio = (eyeLeftX - frameCenterX) / (frameCenterX - eyeRightX)
                1 - if (ratio > 1) 1 / ratio else ratio
            }

        // Face look-left-right
        val lookFaceRect = getFaceRect(frame, face)
        val faceRightStateRect = findRightEye(faceStates)?.let { getFaceStateRect(lookFaceRect, it) }
        val faceLeftStateRect = findLeftEye(faceStates)?.let { getFaceStateRect(lookFaceRect, it) }

        val faceX2 = lookFaceRect.x.toDouble()
        val faceRight = lookFaceRect.width + lookFaceRect.x
        // Face box centre; the width is halved with integer division before the Double offset is
        // added.
        val faceCenterX = (faceRight - lookFaceRect.x) / 2 + faceX2
        val leftEyeCenterX = faceLeftStateRect!!.x + faceX2 +
                (faceLeftStateRect.width + faceLeftStateRect.x - faceLeftStateRect.x) / 2
        val rightEyeCenterX = faceX2 + faceRightStateRect!!.x +
                (faceRightStateRect.width + faceRightStateRect.x - faceRightStateRect.x) / 2
        val rightEyeFaceSide = faceCenterX - rightEyeCenterX
        val leftEyeFaceSide = leftEyeCenterX - faceCenterX
        // Uses the same smaller-over-larger score against the face box centre. With centre 250,
        // right eye at 220 and left eye at 290, the ratio 30/40 = 0.75 gives 0.25. Unlike the
        // frame score, a zero distance here scores 0 and passes.
        val faceLookLeftRight =
            if (rightEyeFaceSide == 0.0 || leftEyeFaceSide == 0.0) 0.0 else (rightEyeFaceSide / leftEyeFaceSide).let { ratio ->
                1 - if (ratio > 1) 1 / ratio else ratio
            }

        // Face tilt left-right
        val faceTilt = getFaceTilt(frame, face, faceStates)
        val tiltFirst = faceTilt.first
        val tiltSecond = faceTilt.second
        // Compares the two values from measureEyeDeviation as smaller over larger. For example, 10
        // and 14 score 1 - 10/14 = 0.286, just under the 0.3 limit. A zero in either value scores
        // 0.
        val faceTilted = if (tiltFirst == 0.0 || tiltSecond == 0.0) {
            0.0
        } else if (tiltFirst > tiltSecond) {
            1 - (tiltSecond / tiltFirst)
        } else {
            1 - (tiltFirst / tiltSecond)
        }

        TalbevoLogger.logDebug(
            "executeFacePoseEstimationCheck: eyesToFrameImageCenter %.4f, faceLookLeftRight %.4f, faceTilted %.4f".format(
                eyesToFrameImageCenter, faceLookLeftRight, faceTilted
            )
        )
        if (eyesToFrameImageCenter > 0.5 || faceLookLeftRight > 0.5 || faceTilted > 0.3) {
            scheduleLivenessPrompt(R.string.uq_face_facial_recognition_not_centered)
            (fragment.activity as VerificationActivity).sendTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.FACE_INCORRECT_POSITION_DETECTED
            )
            return false
        }
        return true
    }

    /**
     * Counts the accepted frame and sets isProcessing. On the second consecutive accepted frame it
     * JPEG-encodes the frame at quality 100 and optionally builds the audit-trail image from the
     * result of sp.oFB2. It stores both on the fragment, clears ovalResetDone so no further frames
     * are taken, and posts submitVerification to the UI thread. On the first accepted frame it
     * either arms the liveness move or shows the hold-position message.
     */
    private fun processFrame(frame: Mat, face: FaceDetection) {
        validFrameCount++
        isProcessing = true
        if (validFrameCount >= 2) {
            var image: ByteArray? = null
            val auditTrailObfuscationType =
                fragment.facialRecognitionSpecification.auditTrailImageObfuscationType

            // When the specification's audit-trail image type is null, no audit-trail image is
            // made and fragment.auditTrailImage is set to null.
            if (auditTrailObfuscationType != null) {
                var obfuscatedFrame: Mat? = null
                try {
                    val faceRect = getFaceRect(frame, face)
                    // sp.oFB2 receives the native address of frame and the face box. Its Long
                    // result is wrapped with the Mat(long) constructor and released in the outer
                    // finally.
                    obfuscatedFrame = Mat(
                        sp.oFB2(
                            frame.nativeObj,
                            faceRect.x,
                            faceRect.y,
                            faceRect.width,
                            faceRect.height,
                            auditTrailObfuscationType.type
                        )
                    )
                    val imageBuffer = MatOfByte()
                    val encodingParams =
                        MatOfInt(Imgcodecs.IMWRITE_JPEG_QUALITY, 100)
                    try {
                        Imgcodecs.imencode(".jpg", obfuscatedFrame, imageBuffer, encodingParams)
                        image = imageBuffer.toArray()
                    } finally {
                        encodingParams.release()
                        imageBuffer.release()
                    }
                } finally {
                    obfuscatedFrame?.release()
                }
            }

            val frameBuffer = MatOfByte()
            val frameEncodingParams = MatOfInt(Imgcodecs.IMWRITE_JPEG_QUALITY, 100)
            val frameBytes: ByteArray
            try {
                Imgcodecs.imencode(".jpg", frame, frameBuffer, frameEncodingParams)
                frameBytes = frameBuffer.toArray()
            } finally {
                frameEncodingParams.release()
                frameBuffer.release()
            }

            fragment.liveImage1 = frameBytes
            fragment.auditTrailImage = image
            // Cleared before the request starts, so no more frames are analysed for this attempt.
            fragment.ovalResetDone = false
            fragment.activity?.runOnUiThread {
                submitVerification()
            }

        } else {
            // This is the first accepted frame with active liveness still to do. It arms the move
            // and clears isProcessing, so the next frame goes to checkLivenessAction.
            if (activeLivenessEnabled && !livenessStepDone) {
                livenessMovePending = true
                isProcessing = false
            } else {
                // Otherwise the hold-position message and oval animation are shown. isProcessing
                // stays set on this path, so runFrameAnalysis keeps returning early until
                // something clears it, such as a pending MessageTimeoutTask.
                hasFailed = true
                fragment.activity?.runOnUiThread {
                    showHoldPositionMessage()
                }
            }
        }
    }

    /**
     * This must run on the UI thread because it shows a dialog; requests run on Dispatchers.IO.
     * The "data" argument selects the request: FacialRecognitionRequest (account recovery) verifies
     * against its enrollment identifier, and FacialRecognitionParams (face session) matches.
     * Anything else, null included, validates with the fragment's specification.
     */
    fun submitVerification() {
        // liveImage1 must already be set, as processFrame does, or the !! below throws.
        // fragment.auditTrailImage is replaced in place by its sp.e result. The live image goes
        // through sp.e only inside the request, so fragment.liveImage1 is left unchanged.
        val childFragmentManager = fragment.childFragmentManager
        val title = fragment.getString(R.string.uq_validating_data)
        CustomProgressDialog.DialogHelper.show(childFragmentManager, title)

        val auditTrailImage = fragment.auditTrailImage
        if (auditTrailImage != null) {
            fragment.auditTrailImage = sp.e(auditTrailImage)
        }

        val arguments = fragment.arguments?.getParcelable<Parcelable>("data")
        if (arguments is FacialRecognitionRequest) {
            val facialRecognitionParams = arguments

            val faceVerifyInput = FaceVerifyInput(
                facialRecognitionParams.enrollmentIdentifier,
                sp.e(fragment.liveImage1!!),
                fragment.auditTrailImage
            )
            val viewModel = fragment.viewModel
            // getToken needs the activity to be a TalbevoActivity; the cast throws otherwise.
            val token = (fragment.activity as TalbevoActivity).getToken()
            // The minimum match level comes from the request's own specification, not the
            // fragment's.
            val minLevel = facialRecognitionParams.facialRecognitionSpecification.minimumMatchLevel
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                FaceVerifyPostCoroutine(viewModel, token, minLevel, faceVerifyInput).postVerify()
            }
        } else {
            val faceValidateRequest = FaceValidateRequest(
                sp.e(fragment.liveImage1!!),
                fragment.auditTrailImage
            )

            if (arguments is FacialRecognitionParams) {
                val holder = arguments
                val viewModel = fragment.viewModel
                val token = (fragment.activity as TalbevoActivity).getToken()
                val minLevel = holder.facialRecognitionSpecification.minimumMatchLevel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    FaceMatchContinuation(viewModel, token, minLevel, faceValidateRequest).execute()
                }
            } else {
                val viewModel = fragment.viewModel
                val token = (fragment.activity as TalbevoActivity).getToken()
                val enrollFace = fragment.facialRecognitionSpecification.enrollFace
                val matchLevels = fragment.facialRecognitionSpecification.matchLevels
                val enableOneToNVerification =
                    fragment.facialRecognitionSpecification.enableOneToNVerification
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    FaceValidateContinuation(
                        viewModel,
                        token,
                        enrollFace,
                        matchLevels,
                        enableOneToNVerification,
                        faceValidateRequest
                    ).execute()
                }
            }
        }
    }

    /**
     * Shows the find-face message and schedules a check 5000 ms later. If no face has been seen by
     * then, resetLivenessPrompt shows the timeout warning; otherwise only the guard flag is
     * cleared.
     */
    private fun startFaceTimeout() {
        awaitingFaceTimeout = true
        val activity = fragment.activity
        activity?.runOnUiThread {
            showFindFaceMessage()
        }
        timeoutTimer.schedule(object : TimerTask() {
            override fun run() {
                if (!faceDetected) {
                    resetLivenessPrompt()
                } else {
                    awaitingFaceTimeout = false
                }
            }
        }, 5000L)
    }

    /**
     * Stops analysis by setting isProcessing and shows the timeout warning, which also sends a
     * FACE_TIMEOUT trace. After 2000 ms, LivenessRetryTask asks the fragment for its failure
     * message. Nothing here clears isProcessing.
     */
    private fun resetLivenessPrompt() {
        isProcessing = true
        fragment.activity?.runOnUiThread {
            showTimeoutWarning()
        }
        timer.schedule(LivenessRetryTask(this), 2000L)
    }

    /**
     * Posts fragment.failureMessage to the UI thread, and does nothing if the fragment has no
     * activity by then.
     */
    class LivenessRetryTask(private val analyzer: FaceCaptureAnalyzer) : TimerTask() {
        override fun run() {
            analyzer.fragment.activity?.runOnUiThread {
                analyzer.fragment.failureMessage()
            }
        }
    }

    /**
     * Ends a prompt: isProcessing is cleared, so the next frame is analysed again and shows its
     * own message.
     */
    class MessageTimeoutTask(private val analyzer: FaceCaptureAnalyzer) : TimerTask() {
        override fun run() {
            analyzer.isProcessing = false
        }
    }

    /**
     * Every rejection goes through here. It pauses analysis and schedules the pause to end, after
     * 3000 ms with active liveness or 2000 ms without. The message is shown in the liveness style
     * or the failure style to match.
     */
    private fun scheduleLivenessPrompt(messageRes: Int) {
        if (activeLivenessEnabled) {
            isProcessing = true
            timer.schedule(MessageTimeoutTask(this), 3000L)
            fragment.activity?.runOnUiThread { showLivenessMessage(messageRes) }
        } else {
            isProcessing = true
            timer.schedule(MessageTimeoutTask(this), 2000L)
            fragment.activity?.runOnUiThread { showFailureMessage(messageRes) }
        }
    }

    /**
     * Checks the face against the current random action. On failure it prompts and returns,
     * leaving the move pending; on success it clears livenessMovePending and sets
     * livenessStepDone. FACE_CLOSER passes only with position code 2 (face area above 22.5
     * percent), and FACE_FURTHER only with code 1 (below 15 percent).
     */
    private fun checkLivenessAction(mat: Mat, face: FaceDetection) {
        val position = computeFacePosition(mat, face)
        if (
            LivenessAction.FACE_CLOSER == currentLivenessAction &&
            position != 2
        ) {
            scheduleLivenessPrompt(R.string.uq_face_facial_recognition_face_too_far)
            (fragment.activity as VerificationActivity).sendTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.FACE_LIVENESS_MOVE_CLOSER
            )
            return
        }
        if (
            LivenessAction.FACE_FURTHER == currentLivenessAction &&
            position != 1
        ) {
            scheduleLivenessPrompt(R.string.uq_face_facial_recognition_face_too_close)
            (fragment.activity as VerificationActivity).sendTrace(
                TraceEvent.IN_PROGRESS,
                TraceStatus.FAILURE,
                TraceStatusCode.FACE_LIVENESS_MOVE_FURTHER
            )
            return
        }
        if (
            LivenessAction.FACE_TILT_RIGHT == currentLivenessAction ||
            LivenessAction.FACE_TILT_LEFT == currentLivenessAction
        ) {
            // The tilt actions run the landmark detector again on this frame to get fresh eye
            // states.
            val detection = eyesMouthDetectionModelExecutor.detectEyesAndMouth(EyesMouthDetector.cropToFaceInput(mat, face))
            if (LivenessAction.FACE_TILT_RIGHT == currentLivenessAction) {
                val faceTiltRight = getFaceTilt(mat, face, detection.faceStates)
                    .let { tilt ->
                        val x = tilt.first
                        val y = tilt.second
                        // Tilt right needs the first value to be the larger one, and the score is
                        // 1 minus their ratio. For example, 20 and 12 give 0.4, above 0.3, so the
                        // move passes. The wrong direction or a zero scores -1 and always fails.
                        if (x == 0.0 || y == 0.0 || !(x > y)) {
                            -1.0
                        } else {
                            1 - (y / x)
                        }
                    }
                val tiltThreshold = 0.3
                if (faceTiltRight <= tiltThreshold) {
                    scheduleLivenessPrompt(R.string.uq_face_facial_recognition_face_tilt_right)
                    (fragment.activity as VerificationActivity).sendTrace(
                        TraceEvent.IN_PROGRESS,
                        TraceStatus.FAILURE,
                        TraceStatusCode.FACE_LIVENESS_TILT_RIGHT
                    )
                    return
                }
            }
            if (LivenessAction.FACE_TILT_LEFT == currentLivenessAction) {
                val faceTiltLeft = getFaceTilt(mat, face, detection.faceStates)
                    .let { tilt ->
                        val x = tilt.first
                        val y = tilt.second
                        // Mirror of the right tilt: the second value must be the larger, so 12 and
                        // 20 also score 0.4.
                        if (x == 0.0 || y == 0.0 || !(y > x)) {
                            -1.0
                        } else {
                            1 - (x / y)
                        }
                    }
                val tiltThreshold = 0.3
                if (faceTiltLeft <= tiltThreshold) {
                    scheduleLivenessPrompt(R.string.uq_face_facial_recognition_face_tilt_left)
                    (fragment.activity as VerificationActivity).sendTrace(
                        TraceEvent.IN_PROGRESS,
                        TraceStatus.FAILURE,
                        TraceStatusCode.FACE_LIVENESS_TILT_LEFT
                    )
                    return
                }
            }
        }

        // Reached only when the current action's condition is met.
        livenessMovePending = false
        livenessStepDone = true
    }

    /**
     * Returns 0 when the face fills 15 to 22.5 percent of the area and is centred, 3 when the size
     * is right but the face is off centre, 1 below 15 percent, and 2 above 22.5 percent.
     */
    private fun computeFacePosition(frame: Mat, face: FaceDetection): Int {
        val faceRect = getFaceRect(frame, face)
        TalbevoLogger.logDebug("frame width: ${frame.width()}, height: ${frame.height()}")
        TalbevoLogger.logDebug("preview width: ${previewView.width}, height: ${previewView.height}")

        // new width and height
        val previewWidth = previewView.width.toFloat() / frame.width() * frame.width()
        // previewWidth and previewHeight equal the preview view's size. Each face coordinate below
        // is scaled by preview size over frame size.
        val previewHeight = previewView.height.toFloat() / frame.height() * frame.height()
        TalbevoLogger.logDebug("new width: $previewWidth, height: $previewHeight")

        // new faceRect width and height
        val faceRectWidth = faceRect.width
        val faceRectHeight = faceRect.height
        TalbevoLogger.logDebug("faceRect width: $faceRectWidth, height: $faceRectHeight")
        val faceRectWidthNew = previewWidth / frame.width() * faceRectWidth
        val faceRectHeightNew = previewHeight / frame.height() * faceRectHeight
        TalbevoLogger.logDebug("faceRect new width: $faceRectWidthNew, height: $faceRectHeightNew")

        // new faceRect x and y
        val faceRectX = faceRect.x
        val faceRectY = faceRect.y
        TalbevoLogger.logDebug("faceRect x: $faceRectX, y: $faceRectY")
        val faceRectXNew = previewWidth / frame.width() * faceRectX
        val faceRectYNew = previewHeight / frame.height() * faceRectY
        TalbevoLogger.logDebug("faceRect new x: $faceRectXNew, y: $faceRectYNew")


        // Each axis uses its own scale factor and the preview area divides out, so the percentage
        // equals the face box's share of the frame area. For example, a 200x240 face in a 480x640
        // frame gives 48000/307200 = 15.6 percent, inside the band.
        val areaFaceOverPreview =
            ((faceRectWidthNew * faceRectHeightNew) * 100) / (previewWidth * previewHeight)

        return when {
            15.0F <= areaFaceOverPreview && areaFaceOverPreview <= 22.5F -> {
                val centerX = (faceRectXNew + faceRectWidthNew / 2)
                val centerY = (faceRectYNew + faceRectHeightNew / 2)
                val previewCenterX = previewWidth / 2
                val previewCenterY = previewHeight / 2
                // Centred means the preview centre lies within 20 percent of the face size from
                // the face centre on each axis. For a face 200 wide, that is within 40 pixels
                // horizontally.
                if (
                    centerX - faceRectWidthNew * 0.2 < previewCenterX &&
                    previewCenterX < centerX + faceRectWidthNew * 0.2 &&
                    centerY - faceRectHeightNew * 0.2 < previewCenterY &&
                    previewCenterY < centerY + faceRectHeightNew * 0.2
                ) {
                    0
                } else {
                    3 // non-centered
                }
            }

            areaFaceOverPreview < 15.0F -> 1
            areaFaceOverPreview > 22.5F -> 2
            else -> 0
        }
    }

    /**
     * The show methods touch views, so they run on the UI thread, and binding!! requires the
     * fragment's view binding to exist.
     */
    private fun showLivenessMessage(messageRes: Int) {
        fragment.hideOverlays()
        fragment.binding!!.faceOvalOverlayView.state = FaceOvalOverlayView.OvalState.ACTIVE_LIVENESS
        fragment.binding!!.faceOvalOverlayView.invalidate()
        fragment.binding!!.faceMessageActiveLiveness.setText(messageRes)
        fragment.binding!!.faceMessageActiveLiveness.visibility = View.VISIBLE
    }

    /**
     * Each show method hides the other overlays first, sets the oval state, invalidates the oval
     * so it redraws, and makes one message view visible.
     */
    private fun showFindFaceMessage() {
        fragment.hideOverlays()
        fragment.binding!!.faceOvalOverlayView.state = FaceOvalOverlayView.OvalState.IDLE
        fragment.binding!!.faceOvalOverlayView.invalidate()
        fragment.binding!!.faceMessageIdle.setText(R.string.uq_face_facial_recognition_find_face)
        fragment.binding!!.faceMessageIdle.visibility = View.VISIBLE
    }

    /**
     * Also starts the fragment's oval animation while the user holds still.
     */
    private fun showHoldPositionMessage() {
        fragment.hideOverlays()
        fragment.binding!!.faceOvalOverlayView.state = FaceOvalOverlayView.OvalState.PROCESSING
        fragment.binding!!.faceOvalOverlayView.invalidate()
        fragment.binding!!.faceMessageProcessing.setText(R.string.uq_face_facial_recognition_hold_position)
        fragment.binding!!.faceMessageProcessing.visibility = View.VISIBLE
        fragment.startOvalAnimation()
    }

    /**
     * Besides the warning, sends a COMPLETE/FAILURE trace with FACE_TIMEOUT for the stored session
     * id, or an empty id when none is stored.
     */
    private fun showTimeoutWarning() {
        fragment.hideOverlays()
        fragment.binding!!.faceOvalOverlayView.state = FaceOvalOverlayView.OvalState.IDLE
        fragment.binding!!.faceOvalOverlayView.invalidate()
        fragment.binding!!.faceMessageIdle.setText(R.string.uq_face_facial_recognition_warning_face_detection)
        fragment.binding!!.faceMessageIdle.visibility = View.VISIBLE

        val sessionId = fragment.sharedPreferences.getString("key_session_id") ?: ""
        val trace = Trace(
            sessionId,
            fragment.traceCategory,
            TraceEvent.COMPLETE,
            TraceStatus.FAILURE,
            TracePage.FACE,
            TraceStatusCode.FACE_TIMEOUT
        )
        // The shared TraceSender is created on first use and kept for later traces.
        if (TraceSender.tracingExecutor == null) {
            val executor = TraceSender()
            executor.dispatcher = TraceDispatcher(DispatchService(TraceSender.DefaultTraceSinkMode))
            TraceSender.tracingExecutor = executor
        }
        TraceSender.tracingExecutor!!.send(trace)
    }

    /**
     * Used when active liveness is off; shows the same message resources in the failure style.
     */
    private fun showFailureMessage(messageRes: Int) {
        fragment.hideOverlays()
        fragment.binding!!.faceOvalOverlayView.state = FaceOvalOverlayView.OvalState.FAILURE
        fragment.binding!!.faceOvalOverlayView.invalidate()
        fragment.binding!!.faceMessageFailure.setText(messageRes)
        fragment.binding!!.faceMessageFailure.visibility = View.VISIBLE
    }

    /**
     * Left empty: with coordinate system 0, which is ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL, the
     * analyzer works in the frame's own coordinates.
     */
    override fun updateTransform(matrix: Matrix?) {

    }

    /**
     * Returning null asks for no default resolution, so the analysis use case's own configuration
     * applies.
     */
    override fun getDefaultTargetResolution(): android.util.Size? {
        return null
    }

    override fun getTargetCoordinateSystem(): Int {
        return 0
    }

    /**
     * The four moves the active-liveness step can ask for.
     */
    enum class LivenessAction {
        FACE_CLOSER,
        FACE_FURTHER,
        FACE_TILT_RIGHT,
        FACE_TILT_LEFT
    }
}
