/*
 * Hosts the scanning flow. It reads a Document and two flags from its launch intent, builds the
 * navigation graph with them as start arguments, and routes between the help, progress dialog,
 * permissions, camera and upload destinations. It registers itself as the ErrorListener of
 * ScannerExecutorHelper and turns each model-loading status into a step: LOADING opens the
 * progress dialog, DONE moves to the permissions screen, and ERROR logs the stack trace and
 * finishes with RESULT_CANCELED. That dispatch runs either in onCreate or from the help screen's
 * scan button, depending on whether the help page is shown. Back presses, except on the camera
 * screen with help enabled, ask for confirmation before cancelling.
 */
package io.talbevo.sdk.scanner.view

import android.app.Activity
import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.Navigation
import io.talbevo.sdk.ActionDialogToHelpArgs
import io.talbevo.sdk.ErrorListener
import io.talbevo.sdk.FieldResultCallback
import io.talbevo.sdk.R
import io.talbevo.sdk.ScannerExecutorHelper
import io.talbevo.sdk.ScannerExecutorHelper.ScannerStatus
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.ToastHelper
import io.talbevo.sdk.TraceSender
import io.talbevo.sdk.TalbevoActivity
import io.talbevo.sdk.TalbevoLogger
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.domain.model.Document

class ScannerActivity : TalbevoActivity(), ErrorListener {

    /**
     * Set in onCreate from the intent and read again by onResume and onBackPressed, so both rely
     * on onCreate having run.
     */
    private lateinit var document: Document
    private lateinit var sharedPreferences: SessionPreferences

    private lateinit var navController: NavController
    private var quitDialog: AlertDialog? = null
    private lateinit var errorLogger: FieldResultCallback

    /**
     * Limits the scan-page VIEW trace to the first onResume rather than every return to the
     * foreground.
     */
    private var viewTracePending = true

    /**
     * Falls back to an empty string when no session id is stored.
     */
    val sessionId: String
        get() = sharedPreferences.getString("key_session_id") ?: ""

    @Suppress("DEPRECATION")
    fun hideSystemUi() {
        // API 30 and up hide the bars through the insets controller, and a swipe shows them
        // briefly; older versions use the deprecated systemUiVisibility flags, which is why
        // deprecation warnings are suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
    }

    @Suppress("DEPRECATION")
    fun showSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Restoring decor fitting undoes hideSystemUi's edge-to-edge layout before the bars
            // reappear.
            window.setDecorFitsSystemWindows(true)
            window.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            // SYSTEM_UI_FLAG_VISIBLE replaces every flag hideSystemUi set in a single assignment.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.uq_scan_activity_scanner)
        sharedPreferences = TalbevoSDK.appContainer.sharedPreferences
        errorLogger = TalbevoSDK.appContainer.errorLogger
        // Must follow setContentView, because the nav host with R.id.container only exists once
        // the layout is set.
        navController = Navigation.findNavController(this, R.id.container)

        // The document extra is required; the !! makes creation fail if it is missing.
        document = intent?.extras?.getParcelable("key_document")!!
        val allowNonPhysicalDocuments = intent?.getBooleanExtra("key_allow_non_physical_documents", false) ?: false
        val disableTamperingRejection = intent?.getBooleanExtra("key_disable_tampering_rejection", false) ?: false
        // These keys are the graph's argument names, distinct from the intent's "key_" extras;
        // error always starts out null.
        val args = Bundle().apply {
            putParcelable("document", document)
            putParcelable("error", null)
            putBoolean("allowNonPhysicalDocuments", allowNonPhysicalDocuments)
            putBoolean("disableTamperingRejection", disableTamperingRejection)
        }

