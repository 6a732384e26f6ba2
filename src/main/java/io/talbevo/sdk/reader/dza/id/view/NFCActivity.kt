/*
 * Runs one chip reading of an Algerian ID card, from the tap to the upload, and ends the activity
 * with a result code for its caller. onCreate reads the document and the scanned number and dates
 * from the intent, builds the help page and may start a timeout timer. onResume lets NFC tags
 * reach onNewIntent, or reports that NFC is missing or switched off. A tap starts readNfcData on
 * an IO coroutine, which passes the scanned values to the chip reader, lights the bars as steps
 * arrive and then suspends in postData until the upload answers. The dialog and timer fields are
 * shared by these paths, and every dialog is tracked through the one dialog field.
 */
package io.talbevo.sdk.reader.dza.id.view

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
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import io.talbevo.sdk.ApiErrorHandler
import io.talbevo.sdk.DzaReadApi
import io.talbevo.sdk.ErrorCode
import io.talbevo.sdk.ErrorLogger
import io.talbevo.sdk.IdData
import io.talbevo.sdk.MultipartFile
import io.talbevo.sdk.NfcActivityBinding
import io.talbevo.sdk.NfcDzaPostDataDone
import io.talbevo.sdk.NfcPassportReader
import io.talbevo.sdk.PausableTimer
import io.talbevo.sdk.R
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.TalbevoActivity
import io.talbevo.sdk.TraceSender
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
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads the Algerian ID card's chip (BAC, active authentication, DG1, DG2, DG11, DG12, SOD) through
 * foreground NFC dispatch and posts its files to api/v2/read/dza/id. Result 1 means skipped or no
 * NFC hardware, RESULT_CANCELED that the user quit.
 */
class NFCActivity : TalbevoActivity() {

    companion object {
        /**
         * Starting value of progressValue, before the chip reader has reported any step.
         */
        const val DEFAULT_FLAG = 0
    }

    /** The last step the chip reader reported; the upload adds one. */
    internal var progressValue = DEFAULT_FLAG

    /**
     * Assigned in onCreate before any other method reads it; reading it earlier throws because it
     * is lateinit.
     */
    internal lateinit var binding: NfcActivityBinding

    /**
     * The five bar views, ordered bar1 to bar5, which highlightProgressBar indexes from 0.
     */
    internal lateinit var progressBars: Array<ImageView>

    /**
     * Used only by trace, to look up the session id.
     */
    internal lateinit var sharedPreferences: SessionPreferences

    private lateinit var dzaReadApi: DzaReadApi

    private lateinit var errorLogger: ErrorLogger

    /**
     * Taken from the "key_document" extra; its readingConfiguration decides whether reading is
     * forced, the timeout, and whether skipping is offered.
     */
    private lateinit var document: Document

    /**
     * Registered in onCreate because an activity result launcher has to be registered before the
     * activity is started.
     */
    private lateinit var nfcSettingsLauncher: ActivityResultLauncher<Intent>

    /**
     * The dialog on screen, if any. onBackPressed checks it, onResume replaces it and onDestroy
     * dismisses it, so each new dialog is stored here.
     */
    private var dialog: Dialog? = null

    /**
     * Null when there is no timeout, and again once the timeout has fired.
     */
    private var timer: PausableTimer? = null

    /**
     * These three values are the scanned values handed to the chip reader. They stay empty until
     * setupHelpPage fills them.
     */
    private var documentNumber = ""
    private var dateOfBirth = ""
    private var dateOfExpiry = ""

    /**
     * Back closes things in order: an open help page first, then a showing dialog through default
     * handling, and otherwise it asks before quitting.
     */
    override fun onBackPressed() {
        supportFragmentManager.findFragmentByTag("help_fragment")?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                .commit()
            return
        }
        if (dialog?.isShowing == true) {
            super.onBackPressed()
            return
        }
        dialog = AlertDialog.Builder(this)
            .setMessage(R.string.uq_error_quit_message)
            .setCancelable(false)
            .setPositiveButton(R.string.uq_yes) { _, _ ->
                dialog = null
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            .setNegativeButton(R.string.uq_no) { dialogInterface, _ ->
                dialog = null
                dialogInterface.dismiss()
            }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = TalbevoSDK.appContainer.sessionPreferences
        errorLogger = TalbevoSDK.appContainer.errorLogger
        dzaReadApi = DzaReadApi(TalbevoSDK.appContainer.networkRequestManager)

        // The callback does nothing because onResume runs again when the settings screen returns.
        nfcSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onReadNfcData)

        trace(TraceEvent.VIEW)

        // The bars are collected here so they exist before the first tap can light them.
        binding = NfcActivityBinding.inflate(layoutInflater).apply {
            progressBars = arrayOf(bar1, bar2, bar3, bar4, bar5)
        }
        setContentView(binding.root)

