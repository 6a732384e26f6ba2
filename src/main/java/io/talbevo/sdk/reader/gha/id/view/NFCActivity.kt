/*
 * Runs the NFC chip reading of a GHA ID document. The document and the access data arrive through
 * the intent. While the screen is resumed, foreground dispatch routes IsoDep tags to onNewIntent,
 * which reads the chip on an IO coroutine and then uploads the read data groups before the done
 * animation plays. Five bar images show the progress that the chip reader reports through a
 * callback. When forced reading has a positive timeout, a pausable timer starts in onCreate,
 * pauses during each read and resumes after recoverable failures. Quitting returns
 * RESULT_CANCELED, skipping returns RESULT_FIRST_USER, and traces mark view, start and failures.
 */
package io.talbevo.sdk.reader.gha.id.view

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
import io.talbevo.sdk.ApiErrorHandler
import io.talbevo.sdk.ErrorCode
import io.talbevo.sdk.finishWithResult
import io.talbevo.sdk.showDoneAnimation
import io.talbevo.sdk.ChipReader
import io.talbevo.sdk.ErrorLogger
import io.talbevo.sdk.GhaIdData
import io.talbevo.sdk.GhaIdReader
import io.talbevo.sdk.MultipartFile
import io.talbevo.sdk.PausableTimer
import io.talbevo.sdk.R
import io.talbevo.sdk.ReadRepositoryUseCase
import io.talbevo.sdk.NfcActivityBinding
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
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View changes made from the IO coroutine go back through runOnUiThread or
 * withContext(Dispatchers.Main), because the chip read and upload run off the main thread.
 */
class NFCActivity : TalbevoActivity() {

    internal lateinit var binding: NfcActivityBinding
    private lateinit var nfcSettingsLauncher: ActivityResultLauncher<Intent>
    private lateinit var document: Document

    /**
     * One slot shared by the quit, NFC-disabled, timeout and mismatch dialogs. The quit, timeout
     * and mismatch button handlers reset it to null, which is what onBackPressed checks before
     * offering a new quit prompt.
     */
    private var dialog: Dialog? = null
    /**
     * Holds the latest value passed to ProgressCallback and starts at zero before any read.
     */
    internal var progress: Int = DEFAULT_ZERO
    companion object {
        val DEFAULT_ZERO: Int = 0
    }
    private lateinit var nfcReaderId: ReadRepositoryUseCase
    private lateinit var sharedPreferences: SessionPreferences
    private lateinit var progressBars: Array<ImageView>
    /**
     * Stays null unless reading is forced with a positive timeout. showTimeoutDialog also clears
     * it, so after the first timeout the pause and resume calls do nothing.
     */
    private var readTimer: PausableTimer? = null

    private lateinit var errorLogger: ErrorLogger

