/*
 * Lets the user pick a PDF with the system document picker, checks its size, sanitizes it and
 * stores it as a cache file whose path becomes the scan's front image. When the user confirms, it
 * sends a start trace and navigates on with the scan. The view is inflated by hand and wrapped in
 * a binding that exists only between onCreateView and onDestroyView. onViewCreated registers the
 * picker callback, builds the Scan from the navigation arguments and wires the click listeners.
 * When an exception arrived through the arguments, it also shows a non-cancelable error dialog and
 * sends a failure trace.
 */
package io.talbevo.sdk.scanner.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings

import io.talbevo.sdk.ApiErrorHandler
import io.talbevo.sdk.DispatchService
import io.talbevo.sdk.PdfSanitizer
import io.talbevo.sdk.R
import io.talbevo.sdk.ToastHelper
import io.talbevo.sdk.ToolbarBinding
import io.talbevo.sdk.TraceDispatcher
import io.talbevo.sdk.TraceSender
import io.talbevo.sdk.UploadDirections
import io.talbevo.sdk.UploadFragmentArgs
import io.talbevo.sdk.UqScanFragmentUploadBinding
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.scanner.domain.model.Scan

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

internal class UploadFragment : Fragment() {

    /**
     * navArgs reads the fragment arguments lazily, so args is resolved on its first access in
     * onViewCreated, not at construction.
     */
    private val argsLazy = navArgs<UploadFragmentArgs>()
    private val args: UploadFragmentArgs get() = argsLazy.value

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes the view
     * still exists when the code runs.
     */
    private var binding: UqScanFragmentUploadBinding? = null
    /**
     * Assigned in onViewCreated and shared by the picker callback and the click listeners;
     * frontImage holds the cached PDF path, or null when nothing is selected.
     */
    private lateinit var scan: Scan
    private lateinit var pdfLauncher: ActivityResultLauncher<Intent>

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the layout root must be a LinearLayout for the cast below
        // to succeed.
        val view = layoutInflater.inflate(R.layout.uq_scan_fragment_upload, null, false)

        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val btnScan = requireChild<Button>(R.id.btnScan)
        // Looked up only to fail early if the layout lacks this view; the binding does not keep
        // it.
        requireChild<TextView>(R.id.file_type)
        val selectFile = requireChild<Button>(R.id.select_file)
        val selectFileSelected = requireChild<RelativeLayout>(R.id.select_file_selected)
        val selectFileSelectedClose = requireChild<ImageView>(R.id.select_file_selected_close)
        val selectFileSelectedText = requireChild<TextView>(R.id.select_file_selected_text)
        val title = requireChild<TextView>(R.id.title)
        val toolbar = ToolbarBinding.bind(requireChild<View>(R.id.toolbar))
        requireChild<TextView>(R.id.upload_tip)

