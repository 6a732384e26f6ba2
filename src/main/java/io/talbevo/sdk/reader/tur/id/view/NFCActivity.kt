/*
 * Runs one chip-reading screen for a TUR_ID document, from tag discovery to upload of the read
 * data. onCreate pulls collaborators from the SDK container, reads the Document and the access
 * data from the intent extras, and may start a pausable timeout. onResume routes IsoDep tags to
 * this instance through foreground dispatch, and onNewIntent reads the chip on an IO coroutine
 * while the progress bars update. After a read, uploadChipData sends the data groups and finishes
 * with RESULT_OK. RESULT_FIRST_USER means skip, no NFC hardware or a data mismatch, and
 * RESULT_CANCELED means quit. The shared dialog field and the timer are read across callbacks: the
 * timer pauses during a read and resumes once the error view hides.
 */
package io.talbevo.sdk.reader.tur.id.view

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
import io.talbevo.sdk.ErrorLogger
import io.talbevo.sdk.ErrorCode
import io.talbevo.sdk.MultipartFile
import io.talbevo.sdk.NfcReadRepository
import io.talbevo.sdk.PassportChipReader
import io.talbevo.sdk.PassportReadUseCase
import io.talbevo.sdk.PausableTimer
import io.talbevo.sdk.ReaderBinding
import io.talbevo.sdk.R
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.TraceDispatcher
import io.talbevo.sdk.TraceSender
import io.talbevo.sdk.TurIdData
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
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NFCActivity : TalbevoActivity() {

    private companion object {
        /**
         * Used as the PendingIntent request code in onResume.
         */
        private const val defaultValue = 0
    }

    internal lateinit var binding: ReaderBinding

    private lateinit var nfcSettingsLauncher: ActivityResultLauncher<Intent>

    private lateinit var document: Document
    private var dialog: Dialog? = null

    /**
     * Holds the last percent reported by the chip reader; it is written from the reader callback,
     * not from the main thread.
     */
    internal var progress = 0

    private lateinit var nfcReaderId: PassportReadUseCase
    private lateinit var errorLogger: ErrorLogger
    private lateinit var sharedPreferences: SessionPreferences

    private lateinit var progressBars: Array<ImageView>
    /**
     * Stays null unless reading is forced with a positive timeout, and is set back to null once
     * the timeout fires.
     */
    private var timeoutTimer: PausableTimer? = null

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        sharedPreferences = TalbevoSDK.appContainer.preferences
        errorLogger = TalbevoSDK.appContainer.errorLogger
        nfcReaderId = PassportReadUseCase(NfcReadRepository(TalbevoSDK.appContainer.networkRequestManager))

        // The result callback is empty because returning from NFC settings triggers onResume,
        // which checks isEnabled again.
        nfcSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

        // A missing session id is sent as an empty string, as in every trace in this class.
        TraceSender.getInstance().send(
            Trace(
                sharedPreferences.getString("key_session_id") ?: "",
                TraceCategory.ENROLLMENT,
                TraceEvent.VIEW,
                TraceStatus.SUCCESS,
                TracePage.READ,
                documentType = DocumentType.TUR_ID
            )
        )

        binding = ReaderBinding.bind(layoutInflater.inflate(R.layout.uq_read_tur_id_activity_reader, null, false))
        setContentView(binding.root)

        // updateProgress indexes these five bars by position.
        progressBars = arrayOf(binding.bar1, binding.bar2, binding.bar3, binding.bar4, binding.bar5)

        // The launching intent must carry a Document under "key_document"; otherwise this cast
        // throws and the activity fails to start.
        document = intent?.extras?.getParcelable<Document>("key_document") as Document

        // Must run after document is assigned, because it reads readingConfiguration, and before
        // any tag arrives, because it fills the access data that onNewIntent passes to the reader.
        setupHelpContent()

        val timeoutInSeconds = document.readingConfiguration?.timeoutInSeconds
        val isReadingForced = (document.readingConfiguration?.forceReading == true
                || document.readingConfiguration?.forceReadingIfSupported == true)
        // For example, timeoutInSeconds 30 with forceReading true starts a 30-second timer, while
        // null, 0 or a non-forced configuration starts none.
        if (timeoutInSeconds != null && timeoutInSeconds > 0 && isReadingForced) {
            timeoutTimer = PausableTimer(timeoutInSeconds.toLong()) {
                // The timer callback may run off the main thread, so the dialog work is posted to
                // the UI thread.
                runOnUiThread { onProgressTimeout() }
            }.also { it.start() }
        }
    }

    // Reading timed out: show the skip button again and let the user retry or skip
    private fun onProgressTimeout() {
        // Clearing the reference keeps hideErrorView from resuming a timer that has already fired.
        timeoutTimer = null
        binding.toolbar.rightButton.visibility = View.VISIBLE
        dialog = AlertDialog.Builder(this)
            .setMessage(R.string.uq_read_tur_id_force_reading_timeout)
            .setCancelable(false)
            .setPositiveButton(R.string.uq_read_tur_id_force_reading_timeout_try_again) { dialogInterface, _ ->
                dialog = null
                dialogInterface.dismiss()
            }
            .setNegativeButton(R.string.uq_read_tur_id_force_reading_timeout_skip) { _, _ ->
                dialog = null
                // Runs whatever click listener the toolbar right button has, as if the user had
                // tapped it.
                binding.toolbar.rightButton.callOnClick()
            }
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so it cannot fire against a destroyed activity, and dismisses any open
        // dialog so its window is not leaked.
        timeoutTimer?.stopTimer()
        dialog?.let { if (it.isShowing) it.dismiss() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only tech-discovered intents are handled; these arrive here because foreground dispatch
        // uses a SINGLE_TOP intent.
        if (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action) {
            val tag: Tag = intent.extras!!.getParcelable(NfcAdapter.EXTRA_TAG)!!
            val techList = tag.techList
            val tech = "android.nfc.tech.IsoDep"
            // Tags without IsoDep are ignored with no feedback to the user.
            if (tech !in techList) return

            // Resets every bar to gray for the new attempt and pauses the timeout so that time
            // spent reading is not counted.
            progressBars.forEach { it.setImageResource(R.drawable.uq_core_progress_gray) }
            timeoutTimer?.pause()
            binding.successView.visibility = View.GONE
            binding.errorView.visibility = View.GONE
            binding.progressView.visibility = View.VISIBLE

            // The coroutine is tied to the activity lifecycle, so it is cancelled if the activity
            // is destroyed mid-read.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    TraceSender.getInstance().send(
                        Trace(
                            sharedPreferences.getString("key_session_id") ?: "",
                            TraceCategory.ENROLLMENT,
                            TraceEvent.START,
                            TraceStatus.SUCCESS,
                            TracePage.READ,
                            documentType = DocumentType.TUR_ID
                        )
                    )

                    // The document number, birth date and expiry date come from the "data" extra;
                    // the progress lambda runs on the reader's thread.
                    val turIdData = PassportChipReader().readPassport(tag, arrayOf(documentNumber, dateOfBirth, dateOfExpiry)) { bytesReadPercent ->
                        progress = bytesReadPercent
                        updateProgress(bytesReadPercent)
                    }

                    // uploadChipData catches its own exceptions, so upload failures do not reach
                    // the catch below.
                    uploadChipData(turIdData)
                } catch (e: Exception) {
                    // View changes must happen on the main thread, while this block runs on IO.
                    runOnUiThread { hideProgressView() }
                    e.message
                    // A chip validation failure ends the activity with an error code instead of
                    // letting the user retry.
                    if (e is ChipValidationFailedException) {
                        TraceSender.getInstance().send(
                            Trace(
                                sharedPreferences.getString("key_session_id") ?: "",
                                TraceCategory.ENROLLMENT,
                                TraceEvent.COMPLETE,
                                TraceStatus.FAILURE,
                                TracePage.READ,
                                TraceStatusCode.READ_CHIP_VALIDATION_FAILED,
                                documentType = DocumentType.TUR_ID
                            )
                        )
                        finishWithError(ErrorCode.READING_CHIP_VALIDATION_FAILED, null)
                        return@launch
                    }

                    // Look for the root cause of the failure
                    var ex: Throwable = e
                    // Walks the cause chain to its deepest cause; the self-check stops on an
                    // exception whose cause is itself.
                    while (ex.cause != null && ex.cause != ex) {
                        ex = ex.cause!!
                    }

                    // An IO or tag-lost root cause is traced as a document disconnect; any other
                    // cause is logged with the stack trace of the outer exception.
                    if (ex !is IOException && ex !is TagLostException) {
                        errorLogger.onResult(token, Log.getStackTraceString(e), "ID reader: error while fetching nfc data")
                    } else {
                        TraceSender.getInstance().send(
                            Trace(
                                sharedPreferences.getString("key_session_id") ?: "",
                                TraceCategory.ENROLLMENT,
                                TraceEvent.COMPLETE,
                                TraceStatus.FAILURE,
                                TracePage.READ,
                                TraceStatusCode.READ_DOCUMENT_DISCONNECTED,
                                null,
                                DocumentType.TUR_ID
                            )
                        )
                    }

                    // A BAC failure leads to the mismatch dialog, which ends the activity; every
                    // other error shows the transient error view, so the user can tap the card
                    // again.
                    if (e is BACAuthenticationException)
                        runOnUiThread { showDataMismatchDialog() }
                    else
                        runOnUiThread { showErrorView() }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Foreground dispatch may only stay enabled while the activity is resumed, so it is
        // disabled on every pause.
        NfcAdapter.getDefaultAdapter(this)?.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()

        // No NFC hardware at all finishes with the same code as skipping.
        if (NfcAdapter.getDefaultAdapter(applicationContext) == null) {
            setResult(RESULT_FIRST_USER)
            finish()
            return
        }

        if (NfcAdapter.getDefaultAdapter(applicationContext)?.isEnabled == true) {
            val adapter = NfcAdapter.getDefaultAdapter(this)
            if (adapter != null) {
                // SINGLE_TOP delivers the tag to this running instance through onNewIntent instead
                // of starting a new activity.
                val intent = Intent(applicationContext, NFCActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

                // API 31 and later require an explicit mutability flag; FLAG_MUTABLE lets the
                // system add the tag extras to the intent.
                val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= 31)
                    PendingIntent.getActivity(this, defaultValue, intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                else
                    PendingIntent.getActivity(this, defaultValue, intent, PendingIntent.FLAG_UPDATE_CURRENT)

                val techList = arrayOf(arrayOf("android.nfc.tech.IsoDep"))

                // Null intent filters with this tech list limit dispatch to IsoDep tags.
                adapter.enableForegroundDispatch(this, pendingIntent, null, techList)
            }
        } else {
            // Skippable only when neither force flag is true; this choice sets both the negative
            // button label and the result code.
            val isSkippable = (document.readingConfiguration?.forceReading != true
                    && document.readingConfiguration?.forceReadingIfSupported != true)
            // onResume runs again after returning from settings, so any earlier dialog is
            // dismissed before a new one is built.
            dialog?.dismiss()
            dialog = AlertDialog.Builder(this)
                .setMessage(R.string.uq_read_tur_id_error_nfc_disabled)
                .setPositiveButton(getString(android.R.string.ok)) { d, _ ->
                    d.dismiss()
                    nfcSettingsLauncher.launch(Intent(Settings.ACTION_NFC_SETTINGS))
                }
                .setNegativeButton(if (isSkippable) R.string.uq_read_tur_id_skip else R.string.uq_quit) { d, _ ->
                    d.dismiss()
                    setResult(if (isSkippable) RESULT_FIRST_USER else RESULT_CANCELED)
                    finish()
                }
                .setCancelable(false)
                .create()
            dialog?.show()
        }
    }

    /**
     * Filled by setupHelpContent from the intent extras and read when a tag is processed.
     */
    private var documentNumber = ""
    private var dateOfBirth = ""
    private var dateOfExpiry = ""
    override fun onBackPressed() {
        // Back first closes the help fragment if it is shown, then falls through to the dialog
        // checks.
        val fragment = supportFragmentManager.findFragmentByTag("help_fragment")
        if (fragment != null) {
            supportFragmentManager.beginTransaction().let {
                it.remove(fragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                    .commit()
            }
        } else if (dialog != null && dialog!!.isShowing) {
            // While a dialog is showing, default back handling runs instead of stacking a quit
            // confirmation on top.
            super.onBackPressed()
        } else {
            // Confirming quits with RESULT_CANCELED; declining just closes the prompt and keeps
            // reading possible.
            dialog = AlertDialog.Builder(this)
                .setMessage(R.string.uq_error_quit_message)
                .setCancelable(false)
                .setPositiveButton(R.string.uq_yes) { _, _ ->
                    dialog = null
                    setResult(RESULT_CANCELED)
                    finish()
                }
                .setNegativeButton(R.string.uq_no) { d, _ ->
                    dialog = null
                    d.dismiss()
                }
                .show()
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun setupHelpContent() {
        @Suppress("UNCHECKED_CAST")
        val data = (intent.extras?.getSerializable("data") as? HashMap<String, String>)!!
        documentNumber = data["documentNumber"] ?: ""
        dateOfBirth = data["dateOfBirth"] ?: ""
        dateOfExpiry = data["dateOfExpiry"] ?: ""

        binding.helpLayout.title.apply {
            text = getString(R.string.uq_read_tur_id_help_page_title)
            isAllCaps = false
        }
        binding.helpLayout.description.apply {
            text = HtmlCompat.fromHtml(
                getString(R.string.uq_read_tur_id_help_page_description).replace("/n", "<br>"),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            gravity = Gravity.CENTER_HORIZONTAL
        }
        binding.helpLayout.image.setImageResource(R.raw.uq_animation_read_id_nfc)

        // The skip action finishes with RESULT_FIRST_USER, the same code the caller gets when no
        // NFC hardware is present.
        val skip: TextView = findViewById<TextView>(R.id.btnRight).apply {
            text = getString(R.string.uq_read_tur_id_skip_nfc)
            setOnClickListener(::onSkipClicked)
        }
        findViewById<ImageButton>(R.id.btnBack).apply {
            setOnClickListener(::onBackClicked)
        }

        val isReadingForced = (document.readingConfiguration?.forceReading == true
                || document.readingConfiguration?.forceReadingIfSupported == true)
        // When reading is forced, skip is hidden at the start; only onProgressTimeout shows the
        // toolbar right button again.
        if (isReadingForced) {
            skip.visibility = View.GONE
        }
    }

    private fun onSkipClicked(view: View) {
        setResult(RESULT_FIRST_USER)
        finish()
    }

    private suspend fun uploadChipData(data: TurIdData) {
        try {
            // Sends six multipart parts: dg1, dg2, dg11, dg12, dg15 and sod; it is called from the
            // IO coroutine started in onNewIntent.
            nfcReaderId.execute(
                token,
                MultipartFile("dg1", "dg1", "*/*", data.dG1File),
                MultipartFile("dg2", "dg2", "*/*", data.dG2File),
                MultipartFile("dg11", "dg11", "*/*", data.dG11File),
                MultipartFile("dg12", "dg12", "*/*", data.dG12File),
                MultipartFile("dg15", "dg15", "*/*", data.dG15File),
                MultipartFile("sod", "sod", "*/*", data.sodFile)
            )

            // View updates and finish must run on the main thread.
            withContext(Dispatchers.Main) {
                binding.progressView.visibility = View.GONE
                binding.successView.visibility = View.VISIBLE
                // Success returns an empty Intent, so the caller gets no read data from this
                // result.
                setResult(RESULT_OK, Intent())
                finish()
            }
        } catch (e: Exception) {
            e.message
            // An upload failure shows the same transient error view as a read failure, and the
            // timer resumes once it hides.
            withContext(Dispatchers.Main) {
                hideProgressView()
                showErrorView()
            }
        }
    }

    internal fun updateProgress(percent: Int) {
        runOnUiThread {
            // Maps the percent to a bar number by dividing by 1.3 and rounding half-even, capped
            // at five. For example, 2 becomes 1.54, which rounds to 2, so bar index 1 turns green;
            // 100 becomes 77, which is capped to 5, so the last bar turns green. Each call colors
            // only one bar.
            var step = Math.rint(percent / 1.3).toInt()
            if (step > progressBars.size) step = progressBars.size

            progressBars[step - 1].setImageResource(R.drawable.uq_core_progress_green)
        }
    }

    private fun hideProgressView() {
        binding.progressView.visibility = View.GONE
    }

    private fun showDataMismatchDialog() {
        val view = layoutInflater.inflate(R.layout.uq_core_alert_scan, null)
        view.findViewById<TextView>(R.id.title).apply {
            text = getString(R.string.uq_read_tur_id_error_data_mismatch_title)
        }
        view.findViewById<TextView>(R.id.description).apply {
            text = getString(R.string.uq_read_tur_id_error_data_mismatch)
        }
        view.findViewById<Button>(R.id.btnContinue).apply {
            setOnClickListener { onReturnClicked(it) }
            text = getString(R.string.uq_ok)
        }

        // The transparent window background lets the layout's own shape show; storing the dialog
        // in the field lets onDestroy dismiss it.
        dialog = Dialog(this, R.style.uq_dialog_theme).apply {
            setContentView(view)
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.show()
    }

    private fun onReturnClicked(view: View) {
        dialog?.dismiss()
        dialog = null
        // A data mismatch returns the same code as skipping, with an empty Intent.
        setResult(RESULT_FIRST_USER, Intent())
        finish()
    }

    private fun showErrorView() {
        binding.errorView.visibility = View.VISIBLE
        // The error view hides itself after 2500 ms on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            hideErrorView()
        }, 2500L)
    }

    // Resumes the timeout only when no reading is in progress or completed
    private fun hideErrorView() {
        with(binding) {
            errorView.visibility = View.GONE
            // When the timeout has already fired, timeoutTimer is null, so nothing resumes.
            if (progressView.visibility == View.GONE
                && successView.visibility == View.GONE
            ) timeoutTimer?.resume()
        }
    }
}
