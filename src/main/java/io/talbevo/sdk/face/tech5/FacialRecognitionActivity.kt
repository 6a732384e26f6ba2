/*
 * Runs one face verification: onCreate reads the parcelable request from the launching intent,
 * takes the specification and trace category from its type, and starts VerificationActivity
 * through a result launcher. The child's result code decides what happens next. A cancel is passed
 * back to the caller. RESULT_FIRST_USER shows a retry/cancel dialog. Any other code is returned as
 * RESULT_OK. The one dialog field holds whichever error or quit dialog was last built, and
 * onDestroy dismisses it.
 */
package io.talbevo.sdk.face.tech5

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import io.talbevo.sdk.FacialRecognitionParams
import io.talbevo.sdk.FacialRecognitionRequest
import io.talbevo.sdk.R
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.TraceDispatcher
import io.talbevo.sdk.TraceSender
import io.talbevo.sdk.DispatchService
import io.talbevo.sdk.TalbevoActivity
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.face.tech5.ui.VerificationActivity

class FacialRecognitionActivity : TalbevoActivity() {

    private lateinit var facialRecognitionSpecification: FacialRecognitionSpecification
    private lateinit var verifyLauncher: ActivityResultLauncher<Intent>
    private var dialog: AlertDialog? = null
    private lateinit var traceCategory: TraceCategory
    lateinit var sharedPreferences: SessionPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate before the activity starts, as the result API requires; every
        // child result goes to onVerificationResult.
        verifyLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult())
            { result ->
                onVerificationResult(result)
            }
        sharedPreferences = TalbevoSDK.appContainer.sessionPreferences
        // The "data" extra may hold either request type; a missing or other value falls to the
        // else branch.
        val request = intent?.extras?.getParcelable<Parcelable>("data")
        when (request) {
            is FacialRecognitionRequest -> {
                facialRecognitionSpecification = request.facialRecognitionSpecification
                traceCategory = TraceCategory.ACCOUNT_RECOVERY
            }
            is FacialRecognitionParams -> {
                facialRecognitionSpecification = request.facialRecognitionSpecification
                traceCategory = TraceCategory.FACE_SESSION
            }
            else -> {
                // Without a recognised "data" request, callers must supply
                // "key_facial_recognition", otherwise the !! throws here.
                facialRecognitionSpecification = intent?.extras?.getParcelable("key_facial_recognition")!!
                // The specification's lookup flag chooses between the lookup and enrollment
                // categories.
                traceCategory = if (facialRecognitionSpecification.isLookup) TraceCategory.LOOKUP else TraceCategory.ENROLLMENT
            }
        }
        // Only a fresh start launches; after recreation the registered launcher delivers the
        // pending child result, and launching again would start a second verification.
        if (savedInstanceState == null) launchVerification()
    }

    override fun onResume() {
        super.onResume()
        // An empty session id is used when none is stored.
        val trace = Trace(
            sharedPreferences.getString("key_session_id").orEmpty(),
            traceCategory,
            TraceEvent.VIEW,
            TraceStatus.SUCCESS,
            TracePage.FACE
        )
        // Create the shared tracing executor on first use
        if (TraceSender.tracingExecutor == null) {
            val executor = TraceSender()
            // The first resume that finds no shared executor builds it, and later resumes reuse
            // it.
            executor.dispatcher = TraceDispatcher(DispatchService(TraceSender.DefaultTraceSinkMode))
            TraceSender.tracingExecutor = executor
        }
        // This runs on every resume, so coming back from VerificationActivity also sends a view
        // trace.
        TraceSender.tracingExecutor!!.send(trace)
    }

    override fun onDestroy() {
        // Dismissing here keeps a dialog from outliving its activity window.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    /**
     * Back never finishes directly; the user has to confirm in the quit dialog.
     */
    override fun onBackPressed() {
        showQuitDialog()
    }

    private fun onVerificationResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_CANCELED -> {
                // The child's data is forwarded with the cancel when present, otherwise the cancel
                // carries no data.
                result.data?.let {
                    setResult(Activity.RESULT_CANCELED, it)
                    finish()
                } ?: run {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
            // The child's int "data" extra is treated as a string resource id; without it, or
            // without any result intent, the generic error message is shown.
            Activity.RESULT_FIRST_USER -> showErrorDialog(
                result.data?.getIntExtra("data", R.string.uq_error_something_wrong)
                    ?: R.string.uq_error_something_wrong
            )
            else -> {
                // Any other code, including RESULT_OK, is reported as success with the child's
                // data, which may be null.
                setResult(Activity.RESULT_OK, result.data)
                finish()
            }
        }
    }

    private fun showErrorDialog(@StringRes message: Int) {
        // Only a dialog that is still showing is dismissed; the field is replaced below either
        // way.
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
                dialog = null
            }
        }
        dialog = AlertDialog.Builder(this@FacialRecognitionActivity)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.uq_retry) { dialog, _ -> onRetryClicked(dialog) }
            .setNegativeButton(R.string.uq_cancel) { dialog, _ -> onCancelClicked(dialog) }
            .create()
        // The flag stops the dialog window from taking key input focus.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        dialog?.show()
    }

    private fun onRetryClicked(dialog: DialogInterface) {
        // The button click has already closed the dialog, so only the field is cleared before
        // relaunching.
        this.dialog = null
        launchVerification()
    }

    private fun onCancelClicked(dialog: DialogInterface) {
        this.dialog = null
        // Cancelling from the error dialog finishes without returning any data.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun showQuitDialog() {
        dialog = AlertDialog.Builder(this)
            .setMessage(R.string.uq_error_quit_message)
            .setCancelable(false)
            .setPositiveButton(R.string.uq_yes) { dialog, _ -> dismissQuitDialog(dialog) }
            .setNegativeButton(R.string.uq_no) { dialog, _ -> dismissNegativeDialog(dialog) }
            .create()
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        dialog?.show()
    }

    private fun dismissQuitDialog(dialog: DialogInterface) {
        // Yes ends the flow as a cancel without data.
        this.dialog = null
        dialog.dismiss()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun dismissNegativeDialog(dialog: DialogInterface) {
        // No only closes the dialog and leaves the activity and its pending result unchanged.
        this.dialog = null
        dialog.dismiss()
    }

    private fun launchVerification() {
        // The child gets the token, then the caller's "data" request unchanged if present, else
        // the specification alone.
        Intent(applicationContext, VerificationActivity::class.java)
            .apply { putExtra("key_token", token) }
            .let {
                if (intent?.extras?.containsKey("data") == true) {
                    val data = intent?.extras?.get("data")
                    it.putExtra("data", data as Parcelable)
                } else {
                    it.putExtra("key_facial_recognition", facialRecognitionSpecification as Parcelable)
                }
                // The secure-window flag defaults to true when the caller did not set it.
                it.putExtra("key_secure_window_enabled", intent?.getBooleanExtra("key_secure_window_enabled", true))
            }
            .run { verifyLauncher.launch(this) }
    }
}
