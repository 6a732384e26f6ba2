/*
 * Reads an Oman ID chip over NFC and uploads its data groups, then ends with a result code for the
 * caller. onCreate loads the Document and the key fields from the intent extras, and may start a
 * timeout timer. onResume turns on foreground dispatch so IsoDep tags arrive in onNewIntent. That
 * method reads the chip on an IO coroutine, feeds progress to the five bar images, and hands the
 * data to readDocumentData for upload. The single dialog field and the timer are shared across
 * these callbacks: reads pause the timer, and failures resume it once the error view hides.
 */
package io.talbevo.sdk.reader.omn.id.view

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
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.core.text.parseAsHtml
import androidx.lifecycle.lifecycleScope
import io.talbevo.sdk.TalbevoActivity
import io.talbevo.sdk.ErrorLogger
import io.talbevo.sdk.MultipartFile
import io.talbevo.sdk.NfcDocumentReader
import io.talbevo.sdk.OmanIdData
import io.talbevo.sdk.OmnIdReader
import io.talbevo.sdk.OmnIdRepository
import io.talbevo.sdk.PausableTimer
import io.talbevo.sdk.R
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.TraceSender
import io.talbevo.sdk.UqReadOmnIdActivityReaderBinding
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Result codes: RESULT_OK after a successful upload, RESULT_CANCELED when the user quits, and
 * RESULT_FIRST_USER when NFC is absent, the user skips, or the chip rejects the access keys.
 */
internal class NFCActivity : TalbevoActivity() {

    private lateinit var sharedPreferences: SessionPreferences
    private lateinit var binding: UqReadOmnIdActivityReaderBinding
    private lateinit var nfcReaderOmanId: OmnIdRepository
    private lateinit var errorLogger: ErrorLogger
    private lateinit var progressBars: Array<ImageView>
    /**
     * Set in onCreate before initDataAndHelp and onResume, which both read its
     * readingConfiguration.
     */
    private lateinit var document: Document

    /**
     * Holds whichever dialog is currently shown, so onBackPressed, onResume and onDestroy can
     * check it or dismiss it.
     */
    private var dialog: Dialog? = null
    /**
     * Non-null only when forced reading has a positive timeout; showTimeoutDialog clears it, so
     * later pause and resume calls do nothing.
     */
    private var timer: PausableTimer? = null

    private var progressValue = DEFAULT_CODE
    /**
     * These three are filled by initDataAndHelp and passed to the chip reader as its access key,
     * in this order.
     */
    private var documentNumber: String = ""
    private var dateOfBirth: String = ""
    private var dateOfExpiry: String = ""

    /**
     * Opens the system NFC settings; the result is ignored because onResume checks the NFC state
     * again when the user comes back.
     */
    private lateinit var nfcSettingsLauncher: ActivityResultLauncher<Intent>

    companion object {
        private const val DEFAULT_CODE = 0
    }