        // The cast throws when the extra is missing, so the activity can't start without a
        // document.
        document = intent?.extras?.getParcelable<Document>("key_document") as Document
        // This has to come after binding and document are set, because setupHelpPage reads both.
        setupHelpPage()

        // The timeout runs only when it is positive and reading is forced.
        val isForced = document.readingConfiguration?.forceReading == true ||
                document.readingConfiguration?.forceReadingIfSupported == true
        document.readingConfiguration?.timeoutInSeconds?.let {
            if (it > 0 && isForced) {
                // The timer's callback posts to the UI thread because showTimeoutDialog touches
                // views.
                timer = PausableTimer(it.toLong()) { runOnUiThread { showTimeoutDialog() } }.apply { start() }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is stopped first, so it can't open a timeout dialog on a destroyed activity. A
        // showing dialog is dismissed so its window is not left attached.
        timer?.stopTimer()
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only tags exposing IsoDep are read. Any other tag is ignored.
        if (NfcAdapter.ACTION_TECH_DISCOVERED != intent.action) return
        // A tech-discovered intent carries its tag in EXTRA_TAG, which is why the double assertion
        // is used.
        val tag = intent.extras!!.getParcelable<Tag>(NfcAdapter.EXTRA_TAG)!!
        if (IsoDep::class.java.name !in tag.techList) return

        // Each new tap restarts the bars from gray, and the timeout is paused while the chip is
        // read.
        progressBars.forEach { it.setImageResource(R.drawable.uq_core_progress_gray) }
        timer?.pause()
        binding.successView.visibility = GONE
        binding.errorView.visibility = GONE
        binding.progressView.visibility = VISIBLE
        // Reading the chip blocks, so it runs on the IO dispatcher. lifecycleScope cancels the
        // coroutine when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            readNfcData(tag)
        }
    }

