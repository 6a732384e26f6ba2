/*
 * Runs OCR on a captured document and returns the extracted fields to the caller of the host
 * activity. Scan details come in as navigation arguments. One OCR request is started on a
 * background dispatcher, and ScanViewModel reports its progress and output through the stepStatus
 * and result LiveData. While loading, a progress dialog is shown. On success the activity finishes
 * with the fields; on error, control goes to an error or upload destination. Files in the SDK
 * cache folder are deleted when the fragment is destroyed.
 */
package io.talbevo.sdk.scanner.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import io.talbevo.sdk.ApiErrorHandler
import io.talbevo.sdk.LoadingState
import io.talbevo.sdk.ScanViewModelFactory
import io.talbevo.sdk.OutputFragmentToUploadArgs
import io.talbevo.sdk.R
import io.talbevo.sdk.ScanErrorDestination
import io.talbevo.sdk.ScanFragmentArgs
import io.talbevo.sdk.ScanViewModel
import io.talbevo.sdk.StepStatus
import io.talbevo.sdk.TalbevoActivity
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.core.view.custom.CustomProgressDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.Serializable

internal class OutputFragment : Fragment() {

    /**
     * Navigation arguments; scan supplies the document, image paths and flags read throughout this
     * class.
     */
    val sharedViewModel: ScanFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, so stepStatus and result outlive configuration-change recreation of
     * the view.
     */
    val viewModel: ScanViewModel by viewModels {
        ScanViewModelFactory(TalbevoSDK.appContainer.httpClient)
    }

    /**
     * Lifecycle
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.uq_scan_fragment_output, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as ScannerActivity).showSystemUi()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()

        // The host must also be a TalbevoActivity for this cast to succeed.
        val accessToken = (requireActivity() as TalbevoActivity).getToken()

        val configuration = sharedViewModel.scan.configuration

        val documentType = sharedViewModel.scan.document.documentType.toString()
        // A null path stays null and is passed to runOcr unchanged.
        val frontImageFile = sharedViewModel.scan.frontImage?.let { File(it) }
        val backImageFile = sharedViewModel.scan.backImage?.let { File(it) }

        val expiredDocumentAllowed = sharedViewModel.scan.document.isExpiredDocumentAllowed
        val minimumAge = sharedViewModel.scan.document.minimumAge

        // A null status means no request has been made yet for this view model, so a recreated
        // view does not start a second request. LOADING is set synchronously before the launch so
        // that this guard holds at once and the observer shows the dialog.
        if (viewModel.stepStatus.value == null) {
            viewModel.stepStatus.value = StepStatus(LoadingState.LOADING, null)
            // The request runs on the IO dispatcher in viewModelScope, so it is cancelled when the
            // view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.runOcr(accessToken, configuration, documentType, frontImageFile, backImageFile, expiredDocumentAllowed, minimumAge)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // mkdirs ensures the folder exists, so list normally returns non-null. Only its direct
        // children are deleted, and a failed delete is ignored.
        val outputDir = File(requireContext().cacheDir, "io.talbevo.sdk")
        outputDir.mkdirs()
        outputDir.list()?.forEach {
            File(outputDir, it).delete()
        }
    }

    /**
     * Public
     */

    fun observeViewModel() {
        // Merges the front and back maps, with back values winning on duplicate keys, and drops
        // faceImage. Example: front {name, faceImage} and back {number} give {name, number}.
        viewModel.result.observe(viewLifecycleOwner, Observer { result ->

            val data = (result.front + result.back).filter { it.key != "faceImage" }.let {
                // The result is an empty map, a single-entry copy or the filtered map itself. The
                // Serializable cast throws if the runtime map type is not Serializable.
                when (it.size) {
                    0 -> mapOf()
                    1 -> it.toMap()
                    else -> it
                }
            }
            val returnIntent = Intent().apply {
                putExtra("data", data as Serializable)
            }

            // Ends the whole host activity with RESULT_OK, so the result goes to whoever launched
            // it.
            requireActivity().setResult(Activity.RESULT_OK, returnIntent)
            requireActivity().finish()
        })

        viewModel.stepStatus.observe(viewLifecycleOwner, Observer { stepStatus ->
            when (stepStatus.step) {
                LoadingState.LOADING -> {
                    // Nothing here dismisses this dialog on DONE; the success path finishes the
                    // activity instead.
                    CustomProgressDialog.DialogHelper.show(childFragmentManager, getString(R.string.uq_validating_data))
                }
                LoadingState.DONE -> {
                    // no-op
                }
                // error!! throws if ERROR arrives without an error. An ApiException with code 400
                // and a message other than INVALID_INPUT goes straight to the error screen with
                // the exception. Everything else goes to ApiErrorHandler first. An ApiException
                // then navigates, without a throwable, only if the handler returns no action; any
                // other throwable always navigates. Example: a 500 ApiException for which the
                // handler returns an action stays on this screen.
                LoadingState.ERROR -> {
                    CustomProgressDialog.DialogHelper.dismiss()
                    (stepStatus.error!!).apply {
                        if (this is ApiException && errorCode == 400 && errorMessage != "INVALID_INPUT") {
                            navigateToError(this)
                        } else {
                            val apiErrorHandler = ApiErrorHandler(requireContext())
                            val action = apiErrorHandler.handleError(requireActivity() as TalbevoActivity, this, true)
                            if (this is ApiException) {
                                if (action == null) {
                                    navigateToError()
                                }
                            } else {
                                navigateToError()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * The destination depends on the document's isUploadEnabled. When it is true, the upload route
     * gets the document and throwable. Otherwise the error destination also receives the
     * non-physical and tampering flags. throwable defaults to null.
     */
    fun navigateToError(throwable: Throwable? = null) {
        requireActivity()
            .findNavController(R.id.container)
            .navigate(
                if (sharedViewModel.scan.document.isUploadEnabled) {
                    OutputFragmentToUploadArgs(
                        sharedViewModel.scan.document,
                        throwable
                    )
                } else {
                    ScanErrorDestination(
                        sharedViewModel.scan.document,
                        throwable,
                        sharedViewModel.scan.allowNonPhysicalDocuments,
                        sharedViewModel.scan.disableTamperingRejection
                    )
                }
            )
    }

    /**
     * Inner and Nested Classes
     */

    companion object {
        const val DEFAULT_CODE = 0
    }
}
