/*
 * Reads an identity card's chip over NFC, using the document number and the two dates from the
 * launch intent as access keys. It then uploads the chip's data groups and hands off to the
 * success flow. onCreate loads the session services and the document configuration, and may start
 * a pausable timeout. onResume turns on foreground dispatch, so discovered tags arrive in
 * onNewIntent. There the chip is read on an IO coroutine while five bar images show progress, and
 * failures are traced or logged before a mismatch dialog or a brief error view appears. A single
 * dialog field holds whichever dialog is current, and the timeout is paused for each read and
 * resumed only once the progress and success views are hidden.
 */
package io.talbevo.sdk.reader.sen.id.view

import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope

import io.talbevo.sdk.R
import io.talbevo.sdk.ReaderLookupRequest
import io.talbevo.sdk.NfcActivityBinding
import io.talbevo.sdk.PassportReader2
import io.talbevo.sdk.PausableTimer
import io.talbevo.sdk.TraceSender
import io.talbevo.sdk.FieldResultCallback
import io.talbevo.sdk.MultipartFile
import io.talbevo.sdk.NfcSenPostDataCoroutine
import io.talbevo.sdk.SenIdApiClient
import io.talbevo.sdk.SenIdData
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.TalbevoActivity
import io.talbevo.sdk.ErrorCode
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
import java.util.HashMap

