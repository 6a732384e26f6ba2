/*
 * Shows the background-check consent screen, sends the user's consent as a background-check
 * request, and reports the outcome to the caller through the activity result. onCreate reads the
 * BackgroundCheckSpecification from the intent, wires the buttons and observes the ViewModel's
 * liveData. Consent posts LOADING and launches the request. The observer reacts to LOADING, DONE
 * and ERROR by tracing, showing the progress dialog, finishing, or passing the error to
 * ApiErrorHandler. Traces go through a static TraceSender executor, which is created by whichever
 * step first needs it.
 */
package io.talbevo.sdk.background.check

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import io.talbevo.sdk.ApiErrorHandler
import io.talbevo.sdk.BackgroundCheckBinding
import io.talbevo.sdk.BackgroundCheckViewModel
import io.talbevo.sdk.DispatchService
import io.talbevo.sdk.LoadingState
import io.talbevo.sdk.R
import io.talbevo.sdk.SessionPreferences
import io.talbevo.sdk.StepStatus
import io.talbevo.sdk.TraceDispatcher
import io.talbevo.sdk.TraceSender
import io.talbevo.sdk.requestBackgroundCheck
import io.talbevo.sdk.TalbevoActivity
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.specifications.BackgroundCheckSpecification
import io.talbevo.sdk.core.view.custom.CustomProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BackgroundCheckActivity : TalbevoActivity() {

    lateinit var binding: BackgroundCheckBinding
    /**
     * ViewModelLazy calls its store, factory and extras providers only when value is first read in
     * onCreate, so the activity can pass itself here during construction; TalbevoSDK.appContainer
     * must be set up by then for SdkServiceFactory.
     */
    val viewModel: Lazy<BackgroundCheckViewModel> = (SdkServiceFactory ?: DefaultViewModelFactoryProvider(this)
            ).let {
            ViewModelLazy(BackgroundCheckViewModel::class,ViewModelStoreProvider(this), it, CreationExtrasProvider(this))
        }
    private lateinit var backgroundCheckConfiguration:BackgroundCheckSpecification
    lateinit var sharedPreferences: SessionPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedPreferences = TalbevoSDK.appContainer.sessionPreferences
        binding = BackgroundCheckBinding.inflate(layoutInflater)
        setContentView(binding.root)

        findViewById<View>(R.id.toolbar).findViewById<ImageButton>(R.id.btnBack).setOnClickListener { onBackPressed() }

        // The launching intent must carry a BackgroundCheckSpecification under this key; without
        // it the !! throws and onCreate fails.
        backgroundCheckConfiguration = intent?.getParcelableExtra<BackgroundCheckSpecification>("key_background_check")!!
        // With consent disabled the screen offers one centered consent button, relabeled with the
        // continue string, which still runs onConsentClicked.
        if (backgroundCheckConfiguration.disableConsent) {
            binding.btnDecline.visibility = View.GONE
            binding.btnConsent.setText(R.string.uq_bg_check_continue)
            binding.frameBtnConsent.setHorizontalGravity(Gravity.CENTER)
            binding.frameBtnConsent.setVerticalGravity(Gravity.CENTER)
        }

        binding.btnDecline.setOnClickListener { onDeclineClicked() }
        binding.btnConsent.setOnClickListener { onConsentClicked() }

        // The observer is tied to this activity's lifecycle, so state changes arrive only while it
        // is started; LOADING is posted by onConsentClicked.
        viewModel.value.liveData.observe(this) {
            when (it.step) {
                LoadingState.LOADING -> {
                    val trace = Trace(
                        sharedPreferences.getString("key_session_id") ?: "",
                        TraceCategory.ENROLLMENT,
                        TraceEvent.START,
                        TraceStatus.SUCCESS,
                        TracePage.BACKGROUND_CHECK
                    )
                    // Creates the shared tracing executor on first use
                    if (TraceSender.tracingExecutor == null) {
                        val executor = TraceSender()
                        executor.dispatcher = TraceDispatcher(DispatchService(TraceSender.DefaultTraceSinkMode))
                        TraceSender.tracingExecutor = executor
                    }
                    TraceSender.tracingExecutor!!.send(trace)
                    // The dialog stays up until the error branch below dismisses it or the
                    // activity finishes.
                    CustomProgressDialog.DialogHelper.show(this.supportFragmentManager, getString(R.string.uq_bg_check_sending_status))
                }
                LoadingState.DONE -> {
                    // RESULT_OK marks success; decline returns RESULT_FIRST_USER and confirmed
                    // exit returns RESULT_CANCELED, so the caller can tell the three outcomes
                    // apart.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                LoadingState.ERROR -> {
                    // An ERROR state must carry a non-null error, or this line throws.
                    val error = it.error!!
                    val apiErrorHandler = ApiErrorHandler(applicationContext)
                    val secondaryErrorMessage = apiErrorHandler.handleError(this, error, true)
                    // Only when handleError returns null does the screen drop the progress dialog
                    // and record a failed COMPLETE trace with UNEXPECTED_ERROR; a non-null result
                    // skips both.
                    if (secondaryErrorMessage == null) {
                        CustomProgressDialog.DialogHelper.dismiss()
                        val trace = Trace(
                            sharedPreferences.getString("key_session_id") ?: "",
                            TraceCategory.ENROLLMENT,
                            TraceEvent.COMPLETE,
                            TraceStatus.FAILURE,
                            TracePage.BACKGROUND_CHECK,
                            TraceStatusCode.UNEXPECTED_ERROR
                        )
                        // This is the same on-demand setup as in the LOADING branch; whichever
                        // path runs first installs the shared executor and the others reuse it.
                        if (TraceSender.tracingExecutor == null) {
                            val executor = TraceSender()
                            executor.dispatcher = TraceDispatcher(DispatchService(TraceSender.DefaultTraceSinkMode))
                            TraceSender.tracingExecutor = executor
                        }
                        TraceSender.tracingExecutor!!.send(trace)
                    }
                }
            }
        }
    }

    /**
     * Sends a VIEW trace on every resume, so a visit that leaves the screen and comes back logs
     * several.
     */
    override fun onResume() {
        super.onResume()
        val trace = Trace(
            sharedPreferences.getString("key_session_id") ?: "",
            TraceCategory.ENROLLMENT,
            TraceEvent.VIEW,
            TraceStatus.SUCCESS,
            TracePage.BACKGROUND_CHECK
        )
        if (TraceSender.tracingExecutor == null) {
            val executor = TraceSender()
            executor.dispatcher = TraceDispatcher(DispatchService(TraceSender.DefaultTraceSinkMode))
            TraceSender.tracingExecutor = executor
        }
        TraceSender.tracingExecutor!!.send(trace)
    }

    private fun onConsentClicked() {
        val backgroundCheckViewModel = viewModel.value
        val token = getToken()
        val type = backgroundCheckConfiguration.backgroundCheckType
        val monitoringEnabled = backgroundCheckConfiguration.monitoringEnabled
        // LOADING is posted before the request starts so the observer can show the progress dialog
        // and send the start trace; postValue delivers it on the main thread afterwards.
        backgroundCheckViewModel.liveData.postValue(StepStatus(LoadingState.LOADING, null))
        // The request runs on the IO dispatcher in viewModelScope, so it is not bound to this
        // activity instance and is cancelled when the ViewModel is cleared.
        backgroundCheckViewModel.viewModelScope.launch(Dispatchers.IO) {
            backgroundCheckViewModel.requestBackgroundCheck(token, type, monitoringEnabled)
        }
    }

    /**
     * Asks for confirmation before declining; only the positive button ends the screen, with
     * RESULT_FIRST_USER.
     */
    private fun onDeclineClicked() {
        AlertDialog.Builder(this)
            .setMessage(R.string.uq_bg_check_error_decline)
            .setPositiveButton(R.string.uq_bg_check_decline) { _, _ ->
                setResult(Activity.RESULT_FIRST_USER)
                finish()
            }
            .setNegativeButton(R.string.uq_bg_check_cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Replaces the default back behaviour, which the toolbar back button also triggers, with a
     * confirmation; the activity finishes only after the user confirms.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setMessage(R.string.uq_bg_check_error_exit)
            .setPositiveButton(R.string.uq_yes) { dialog, _ ->
                dialog.dismiss()
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            .setNegativeButton(R.string.uq_no) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
