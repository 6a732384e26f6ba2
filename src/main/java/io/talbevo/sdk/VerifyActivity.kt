/*
 * Base screen that takes an identity document from the launching intent and sets up NFC reading of
 * it. onCreate binds the reader layout view by view and reads the document under key_document.
 * When the document's reading configuration forces reading and gives a positive timeout, it also
 * starts a timer that ends in a try-again-or-skip dialog. onResume sends IsoDep tags to this
 * activity through foreground dispatch while NFC is on, finishes with RESULT_FIRST_USER when the
 * device has no NFC adapter, and otherwise asks the user to enable NFC or to skip or quit. onPause
 * turns dispatch off again.
 */
package io.talbevo.sdk

import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBindings
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.specifications.ReadingSpecification
import pl.droidsonroids.gif.GifImageView

open class VerifyActivity : TalbevoActivity() {

    /**
     * Set in onCreate, and used by the timeout handlers to reach the toolbar's right button.
     */
    protected lateinit var binding: UaeIdReaderBinding

    /**
     * Its readingConfiguration decides both whether the timer starts and which choices the
     * NFC-disabled dialog offers.
     */
    protected lateinit var document: Document

    /**
     * Non-null only while a forced-reading timeout is pending, and cleared when it fires.
     */
    protected var forceReadingTimer: PausableTimer? = null

    /**
     * onDestroy dismisses this dialog if it is still showing, and the NFC-disabled branch of
     * onResume dismisses any earlier one before replacing it.
     */
    protected var dialog: Dialog? = null

    /**
     * Registered in onCreate because a result launcher must be registered before the activity
     * starts. Its result is ignored, since onResume checks NFC again when the user returns.
     */
    private lateinit var nfcSettingsLauncher: ActivityResultLauncher<Intent>

