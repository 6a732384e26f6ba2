/*
 * Drives an NFC chip read of a driving licence and reports the outcome as an activity result.
 * onCreate loads the document and the help-page extras, and starts a pausable timer when reading
 * is forced and a positive timeout is set. onResume then exits, asks the user to turn NFC on, or
 * enables foreground dispatch for IsoDep tags. A tag arrives in onNewIntent, which pauses the
 * timer, reads the chip on the IO dispatcher and hands the files to readNfcData for upload. Trace
 * events share TraceSender.tracingExecutor, which is created on first use.
 */
package io.talbevo.sdk.reader.nld.dl.view

import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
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
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope

import io.talbevo.sdk.DispatchService
import io.talbevo.sdk.DrivingLicenseReadUseCase
import io.talbevo.sdk.DrivingLicenseRequestSource
import io.talbevo.sdk.ErrorCode
import io.talbevo.sdk.FieldResultCallback
import io.talbevo.sdk.MultipartFile
import io.talbevo.sdk.NfcReaderBinding
import io.talbevo.sdk.NldDLData
import io.talbevo.sdk.PassportCardReader
import io.talbevo.sdk.PausableTimer
import io.talbevo.sdk.R
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.TraceDispatcher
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

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NFCActivity : TalbevoActivity() {

    private lateinit var binding: NfcReaderBinding
    /**
     * The result callback is empty because returning from the NFC settings screen resumes this
     * activity, and onResume checks the adapter state again.
     */
    lateinit var nfcSettingsLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds the dialog currently on screen, if any. onDestroy dismisses it and onBackPressed
     * checks it, so every dialog built here is assigned to it.
     */
    private var alertDialog: Dialog? = null

    private lateinit var document: Document
    /**
     * Stays null unless reading is forced with a positive timeout, and is set back to null once
     * the timeout fires, so later pause and resume calls do nothing.
     */
    private var timeoutTimer: PausableTimer? = null

    /**
     * Highest raw progress reported during the current read. It is reset for each new tag so the
     * bar only moves forward within one attempt.
     */
    private var maxProgress = 0

    private lateinit var nfcReader: DrivingLicenseReadUseCase

    /**
     * Filled by setupHelpPage from the "data" extra and passed to readCard, together with
     * generation; it is empty when the key is absent.
     */
    private var mrzText: String = ""
    private var generation: String = ""
    private lateinit var errorLogger: FieldResultCallback
    private lateinit var sharedPreferences: SessionPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = TalbevoSDK.appContainer.sharedPreferences
        errorLogger = TalbevoSDK.appContainer.errorLogger
        nfcReader = DrivingLicenseReadUseCase(
            DrivingLicenseRequestSource(TalbevoSDK.appContainer.apiClient)
        )
        // The launcher must be registered here in onCreate, before the activity is started,
        // because registerForActivityResult may not be called later.
        nfcSettingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {}

        Trace(
            sharedPreferences.getString("key_session_id") ?: "",
            TraceCategory.ENROLLMENT,
            TraceEvent.VIEW,
            TraceStatus.SUCCESS,
            TracePage.READ,
            documentType = DocumentType.NLD_DL
        ).also {
            // Creates the shared executor on first use. The same check runs before every send, so
            // whichever trace comes first creates it.
            if (TraceSender.tracingExecutor == null) {
                TraceSender.tracingExecutor = TraceSender().apply {
                    dispatcher = TraceDispatcher(DispatchService(TraceSender.DefaultTraceSinkMode))
                }
            }
            TraceSender.tracingExecutor!!.send(it)
        }

        binding = NfcReaderBinding.bind(
            layoutInflater.inflate(R.layout.uq_read_nld_dl_activity_reader, null, false)
        )
        setContentView(binding.root)
        // The document extra is required; a missing extra throws here and the activity never gets
        // past creation.
        document = intent?.extras?.getParcelable("key_document")!!
        // Must run after document is assigned, because setupHelpPage reads
        // document.readingConfiguration to hide the skip button.
        setupHelpPage()

        val timeoutInSeconds =
            document.readingConfiguration?.timeoutInSeconds
        // Either flag counts as forced reading, here and in onResume and setupHelpPage.
        val forceReading = (document.readingConfiguration?.forceReading == true) ||
                (document.readingConfiguration?.forceReadingIfSupported == true)
        val timeoutInSecondsValue = timeoutInSeconds
        if (timeoutInSecondsValue != null &&
            timeoutInSecondsValue > 0 &&
            forceReading
        ) {
            // The timer is only armed when both hold: for example, a timeout of 30 with
            // forceReading true starts it, while 0, null or no forcing leaves timeoutTimer null.
            timeoutTimer = PausableTimer(timeoutInSecondsValue.toLong()) { showForceReadingTimeout() }.also {
                it.start()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the timer so that showForceReadingTimeout cannot fire after the activity is gone.
        timeoutTimer?.stopTimer()
        if (alertDialog?.isShowing == true) {
            alertDialog?.dismiss()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Foreground dispatch delivers tags here because the pending intent built in onResume
        // targets this activity with FLAG_ACTIVITY_SINGLE_TOP.
        if (NFC_INTENT_ACTION == intent.action) {
            val tag: Tag? = intent.extras!!.getParcelable(NfcAdapter.EXTRA_TAG)
            val techList = tag!!.techList
            // Only IsoDep tags start a read; any other tag is ignored without changing the UI.
            if (ISO_DEP in techList) {
                // Resets the progress state for a new attempt, so a retry after an error starts
                // from an empty bar.
                maxProgress = 0
                binding.progressBar.progress = 0
                // The timeout is paused while the chip is being read; the error paths resume it
                // after their error view has been shown.
                timeoutTimer?.pause()
                binding.successView.visibility = View.GONE
                binding.errorView.visibility = View.GONE
                binding.progressView.visibility = View.VISIBLE
                // Reading and uploading block, so they run on the IO dispatcher. View changes
                // inside are sent back with runOnUiThread or withContext(Dispatchers.Main).
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        Trace(
                            sharedPreferences.getString("key_session_id") ?: "",
                            TraceCategory.ENROLLMENT,
                            TraceEvent.START,
                            TraceStatus.SUCCESS,
                            TracePage.READ,
                            documentType = DocumentType.NLD_DL
                        ).also {
                            if (TraceSender.tracingExecutor == null) {
                                TraceSender.tracingExecutor = TraceSender().apply {
                                    dispatcher =
                                        TraceDispatcher(DispatchService(TraceSender.DefaultTraceSinkMode))
                                }
                            }
                            TraceSender.tracingExecutor!!.send(it)
                        }
                        val reader = PassportCardReader()
                        val data = reader.readCard(
                            tag,
                            mrzText,
                            generation
                        ) { progress ->
                            if (progress > maxProgress) {
                                // Maps raw progress onto at most 90 percent: 100 gives 100 / 1.3 *
                                // 0.9 = 69.2, shown as 69; 130 and above are capped at 90.
                                maxProgress = progress
                                updateProgress((min((progress / 1.3 * 0.9).toInt(), 90)))
                            }
                        }
                        // The upload and its own success or error display happen in readNfcData;
                        // only exceptions thrown by the reader or the trace send reach the catch
                        // below.
                        readNfcData(data)
                    } catch (e: Exception) {
                        runOnUiThread {
                            binding.progressView.visibility = View.GONE
                        }
                        e.message
                        // A failed chip validation ends the activity through finishWithError. The
                        // return skips the disconnect and logging branches and the retry UI.
                        if (e is ChipValidationFailedException) {
                            Trace(
                                sharedPreferences.getString("key_session_id") ?: "",
                                TraceCategory.ENROLLMENT,
                                TraceEvent.COMPLETE,
                                TraceStatus.FAILURE,
                                TracePage.READ,
                                TraceStatusCode.READ_CHIP_VALIDATION_FAILED,
                                documentType = DocumentType.NLD_DL
                            ).also {
                                if (TraceSender.tracingExecutor == null) {
                                    TraceSender.tracingExecutor = TraceSender().apply {
                                        dispatcher =
                                            TraceDispatcher(DispatchService(TraceSender.DefaultTraceSinkMode))
                                    }
                                }
                                TraceSender.tracingExecutor!!.send(it)
                            }
                            finishWithError(ErrorCode.READING_CHIP_VALIDATION_FAILED, null)
                            return@launch
                        }
                        // Walks the cause chain to its deepest exception and stops when a cause
                        // refers to itself, so a self-referencing chain cannot loop forever.
                        var rootCause: Throwable = e
                        while (rootCause.cause != null && rootCause.cause != rootCause) {
                            rootCause = rootCause.cause!!
                        }
                        // A lost connection is traced as a disconnect and not sent to errorLogger.
                        // Every other failure has its stack trace logged with the document type
                        // description.
                        if (rootCause is IOException || rootCause is TagLostException) {
                            Trace(
                                sharedPreferences.getString("key_session_id") ?: "",
                                TraceCategory.ENROLLMENT,
                                TraceEvent.COMPLETE,
                                TraceStatus.FAILURE,
                                TracePage.READ,
                                TraceStatusCode.READ_DOCUMENT_DISCONNECTED,
                                null,
                                DocumentType.NLD_DL
                            ).also {
                                if (TraceSender.tracingExecutor == null) {
                                    TraceSender.tracingExecutor = TraceSender().apply {
                                        dispatcher =
                                            TraceDispatcher(DispatchService(TraceSender.DefaultTraceSinkMode))
                                    }
                                }
                                TraceSender.tracingExecutor!!.send(it)
                            }
                        } else {
                            errorLogger.onResult(
                                token,
                                Log.getStackTraceString(e),
                                "${document.documentType?.description} reader: error while fetching nfc data"
                            )
                        }
                        // An authentication failure gets a blocking dialog. Every other failure
                        // shows the error view for 2.5 seconds and leaves the activity open for
                        // another tap.
                        if (e is BACAuthenticationException) {
                            runOnUiThread {
                                val view = layoutInflater.inflate(R.layout.uq_core_alert_scan, null).apply {
                                    findViewById<TextView>(R.id.title).text =
                                        getString(R.string.uq_read_nld_dl_error_data_mismatch_title)
                                    findViewById<TextView>(R.id.description).text =
                                        getString(R.string.uq_read_nld_dl_error_data_mismatch)
                                    findViewById<Button>(R.id.btnContinue).apply {
                                        setOnClickListener {
                                            alertDialog?.dismiss()
                                            alertDialog = null
                                            // Leaving after a data mismatch uses
                                            // RESULT_FIRST_USER, the same code as the skip paths,
                                            // not RESULT_CANCELED.
                                            setResult(RESULT_FIRST_USER, Intent())
                                            finish()
                                        }
                                        text = getString(R.string.uq_ok)
                                    }
                                }
                                Dialog(this@NFCActivity, R.style.uq_dialog_theme).apply {
                                    setContentView(view)
                                    // Not cancelable, so the only way out is the continue button,
                                    // which finishes the activity.
                                    setCancelable(false)
                                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    alertDialog = this
                                }.show()
                            }
                        } else {
                            runOnUiThread {
                                binding.errorView.visibility = View.VISIBLE
                                // Hides the error view after 2500 ms. If a new tag started a read
                                // during that time, the progress view is visible and the timer
                                // stays paused.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    binding.errorView.visibility = View.GONE
                                    // Resume the timeout only when no reading result is on screen
                                    if (binding.progressView.visibility == View.GONE &&
                                        binding.successView.visibility == View.GONE
                                    ) {
                                        timeoutTimer?.resume()
                                    }
                                }, 2500)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        // Foreground dispatch may only stay enabled while the activity is in the foreground, so it
        // is turned off here and turned on again in onResume.
        nfcAdapter?.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()
        // With no NFC hardware the activity closes at once with RESULT_FIRST_USER and no dialog.
        if (NfcAdapter.getDefaultAdapter(applicationContext) == null) {
            setResult(RESULT_FIRST_USER)
            finish()
        } else if (NfcAdapter.getDefaultAdapter(applicationContext)?.isEnabled != true) {
            // Forced reading turns the negative button from skip into quit, and changes the result
            // from RESULT_FIRST_USER to RESULT_CANCELED.
            var isSkippable = true
            if ((document.readingConfiguration?.forceReading == true) ||
                (document.readingConfiguration?.forceReadingIfSupported == true)
            ) {
                isSkippable = false
            }
            // Dismisses any earlier dialog first, because onResume runs again after each return
            // from settings and would otherwise stack dialogs.
            alertDialog?.dismiss()
            alertDialog = AlertDialog.Builder(this)
                .setMessage(R.string.uq_read_nld_dl_error_nfc_disabled)
                .setPositiveButton(
                    getString(android.R.string.ok)
                ) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    // After settings, this activity resumes and the adapter check runs again.
                    nfcSettingsLauncher.launch(Intent(Settings.ACTION_NFC_SETTINGS))
                }
                .setNegativeButton(
                    if (isSkippable) R.string.uq_read_nld_dl_skip else R.string.uq_quit
                ) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    if (isSkippable) {
                        setResult(RESULT_FIRST_USER)
                    } else {
                        setResult(RESULT_CANCELED)
                    }
                    finish()
                }
                .setCancelable(false)
                .create()
            alertDialog?.show()
        } else {
            NfcAdapter.getDefaultAdapter(this)?.let {
                val intent = Intent(applicationContext, NFCActivity::class.java).apply {
                    // SINGLE_TOP makes the tag intent reach onNewIntent on this instance instead
                    // of starting a new activity.
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                // From Android 12 a PendingIntent must declare its mutability, and it has to be
                // mutable so the system can add the tag extras to it.
                val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
                val pendingIntent = PendingIntent.getActivity(this, 0, intent, pendingIntentFlags)
                // The tech list is an OR of AND-groups; a single group holding only IsoDep accepts
                // any tag that supports IsoDep.
                it.enableForegroundDispatch(
                    this,
                    pendingIntent,
                    null,
                    arrayOf(arrayOf(ISO_DEP))
                )
            }
        }
    }

    private fun updateProgress(progress: Int) {
        // Called from the reader's progress callback on the IO thread, so the bar update is posted
        // to the UI thread.
        runOnUiThread {
            binding.progressBar.progress = progress
        }
    }

    /**
     * Runs on the caller's IO context. The network upload stays there, and only view changes
     * switch to Main.
     */
    private suspend fun readNfcData(data: NldDLData) {
        try {
            // Uploads the read files as multipart parts. dg14 is sent only when the read produced
            // one; the other parts are always built.
            nfcReader.readerRepository.process(
                token = token,
                com = MultipartFile("com", "com", "*/*", data.comFile),
                dg1 = MultipartFile("dg1", "dg1", "*/*", data.dG1File),
                dg5 = MultipartFile("dg5", "dg5", "*/*", data.dG5File),
                dg6 = MultipartFile("dg6", "dg6", "*/*", data.dG6File),
                dg12 = MultipartFile("dg12", "dg12", "*/*", data.dG12File),
                dg13 = MultipartFile("dg13", "dg13", "*/*", data.dG13File),
                dg14 = data.dG14File?.let { MultipartFile("dg14", "dg14", "*/*", it) },
                sod = MultipartFile("sod", "sod", "*/*", data.sodFile)
            )
            // On success, readNfcData shows the success view, not a full bar. The bar is left at
            // its last value of at most 90.
            withContext(Dispatchers.Main) {
                binding.progressView.visibility = View.GONE
                binding.successView.visibility = View.VISIBLE
                // The success view stays up for 2500 ms before the activity returns RESULT_OK; the
                // timer stays paused, so no timeout can interrupt it.
                Handler(Looper.getMainLooper()).postDelayed({
                    setResult(RESULT_OK)
                    finish()
                }, 2500)
            }
        } catch (e: Exception) {
            e.message
            withContext(Dispatchers.Main) {
                binding.progressView.visibility = View.GONE
                binding.errorView.visibility = View.VISIBLE
                // After an upload failure the error view shows for 2500 ms, then the timeout
                // resumes without the visibility check used in onNewIntent.
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.errorView.visibility = View.GONE
                    timeoutTimer?.resume()
                }, 2500)
            }
        }
    }

    /**
     * Runs when the pausable timer expires during forced reading. It reveals the toolbar's right
     * button and asks whether to try again or skip.
     */
    fun showForceReadingTimeout() {
        // Clearing the field means later pause and resume calls from new reads do nothing, so the
        // timeout can fire only once per activity.
        timeoutTimer = null
        binding.toolbar.rightButton.visibility = View.VISIBLE
        alertDialog = AlertDialog.Builder(this@NFCActivity)
            .setMessage(R.string.uq_read_nld_dl_force_reading_timeout)
            .setCancelable(false)
            .setPositiveButton(R.string.uq_read_nld_dl_force_reading_timeout_try_again) { dialogInterface, _ ->
                alertDialog = null
                dialogInterface.dismiss()
            }
            .setNegativeButton(R.string.uq_read_nld_dl_force_reading_timeout_skip) { _, _ ->
                alertDialog = null
                // Skip reuses whatever click handler the toolbar's right button has, instead of
                // setting a result here.
                binding.toolbar.rightButton.callOnClick()
            }.show()
    }

    private fun setupHelpPage() {
        // The "data" extra must be a HashMap; if it is missing or of another type, the cast yields
        // null and the assertion throws.
        val intent = (this.intent.extras?.getSerializable("data") as? HashMap<*, *>)!!
        // Missing keys become empty strings, which are then passed unchanged to readCard.
        this.mrzText = intent["mrzText"] as String? ?: ""
        this.generation = intent["generation"] as String? ?: ""

        binding.helpLayout.apply {
            title.apply {
                text = getString(R.string.uq_read_nld_dl_help_page_title)
                isAllCaps = false
            }

            description.apply {
                // Each literal "/n" in the string resource becomes an HTML line break before the
                // text is parsed as HTML.
                text = HtmlCompat.fromHtml(
                    getString(R.string.uq_read_nld_dl_help_page_description).replace("/n", "<br>"),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                gravity = Gravity.CENTER_HORIZONTAL
            }

            image.setImageResource(R.raw.uq_animation_read_id_nfc)
        }

        val rightButton = findViewById<TextView>(R.id.btnRight)
        rightButton.apply {
            text = getString(R.string.uq_read_nld_dl_skip_nfc)
            setOnClickListener {
                // Skipping NFC reports RESULT_FIRST_USER, the same code used when the device has
                // no NFC adapter.
                setResult(RESULT_FIRST_USER)
                finish()
            }
        }
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }

        // Skip is not valid if forceReading or forceReadingIfSupported is true
        if ((document.readingConfiguration?.forceReading == true) ||
            (document.readingConfiguration?.forceReadingIfSupported == true)
        ) {
            rightButton.visibility = View.GONE
        }
    }

    /**
     * Back first closes the help fragment if it is attached. Next, it defers to the default
     * handling when a dialog is on screen. Otherwise it asks for confirmation before quitting with
     * RESULT_CANCELED.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentByTag("help_fragment")
        // The help fragment is looked up by the tag "help_fragment", so it must be added under
        // that tag for back to close it.
        if (currentFragment != null) {
            supportFragmentManager.beginTransaction().apply {
                remove(currentFragment)
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                commit()
            }
        } else if (alertDialog?.isShowing == true) {
            super.onBackPressed()
        } else {
            // The confirmation dialog is kept in alertDialog, so onDestroy can dismiss it and a
            // second back press reaches the branch above.
            alertDialog = AlertDialog.Builder(this)
                .setMessage(R.string.uq_error_quit_message)
                .setCancelable(false)
                .setPositiveButton(R.string.uq_yes) { _, _ ->
                    alertDialog = null
                    setResult(RESULT_CANCELED)
                    finish()
                }
                .setNegativeButton(R.string.uq_no) { dialogInterface, _ ->
                    alertDialog = null
                    dialogInterface.dismiss()
                }.show()
        }
    }

    /** Takes the reader's progress, the number of commands sent to the chip so far. */
    fun interface ProgressCallback {
        fun invoke(progress: Int)
    }

    companion object {
        /**
         * Has the value 0, the same value as the platform's RESULT_CANCELED.
         */
        const val RESULT_NONE = 0
    }
}

/**
 * The standard NFC action for tech-discovered tags; onNewIntent ignores intents with any other
 * action.
 */
private const val NFC_INTENT_ACTION = "android.nfc.action.TECH_DISCOVERED"

/**
 * The class name Android uses for IsoDep in Tag.techList. It serves both as the dispatch filter
 * and in the check in onNewIntent.
 */
private const val ISO_DEP = "android.nfc.tech.IsoDep"