        // Throws ClassCastException if the layout root is any other view type.
        val root = view as LinearLayout
        binding = UqScanFragmentUploadBinding(
            root,
            btnScan,
            selectFile,
            selectFileSelected,
            selectFileSelectedClose,
            selectFileSelectedText,
            title,
            toolbar
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A cancelled pick or a result without a URI falls through and leaves the current
        // selection unchanged.
        pdfLauncher = registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val uri = result.data?.data
                if (uri != null) {
                    var exceededMaximumFileSize = false
                    // If the provider returns no row, no SIZE column or a null size, the flag
                    // stays false and the file is accepted unchecked.
                    context?.contentResolver?.query(uri, null, null, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val sizeIndex: Int = cursor.getColumnIndex(OpenableColumns.SIZE)
                            if (sizeIndex != -1 && !cursor.isNull(sizeIndex)) {
                                // The limit is 5 × 1024 × 1024 bytes, so a file of 5242880 bytes
                                // passes and one of 5242881 bytes is rejected.
                                val sizeValue = cursor.getLong(sizeIndex)
                                // 5 MB upload limit
                                exceededMaximumFileSize = sizeValue > 5242880
                            }
                        }
                    }
                    if (exceededMaximumFileSize) {
                        // A rejected file keeps the previous frontImage and leaves the selection
                        // views as they were.
                        showMessage(getString(R.string.uq_scan_upload_max_file_size))
                    } else {
                        // Ends up null if any step yields null, such as a missing context, a
                        // stream that cannot be opened or no result from sanitizing.
                        scan.frontImage = run {
                            // Despite its name, this is true only for a document that sets
                            // FLAG_VIRTUAL_DOCUMENT, which has no direct byte stream and must be
                            // opened through a typed descriptor.
                            val isPdfFile: Boolean =
                                DocumentsContract.isDocumentUri(context, uri) && (context?.contentResolver?.query(
                                    uri,
                                    arrayOf(DocumentsContract.Document.COLUMN_FLAGS),
                                    null,
                                    null,
                                    null
                                )?.use { cursor ->
                                    val flags = if (cursor.moveToFirst()) cursor.getInt(0) else 0
                                    // An empty cursor gives flags 0, so the document counts as not
                                    // virtual and is opened directly.
                                    return@use (flags and DocumentsContract.Document.FLAG_VIRTUAL_DOCUMENT) != 0
                                }) == true
                            // A virtual document is read through the first stream type the
                            // provider offers for application/pdf; if it offers none, the stream
                            // is null and frontImage becomes null.
                            val inputStream = if (isPdfFile) {
                                context?.contentResolver?.let { cr ->
                                    cr.getStreamTypes(uri, "application/pdf")?.takeIf { it.isNotEmpty() }?.let { mimeTypes ->
                                        cr.openTypedAssetFileDescriptor(uri, mimeTypes[0], null)
                                    }
                                }
                                    ?.createInputStream()
                            } else {
                                context?.contentResolver?.openInputStream(uri)
                            }
                            // Reads the whole document into memory before sanitizing; the earlier
                            // size check bounds this only when the provider reported a size.
                            inputStream?.use { inputStream ->
                                ByteArrayOutputStream().use { output ->
                                    inputStream.copyTo(output)
                                    output.toByteArray()
                                }
                            }?.let { byteArray -> PdfSanitizer.sanitizePdf(byteArray) }
                                ?.let { sanitizedBytes ->
                                    val file =
                                        File(requireContext().cacheDir, "io.talbevo.sdk").apply {
                                            // The result of mkdirs is ignored; an existing
                                            // directory is fine.
                                            mkdirs()
                                        }
                                    // A random UUID name keeps each pick in its own file, so
                                    // choosing a new PDF never overwrites an earlier copy.
                                    val path = "${file.absolutePath}${File.separator}${UUID.randomUUID()}.pdf"
                                    FileOutputStream(path).use { it.write(sanitizedBytes) }
                                    path
                                }
                        }
                        // Falls back to "File.pdf" when the query returns null, the cursor has no
                        // row, or the DISPLAY_NAME column is missing or null.
                        binding!!.selectFileSelectedText.text = context?.contentResolver?.query(uri, null, null, null, null, null)?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                    .let { displayNameIndex -> if (displayNameIndex != -1 && !cursor.isNull(displayNameIndex)) cursor.getString(displayNameIndex) else "File.pdf" }
                            } else {
                                "File.pdf"
                            }
                        } ?: "File.pdf"
                        // Swaps the picker button for the selected-file row showing the name set
                        // above.
                        binding!!.selectFile.visibility = View.GONE
                        binding!!.selectFileSelected.visibility = View.VISIBLE
                    }
                }
            }
        }

        // region scan model
        val scan = Scan(args.document)
        // The local scan captured by the listeners below and this field refer to the same object,
        // so changes through either are visible to both.
        this.scan = scan

        // When the document type or its description is null, an empty string fills the title's
        // placeholder.
        binding!!.title.text = String.format(
                getString(R.string.uq_scan_upload_page_title),
                args.document.documentType?.description?.let { getString(it) } ?: ""
        )
        // end region

        // region on clicks
        binding!!.selectFile.setOnClickListener {
            // ACTION_OPEN_DOCUMENT with the application/pdf type limits the picker to PDF
            // documents.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                type = "application/pdf"
            }
            pdfLauncher.launch(intent)
        }
        binding!!.selectFileSelectedClose.setOnClickListener {
            // Clearing frontImage makes the next btnScan tap show the no-file message instead of
            // navigating.
            scan.frontImage = null
            binding!!.selectFileSelected.visibility = View.GONE
            binding!!.selectFile.visibility = View.VISIBLE
        }
        // Delegates to the activity's back handling rather than popping the navigation stack
        // directly.
        binding!!.toolbar.backButton.setOnClickListener { requireActivity().onBackPressed() }
        binding!!.btnScan.setOnClickListener {

            // A selection that produced no cached file also leaves frontImage null and lands here.
            if (scan.frontImage == null) {
                val message = getString(R.string.uq_scan_upload_no_file_selected)
                showMessage(message)
            } else {
                // The host must be a ScannerActivity, or the cast throws; its sessionId ties this
                // trace to the current session.
                Trace(
                    (requireActivity() as ScannerActivity).sessionId,
                    TraceCategory.ENROLLMENT,
                    TraceEvent.START,
                    TraceStatus.SUCCESS,
                    TracePage.SCAN,
                    documentType = args.document.documentType
                )
                    .also { sendTrace(it) }

                // Uses the activity's NavController for the container view and passes the same
                // Scan object on to the next destination.
                requireActivity().findNavController(R.id.container).navigate(UploadDirections(scan))
            }
        }
        // end region

        // region on events
        if (args.exception != null) {

            // Any exception argument that is not an ApiException makes this cast throw.
            val e = args.exception as ApiException

            // Only an expired document gets a specific title from ApiErrorHandler; every other
            // error uses the generic failure title.
            val titleResId = if (e.errorMessage == "SCAN_DOCUMENT_EXPIRED") {
                ApiErrorHandler.getErrorMessageResId(e)
            } else {
                R.string.uq_scan_error_failed
            }

            val dialogView = layoutInflater.inflate(R.layout.uq_core_alert_scan, null)
            dialogView.findViewById<TextView>(R.id.title).text = getString(titleResId)
            // Maps known codes to fixed texts, so INVALID_INPUT shows the same text as
            // SCAN_DOCUMENT_NOT_RECOGNIZED; other codes take their text from ApiErrorHandler.
            dialogView.findViewById<TextView>(R.id.description).text = when (e.errorMessage) {
                "SCAN_DOCUMENT_AGE_VERIFICATION_FAILED" -> {
                    // Formats the age-verification text with the document's minimumAge.
                    getString(R.string.uq_scan_error_age_verification, args.document.minimumAge)
                }
                "SCAN_DOCUMENT_NOT_RECOGNIZED", "INVALID_INPUT" -> {
                    getString(R.string.uq_scan_error_upload_document_identify)
                }
                "SCAN_DOCUMENT_EXPIRED" -> {
                    getString(R.string.uq_scan_error_expired)
                }
                else -> getString(ApiErrorHandler.getErrorMessageResId(e))
            }

            val dialog = Dialog(requireActivity(), R.style.uq_dialog_theme)
            dialog.setContentView(dialogView)
            // Back presses and outside taps cannot close the dialog; only the continue button
            // dismisses it.
            dialog.setCancelable(false)
            dialog.window?.apply {
                // A transparent ColorDrawable lets the dialog layout draw its own background
                // shape.
                setBackgroundDrawable(0.toDrawable())
            }

            val btnContinue = dialogView.findViewById<View>(R.id.btnContinue) as Button
            btnContinue.setOnClickListener { dialog.dismiss() }
            btnContinue.text = getString(R.string.uq_scan_event_alert_btn)
            // Runs whenever onViewCreated runs with an exception argument, so a recreated view
            // shows the dialog and sends the trace again.
            dialog.show()

            // Status codes cover only four error strings; for example INVALID_INPUT reports
            // UNEXPECTED_ERROR even though its dialog text matches the not-recognized case.
            Trace(
                    (requireActivity() as ScannerActivity).sessionId,
                    TraceCategory.ENROLLMENT,
                    TraceEvent.COMPLETE,
                    TraceStatus.FAILURE,
                    TracePage.SCAN,
                    when (e.errorMessage) {
                        "SCAN_DOCUMENT_EXPIRED" -> TraceStatusCode.SCAN_DOCUMENT_EXPIRED
                        "SCAN_DOCUMENT_FRONT_BACK_MISMATCH" -> TraceStatusCode.SCAN_DOCUMENT_FRONT_BACK_MISMATCH
                        "SCAN_DOCUMENT_NOT_RECOGNIZED" -> TraceStatusCode.SCAN_DOCUMENT_NOT_RECOGNIZED
                        "SCAN_DOCUMENT_AGE_VERIFICATION_FAILED" -> TraceStatusCode.SCAN_DOCUMENT_AGE_VERIFICATION_FAILED
                        else -> TraceStatusCode.UNEXPECTED_ERROR
                    },
                    documentType = args.document.documentType
            )
            .also { sendTrace(it) }
        }
        // end region
    }

    // region helper functions
    fun showMessage(message: String) {
        // With no attached activity the message is dropped; runOnUiThread lets callers use this
        // from any thread.
        activity?.run {
            runOnUiThread { showToast(message) }
        }
    }

    private fun showToast(message: String) {
        // Needs an attached context, unlike showMessage, which checks for an activity first.
        ToastHelper.makeToast(requireContext(), message, Toast.LENGTH_LONG)
    }

    private fun sendTrace(trace: Trace) {
        // Create the shared tracing executor on first use
        if (TraceSender.tracingExecutor == null) {
            val executor = TraceSender()
            executor.dispatcher = TraceDispatcher(DispatchService(TraceSender.DefaultTraceSinkMode))
            TraceSender.tracingExecutor = executor
        }
        // Every trace from this fragment goes through the one executor stored on TraceSender, so
        // traces from later screens reuse the same instance.
        TraceSender.tracingExecutor!!.send(trace)
    }
    // end region
}
