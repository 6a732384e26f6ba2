/*
 * Gets camera permission, then hosts a facial recognition fragment built from the launching
 * intent's extras, and sends analytics traces tagged with a category chosen from that request.
 * onCreate and onResume check the permission and either request it or show a dialog that sends the
 * user to the app settings. The screen is only built in onRequestPermissionsResult: a denial
 * finishes with an error, and a grant inflates the layout and adds the fragment.
 * showFacialRecognitionFragment sets traceCategory, which sendTrace reads, so traces sent before
 * then carry ENROLLMENT. The dialog field is shared by showCameraDeniedDialog, openAppSettings and
 * onDestroy.
 */
package io.talbevo.sdk.face.tech5.ui

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.graphics.drawable.ColorDrawable
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.Button
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.talbevo.sdk.CameraPermissions
import io.talbevo.sdk.DispatchService
import io.talbevo.sdk.ErrorCode
import io.talbevo.sdk.FacialRecognitionParams
import io.talbevo.sdk.FacialRecognitionRequest
import io.talbevo.sdk.R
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
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification

internal class VerificationActivity : TalbevoActivity() {

    /**
     * Kept across recreation through onSaveInstanceState and onCreate under the key "failedCount";
     * it is 0 on a fresh launch.
     */
    var failedCount = 0
    /**
     * Set only when the settings dialog's button is tapped; onResume reads it once and clears it,
     * so ordinary resumes skip the permission check.
     */
    private var returnedFromSettings = false
    /**
     * Assigned only in showFacialRecognitionFragment, so reading it before the fragment is shown
     * throws.
     */
    private lateinit var facialRecognitionSpecification: FacialRecognitionSpecification
    /**
     * Held so that openAppSettings and onDestroy can dismiss the camera dialog.
     */
    private var dialog: Dialog? = null
    /**
     * ENROLLMENT until showFacialRecognitionFragment picks a category from the request type.
     */
    private var traceCategory: TraceCategory = TraceCategory.ENROLLMENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getInt returns 0 when the key is absent.
        savedInstanceState?.let {
            failedCount = savedInstanceState.getInt("failedCount")
        }

