/*
 * Runs a chip-based identity card read over NFC, uploads the card's data groups and reports the
 * outcome through the activity result. onCreate loads the Document and the three access values
 * (document number, birth date, expiry date) from the intent and may start a timeout timer.
 * onResume routes IsoDep tags to this instance, and onNewIntent reads the chip on an IO coroutine,
 * then hands the data to readIdData for upload. currentDialog and readingTimer are shared by the
 * dialogs, the error view and the lifecycle callbacks. Skipping gives RESULT_FIRST_USER and
 * quitting gives RESULT_CANCELED.
 */
package io.talbevo.sdk.reader.bhr.id.view

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TagLostException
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
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import io.talbevo.sdk.ErrorCode
import io.talbevo.sdk.FieldResultCallback
import io.talbevo.sdk.BhrIdData
import io.talbevo.sdk.MultipartFile
import io.talbevo.sdk.NfcPostDataCoroutine
import io.talbevo.sdk.UqReadBhrIdActivityReaderBinding
import io.talbevo.sdk.PassportReader3
import io.talbevo.sdk.PausableTimer
import io.talbevo.sdk.R
import io.talbevo.sdk.ReaderRepository
import io.talbevo.sdk.ReaderRepositoryAction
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
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException
import java.io.IOException
import kotlin.math.round
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Covers the deprecated platform calls used below, such as the untyped getParcelable and
 * getSerializable, and onBackPressed.
 */
@Suppress("DEPRECATION")
class NFCActivity : TalbevoActivity() {

    /**
     * readIdData reaches the upload call through this action's repository.
     */
    internal lateinit var  postReadId: ReaderRepositoryAction
    /**
     * Gets the full stack trace of read failures that are neither chip-validation failures nor
     * disconnects.
     */
    internal lateinit var  errorLogger: FieldResultCallback
    /**
     * Null when no forced-reading timeout applies or after the timeout has fired. It is paused
     * during a read and resumed by hideErrorView.
     */
    internal var readingTimer: PausableTimer? = null
    /**
     * Last value reported by the chip reader's progress callback.
     */
    internal var progressValue: Int = 0
    /**
     * The one dialog the activity tracks. Each new dialog replaces it, and onBackPressed and
     * onDestroy check it.
     */
    internal var currentDialog: Dialog? = null
    internal lateinit var sharedPreferences: SessionPreferences
    /**
     * Five bars in display order; updateProgressBar indexes into this array.
     */
    internal lateinit var progressBars: Array<ImageView>
    internal lateinit var binding: UqReadBhrIdActivityReaderBinding
    /**
     * Passed to the chip reader as access values. setupHelpView fills them from the intent, with
     * an empty string when a key is absent.
     */
    internal var documentNumber: String = ""
    internal var dateOfBirth: String = ""
    internal var dateOfExpiry: String = ""
    internal lateinit var nfcSettingsLauncher: ActivityResultLauncher<Intent>
    /**
     * Set in onCreate before onResume reads its readingConfiguration.
     */
    internal lateinit var document: Document

    // ActivityResultLauncher callback when coming back from Settings
    private fun onNoOp(result: ActivityResult) { }

    /**
     * Runs on the UI thread when the timer fires. Clearing readingTimer means "try again" only
     * closes the dialog, and no later timeout can fire because nothing restarts the timer. The
     * toolbar's right button is made visible even when forced reading hid a skip button.
     */
    internal fun showTimeoutDialog() {
        readingTimer = null
        binding.toolbar.rightButton.visibility = View.VISIBLE
        currentDialog = AlertDialog.Builder(this)
            .setMessage(R.string.uq_read_bhr_id_force_reading_timeout)
            .setCancelable(false)
            .setPositiveButton(R.string.uq_read_bhr_id_force_reading_timeout_try_again) { dialog, which ->
                onDialogDismissed(dialog, which)
            }
            .setNegativeButton(R.string.uq_read_bhr_id_force_reading_timeout_skip) { dialog, which ->
                onTimeoutSkipClicked(dialog, which)
            }
            .show()
    }

    /**
     * With a tracked dialog showing, back falls through to the default behaviour. Otherwise,
     * including when currentDialog is null, a confirm dialog opens, where "yes" finishes with
     * RESULT_CANCELED and "no" only closes it.
     */
    override fun onBackPressed() {
        if (currentDialog?.isShowing == true) {
            super.onBackPressed()
        } else {
            currentDialog = AlertDialog.Builder(this)
                .setMessage(R.string.uq_error_quit_message)
                .setCancelable(false)
                .setPositiveButton(R.string.uq_yes) { dialog, which -> onCancelClicked(dialog, which) }
                .setNegativeButton(R.string.uq_no) { dialog, which -> onDismissClicked(dialog, which) }
                .show()
        }
    }