    /**
     * Called from the timer callback, and clearing forceReadingTimer marks the timeout as spent.
     */
    fun showTimeoutDialog() {
        forceReadingTimer = null
        // The skip button is shown even when reading is forced, so the user can still skip after
        // "try again" once the dialog is gone.
        binding.toolbar.rightButton.visibility = View.VISIBLE
        // Not cancelable, so the user has to pick a button: try again only closes the dialog, and
        // skip goes through onTimeoutSkipped.
        dialog = AlertDialog.Builder(this)
            .setMessage(R.string.uq_read_uae_id_force_reading_timeout)
            .setCancelable(false)
            .setPositiveButton(
                R.string.uq_read_uae_id_force_reading_timeout_try_again
            ) { dialogInterface, _ -> this.onTimeoutDismissed(dialogInterface) }
            .setNegativeButton(R.string.uq_read_uae_id_force_reading_timeout_skip) { dialogInterface, _ ->
                this.onTimeoutSkipped(dialogInterface)
            }
            .show()
    }

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)

        nfcSettingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Nothing to do
            }

        val view = layoutInflater.inflate(R.layout.uq_read_uae_id_activity_reader_uae_id, null, false)
        // Bind the layout's views, failing on the first one that is missing
        var id = R.id.bar1
        // Any absent view makes run return null, which the elvis operator after the block turns
        // into the exception. Some views are only checked for presence and are not kept in the
        // binding.
        binding = run {
            val bar1 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            id = R.id.bar2
            val bar2 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            id = R.id.bar3
            val bar3 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            id = R.id.bar4
            val bar4 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            id = R.id.bar5
            val bar5 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            id = R.id.barLayout
            ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run null
            id = R.id.doneImageView
            val doneImageView = ViewBindings.findChildViewById<GifImageView>(view, id) ?: return@run null
            id = R.id.errorView
            val errorView = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run null
            id = R.id.helpLayout
            val helpLayoutView = ViewBindings.findChildViewById<View>(view, id) ?: return@run null
            // The included help and toolbar layouts get bindings of their own.
            val helpLayout = HelpLayoutBinding.bind(helpLayoutView)
            id = R.id.nfc_icon
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run null
            id = R.id.progressView
            val progressView = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run null
            id = R.id.rootHelp
            ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run null
            id = R.id.successView
            val successView = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run null
            id = R.id.toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run null
            val toolbar = ToolbarBinding.bind(toolbarView)
            id = R.id.tvReadingData
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            // Assumes the layout's root view is a LinearLayout.
            UaeIdReaderBinding(
                view as LinearLayout,
                bar1,
                bar2,
                bar3,
                bar4,
                bar5,
                doneImageView,
                errorView,
                helpLayout,
                progressView,
                successView,
                toolbar
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        setContentView(view)
        // The cast throws if the intent has no key_document extra, so the activity has to be
        // launched with one.
        document = intent?.extras?.getParcelable<Document>("key_document") as Document
        findViewById<View>(R.id.toolbar).findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            this.onBackClicked(
                it
            )
        }

        var timeout: Number? = null
        var shouldForceRead = false
        val readingConfiguration: ReadingSpecification? = document.readingConfiguration
        timeout = readingConfiguration?.timeoutInSeconds
        shouldForceRead =
            document.readingConfiguration?.forceReading == true || document.readingConfiguration?.forceReadingIfSupported == true
        // The timer starts only for a whole-number timeout above zero with a forced mode on. A
        // value of 30.9 becomes 30 and starts it, while 0.5 becomes 0 and starts nothing.
        timeout?.toInt()?.takeIf { it > 0 && shouldForceRead }?.let { duration ->
            forceReadingTimer =
                PausableTimer(duration.toLong()) {
                    showTimeoutDialog()
                }
            forceReadingTimer!!.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any timer still running and closes an open dialog before the activity goes away.
        forceReadingTimer?.stopTimer()
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    /**
     * Called when your activity's pauses
     */
    override fun onPause() {
        super.onPause()
        // Foreground dispatch enabled in onResume is turned off here, because Android requires it
        // to be disabled before the activity leaves the foreground.
        val adapter = NfcAdapter.getDefaultAdapter(this)
        adapter?.disableForegroundDispatch(this)
    }

    override fun onResume() {
        super.onResume()
        // Without an NFC adapter the screen ends at once with RESULT_FIRST_USER, the same code
        // onQuitConfirmed sets for a skip.
        if (NfcAdapter.getDefaultAdapter(applicationContext) == null) {
            setResult(RESULT_FIRST_USER)
            finish()
        } else {
            if (NfcAdapter.getDefaultAdapter(applicationContext)?.isEnabled == true) {
                val mNfcAdapter = NfcAdapter.getDefaultAdapter(this)
                if (mNfcAdapter != null) {
                    val intent = Intent(applicationContext, javaClass)
                    // SINGLE_TOP makes a discovered tag come back to this running instance through
                    // onNewIntent instead of starting a new one.
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    val pi = PendingIntent.getActivity(
                        this, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                    // Only tags offering the IsoDep technology are matched by this tech list.
                    val techList = arrayOf(
                        arrayOf("android.nfc.tech.IsoDep")
                    )
                    mNfcAdapter.enableForegroundDispatch(
                        this,
                        pi, null, techList
                    )
                }
            } else {
                val forceReadingMode = document.readingConfiguration?.forceReading == true
                val forceReadingIfSupportedMode = document.readingConfiguration?.forceReadingIfSupported == true
                // Either forced mode takes away the skip option, so the negative button then reads
                // quit and the screen finishes with RESULT_CANCELED.
                val isSkippable = !forceReadingMode && !forceReadingIfSupportedMode

                // onResume runs again after returning from NFC settings, so any earlier dialog is
                // closed before a new one replaces it.
                dialog?.dismiss()
                dialog = AlertDialog.Builder(this)
                    .setMessage(R.string.uq_read_uae_id_error_nfc_disabled)
                    .setPositiveButton(getString(android.R.string.ok)) { dialogInterface, _ ->
                        this.openNfcSettings(dialogInterface)
                    }
                    .setNegativeButton(
                        if (isSkippable) R.string.uq_read_uae_id_skip
                        else R.string.uq_quit,
                    ) { dialogInterface, _ -> this.onQuitConfirmed(isSkippable, dialogInterface) }
                    .setCancelable(false)
                    .create()
                dialog?.show()
            }
        }
    }

    /**
     * Wired to the toolbar back button in onCreate, and behaves the same as the system back
     * action.
     */
    fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Reading goes on with no new timeout, because forceReadingTimer was already cleared when the
     * timer fired and is not restarted.
     */
    fun onTimeoutDismissed(dialogInterface: DialogInterface) {
        dialog = null
        dialogInterface.dismiss()
    }

    /**
     * showTimeoutDialog has already made the toolbar right button visible before this can run.
     */
    fun onTimeoutSkipped(dialogInterface: DialogInterface) {
        dialog = null
        // Runs the skip button's own click handler, so the dialog and the button skip the same
        // way.
        binding.toolbar.rightButton.callOnClick()
    }

    /**
     * If NFC is still off when the user returns, onResume shows a new dialog.
     */
    fun openNfcSettings(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
        nfcSettingsLauncher.launch(Intent(Settings.ACTION_NFC_SETTINGS))
    }

    /**
     * Wired to the NFC-disabled dialog's negative button, with isSkippable decided in onResume
     * from the reading configuration.
     */
    fun onQuitConfirmed(isSkippable: Boolean, dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
        // RESULT_FIRST_USER marks a skip. RESULT_CANCELED marks a quit when reading is forced.
        if (isSkippable) {
            setResult(RESULT_FIRST_USER)
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }
}