        // Passing args with the graph makes them the start destination's arguments.
        navController.setGraph(navController.navInflater.inflate(R.xml.uq_scan_nav_graph), args)
        // Upload mode goes straight to the upload screen and skips the model-status dispatch
        // entirely.
        if (document.isUploadEnabled) {
            navController.navigate(R.id.upload_fragment, args)
        } else {
            // Only when the graph starts on the progress dialog and help is enabled does the flow
            // move to the help page first.
            if (navController.currentDestination?.id == R.id.progress_dialog_fragment && document.isHelpPageVisible) {
                navController.navigate(ActionDialogToHelpArgs(document))
            }
            // With no help page, or when "key_skip_help" is true, the status is dispatched now;
            // otherwise the help screen's scan button does it later.
            if (!document.isHelpPageVisible || intent?.extras?.getBoolean("key_skip_help") == true) {
                TalbevoLogger.logInfo("scanner ml listener set and status is ${ScannerExecutorHelper.status}")
                ScannerExecutorHelper.listener = this

                // Dispatching the current status directly covers a load that progressed before
                // this activity became the listener; only ERROR passes initError, and every other
                // status passes null.
                val status = ScannerExecutorHelper.status
                when (status) {
                    ScannerStatus.ERROR -> onError(status, ScannerExecutorHelper.initError)
                    else -> onError(status, null)
                }
            }
        }
    }

    override fun onDestroy() {
        // Dismissing keeps the quit dialog from outliving the activity.
        quitDialog?.dismiss()
        quitDialog = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        if (viewTracePending) {
            // For example, the first resume sends an ENROLLMENT/VIEW/SUCCESS trace for page SCAN,
            // tagged with the session id and the document's type.
            val trace = Trace(
                sessionId,
                category = TraceCategory.ENROLLMENT,
                event = TraceEvent.VIEW,
                status = TraceStatus.SUCCESS,
                page = TracePage.SCAN,
                documentType = document.documentType
            )
            TraceSender.getInstance().send(trace)
            viewTracePending = false
        }
    }

    override fun onBackPressed() {
        // On the camera screen with help enabled, back returns to the previous destination as
        // usual; every other case asks before quitting.
        val isHelpPage = navController.currentDestination?.id == R.id.camera_fragment && document.isHelpPageVisible

        if (isHelpPage) {
            super.onBackPressed()
        } else {
            // This check keeps a second quit dialog from stacking on one that is already showing.
            if (quitDialog == null || quitDialog?.isShowing == false) {
                quitDialog = AlertDialog.Builder(this)
                    .setMessage(R.string.uq_error_quit_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.uq_yes) { _, _ ->
                        quitDialog = null
                        // Confirming abandons the whole scan and returns RESULT_CANCELED to the
                        // caller.
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }
                    .setNegativeButton(R.string.uq_no) { dialog, _ ->
                        quitDialog = null
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    override fun onError(status: ScannerStatus, e: Throwable?) {
        // A callback that reaches a destroyed activity is ignored, since navigation and finish
        // would act on a dead host.
        if(this.isDestroyed) {
            return
        }

        TalbevoLogger.logInfo("listener invoked with status $status")
        when (status) {
            ScannerStatus.LOADING -> {
                val isCamera = navController.currentDestination?.id == R.id.camera_fragment
                if (isCamera) {
                    // LOADING shows the progress dialog, using the action for whichever screen
                    // is current. Help is the default.
                    navController.navigate(ActionOnlyNavDirections(R.id.action_camera_to_progress_dialog))
                } else {
                    navController.navigate(ActionOnlyNavDirections(R.id.action_help_to_progress_dialog))
                }
            }
            ScannerStatus.DONE -> {
                val destinationId = navController.currentDestination?.id
                // DONE (the models are loaded) leads to the permissions screen through the action that
                // belongs to the current destination.
                val isDialog = destinationId == R.id.progress_dialog_fragment
                val isCamera = destinationId == R.id.camera_fragment
                // For example, DONE on the camera screen uses action_camera_to_permissions, while
                // any destination other than the dialog or camera uses the help action.
                navController.navigate(
                    when {
                        isDialog -> ActionOnlyNavDirections(R.id.action_dialog_to_permission)
                        isCamera -> ActionOnlyNavDirections(R.id.action_camera_to_permissions)
                        else -> ActionOnlyNavDirections(R.id.action_help_to_permission)
                    }
                )
            }
            ScannerStatus.ERROR -> {
                // Before logging and finishing, the user gets a generic error toast.
                ToastHelper.showToastResource(applicationContext, R.string.uq_error_something_wrong)
                e?.message
                val error = e!!
                // The full stack trace goes to the error logger with the activity's token and a
                // fixed label.
                errorLogger.onResult(token, Log.getStackTraceString(error), "Model loading failed")
                setResult(Activity.RESULT_CANCELED)
                finish()

                ScannerExecutorHelper.ModelPaths.resetListener()
            }
            else -> {
            }
        }
    }
}
