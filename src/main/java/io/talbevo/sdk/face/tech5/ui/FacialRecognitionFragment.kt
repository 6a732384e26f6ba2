/*
 * Runs the front-camera face scan screen and turns its outcome into the hosting activity's result.
 * onCreate reads the arguments to pick the specification and trace category and registers the view
 * model observers. Once the view exists, CameraX preview, analysis and capture use cases are built
 * and bound, and frames go to a FaceCaptureAnalyzer that is handed this fragment. Validation
 * results come back through the view model. Each liveness or no-match failure raises failedCount,
 * which the host activity keeps across fragment instances, until maxAttempts ends the session.
 * resetScanState returns both the screen and the analyzer's flags to idle between attempts.
 */
package io.talbevo.sdk.face.tech5.ui

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.common.util.concurrent.ListenableFuture
import io.talbevo.sdk.R
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification
import io.talbevo.sdk.core.view.custom.CustomProgressDialog
import io.talbevo.sdk.ApiErrorHandler
import io.talbevo.sdk.DispatchService
import io.talbevo.sdk.ErrorCode
import io.talbevo.sdk.FaceApiClient
import io.talbevo.sdk.FaceCaptureAnalyzer
import io.talbevo.sdk.FaceModelLoader
import io.talbevo.sdk.FaceRecognitionViewModel
import io.talbevo.sdk.FacialRecognitionFragmentBinding
import io.talbevo.sdk.FacialRecognitionParams
import io.talbevo.sdk.FacialRecognitionRequest
import io.talbevo.sdk.LoadingState
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.StepStatus
import io.talbevo.sdk.TalbevoActivity
import io.talbevo.sdk.TraceDispatcher
import io.talbevo.sdk.TraceSender
import io.talbevo.sdk.postIncompleteMatch
import io.talbevo.sdk.postIncompleteVerify
import java.util.Timer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.talbevo.sdk.FaceReadUseCase
import io.talbevo.sdk.FaceRequestHandler
import io.talbevo.sdk.FaceMatchRepository
import io.talbevo.sdk.FaceRequestHandlerAlt
import io.talbevo.sdk.FaceVerifyPostUseCase
import io.talbevo.sdk.FaceViewModelFactory

class FacialRecognitionFragment : Fragment() {

    companion object {
        /**
         * Starting value of failedCount and the bound handleSessionResult tests against: any count
         * above zero means at least one attempt failed.
         */
        const val DEFAULT_FAILED_COUNT = 0
    }

    /**
     * Single thread on which the analyzer receives frames; created in onViewCreated and shut down
     * in onDestroy, so onDestroy relies on onViewCreated having run.
     */
    lateinit var cameraExecutor: ExecutorService

    /**
     * Created lazily on first access, which is observeViewModel in onCreate. Each use case or
     * repository gets its own FaceApiClient over the same network request manager from the SDK
     * container.
     */
    val viewModel: FaceRecognitionViewModel by viewModels {
        FaceViewModelFactory(
            FaceReadUseCase(FaceApiClient(TalbevoSDK.appContainer.apiService.networkRequestManager)),
            FaceRequestHandler(FaceApiClient(TalbevoSDK.appContainer.apiService.networkRequestManager)),
            FaceMatchRepository(FaceApiClient(TalbevoSDK.appContainer.apiService.networkRequestManager)),
            FaceRequestHandlerAlt(FaceApiClient(TalbevoSDK.appContainer.apiService.networkRequestManager)),
            FaceVerifyPostUseCase(FaceApiClient(TalbevoSDK.appContainer.apiService.networkRequestManager))
        )
    }

    /**
     * Set in onCreate from whichever argument form is present; its maxAttempts bounds failedCount.
     */
    lateinit var facialRecognitionSpecification: FacialRecognitionSpecification

    /**
     * The preview, analysis and capture use cases stay null until onCameraProviderReady builds
     * them, and bindCameraUseCases dereferences all three with !!.
     */
    var imagePreview: Preview? = null

    /**
     * Set when the provider future completes; onPause and bindCameraUseCases check isInitialized
     * because a pause can come before that.
     */
    lateinit var cameraProvider: ProcessCameraProvider

