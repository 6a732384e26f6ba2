/*
 * Reads a passport chip over NFC and uploads what it reads. onCreate takes the document and three
 * MRZ values from the launching intent, sends a view trace and may start a timeout timer. onResume
 * turns on foreground dispatch for IsoDep tags, and each tag then arrives in onNewIntent, which
 * reads the chip on the IO dispatcher, lights one progress bar per step and sends the files to the
 * reader repository. Failures show a short-lived error view or a data-mismatch dialog. The single
 * dialog on screen is held in currentDialog, so back presses, lifecycle callbacks and new dialogs
 * can dismiss or replace it.
 */
package io.talbevo.sdk.reader.passport.view

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TagLostException
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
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
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import io.talbevo.sdk.FieldResultCallback
import io.talbevo.sdk.MultipartFile
import io.talbevo.sdk.PassportData
import io.talbevo.sdk.PassportNfcBinding
import io.talbevo.sdk.PassportRepositoryImpl
import io.talbevo.sdk.PausableTimer
import io.talbevo.sdk.R
import io.talbevo.sdk.ReaderUseCase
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
import io.talbevo.sdk.getPassportData
import io.talbevo.sdk.reader.passport.PassportReadHelpFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * The outcome goes back through setResult: RESULT_OK after a successful upload, RESULT_FIRST_USER
 * when the user skips, the data mismatch is acknowledged or the phone has no NFC adapter, and
 * RESULT_CANCELED when the user quits.
 */
class NFCActivity : TalbevoActivity() {
    private lateinit var binding: PassportNfcBinding
    private lateinit var sharedPreferences: SessionPreferences
    private lateinit var errorLogger: FieldResultCallback
    private lateinit var nfcReaderPassport: ReaderUseCase
    private lateinit var document: Document
    private lateinit var progressBars: Array<ImageView>
    private lateinit var nfcSettingsLauncher: ActivityResultLauncher<Intent>
    /**
     * Stays null unless a positive timeout and a forced-reading flag are both configured. It is
     * set back to null when it fires, so later pause and resume calls do nothing.
     */
    private var timeoutTimer: PausableTimer? = null

    /**
     * Written from the reading coroutine on the IO dispatcher each time the chip read reports
     * progress.
     */
    private var progressIndex = 0

    /**
     * Filled by setupHelpView from the "data" map, with an empty string for a missing key. They
     * are passed to getPassportData in this order: number, birth, expiry.
     */
    private var documentNumber = ""
    private var dateOfBirth = ""
    private var dateOfExpiry = ""

    /**
     * Button handlers reset this to null, so onBackPressed can tell whether one of this activity's
     * dialogs is still up.
     */
    private var currentDialog: Dialog? = null

