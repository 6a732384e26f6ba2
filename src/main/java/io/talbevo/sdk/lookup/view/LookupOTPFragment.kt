/*
 * Collects a one-time code for the lookup flow, sends it through LookupViewModel and closes the
 * host activity with RESULT_OK once the view model reports DONE on errorData. When the view is
 * created it reads the OTP field's settings from the activity's lookupManager, sizes the PinView
 * and starts an OtpCountdownTimer, which gets this fragment as an argument. Three LiveData streams
 * drive the screen: resultData merges returned values into the manager's field map, errorData
 * shows send progress and success, and loadingData shows a bare spinner and restarts the
 * countdown. Both error paths go through handleError, which lets ApiErrorHandler show its alert
 * first and falls back to the fragment's own dialog. The host activity must be a LookupActivity,
 * and a TalbevoActivity when errors are handled, because of the casts.
 */
package io.talbevo.sdk.lookup.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import io.talbevo.sdk.FieldType
import io.talbevo.sdk.LoadingState
import io.talbevo.sdk.LookupViewModel
import io.talbevo.sdk.NetworkViewModelFactory2
import io.talbevo.sdk.OtpCountdownTimer
import io.talbevo.sdk.R
import io.talbevo.sdk.RelativeRootBinding
import io.talbevo.sdk.StringMapTypeToken
import io.talbevo.sdk.ApiErrorHandler
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.core.view.custom.CustomProgressDialog
import io.talbevo.sdk.TraceSender
import io.talbevo.sdk.FragmentLookupOtpBinding
import io.talbevo.sdk.TalbevoActivity
import io.talbevo.sdk.validateOtp

class LookupOTPFragment : Fragment() {

    /**
     * Built by NetworkViewModelFactory2 from the SDK container's lookupRepository and scoped to
     * this fragment.
     */
    private val viewModel by viewModels<LookupViewModel> {
        NetworkViewModelFactory2(TalbevoSDK.appContainer.lookupRepository)
    }

    lateinit var binding: FragmentLookupOtpBinding
    /**
     * Set in onViewCreated and again on loadingData DONE; cancelled and cleared in onDestroy.
     */
    private var timer: OtpCountdownTimer? = null
    /**
     * Holds the last fallback error dialog so onCancelClick can dismiss it.
     */
    private var errorDialog: Dialog? = null
    /**
     * Returned again by createProgressDialog while it is still showing, so repeated LOADING steps
     * do not stack spinners.
     */
    private var progressDialog: Dialog? = null

    /**
     * Name of the OTP field; onSubmitClick stores the entered code under this key, and it stays
     * empty until an OTP page is found.
     */
    private var fieldKey = ""
    /**
     * Both feedback values are copied from the OTP field's settings and stay -1 until then.
     */
    @JvmField var feedbackTimeRemaining = -1
    @JvmField var feedbackTimeExpired = -1
    private var errorMessageId = -1
    /**
     * Seconds of countdown before resend is offered, copied from the field's expiresIn.
     */
    private var resendDelaySeconds = -1

    /**
     * Decremented in handleError on each 504 response.
     */
    @JvmField var retryCount = 1
    @JvmField val maxRetries = 2