    /**
     * Back is handled in three steps: it first closes the help fragment if one is attached, then
     * falls through to the default handling if a dialog is up, and otherwise asks for
     * confirmation.
     */
    override fun onBackPressed() {
        val helpFragment = supportFragmentManager.findFragmentByTag("help_fragment")
        if (helpFragment != null) {
            val fragmentTransaction: FragmentTransaction =
                supportFragmentManager.beginTransaction()
            fragmentTransaction.remove(helpFragment)
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            fragmentTransaction.commit()
            return
        }
        // A visible dialog in the slot means a prompt is already open, so no second prompt is
        // stacked on it.
        if (dialog ?.isShowing == true) {
            super.onBackPressed()
            return
        }

        // The prompt is not cancelable, so only its buttons close it. "Yes" ends the screen with
        // RESULT_CANCELED and "No" only dismisses it.
        dialog= AlertDialog.Builder(this)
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

    /**
     * The order matters here. The preferences must exist before the view trace, the binding before
     * setupHelpPage writes into helpLayout, and the document before setupHelpPage and the timer
     * read its reading configuration.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedPreferences = TalbevoSDK.appContainer.sessionPreferences
        errorLogger = TalbevoSDK.appContainer.errorLogger
        // readDocument uploads the chip data through the repository of this use case.
        nfcReaderId = ReadRepositoryUseCase(GhaIdReader(TalbevoSDK.appContainer.httpService))

        // The result is ignored because onResume checks the NFC state again when the user comes
        // back from the settings screen.
        nfcSettingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // nothing to do
        }

        val trace = Trace(
            sessionId = sharedPreferences.getString("key_session_id") ?: "",
            category = TraceCategory.ENROLLMENT,
            event = TraceEvent.VIEW,
            status = TraceStatus.SUCCESS,
            page = TracePage.READ,
            documentType = DocumentType.GHA_ID
        )
        TraceSender.getInstance().send(trace)

        binding = NfcActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val bar1 = binding.bar1
        val bar2 = binding.bar2
        val bar3 = binding.bar3
        val bar4 = binding.bar4
        val bar5 = binding.bar5

        progressBars = arrayOf(bar1, bar2, bar3, bar4, bar5)

        // The cast throws when no Document is passed under key_document, so callers must always
        // supply one.
        document = intent?.extras?.getParcelable<Document>("key_document") as Document
        setupHelpPage()
        val timeoutInSeconds = document.readingConfiguration?.timeoutInSeconds
        // Reading counts as forced when either flag is true. This same test hides the skip button
        // and turns the disabled-NFC skip choice into quit.
        val isForceReading =
            document.readingConfiguration?.forceReading == true ||
            document.readingConfiguration?.forceReadingIfSupported == true

        // For example, a timeout of 30 with forceReading set creates a timer with 30. A timeout of
        // 0, a null value or unforced reading creates no timer.
        timeoutInSeconds?.let {
            if (it > 0 && isForceReading) {
                // The callback hops to the main thread so the dialog is built there whatever
                // thread the timer fires on.
                readTimer = PausableTimer(it.toLong()) { runOnUiThread { showTimeoutDialog() } }
                readTimer?.start()
            }
        }
    }

    /**
     * Stopping the timer keeps it from opening the timeout dialog after destruction. Dismissing
     * the open dialog keeps its window from outliving the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        readTimer?.stopTimer()
        if (dialog?.isShowing == true) dialog?.dismiss()
    }

    @Suppress("DEPRECATION")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action) {
            val extras = intent.extras!!
            val tag = extras.getParcelable<Tag>(NfcAdapter.EXTRA_TAG)!!
            val techs = tag.techList

            // Tags without IsoDep are ignored and give no feedback. Each IsoDep tap starts a fresh
            // read.
            if (techs.contains(IsoDep::class.java.name)) {
                // The bars reset to gray so that a retry counts up from empty.
                progressBars.forEach {
                    it.setImageResource(R.drawable.uq_core_progress_gray)
                }

                // The timeout is paused while a read is in progress. It is resumed after a non-BAC
                // error once the error view is hidden again, or when the upload fails.
                readTimer?.pause()
                binding.successView.visibility = View.GONE
                binding.errorView.visibility = View.GONE
                binding.progressView.visibility = View.VISIBLE
                // Chip I/O blocks, so it runs on IO inside lifecycleScope and is cancelled with
                // the activity's lifecycle.
                lifecycleScope.launch(Dispatchers.IO) {
                    readNfcData(tag)
                }
            }
        }
    }

    /**
     * Foreground dispatch is turned off on every pause and turned back on in onResume, so tags are
     * routed here only while the screen is in front.
     */
    @Suppress("DEPRECATION")
    override fun onPause() {
        super.onPause()
        NfcAdapter.getDefaultAdapter(this)?.disableForegroundDispatch(this)
    }

    /**
     * Each resume checks NFC again. With no adapter the screen finishes as a skip. With NFC on it
     * claims IsoDep tags, and with NFC off it shows the disabled prompt.
     */
    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()

        if (NfcAdapter.getDefaultAdapter(applicationContext) != null) {

            val isNfcEnabled = NfcAdapter.getDefaultAdapter(applicationContext)?.isEnabled == true
            if (isNfcEnabled) {

                val nfcAdapter = NfcAdapter.getDefaultAdapter(this)
                nfcAdapter?.let {
                    val intent = Intent(applicationContext, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

                    // From Android 12 a PendingIntent must state its mutability. It is made
                    // mutable so the system can add the tag extras to the delivered intent.
                    val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_UPDATE_CURRENT or
                                PendingIntent.FLAG_MUTABLE}
                    else {
                        PendingIntent.FLAG_UPDATE_CURRENT}

                    val pIntent = PendingIntent.getActivity(this, 0, intent, flag)
                    // One inner array means a tag matches when it supports IsoDep.
                    val filter = arrayOf(arrayOf<String>(IsoDep::class.java.name))
                    it.enableForegroundDispatch(this, pIntent, null, filter)
                }
            } else if (!isNfcEnabled) {
                val builder = AlertDialog.Builder(this)
                var isSkippable = true
                val forceReading = document.readingConfiguration?.forceReading == true
                val forceReadingSupportIfSupport = document.readingConfiguration?.forceReadingIfSupported == true
                if (forceReading || forceReadingSupportIfSupport)
                    isSkippable = false

                // The earlier dialog is dismissed first, so repeated resumes with NFC off replace
                // the prompt instead of stacking copies.
                dialog?.dismiss()
                dialog = builder.setMessage(R.string.uq_read_gha_id_error_nfc_disabled)
                    .setPositiveButton(getString(android.R.string.ok)) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        val intent = Intent(Settings.ACTION_NFC_SETTINGS)
                        nfcSettingsLauncher.launch(intent)
                    }
                    .setNegativeButton(if (isSkippable) R.string.uq_read_gha_id_skip else R.string.uq_quit) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        if (isSkippable) {
                            setResult(Activity.RESULT_FIRST_USER)
                        } else {
                            setResult(Activity.RESULT_CANCELED)
                        }
                        finish()
                    }
                    .setCancelable(false)
                    .create()
                dialog?.show()
            }
        } else {
            // A device without NFC leaves with the same result code as a user skip.
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        }
    }

    /**
     * Wraps the six read files as multipart parts and passes them with the token to the
     * repository. The done animation plays only once the coroutine continues past that call.
     */
    private suspend fun readDocument(data: GhaIdData) {
        try {

            val token = getToken()


            // Each part uses its data group name as both field name and file name, with a wildcard
            // content type.
            val dg1File = MultipartFile(
                fieldName = "dg1",
                fileName = "dg1",
                contentType = "*/*",
                file = data.dG1File
            )

            val dg2File = MultipartFile(
                fieldName = "dg2",
                fileName = "dg2",
                contentType = "*/*",
                file = data.dG2File
            )

            val dg11File = MultipartFile(
                fieldName = "dg11",
                fileName = "dg11",
                contentType = "*/*",
                file = data.dG11File
            )

            val dg12File = MultipartFile(
                fieldName = "dg12",
                fileName = "dg12",
                contentType = "*/*",
                file = data.dG12File
            )

            val dg14File = MultipartFile(
                fieldName = "dg14",
                fileName = "dg14",
                contentType = "*/*",
                file = data.dG14File
            )

            val sodFile = MultipartFile(
                fieldName = "sod",
                fileName = "sod",
                contentType = "*/*",
                file = data.sodFile
            )

            // Any failure in the token lookup or upload is caught below and passed to
            // the error handler on the main thread.
            suspendCoroutineUninterceptedOrReturn { continuation -> nfcReaderId.repository.readDrivingLicense(
                token,
                dg1File,
                dg2File,
                dg11File,
                dg12File,
                dg14File,
                sodFile, continuation) }

            withContext(Dispatchers.Main) {
                showDoneAnimation()
            }
        } catch (ex: Exception) {
            ex.message
            withContext(Dispatchers.Main) {
                // The progress bars go back to gray and the reading views are hidden; the error
                // handler sees every exception, and an API error is traced. An invalid signature
                // or failed validation ends the reading with READING_INVALID_DOCUMENT.
                progressBars.forEach { it.setImageResource(R.drawable.uq_core_progress_gray) }
                binding.progressView.visibility = View.GONE
                readTimer?.resume()
                ApiErrorHandler(applicationContext).handleError(this@NFCActivity, ex, true)
                if (ex is ApiException) {
                    // An errorMessage of READ_DOCUMENT_INVALID_SIGNATURE or
                    // READ_DOCUMENT_VALIDATION_FAILED is traced as READ_DOCUMENT_VALIDATION_FAILED
                    // and closes the screen. Any other ApiException is traced as UNEXPECTED_ERROR
                    // and leaves the screen open for another tap.
                    val invalid = ex.errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE" || ex.errorMessage == "READ_DOCUMENT_VALIDATION_FAILED"
                    TraceSender.getInstance().send(Trace(sharedPreferences.getString("key_session_id") ?: "", TraceCategory.ENROLLMENT, TraceEvent.COMPLETE, TraceStatus.FAILURE, TracePage.READ, if (invalid) TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED else TraceStatusCode.UNEXPECTED_ERROR, null, DocumentType.GHA_ID))
                    if (invalid) finishWithError(ErrorCode.READING_INVALID_DOCUMENT, null)
                }
            }
        }
    }

    /**
     * These are filled from the "data" extra by setupHelpPage and handed to readPassport in this
     * order: number, birth date, expiry date.
     */
    private var documentNumber = ""
    private var dateOfBirth = ""
    private var dateOfExpiry = ""


    /**
     * Fills the help layout, wires the toolbar buttons and stores the access values. It is called
     * from onCreate after the binding and the document are set.
     */
    private fun setupHelpPage() {
        // The !! throws when the "data" extra is missing or not a HashMap. A missing key gives an
        // empty string, but a value that is not a String makes its cast throw.
        val params = (intent.extras?.getSerializable("data") as? HashMap<*, *>)!!

        documentNumber = params["documentNumber"] as String? ?: ""
        dateOfBirth = params["dateOfBirth"] as String? ?: ""
        dateOfExpiry = params["dateOfExpiry"] as String? ?: ""

        with(binding.helpLayout) {
            title.apply {
                text = getString(R.string.uq_read_gha_id_help_page_title)
                isAllCaps = false
            }
            description.apply {
                // Each literal "/n" in the resource becomes <br>, so the text breaks lines once it
                // is rendered as HTML.
                text = HtmlCompat.fromHtml(
                    getString(R.string.uq_read_gha_id_help_page_description).replace("/n","<br>"),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                gravity = Gravity.CENTER_HORIZONTAL
            }
            image.setImageResource(R.raw.uq_animation_read_id_nfc)
        }

        // The right toolbar button skips with RESULT_FIRST_USER. It is hidden below when reading
        // is forced.
        val btnSkip = findViewById<TextView>(R.id.btnRight)
        btnSkip.text = getString(R.string.uq_read_gha_id_skip_nfc)
        btnSkip.setOnClickListener {
            setResult(Activity.RESULT_FIRST_USER)
            finish()
        }
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }

        val forceReading = document.readingConfiguration?.forceReading == true
        val forceReadingSupportIfSupport = document.readingConfiguration?.forceReadingIfSupported == true

        if (forceReading || forceReadingSupportIfSupport) {
            btnSkip.visibility = View.GONE
        }
    }

    /**
     * Runs when the forced-reading timer expires. "Try again" only closes the dialog, so the
     * screen keeps listening for tags.
     */
    fun showTimeoutDialog() {
        // Clearing the timer means no second timeout can fire, and later pause or resume calls
        // have no effect.
        readTimer = null
        binding.toolbar.rightButton.visibility = View.VISIBLE

        dialog = AlertDialog.Builder(this)
            .setMessage(R.string.uq_read_gha_id_force_reading_timeout)
            .setCancelable(false)
            .setPositiveButton(R.string.uq_read_gha_id_force_reading_timeout_try_again) { dialogInterface, _ ->
                dialog = null
                dialogInterface.dismiss()
            }
            .setNegativeButton(R.string.uq_read_gha_id_force_reading_timeout_skip) { _, _ ->
                dialog = null
                // "Skip" reuses whatever click handler the right toolbar button has, which was
                // just made visible above.
                binding.toolbar.rightButton.callOnClick()
            }
            .show()
    }

    /**
     * Called from the chip reader's thread, so the work is posted to the UI thread. Only the bar
     * for the reported value turns green.
     */
    fun updateProgress(progress: Int) {
        runOnUiThread {
            // five bars cover the reported progress
            var index = Math.rint(progress / 1.3).toInt()
            if (index > progressBars.size) {
                index = progressBars.size
            }
            // Worked examples: a progress of 4 gives 4 / 1.3 ≈ 3.08, which rounds to 3, so bars[2]
            // turns green. A progress of 9 gives about 6.92, which rounds to 7 and is capped to 5,
            // so the last bar turns green.
            progressBars[index - 1].setImageResource(R.drawable.uq_core_progress_green)
        }
    }

    /**
     * Bridges the chip reader's progress reports to the activity's progress field and its bars.
     */
    private class ProgressCallback(
        scope: CoroutineScope,
        private val activity: NFCActivity,
    ): io.talbevo.sdk.reader.gha.id.view.ProgressCallback {

        /**
         * The field is written before the bars are updated, so it always holds the value that was
         * last shown.
         */
        override fun invoke(progress: Int) {
            activity.progress = progress
            activity.updateProgress(progress)
        }
    }

    /**
     * Sends the start trace, reads the chip with the stored access values, then uploads. Upload
     * errors are caught inside readDocument's own try, so this catch handles errors from the trace
     * or the chip read.
     */
    private suspend fun CoroutineScope.readNfcData(tag: Tag) {
        try {

            val trace = Trace(
                sessionId = sharedPreferences.getString("key_session_id") ?: "",
                category = TraceCategory.ENROLLMENT,
                event = TraceEvent.START,
                status = TraceStatus.SUCCESS,
                page = TracePage.READ,
                documentType = DocumentType.GHA_ID,
            )
            TraceSender.getInstance().send(trace)

            var params = arrayOf(
                documentNumber,
                dateOfBirth,
                dateOfExpiry
            )
            // The progress callback receives this coroutine's scope and this activity.
            val data = ChipReader.readPassport(tag, params, ProgressCallback(this, this@NFCActivity))
            readDocument(data)
        } catch (ex: Exception) {
            runOnUiThread {
                binding.progressView.visibility = View.GONE
            }
            ex.message
            // A chip validation failure ends the screen at once. The error view is not shown and
            // the timer is not resumed.
            if (ex is ChipValidationFailedException) {
                val trace = Trace(
                    sessionId = sharedPreferences.getString("key_session_id") ?: "",
                    category = TraceCategory.ENROLLMENT,
                    event = TraceEvent.COMPLETE,
                    status = TraceStatus.FAILURE,
                    page = TracePage.READ,
                    statusCode = TraceStatusCode.READ_CHIP_VALIDATION_FAILED,
                    documentType = DocumentType.GHA_ID,
                )
                TraceSender.getInstance().send(trace)
                finishWithError(ErrorCode.READING_CHIP_VALIDATION_FAILED, null)
                return
            }

            // The loop walks to the root cause and stops when a cause is null or points to itself.
            // For example, a wrapper around a TagLostException is judged by the TagLostException.
            var exception: Throwable = ex
            while (exception.cause != null && exception.cause != exception) {
                exception = exception.cause!!
            }

            // A lost connection is traced as disconnected and not logged. Any other root cause is
            // sent to the error logger with the stack trace of the outer exception.
            if (exception is IOException || exception is TagLostException) {
                val trace = Trace(
                    sharedPreferences.getString("key_session_id") ?: "",
                    TraceCategory.ENROLLMENT,
                    TraceEvent.COMPLETE,
                    TraceStatus.FAILURE,
                    TracePage.READ,
                    TraceStatusCode.READ_DOCUMENT_DISCONNECTED,
                    null,
                    DocumentType.GHA_ID,
                )
                TraceSender.getInstance().send(trace)
            } else {
                errorLogger.onResult(
                    getToken(),
                    Log.getStackTraceString(ex), "ID reader: error while fetching nfc data"
                )
            }

            // A BACAuthenticationException opens the data mismatch dialog, and its single button
            // finishes with RESULT_FIRST_USER. The timer stays paused because this path never
            // resumes it.
            if (ex is BACAuthenticationException) {
                runOnUiThread {
                    val view = layoutInflater.inflate(R.layout.uq_core_alert_scan, null)
                    view.findViewById<TextView>(R.id.title).text =
                        getString(R.string.uq_read_gha_id_error_data_mismatch_title)
                    view.findViewById<TextView>(R.id.description).text =
                        getString(R.string.uq_read_gha_id_error_data_mismatch)
                    val button = view.findViewById<Button>(R.id.btnContinue)
                    button.setOnClickListener {
                        dialog?.dismiss()
                        dialog = null
                        setResult(Activity.RESULT_FIRST_USER, Intent())
                        finish()
                    }
                    button.text = getString(R.string.uq_ok)
                    // The window background is made transparent so only the inflated layout shows.
                    // Keeping the dialog in the slot lets onDestroy dismiss it.
                    val mismatchDialog = Dialog(this@NFCActivity, R.style.uq_dialog_theme)
                    mismatchDialog.setContentView(view)
                    mismatchDialog.setCancelable(false)
                    mismatchDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog = mismatchDialog
                    mismatchDialog.show()
                }
            } else {
                // Any other failure shows the error view for 2.5 seconds. Tapping the card again
                // restarts the read.
                runOnUiThread {
                    binding.errorView.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.errorView.visibility = View.GONE
                        // resume the timeout only while nothing else is shown
                        if (binding.progressView.visibility == View.GONE &&
                            binding.successView.visibility == View.GONE
                        ) {
                            readTimer?.resume()
                        }
                    }, 2500L)
                }
            }
        }
    }
}
