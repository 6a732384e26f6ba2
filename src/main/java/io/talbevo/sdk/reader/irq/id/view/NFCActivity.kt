/*
 * Drives the NFC chip-reading screen for an IRQ_ID document. While resumed, it registers for
 * IsoDep tags, reads the chip's data groups using the MRZ values from the launching intent,
 * uploads them, and then hands control to postData. A tag arrives through onNewIntent, reading
 * runs on an IO coroutine, and the progress, error and success views are switched on the UI
 * thread. The shared dialog field holds whichever dialog is on screen so later steps can dismiss
 * or replace it, and the optional timer runs only for forced reading and is paused while a tag is
 * read. Outcomes are reported with trace events and an activity result.
 */
package io.talbevo.sdk.reader.irq.id.view

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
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

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope

import io.talbevo.sdk.ErrorCode
import io.talbevo.sdk.FieldResultCallback
import io.talbevo.sdk.IrqIdData
import io.talbevo.sdk.ApiErrorHandler
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.IrqIdRequest
import io.talbevo.sdk.postData
import io.talbevo.sdk.MultipartFile
import io.talbevo.sdk.NfcActivityBinding
import io.talbevo.sdk.PausableTimer
import io.talbevo.sdk.R
import io.talbevo.sdk.ReaderUseCase3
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
import io.talbevo.sdk.readPassport

import java.io.IOException