    var imageAnalysis: ImageAnalysis? = null

    var imageCapture: ImageCapture? = null

    var camera: Camera? = null

    /**
     * Built with this fragment and the capture use case; resetScanState rewrites its flags and
     * timer, and onDestroy stops its timers and executors.
     */
    var faceAnalyzer: FaceCaptureAnalyzer? = null

    /**
     * Held so onDestroy can dismiss a quit dialog that is still showing.
     */
    var quitDialog: AlertDialog? = null

    /**
     * ACCOUNT_RECOVERY, FACE_SESSION, LOOKUP or ENROLLMENT depending on the arguments; every trace
     * sent from this screen carries it.
     */
    lateinit var traceCategory: TraceCategory

    lateinit var sharedPreferences: SessionPreferences

    /**
     * Declared nullable, but each access uses !!, so nothing may touch it before onCreateView.
     */
    var binding: FacialRecognitionFragmentBinding? = null

    /**
     * Set in onPause so onResume rebinds only after a pause; the first bind comes from
     * onCameraProviderReady.
     */
    var paused: Boolean = false

    /**
     * Counts only liveness failures and no-match results in this session; a face that is never
     * found does not raise it.
     */
    var failedCount: Int = DEFAULT_FAILED_COUNT

    var frameBytes: ByteArray? = null
    var previousFrameBytes: ByteArray? = null
    /**
     * The images FaceCaptureAnalyzer sends: the frame that passed the checks and its audit-trail
     * copy.
     */
    var liveImage1: ByteArray? = null
    var auditTrailImage: ByteArray? = null
    /**
     * True while an attempt is running: set by onStartClicked and by onResume when the start
     * button is hidden, cleared by resetScanState.
     */
    var ovalResetDone = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = TalbevoSDK.appContainer.sharedPreferences
        // The observers use the fragment as lifecycle owner, so they are registered once per
        // fragment rather than once per view.
        observeViewModel()
        // While the fragment is at least started, a back press opens the quit dialog instead of
        // leaving.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
        // A FacialRecognitionRequest under "data" means account recovery and
        // FacialRecognitionParams means a face session. Otherwise the specification must be under
        // "key_facial_recognition", and isLookup chooses LOOKUP or ENROLLMENT.
        when (val data = arguments?.getParcelable<Parcelable>("data")) {
            is FacialRecognitionRequest -> {
                this.facialRecognitionSpecification = data.facialRecognitionSpecification
                this.traceCategory = TraceCategory.ACCOUNT_RECOVERY
            }
            is FacialRecognitionParams -> {
                this.facialRecognitionSpecification = data.facialRecognitionSpecification
                this.traceCategory = TraceCategory.FACE_SESSION
            }
            else -> {
                // If that key is missing too, casting null to the non-null type throws, so the
                // fragment cannot start without a specification.
                this.facialRecognitionSpecification =
                    arguments?.getParcelable<FacialRecognitionSpecification>("key_facial_recognition") as FacialRecognitionSpecification
                this.traceCategory =
                    if (this.facialRecognitionSpecification.isLookup) TraceCategory.LOOKUP else TraceCategory.ENROLLMENT
            }
        }
        when(activity) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root's layout attributes are not turned into layout
        // params here.
        val view = layoutInflater.inflate(R.layout.uq_face_fragment_facial_recognition, null, false)
        // Every child view is required; a missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // The cast throws unless the root is a RelativeLayout; the children are passed in the
        // binding constructor's order.
        binding = FacialRecognitionFragmentBinding(
            view as RelativeLayout,
            requireChild(R.id.btnBack),
            requireChild(R.id.btnStart),
            requireChild(R.id.faceMessageActiveLiveness),
            requireChild(R.id.faceMessageFailure),
            requireChild(R.id.faceMessageIdle),
            requireChild(R.id.faceMessageProcessing),
            requireChild(R.id.faceOvalOverlayView),
            requireChild(R.id.message),
            requireChild(R.id.previewView)
        )
        return view
    }

    override fun onDestroy() {
        // The count is written back to the host so that a recreated fragment reads it again in
        // onViewCreated.
        super.onDestroy()
        (requireActivity() as? VerificationActivity)?.failedCount = failedCount
        quitDialog?.dismiss()
        // Stops frame delivery first. The analyzer's timers are then cancelled and its executors
        // shut down with shutdownNow, which also interrupts tasks that are running.
        cameraExecutor.shutdown()
        faceAnalyzer?.also {
            it.timeoutTimer.cancel()
            it.timer.cancel()
            it.captureExecutor.shutdownNow()
            it.processingExecutor.shutdownNow()
        }
    }

    override fun onPause() {
        // Releases the camera; the isInitialized check covers a pause that comes before the
        // provider future has completed.
        if (::cameraProvider.isInitialized) cameraProvider.unbindAll()
        paused = true
        super.onPause()
        // Frees the orientation while paused; onResume locks it again.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        // An attempt in progress is dropped, and the screen goes back to the start button.
        resetScanState()
    }

    override fun onResume() {
        super.onResume()
        @Suppress("SourceLockedOrientationActivity")
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        // Rebinds what onPause released; the first bind is done by onCameraProviderReady.
        if (paused) {
            bindCameraUseCases()
            paused = false
        }

        // Scanning has already started once the start button is gone
        if (!ovalResetDone && binding!!.btnStart.visibility == View.GONE) {
            ovalResetDone = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onViewCreated takes the count from VerificationActivity, which onDestroy updates, not
        // from this bundle.
        outState.putInt("failedCount", failedCount)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isAdded guards requireActivity, which throws when the fragment is not attached.
        if (isAdded) (requireActivity() as? VerificationActivity)?.hideSystemBars()
        // A host of any other type starts the count at zero.
        failedCount = (requireActivity() as? VerificationActivity)?.failedCount ?: DEFAULT_FAILED_COUNT
        cameraExecutor = Executors.newSingleThreadExecutor()
        binding!!.btnBack.setOnClickListener { onBackButtonClicked(it) }
        binding!!.btnStart.setOnClickListener { onStartClicked(it) }
        // Posted so it runs after the preview view is attached; onCameraProviderReady reads the
        // rotation of its display.
        binding!!.previewView.post { initCamera() }
    }

    @SuppressLint("RestrictedApi")
    fun initCamera() {
        // Returns early when a camera and an analyzer already exist, so repeated calls do not
        // build a second analyzer.
        if (camera != null && faceAnalyzer != null) return
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The listener runs on the main thread once the provider future completes.
        cameraProviderFuture.addListener(
            { onCameraProviderReady(cameraProviderFuture) },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    fun onCameraProviderReady(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // get() returns at once because the listener runs only after the future completes; a
        // failed future makes it throw.
        cameraProvider = cameraProviderFuture.get()

        // Preview aims at 16:9 at 1280x720, while capture and analysis share a 4:3 selector at
        // 1280x960, so analyzed frames differ in shape from what is shown.
        val previewResolutionSelector = ResolutionSelector.Builder()
            .setAspectRatioStrategy(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY)
            .setResolutionStrategy(ResolutionStrategy(Size(1280, 720), ResolutionStrategy.FALLBACK_RULE_NONE))
            .build()
        // All three use cases take the display's current rotation so their output is oriented the
        // same way.
        val rotation = binding!!.previewView.display.rotation
        imagePreview = Preview.Builder()
            .setResolutionSelector(previewResolutionSelector)
            .setTargetRotation(rotation)
            .build()

        val analysisResolutionSelector = ResolutionSelector.Builder()
            .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
            .setResolutionStrategy(ResolutionStrategy(Size(1280, 960), ResolutionStrategy.FALLBACK_RULE_NONE))
            .build()
        imageCapture = ImageCapture.Builder()
            .setResolutionSelector(analysisResolutionSelector)
            .setTargetRotation(binding!!.previewView.display.rotation)
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .build()

        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so no backlog of
        // stale frames builds up.
        val analysis = ImageAnalysis.Builder()
            .setResolutionSelector(analysisResolutionSelector)
            .setTargetRotation(binding!!.previewView.display.rotation)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        // The analyzer receives this fragment for callbacks, the three models held by
        // FaceModelLoader, the capture use case and the preview view.
        faceAnalyzer = FaceCaptureAnalyzer(
            this,
            FaceModelLoader.faceModel,
            FaceModelLoader.qualityModel,
            FaceModelLoader.scoreModel,
            imageCapture!!,
            binding!!.previewView
        )
        // Frames are analyzed on cameraExecutor, off the main thread.
        analysis.setAnalyzer(cameraExecutor, faceAnalyzer!!)
        imageAnalysis = analysis

        // cameraProvider was assigned above, so this check passes and the use cases are bound
        // right away.
        if (::cameraProvider.isInitialized) {
            cameraProvider.unbindAll()
            bindCameraUseCases()
        }
    }

    /**
     * Goes through the activity's back dispatch, so BackPressCallback asks for confirmation
     * instead of closing.
     */
    fun onBackButtonClicked(v: View) {
        activity?.onBackPressed()
    }

    fun onStartClicked(v: View) {
        // Hiding the start button marks the attempt as started; onResume checks this visibility.
        v.visibility = View.GONE
        binding!!.message.visibility = View.GONE

        ovalResetDone = true

        // A START trace for this page and category, sent through the shared tracing executor.
        val trace = Trace(
            sharedPreferences.getString("key_session_id") ?: "",
            traceCategory,
            TraceEvent.START,
            TraceStatus.SUCCESS,
            TracePage.FACE
        )
        // The shared tracing executor is created on first use
        if (TraceSender.tracingExecutor == null) {
            TraceSender.tracingExecutor = TraceSender().also {
                it.dispatcher = TraceDispatcher(DispatchService(TraceSender.DefaultTraceSinkMode))
            }
        }
        TraceSender.tracingExecutor!!.send(trace)
    }

    fun startOvalAnimation() {
        val overlayView = binding!!.faceOvalOverlayView
        // Drives the overlay's progress from 0 to 1 over 2000 ms, redrawing the oval on each
        // frame.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 2000L
        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Float
            overlayView.progress = progress
            overlayView.invalidate()
            // The analyzer's processing flag is cleared only once the animation reaches its end,
            // 2000 ms after start. Until then it stays set, and the analyzer skips the frames.
            if (progress >= 1f) {
                faceAnalyzer?.let {
                    it.isProcessing = false
                }
            }
        }
        animator.start()
    }

    fun bindCameraUseCases() {
        try {
            // Only a front-facing lens is accepted.
            val cameraSelector =
                CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()

            if (::cameraProvider.isInitialized) {
                // Clears earlier bindings, then binds all three use cases to this fragment's
                // lifecycle, so CameraX starts and stops the camera with it.
                cameraProvider.unbindAll()
                camera = cameraProvider.bindToLifecycle(
                    this, cameraSelector, imagePreview!!, imageAnalysis!!, imageCapture!!
                )
                camera!!.cameraControl
                camera!!.cameraInfo
                // Connects the preview use case to the on-screen view so that frames are
                // displayed.
                imagePreview!!.setSurfaceProvider(binding!!.previewView.surfaceProvider)
            }
        } catch (e: Exception) {
            // CameraX throws IllegalArgumentException when no camera matches the selector, here a
            // front lens, which is reported as camera not available. The hosting activity ends
            // with the error.
            when (e) {
                is IllegalArgumentException -> (requireActivity() as? TalbevoActivity)?.finishWithError(
                    ErrorCode.CAMERA_NOT_AVAILABLE,
                    getString(ErrorCode.CAMERA_NOT_AVAILABLE.description)
                )
                else -> (requireActivity() as? TalbevoActivity)?.finishWithError(
                    ErrorCode.UNEXPECTED_ERROR,
                    e.message
                )
            }
        }
    }

    @SuppressLint("SetTextI18n", "StringFormatInvalid")
    fun observeViewModel() {
        // A match or verify result finishes the activity with RESULT_OK and the result under
        // "data".
        viewModel.matchResult.observe(this) { result ->
            val intent = Intent()
            intent.putExtra("data", result)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
        viewModel.verifyResult.observe(this) { result ->
            val intent = Intent()
            intent.putExtra("data", result)
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
        // Validation status goes to VerificationObserver, which shows errors, counts failures and
        // may end the session.
        viewModel.validateResult.observe(this, VerificationObserver())
        // The results fetched on quitting (face session and account recovery) end the session the
        // same way, with the attempt count deciding the error.
        viewModel.incompleteMatchResult.observe(this) { finishWithSessionStatus(it) }
        viewModel.incompleteVerifyResult.observe(this) { finishWithSessionStatus(it) }
    }

    /**
     * Turns validation status into UI: ERROR leads to tracing and dialogs or to ending the
     * session, DONE finishes with RESULT_OK, and any other state is ignored.
     */
    inner class VerificationObserver : Observer<StepStatus> {
        override fun onChanged(validateResult: StepStatus) {
            handleVerificationState(validateResult)
        }

        private fun handleVerificationState(validateResult: StepStatus) {
            when (validateResult.step) {
                LoadingState.ERROR -> {
                    validateResult.error?.message
                    // ApiErrorHandler gets the error first; only when it returns null does the
                    // code below pick the message or the retry dialog.
                    val errorDescription = ApiErrorHandler(requireContext()).handleError(
                        requireActivity() as TalbevoActivity, validateResult.error!!, false
                    )
                    if (errorDescription == null) {
                        val errMsg = when (val err = validateResult.error) {
                            is ApiException -> {
                                // The server's error text chooses the trace code, and any text
                                // other than the two known ones is traced as UNEXPECTED_ERROR.
                                val code = when (err.errorMessage) {
                                    "FACE_LIVENESS_FAILED" -> TraceStatusCode.FACE_LIVENESS_FAILED
                                    "FACE_NO_MATCH" -> TraceStatusCode.FACE_NO_MATCH
                                    else -> TraceStatusCode.UNEXPECTED_ERROR
                                }
                                // The raw error text is attached only when the code is
                                // UNEXPECTED_ERROR. Example: "FACE_NO_MATCH" gives code
                                // FACE_NO_MATCH and a null detail.
                                val trace = Trace(
                                    sharedPreferences.getString("key_session_id") ?: "", traceCategory,
                                    TraceEvent.COMPLETE, TraceStatus.FAILURE,
                                    TracePage.FACE, code,
                                    when (TraceStatusCode.UNEXPECTED_ERROR) {
                                        code -> (validateResult.error as ApiException).errorMessage
                                        else -> null
                                    }
                                )
                                // The shared tracing executor is created on first use
                                if (TraceSender.tracingExecutor == null) {
                                    TraceSender.tracingExecutor = TraceSender().also {
                                        it.dispatcher = TraceDispatcher(DispatchService(TraceSender.DefaultTraceSinkMode))
                                    }
                                }
                                TraceSender.tracingExecutor!!.send(trace)
                                // Only liveness failure and no-match count as failed attempts; any
                                // other API error picks a string resource for the alert.
                                when (err.errorMessage) {
                                    "FACE_LIVENESS_FAILED",
                                    "FACE_NO_MATCH" -> {
                                        // Example with maxAttempts 3: counts 1 and 2 show the
                                        // retry dialog, and count 3 ends the session through
                                        // handleSessionResult(true).
                                        failedCount++
                                        if (failedCount >= facialRecognitionSpecification.maxAttempts) {
                                            handleSessionResult(true)
                                            return
                                        }
                                        // The dialog cannot be cancelled and fills 90 percent of
                                        // the screen's width and height; only Try again closes it
                                        // and resets the scan.
                                        val dialog = Dialog(requireContext()).apply {
                                            setCancelable(false)
                                            requestWindowFeature(Window.FEATURE_NO_TITLE)
                                            setContentView(R.layout.uq_face_dialog_face_mismatch)
                                            window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(),
                                                             (resources.displayMetrics.heightPixels * 0.9).toInt())
                                            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                            show()
                                        }
                                        dialog.findViewById<Button>(R.id.btnTryAgain).setOnClickListener {
                                            onTryAgainClicked(dialog)
                                        }
                                        // Dismissed here because the return skips the dismiss at
                                        // the end of the ERROR branch.
                                        CustomProgressDialog.DialogHelper.dismiss()
                                        return
                                    }
                                    else -> ApiErrorHandler.getErrorMessageResId(err)
                                }
                            }
                            else -> R.string.uq_error_something_wrong
                        }
                        // A generic alert for other errors; OK resets the scan so the user can
                        // start again.
                        AlertDialog.Builder(requireActivity()).setMessage(errMsg).setCancelable(false)
                            .setPositiveButton(R.string.uq_ok) { dialogInterface, _ ->
                                onMismatchDialogDismissed(dialogInterface)
                            }.show()
                    }
                    CustomProgressDialog.DialogHelper.dismiss()
                }
                // Success finishes with RESULT_OK and no result data.
                LoadingState.DONE -> {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
                else -> {}
            }
        }

        /**
         * Both dialogs lead back to the idle start screen.
         */
        private fun onMismatchDialogDismissed(dialogInterface: DialogInterface) {
            dialogInterface.dismiss()
            resetScanState()
        }

        private fun onTryAgainClicked(dialog: Dialog) {
            dialog.dismiss()
            resetScanState()
        }
    }

    /**
     * Enabled from creation, so every back press shows a yes/no dialog, and Yes ends the session
     * without the max-attempts error.
     */
    class BackPressCallback(
        private val fragment: FacialRecognitionFragment
    ) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            fragment.quitDialog = AlertDialog.Builder(fragment.requireActivity()).setMessage(R.string.uq_error_quit_message)
                .setCancelable(false)
                .setPositiveButton(R.string.uq_yes) { _, _ ->
                    fragment.handleSessionResult(false)
                }.setNegativeButton(R.string.uq_no) { dialogInterface, _ ->
                    dismissDialog(dialogInterface)
                }.create()?.apply {
                    // FLAG_NOT_FOCUSABLE keeps the dialog's window from taking key input focus.
                    window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    show()
                }
        }

        private fun dismissDialog(dialogInterface: DialogInterface) {
            dialogInterface.dismiss()
        }
    }

    /**
     * Ends the session. With no failures it only cancels. Otherwise flows that ask for
     * incomplete-session data fetch it, and finishWithSessionStatus finishes when it arrives.
     * Other flows finish with the max-attempts error when the flag is set, or else cancel.
     */
    fun handleSessionResult(showMaxAttemptsError: Boolean) {
        if (failedCount > DEFAULT_FAILED_COUNT) {
            when (val sd = arguments?.getParcelable<Parcelable>("data")) {
                // The builders keep "return data for an incomplete session" in enrollmentEnabled
                // (account recovery) and hasFlash (face session).
                is FacialRecognitionRequest -> if (sd.enrollmentEnabled) {
                    // The progress dialog shows only when the user quits; after the last failed
                    // attempt none is shown.
                    if (!showMaxAttemptsError) {
                        CustomProgressDialog.DialogHelper.show(
                            childFragmentManager, getString(R.string.uq_fetching_result)
                        )
                    }
                    // Assumes the host is a TalbevoActivity; the request runs on the IO dispatcher
                    // in the view model's scope.
                    val token = (activity as TalbevoActivity).getToken()
                    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.postIncompleteVerify(token, sd.enrollmentIdentifier) }
                } else {
                    if (showMaxAttemptsError) showMaxAttemptsError()
                    else {
                        activity?.setResult(Activity.RESULT_CANCELED)
                        activity?.finish()
                    }
                }
                is FacialRecognitionParams -> if (sd.hasFlash) {
                    if (!showMaxAttemptsError) CustomProgressDialog.DialogHelper.show(
                        childFragmentManager, getString(R.string.uq_fetching_result)
                    )
                    val token = (activity as TalbevoActivity).getToken()
                    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.postIncompleteMatch(token) }
                } else {
                    if (showMaxAttemptsError) showMaxAttemptsError()
                    else {
                        activity?.setResult(Activity.RESULT_CANCELED)
                        activity?.finish()
                    }
                }
                else -> if (showMaxAttemptsError) showMaxAttemptsError()
                else {
                    activity?.setResult(Activity.RESULT_CANCELED)
                    activity?.finish()
                }
            }
        } else {
            // With zero failures, quitting cancels even when the flow asks for incomplete-session
            // data.
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
        }
    }

    fun finishWithSessionStatus(sessionStatusData: String?) {
        // The fetched status, which may be null, is returned under "key_session_status_data".
        Intent().apply {
            putExtra("key_session_status_data", sessionStatusData)
            // The error is FACE_RECOGNITION_TOO_MANY_ATTEMPTS only when attempts ran out, with
            // maxAttempts formatted into its message. Otherwise the exit counts as USER_CANCELLED.
            // Both cases finish with RESULT_CANCELED.
            if (failedCount >= facialRecognitionSpecification.maxAttempts) {
                putExtra("key_error", ErrorCode.FACE_RECOGNITION_TOO_MANY_ATTEMPTS)
                putExtra(
                    "key_error_message",
                    getString(
                        ErrorCode.FACE_RECOGNITION_TOO_MANY_ATTEMPTS.description,
                        facialRecognitionSpecification.maxAttempts
                    )
                )
            } else putExtra("key_error", ErrorCode.USER_CANCELLED)
        }.also {
            activity?.setResult(Activity.RESULT_CANCELED, it)
            activity?.finish()
        }
    }

    /**
     * Finishes the host with the too-many-attempts error, with maxAttempts formatted into its
     * message; the cast assumes a TalbevoActivity host.
     */
    fun showMaxAttemptsError() {
        (requireActivity() as TalbevoActivity).finishWithError(
            ErrorCode.FACE_RECOGNITION_TOO_MANY_ATTEMPTS,
            getString(ErrorCode.FACE_RECOGNITION_TOO_MANY_ATTEMPTS.description, facialRecognitionSpecification.maxAttempts)
        )
    }

    /**
     * Ends an attempt in which no face was found (FaceCaptureAnalyzer, after its no-face warning):
     * the screen goes back to the start button, with the warning kept on screen. It counts as no
     * failed attempt.
     */
    fun failureMessage() {
        // Resets first, because resetScanState hides every overlay message, and then shows the
        // warning.
        resetScanState()
        binding!!.faceMessageFailure.setText(R.string.uq_face_facial_recognition_warning_face_detection)
        binding!!.faceMessageFailure.visibility = View.VISIBLE
    }

    /**
     * Hides the four status messages; the start prompt in message keeps its visibility.
     */
    fun hideOverlays() {
        binding!!.faceMessageIdle.visibility = View.GONE
        binding!!.faceMessageFailure.visibility = View.GONE
        binding!!.faceMessageProcessing.visibility = View.GONE
        binding!!.faceMessageActiveLiveness.visibility = View.GONE
    }

    /**
     * Returns the screen to idle with the start prompt showing and clears each analyzer flag, so
     * the next attempt begins from nothing. It is called on pause, on retry and after a no-face
     * failure.
     */
    fun resetScanState() {
        ovalResetDone = false
        hideOverlays()
        // The oval goes back to IDLE and is redrawn at once.
        binding!!.faceOvalOverlayView.state = FaceOvalOverlayView.OvalState.IDLE
        binding!!.faceOvalOverlayView.invalidate()
        binding!!.btnStart.visibility = View.VISIBLE
        binding!!.message.visibility = View.VISIBLE

        faceAnalyzer?.let {
            it.awaitingFaceTimeout = false
            it.faceDetected = false
            it.isProcessing = false
            it.hasFailed = false
            it.isCapturing = false
            // Restarts the valid-frame count at zero so frames from the previous attempt do not
            // count toward the next.
            it.validFrameCount = 0
            it.timer.cancel()
            // A cancelled java.util.Timer cannot schedule new tasks, so a fresh one replaces it.
            // Each retry also draws a new random liveness move.
            it.timer = Timer()
            it.livenessMovePending = false
            it.livenessStepDone = false
            it.currentLivenessAction = FaceCaptureAnalyzer.LivenessAction.values().random()
        }
    }
}
