package io.talbevo.sdk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The lookup form's view model (LookupFormFragment): lookup posts the form to the step's endpoint
 * (LookupRequestCoroutine), the server's answer goes to resultData and each step's state to
 * statusData.
 */
class LookupFormViewModel(networkRequestManager: NetworkRequestManager) : ViewModel() {

    val repository = LookupRequest(IdLookupClient(networkRequestManager))
    val resultData = MutableLiveData<String>()
    val statusData = MutableLiveData<StepStatus>()

    fun lookup(token: String, sessionId: String, endpoint: String, formFields: Map<String, String>) {
        statusData.value = StepStatus(LoadingState.LOADING, null)
        viewModelScope.launch { LookupRequestCoroutine(this@LookupFormViewModel, token, sessionId, endpoint, formFields).run() }
    }
}