    /**
     * The cast means this fragment can only be hosted by a LookupActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as LookupActivity).showSystemBars()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflates with the fragment's own layoutInflater and no parent; the inflater and
        // container parameters are not used.
        binding = FragmentLookupOtpBinding.bind(layoutInflater.inflate(R.layout.fragment_lookup_otp, null, false))

        binding.toolbar.backButton.setOnClickListener { onBackClick() }

        return binding.root
    }

    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()

        (activity as LookupActivity).lookupManager.next()
        (activity as LookupActivity).lookupManager.getPages().forEach { field ->
            when (field.type) {
                FieldType.OTP -> {
                    fieldKey = field.name
                    // The code length defaults to 5 when the field gives no maxLength.
                    binding.PinView.setItemCount(field.maxLength ?: 5)
                    // The !! calls make expiresIn, feedbackTimeRemaining and feedbackTimeExpired
                    // required on an OTP field; a null here throws.
                    resendDelaySeconds = field.expiresIn!!
                    errorMessageId = field.feedback
                    feedbackTimeRemaining = field.feedbackTimeRemaining!!
                    feedbackTimeExpired = field.feedbackTimeExpired!!
                    // Seconds to milliseconds, e.g. expiresIn 120 gives 120000 ms; the resend view
                    // stays hidden while the countdown shows.
                    val totalTime = resendDelaySeconds * 1000L
                    binding.resendView.visibility = View.GONE
                    binding.timeRemaining.visibility = View.VISIBLE
                    timer = OtpCountdownTimer(totalTime, this@LookupOTPFragment)
                        .apply { start() }
                    return@forEach
                }
                else -> {

                }
            }
        }
        binding.btnResend.setOnClickListener { onResendClick() }
        binding.btnSubmit.setOnClickListener { onSubmitClick() }

    }

    @Suppress("UNCHECKED_CAST")
    private fun observeViewModel() {
        // Only keys already in the manager's map are overwritten; e.g. fields {phone, otp} with a
        // reply {"otp":"1","x":"2"} updates otp and drops x.
        viewModel.resultData.observe(viewLifecycleOwner) { content ->
            // An empty answer parses to null, which counts as no values.
            val formValues: Map<String, String> = Gson().fromJson(
                content ?: "",
                StringMapTypeToken().type
            ) ?: emptyMap()
            val fields = (activity as LookupActivity).lookupManager.getFields()
            formValues.forEach { (key, value) ->
                    if (fields.containsKey(key)) {
                        fields[key] = value
                    }
                }
            }
        // Submit progress: LOADING shows a message dialog, ERROR dismisses it and expects a
        // non-null error, DONE sends a success COMPLETE trace and finishes the activity.
        viewModel.errorData.observe(viewLifecycleOwner) { result ->
            when (result.step) {
                LoadingState.LOADING -> {
                    CustomProgressDialog.DialogHelper.show(childFragmentManager, getString(R.string.uq_lookup_check_sending_status))
                }
                LoadingState.ERROR -> {
                    CustomProgressDialog.DialogHelper.dismiss()
                    handleError(result.error!!)
                }
                LoadingState.DONE -> {

                    val trace = Trace(
                        sessionId = (activity as LookupActivity).getSessionId(),
                        category = TraceCategory.LOOKUP,
                        event = TraceEvent.COMPLETE,
                        status = TraceStatus.SUCCESS,
                        page = TracePage.LOOKUP_OTP,
                        documentType = (activity as LookupActivity).lookupManager.getDocumentType()
                    )
                    TraceSender.getInstance().send(trace)

                    // The result intent carries no extras; only RESULT_OK is reported.
                    val returnIntent = Intent()
                    activity?.setResult(Activity.RESULT_OK, returnIntent)
                    activity?.finish()

                }
            }
        }
        // Resend progress uses this fragment's own spinner rather than CustomProgressDialog.
        viewModel.loadingData.observe(viewLifecycleOwner) { result ->
            when (result.step) {
                LoadingState.LOADING -> {
                    progressDialog = createProgressDialog()
                }
                LoadingState.ERROR -> {
                    progressDialog?.apply {
                        if (isShowing) dismiss()
                    }
                    handleError(result.error!!)
                }
                LoadingState.DONE -> {
                    progressDialog?.apply {
                        if (isShowing) dismiss()
                    }

                    // A finished resend starts a fresh full-length countdown and hides the resend
                    // view again.
                    timer = OtpCountdownTimer(resendDelaySeconds * 1000L, this@LookupOTPFragment).also {
                        binding.resendView.visibility = View.GONE
                        binding.timeRemaining.visibility = View.VISIBLE
                        it.start()
                    }
                }
            }
        }
    }

    /**
     * Returns the current dialog if it is showing; otherwise builds, shows and returns a new
     * non-cancelable spinner with its message hidden.
     */
    private fun createProgressDialog(): Dialog? {
        val context = requireContext()
        val dialog = progressDialog

        if (dialog == null || !dialog.isShowing) {

            // This local shadows the outer dialog; only the new instance is shown and returned.
            val dialog = Dialog(context, R.style.uq_dialog_transparent_theme)
            val layout = LayoutInflater.from(context)
                .inflate(R.layout.uq_core_fragment_custom_progress_dialog, null, false)

            val binding = RelativeRootBinding.bind(layout)
            binding.root.apply {
                setBackgroundColor(Color.TRANSPARENT)
            }
            binding.tvMessage.visibility = View.GONE

            dialog.setContentView(layout)
            dialog.setCancelable(false)
            dialog.setOnCancelListener(null)
            dialog.show()
            return dialog
        }
        return dialog
    }

