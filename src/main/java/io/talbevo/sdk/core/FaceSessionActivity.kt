/*
 * Runs a face-recognition session. It reads FacialRecognitionParams from its launching intent,
 * forwards them with the session token to the intent from FaceIntentFactory, and waits for that
 * activity's result. Before launching it saves the nonce, session id and NFC availability in
 * SessionPreferences. On API 26 and above it registers a NetworkLossNotifier, which onDestroy
 * removes. handleSessionResult records FACE_SESSION traces through a lazily created shared
 * TraceSender, then passes a success through as-is or turns a cancellation into a SessionStatus
 * extra before finishing.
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
import io.talbevo.sdk.FaceIntentFactory
import io.talbevo.sdk.FacialRecognitionParams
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

class FaceSessionActivity : TalbevoActivity() {

    /**
     * Set first in onCreate. handleSessionResult reads the session id through it, so it relies on
     * onCreate having run.
     */
    lateinit var sharedPreference: SessionPreferences
    /**
     * Stays null below API 26, which makes the unregister in onDestroy a no-op there.
     */
    var screenCallback: NetworkLossNotifier? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before the session values below are stored.
        sharedPreference = TalbevoSDK.appContainer.sessionPreferences
        val token = getToken()
        // Sets the token only on a sender that already exists; one created later in
        // handleSessionResult does not receive it from here.
        TraceSender.tracingExecutor?.token = token

        setContentView(R.layout.uq_core_activity_talbevo)

        // Read from Activity.intent before the local val two lines down hides that name.
        val data = intent?.getParcelableExtra<FacialRecognitionParams>("data")
        val packageName = applicationContext.packageName
        val intent = FaceIntentFactory.createFaceIntent(packageName)
        // A null data makes this cast throw, so callers must put FacialRecognitionParams under
        // "data". From here on data is non-null.
        intent.putExtra("data", data as Parcelable)
        intent.putExtra("key_token", getToken())
        // The secure window is enabled exactly when hasLiveness is false.
        intent.putExtra("key_secure_window_enabled", !data.hasLiveness)

        // Saved before the launch so result handling can tag its traces with the session id.
        sharedPreference.put("key_nonce", data.nonce)
        sharedPreference.put("key_session_id", data.sessionId)
        sharedPreference.setNfcAvailable(NfcAvailability.isNfcAvailable(applicationContext))

        // Re-registered on each onCreate, since androidx requires registration before the activity
        // starts. The callback passes this instance to handleSessionResult.
        val launcher = registerForActivityResult(StartActivityForResult()) { handleSessionResult(this, it) }
        // Launches only when the activity is first created. After recreation, the result arrives
        // through the re-registered launcher and no second session starts.
        if (savedInstanceState == null) launcher.launch(intent)

        // The network-loss callback exists only on API 26 (O) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val callback = NetworkLossNotifier(this)
            screenCallback = callback
            NetworkUtils.registerNetworkCallback(this, callback)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Mirrors the registration check; a null callback means nothing was registered.
            screenCallback?.let { callback -> NetworkUtils.unregisterNetworkCallback(this, callback) }
        }
    }

    companion object {
        @JvmStatic
        fun handleSessionResult(activity: FaceSessionActivity, activityResult: ActivityResult) {
            when (activityResult.resultCode) {
                Activity.RESULT_OK -> {
                    val data = activityResult.data

                    // Sent first: COMPLETE on the FACE page. An absent session id becomes an empty
                    // string.
                    val uqTrace =
                        Trace(
                            SessionPreferences.get(activity.sharedPreference, "key_session_id")
                                ?: "",
                            TraceCategory.FACE_SESSION,
                            TraceEvent.COMPLETE,
                            TraceStatus.SUCCESS,
                            TracePage.FACE
                        )
                    // Builds the shared sender with the default sink mode if none exists; each
                    // send in this method repeats this check.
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

                    // Sent second: FINISH with success and no page.
                    val uqTrace1 =
                        Trace(
                            SessionPreferences.get(activity.sharedPreference, "key_session_id")
                                ?: "",
                            TraceCategory.FACE_SESSION,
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
                    // Returns the child's data intent unchanged, even when it is null.
                    activity.setResult(Activity.RESULT_OK, data)
                    activity.finish()
                }
                Activity.RESULT_CANCELED ->
                    run {
                        // A null intent counts as a user cancel; a non-null one carries the error
                        // details.
                        val data = activityResult.data
                        val intent = Intent()
                        val uqSessionStatus: SessionStatus
                        val status: String
                        val traceStatusCode: TraceStatusCode
                        if (data != null) {
                            // A present intent must hold an ErrorCode under key_error, otherwise
                            // this cast throws.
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
                                    // For example, ordinal 6 selects the too-many-attempts codes.
                                    // Changing the order of ErrorCode changes this mapping.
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
                                        // Any ordinal outside 0, 1, 6, 11 and 12 (for example 3)
                                        // ends up as an unexpected error.
                                        traceStatusCode = TraceStatusCode.UNEXPECTED_ERROR
                                        SessionStatusCode.UNEXPECTED_ERROR
                                    }
                                }
                            uqSessionStatus =
                                SessionStatus(sessionStatusCode, SessionTask.FACE, statusData)
                            // The child's own message takes precedence over the ErrorCode's
                            // description resource, and the same text is used for the trace.
                            status = errorMessage ?: activity.getString(error.description)
                            uqSessionStatus.sessionStatusCode.message = status
                        } else {
                            // With no data, the status message comes from the USER_CANCELLED
                            // resource while the trace uses the fixed English text below, so the
                            // two can differ.
                            traceStatusCode = TraceStatusCode.USER_CANCEL
                            uqSessionStatus =
                                SessionStatus(SessionStatusCode.USER_CANCEL, SessionTask.FACE)
                            uqSessionStatus.sessionStatusCode.message =
                                activity.getString(ErrorCode.USER_CANCELLED.description)
                            status = "User cancelled the process"
                        }

                        // A single FAILURE trace on the FACE page, carrying the mapped code and
                        // the message.
                        val uqTrace =
                            Trace(
                                SessionPreferences.get(activity.sharedPreference, "key_session_id")
                                    ?: "",
                                TraceCategory.FACE_SESSION,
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

                        // The caller finds the outcome in the key_session_status extra of a
                        // RESULT_CANCELED result.
                        intent.putExtra("key_session_status", uqSessionStatus)
                        activity.setResult(Activity.RESULT_CANCELED, intent)
                        activity.finish()
                    }
            }
        }
    }
}