    /**
     * A second back press while a dialog is showing falls through to the default behaviour;
     * otherwise a non-cancelable quit confirmation is shown.
     */
    override fun onBackPressed() {
        if (dialog?.isShowing == true) {
            super.onBackPressed()
            return
        }

        dialog = AlertDialog.Builder(this)
            .setMessage(R.string.uq_error_quit_message)
            .setCancelable(false)
            .setPositiveButton(R.string.uq_yes) { _, _ ->
                dialog = null
                setResult(RESULT_CANCELED)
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
        val appContainer = TalbevoSDK.appContainer
        sharedPreferences = appContainer.sharedPreferences
        errorLogger = appContainer.errorLogger
        nfcReaderOmanId = OmnIdReader(appContainer.networkRequestManager)
        nfcSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _: ActivityResult ->
            // nothing to do
        }
        // The cast throws if the extra is missing, so the caller must always supply
        // "key_document".
        document = intent?.extras?.getParcelable<Document>("key_document") as Document

        TraceSender.getInstance().send(
            Trace(
                getSessionId(),
                TraceCategory.ENROLLMENT,
                TraceEvent.VIEW,
                TraceStatus.SUCCESS,
                TracePage.READ,
                documentType = document.documentType
            )
        )
        val mLayoutInflater = layoutInflater
        val mInflated = mLayoutInflater.inflate(R.layout.uq_read_omn_id_activity_reader, null, false)
        binding = UqReadOmnIdActivityReaderBinding.bind(mInflated)
        setContentView(mInflated)
        progressBars = arrayOf(
            binding.bar1,
            binding.bar2,
            binding.bar3,
            binding.bar4,
            binding.bar5,
        )
        // Must run after binding and document are assigned, since it writes to views and reads the
        // reading configuration.
        initDataAndHelp()

        val timeoutSec = document.readingConfiguration?.timeoutInSeconds
        val forceRead = document.readingConfiguration?.forceReading == true || document.readingConfiguration?.forceReadingIfSupported == true
        // For example, a timeout of 30 with forceReading set starts a 30-second timer; a null or
        // zero timeout, or no forced reading, starts none.
        if (timeoutSec != null && timeoutSec > 0 && forceRead) {
            // The callback posts to the UI thread because it builds and shows a dialog.
            timer = PausableTimer(timeoutSec.toLong()) { runOnUiThread { showTimeoutDialog() } }
            timer!!.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopped here so the timeout dialog cannot fire after the activity is gone.
        timer?.stopTimer()
        if (dialog?.isShowing == true) dialog?.dismiss()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Foreground dispatch in onResume only delivers tech-discovered intents for IsoDep, so
        // other actions are ignored.
        if (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action) {
            val tag = intent.extras?.getParcelable<Tag>(NfcAdapter.EXTRA_TAG)!!
            // Only ISO 14443-4 tags are read; any other tag is silently ignored.
            if (listOf(*tag.techList).contains(IsoDep::class.java.name)) {
                // All bars turn gray again so each new attempt starts from empty progress.
                progressBars.forEach { item ->
                    item.setImageResource(R.drawable.uq_core_progress_gray)
                }
                // Paused so the timeout cannot fire while a read is under way; it resumes only
                // after an error has been shown.
                timer?.pause()
                binding.successView.visibility = View.GONE
                binding.errorView.visibility = View.GONE
                binding.progressView.visibility = View.VISIBLE
                // Chip I/O and the upload block, so both run on the IO dispatcher instead of the
                // main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        nfcReadStartLog()
                        val docNumber = documentNumber

                        val omanIDData = NfcDocumentReader.readDocument(
                            tag,
                            arrayOf(docNumber, dateOfBirth, dateOfExpiry)
                        ) { progress ->
                            progressValue = progress
                            // The callback can run off the main thread; showProgress posts the
                            // view update.
                            showProgress(progressValue)
                        }

                        // readDocumentData handles its own failures, so the catch below only sees
                        // errors from the start trace or the chip read.
                        readDocumentData(
                            activity = this@NFCActivity,
                            omanIdData = omanIDData
                        )
                    } catch (ex: Exception) {
                        runOnUiThread {
                            hideProcessingView()
                        }
                        ex.message
                        // Lost-tag and I/O root causes are reported as a disconnect trace; any
                        // other cause is sent to the error logger with its stack trace.
                        getRootCause(ex).apply {
                            if (this is IOException || this is TagLostException) {
                                val token = getSessionId()
                                TraceSender.getInstance().send(
                                    Trace(
                                        token,
                                        TraceCategory.ENROLLMENT,
                                        TraceEvent.COMPLETE,
                                        TraceStatus.FAILURE,
                                        TracePage.READ,
                                        TraceStatusCode.READ_DOCUMENT_DISCONNECTED,
                                        null,
                                        document.documentType
                                    )
                                )
                            } else {
                                errorLogger.onResult(getToken(), Log.getStackTraceString(ex), "Passport reader: error while fetching nfc data")
                            }
                        }

                        // This tests the thrown exception itself, not its root cause. A failed
                        // access-key check ends the flow through the mismatch dialog, while other
                        // errors show the short-lived error view so the user can retry.
                        if (ex is BACAuthenticationException) {
                            runOnUiThread {
                                showDataMismatchDialog()
                            }
                        } else {
                            runOnUiThread {
                                showErrorView()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun nfcReadStartLog() {
        TraceSender.getInstance().send(
            Trace(
                getSessionId(),
                TraceCategory.ENROLLMENT,
                TraceEvent.START,
                TraceStatus.SUCCESS,
                TracePage.READ,
                documentType = document.documentType
            )
        )
    }

    // Walks down the cause chain to the innermost throwable
    private fun getRootCause(ex: Exception): Throwable {
        // The loop stops at a null cause or at a throwable that is its own cause. For example, an
        // IOException wrapping a TagLostException returns the TagLostException.
        var cause: Throwable = ex
        while (cause.cause != null && cause.cause != cause) {
            cause = cause.cause!!
        }
        return cause
    }

    override fun onPause() {
        super.onPause()

        // Foreground dispatch is only allowed while the activity is resumed, so it is turned off
        // here to match the call in onResume.
        NfcAdapter.getDefaultAdapter(this)?.also {
            it.disableForegroundDispatch(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // A device without an NFC adapter cannot read the chip, so it returns RESULT_FIRST_USER at
        // once.
        if (NfcAdapter.getDefaultAdapter(applicationContext) == null) {
            setResult(RESULT_FIRST_USER)
            finish()
        } else if (NfcAdapter.getDefaultAdapter(applicationContext)?.isEnabled == true) {

            NfcAdapter.getDefaultAdapter(this)?.also {
                // SINGLE_TOP makes the tag intent reach onNewIntent on this instance instead of
                // starting a new activity.
                val intent = Intent(applicationContext, javaClass).apply {
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }

                // On Android 12 and above the PendingIntent must be mutable so the system can add
                // the tag extras. The two flags are separate bits, so adding them equals OR-ing
                // them.
                val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                val pendingIntent = PendingIntent.getActivity(this, 0, intent, flag)
                // Null intent filters plus this tech list deliver only tags that support IsoDep.
                it.enableForegroundDispatch(this, pendingIntent, null, arrayOf(arrayOf(IsoDep::class.java.name)))
            }
        } else {
            // NFC is present but off. Any earlier dialog is dismissed first, because onResume runs
            // again when the user returns from settings.
            val isForced = document.readingConfiguration?.forceReading == true || document.readingConfiguration?.forceReadingIfSupported == true
            dialog?.dismiss()
            dialog = AlertDialog.Builder(this)
                .setMessage(R.string.uq_read_omn_id_error_nfc_disabled)
                .setPositiveButton(getString(android.R.string.ok)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    nfcSettingsLauncher.launch(Intent(Settings.ACTION_NFC_SETTINGS))
                }
                .setNegativeButton(if (isForced) R.string.uq_quit else R.string.uq_read_omn_id_skip) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    // Under forced reading the negative button quits with RESULT_CANCELED;
                    // otherwise it skips with RESULT_FIRST_USER.
                    if (isForced) setResult(RESULT_CANCELED) else setResult(RESULT_FIRST_USER)
                    finish()
                }
                .setCancelable(false)
                .create()
            dialog?.show()
        }
    }

    private fun showProgress(it: Int) {
        runOnUiThread {
            updateProgressBar(it)
        }

    }

    private fun updateProgressBar(it: Int) {
        // Progress is scaled by 1.6 and rounded half-to-even, then capped at the five bars. For
        // example, progress 5 gives 3.125, so 3, and bar index 2 turns green; progress 4 gives
        // 2.5, which rounds to 2. Each call colours only one bar, and bars coloured by earlier
        // calls stay green.
        val count = Math.rint(it / 1.6).toInt()
        val filledCount = if (count > progressBars.size) progressBars.size else count
        progressBars[filledCount - 1].setImageResource(R.drawable.uq_core_progress_green)
    }

    /**
     * Runs when the forced-reading timeout expires. "Try again" only closes the dialog and keeps
     * waiting for a tag; "skip" triggers the toolbar's right button.
     */
    fun showTimeoutDialog() {
        timer = null
        // Shown so the user can still skip after the timeout, even though initDataAndHelp hides
        // the skip button under forced reading.
        binding.toolbar.rightButton.visibility = View.VISIBLE
        dialog = AlertDialog.Builder(this)
            .setMessage(R.string.uq_read_omn_id_force_reading_timeout)
            .setCancelable(false)
            .setPositiveButton(R.string.uq_read_omn_id_force_reading_timeout_try_again) { dialog, _ ->
                this.dialog = null
                dialog.dismiss()
            }
            .setNegativeButton(R.string.uq_read_omn_id_force_reading_timeout_skip) { _, _ ->
                this.dialog = null
                binding.toolbar.rightButton.callOnClick()
            }
            .show()
    }

    private fun initDataAndHelp() {
        // init document data
        val data = (this.intent.extras?.getSerializable("data") as? HashMap<*, *>)!!
        // A missing or null key becomes an empty string instead of failing.
        documentNumber = data["documentNumber"] as String? ?: ""
        dateOfBirth = data["dateOfBirth"] as String? ?: ""
        dateOfExpiry = data["dateOfExpiry"] as String? ?: ""

        // init help
        binding.helpLayout.title.text = getString(R.string.uq_read_omn_id_help_page_title)
        binding.helpLayout.title.isAllCaps = false
        binding.helpLayout.description.text =
            getString(R.string.uq_read_omn_id_help_page_description).replace("/n", "<br>")
                .parseAsHtml(HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.helpLayout.description.gravity = Gravity.CENTER_HORIZONTAL
        binding.helpLayout.image.setImageResource(R.raw.uq_animation_read_id_nfc)
        val skipsButton: TextView = findViewById(R.id.btnRight)
        skipsButton.text = getString(R.string.uq_read_omn_id_skip_nfc)
        // Skipping NFC returns RESULT_FIRST_USER, the same code used when no adapter exists.
        skipsButton.setOnClickListener {
            setResult(RESULT_FIRST_USER)
            finish()
        }
        findViewById<ImageButton>(R.id.btnBack).let {
            it.setOnClickListener {
                onBackPressed()
            }
        }
        val isForced = document.readingConfiguration?.forceReading == true || document.readingConfiguration?.forceReadingIfSupported == true
        // Under forced reading the user cannot skip up front; only the timeout dialog offers a
        // skip.
        if (isForced) skipsButton.visibility = View.GONE
    }

    private fun hideProcessingView() {
        binding.progressView.visibility = View.GONE
    }

    private fun showDataMismatchDialog() {
        // A custom non-cancelable dialog with a transparent window background; its button ends the
        // activity with RESULT_FIRST_USER.
        val view = layoutInflater.inflate(R.layout.uq_core_alert_scan, null)
        view.findViewById<TextView>(R.id.title).text = getString(R.string.uq_read_omn_id_error_data_mismatch_title)
        view.findViewById<TextView>(R.id.description).text = getString(R.string.uq_read_omn_id_error_data_mismatch)
        val button = view.findViewById<Button>(R.id.btnContinue)
        button.setOnClickListener {
            dialog?.dismiss()
            dialog = null
            setResult(RESULT_FIRST_USER, Intent())
            finish()
        }
        button.text = getString(R.string.uq_ok)
        val alertDialog = Dialog(this, R.style.uq_dialog_theme)
        alertDialog.setContentView(view)
        alertDialog.setCancelable(false)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog = alertDialog
        alertDialog.show()
    }

    private fun showErrorView() {
        binding.errorView.visibility = View.VISIBLE
        // The error view stays for 2.5 seconds before it hides and the timer may resume.
        Handler(Looper.getMainLooper()).postDelayed({
            hideViewsAndResumeTimer()
        }, 2500)
    }

    private fun hideViewsAndResumeTimer() {
        binding.errorView.visibility = View.GONE
        // The timer resumes only if no new read started in the meantime, meaning neither the
        // progress view nor the success view is showing.
        if (binding.progressView.visibility != View.GONE) return
        if (binding.successView.visibility != View.GONE) return
        timer?.resume()
    }

    /**
     * The session id comes from preferences under "key_session_id" and tags every trace sent from
     * this activity.
     */
    private fun getSessionId() = sharedPreferences.getString("key_session_id") ?: ""

    /**
     * Uploads DG1, DG2, DG4 and DG6 as given, and sends empty byte arrays for DG10, DG11 and DG13
     * when those groups are absent. On success the activity finishes with RESULT_OK; on failure it
     * stays open so another tag can be read.
     */
    private suspend fun readDocumentData(
        activity: NFCActivity,
        omanIdData: OmanIdData
    ) {
        try {
            activity.nfcReaderOmanId.read(
                activity.getToken(),
                MultipartFile("dg1", "dg1", "*/*", omanIdData.dG1File.encoded),
                MultipartFile("dg2", "dg2", "*/*", omanIdData.dG2File.encoded),
                MultipartFile("dg4", "dg4", "*/*", omanIdData.dG4File.encoded),
                MultipartFile("dg6", "dg6", "*/*", omanIdData.dG6File.encoded),
                MultipartFile("dg10", "dg10", "*/*", omanIdData.dG10File?.encoded ?: ByteArray(0)),
                MultipartFile("dg11", "dg11", "*/*", omanIdData.dG11File?.encoded ?: ByteArray(0)),
                MultipartFile("dg13", "dg13", "*/*", omanIdData.dG13File?.encoded ?: ByteArray(0)),
            )
            // The views and the activity result must be touched on the main thread, so execution
            // switches off IO here.
            withContext(Dispatchers.Main) {
                activity.binding.progressView.visibility = View.GONE
                activity.binding.successView.visibility = View.VISIBLE
                activity.setResult(RESULT_OK)
                activity.finish()
            }
        } catch (ex: Exception) {
            ex.message
            withContext(Dispatchers.Main) {
                activity.hideProcessingView()
                activity.showErrorView()
            }
        }
    }
}
