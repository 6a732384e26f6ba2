/*
 * Runs a face-recognition step for account recovery. It reads a FacialRecognitionRequest from its
 * launching intent, passes it with the session token to the intent built by FaceIntentFactory, and
 * waits for that activity's result. Before the launch it stores the nonce, session id and NFC
 * availability in SessionPreferences. On API 26 and above it registers a NetworkLossNotifier,
 * which onDestroy removes. handleSessionResult turns the child result into ACCOUNT_RECOVERY
 * traces, creating the shared TraceSender on first use, then sets this activity's own result and
 * finishes; a successful result passes through unchanged, and a cancelled one is rewritten into a
 * SessionStatus extra.
 */
package io.talbevo.sdk.core

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import io.talbevo.sdk.DispatchService
import io.talbevo.sdk.ErrorCode
import io.talbevo.sdk.FacialRecognitionRequest
import io.talbevo.sdk.FaceIntentFactory
import io.talbevo.sdk.NetworkLossNotifier
import io.talbevo.sdk.NetworkUtils
import io.talbevo.sdk.NfcAvailability
import io.talbevo.sdk.R
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.TraceDispatcher
import io.talbevo.sdk.TraceSender
import io.talbevo.sdk.TalbevoActivity
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode

class AccountRecoveryActivity : TalbevoActivity() {
    /**
     * Assigned at the start of onCreate. handleSessionResult reads the session id from it, so the
     * result callback depends on onCreate having run first.
     */
    lateinit var sharedPreference: SessionPreferences
    /**
     * Non-null only after registration on API 26 and above, so onDestroy unregisters only what was
     * registered.
     */
    var screenCallback: NetworkLossNotifier? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before any code below reads or writes session data.
        sharedPreference = TalbevoSDK.appContainer.sessionPreferences
        val token = getToken()
        // Only updates a sender that already exists; a sender that handleSessionResult creates
        // later does not get this token.
        TraceSender.tracingExecutor?.token = token

        setContentView(R.layout.uq_core_activity_talbevo)

        // Read from the activity's own launching intent, before the local val below takes over the
        // name intent.
        val data = intent?.getParcelableExtra<FacialRecognitionRequest>("data")
        val packageName = applicationContext.packageName
        // A new local intent for the face flow; from here on the name intent means this object,
        // not Activity.intent.
        val intent = FaceIntentFactory.createFaceIntent(packageName)
        // A null data makes this cast throw, so the launching intent must carry a
        // FacialRecognitionRequest under "data". After the cast, data is treated as non-null for
        // the reads below.
        intent.putExtra("data", data as Parcelable)
        intent.putExtra("key_token", getToken())
        // The secure window is turned on exactly when isThirdStepCheckDone (the builder's
        // secure-window-disabled flag) is false.
        intent.putExtra("key_secure_window_enabled", !data.isThirdStepCheckDone)

        // Stored before the launch so handleSessionResult can put the session id into its traces.
        sharedPreference.put("key_nonce", data.nonce)
        sharedPreference.put("key_session_id", data.sessionId)
        sharedPreference.setNfcAvailable(NfcAvailability.isNfcAvailable(applicationContext))
        // Registered on every onCreate, recreations included, because androidx needs registration
        // before the activity starts. The callback hands the current instance to
        // handleSessionResult.
        val launcher = registerForActivityResult(StartActivityForResult()) { handleSessionResult(this, it) }
        // Launches only on first creation. After a configuration change, the pending result
        // reaches the re-registered launcher instead of a second face flow being started.
        if (savedInstanceState == null) launcher.launch(intent)

