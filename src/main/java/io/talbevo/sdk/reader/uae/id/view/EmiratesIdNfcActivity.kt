/*
 * Drives an NFC read of a UAE identity card and uploads the raw chip files. When a tech-discovered
 * intent arrives, onNewIntent resets the five progress bars and calls connect, which runs readNfc
 * on the IO dispatcher. readNfc opens the card, authenticates or cross-checks against key data
 * from the launch intent, reads eight files (four of which may be absent) while stepping
 * progressIndex, then calls postData while the card session is still open. Read failures go to
 * handleError on the UI thread and upload failures to postError, while success passes through
 * postSuccess before finishing with RESULT_OK.
 */
package io.talbevo.sdk.reader.uae.id.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import android.graphics.drawable.ColorDrawable
import androidx.lifecycle.lifecycleScope
import io.talbevo.sdk.R
import io.talbevo.sdk.ErrorLogger
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.core.exceptions.BACAuthenticationException
import io.talbevo.sdk.core.exceptions.ChipValidationFailedException
import io.talbevo.sdk.ErrorCode
import io.talbevo.sdk.ReplayChecker
import io.talbevo.sdk.ApiErrorHandler
import io.talbevo.sdk.TraceSender
import io.talbevo.sdk.DG1File
import io.talbevo.sdk.DG2File
import io.talbevo.sdk.DG3File
import io.talbevo.sdk.DG5File
import io.talbevo.sdk.DG6File
import io.talbevo.sdk.DG7File
import io.talbevo.sdk.APP2DG2File
import io.talbevo.sdk.APP2DG3File
import io.talbevo.sdk.ChipSession
import io.talbevo.sdk.UaeIdData
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.MultipartFile
import io.talbevo.sdk.UaeIdRepository
import io.talbevo.sdk.VerifyActivity
import io.talbevo.sdk.UaeIdRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sf.scuba.smartcards.CardService
import net.sf.scuba.smartcards.CardServiceException
import org.jmrtd.BACKey
import org.jmrtd.CardServiceProtocolException
import pl.droidsonroids.gif.GifDrawable
import java.io.IOException
import java.util.HashMap
import kotlin.math.ceil

/**
 * Handles one read per tag discovery; the repository, logger and preferences fields are lateinit
 * and only filled in onCreate, so touching them earlier throws.
 */
internal class EmiratesIdNfcActivity : VerifyActivity() {
    lateinit var postNfcEmiratesId: UaeIdRepository
    lateinit var errorLogger: ErrorLogger
    lateinit var sharedPreferences: SessionPreferences

    /**
     * Five bar images in screen order; updateProgress maps the step count onto indices 0 to 4 of
     * this array.
     */
    lateinit var progressBar: Array<ImageView>

    /**
     * Count of completed steps for the current read: reset to 0 in readNfc, raised once after each
     * of the eight file reads and once more in postSuccess, so it reaches 9 on success.
     */
    var progressIndex: Int = 0