    /**
     * Back first closes the help fragment if it is attached. Otherwise it asks before quitting,
     * and "yes" ends with RESULT_CANCELED.
     */
    override fun onBackPressed() {
        supportFragmentManager.findFragmentByTag("help_fragment")?.also { fragment ->
            supportFragmentManager.commit {
                remove(fragment)
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            }
        } ?: run {
            when {
                // While a dialog is still showing, the default back behaviour runs instead of
                // stacking a second quit prompt on top of it.
                currentDialog?.isShowing == true -> {
                    super.onBackPressed()
                }

                else -> {
                    currentDialog = AlertDialog.Builder(this)
                        .setMessage(R.string.uq_error_quit_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.uq_yes) { _, _ ->
                            currentDialog = null
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                        }
                        .setNegativeButton(R.string.uq_no) { dialog, _ ->
                            currentDialog = null
                            dialog.dismiss()
                        }
                        .show()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These dependencies come from the SDK's app container, which must be set up before this
        // activity is created.
        sharedPreferences = TalbevoSDK.appContainer.sharedPreferences
        errorLogger = TalbevoSDK.appContainer.errorLogger

        nfcReaderPassport = ReaderUseCase(
            PassportRepositoryImpl(
                TalbevoSDK.appContainer.networkRequestManager
            )
        )

        // AndroidX requires registering before the activity is started, hence onCreate. The result
        // is ignored because returning from settings triggers onResume, which checks the NFC state
        // again.
        nfcSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // nothing to do
        }

        val trace = Trace(
            sessionId = sharedPreferences.getString("key_session_id") ?: "",
            category = TraceCategory.ENROLLMENT,
            event = TraceEvent.VIEW,
            status = TraceStatus.SUCCESS,
            page = TracePage.READ,
            documentType = DocumentType.PASSPORT
        )
        TraceSender.getInstance().send(trace)

        // The binding must exist before progressBars and setupHelpView, which both read its views.
        binding = PassportNfcBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The array order maps progress value 1 to bar1 through value 5 to bar5.
        progressBars = arrayOf(
            binding.bar1,
            binding.bar2,
            binding.bar3,
            binding.bar4,
            binding.bar5
        )

        // The cast throws when the extra is missing, so the caller must always pass key_document.
        // setupHelpView reads document, so this assignment must come first.
        document = intent?.extras?.getParcelable<Document>("key_document") as Document

        setupHelpView()

        // Example: timeoutInSeconds 30 with forceReading true builds a timer with 30. A timeout of
        // null or 0, or neither flag set, starts no timer. The callback posts to the UI thread
        // because it builds a dialog.
        val timeout = document.readingConfiguration?.timeoutInSeconds
        val showTimeoutDialog = (document.readingConfiguration?.forceReading == true
                || document.readingConfiguration?.forceReadingIfSupported == true)
        if (timeout != null && timeout > 0 && showTimeoutDialog) {
            timeoutTimer = PausableTimer(timeout.toLong()) { runOnUiThread { showReadingTimeoutDialog() } }
            timeoutTimer?.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the timer keeps its callback from opening a dialog on a destroyed activity.
        // Dismissing the dialog avoids leaking its window.
        timeoutTimer?.stopTimer()
        currentDialog?.let { dialog ->
            if (dialog.isShowing) dialog.dismiss()
        }
    }

    /**
     * Tags reach this method through the SINGLE_TOP pending intent set up in onResume. Tags
     * without IsoDep are ignored, and the !! operators throw if the intent carries no tag.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // passport tag found.
        if (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action) {
            val tag = intent.extras!!.getParcelable<Tag>(NfcAdapter.EXTRA_TAG)!!
            if (tag.techList.contains("android.nfc.tech.IsoDep")) {
                // Each new attempt resets every bar to gray and pauses the timeout while the chip
                // is being read.
                progressBars.forEach { bar -> bar.setImageResource(R.drawable.uq_core_progress_gray) }
                timeoutTimer?.pause()
                binding.successView.isVisible = false
                binding.errorView.isVisible = false
                binding.progressView.isVisible = true

                // Chip I/O and the upload block, so they run on IO, and every view change is sent
                // back to the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        Trace(
                            sessionId = sharedPreferences.getString("key_session_id") ?: "",
                            category = TraceCategory.ENROLLMENT,
                            event = TraceEvent.START,
                            status = TraceStatus.SUCCESS,
                            page = TracePage.READ,
                            documentType = DocumentType.PASSPORT
                        ).apply {
                            TraceSender.getInstance().send(this)
                        }

                        val data = tag.getPassportData(
                            arrayOf(documentNumber, dateOfBirth, dateOfExpiry)
                        ) { progress ->
                            progressIndex = progress
                            updateProgress(progress)
                        }

                        // readDocumentData catches its own exceptions, so only tag-reading
                        // failures reach the catch below.
                        readDocumentData(data)
                    } catch (ex: Exception) {
                        runOnUiThread { hideProgressView() }

                        // look for the root cause of the failure
                        var e: Throwable = ex
                        // This walks to the innermost cause and stops on a cause that points to
                        // itself. Example: an IOException wrapped in a RuntimeException counts as
                        // a disconnect and sends a trace instead of logging a stack trace.
                        while (e.cause != null && e.cause != e) {
                            e = e.cause!!
                        }
                        if (e is IOException || e is TagLostException) {
                            Trace(
                                sessionId = sharedPreferences.getString("key_session_id") ?: "",
                                category = TraceCategory.ENROLLMENT,
                                event = TraceEvent.COMPLETE,
                                status = TraceStatus.FAILURE,
                                page = TracePage.READ,
                                statusCode = TraceStatusCode.READ_DOCUMENT_DISCONNECTED,
                                statusMessage = null,
                                documentType = DocumentType.PASSPORT
                            ).apply {
                                TraceSender.getInstance().send(this)
                            }
                        } else {
                            errorLogger.onResult(
                                token,
                                Log.getStackTraceString(ex),
                                "Passport reader: error while fetching nfc data"
                            )
                        }

                        // This test looks at ex itself, not the root cause. A
                        // BACAuthenticationException wrapped in another exception shows the
                        // generic error view, not the mismatch dialog.
                        if (ex is BACAuthenticationException) {
                            runOnUiThread { showDialogDataMismatch() }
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
        // Android allows foreground dispatch only while the activity is resumed, so it is disabled
        // here and enabled again in onResume.
        NfcAdapter.getDefaultAdapter(this)?.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()
        // There are three outcomes. With an adapter that is enabled, dispatch is turned on. With
        // an adapter that is disabled, a settings dialog appears. With no adapter, the activity
        // finishes with RESULT_FIRST_USER.
        if (NfcAdapter.getDefaultAdapter(applicationContext) != null) {
            val nfcAdapter = NfcAdapter.getDefaultAdapter(applicationContext)
            if (nfcAdapter != null && nfcAdapter.isEnabled) {
                NfcAdapter.getDefaultAdapter(this)?.let { adapter ->
                    val intent = Intent(applicationContext, NFCActivity::class.java).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_SINGLE_TOP // this is needed so we do not open new instances of the activity if already is open
                    }

                    // a flag in the PendingIntent is needed so we can read the nfc tag NDEF data,
                    // as this is passed as intent extra
                    var pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT
                    // From Android 12 a PendingIntent must state its mutability. It must be
                    // mutable so the system can add the tag extras.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                        pendingFlags = pendingFlags or PendingIntent.FLAG_MUTABLE
                    }
                    val pendingIntent =
                        PendingIntent.getActivity(this, 0, intent, pendingFlags)
                    // With no intent filters and one tech list holding only IsoDep, dispatch
                    // delivers only tags that support IsoDep.
                    val intentFiltersArray: Array<IntentFilter>? = null
                    var techListsArray: Array<Array<String>>? = null
                    techListsArray = arrayOf(arrayOf("android.nfc.tech.IsoDep"))

                    adapter.enableForegroundDispatch(
                        this,
                        pendingIntent,
                        intentFiltersArray,
                        techListsArray
                    )
                }
            } else {
                // Example: forceReadingIfSupported true makes the negative button "quit" with
                // RESULT_CANCELED. With neither flag set it is "skip" with RESULT_FIRST_USER.
                var isSkippable = true
                if (document.readingConfiguration?.forceReading == true || document.readingConfiguration?.forceReadingIfSupported == true) {
                    isSkippable = false
                }

                // onResume runs again after the user returns from the NFC settings screen, so the
                // previous prompt is dismissed before a new one is built.
                currentDialog?.dismiss()
                currentDialog = AlertDialog.Builder(this)
                    .setMessage(R.string.uq_read_passport_error_nfc_disabled)
                    .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                        dialog.dismiss()
                        nfcSettingsLauncher.launch(Intent(Settings.ACTION_NFC_SETTINGS))
                    }
                    .setNegativeButton(
                        if (isSkippable) R.string.uq_read_passport_skip else R.string.uq_quit
                    ) { dialog, _ ->
                        dialog.dismiss()
                        if (isSkippable) {
                            this.setResult(Activity.RESULT_FIRST_USER)
                        } else {
                            this.setResult(Activity.RESULT_CANCELED)
                        }
                        finish()
                    }
                    .setCancelable(false)
                    .create()
                    .also { dialog -> dialog?.show() }
            }
        } else {
            // mobile phone doesn't have an nfc reader
            this.setResult(Activity.RESULT_FIRST_USER)
            finish()
        }
    }

    /**
     * The progress callback runs on the IO coroutine, so the bar update is posted to the main
     * thread.
     */
    private fun updateProgress(progress: Int) {
        runOnUiThread { setProgressBarGreen(progress) }
    }

    /**
     * Sends six chip files as multipart parts with the session token. On success it shows the
     * success view and finishes with RESULT_OK. On any exception it shows the error view, and the
     * user can tap the passport again.
     */
    private suspend fun readDocumentData(passportData: PassportData) {
        try {
            nfcReaderPassport.readerRepository.process(
                token,
                MultipartFile("dg1", "dg1", "*/*", passportData.dg1File),
                MultipartFile("dg2", "dg2", "*/*", passportData.dg2File),
                MultipartFile("sod", "sod", "*/*", passportData.sodFile),
                MultipartFile("dg11", "dg11", "*/*", passportData.dg11File),
                MultipartFile("dg12", "dg12", "*/*", passportData.dg12File),
                MultipartFile("dg14", "dg14", "*/*", passportData.dg14File),
            )
            withContext(Dispatchers.Main) {
                binding.progressView.isVisible = false
                binding.successView.isVisible = true
                setResult(Activity.RESULT_OK)
                finish()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                hideProgressView()
                showErrorView()
            }
        }
    }

    /**
     * The error view hides itself after 2500 ms. hideErrorView may then resume the paused timeout.
     */
    private fun showErrorView() {
        // called on main thread
        binding.errorView.isVisible = true
        Handler(Looper.getMainLooper()).postDelayed(
            { hideErrorView() },
            2500
        )
    }

    private fun showReadingTimeoutDialog() {
        // Clearing the field first means the pause and resume calls from later read attempts no
        // longer reach a timer that has already fired. No new timer is started after "try again".
        timeoutTimer = null
        // The toolbar's right button is made visible, and "skip" reuses its click handler through
        // callOnClick.
        binding.toolbar.rightButton.isVisible = true
        currentDialog = AlertDialog.Builder(this)
            .setMessage(R.string.uq_read_passport_force_reading_timeout)
            .setCancelable(false)
            .setPositiveButton(R.string.uq_read_passport_force_reading_timeout_try_again) { dialog, _ ->
                currentDialog = null
                dialog.dismiss()
            }
            .setNegativeButton(R.string.uq_read_passport_force_reading_timeout_skip) { _, _ ->
                currentDialog = null
                binding.toolbar.rightButton.callOnClick()
            }
            .show()
    }

    private fun hideErrorView() {
        // called on main thread
        binding.errorView.isVisible = false
        // The timeout resumes only when no read is in progress and none has succeeded. If a new
        // tag is tapped within the 2.5 s window, progressView is showing again and the timer stays
        // paused.
        if (binding.progressView.isGone && binding.successView.isGone) {
            timeoutTimer?.resume()
        }
    }

    private fun hideProgressView() {
        // called on main thread
        binding.progressView.isVisible = false
    }

    /**
     * Shown when chip access fails with BACAuthenticationException. Its only button leads to
     * onAbortClick, and the dialog cannot be cancelled.
     */
    private fun showDialogDataMismatch() {
        // called on main thread
        val view = layoutInflater.inflate(R.layout.uq_core_alert_scan, null)
        view.findViewById<TextView>(R.id.title).apply { text = getString(R.string.uq_read_passport_error_data_mismatch_title) }
        view.findViewById<TextView>(R.id.description).apply { text = getString(R.string.uq_read_passport_error_data_mismatch) }
        view.findViewById<Button>(R.id.btnContinue).apply {
            setOnClickListener { onAbortClick(it) }
            text = getString(R.string.uq_ok)
        }
        val dialog = Dialog(this, R.style.uq_dialog_theme)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        currentDialog = dialog
        dialog.show()
    }

    private fun onAbortClick(view: View?) {
        currentDialog?.dismiss()
        currentDialog = null
        // Acknowledging the mismatch returns the same result code as skipping, with an empty
        // intent as data.
        setResult(Activity.RESULT_FIRST_USER, Intent())
        finish()
    }

    /**
     * Help Fragment
     * */
    private fun setupHelpView() {
        val extras = this.intent.extras
        // The !! throws when "data" is missing or is not a HashMap. Missing keys inside it become
        // empty strings.
        val hashMap = (extras?.getSerializable("data") as? HashMap<String, String>)!!

        documentNumber = hashMap["documentNumber"] ?: ""
        dateOfBirth = hashMap["dateOfBirth"] ?: ""
        dateOfExpiry = hashMap["dateOfExpiry"] ?: ""

        binding.helpLayout.run {
            title.text = getString(R.string.uq_read_passport_help_page_title)
            title.isAllCaps = false

            // The string resource marks line breaks with "/n", which is turned into <br> before
            // the HTML is parsed.
            description.text = HtmlCompat.fromHtml(
                getString(R.string.uq_read_passport_help_page_description).replace("/n", "<br>"),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            description.gravity = Gravity.CENTER_HORIZONTAL

            image.setImageResource(R.raw.uq_animation_read_passport_nfc)

            btnHelp.isVisible = true
            btnHelp.text = Html.fromHtml(getString(R.string.uq_read_passport_help))
            // The fragment is added with the tag "help_fragment", which is how onBackPressed finds
            // and removes it.
            btnHelp.setOnClickListener {
                supportFragmentManager.commit {
                    add(R.id.helpContainer, PassportReadHelpFragment(), "help_fragment")

                    // setting the fragment transaction's transition animation style
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                }
            }
        }

        findViewById<TextView>(R.id.btnRight).apply {
            text = getString(R.string.uq_read_passport_skip_nfc)
            // Skipping NFC reading returns RESULT_FIRST_USER without reading anything.
            setOnClickListener {
                setResult(Activity.RESULT_FIRST_USER)
                finish()
            }
        }

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }

        // When reading is forced, the skip button starts hidden. It becomes available only through
        // the timeout dialog.
        if (document.readingConfiguration?.forceReading == true || document.readingConfiguration?.forceReadingIfSupported == true) {
            findViewById<TextView>(R.id.btnRight).visibility = View.GONE
        }
    }

    private fun setProgressBarGreen(progressIndex: Int) {
        // Progress values are 1-based. A callback value of 1 turns bar1 green and 5 turns bar5
        // green. A chip with DG11, DG12 and DG14 gives a sixth file, which stays on the last bar.
        progressBars[minOf(progressIndex, progressBars.size) - 1].setImageResource(R.drawable.uq_core_progress_green)
    }
}
