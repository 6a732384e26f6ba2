/*
 * Reads an identity card chip over NFC, uploads three of its data groups to a backend, and reports
 * the outcome through the activity result. onCreate loads the document and help page, and starts a
 * timeout timer when reading is forced. onResume either finishes, asks the user to enable NFC, or
 * routes IsoDep tags to this instance. onNewIntent pauses the timer, reads the chip on the IO
 * dispatcher while lighting five progress bars, then calls readAndPost. Failures go to
 * handleReadError or to readAndPost's own catch, which trace and then finish or show a dialog or
 * error view. activeDialog tracks whichever dialog is on screen, so that back presses and
 * onDestroy can deal with it.
 */
package io.talbevo.sdk.reader.sau.id.view

import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.lifecycle.lifecycleScope
import io.talbevo.sdk.ApiErrorHandler
import io.talbevo.sdk.ErrorCode
import io.talbevo.sdk.ErrorLogger
import io.talbevo.sdk.SauIdData
import io.talbevo.sdk.MultipartFile
import io.talbevo.sdk.NfcChipReader2
import io.talbevo.sdk.NfcSauPostDataCoroutine
import io.talbevo.sdk.PausableTimer
import io.talbevo.sdk.R
import io.talbevo.sdk.ReaderBinding
import io.talbevo.sdk.ReaderRepositoryUseCase
import io.talbevo.sdk.SauReadRemoteDataSource
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.TraceSender
import io.talbevo.sdk.TalbevoActivity
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException
import java.io.IOException
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class NFCActivity : TalbevoActivity() {

    /* ------------------- Fields ------------------- */
    internal lateinit var binding: ReaderBinding
    private lateinit var nfcSettingsLauncher: ActivityResultLauncher<Intent>
    private lateinit var document: Document
    private var activeDialog: Dialog? = null
    /**
     * Last step count reported by the chip reader; it is written from the IO coroutine, not the
     * main thread.
     */
    internal var progress = 0
    /**
     * Stays null unless reading is forced with a positive timeout, and is set back to null once
     * the timeout dialog appears, so later pause, resume and stop calls do nothing.
     */
    private var timer: PausableTimer? = null

    private lateinit var postReadId: ReaderRepositoryUseCase

    private lateinit var errorLogger: ErrorLogger
    private lateinit var sharedPreferences: SessionPreferences

    private lateinit var progressBars: Array<ImageView>
    /**
     * Filled by showHelpPage from the "data" extra and passed to readChip; it is an empty string
     * when that map has no documentNumber.
     */
    private var documentNumber: String = ""

    /* ---------------- Lifecycle ---------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = TalbevoSDK.appContainer.sessionPreferences
        errorLogger = TalbevoSDK.appContainer.errorTracking
        postReadId = ReaderRepositoryUseCase(
            SauReadRemoteDataSource(TalbevoSDK.appContainer.networkRequestManager)
        )
        // The result is ignored because onResume runs again on return from the settings screen and
        // re-checks whether NFC is enabled.
        nfcSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // nothing to do
            }
        Trace(
            sessionId = sharedPreferences.getString("key_session_id") ?: "",
            category = TraceCategory.ENROLLMENT,
            event = TraceEvent.VIEW,
            status = TraceStatus.SUCCESS,
            page = TracePage.READ,
            documentType = DocumentType.SAU_ID
        ).apply {
            TraceSender.getInstance().send(this)
        }
        val content = layoutInflater
            .inflate(R.layout.uq_read_sau_id_activity_reader, null, false)
        binding = ReaderBinding.bind(content)
        setContentView(content)

        progressBars = arrayOf(
            binding.bar1,
            binding.bar2,
            binding.bar3,
            binding.bar4,
            binding.bar5
        )

        // The "key_document" extra is required; a missing extra fails the cast and stops onCreate.
        document = intent?.extras?.getParcelable<Document>("key_document") as Document

        // Must run after document is assigned, because it reads readingConfiguration to hide the
        // skip button.
        showHelpPage()

        val time = document.readingConfiguration?.timeoutInSeconds
        val forceReading = document.readingConfiguration
            ?.run { forceReading || forceReadingIfSupported }
            ?: false

        // For example, timeoutInSeconds 30 with forceReading true starts a timer built with 30L; a
        // null or zero timeout, or unforced reading, starts none.
        if (time != null && time > 0 && forceReading) {
            // runOnUiThread keeps the dialog work on the main thread whichever thread the timer
            // calls back on.
            timer = PausableTimer(time.toLong()) { runOnUiThread { showTimeoutDialog() } }
            timer?.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the timer here keeps it from trying to show a dialog after the activity is
        // gone.
        timer?.stopTimer()
        activeDialog?.let { if (it.isShowing) it.dismiss() }
    }

    /* ------------- NFC Handling ------------- */

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (NfcAdapter.ACTION_TECH_DISCOVERED != intent.action) return

        // A tech-discovered intent is expected to carry the tag extra; both non-null assertions
        // rely on that.
        val tag = intent.extras!!.getParcelable<Tag>(NfcAdapter.EXTRA_TAG)!!
        val techList = tag.techList
        // Tags without IsoDep are ignored, and the screen and timer stay as they are.
        if (IsoDep::class.java.name !in techList) return

        // Every new tap resets all bars to gray so that green bars from an earlier attempt don't
        // carry over.
        progressBars.forEach { it.setImageResource(R.drawable.uq_core_progress_gray) }
        // The timer is paused so the timeout can't fire mid-read; hideErrorView resumes it only
        // once the progress and success views are both hidden.
        timer?.pause()
        binding.successView.visibility = View.GONE
        binding.errorView.visibility = View.GONE
        binding.progressView.visibility = View.VISIBLE

        // readChip runs off the main thread, so every UI change in this path goes through
        // runOnUiThread or withContext(Dispatchers.Main).
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                Trace(
                    sessionId = sharedPreferences.getString("key_session_id") ?: "",
                    category = TraceCategory.ENROLLMENT,
                    event = TraceEvent.START,
                    status = TraceStatus.SUCCESS,
                    page = TracePage.READ,
                    documentType = DocumentType.SAU_ID
                ).apply {
                    TraceSender.getInstance().send(this)
                }
                val idData = NfcChipReader2.readChip(tag, documentNumber) {
                    progress = it
                    updateProgress(it)
                }

                // Suspend until read + post completes
                readAndPost(idData)
            } catch (ex: Exception) {
                // readAndPost catches its own failures, so this branch mostly sees failures from
                // readChip; it still runs on the IO thread.
                handleReadError(ex)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Foreground dispatch is re-enabled in onResume, so tags are only routed here while the
        // activity is in front.
        NfcAdapter.getDefaultAdapter(this)?.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()

        when
        {
            // A device with no NFC adapter ends with RESULT_FIRST_USER, the same code a skip
            // produces.
            NfcAdapter.getDefaultAdapter(applicationContext) == null ->
            {
                setResult(RESULT_FIRST_USER)
                finish()
            }

            NfcAdapter.getDefaultAdapter(applicationContext)?.isEnabled != true ->
            {
                // Elvis binds tighter than ==, so this reads as (forced ?: false) == false;
                // forceReading true gives optional false, a Quit button and RESULT_CANCELED.
                val optional = document.readingConfiguration
                    ?.run { forceReading || forceReadingIfSupported }
                    ?: false == false

                val dialog = AlertDialog.Builder(this)
                    .setMessage(R.string.uq_read_sau_id_error_nfc_disabled)
                    .setPositiveButton(getString(android.R.string.ok)) { dialogInterface, _ ->
                        openNfcSettings(dialogInterface)
                    }
                    .setNegativeButton(
                        if (optional) R.string.uq_read_sau_id_skip else R.string.uq_quit
                    ) { dialogInterface, _ ->
                        onNfcDisabledDismiss(dialogInterface, optional)
                    }
                    .setCancelable(false)

                // onResume can run again while an earlier prompt is still open, for example on
                // return from settings, so the old one is dismissed before a new one is tracked.
                activeDialog?.dismiss()
                activeDialog = dialog.create()
                activeDialog?.show()
            }

            else ->
            {
                NfcAdapter.getDefaultAdapter(this)?.let { adapter ->
                    val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        // Android 12 and later require an explicit mutability flag, and a mutable
                        // intent lets the system add the tag extras.
                        PendingIntent.FLAG_MUTABLE else 0
                    val intent = Intent(applicationContext, NFCActivity::class.java)
                        .apply {
                            // SINGLE_TOP delivers the tag to this running instance through
                            // onNewIntent instead of starting a new activity.
                            this.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        }
                    // With null filters and a tech list holding only IsoDep, dispatch matches tags
                    // that offer IsoDep.
                    adapter.enableForegroundDispatch(
                        this,
                        PendingIntent.getActivity(
                            this, 0, intent,
                            flags or PendingIntent.FLAG_UPDATE_CURRENT
                        ),
                        null,
                        arrayOf(arrayOf(IsoDep::class.java.name))
                    )
                }
            }
        }
    }

    private suspend fun readAndPost(idData: SauIdData) {
        try {
            // DG13 may be absent and is then sent as an empty file; DG11 and DG18 are read without
            // a null fallback.
            val dg13Bytes = idData.dg13File?.encoded ?: byteArrayOf()

            // execute takes the continuation directly; its return value either finishes the call
            // at once or suspends until it resumes the continuation, and an error it resumes with
            // is thrown here into the catch below. The success value is discarded.
            suspendCoroutineUninterceptedOrReturn { continuation -> postReadId.repository.execute(
                getToken(),
                MultipartFile(
                    fieldName = "dg11",
                    fileName = "dg11",
                    contentType = "*/*",
                    file = idData.dg11File.encoded
                ),
                MultipartFile(
                    fieldName = "dg13",
                    fileName = "dg13",
                    contentType = "*/*",
                    file = dg13Bytes
                ),
                MultipartFile(
                    fieldName = "dg18",
                    fileName = "dg18",
                    contentType = "*/*",
                    file = idData.dg18File.encoded
                ),
                continuation
            ) }

            // Success path
            withContext(Dispatchers.Main) { NfcSauPostDataCoroutine(this@NFCActivity).postData() }

        } catch (e: Exception) {
            e.message
            withContext(Dispatchers.Main) {
                // The bars are reset and both progress and error views hidden, so the screen
                // returns to its idle state before the error is shown.
                progressBars.forEach { it.setImageResource(R.drawable.uq_core_progress_gray) }
                hideProgressView()
                hideErrorView()
                ApiErrorHandler(applicationContext).handleError(this@NFCActivity, e, true)
                // An API error is traced; a failed validation ends the reading with
                // READING_INVALID_DOCUMENT.
                if (e is ApiException) {
                    // Only an exact match on this message ends the activity; any other
                    // ApiException is traced as UNEXPECTED_ERROR and the screen stays open for
                    // another tap.
                    val invalid = e.errorMessage == "READ_DOCUMENT_VALIDATION_FAILED"
                    // The positional arguments are session id, category, event, status, page,
                    // status code, a null status message and document type.
                    TraceSender.getInstance().send(Trace(sharedPreferences.getString("key_session_id") ?: "", TraceCategory.ENROLLMENT, TraceEvent.COMPLETE, TraceStatus.FAILURE, TracePage.READ, if (invalid) TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED else TraceStatusCode.UNEXPECTED_ERROR, null, DocumentType.SAU_ID))
                    if (invalid) finishWithError(ErrorCode.READING_INVALID_DOCUMENT, null)
                }
            }
        }
    }
    /* ------------- UI Interactions ------------- */

    private fun onSkipClicked(view: View) {
        // Skipping returns RESULT_FIRST_USER, the same code used for a missing NFC adapter and for
        // the data mismatch dialog.
        setResult(RESULT_FIRST_USER)
        finish()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun onTimeoutSkipClicked() {
        activeDialog = null
        // Simulates a tap on the toolbar's right button, which showTimeoutDialog has just made
        // visible.
        binding.toolbar.rightButton.callOnClick()
    }

    private fun dismissDialog(dialog: DialogInterface) {
        activeDialog = null
        dialog.dismiss()
    }


    /**
     * The same dismissal yields RESULT_FIRST_USER when reading is optional and RESULT_CANCELED
     * when it is forced.
     */
    private fun onNfcDisabledDismiss(dialog: DialogInterface, skippable: Boolean) {
        dialog.dismiss()
        if (skippable) {
            setResult(RESULT_FIRST_USER)
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    private fun onQuitConfirmed() {
        activeDialog = null
        setResult(RESULT_CANCELED)
        finish()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // When the tracked dialog is showing, default back handling runs instead of a second quit
        // prompt opening on top of it.
        activeDialog?.let { dialog ->
            if (dialog.isShowing) {
                super.onBackPressed()
                return
            }
        }

        // Yes ends with RESULT_CANCELED through onQuitConfirmed, while No only clears activeDialog
        // and closes the prompt.
        activeDialog = AlertDialog.Builder(this)
            .setMessage(R.string.uq_error_quit_message)
            .setCancelable(false)
            .setPositiveButton(R.string.uq_yes) { _, _ ->
                onQuitConfirmed()
            }
            .setNegativeButton(R.string.uq_no) { dialog, _ ->
                dismissDialog(dialog)
            }
            .show()
    }

    /* ------------- Helpers & updates ------------- */

    private fun openNfcSettings(dialog: DialogInterface) {
        dialog.dismiss()
        nfcSettingsLauncher.launch(Intent(Settings.ACTION_NFC_SETTINGS))
    }

    fun updateProgress(progress: Int) {
        runOnUiThread {
            updateProgressBar(progress)
        }
    }

    private fun updateProgressBar(progress: Int) {
        // One bar turns green per call and earlier bars keep their state; progress 3 lights index
        // 2, and progress 7 is capped to 5 and lights index 4. The code needs progress of at least
        // 1.
        val count = progress.coerceAtMost(progressBars.size)
        progressBars[count - 1].setImageResource(R.drawable.uq_core_progress_green)
    }

    private fun showHelpPage() {
        val data = intent.extras?.getSerializable("data") as? HashMap<*, *>
        // The "data" extra must be present; documentNumber falls back to an empty string only when
        // the key is missing inside it.
        documentNumber = data!!["documentNumber"] as String? ?: ""

        binding.helpLayout.title.apply {
            text = getString(R.string.uq_read_sau_id_help_page_title)
            isAllCaps = false
        }

        binding.helpLayout.description.apply {
            text = HtmlCompat.fromHtml(
                getString(R.string.uq_read_sau_id_help_page_description)
                    .replace("/n", "<br>"),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            gravity = Gravity.CENTER_HORIZONTAL
        }

        binding.helpLayout.image.setImageResource(R.raw.uq_animation_read_id_nfc)

        val skipButton = findViewById<TextView>(R.id.btnRight).apply {
            text = getString(R.string.uq_read_sau_id_skip_nfc)
            setOnClickListener { onSkipClicked(it) }
        }

        findViewById<ImageButton>(R.id.btnBack)
            .setOnClickListener { onBackClicked(it) }

        // Forced reading hides the skip button, so the only way out is back, quit, or the timeout
        // dialog.
        document.readingConfiguration?.let { config ->
            if (config.forceReading || config.forceReadingIfSupported) {
                skipButton.visibility = View.GONE
            }
        }
    }

    private fun handleReadError(ex: Exception) {
        // This runs on the IO coroutine, so the view change is posted to the UI thread.
        runOnUiThread { hideProgressView() }
        ex.message

        // A chip validation failure is traced with its message and ends the activity at once,
        // skipping the cause walk and the error view.
        val chipValidationFailed = ex is ChipValidationFailedException

        if (chipValidationFailed) {
            Trace(
                sessionId = sharedPreferences.getString("key_session_id") ?: "",
                category = TraceCategory.ENROLLMENT,
                event = TraceEvent.COMPLETE,
                status = TraceStatus.FAILURE,
                page = TracePage.READ,
                statusCode = TraceStatusCode.READ_CHIP_VALIDATION_FAILED,
                statusMessage = ex.message,
                documentType = DocumentType.SAU_ID
            ).apply {
                TraceSender.getInstance().send(this)
            }
            finishWithError(ErrorCode.READING_CHIP_VALIDATION_FAILED, null)
            return
        }

        var rootCause: Throwable = ex
        // Walks the cause chain to its end and stops on a self-cause; a RuntimeException wrapping
        // an IOException gives the IOException.
        while (rootCause.cause != null && rootCause.cause != rootCause) rootCause = rootCause.cause!!

        // A lost connection is traced as READ_DOCUMENT_DISCONNECTED without a message; any other
        // failure goes to the error logger with its stack trace and is not traced.
        val ioOrTagLost = rootCause is IOException || rootCause is TagLostException
        if (ioOrTagLost) {
            Trace(
                sessionId = sharedPreferences.getString("key_session_id") ?: "",
                category = TraceCategory.ENROLLMENT,
                event = TraceEvent.COMPLETE,
                status = TraceStatus.FAILURE,
                page = TracePage.READ,
                statusCode = TraceStatusCode.READ_DOCUMENT_DISCONNECTED,
                statusMessage = null,
                documentType = DocumentType.SAU_ID
            ).apply {
                TraceSender.getInstance().send(this)
            }
        } else {
            errorLogger.onResult(
                token = getToken(),
                stacktrace = Log.getStackTraceString(ex),
                message = "SAU ID reader: error while fetching nfc data"
            )
        }

         if (ex is BACAuthenticationException) {
             // A failed BAC shows the data mismatch dialog
            runOnUiThread { showDataMismatchDialog() }
        } else runOnUiThread {
            showErrorView()
        }
    }

    private fun showDataMismatchDialog() {
        val view = layoutInflater.inflate(R.layout.uq_core_alert_scan, null)
        view.findViewById<TextView>(R.id.title).text =
            getString(R.string.uq_read_sau_id_error_data_mismatch_title)
        view.findViewById<TextView>(R.id.description).text =
            getString(R.string.uq_read_sau_id_error_data_mismatch)
        val button = view.findViewById<Button>(R.id.btnContinue)
        button.setOnClickListener {
            activeDialog?.dismiss()
            activeDialog = null
            // This ends with RESULT_FIRST_USER, the same code as skip, carrying an empty Intent.
            setResult(RESULT_FIRST_USER, Intent())
            finish()
        }
        button.text = getString(R.string.uq_ok)
        val dialog = Dialog(this, R.style.uq_dialog_theme)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        activeDialog = dialog
        dialog.show()
    }

    private fun showErrorView() {
        binding.errorView.visibility = View.VISIBLE
        // The error view hides itself after 2500 ms, and hideErrorView may resume the timer at
        // that point.
        Handler(Looper.getMainLooper())
            .postDelayed({ hideErrorView() }, 2_500)
    }

    private fun hideErrorView() {
        binding.errorView.visibility = View.GONE
        // Resume the timer only when no reading is in progress or finished
        if (binding.progressView.visibility == View.GONE &&
            binding.successView.visibility == View.GONE
        ) {
            // After a read error, handleReadError has already hidden the progress view and the
            // success view is gone, so the countdown resumes 2500 ms after the error view appears.
            timer?.resume()
        }
    }

    private fun hideProgressView() {
        binding.progressView.visibility = View.GONE
    }

    fun showTimeoutDialog() {
        // The timeout fires once per timer; clearing it means no second timeout dialog and makes
        // later pause, resume and stop calls do nothing.
        timer = null
        binding.toolbar.run {
            // Showing the right button keeps an exit reachable after the user picks "try again".
            rightButton.visibility = View.VISIBLE
        }

        activeDialog = AlertDialog.Builder(this)
            .setMessage(R.string.uq_read_sau_id_force_reading_timeout)
            .setCancelable(false)
            .setPositiveButton(
                R.string.uq_read_sau_id_force_reading_timeout_try_again
            ) { dialog, _ ->
                dismissDialog(dialog)
            }
            .setNegativeButton(
                R.string.uq_read_sau_id_force_reading_timeout_skip
            ) { _, _ ->
                onTimeoutSkipClicked()
            }
            .show()
    }

}