        // Even when access is already granted a request is made, so the layout and fragment are
        // always set up in onRequestPermissionsResult.
        val permissionStatus = ContextCompat.checkSelfPermission(applicationContext, android.Manifest.permission.CAMERA)
        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, CameraPermissions, CAMERA_PERMISSIONS_REQUEST_CODE)
        } else if (shouldShowCameraRationale()) {
            // A true rationale means the user denied before, so the dialog sends them to settings
            // rather than asking again.
            showCameraDeniedDialog()
        } else {
            ActivityCompat.requestPermissions(this, CameraPermissions, CAMERA_PERMISSIONS_REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            CAMERA_PERMISSIONS_REQUEST_CODE -> {
                // An empty grantResults gives null, which is not PERMISSION_GRANTED, so an
                // interrupted request also finishes with the error.
                val permissionResult = grantResults.firstOrNull()
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    val errorCode = ErrorCode.CAMERA_PERMISSION_NOT_GRANTED
                    finishWithError(errorCode, getString(errorCode.description))
                    return
                }
            }
        }
        // Reached on a grant, or for any other request code, since the when has no else branch.
        setContentView(R.layout.uq_face_activity_facial_recognition)
        showFacialRecognitionFragment()
    }

    override fun onResume() {
        super.onResume()
        if (returnedFromSettings) {
            returnedFromSettings = false
            // A grant found after returning from settings leads to a new request, whose result
            // then builds the screen; a denial ends the activity with
            // CAMERA_PERMISSION_NOT_GRANTED.
            val permissionStatus = ContextCompat.checkSelfPermission(applicationContext, android.Manifest.permission.CAMERA)
            if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                // The outer check has just found the permission granted, so this one normally
                // takes the first branch.
                val currentStatus = ContextCompat.checkSelfPermission(applicationContext, android.Manifest.permission.CAMERA)
                if (currentStatus == PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, CameraPermissions, CAMERA_PERMISSIONS_REQUEST_CODE)
                } else if (shouldShowCameraRationale()) {
                    showCameraDeniedDialog()
                } else {
                    ActivityCompat.requestPermissions(this, CameraPermissions, CAMERA_PERMISSIONS_REQUEST_CODE)
                }
            } else {
                val errorCode = ErrorCode.CAMERA_PERMISSION_NOT_GRANTED
                finishWithError(errorCode, getString(errorCode.description))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate.
        outState.putInt("failedCount", failedCount)
    }

    override fun onDestroy() {
        // Dismissing before the activity is destroyed keeps the dialog's window from outliving it.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied each time focus returns, because dialogs or a swipe can bring the bars back.
        if (hasFocus) hideSystemBars()
    }

    fun hideSystemBars() {
        // API 30 and above use WindowInsetsController; older versions fall back to the deprecated
        // visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            val windowInsetsController = window.insetsController
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                // A swipe shows the bars briefly, and they then hide again.
                windowInsetsController.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    )
        }
    }

    private fun showFacialRecognitionFragment() {
        // On the first call no fragment has the tag; on a later call every fragment is removed and
        // the method runs again.
        val faceManagerFragment = supportFragmentManager.findFragmentByTag("FacialRecognitionFragment")
        if (faceManagerFragment == null) {
            val arguments = Bundle()

            // FacialRecognitionRequest gives ACCOUNT_RECOVERY and FacialRecognitionParams gives
            // FACE_SESSION, both passed under KEY_DATA; anything else falls back to a bare
            // specification under KEY_FACIAL_RECOGNITION.
            when (val request = intent?.extras?.getParcelable<Parcelable>(KEY_DATA)) {
                is FacialRecognitionRequest -> {
                    facialRecognitionSpecification = request.facialRecognitionSpecification
                    arguments.putParcelable(KEY_DATA, request)
                    traceCategory = TraceCategory.ACCOUNT_RECOVERY
                }
                is FacialRecognitionParams -> {
                    facialRecognitionSpecification = request.facialRecognitionSpecification
                    arguments.putParcelable(KEY_DATA, request)
                    traceCategory = TraceCategory.FACE_SESSION
                }
                else -> {
                    // The intent must carry a FacialRecognitionSpecification under this key;
                    // otherwise the cast throws.
                    facialRecognitionSpecification =
                        intent?.extras?.getParcelable<Parcelable>(KEY_FACIAL_RECOGNITION) as FacialRecognitionSpecification
                    arguments.putParcelable(KEY_FACIAL_RECOGNITION, facialRecognitionSpecification)
                    traceCategory = if (facialRecognitionSpecification.isLookup) {
                        TraceCategory.LOOKUP
                    } else {
                        TraceCategory.ENROLLMENT
                    }
                }
            }

            val manager = FacialRecognitionFragment()
            manager.arguments = arguments

            // commit is asynchronous, so the fragment is attached after this method returns.
            supportFragmentManager
                .beginTransaction()
                .add(R.id.frame_layout, manager, "FacialRecognitionFragment")
                .commit()
        } else {
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.forEach {
                transaction.remove(it)
            }
            // commitNow removes the fragments at once, so the recursive call's findFragmentByTag
            // returns null and takes the add branch; with an async commit the old fragment would
            // still be found.
            transaction.commitNow()
            showFacialRecognitionFragment()
        }
    }

    private fun showCameraDeniedDialog() {
        // Inflated without a parent because the dialog takes it as its content view.
        val customDialogLayout = layoutInflater.inflate(R.layout.uq_core_alert_scan, null)

        customDialogLayout.findViewById<TextView>(R.id.title).apply {
            text = getString(R.string.uq_error_camera_permission_denied)
        }
        customDialogLayout.findViewById<TextView>(R.id.description).apply {
            text = getString(R.string.uq_error_camera_permission_denied_description)
        }

        val btnContinue = customDialogLayout.findViewById<Button>(R.id.btnContinue)
        btnContinue.setOnClickListener {
            openAppSettings(btnContinue, it)
        }
        btnContinue.text = getString(R.string.uq_button_title_continue)

        dialog = Dialog(this, R.style.uq_dialog_theme).apply {
                setContentView(customDialogLayout)
                // Not cancelable, so the continue button is the only way out of the dialog.
                setCancelable(false)
                window?.let {
                    // Color 0 is fully transparent, so only the custom layout's own background
                    // shows.
                    it.setBackgroundDrawable(ColorDrawable(0))
                }
            }

        dialog!!.show()
    }

    private fun openAppSettings(btnContinue: Button, view: View) {
        // packageName and startActivity resolve against the button's context.
        with(btnContinue.context) {
            val myAppSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package URI opens this app's own details page in system settings.
            myAppSettings.data = Uri.fromParts("package", packageName, null)
            startActivity(myAppSettings)
            dialog?.dismiss()
            // Read by onResume when the user comes back from settings.
            returnedFromSettings = true
        }
    }

    /**
     * Builds a FACE-page trace with the current traceCategory and the stored session id, which is
     * "" if none is stored. It then sends the trace through the shared TraceSender, creating it
     * first if needed.
     */
    fun sendTrace(
            traceEvent: TraceEvent,
            traceStatus: TraceStatus,
            traceStatusCode: TraceStatusCode) {
        val sessionPref = TalbevoSDK.appContainer.sessionPreferences
        val sessionId = sessionPref.getString("key_session_id").orEmpty()
        val page = TracePage.FACE

        val trace = Trace(
            sessionId = sessionId,
            category = traceCategory,
            event = traceEvent,
            status = traceStatus,
            page = page,
            statusCode = traceStatusCode,
        )

        // The shared tracing executor is created on first use
        if (TraceSender.tracingExecutor == null) {
            val traceSender = TraceSender()
            traceSender.dispatcher = TraceDispatcher(DispatchService(TraceSender.DefaultTraceSinkMode))
            TraceSender.tracingExecutor = traceSender
        }
        // Read back from the shared field, so any executor already set is reused.
        val tracingExecutor = TraceSender.tracingExecutor
            ?: throw UninitializedPropertyAccessException("lateinit property tracingExecutor has not been initialized")
        tracingExecutor.send(trace)
    }

    companion object {
        /**
         * Ties each requestPermissions call to the branch in onRequestPermissionsResult.
         */
        private const val CAMERA_PERMISSIONS_REQUEST_CODE = 10
        /**
         * Also used as the fragment argument key for request objects.
         */
        private const val KEY_DATA = "data"
        private const val KEY_FACIAL_RECOGNITION = "key_facial_recognition"
    }
}