    /**
     * The first back press opens a confirm dialog where yes finishes with RESULT_CANCELED and no
     * only dismisses it; while a dialog held in the dialog field is showing, the press falls
     * through to the default handling instead.
     */
    override fun onBackPressed() {
        if (dialog == null || !dialog!!.isShowing) {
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
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before the first trace below, because sendTrace reads sharedPreferences.
        sharedPreferences = TalbevoSDK.appContainer.sharedPreferences
        errorLogger = TalbevoSDK.appContainer.errorLogger
        val networkManager = TalbevoSDK.appContainer.networkManager
        postNfcEmiratesId = UaeIdRepositoryImpl(networkManager)

        sendTrace(
            event = TraceEvent.VIEW,
            status = TraceStatus.SUCCESS,
            code = null,
            reason = null
        )

        // Order matters: updateProgress turns the first entry green first as the read advances.
        progressBar = arrayOf(
            binding.bar1,
            binding.bar2,
            binding.bar3,
            binding.bar4,
            binding.bar5
        )

        initHelpPage()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only tech-discovered intents start a read, and every other new intent is ignored; bars
        // go back to gray so a retry after a failed read starts visually from zero.
        if (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action) {
            progressBar.forEach { progressImageView ->
                progressImageView.setImageResource(R.drawable.uq_core_progress_gray)
            }

            forceReadingTimer?.start()

            binding.progressLayout.visibility = View.VISIBLE
            binding.errorLayout.visibility = View.GONE

            connect(intent)
        }
    }

    private fun initHelpPage() {
        binding.helpPage.title.apply {
            text = getString(R.string.uq_read_uae_id_help_page_title)
            isAllCaps = false
        }

        binding.helpPage.description.apply {
            // The literal two-character sequence "/n" in the string, not a real newline, is turned
            // into an HTML line break before rendering.
            text = HtmlCompat.fromHtml(
                getString(R.string.uq_read_uae_id_help_page_description).replace("/n", "<br>"),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            gravity = Gravity.CENTER_HORIZONTAL
        }

        binding.helpPage.image.setImageResource(R.raw.uq_animation_read_id_nfc)

        findViewById<TextView>(R.id.btnRight).apply {
            text = getString(R.string.uq_read_uae_id_skip_nfc)
            val canShow = !(
                    document.readingConfiguration?.forceReading == true ||
                            document.readingConfiguration?.forceReadingIfSupported == true
                    )
            // Hidden when either forced-reading flag is true, so NFC cannot be skipped in that
            // configuration; a null configuration leaves the button visible.
            if (!canShow) {
                visibility = View.GONE
            }

            // Skipping returns RESULT_FIRST_USER with an empty intent, the same code the mismatch
            // dialog returns.
            setOnClickListener {
                dialog?.dismiss()
                dialog = null
                setResult(RESULT_FIRST_USER, Intent())
                finish()
            }
        }
    }

    /**
     * Shows the error layout, not a progress view, and hides progress and success for 3000 ms;
     * afterwards the error is hidden and the timer restarts only if no new read or success has
     * made another layout visible in the meantime.
     */
    private fun showProgress() {
        binding.errorLayout.visibility = View.VISIBLE

        binding.progressLayout.visibility = View.GONE
        binding.successLayout.visibility = View.GONE

        Handler(Looper.getMainLooper()).postDelayed({
            binding.errorLayout.visibility = View.GONE
            if (binding.progressLayout.visibility == View.GONE && binding.successLayout.visibility == View.GONE) {
                forceReadingTimer?.start()
            }
        }, 3000)
    }

    @SuppressLint("InflateParams")
    private fun showMismatchDialog() {
        // Non-cancellable with a transparent window background, so its button, which finishes with
        // RESULT_FIRST_USER, is the only way out.
        val view: View = layoutInflater.inflate(R.layout.uq_core_alert_scan, null)

        view.findViewById<TextView>(R.id.title).text =
            getString(R.string.uq_read_uae_id_error_data_mismatch_title)
        view.findViewById<TextView>(R.id.description).text =
            getString(R.string.uq_read_uae_id_error_data_mismatch)
        view.findViewById<Button>(R.id.btnContinue).apply {
            text = getString(R.string.uq_ok)
            setOnClickListener {
                setResult(RESULT_FIRST_USER)
                finish()
            }
        }

        val mismatchDialog = Dialog(this, R.style.uq_dialog_theme).apply {
            setContentView(view)
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(0))
        }

        // Kept in the dialog field so onBackPressed sees it as showing.
        dialog = mismatchDialog

        mismatchDialog.show()
    }

    private fun handleError(error: Throwable) {
        binding.progressLayout.visibility = View.GONE
        error.message

        // A chip validation failure, raised here for a detected replay, ends the activity with an
        // error code and skips the logging and UI handling below.
        when (error) {
            is ChipValidationFailedException -> {
                sendTrace(
                    event = TraceEvent.COMPLETE,
                    status = TraceStatus.FAILURE,
                    code = TraceStatusCode.READ_CHIP_VALIDATION_FAILED,
                    reason = error.message
                )

                finishWithError(ErrorCode.READING_CHIP_VALIDATION_FAILED, null)
                return
            }
        }

        // Walks to the innermost cause, stopping on a cause that points to itself; for example, an
        // exception wrapping an IOException yields the IOException, which is traced as a
        // disconnect instead of being logged.
        var baseCause: Throwable = error
        while (baseCause.cause != null && baseCause.cause != baseCause) {
            baseCause = baseCause.cause!!
        }

        if (baseCause is IOException || baseCause is TagLostException) {
            sendTrace(
                event = TraceEvent.COMPLETE,
                status = TraceStatus.FAILURE,
                code = TraceStatusCode.READ_DOCUMENT_DISCONNECTED,
                reason = null
            )
        } else {
            // Any other root cause is logged with the full stack trace of the outer error, not
            // just the root.
            errorLogger.onResult(token, Log.getStackTraceString(error), "UAE ID reader: error while fetching nfc data")
        }

        // Tested on the outer error, not the root cause: a key rejection or data mismatch shows
        // the mismatch dialog, and everything else shows the temporary error layout so the user
        // can present the card again.
        if (error is BACAuthenticationException) {
            runOnUiThread {
                showMismatchDialog()
            }
        } else {
            runOnUiThread {
                showProgress()
            }
        }
    }

    /**
     * The read runs off the main thread in lifecycleScope, so it is cancelled with the activity;
     * readNfc exceptions are caught inside the coroutine and passed to handleError on the UI
     * thread, while the outer catch covers only failures while launching.
     */
    private fun connect(intent: Intent) {
        runOnUiThread {
            binding.errorLayout.visibility = View.GONE

            // show progress bar
            binding.progressLayout.visibility = View.VISIBLE
            binding.successLayout.visibility = View.GONE
        }

        try {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    readNfc(intent)
                } catch (e: Exception) {
                    runOnUiThread {
                        handleError(e)
                    }
                }
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    private fun updateProgress(progress: Int) {
        runOnUiThread {
            // Two steps per bar, rounding up: progress 1 and 2 give index 0, 3 gives 1, and 9, the
            // value after postSuccess, gives 4, the last bar; values of 11 or more fall to the
            // else branch and recolor the last bar.
            val nfcProgressIndex: Int = ceil(progress.toDouble() / 2.0).toInt()
            if (nfcProgressIndex <= progressBar.size) {
                progressBar[nfcProgressIndex - 1].setImageResource(R.drawable.uq_core_progress_green)
            } else {
                progressBar[progressBar.size - 1].setImageResource(R.drawable.uq_core_progress_green)
            }
        }
    }

    private suspend fun readNfc(intent: Intent) {
        // The tag comes from the NFC intent parameter; tags without IsoDep support return here
        // with no trace and no UI change.
        val tag: Tag? = intent.extras!!.getParcelable(NfcAdapter.EXTRA_TAG)
        if (!tag!!.techList.contains(IsoDep::class.java.name)) {
            return
        }

        sendTrace(
            event = TraceEvent.START,
            status = TraceStatus.SUCCESS,
            code = null,
            reason = null
        )

        // Reset for each new read so a retry after a failure counts from zero.
        progressIndex = 0

        // the BAC data comes with the intent that started this activity
        @Suppress("UNCHECKED_CAST")
        val metadata: HashMap<String, String> =
            (this.intent.extras?.getSerializable("data") as? HashMap<String, String>)!!
        // Absent map entries pass null into the key, and a missing or non-HashMap extra makes the
        // assertion above throw, which connect routes to handleError.
        val bacKey = BACKey(
            metadata["documentNumber"],
            metadata["dateOfBirth"],
            metadata["dateOfExpiry"]
        )

        // use closes the IsoDep connection after the block, which includes the upload running
        // inside it; the timeout is 10 seconds.
        IsoDep.get(tag).use { isoDep ->
            isoDep.timeout = 10 * 1000

            val cardService = CardService.getInstance(isoDep)
            cardService.open()

            val service = ChipSession(cardService)
            service.open()

            try {
                service.selectedApplet = ChipSession.MAIN_APPLET

                service.sendSelectApplet(false)
                // BAC runs only when accessMode is 1; in mode 2 the key is not used to
                // authenticate, but its fields are compared against DG1 and DG3 below.
                if (1 == service.accessMode) {
                    try {
                        service.doBAC(bacKey)
                    } catch (bae: CardServiceProtocolException) {
                        // Any status word other than the two listed rethrows the original protocol
                        // exception, which handleError then classifies by its root cause.
                        val status = bae.sw
                        // Only status word 0x6985 or 0x6982 counts as a rejected key.
                        if (status != -0x1 && (status == 0x6985 || status == 0x6982)
                        ) {
                            throw BACAuthenticationException(bae)
                        } else {
                            throw bae
                        }
                    }
                }
                // DG1 is parsed and kept; in mode 2 its document number must equal the key's, or
                // the read stops with a BAC authentication failure and the mismatch dialog.
                val dg1Bytes = service.getFile(513.toShort())
                val dg1File = DG1File(dg1Bytes)

                if (2 == service.accessMode) {
                    if (dg1File.data.documentNumber != bacKey.documentNumber) {
                        throw BACAuthenticationException(
                            "Document number ${bacKey.documentNumber} " +
                                    "doesn't match chip card number ${dg1File.data.documentNumber}"
                        )
                    }
                }

                progressIndex++
                updateProgress(progressIndex)

                // The DG2File instance is discarded, but constructing it still runs, so any
                // exception from it aborts the read before upload.
                val dg2Bytes = service.getFile(514.toShort())
                DG2File(dg2Bytes)

                progressIndex++
                updateProgress(progressIndex)

                if (2 == service.accessMode) {
                    // Checked only in mode 2 and after DG2 is read, because its bytes are the
                    // check's input; a positive result ends the activity through the chip
                    // validation branch of handleError.
                    val replayCheckLocal = ReplayChecker(service).isReplayed(dg2Bytes)
                    if (replayCheckLocal) {
                        throw ChipValidationFailedException("Replay attack detected")
                    }
                }

                val dg3Bytes = service.getFile(515.toShort())
                val dg3File = DG3File(dg3Bytes)
                if (2 == service.accessMode) {
                    var isDateOfBirthEqual = false
                    var isDateOfExpiryEqual = false

                    // substring(2) drops the first two characters of each chip date before
                    // comparing, so a 10-character chip value is matched against 8 characters; a
                    // mismatch in either date rejects the card.
                    if (dg3File.data.dateOfBirth.substring(2) == bacKey.dateOfBirth) {
                        isDateOfBirthEqual = true
                    }

                    if (dg3File.data.expiryDate.substring(2) == bacKey.dateOfExpiry) {
                        isDateOfExpiryEqual = true
                    }

                    if (!isDateOfBirthEqual || !isDateOfExpiryEqual) {
                        throw BACAuthenticationException(
                            "Date of birth ${bacKey.dateOfBirth} " +
                                    "doesn't match chip date of birth ${dg3File.data.dateOfBirth.substring(2)} " +
                                    "or date of expiry ${bacKey.dateOfExpiry} " +
                                    "doesn't match chip date of expiry ${dg3File.data.expiryDate.substring(2)}"
                        )
                    }
                }

                progressIndex++
                updateProgress(progressIndex)

                val photograph = service.getFile(517.toShort())
                DG5File(photograph)

                progressIndex++
                updateProgress(progressIndex)

                // Optional files start as empty arrays; status 0x6A82 leaves them empty, and they
                // are still uploaded as empty parts, while any other card error aborts the read.
                var signatureImagesBytes = ByteArray(0)
                try {
                    val signatureImages = service.getFile(518.toShort())
                    DG6File(signatureImages)

                    signatureImagesBytes = signatureImages
                } catch (e: CardServiceException) {
                    val status = e.sw
                    // check for file not found
                    if (status != 0x6A82) {
                        throw e
                    }
                }

                progressIndex++
                updateProgress(progressIndex)

                var caBytes: ByteArray = ByteArray(0)
                try {
                    val ca = service.getFile(519.toShort())
                    DG7File(ca)

                    caBytes = ca
                } catch (e: CardServiceException) {
                    val status = e.sw
                    // check for file not found
                    if (status != 0x6A82) {
                        throw e
                    }
                }

                progressIndex++
                updateProgress(progressIndex)

                // The extra applet is selected only in mode 1; in mode 2 the last two files are
                // requested with the main applet still selected.
                if (1 == service.accessMode) {
                    service.selectedApplet = ChipSession.EXTRA_APPLET

                    service.sendSelectApplet(false)
                }

                var idnCnBytes: ByteArray = ByteArray(0)
                try {
                    val idnCn = service.getFile(2562.toShort())
                    APP2DG2File(idnCn)

                    idnCnBytes = idnCn
                } catch (e: CardServiceException) {
                    val status = e.sw
                    // check for file not found
                    if (status != 0x6A82) {
                        throw e
                    }
                }

                progressIndex++
                updateProgress(progressIndex)

                var eAdditionalData: ByteArray = ByteArray(0)
                try {
                    val additionalData = service.getFile(2563.toShort())
                    APP2DG3File(additionalData)
                    eAdditionalData = additionalData
                } catch (e: CardServiceException) {
                    val status = e.sw
                    // check for file not found
                    if (status != 0x6A82) {
                        throw e
                    }
                }

                progressIndex++
                updateProgress(progressIndex)

                // The upload part names do not follow the file order: postData sends DG1 as
                // idnCn, DG5 as modifiableData, DG6 as rootCertificate, DG7 as signatureImage, and
                // the extra-applet files as homeAddress and workAddress.
                val uaeIdData = UaeIdData(
                    dg1File = dg1Bytes,
                    dg2File = dg2Bytes,
                    dg3File = dg3Bytes,
                    dg5File = photograph,
                    dg6File = signatureImagesBytes,
                    dg7File = caBytes,
                    app2dg2File = idnCnBytes,
                    app2dg3File = eAdditionalData
                )

                // postData suspends here, so the upload finishes before the finally block closes
                // the card session; upload errors are caught inside postData and never reach
                // handleError.
                postData(uaeIdData)
            } finally {
                // Close failures are swallowed so they cannot replace an exception already thrown
                // by the read or the upload.
                try {
                    service.close()
                    cardService.close()
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun sendTrace(event: TraceEvent, status: TraceStatus, code: TraceStatusCode?, reason: String?) {
        // A missing session id is sent as an empty string rather than skipping the trace.
        val trace = Trace(
            sharedPreferences.getString("key_session_id") ?: "",
            TraceCategory.ENROLLMENT,
            event,
            status,
            TracePage.READ,
            code,
            reason,
            DocumentType.UAE_ID
        )
        // The sender is shared and created on the first trace from any screen.
        TraceSender.getInstance().send(trace)
    }

    private suspend fun postData(data: UaeIdData) {
        try {
            // Runs on the IO dispatcher inherited from readNfc; only the success or error
            // follow-up switches to Main.
            postNfcEmiratesId.process(
                token = token,
                idnCN = MultipartFile("idnCn", "idnCn", "*/*", data.dg1File),
                modifiableData = MultipartFile("modifiableData", "modifiableData", "*/*", data.dg5File),
                nonModifiableData = MultipartFile("nonModifiableData", "nonModifiableData", "*/*", data.dg3File),
                homeAddress = MultipartFile("homeAddress", "homeAddress", "*/*", data.app2dg2File),
                workAddress = MultipartFile("workAddress", "workAddress", "*/*", data.app2dg3File),
                photography = MultipartFile("photography", "photography", "*/*", data.dg2File),
                rootCertificate = MultipartFile("rootCertificate", "rootCertificate", "*/*", data.dg6File),
                signatureImage = MultipartFile("signatureImage", "signatureImage", "*/*", data.dg7File)
            )
            withContext(Dispatchers.Main) {
                postSuccess()
            }
        } catch (e: Exception) {
            e.message
            withContext(Dispatchers.Main) {
                postError(e)
            }
        }
    }

    /**
     * Moves progressIndex to 9, coloring the last bar, waits 400 ms, shows the animated success
     * view, then finishes with RESULT_OK 2500 ms later, about 2.9 seconds in all.
     */
    private fun postSuccess() {
        progressIndex++
        updateProgress(progressIndex)

        Handler(Looper.getMainLooper()).postDelayed({
            binding.progressLayout.visibility = View.GONE
            binding.errorLayout.visibility = View.GONE

            binding.successLayout.visibility = View.VISIBLE
            binding.successImage.apply {
                setImageResource(R.raw.uq_core_animation_done)
                (drawable as GifDrawable).start()
            }

            Handler(Looper.getMainLooper()).postDelayed({
                setResult(RESULT_OK)
                finish()
            }, 2500)
        }, 400)
    }

    private fun postError(error: Exception) {
        // Resets the bars and hides all three layouts before ApiErrorHandler reacts to the error.
        progressBar.forEach { progressImageView ->
            progressImageView.setImageResource(R.drawable.uq_core_progress_gray)
        }
        binding.progressLayout.visibility = View.GONE
        binding.successLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.GONE

        ApiErrorHandler(applicationContext).handleError(this, error, true)
        if (error is ApiException) {
            // Both document error messages map to the same trace code, any other ApiException is
            // traced as unexpected, and non-API errors send no trace at all.
            val code = when {
                error.errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE" -> TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                error.errorMessage == "READ_DOCUMENT_VALIDATION_FAILED" -> TraceStatusCode.READ_DOCUMENT_VALIDATION_FAILED
                else -> TraceStatusCode.UNEXPECTED_ERROR
            }
            // A blank server reason is sent as null.
            val reason = if (error.errorReason.isBlank()) null else error.errorReason
            sendTrace(
                event = TraceEvent.COMPLETE,
                status = TraceStatus.FAILURE,
                code = code,
                reason = reason
            )
        }

        // Only these two messages end the activity with an error code; for other failures the
        // activity stays open with all layouts hidden, and a new tag starts another read through
        // onNewIntent.
        if (error is ApiException && (error.errorMessage == "READ_DOCUMENT_INVALID_SIGNATURE" || error.errorMessage == "READ_DOCUMENT_VALIDATION_FAILED")) {
            finishWithError(ErrorCode.READING_INVALID_DOCUMENT, null)
        }

    }
}