    /**
     * The order matters here. The binding must exist before setupHelpView touches it, and document
     * must be set before setupHelpView and the timer check read its configuration.
     */
    override fun onCreate(savedInstanceBundle: Bundle?) {
        super.onCreate(savedInstanceBundle)
        sharedPreferences = TalbevoSDK.appContainer.sharedPreferences
        errorLogger = TalbevoSDK.appContainer.errorLogger
        postReadId = ReaderRepositoryAction(ReaderRepository(TalbevoSDK.appContainer.networkRequestManager))
        nfcSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onNoOp(result)
            }

        // An absent session id is sent as an empty string.
        val sessionId = sharedPreferences.getString("key_session_id").orEmpty()
        Trace(
            sessionId = sessionId,
            category = TraceCategory.ENROLLMENT,
            event = TraceEvent.VIEW,
            status = TraceStatus.SUCCESS,
            page = TracePage.READ,
            documentType = DocumentType.BHR_ID
        ).send()

        binding = UqReadBhrIdActivityReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        progressBars = arrayOf(binding.bar1, binding.bar2, binding.bar3, binding.bar4, binding.bar5)

        // The key_document extra is required, because a missing one makes the non-null cast throw.
        document = intent?.extras?.getParcelable<Document>("key_document") as Document

        setupHelpView()