import kotlin.math.min

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NFCActivity : TalbevoActivity() {

    companion object {
        const val initialProgress = 0
    }

    /**
     * Every assignment also repaints the progress bars, so the reading callback only needs to set
     * this value. It may be set from the IO thread because updateProgress posts to the UI thread.
     */
    internal var progress = initialProgress; set(value) {field = value; updateProgress(value)}

    internal lateinit var binding: NfcActivityBinding

    private lateinit var nfcReaderId: ReaderUseCase3

    private lateinit var sharedPreferences: SessionPreferences

    private lateinit var errorLogger: FieldResultCallback

    /**
     * Holds the one dialog currently shown (quit, NFC disabled, timeout or data mismatch); it is
     * set to null when a dialog's button closes it.
     */
    private var dialog: Dialog? = null

    /**
     * Stays null unless reading is forced and a positive timeout is configured.
     */
    private var timer: PausableTimer? = null

    private lateinit var progressBars: Array<ImageView>

    private lateinit var document: Document

    private lateinit var nfcSettingsLauncher: ActivityResultLauncher<Intent>

    /**
     * These three values are passed to readPassport as the chip access key; setupHelpPage fills
     * them from the launch intent, falling back to empty strings.
     */
    var documentNumber: String = ""
    var dateOfBirth: String = ""
    var dateOfExpiry: String = ""

    /**
     * Back first closes an open help fragment; otherwise, unless a dialog is already showing, it
     * asks for confirmation before quitting.
     */
    override fun onBackPressed() {
        supportFragmentManager.findFragmentByTag("help_fragment")?.let {
            supportFragmentManager
                .beginTransaction()
                .remove(it)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                .commit()
        } ?: run {
            dialog?.takeIf { it.isShowing }?.let {
                super.onBackPressed()
            } ?: run {
                // Answering yes ends with RESULT_CANCELED; answering no only dismisses, so the
                // screen keeps waiting for a tag.
                dialog = AlertDialog.Builder(this)
                    .setMessage(R.string.uq_error_quit_message)
                    .setCancelable(false)
                    .setPositiveButton(
                        R.string.uq_yes
                    ) { _, _ ->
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
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dependencies come from the SDK's app container, and the reader use case is built over
        // its HTTP service.
        TalbevoSDK.appContainer.apply {
            this@NFCActivity.sharedPreferences = sessionPreferences
            this@NFCActivity.errorLogger = errorLogger
            nfcReaderId = httpService.let {
                ReaderUseCase3(IrqIdRequest(it))
            }
        }

        // The NFC settings screen gives no result worth handling; when the user returns, onResume
        // checks the adapter state again.
        nfcSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // nothing to do
        }

        trace(category = TraceCategory.ENROLLMENT, event = TraceEvent.VIEW, page = TracePage.READ, type = DocumentType.IRQ_ID)

        binding = NfcActivityBinding.inflate(
            layoutInflater
        ).apply { progressBars = arrayOf(bar1, bar2, bar3, bar4, bar5) }
        setContentView(binding.root)

        // The intent must carry a Document under key_document; a null value fails this cast and
        // onCreate throws.
        document = intent?.extras?.getParcelable<Document>("key_document") as Document

        // Runs after setContentView and after document is set, because it reads views and the
        // reading configuration.
        setupHelpPage()

        val isForced =
            document.readingConfiguration?.forceReading == true ||
                    document.readingConfiguration?.forceReadingIfSupported == true

        // Example: timeoutInSeconds 30 with forceReading true starts a 30-second timer, while 0, a
        // negative value or an unforced document starts none. The callback hops to the UI thread
        // because it shows a dialog.
        document.readingConfiguration?.timeoutInSeconds?.apply {
            if (this > 0 && isForced) {
                // Reading is forced: start a timer for the configured timeout
                timer = PausableTimer(this.toLong()) { runOnUiThread { showTimeoutDialog() } }.apply { start() }
            }
        }
    }

    /**
     * Stops the timer so its callback cannot fire after the activity is gone, and dismisses a
     * showing dialog so its window is not left attached.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.stopTimer()
        dialog?.takeIf{ it.isShowing }?.dismiss()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Tags reach here because onResume dispatches them to this single-top activity; only
        // IsoDep tags are read, and other intents are ignored.
        if (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action) {
            val tag: Tag = intent.extras!!.getParcelable(NfcAdapter.EXTRA_TAG)!!
            val techList = tag.techList
            val searchedTech = IsoDep::class.java.name // "android.nfc.tech.IsoDep"
            if (techList.contains(searchedTech)) {
                // Each new tap resets all bars to gray and pauses the timeout while reading runs.
                progressBars.forEach {
                    it.setImageResource(R.drawable.uq_core_progress_gray)
                }
                timer?.pause()
                binding.successView.visibility = GONE
                binding.errorView.visibility = GONE
                binding.progressView.visibility = VISIBLE
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        trace(category = TraceCategory.ENROLLMENT, event = TraceEvent.START, page = TracePage.READ, type = DocumentType.IRQ_ID)
                        // The progress callback writes the property, whose setter lights the
                        // matching bar.
                        val passport = readPassport(tag, arrayOf(documentNumber, dateOfBirth, dateOfExpiry)) {
                            progress = it
                        }
                        // Failures inside readDocument's try are caught there, so this catch
                        // handles failures of tracing and of the chip read.
                        readDocument(passport)
                    } catch (e: Exception) {
                        this@NFCActivity.runOnUiThread {
                            hideReadingView()
                        }
                        e.message
                        // A chip validation failure ends the activity at once; every other failure
                        // is classified by its root cause and does not end the activity here.
                        when (e) {
                            is ChipValidationFailedException -> {
                                trace(category = TraceCategory.ENROLLMENT, event = TraceEvent.COMPLETE, status = TraceStatus.FAILURE, statusCode = TraceStatusCode.READ_CHIP_VALIDATION_FAILED, page = TracePage.READ, type = DocumentType.IRQ_ID)
                                finishWithError(ErrorCode.READING_CHIP_VALIDATION_FAILED, null)
                            }
                            else -> {
                                var cause: Throwable = e
                                // Walks to the deepest cause, stopping at one that refers to
                                // itself. For example, an IOException wrapped in a
                                // RuntimeException yields the IOException and is traced as a
                                // disconnected document.
                                while (cause.cause != null && cause.cause != cause) {
                                    cause = cause.cause!!
                                }
                                when (cause) {
                                    is IOException, is TagLostException -> {
                                        trace(category = TraceCategory.ENROLLMENT, event = TraceEvent.COMPLETE, status = TraceStatus.FAILURE, statusCode = TraceStatusCode.READ_DOCUMENT_DISCONNECTED, page = TracePage.READ, type = DocumentType.IRQ_ID)
                                    } else -> {
                                        // Failures that are not connection losses are sent to the
                                        // error logger with the full stack trace of the outer
                                        // exception.
                                        errorLogger.onResult(token, Log.getStackTraceString(e), "ID reader: error while fetching nfc data")
                                    }
                                }
                                // This choice uses the outer exception, not the root cause. A BAC
                                // authentication failure means the key values did not open the
                                // chip, so the mismatch dialog is shown; anything else flashes the
                                // error view.
                                when (e) {
                                    is BACAuthenticationException -> {
                                        this@NFCActivity.runOnUiThread {
                                            showDataMismatchDialog()
                                        }
                                    }
                                    else -> {
                                        this@NFCActivity.runOnUiThread {
                                            showErrorThenHide()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Foreground dispatch must only be active while the activity is resumed, so it is turned
        // off here and turned on again in onResume.
        NfcAdapter.getDefaultAdapter(this)?.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()
        // No adapter means the device cannot read NFC, so the activity ends with
        // RESULT_FIRST_USER, the same result as skipping.
        if (NfcAdapter.getDefaultAdapter(applicationContext) == null) {
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        } else if (NfcAdapter.getDefaultAdapter(applicationContext)?.isEnabled == true) {
            NfcAdapter.getDefaultAdapter(this)?.let {
                // SINGLE_TOP makes the dispatched tag arrive in onNewIntent of this instance
                // instead of starting a new one.
                val intent = Intent(applicationContext, NFCActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

                // From Android 12 a PendingIntent needs an explicit mutability flag, and it must
                // be mutable here because the system adds the tag extras.
                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                val pendingIntent = PendingIntent.getActivity(this, 0, intent, flags)
                // A single inner array means a tag matches when it supports IsoDep.
                val filters = arrayOf(arrayOf(IsoDep::class.java.name))

                it.enableForegroundDispatch(this, pendingIntent, null, filters)
            }
        } else {
            // Reading can be skipped only when neither force flag is set; the negative button is
            // then skip with RESULT_FIRST_USER, and otherwise quit with RESULT_CANCELED.
            val isSkippable = document.readingConfiguration?.forceReading != true &&
                    document.readingConfiguration?.forceReadingIfSupported != true
            // onResume runs again each time the user returns, so any earlier dialog is dismissed
            // before a new one is stored and shown.
            dialog?.dismiss()
            dialog = AlertDialog.Builder(this)
                .setMessage(R.string.uq_read_irq_id_error_nfc_disabled)
                .setPositiveButton(this.getString(android.R.string.ok)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    nfcSettingsLauncher.launch(Intent(Settings.ACTION_NFC_SETTINGS))
                }
                .setNegativeButton(if (isSkippable) R.string.uq_read_irq_id_skip else R.string.uq_quit
                ) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    if (isSkippable) setResult(Activity.RESULT_FIRST_USER) else setResult(
                        Activity.RESULT_CANCELED)
                    finish()
                }
                .setCancelable(false)
                .create().apply { this@NFCActivity.dialog = this }
            dialog?.show()
        }
    }

    private fun trace(
        category: TraceCategory,
        event: TraceEvent,
        status: TraceStatus = TraceStatus.SUCCESS,
        statusCode: TraceStatusCode? = null,
        page: TracePage,
        type: DocumentType
    ) {
        // A missing session id is sent as an empty string. Status defaults to success, so only
        // failure traces pass a status and code.
        val sessionId = sharedPreferences.getString("key_session_id") ?: ""
        val trace = Trace(sessionId, category, event, status, page, statusCode, null, type)
        TraceSender.getInstance().send(trace)
    }

    internal fun updateProgress(i: Int) {
        this@NFCActivity.runOnUiThread {
            // Maps a progress value to a bar index by dividing by 1.3, rounding, capping at the
            // number of bars and subtracting one. For example, 4 gives 3.08, rounded to 3, index 2
            // (the third bar); 7 gives 5.38, rounded to 5, index 4 (the last bar). Earlier bars
            // keep the green set by earlier calls.
            val progresPercentage = (i / 1.3.toDouble()).let {
                Math.rint(it).toInt()
            }.let {
                min(it,progressBars.size)
            } - 1
            progressBars[progresPercentage].setImageResource(R.drawable.uq_core_progress_green)
        }
    }

    private fun showErrorThenHide() {
        binding.errorView.visibility = VISIBLE
        // The error view stays visible for 2500 ms on the main looper before it is hidden.
        Handler(Looper.getMainLooper()).postDelayed({
            hideStatusViews()
        }, 2500)
    }

    private fun hideStatusViews() {
        binding.errorView.visibility = GONE
        // The timeout resumes only when neither the progress view nor the success view is shown,
        // meaning the screen is idle and waiting for a tap.
        if (binding.progressView.visibility == GONE && binding.successView.visibility == GONE) {
            timer?.resume()
        }
    }

    private fun showDataMismatchDialog() {
        val dialogView = layoutInflater.inflate(R.layout.uq_core_alert_scan, null)
        dialogView.findViewById<TextView>(R.id.title).text = getString(R.string.uq_read_irq_id_error_data_mismatch_title)
        dialogView.findViewById<TextView>(R.id.description).text = getString(R.string.uq_read_irq_id_error_data_mismatch)
        val okButton = dialogView.findViewById<Button>(R.id.btnContinue)
        // Confirming the mismatch ends with RESULT_FIRST_USER and an empty intent; because the
        // dialog cannot be cancelled, this button is the only way out.
        okButton.setOnClickListener {
            dialog?.dismiss()
            dialog = null
            setResult(Activity.RESULT_FIRST_USER, Intent())
            finish()
        }
        okButton.setText(getString(R.string.uq_ok))
        val mismatchDialog = Dialog(this, R.style.uq_dialog_theme)
            .also {
                it.setContentView(dialogView)
                it.setCancelable(false)
                // A transparent window background lets the inflated layout draw its own shape.
                it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        dialog = mismatchDialog
        mismatchDialog.show()
    }

    private fun hideReadingView () {
        binding.progressView.visibility = GONE
    }

    private suspend fun readDocument(data: IrqIdData) {
        try {
            // processCapture takes the continuation directly, so this call either suspends until
            // the repository resumes it or returns the result at once. The six data groups and the
            // SOD are each sent as a multipart part named after the group.
            suspendCoroutineUninterceptedOrReturn { continuation -> nfcReaderId.readerRepository.processCapture(
                token,
                MultipartFile(fieldName = "dg1", fileName = "dg1", contentType = "*/*", file = data.dG1File),
                MultipartFile(fieldName = "dg2", fileName = "dg2", contentType = "*/*", file = data.dG2File),
                MultipartFile(fieldName = "dg11", fileName = "dg11", contentType = "*/*", file = data.dG11File),
                MultipartFile(fieldName = "dg12", fileName = "dg12", contentType = "*/*", file = data.dG12File),
                MultipartFile(fieldName = "dg14", fileName = "dg14", contentType = "*/*", file = data.dG14File),
                MultipartFile(fieldName = "sod", fileName = "sod", contentType = "*/*", file = data.sodFile),
                continuation) }
            // postData runs only after processCapture returns without an exception, and it runs on
            // the main thread.
            withContext(Dispatchers.Main) {
                postData()
            }
        } catch (e: Exception) {
            e.message
            withContext(Dispatchers.Main) {
                // The progress bars go back to gray and the reading views are hidden; the error
                // handler sees every exception, and an API error is traced. An invalid signature
                // or failed validation ends the reading with READING_INVALID_DOCUMENT.
                progressBars.forEach { it.setImageResource(R.drawable.uq_core_progress_gray) }
                binding.progressView.visibility = GONE
                hideStatusViews()
                ApiErrorHandler(applicationContext).handleError(this@NFCActivity, e, true)
                if (e is ApiException) {
                    // Example: errorMessage READ_DOCUMENT_VALIDATION_FAILED traces
                    // VALIDATION_FAILED and finishes with READING_INVALID_DOCUMENT. Any other API
                    // message traces UNEXPECTED_ERROR and leaves the screen open for another tap,
                    // and non-API exceptions get no trace here.
                    val invalid = e.errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE" || e.errorMessage == "READ_DOCUMENT_VALIDATION_FAILED"
                    trace(category = TraceCategory.ENROLLMENT, event = TraceEvent.COMPLETE, status = TraceStatus.FAILURE, statusCode = if (invalid) TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED else TraceStatusCode.UNEXPECTED_ERROR, page = TracePage.READ, type = DocumentType.IRQ_ID)
                    if (invalid) finishWithError(ErrorCode.READING_INVALID_DOCUMENT, null)
                }
            }
        }
    }

    private fun setupHelpPage() {
        val name = "data"
        val bundle = intent.extras
        // The intent must hold a HashMap under the key data; a missing bundle or a value of
        // another type makes this throw.
        val dataMap: HashMap<*, *> = bundle?.let { b ->
            when (val data = b.getSerializable(name)) {
                is HashMap<*, *> -> data
                else -> null
            }
        }!!
        documentNumber = dataMap["documentNumber"] as String? ?: ""
        dateOfBirth = dataMap["dateOfBirth"] as String? ?: ""
        dateOfExpiry = dataMap["dateOfExpiry"] as String? ?: ""

        with(binding.helpLayout) {
            // Turns off all-caps on the title view while setting its text.
            title.text = getString(R.string.uq_read_irq_id_help_page_title).apply {
                this@with.title.isAllCaps = false
            }
            // Literal "/n" sequences in the string resource become HTML line breaks before
            // rendering.
            description.text = HtmlCompat.fromHtml(
                getString(R.string.uq_read_irq_id_help_page_description).replace("/n", "<br>"),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            ).apply {
                this@with.description.gravity = Gravity.CENTER_HORIZONTAL
            }
            image.setImageResource(R.raw.uq_animation_read_id_nfc)
        }

        // This button skips NFC reading with RESULT_FIRST_USER; it is hidden below when either
        // force flag is set.
        findViewById<TextView>(R.id.btnRight).apply {
            text = getString(R.string.uq_read_irq_id_skip_nfc)
            setOnClickListener {
                setResult(Activity.RESULT_FIRST_USER)
                finish()
            }
        }

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            // The back button reuses onBackPressed, so closing the help fragment and the quit
            // confirmation apply here too.
            onBackPressed()
        }

        if (document.readingConfiguration?.forceReading == true ||
            (document.readingConfiguration?.forceReadingIfSupported == true)) {
            findViewById<TextView>(R.id.btnRight).visibility = GONE
        }

    }

    fun showTimeoutDialog() {
        // Dropping the timer means no further timeout fires and hideStatusViews has nothing to
        // resume.
        timer = null
        binding.toolbar.rightButton.visibility = VISIBLE
        // Try again only closes the dialog so a new tap can be read; skip triggers the click
        // handler of the toolbar's right button, which was just made visible.
        dialog = AlertDialog.Builder(this)
            .setMessage(R.string.uq_read_irq_id_force_reading_timeout)
            .setCancelable(false)
            .setPositiveButton(
                R.string.uq_read_irq_id_force_reading_timeout_try_again
            ) { dialogInterface, _ ->
                dialog = null
                dialogInterface.dismiss()
            }
            .setNegativeButton(
                R.string.uq_read_irq_id_force_reading_timeout_skip
            ) { _, _ ->
                dialog = null
                binding.toolbar.rightButton.callOnClick()
            }
            .show()
    }
}
