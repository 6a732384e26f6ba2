/*
 * Reads an identity card's NFC chip through foreground dispatch, shows read progress on five bars,
 * uploads the chip's data parts to a remote source and finishes with a result code. onResume arms
 * dispatch for IsoDep tags, and onNewIntent starts the read on an IO coroutine. The read's outcome
 * decides what happens next: a successful upload gives RESULT_OK, while skipping, having no NFC
 * adapter or a data mismatch gives RESULT_FIRST_USER. Quitting gives RESULT_CANCELED. A single
 * `dialog` field tracks whichever dialog is showing, and an optional timer is paused during reads
 * and resumed only when the screen is idle again.
 */
package io.talbevo.sdk.reader.qat.id.view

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
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import io.talbevo.sdk.ErrorCode
import io.talbevo.sdk.FieldResultCallback
import io.talbevo.sdk.QatIdData
import io.talbevo.sdk.MultipartFile
import io.talbevo.sdk.NfcChipReader
import io.talbevo.sdk.NfcDataRemoteSource
import io.talbevo.sdk.NfcDataRepository
import io.talbevo.sdk.PausableTimer
import io.talbevo.sdk.QatNfcBinding
import io.talbevo.sdk.R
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NFCActivity : TalbevoActivity() {

    companion object {
        private const val initialCount = 0
    }

    /** The chip reader ([io.talbevo.sdk.NfcChipReader]) tells its progress, each step done counting from 1. */
    class ReadTask {
        fun interface ProgressUpdater {
            fun invoke(progress: Int)
        }
    }

    /**
     * Only its `remoteSource` is used, by postNfcData to upload the chip parts.
     */
    private lateinit var nfcReaderId: NfcDataRepository
    /**
     * Receives the stack trace of read failures that are not traced as a disconnected document.
     */
    private lateinit var errorLogger: FieldResultCallback
    /**
     * Non-null only while a force-reading timeout is armed. showTimeoutDialog clears it, so later
     * pause and resume calls do nothing.
     */
    private var timeoutTimer: PausableTimer? = null

    private lateinit var document: Document
    private lateinit var nfcSettingsLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds bar1 to bar5 in order. highlightProgressBar indexes this array, so its size caps the
     * bar number.
     */
    private lateinit var progressBars: Array<ImageView>
    private lateinit var binding: QatNfcBinding
    private lateinit var sharedPreferences: SessionPreferences

    /**
     * These three values are filled from the intent's "data" map and passed to the chip reader as
     * its access key. A key missing from the map leaves an empty string.
     */
    private var documentNumber = ""
    private var dateOfBirth = ""
    private var dateOfExpiry = ""
    /**
     * The dialog currently on screen. Button handlers set it back to null, and onBackPressed,
     * onResume and onDestroy read it.
     */
    private var dialog: Dialog? = null

    /**
     * Holds the last step count reported by the chip reader during the current read.
     */
    private var progress = initialCount

    /**
     * Runs when the timer expires. It makes the toolbar's right button visible so the user can
     * leave despite force reading. "Try again" just dismisses the dialog and waits for another
     * tag, while "Skip" clicks that right button.
     */
    private fun showTimeoutDialog() {
        timeoutTimer = null
        binding.toolbar.rightButton.visibility = View.VISIBLE
        dialog = AlertDialog.Builder(this)
            .setMessage(R.string.uq_read_qat_id_force_reading_timeout)
            .setCancelable(false)
            .setPositiveButton(R.string.uq_read_qat_id_force_reading_timeout_try_again) { dialogInterface, _ ->
                dialog = null
                dialogInterface.dismiss()
            }
            .setNegativeButton(R.string.uq_read_qat_id_force_reading_timeout_skip) { _, _ ->
                dialog = null
                binding.toolbar.rightButton.callOnClick()
            }
            .show()
    }

    override fun onBackPressed() {
        // If the help fragment is open, back closes only it and stops there.
        val scanHelpFragment = supportFragmentManager.findFragmentByTag("help_fragment")
        if (scanHelpFragment != null) {
            supportFragmentManager.beginTransaction().apply {
                remove(scanHelpFragment)
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            }.commit()
            return
        }

        // While a dialog is showing, back falls through to default handling; otherwise a quit
        // confirmation is shown.
        val isDialogShown = dialog != null && dialog!!.isShowing
        if (isDialogShown) {
            super.onBackPressed()
        } else {
            dialog = AlertDialog.Builder(this).setMessage(R.string.uq_error_quit_message)
                .setCancelable(false)
                .setPositiveButton(R.string.uq_yes) { _, _ ->
                    dialog = null
                    // Confirming quit returns RESULT_CANCELED.
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }.setNegativeButton(R.string.uq_no) { dialogInterface, _ ->
                    dialog = null
                    dialogInterface.dismiss()
                }.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedPreferences = TalbevoSDK.appContainer.sharedPreferences
        errorLogger = TalbevoSDK.appContainer.errorLogger
        nfcReaderId = NfcDataRepository(NfcDataRemoteSource(TalbevoSDK.appContainer.networkRequestManager))
        nfcSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
        // Records a page-view trace, using an empty session id when none is stored.
        Trace(
            sessionId = sharedPreferences.getString("key_session_id") ?: "",
            category = TraceCategory.ENROLLMENT,
            event = TraceEvent.VIEW,
            status = TraceStatus.SUCCESS,
            page = TracePage.READ,
            documentType = DocumentType.QAT_ID
        ).also {
            TraceSender.getInstance().send(it)
        }

        binding = QatNfcBinding.inflate(layoutInflater).apply {
            // Captured inside `apply` so the bars are in place before any progress callback can
            // arrive.
            progressBars = arrayOf(bar1, bar2, bar3, bar4, bar5)
        }
        setContentView(binding.root)

        // The caller must pass a Document under "key_document", because the fields read below
        // depend on it.
        document = intent?.extras?.getParcelable<Document>("key_document") as Document
        // Must run after both `binding` and `document` are set, since it configures views and
        // reads the reading configuration.
        loadIntentExtras()

        if (document.readingConfiguration?.timeoutInSeconds != null) {
            val timeout = document.readingConfiguration!!.timeoutInSeconds!!
            val shouldForceReading =
                (document.readingConfiguration!!.forceReading || document.readingConfiguration!!.forceReadingIfSupported)
            // The timer starts only for a positive timeout under either force flag. For example,
            // timeoutInSeconds = 30 with forceReading gives PausableTimer(30L); timeoutInSeconds =
            // 0 leaves no timer.
            if (timeout > 0 && shouldForceReading) {
                timeoutTimer = PausableTimer(timeout.toLong()) { showTimeoutDialog() }.also { it.start() }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the timer here keeps it from opening a dialog on a destroyed activity.
        timeoutTimer?.stopTimer()
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Tags arrive here through the foreground dispatch set up in onResume.
        if (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action) {
            val tag = intent.extras!!.getParcelable<Tag>(NfcAdapter.EXTRA_TAG)!!
            // Only IsoDep tags start a read; any other tag is ignored without feedback.
            val supportedTag = tag.techList.contains("android.nfc.tech.IsoDep")

            if (supportedTag) {
                // Every bar is reset to gray so that a retry after an error starts from an empty
                // progress display.
                progressBars.forEach {
                    it.setImageResource(R.drawable.uq_core_progress_gray)
                }
                // The timeout is frozen while the chip is being read.
                timeoutTimer?.pause()
                binding.successView.visibility = View.GONE
                binding.errorView.visibility = View.GONE
                binding.progressView.visibility = View.VISIBLE
                // The IO dispatcher carries both the blocking chip exchange and the upload. UI
                // changes are posted back to the main thread.
                this.lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        Trace(
                            sessionId = sharedPreferences.getString("key_session_id") ?: "",
                            category = TraceCategory.ENROLLMENT,
                            event = TraceEvent.START,
                            status = TraceStatus.SUCCESS,
                            page = TracePage.READ,
                            documentType = DocumentType.QAT_ID
                        ).also {
                            TraceSender.getInstance().send(it)
                        }
                        // The progress callback runs off the main thread, so updateProgress posts
                        // the bar change to the UI.
                        val data = NfcChipReader.readChipData(
                            tag,
                            arrayOf(
                                documentNumber,
                                dateOfBirth,
                                dateOfExpiry
                            )
                        ) { progress ->
                            this@NFCActivity.progress = progress
                            updateProgress(this@NFCActivity.progress)
                        }

                        // postNfcData catches its own upload failures, so the catch below handles
                        // failures from the read and the traces.
                        postNfcData(data)
                    } catch (e: Exception) {
                        runOnUiThread { binding.progressView.visibility = View.GONE }
                        // A chip validation failure ends the activity through finishWithError and
                        // offers no retry.
                        if (e is ChipValidationFailedException) {
                            Trace(
                                sessionId = sharedPreferences.getString("key_session_id") ?: "",
                                category = TraceCategory.ENROLLMENT,
                                event = TraceEvent.COMPLETE,
                                status = TraceStatus.FAILURE,
                                page = TracePage.READ,
                                statusCode = TraceStatusCode.READ_CHIP_VALIDATION_FAILED,
                                statusMessage = e.message,
                                documentType = DocumentType.QAT_ID
                            ).also {
                                TraceSender.getInstance().send(it)
                            }
                            finishWithError(
                                ErrorCode.READING_CHIP_VALIDATION_FAILED,
                                null
                            )
                            return@launch
                        }

                        // Walk down to the root cause
                        var cause: Throwable = e
                        // The loop stops at the deepest cause, or at an exception that is its own
                        // cause, so it cannot spin forever. For example, a wrapper whose cause is
                        // a TagLostException counts as disconnected.
                        while (cause.cause != null && cause.cause != cause) cause = cause.cause!!
                        val disconnected =
                            cause is IOException || cause is TagLostException
                        // A disconnection is only traced, because the user can tap the card again.
                        // Any other failure's full stack trace goes to errorLogger.
                        if (disconnected) {
                            Trace(
                                sessionId = sharedPreferences.getString("key_session_id") ?: "",
                                category = TraceCategory.ENROLLMENT,
                                event = TraceEvent.COMPLETE,
                                status = TraceStatus.FAILURE,
                                page = TracePage.READ,
                                statusCode = TraceStatusCode.READ_DOCUMENT_DISCONNECTED,
                                statusMessage = null,
                                documentType = DocumentType.QAT_ID
                            ).also {
                                TraceSender.getInstance().send(it)
                            }
                        } else {
                            errorLogger.onResult(
                                getToken(),
                                Log.getStackTraceString(e),
                                "ID reader: error while fetching nfc data"
                            )
                        }
                        // A BAC authentication failure opens the mismatch dialog, which ends the
                        // activity. Every other failure shows the temporary error view and leaves
                        // dispatch armed for another tap.
                        if (e is BACAuthenticationException) {
                            runOnUiThread { showDataMismatchDialog() }
                        } else {
                            runOnUiThread { showErrorView() }
                        }
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Turns off the dispatch that onResume enabled, keeping the two calls paired across the
        // lifecycle.
        NfcAdapter.getDefaultAdapter(this)?.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()

        // Without an NFC adapter the activity finishes at once with RESULT_FIRST_USER, the same
        // code used for skipping.
        if (NfcAdapter.getDefaultAdapter(applicationContext) != null) {
            if (NfcAdapter.getDefaultAdapter(applicationContext)?.isEnabled == true) {
                NfcAdapter.getDefaultAdapter(this)?.let { nfcAdapter ->
                    val pendingIntent = PendingIntent.getActivity(
                        this,
                        0,
                        Intent(applicationContext, NFCActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // From Android 12 the flags must state mutability. The intent is
                            // mutable so the system can attach the tag extras.
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                    // Restricts dispatch to IsoDep, the same technology checked in onNewIntent.
                    val methods = arrayOf(arrayOf("android.nfc.tech.IsoDep"))
                    nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, methods)
                }
            } else {
                var isSkippable = true
                // Under either force flag, the user may not skip, so the negative button becomes
                // Quit.
                if (document.readingConfiguration?.forceReading == true || document.readingConfiguration?.forceReadingIfSupported == true) {
                    isSkippable = false
                }

                // Any previous dialog is closed first, so repeated resumes with NFC off never
                // stack dialogs.
                dialog?.dismiss()
                dialog = AlertDialog.Builder(this)
                    .setMessage(R.string.uq_read_qat_id_error_nfc_disabled)
                    .setPositiveButton(getString(android.R.string.ok)) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        // Opens NFC settings. When the user comes back, onResume runs again and
                        // arms dispatch if NFC is now on.
                        nfcSettingsLauncher.launch(Intent(Settings.ACTION_NFC_SETTINGS))
                    }
                    .setNegativeButton(if (isSkippable) R.string.uq_read_qat_id_skip else R.string.uq_quit) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        // Skip returns RESULT_FIRST_USER, while Quit returns RESULT_CANCELED.
                        if (isSkippable) {
                            setResult(Activity.RESULT_FIRST_USER)
                        } else {
                            setResult(Activity.RESULT_CANCELED)
                        }
                        finish()
                    }.setCancelable(
                        false
                    ).create()
                dialog?.show()
            }
        } else {
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        }
    }

    /**
     * Uploads the five chip parts as multipart files, each using its name as both part name and
     * file name. On success it shows the success view and finishes with RESULT_OK. On any failure
     * it shows the error view and keeps the activity open for another tap.
     */
    private suspend fun postNfcData(data: QatIdData) {
        try {
            nfcReaderId.remoteSource.postNfcData(
                getToken(),
                MultipartFile("infoIndexPart", "infoIndexPart", "*/*", data.infoIndexPart),
                MultipartFile("infoDataPart", "infoDataPart", "*/*", data.infoDataPart),
                MultipartFile("photoIndexPart", "photoIndexPart", "*/*", data.photoIndexPart),
                MultipartFile("photoDataPart", "photoDataPart", "*/*", data.photoDataPart),
                MultipartFile("signatureDataPart", "signatureDataPart", "*/*", data.signatureDataPart)
            )
            // View changes and finishing must happen on the main thread, not the IO dispatcher.
            withContext(Dispatchers.Main) {
                binding.progressView.visibility = View.GONE
                binding.successView.visibility = View.VISIBLE
                setResult(Activity.RESULT_OK)
                finish()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                binding.progressView.visibility = View.GONE
                showErrorView()
            }
        }
    }

    private fun updateProgress(progress: Int) {
        runOnUiThread { highlightProgressBar(progress) }
    }

    private fun highlightProgressBar(progress: Int) {
        // The step count is scaled to a bar number and rounded. For example, step 1 gives 0.77,
        // rounded to 1 (bar1); step 4 gives 3.08, rounded to 3; step 7 gives 5.38, rounded to 5;
        // and higher steps are clamped to 5.
        var n = Math.rint((progress / 1.3)).toInt()

        if (n > progressBars.size) {
            n = progressBars.size
        }
        // Only the reached bar is turned green. Earlier bars stay green from earlier calls until
        // the next tag resets them all.
        progressBars[(n - 1)].setImageResource(R.drawable.uq_core_progress_green)
    }

    private fun loadIntentExtras() {
        val extras = intent.extras
        // The caller must supply this map, since the next line asserts it is non-null.
        val data = extras?.getSerializable("data") as? HashMap<String, String>

        with(data!!) {
            documentNumber = get("documentNumber").orEmpty()
            dateOfBirth = get("dateOfBirth").orEmpty()
            dateOfExpiry = get("dateOfExpiry").orEmpty()
        }

        with(binding.helpLayout) {
            title.apply {
                text = getString(R.string.uq_read_qat_id_help_page_title)
                isAllCaps = false
            }
            description.apply {
                // Literal "/n" sequences in the string resource are turned into HTML line breaks
                // before rendering.
                text = HtmlCompat.fromHtml(
                    getString(R.string.uq_read_qat_id_help_page_description).replace("/n", "<br>"),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                gravity = Gravity.CENTER_HORIZONTAL
            }
            image.apply {
                setImageResource(R.raw.uq_animation_read_id_nfc)
            }
        }

        with(findViewById<TextView>(R.id.btnRight)) {
            text = getString(R.string.uq_read_qat_id_skip_nfc)
            // Skip leaves with RESULT_FIRST_USER without reading the chip.
            setOnClickListener { onSkipClicked() }
        }

        findViewById<ImageButton>(R.id.btnBack)
            .setOnClickListener {
                onBackClicked()
            }

        val forceReadingActive =
            (document.readingConfiguration?.forceReading == true || document.readingConfiguration?.forceReadingIfSupported == true)

        // Under force reading the skip button is hidden. The only way to skip is then the timeout
        // dialog, which reveals the toolbar's right button.
        if (forceReadingActive) {
            findViewById<TextView>(R.id.btnRight).visibility = View.GONE
        }
    }

    private fun onBackClicked() {
        onBackPressed()
    }

    private fun onSkipClicked() {
        setResult(Activity.RESULT_FIRST_USER)
        finish()
    }

    private fun showDataMismatchDialog() {
        val view = layoutInflater.inflate(R.layout.uq_core_alert_scan, null)
        view.findViewById<TextView>(R.id.title).text =
            getString(R.string.uq_read_qat_id_error_data_mismatch_title)
        view.findViewById<TextView>(R.id.description).text =
            getString(R.string.uq_read_qat_id_error_data_mismatch)
        val button = view.findViewById<Button>(R.id.btnContinue)
        button.setOnClickListener {
            dialog?.dismiss()
            dialog = null
            // The mismatch dialog finishes the activity with RESULT_FIRST_USER and an empty result
            // intent.
            setResult(Activity.RESULT_FIRST_USER, Intent())
            finish()
        }
        button.text = getString(R.string.uq_ok)
        val mismatchDialog = Dialog(this, R.style.uq_dialog_theme)
        mismatchDialog.setContentView(view)
        mismatchDialog.setCancelable(false)
        mismatchDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Stored in `dialog` so that onBackPressed and onDestroy see it like the alert dialogs.
        dialog = mismatchDialog
        mismatchDialog.show()
    }

    private fun hideErrorView() {
        binding.errorView.visibility = View.GONE
        // The flag is true when neither progress nor success is visible, meaning the screen is
        // idle and waiting for a tag. Only then does the timeout continue.
        val isProcessing =
            (binding.progressView.visibility == View.GONE && binding.successView.visibility == View.GONE)
        if (isProcessing) {
            timeoutTimer?.resume()
        }
    }

    // Shows the error view briefly, then hides it again
    private fun showErrorView() {
        binding.errorView.visibility = View.VISIBLE
        // The error view is hidden again after 2500 ms on the main looper, and the timer may
        // resume at that point.
        Handler(Looper.getMainLooper()).postDelayed({
            hideErrorView()
        }, 2500)
    }
}