    override fun onPause() {
        super.onPause()
        // Foreground dispatch may only stay enabled while the activity is resumed, so it is
        // switched off on every pause.
        NfcAdapter.getDefaultAdapter(this)?.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()
        val adapter = NfcAdapter.getDefaultAdapter(applicationContext)
        // A device without an NFC adapter leaves with result 1, the same code as a skip.
        if (adapter == null) {
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        } else if (adapter.isEnabled) {
            // SINGLE_TOP delivers the tag to onNewIntent of this instance; from Android 12 the
            // PendingIntent must be mutable so the system can add the tag to it.
            val intent = Intent(applicationContext, NFCActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // The tech list admits only IsoDep tags, which onNewIntent checks again.
            NfcAdapter.getDefaultAdapter(this)?.enableForegroundDispatch(
                this, PendingIntent.getActivity(this, 0, intent, flags), null, arrayOf(arrayOf(IsoDep::class.java.name))
            )
        } else {
            // Skipping is offered only when reading is not forced; otherwise the user can quit.
            val isSkippable = document.readingConfiguration?.forceReading != true &&
                    document.readingConfiguration?.forceReadingIfSupported != true
            // Any earlier dialog is dismissed first, so repeated resumes with NFC off don't stack
            // dialogs.
            dialog?.dismiss()
            dialog = AlertDialog.Builder(this)
                .setMessage(R.string.uq_read_dza_id_error_nfc_disabled)
                .setPositiveButton(getString(android.R.string.ok)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    // The settings screen returns through nfcSettingsLauncher, and onResume then
                    // checks the adapter again.
                    nfcSettingsLauncher.launch(Intent(Settings.ACTION_NFC_SETTINGS))
                }
                .setNegativeButton(if (isSkippable) R.string.uq_read_dza_id_skip else R.string.uq_quit) { dialogInterface, _ ->
                    onSkippableDialogAction(dialogInterface, isSkippable)
                }
                .setCancelable(false)
                .create()
            dialog?.show()
        }
    }

    /** The NFC settings screen has returned: onResume checks the NFC state again. */
    private fun onReadNfcData(result: ActivityResult) {
    }

    private fun onSkippableDialogAction(dialogInterface: DialogInterface, isSkippable: Boolean) {
        dialogInterface.dismiss()
        // Skipping ends with result 1 (RESULT_FIRST_USER). Quitting ends with RESULT_CANCELED.
        setResult(if (isSkippable) Activity.RESULT_FIRST_USER else Activity.RESULT_CANCELED)
        finish()
    }

    private fun trace(event: TraceEvent, status: TraceStatus = TraceStatus.SUCCESS, statusCode: TraceStatusCode? = null, statusMessage: String? = null) {
        // A missing session id is sent as an empty string. Every trace here is filed under
        // enrollment, the read page and DZA_ID.
        val sessionId = sharedPreferences.getString("key_session_id") ?: ""
        TraceSender.getInstance().send(Trace(sessionId, TraceCategory.ENROLLMENT, event, status, TracePage.READ, statusCode, statusMessage, DocumentType.DZA_ID))
    }

    /** Called off the main thread by the chip reader; the bar is lit on the UI thread. */
    internal fun updateProgress(progress: Int) {
        runOnUiThread { highlightProgressBar(progress) }
    }

    private fun highlightProgressBar(progress: Int) {
        // Five bars cover the steps: 1 / 1.3 rounds to 1 (bar 1), 6 / 1.3 = 4.6 rounds to 5 (bar 5).
        val index = min(Math.rint(progress / 1.3).toInt(), progressBars.size) - 1
        // Each call lights one bar and never clears the others. Tracing the rounding: progress 2
        // gives 1.54, rounded to 2, so bar 2; progress 3 gives 2.31, also bar 2; progress 4 gives
        // 3.08, bar 3; progress 5 gives 3.85, bar 4; progress 7 gives 5.38, and min caps it at bar
        // 5.
        progressBars[index].setImageResource(R.drawable.uq_core_progress_green)
    }

    private suspend fun readNfcData(tag: Tag) {
        try {
            trace(TraceEvent.START)
            // The number, date of birth and date of expiry go in that order. Each reported step is
            // stored in progressValue before its bar is lit.
            val idData = NfcPassportReader().readPassport(tag, arrayOf(documentNumber, dateOfBirth, dateOfExpiry)) {
                progressValue = it
                updateProgress(it)
            }
            // The upload starts only after the chip reader has returned every file.
            postData(idData)
        } catch (e: Exception) {
            // The progress view is hidden on the UI thread before the error is sorted.
            runOnUiThread { binding.progressView.visibility = GONE }
            // A chip that fails active authentication ends the reading, with no retry.
            if (e is ChipValidationFailedException) {
                trace(TraceEvent.COMPLETE, TraceStatus.FAILURE, TraceStatusCode.READ_CHIP_VALIDATION_FAILED)
                finishWithError(ErrorCode.READING_CHIP_VALIDATION_FAILED, null)
                return
            }
            // A root IOException or TagLostException means the card left the field: it is only
            // traced. Any other failure goes to the error logger.
            var cause: Throwable = e
            // The loop walks down to the innermost cause and stops on an exception that is its own
            // cause. For example, an IOException wrapped in another exception ends here as the
            // IOException, so it is traced as a disconnection.
            while (cause.cause != null && cause.cause != cause) {
                cause = cause.cause!!
            }
            if (cause is IOException || cause is TagLostException) {
                trace(TraceEvent.COMPLETE, TraceStatus.FAILURE, TraceStatusCode.READ_DOCUMENT_DISCONNECTED)
            } else {
                errorLogger.onResult(token, Log.getStackTraceString(e), "ID reader: error while fetching nfc data")
            }
            // A failed BAC means the scanned number or dates don't open the chip: the mismatch
            // dialog ends the reading with result 1. Other errors show for 2.5 s, then the card
            // can be tapped again.
            runOnUiThread {
                if (e is BACAuthenticationException) showDataMismatchDialog() else showErrorView()
            }
        }
    }

    /**
     * Sends six multipart parts, each named after the chip file it carries, then hands the success
     * to NfcDzaPostDataDone on the main thread.
     */
    private suspend fun postData(idData: IdData) {
        try {
            // The continuation goes to dzaReadApi.execute. A failure passed through it is thrown
            // here and caught below. Resumption is not moved to any dispatcher, which is why both
            // following blocks switch to Main themselves.
            suspendCoroutineUninterceptedOrReturn { continuation -> dzaReadApi.execute(
                token,
                MultipartFile(fieldName = "dg1", fileName = "dg1", contentType = "*/*", file = idData.dG1File),
                MultipartFile(fieldName = "dg2", fileName = "dg2", contentType = "*/*", file = idData.dG2File),
                MultipartFile(fieldName = "dg11", fileName = "dg11", contentType = "*/*", file = idData.dG11File),
                MultipartFile(fieldName = "dg12", fileName = "dg12", contentType = "*/*", file = idData.dG12File),
                MultipartFile(fieldName = "dg15", fileName = "dg15", contentType = "*/*", file = idData.dG15File),
                MultipartFile(fieldName = "sod", fileName = "sod", contentType = "*/*", file = idData.sodFile),
                continuation) }
            withContext(Dispatchers.Main) {
                NfcDzaPostDataDone(this@NFCActivity).postDataDone()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                // The progress bars go back to gray and the reading views are hidden; the error
                // handler sees every exception, and an API error is traced. An invalid signature
                // or failed validation ends the reading with READING_INVALID_DOCUMENT.
                progressBars.forEach { it.setImageResource(R.drawable.uq_core_progress_gray) }
                binding.progressView.visibility = GONE
                // The timer was paused when the card was tapped, so it resumes here and the
                // timeout counts again while the user retries.
                timer?.resume()
                ApiErrorHandler(applicationContext).handleError(this@NFCActivity, e, true)
                if (e is ApiException) {
                    val invalid = e.errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE" || e.errorMessage == "READ_DOCUMENT_VALIDATION_FAILED"
                    // Any other ApiException is traced as UNEXPECTED_ERROR and the activity stays
                    // open for another tap. A blank errorReason is sent as no message.
                    trace(TraceEvent.COMPLETE, TraceStatus.FAILURE, if (invalid) TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED else TraceStatusCode.UNEXPECTED_ERROR, e.errorReason.ifBlank { null })
                    if (invalid) finishWithError(ErrorCode.READING_INVALID_DOCUMENT, null)
                }
            }
        }
    }

    private fun setupHelpPage() {
        // The "data" extra must be a HashMap or this throws; a missing key is passed as "".
        val data = (intent.extras?.getSerializable("data") as? HashMap<*, *>)!!
        documentNumber = data["documentNumber"] as String? ?: ""
        dateOfBirth = data["dateOfBirth"] as String? ?: ""
        dateOfExpiry = data["dateOfExpiry"] as String? ?: ""

        with(binding.helpLayout) {
            title.text = getString(R.string.uq_read_dza_id_help_page_title)
            title.isAllCaps = false
            description.text = HtmlCompat.fromHtml(
                getString(R.string.uq_read_dza_id_help_page_description).replace("/n", "<br>"),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            description.gravity = Gravity.CENTER_HORIZONTAL
            image.setImageResource(R.raw.uq_animation_read_id_nfc)
        }

        findViewById<TextView>(R.id.btnRight).apply {
            // Skipping from the help page ends with result 1. The button is hidden when reading is
            // forced.
            text = getString(R.string.uq_read_dza_id_skip_nfc)
            setOnClickListener {
                setResult(Activity.RESULT_FIRST_USER)
                finish()
            }
            if (document.readingConfiguration?.forceReading == true ||
                document.readingConfiguration?.forceReadingIfSupported == true) {
                visibility = GONE
            }
        }
        // The back button goes through onBackPressed, so it follows the same help page, dialog and
        // quit order.
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { onBackPressed() }
    }

    private fun showDataMismatchDialog() {
        val dialogView = layoutInflater.inflate(R.layout.uq_core_alert_scan, null)
        dialogView.findViewById<TextView>(R.id.title).text = getString(R.string.uq_read_dza_id_error_data_mismatch_title)
        dialogView.findViewById<TextView>(R.id.description).text = getString(R.string.uq_read_dza_id_error_data_mismatch)
        dialogView.findViewById<Button>(R.id.btnContinue).apply {
            text = getString(R.string.uq_ok)
            setOnClickListener {
                dialog?.dismiss()
                dialog = null
                // The result carries an empty Intent, so the caller gets no extras with it.
                setResult(Activity.RESULT_FIRST_USER, Intent())
                finish()
            }
        }
        // The dialog can't be cancelled, so only its button closes it. The transparent window
        // background lets the layout draw its own frame.
        dialog = Dialog(this, R.style.uq_dialog_theme).apply {
            setContentView(dialogView)
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    private fun showErrorView() {
        binding.errorView.visibility = VISIBLE
        // The visibilities are read when the delay ends. If a new tap has made the progress view
        // visible within 2.5 s, the timer stays paused.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.errorView.visibility = GONE
            // The timer resumes only when no reading is running or done.
            if (binding.progressView.visibility == GONE && binding.successView.visibility == GONE) {
                timer?.resume()
            }
        }, 2500)
    }

    fun showTimeoutDialog() {
        // The timer has fired: it is dropped, and skipping is offered even when reading is forced.
        timer = null
        binding.toolbar.rightButton.visibility = VISIBLE
        dialog = AlertDialog.Builder(this)
            .setMessage(R.string.uq_read_dza_id_force_reading_timeout)
            .setCancelable(false)
            .setPositiveButton(R.string.uq_read_dza_id_force_reading_timeout_try_again) { dialogInterface, _ ->
                dialog = null
                // Trying again only closes the dialog, and the user then taps the card again.
                dialogInterface.dismiss()
            }
            .setNegativeButton(R.string.uq_read_dza_id_force_reading_timeout_skip) { _, _ ->
                dialog = null
                // Skipping runs whatever click listener the toolbar's right button has, which was
                // made visible above.
                binding.toolbar.rightButton.callOnClick()
            }
            .show()
    }
}