        // A timer starts only when the timeout is positive and a forced-reading flag is set. For
        // example, 30 with forceReading true gives a 30-second timer, while 0, null or neither
        // flag gives none.
        val timeoutInSeconds: Int? = document.readingConfiguration?.timeoutInSeconds
        val forceReading =
            document.readingConfiguration?.forceReading == true ||
                    document.readingConfiguration?.forceReadingIfSupported == true
        if (timeoutInSeconds != null) {
            if (timeoutInSeconds > 0 && forceReading) {
                // The timer callback may not run on the main thread, so the dialog is built
                // through runOnUiThread.
                readingTimer = PausableTimer(timeoutInSeconds.toLong()) { runOnUiThread { showTimeoutDialog() } }
                readingTimer?.start()
            }
        }
    }

    /**
     * Stopping the timer and dismissing the dialog keeps either from acting on or leaking a
     * destroyed activity window.
     */
    override fun onDestroy() {
        super.onDestroy()
        readingTimer?.stopTimer()
        currentDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only tech-discovered intents are handled. The tag extra is forced non-null, so such an
        // intent without a tag throws.
        if (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action) {
            val tag: Tag? = intent.extras!!.getParcelable<Tag>(NfcAdapter.EXTRA_TAG)!!
            val techList = tag!!.techList
            if (techList.contains("android.nfc.tech.IsoDep")) {
                // All bars are reset to gray so a retry starts from empty progress.
                for (view in progressBars) {
                    view.setImageResource(R.drawable.uq_core_progress_gray)
                }
                // Pausing keeps the timeout from firing mid-read. hideErrorView resumes the timer
                // after a failed read.
                readingTimer?.pause()
                binding.successView.visibility = View.GONE
                binding.errorView.visibility = View.GONE
                binding.progressView.visibility = View.VISIBLE
                // Chip I/O blocks, so the read runs on the IO dispatcher inside the activity's
                // lifecycle scope.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        Trace(
                            sessionId = sharedPreferences.getString("key_session_id")
                                .orEmpty(),
                            category = TraceCategory.ENROLLMENT,
                            event = TraceEvent.START,
                            status = TraceStatus.SUCCESS,
                            page = TracePage.READ,
                            documentType = DocumentType.BHR_ID
                        ).send()
                        // The access values go in the order number, birth date, expiry. The
                        // progress lambda runs on the IO thread, so showProgress posts to the UI
                        // thread.
                        val passportReader3 = PassportReader3.readPassport(
                            tag,
                            arrayOf(
                                this@NFCActivity.documentNumber,
                                this@NFCActivity.dateOfBirth,
                                this@NFCActivity.dateOfExpiry
                            )
                        ) {
                            progressValue = it
                            showProgress(it)
                        }
                        // readIdData catches its own upload errors, so only read failures reach
                        // the catch below.
                        readIdData(this@NFCActivity, passportReader3)
                    } catch (exception: Exception) {
                        // The spinner is hidden first on every failure path.
                        runOnUiThread { NfcReadCoroutine.hideSpinner(this@NFCActivity) }
                        exception.message
                        // A chip validation failure ends the activity through finishWithError and
                        // returns, so neither the error view nor the mismatch dialog appears.
                        if (exception is ChipValidationFailedException) {
                            Trace(
                                sessionId = sharedPreferences.getString("key_session_id").orEmpty(),
                                category = TraceCategory.ENROLLMENT,
                                event = TraceEvent.COMPLETE,
                                status = TraceStatus.FAILURE,
                                page = TracePage.READ,
                                statusCode = TraceStatusCode.READ_CHIP_VALIDATION_FAILED,
                                statusMessage = exception.message,
                                documentType = DocumentType.BHR_ID
                            ).send()
                            finishWithError(ErrorCode.READING_CHIP_VALIDATION_FAILED, null)
                            return@launch
                        } else {
                            // Walks to the root cause and stops when a cause points to itself. For
                            // example, an IOException wrapped in another exception is still
                            // classed as a disconnect.
                            var error: Throwable = exception
                            while (error.cause != null && error.cause != error)
                                error = error.cause!!
                            // Disconnects are only traced, while any other root cause is sent to
                            // errorLogger with the full stack trace.
                            if (error is IOException || error is TagLostException) {
                                Trace(
                                    sessionId = sharedPreferences.getString("key_session_id").orEmpty(),
                                    category = TraceCategory.ENROLLMENT,
                                    event = TraceEvent.COMPLETE,
                                    status = TraceStatus.FAILURE,
                                    page = TracePage.READ,
                                    statusCode = TraceStatusCode.READ_DOCUMENT_DISCONNECTED,
                                    documentType = DocumentType.BHR_ID
                                ).send()
                            } else {
                                errorLogger.onResult(token,
                                    Log.getStackTraceString(exception),
                                    "Passport reader: error while fetching nfc data")
                            }
                        }
                        // This check uses the top-level exception, not the root cause. A BAC
                        // failure shows the data-mismatch dialog, and every other failure,
                        // disconnects included, shows the self-hiding error view.
                        if (exception is BACAuthenticationException) {
                            runOnUiThread { NfcReadCoroutine.showDataMismatchDialog(this@NFCActivity) }
                        } else {
                            runOnUiThread { NfcReadCoroutine.showErrorView(this@NFCActivity) }
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Dispatch is turned off while the activity is not in the foreground, and onResume turns
        // it on again.
        NfcAdapter.getDefaultAdapter(this)?.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()

        // A device with no NFC adapter finishes at once with RESULT_FIRST_USER, the same result as
        // a skip.
        if (NfcAdapter.getDefaultAdapter(applicationContext) != null) {
            when (NfcAdapter.getDefaultAdapter(applicationContext)?.isEnabled) {
                true -> {
                    NfcAdapter.getDefaultAdapter(this)?.let {
                        // SINGLE_TOP makes tag discovery deliver onNewIntent to this instance
                        // instead of starting a new one.
                        val intent = Intent(applicationContext, NFCActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        val pendingIntent: PendingIntent = PendingIntent.getActivity(
                            this,
                            0,
                            intent,
                            if (Build.VERSION.SDK_INT >= 31) {
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                            } else {
                                PendingIntent.FLAG_UPDATE_CURRENT
                            }
                        )
                        // With null intent filters and this tech list, only tags that support
                        // IsoDep are dispatched here.
                        it.enableForegroundDispatch(
                            this,
                            pendingIntent,
                            null,
                            arrayOf(arrayOf("android.nfc.tech.IsoDep"))
                        )
                    }
                }
                else -> {
                    // Skipping is offered only when neither forced-reading flag is set. Otherwise
                    // the negative button becomes "quit".
                    val isSkippable = !(
                            document.readingConfiguration?.forceReading == true ||
                                    document.readingConfiguration?.forceReadingIfSupported == true
                            )
                    // onResume runs again after returning from NFC settings, so any earlier dialog
                    // is closed before a new one replaces it.
                    currentDialog?.dismiss()
                    currentDialog = AlertDialog.Builder(this)
                        .setMessage(R.string.uq_read_bhr_id_error_nfc_disabled)
                        .setPositiveButton(getString(android.R.string.ok)) { dialog, which ->
                            onOpenNfcSettingsClicked(dialog, which)
                        }
                        .setNegativeButton(
                            if (isSkippable) {
                                R.string.uq_read_bhr_id_skip
                            } else {
                                R.string.uq_quit
                            }
                        ) { dialog, which ->
                            onSkipOrQuitClicked(isSkippable, dialog, which)
                        }
                        .setCancelable(false)
                        .create()
                    currentDialog?.show()
                }
            }
        } else {
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        }
    }

    /**
     * Wraps each data group's bytes as a multipart part and uploads them. DG8 is optional and is
     * sent as an empty part when absent. On success the spinner is hidden, the success view is
     * shown and NfcPostDataCoroutine starts. On any exception the error view is shown instead.
     */
    private suspend fun readIdData(activity: NFCActivity, idData: BhrIdData) {
        try {
            val dg8 = idData.dG8File?.let {
                MultipartFile("dg8", "dg8", "*/*", it.bytes)
            } ?: MultipartFile(
                "dg8", "dg8", "*/*", byteArrayOf()
            )

            // The upload runs in the caller's IO context. The UI changes afterwards switch to Main
            // because views may only be touched there.
            activity.postReadId.repository.read(
                token = activity.token,
                dg1 = MultipartFile("dg1", "dg1", "*/*", idData.dG1File.bytes),
                dg2 = MultipartFile("dg2", "dg2", "*/*", idData.dG2File.bytes),
                dg3 = MultipartFile("dg3", "dg3", "*/*", idData.dG3File.bytes),
                dg5 = MultipartFile("dg5", "dg5", "*/*", idData.dG5File.bytes),
                dg6 = MultipartFile("dg6", "dg6", "*/*", idData.dG6File.bytes),
                dg8 = dg8,
                app2DG1 = MultipartFile("app2DG1", "app2DG1", "*/*", idData.app2DG1File.bytes),
                app2DG2 = MultipartFile("app2DG2", "app2DG2", "*/*", idData.app2DG2File.bytes)
            )
            withContext(
                Dispatchers.Main
            ) {
                NfcReadCoroutine.hideSpinner(activity)
                activity.binding.successView.visibility = View.VISIBLE
                NfcPostDataCoroutine(activity).start()
            }
        } catch (exception: Exception) {
            exception.message
            withContext(
                Dispatchers.Main
            ) {
                NfcReadCoroutine.hideSpinner(activity)
                NfcReadCoroutine.showErrorView(activity)
            }
        }
    }

    /**
     * The "data" extra must be a HashMap, or the forced non-null call throws. Its three values
     * feed the chip reader.
     */
    private fun setupHelpView() {
        (this.intent.extras?.getSerializable("data") as? HashMap<*, *>)!!.also {
            documentNumber = it["documentNumber"] as String? ?: ""
            dateOfBirth = it["dateOfBirth"] as String? ?: ""
            dateOfExpiry = it["dateOfExpiry"] as String? ?: ""
        }

        binding.helpLayout.title.apply {
            text = getString(R.string.uq_read_bhr_id_help_page_title)
            isAllCaps = false
        }

        binding.helpLayout.description.apply {
            // Literal "/n" sequences in the string resource become <br> before HTML parsing, so
            // they render as line breaks.
            text = HtmlCompat.fromHtml(
                getString(R.string.uq_read_bhr_id_help_page_description).replace("/n", "<br>"),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            gravity = Gravity.CENTER_HORIZONTAL
        }

        binding.helpLayout.image.setImageResource(R.raw.uq_animation_read_id_nfc)

        val btnSkip = findViewById<TextView>(R.id.btnRight)
        btnSkip.text = getString(R.string.uq_read_bhr_id_skip_nfc)
        btnSkip.setOnClickListener { onSkipClicked(it) }

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { onBackClicked(it) }

        // Forced reading removes the skip button, so the user can only read or quit.
        if (
            document.readingConfiguration?.forceReading == true ||
            document.readingConfiguration?.forceReadingIfSupported == true
        ) {
            btnSkip.visibility = View.GONE
        }
    }

    // click handlers

    private fun onTimeoutSkipClicked(dialog: DialogInterface, which: Int) {
        // Clearing currentDialog first means the skip action runs with no tracked dialog.
        currentDialog = null
        binding.toolbar.rightButton.callOnClick()
    }

    private fun onDialogDismissed(dialog: DialogInterface, which: Int) {
        currentDialog = null
        dialog.dismiss()
    }

    /**
     * The settings result is ignored. The NFC state is checked again in onResume on return.
     */
    private fun onOpenNfcSettingsClicked(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        nfcSettingsLauncher.launch(Intent(Settings.ACTION_NFC_SETTINGS))
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        currentDialog = null
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun onDismissClicked(dialog: DialogInterface, which: Int) {
        currentDialog = null
        dialog.dismiss()
    }

    /**
     * Skip maps to RESULT_FIRST_USER and quit maps to RESULT_CANCELED, and the activity finishes
     * in both cases.
     */
    private fun onSkipOrQuitClicked(
        skip: Boolean,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        if (skip) {
            setResult(Activity.RESULT_FIRST_USER)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    private fun onSkipClicked(v: View) {
        setResult(Activity.RESULT_FIRST_USER)
        finish()
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    /**
     * Safe to call from any thread, because the bar update is posted to the UI thread.
     */
    internal fun showProgress(progress: Int) {
        runOnUiThread { NfcReadCoroutine.updateProgressBar(progress, progressBars) }
    }
}

/**
 * UI helpers that touch views, so callers run them on the main thread through runOnUiThread,
 * withContext(Main) or a main-looper handler.
 */
private class NfcReadCoroutine {

    companion object {

        internal fun updateProgressBar(progress: Int, progressBars: Array<ImageView>) {
            // Divides progress by 1.6, rounds ties to even and caps the result at the bar count.
            // For example, 4 gives 2.5, which rounds to 2, and 100 gives 62.5, which is capped at
            // 5.
            val updateBar = if (round(progress.div(1.6)).toInt() > progressBars.size) progressBars.size else round(progress.div(1.6)).toInt()
            // Bar numbers start at 1, hence the minus one. Only one bar turns green per call, and
            // earlier bars keep the color set by earlier calls.
            progressBars[updateBar.minus(1)].setImageResource(R.drawable.uq_core_progress_green)
        }

        /**
         * After a data mismatch the activity finishes with RESULT_FIRST_USER and an empty intent.
         */
        internal fun onMismatchDismissed(activity: NFCActivity, view: View) {
            activity.currentDialog?.dismiss()
            activity.currentDialog = null
            activity.setResult(Activity.RESULT_FIRST_USER, Intent())
            activity.finish()
        }

        internal fun hideSpinner(activity: NFCActivity) {
            activity.binding.progressView.visibility = View.GONE
        }

        internal fun showDataMismatchDialog(activity: NFCActivity) {
            val view = activity.layoutInflater.inflate(R.layout.uq_core_alert_scan, null)
            view.findViewById<TextView>(R.id.title).apply {
                text = activity.getString(R.string.uq_read_bhr_id_error_data_mismatch_title)
            }
            view.findViewById<TextView>(R.id.description).apply {
                text = activity.getString(R.string.uq_read_bhr_id_error_data_mismatch)
            }
            view.findViewById<Button>(R.id.btnContinue).apply {
                setOnClickListener { onMismatchDismissed(activity, it) }
                text = activity.getString(R.string.uq_ok)
            }
            // The dialog is not cancelable and has a transparent window background so the inflated
            // layout is drawn as-is. It is tracked in currentDialog.
            activity.currentDialog = Dialog(activity, R.style.uq_dialog_theme).apply {
                setContentView(view)
                setCancelable(false)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            activity.currentDialog?.show()
        }

        internal fun showErrorView(activity: NFCActivity) {
            activity.binding.errorView.visibility = View.VISIBLE
            val handler = Handler(Looper.getMainLooper())
            // The error view hides itself 2500 ms later on the main looper.
            handler.postDelayed({ hideErrorView(activity) }, 2500)
        }

        // Hides the error view and resumes the reading timer once nothing else is shown
        internal fun hideErrorView(activity: NFCActivity) {
            activity.binding.errorView.visibility = View.GONE
            // Resuming the timer is skipped while a new read is running. For example, a tag
            // presented within 2.5 s makes progressView visible, so the timer stays paused.
            if (activity.binding.progressView.visibility == View.GONE) {
                if (activity.binding.successView.visibility == View.GONE) activity.readingTimer?.resume()
            }
        }
    }
}

// Hands the trace to the shared sender
private fun Trace.send() {
    TraceSender.getInstance().send(this)
}
