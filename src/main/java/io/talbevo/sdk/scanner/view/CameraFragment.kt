/*
 * Runs a document-capture screen on CameraX. Once the process camera provider is ready, it binds
 * preview, still capture and frame analysis to the view's lifecycle, and a DocumentScanner built
 * from the navigation arguments and the preloaded detectors analyses the frames on one background
 * thread. The scanner and this screen share the Scan made in onCreate and the lensFacing field:
 * showReview asks the user about a capture and routes the answer back to the scanner, exitFragment
 * stops analysis after a side, and onSideChanged restarts it with the same scanner. An upload
 * error passed back in the arguments is shown in a dialog once the view exists.
 */
package io.talbevo.sdk.scanner.view

import android.app.AlertDialog
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import io.talbevo.sdk.ApiErrorHandler
import io.talbevo.sdk.CameraFacing
import io.talbevo.sdk.DocumentScanner
import io.talbevo.sdk.R
import io.talbevo.sdk.ScanArguments
import io.talbevo.sdk.ScannerExecutorHelper
import io.talbevo.sdk.UqScanFragmentCameraBinding
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.scanner.domain.model.Scan
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The camera screen: binds the back camera's preview, capture and analysis to this screen's view
 * lifecycle, with a DocumentScanner as the analyzer. The front side is scanned first; the scanner
 * calls back here to review a capture, switch to the back side and leave.
 */
class CameraFragment : Fragment() {

    private val args: ScanArguments by navArgs()
    private lateinit var scan: Scan

    var binding: UqScanFragmentCameraBinding? = null
    /**
     * Which document side is being scanned. showReview and onSideChanged read it, so the
     * side-specific callbacks and the guide text follow whatever it holds when they run.
     */
    var lensFacing: CameraFacing = CameraFacing.FRONT
    lateinit var cameraExecutor: ExecutorService
    lateinit var outputDirectory: File

    /**
     * Kept so that later calls can detach the analyzer (exitFragment, onDestroyView) and attach
     * the same scanner again (onSideChanged).
     */
    private var scanner: DocumentScanner? = null
    private var imageAnalysis: ImageAnalysis? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A flag missing from the arguments counts as false.
        scan = Scan(
            args.document,
            allowNonPhysicalDocuments = args.allowNonPhysicalDocuments ?: false,
            disableTamperingRejection = args.disableTamperingRejection ?: false
        )
        (requireActivity() as ScannerActivity).hideSystemUi()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UqScanFragmentCameraBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captures are kept in the SDK's cache folder, which OutputFragment empties.
        outputDirectory = File(requireContext().cacheDir, "io.talbevo.sdk").apply { mkdirs() }
        // One thread, so frames reach the scanner one at a time and off the main thread. It is
        // shut down in onDestroyView, and a new one is made each time the view is created again.
        cameraExecutor = Executors.newSingleThreadExecutor()
        binding!!.overlayLayout.guideText.text = getString(lensFacing.labelRes)