    /**
     * Builds a dialog only when ApiErrorHandler returns no alert of its own, and then also sends a
     * FAILURE trace.
     */
    private fun showApiError(e: ApiException) {
        val context = requireContext()

        val apiErrorHandler = ApiErrorHandler(context)
        val alert = apiErrorHandler.handleError(requireActivity() as TalbevoActivity, e, false)

        if (alert == null) {
            // INVALID_INPUT is shown as a wrong-code message; any other error text comes from
            // ApiErrorHandler.getErrorMessageResId.
            val text =  if (e.errorMessage=="INVALID_INPUT")
                getString(R.string.uq_lookup_error_invalid_otp)
            else
                getString(ApiErrorHandler.getErrorMessageResId(e))

            // Reuses the alert_scan layout with its title hidden; the button only dismisses
            // through onCancelClick.
            val dialogView = layoutInflater.inflate(R.layout.uq_core_alert_scan, null)
            dialogView.findViewById<TextView>(R.id.title).visibility = View.GONE
            dialogView.findViewById<TextView>(R.id.description).text = text
            dialogView.findViewById<Button>(R.id.btnContinue).apply {
                setOnClickListener { onCancelClick() }
                this.text = getString(R.string.uq_lookup_alert_btn)
            }

            val dialog = Dialog (context, R.style.uq_dialog_theme).apply {
                setContentView(dialogView)
                setCancelable(false)
                window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
            }

            errorDialog = dialog
            dialog.show()

            val trace = Trace(
                sessionId = (activity as LookupActivity).getSessionId(),
                category = TraceCategory.LOOKUP,
                event = TraceEvent.COMPLETE,
                status = TraceStatus.FAILURE,
                page = TracePage.LOOKUP_OTP,
                statusCode = if (e.errorMessage=="INVALID_INPUT")
                    TraceStatusCode.LOOKUP_INVALID_INPUT
                else
                    TraceStatusCode.UNEXPECTED_ERROR,
                documentType = (activity as LookupActivity).lookupManager.getDocumentType()
            )
            TraceSender.getInstance().send(trace)

        }
    }

    /**
     * Sends validateOtp with the resend flag true and only those stored values whose keys name a
     * field returned by lookupManager.first().
     */
    private fun onResendClick() {
        val resendFields =
            (activity as LookupActivity).lookupManager.first()
        val fullFields =
            (activity as LookupActivity).lookupManager.getFields()

        // Only the values whose key matches one of the listed fields are sent again
        val filteredFields = fullFields.filter { entry ->
            resendFields.any { it.name == entry.key }
        }

        viewModel.validateOtp(
            true,
            ((activity as LookupActivity).getToken()),
            ((activity as LookupActivity).getSessionId()),
            ((activity as LookupActivity).lookupManager.getSessionId()),
            filteredFields
        )
    }

    private fun onCancelClick() {
        errorDialog?.apply {
            dismiss()
        }
    }

    /**
     * Back is left entirely to the activity.
     */
    private fun onBackClick() {
        activity?.onBackPressed()
    }

    /**
     * Calls lookupManager.next() on every tap, including taps that are then rejected for a short
     * code.
     */
    private fun onSubmitClick() {
        (activity as LookupActivity).lookupManager.next()

        // The code is sent only at full length; with itemCount 5, "1234" shows the errorMessageId
        // text instead.
        if ((binding.PinView.text?.length ?: 0) == binding.PinView.itemCount) {

            val trace = Trace(
                sessionId = (activity as LookupActivity).getSessionId(),
                category = TraceCategory.LOOKUP,
                event = TraceEvent.START,
                status = TraceStatus.SUCCESS,
                page = TracePage.LOOKUP_OTP,
                documentType = (activity as LookupActivity).lookupManager.getDocumentType()
            )
            TraceSender.getInstance().send(trace)

            binding.errEnterOtp.visibility = View.GONE

            val fields = (activity as LookupActivity).lookupManager.getFields()
            // Writing into the shared map puts the code into the getFields() map passed to
            // validateOtp below.
            fields[fieldKey] = binding.PinView.text.toString()

            viewModel.validateOtp(
                false,
                ((activity as LookupActivity).getToken()),
                ((activity as LookupActivity).getSessionId()),
                ((activity as LookupActivity).lookupManager.getSessionId()),
                ((activity as LookupActivity).lookupManager.getFields())
            )
        }
        else {
            binding.errEnterOtp.text = (getText(errorMessageId))
            binding.errEnterOtp.visibility = View.VISIBLE
        }
    }

    /**
     * Only an ApiException gets the fallback dialog; any other error with no handler alert shows
     * nothing.
     */
    private fun handleError(e: Throwable) {
        val context = requireContext()
        val apiErrorHandler = ApiErrorHandler(context)
        val alert = apiErrorHandler.handleError(requireActivity() as TalbevoActivity, e, false)

        if (alert == null) {
            when (e) {
                is ApiException -> {
                    showApiError(e)
                    // On a 504 the countdown is cut short: it is cancelled and onFinish is called
                    // directly so its finish step runs at once.
                    if (e.errorCode == 504) {
                        retryCount--
                        timer?.cancel()
                        timer?.onFinish()
                    }
                }
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