import kotlin.math.round

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NFCActivity : TalbevoActivity() {
    internal lateinit var binding: NfcActivityBinding

    /**
     * Last progress value reported by the chip reader; it is written from the IO coroutine, not
     * the UI thread.
     */
    internal var progress = 0
    /**
     * Holds the current dialog. Button handlers set it back to null so that onBackPressed and
     * onDestroy can tell whether a dialog is still up.
     */
    private var dialog: Dialog? = null
    private lateinit var document: Document
    private lateinit var nfcSettingsLauncher: ActivityResultLauncher<Intent>
    /**
     * Five bar images, in order, that updateProgressBar turns green; each new read first resets
     * them all to gray.
     */
    private lateinit var progressBars: Array<ImageView>

    private lateinit var nfcReaderId: ReaderLookupRequest
    private lateinit var errorLogger: FieldResultCallback
    private lateinit var sharedPreferences: SessionPreferences
    /**
     * Stays null unless reading is forced and the timeout is positive. It is also set to null when
     * the timeout fires, so later pause or resume calls do nothing.
     */
    private var timeoutTimer: PausableTimer? = null

    /**
     * Access values from the launch intent's "data" map; a missing key leaves an empty string.
     */
    private var documentNumber = ""
    private var dateOfBirth = ""
    private var dateOfExpiry = ""

    /**
     * The reader reports progress from the IO dispatcher, so the bar update is posted to the UI
     * thread.
     */
    internal fun updateProgress(progress: Int) {
        this@NFCActivity.runOnUiThread { updateProgressBar(progress) }
    }

    private fun sendTrace(trace: Trace) {
        TraceSender.getInstance().send(trace)
    }

    private fun setupViews() {
        // If the "data" extra is missing or is not a HashMap, the safe cast gives null and !!
        // throws.
        val data = (intent.extras?.getSerializable("data") as? HashMap<*, *>)!!
        documentNumber = data["documentNumber"] as String? ?: ""
        dateOfBirth = data["dateOfBirth"] as String? ?: ""
        dateOfExpiry = data["dateOfExpiry"] as String? ?: ""

        binding.helpLayout.apply {
            title.apply {
                text = getString(R.string.uq_read_sen_id_help_page_title)
                isAllCaps = false
            }
            description.apply {
                // The string resource marks line breaks as "/n"; they become <br> before the HTML
                // is parsed.
                text = HtmlCompat.fromHtml(
                    getString(R.string.uq_read_sen_id_help_page_description).replace("/n", "<br>"),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                gravity = Gravity.CENTER_HORIZONTAL
            }
            image.setImageResource(R.raw.uq_animation_read_id_nfc)
        }
        val rightButton = findViewById<TextView>(R.id.btnRight)
        rightButton.apply {
            text = getString(R.string.uq_read_sen_id_skip_nfc)
            // Skipping returns RESULT_FIRST_USER, the same code used when NFC is absent or the
            // mismatch dialog is confirmed.
            setOnClickListener { setResult(RESULT_FIRST_USER) ; finish() }
        }
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { onBackPressed() }

        // Reads document, so onCreate must assign it before calling setupViews. With either force
        // flag set, the user cannot skip.
        if (document.readingConfiguration?.forceReading == true || document.readingConfiguration?.forceReadingIfSupported == true) {
            rightButton.visibility = View.GONE
        }
    }

    fun showTimeoutDialog() {
        // Clearing the timer means the timeout fires at most once per activity; choosing "try
        // again" leaves no timeout running.
        timeoutTimer = null
        binding.toolbar.rightButton.visibility = View.VISIBLE
        dialog = AlertDialog.Builder(this)
            .setMessage(R.string.uq_read_sen_id_force_reading_timeout)
            .setCancelable(false)
            .setPositiveButton(
                R.string.uq_read_sen_id_force_reading_timeout_try_again
            ) { dialog, _ ->
                this.dialog = null
                dialog.dismiss()
            }
            .setNegativeButton(
                R.string.uq_read_sen_id_force_reading_timeout_skip
            ) { dialog, _ ->
                this.dialog = null
                // Skip is done by firing the toolbar right button's click handler, so it ends
                // however that handler does.
                binding.toolbar.rightButton.callOnClick()
            }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedPreferences = TalbevoSDK.appContainer.sessionPreferences
        errorLogger = TalbevoSDK.appContainer.fieldResultCallback
        nfcReaderId = ReaderLookupRequest(SenIdApiClient(TalbevoSDK.appContainer.networkRequestManager))
        // The launcher is registered in onCreate because the Activity Result API requires
        // registration before the activity is started.
        nfcSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // the result of the NFC settings screen is not used
        }
        val sessionId = sharedPreferences.getString("key_session_id") ?: ""
        sendTrace(Trace(sessionId, TraceCategory.ENROLLMENT, TraceEvent.VIEW, TraceStatus.SUCCESS, TracePage.READ, documentType = DocumentType.SEN_ID))

        binding = NfcActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        progressBars = arrayOf(binding.bar1, binding.bar2, binding.bar3, binding.bar4, binding.bar5)
        // A missing "key_document" extra makes !! throw while the activity is being created.
        document = intent?.extras?.getParcelable("key_document")!!
        setupViews()

        val timeoutInSeconds = document.readingConfiguration?.timeoutInSeconds
        val forceReading = document.readingConfiguration?.forceReading == true || document.readingConfiguration?.forceReadingIfSupported == true

        // For example, a timeoutInSeconds of 0 or null, or both force flags off, means no timer is
        // created.
        if (timeoutInSeconds != null && timeoutInSeconds > 0 && forceReading) {
            // The dialog is built through runOnUiThread because it must be created on the main
            // thread.
            timeoutTimer = PausableTimer(timeoutInSeconds.toLong()) { runOnUiThread { showTimeoutDialog() } }.apply {
                start()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // There are three cases: no adapter finishes as a skip, an enabled adapter turns on
        // dispatch, and a disabled adapter shows a dialog.
        if (NfcAdapter.getDefaultAdapter(applicationContext) != null) {
            if (NfcAdapter.getDefaultAdapter(applicationContext)?.isEnabled == true) {
                // Foreground dispatch sends IsoDep tags to this activity. SINGLE_TOP delivers them
                // to onNewIntent instead of starting a new instance.
                NfcAdapter.getDefaultAdapter(this)?.enableForegroundDispatch(
                    this,
                    PendingIntent.getActivity(
                        this, 0,
                        Intent(applicationContext, NFCActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        },
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // From Android 12, FLAG_MUTABLE is needed so the system can add the
                            // tag extras to this PendingIntent.
                            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        } else PendingIntent.FLAG_UPDATE_CURRENT
                    ),
                    null, arrayOf<Array<String>>(
                        arrayOf(IsoDep::class.java.name)
                    )
                )
            } else {
                // The two branches below cover every combination, so isSkippable ends up false
                // whenever either force flag is true.
                var isSkippable = true

                if ((document.readingConfiguration?.forceReading != true) && (document.readingConfiguration?.forceReadingIfSupported != true)) {
                    isSkippable = true
                } else if ((document.readingConfiguration?.forceReading == true) || (document.readingConfiguration?.forceReadingIfSupported == true)) {
                    isSkippable = false
                }

                // onResume runs again after returning from the NFC settings screen; dismissing
                // first keeps dialogs from stacking.
                dialog?.dismiss()
                dialog = AlertDialog.Builder(this)
                    .setMessage(R.string.uq_read_sen_id_error_nfc_disabled)
                    .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                        dialog.dismiss()
                        // Coming back from settings resumes the activity, and onResume checks the
                        // adapter again.
                        nfcSettingsLauncher.launch(Intent("android.settings.NFC_SETTINGS"))
                    }
                    .setNegativeButton(
                        if (isSkippable) R.string.uq_read_sen_id_skip else R.string.uq_quit
                    ) { dialog, _ ->
                        dialog.dismiss()
                        // Quitting a forced read reports RESULT_CANCELED; otherwise the user's
                        // choice counts as a skip.
                        if (isSkippable) {
                            setResult(RESULT_FIRST_USER)
                        } else {
                            setResult(RESULT_CANCELED)
                        }
                        finish()
                    }
                    .setCancelable(false)
                    .create()
                dialog?.show()
            }
        } else {
            // A device with no NFC adapter is treated as a skip whatever the force flags say.
            setResult(RESULT_FIRST_USER)
            finish()
        }
    }

    override fun onBackPressed() {
        // Back is handled in order: an open help fragment is removed, a showing dialog gets the
        // default handling, and otherwise a quit confirmation appears.
        val fragment: Fragment? = supportFragmentManager.findFragmentByTag("help_fragment")
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).setTransition(
                FragmentTransaction.TRANSIT_FRAGMENT_CLOSE
            ).commit()
        } else if (dialog?.isShowing == true) {
            super.onBackPressed()
        } else {
            dialog = AlertDialog.Builder(this)
                .setMessage(R.string.uq_error_quit_message)
                .setCancelable(false)
                .setPositiveButton(
                    R.string.uq_yes
                ) { dialog, _ ->
                    this.dialog = null
                    // Confirming quit ends with RESULT_CANCELED.
                    setResult(RESULT_CANCELED)
                    finish()
                }
                .setNegativeButton(
                    R.string.uq_no
                ) { dialog, _ ->
                    this.dialog = null
                    dialog.dismiss()
                }
                .show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with enableForegroundDispatch in onResume, since foreground dispatch may be active
        // only while the activity is resumed.
        NfcAdapter.getDefaultAdapter(this)?.disableForegroundDispatch(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the timer keeps its callback from opening a dialog after destruction, and
        // dismissing the dialog avoids leaking its window.
        timeoutTimer?.stopTimer()
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action) {
            // Missing extras or a missing tag make !! throw on the main thread.
            val tag = intent.extras!!.getParcelable<Tag>(NfcAdapter.EXTRA_TAG)
            val techList = tag!!.techList

            if (techList.contains(IsoDep::class.java.name)) {
                // Each read starts from gray bars. The timeout is paused so that time spent
                // reading does not count toward it.
                progressBars.forEach { it.setImageResource(R.drawable.uq_core_progress_gray) }
                timeoutTimer?.pause()
                binding.apply {
                    successView.visibility = View.GONE
                    errorView.visibility = View.GONE
                    progressView.visibility = View.VISIBLE
                }
                // Chip reading blocks, so it runs on the IO dispatcher in lifecycleScope, which is
                // cancelled when the activity is destroyed.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        val traceStart = Trace(
                            sharedPreferences.getString("key_session_id") ?: "", TraceCategory.ENROLLMENT, TraceEvent.START, TraceStatus.SUCCESS, TracePage.READ, documentType = DocumentType.SEN_ID
                        )
                        sendTrace(traceStart)
                        val reading = PassportReader2()
                        // The keys go to readPassport in this order: document number, date of
                        // birth, date of expiry.
                        val params = arrayOf(documentNumber, dateOfBirth, dateOfExpiry)
                        val senIdData = reading.readPassport(tag, params) { progress ->
                            this@NFCActivity.progress = progress
                            updateProgress(progress)
                        }
                        // readNfcData catches its own upload failures, so the catch below only
                        // handles tracing and chip-reading errors.
                        readNfcData(senIdData)
                    } catch (exception: Exception) {
                        runOnUiThread { hideProgressView() }
                        exception.message
                        // A chip validation failure ends the activity with an error code. No error
                        // view is shown and the timer is not resumed.
                        if (exception is ChipValidationFailedException) {
                            val traceChipValidationFailed = Trace(
                                sharedPreferences.getString("key_session_id") ?: "", TraceCategory.ENROLLMENT, TraceEvent.COMPLETE, TraceStatus.FAILURE, TracePage.READ, TraceStatusCode.READ_CHIP_VALIDATION_FAILED, documentType = DocumentType.SEN_ID
                            )
                            sendTrace(traceChipValidationFailed)
                            finishWithError(ErrorCode.READING_CHIP_VALIDATION_FAILED, null)
                            return@launch
                        }
                        // Follows the cause chain until there is no cause or a cause refers to
                        // itself. For example, a RuntimeException wrapping an IOException yields
                        // the IOException, which is traced as a disconnect.
                        val rootCause = generateSequence<Throwable>(exception) { if (it.cause == null || it.cause == it) null else it.cause }.last()
                        // I/O errors and tag loss are treated as the card being removed and are
                        // only traced; any other root cause is sent with its stack trace to the
                        // field result callback.
                        if (rootCause !is IOException && rootCause !is TagLostException) {
                            val token = getToken()
                            errorLogger.onResult(token, Log.getStackTraceString(exception), "ID reader: error while fetching nfc data")
                        } else {
                            val sessionId = sharedPreferences.getString("key_session_id") ?: ""
                            val traceDisconnected = Trace(
                                sessionId, TraceCategory.ENROLLMENT, TraceEvent.COMPLETE, TraceStatus.FAILURE, TracePage.READ, TraceStatusCode.READ_DOCUMENT_DISCONNECTED, null, documentType = DocumentType.SEN_ID
                            )
                            sendTrace(traceDisconnected)
                        }
                        // A BAC failure means the chip rejected the access keys, so the user sees
                        // the mismatch dialog instead of the brief error view.
                        if (exception is BACAuthenticationException) {
                            this@NFCActivity.runOnUiThread { showDataMismatchDialog() }
                        } else {
                            this@NFCActivity.runOnUiThread { showErrorView() }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends data groups 1, 2, 11, 12 and 15 plus the SOD file as multipart parts. The continuation
     * is handed to the repository's process call, and this coroutine continues once that call
     * returns a value or resumes the continuation; the value itself is not used. Any exception on
     * the way leads to the error view.
     */
    private suspend fun NFCActivity.readNfcData(senIdData: SenIdData) {
        try {
            suspendCoroutineUninterceptedOrReturn { continuation -> nfcReaderId.readerRepository.process(
                getToken(),
                MultipartFile("dg1", "dg1", "*/*", senIdData.dG1File),
                MultipartFile("dg2", "dg2", "*/*", senIdData.dG2File),
                MultipartFile("dg11", "dg11", "*/*", senIdData.dG11File),
                MultipartFile("dg12", "dg12", "*/*", senIdData.dG12File),
                MultipartFile("dg15", "dg15", "*/*", senIdData.dG15File),
                MultipartFile("sod", "sod", "*/*", senIdData.sodFile),
                continuation) }
            // Success advances the progress and shows the done animation, which ends with RESULT_OK.
            withContext(Dispatchers.Main) {
                NfcSenPostDataCoroutine(this@readNfcData).postData()
            }
        } catch (e: Exception) {
            e.message
            // After an upload failure the error view appears, and when it hides, the timeout may
            // resume.
            withContext(Dispatchers.Main) {
                hideProgressView()
                showErrorView()
            }
        }
    }

    /**
     * Maps progress onto the five bars as round(progress / 1.3), capped at 5. For example, 1 gives
     * 0.77, which rounds to 1 (bar 1); 4 gives 3.08, so 3; 7 gives 5.38, so 5; 10 gives 7.69, so
     * 8, capped to 5. Only the bar at that index is turned green.
     */
    private fun updateProgressBar(progress: Int) {
        var index = round(progress.div(1.3)).toInt()
        if (index > progressBars.size) {
            index = progressBars.size
        }
        progressBars[index - 1].setImageResource(R.drawable.uq_core_progress_green)
    }

    private fun hideProgressView() {
        binding.progressView.visibility = View.GONE
    }

    private fun showDataMismatchDialog() {
        // The layout is inflated without a parent. The dialog's transparent window background lets
        // the layout's own background show.
        val view = layoutInflater.inflate(R.layout.uq_core_alert_scan, null)
        view.apply {
            findViewById<TextView>(R.id.title).text =
                getString(R.string.uq_read_sen_id_error_data_mismatch_title)
            findViewById<TextView>(R.id.description).text =
                getString(R.string.uq_read_sen_id_error_data_mismatch)
            findViewById<Button>(R.id.btnContinue).apply {
                text = getString(R.string.uq_ok)
                setOnClickListener {
                    dialog?.dismiss()
                    this@NFCActivity.dialog = null
                    // Confirming the mismatch leaves with RESULT_FIRST_USER and an empty Intent,
                    // the same code as a skip.
                    setResult(RESULT_FIRST_USER, Intent())
                    finish()
                }
            }
        }
        dialog = Dialog(this, R.style.uq_dialog_theme).apply {
            setContentView(view)
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.show()
    }

    private fun showErrorView() {
        binding.errorView.visibility = View.VISIBLE
        // The error view shows for 2.5 seconds and then hides itself through the main looper.
        android.os.Handler(Looper.getMainLooper()).postDelayed({ hideErrorView() }, 2500)
    }

    private fun hideErrorView() {
        binding.errorView.visibility = View.GONE
        // The timer resumes only when no read is in progress and success is not shown, so a new
        // scan or a completed read keeps it paused.
        if (binding.progressView.visibility == View.GONE && binding.successView.visibility == View.GONE) {
            timeoutTimer?.resume()
        }
    }
}