        // The network callback is registered only on API 26 (O) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val callback = NetworkLossNotifier(this)
            screenCallback = callback
            NetworkUtils.registerNetworkCallback(this, callback)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses the same API check as registration, and the null check skips unregistering when
            // nothing was registered.
            screenCallback?.let { callback -> NetworkUtils.unregisterNetworkCallback(this, callback) }
        }
    }

    companion object {
        @JvmStatic
        fun handleSessionResult(activity: AccountRecoveryActivity, activityResult: ActivityResult) {
            when (activityResult.resultCode) {
                Activity.RESULT_OK -> {
                    val data = activityResult.data

                    // First success trace: COMPLETE on the FACE page, sent before the FINISH trace
                    // below. A missing session id is traced as an empty string.
                    val uqTrace =
                        Trace(
                            SessionPreferences.get(activity.sharedPreference, "key_session_id") ?: "",
                            TraceCategory.ACCOUNT_RECOVERY,
                            TraceEvent.COMPLETE,
                            TraceStatus.SUCCESS,
                            TracePage.FACE
                        )
                    // Creates the process-wide sender with the default sink mode when none exists
                    // yet; the same check comes before every send in this method.
                    if (TraceSender.tracingExecutor == null) {
                        val sender = TraceSender()
                        sender.dispatcher =
                            TraceDispatcher(DispatchService(TraceSender.DefaultTraceSinkMode))
                        TraceSender.tracingExecutor = sender
                    }
                    val tracingExecutor = TraceSender.tracingExecutor
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property tracingExecutor has not been initialized"
                        )
                    tracingExecutor.send(uqTrace)

                    // Second success trace marks the end of the flow and carries no page argument.
                    val uqTrace1 =
                        Trace(
                            SessionPreferences.get(activity.sharedPreference, "key_session_id") ?: "",
                            TraceCategory.ACCOUNT_RECOVERY,
                            TraceEvent.FINISH,
                            TraceStatus.SUCCESS
                        )
                    if (TraceSender.tracingExecutor == null) {
                        val sender = TraceSender()
                        sender.dispatcher =
                            TraceDispatcher(DispatchService(TraceSender.DefaultTraceSinkMode))
                        TraceSender.tracingExecutor = sender
                    }
                    val tracingExecutor1 = TraceSender.tracingExecutor
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property tracingExecutor has not been initialized"
                        )
                    tracingExecutor1.send(uqTrace1)
                    // Passes the child's result intent on unchanged, including when it is null.
                    activity.setResult(Activity.RESULT_OK, data)
                    activity.finish()
                }

                Activity.RESULT_CANCELED ->
                    run {
                        // A null intent is treated as a plain user cancel; otherwise its extras
                        // describe the error.
                        val data = activityResult.data
                        val intent = Intent()
                        val uqSessionStatus: SessionStatus
                        val status: String
                        val traceStatusCode: TraceStatusCode
                        if (data != null) {
                            // A non-null result must carry an ErrorCode under key_error, or this
                            // cast throws.
                            val error = data.getSerializableExtra("key_error") as ErrorCode
                            val errorMessage = data.getStringExtra("key_error_message")
                            val statusData = data.getStringExtra("key_session_status_data")
                            // Error codes are matched by their position in ErrorCode
                            val sessionStatusCode =
                                when (error.ordinal) {
                                    0 -> {
                                        traceStatusCode = TraceStatusCode.USER_CANCEL
                                        SessionStatusCode.USER_CANCEL
                                    }

                                    1 -> {
                                        traceStatusCode = TraceStatusCode.SESSION_EXPIRED
                                        SessionStatusCode.SESSION_EXPIRED
                                    }

                                    // For example, an error with ordinal 6 yields both
                                    // too-many-attempts codes. Reordering ErrorCode changes which
                                    // error lands in each branch.
                                    6 -> {
                                        traceStatusCode =
                                            TraceStatusCode.FACE_RECOGNITION_TOO_MANY_ATTEMPTS
                                        SessionStatusCode.SESSION_INVALIDATED_FACE_RECOGNITION_TOO_MANY_ATTEMPTS
                                    }

                                    11 -> {
                                        traceStatusCode = TraceStatusCode.CAMERA_NOT_AVAILABLE
                                        SessionStatusCode.SESSION_INVALIDATED_CAMERA_NOT_AVAILABLE
                                    }

                                    12 -> {
                                        traceStatusCode =
                                            TraceStatusCode.CAMERA_PERMISSION_NOT_GRANTED
                                        SessionStatusCode.SESSION_INVALIDATED_CAMERA_PERMISSION_NOT_GRANTED
                                    }

                                    else -> {
                                        // Any ordinal other than 0, 1, 6, 11 and 12 (5, for
                                        // example) is reported as an unexpected error.
                                        traceStatusCode = TraceStatusCode.UNEXPECTED_ERROR
                                        SessionStatusCode.UNEXPECTED_ERROR
                                    }
                                }
                            uqSessionStatus =
                                SessionStatus(sessionStatusCode, SessionTask.FACE, statusData)
                            // An explicit message from the child wins over the ErrorCode's string
                            // resource. The chosen text goes both into the returned status and
                            // into the trace.
                            status = errorMessage ?: activity.getString(error.description)
                            uqSessionStatus.sessionStatusCode.message = status
                        } else {
                            // Without result data, the returned status uses the USER_CANCELLED
                            // resource string, but the trace gets the fixed English text below, so
                            // the two messages can differ.
                            traceStatusCode = TraceStatusCode.USER_CANCEL
                            uqSessionStatus =
                                SessionStatus(SessionStatusCode.USER_CANCEL, SessionTask.FACE)
                            uqSessionStatus.sessionStatusCode.message =
                                activity.getString(ErrorCode.USER_CANCELLED.description)
                            status = "User cancelled the process"
                        }

                        // One FAILURE trace on the FACE page, carrying the mapped trace code and
                        // the message.
                        val uqTrace =
                            Trace(
                                SessionPreferences.get(activity.sharedPreference, "key_session_id") ?: "",
                                TraceCategory.ACCOUNT_RECOVERY,
                                TraceEvent.FINISH,
                                TraceStatus.FAILURE,
                                TracePage.FACE,
                                traceStatusCode,
                                status
                            )
                        if (TraceSender.tracingExecutor == null) {
                            val sender = TraceSender()
                            sender.dispatcher =
                                TraceDispatcher(DispatchService(TraceSender.DefaultTraceSinkMode))
                            TraceSender.tracingExecutor = sender
                        }
                        val tracingExecutor = TraceSender.tracingExecutor
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property tracingExecutor has not been initialized"
                            )
                        tracingExecutor.send(uqTrace)

                        // Callers read the outcome from the key_session_status extra of a
                        // RESULT_CANCELED result.
                        intent.putExtra("key_session_status", uqSessionStatus)
                        activity.setResult(Activity.RESULT_CANCELED, intent)
                        activity.finish()
                    }
            }
        }
    }
}