        args.error?.let { showError(it) }

        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        providerFuture.addListener({
            // The provider may become ready after the view is gone. binding is null then, and
            // nothing is bound to a dead view.
            if (binding != null) {
                bindCamera(providerFuture.get())
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The analyzer is detached before the executor shuts down, so no frame is handed to a
        // stopped executor. binding is cleared last, so late callbacks see no view.
        imageAnalysis?.clearAnalyzer()
        cameraExecutor.shutdown()
        binding = null
    }

    private fun bindCamera(provider: ProcessCameraProvider) {
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding!!.viewFinder.surfaceProvider)
        val imageCapture = ImageCapture.Builder().build()
        // KEEP_ONLY_LATEST drops frames that arrive while the scanner is busy, so it always gets
        // the newest one. Frames come as RGBA_8888.
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_RGBA_8888)
            .build()
        // The models are loaded before the scanner leads here (ScannerActivity waits for DONE).
        val documentScanner = DocumentScanner(
            args,
            this,
            ScannerExecutorHelper.csDetector!!,
            ScannerExecutorHelper.scDetector!!,
            ScannerExecutorHelper.bdDetector!!,
            ScannerExecutorHelper.fdDetector!!,
            ScannerExecutorHelper.gdDetector!!,
            ScannerExecutorHelper.clsDetector!!,
            ScannerExecutorHelper.mrzClsDetector!!,
            ScannerExecutorHelper.ptdDetector!!,
            ScannerExecutorHelper.scnClsDetector!!,
            ScannerExecutorHelper.pdDetector!!,
            imageCapture,
            binding!!.viewFinder
        )
        scanner = documentScanner
        imageAnalysis = analysis
        analysis.setAnalyzer(cameraExecutor, documentScanner)
        // Clears any use cases bound earlier to the process-wide provider. The three new ones are
        // then tied to the view's lifecycle and stop when the view is destroyed.
        provider.unbindAll()
        provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture, analysis)
    }

    /**
     * This is the same Scan object whose frontImage or backImage the retry button in showReview
     * clears.
     */
    internal fun scanArguments(): Scan = scan

    /**
     * Shows a capture for approval: continue takes the side as done, retry scans it again.
     */
    fun showReview(image: ByteArray) {
        // Returns quietly when the fragment is no longer attached.
        val context = context ?: return
        val preview = ImageView(context).apply {
            setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.size))
            adjustViewBounds = true
        }
        // The dialog is not cancelable, so it only closes through continue or retry.
        AlertDialog.Builder(context)
            .setView(preview)
            .setCancelable(false)
            .setPositiveButton(R.string.uq_button_title_continue) { _, _ ->
                if (lensFacing == CameraFacing.FRONT) scanner?.onFrontSideProcessed() else scanner?.onBackSideProcessed()
            }
            .setNegativeButton(R.string.uq_retry) { _, _ ->
                if (lensFacing == CameraFacing.FRONT) scan.frontImage = null else scan.backImage = null
                // Only the current side's image is cleared before the scanner's UI is reset for
                // another try at that side.
                scanner?.resetScanUi()
            }
            .show()
    }

    /**
     * A side is done: the guide is hidden and frames are no longer analysed until the next side.
     */
    fun exitFragment() {
        imageAnalysis?.clearAnalyzer()
        binding?.overlayLayout?.root?.visibility = View.GONE
    }

    /**
     * The back side is next: the guide names it and analysis starts again.
     */
    fun onSideChanged() {
        val binding = binding ?: return
        binding.overlayLayout.root.visibility = View.VISIBLE
        // The label comes from lensFacing, so lensFacing must already name the new side when this
        // is called.
        binding.overlayLayout.guideText.text = getString(lensFacing.labelRes)
        // Attaches again the scanner kept by bindCamera. Before bindCamera has run there is none,
        // and analysis stays off.
        scanner?.let { imageAnalysis?.setAnalyzer(cameraExecutor, it) }
    }

    /**
     * The upload of the last scan failed (OutputFragment came back here with its error).
     */
    private fun showError(error: Throwable) {
        // A non-null errorMessage can only come from an ApiException, so the cast in the else
        // branch cannot fail. For example, INVALID_INPUT shows the not-recognized text, and an age
        // failure fills in the document's minimumAge.
        val message = when ((error as? ApiException)?.errorMessage) {
            "SCAN_DOCUMENT_NOT_RECOGNIZED", "INVALID_INPUT" -> getString(R.string.uq_error_scan_document_not_recognized)
            "SCAN_DOCUMENT_EXPIRED" -> getString(R.string.uq_scan_error_expired)
            "SCAN_DOCUMENT_FRONT_BACK_MISMATCH" -> getString(R.string.uq_error_scan_document_front_back_mismatch)
            "SCAN_DOCUMENT_AGE_VERIFICATION_FAILED" -> getString(R.string.uq_scan_error_age_verification, scan.document.minimumAge)
            // Used for any error that is not an ApiException, and for one without an errorMessage.
            null -> getString(R.string.uq_scan_error_failed)
            else -> getString(ApiErrorHandler.getErrorMessageResId(error as ApiException))
        }
        // The button has no listener, so tapping it only closes the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.uq_scan_event_alert_btn, null)
            .show()
    }
}
