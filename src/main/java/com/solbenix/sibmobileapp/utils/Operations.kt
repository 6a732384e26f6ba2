package com.solbenix.sibmobileapp.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import kotlinx.coroutines.Dispatchers

/**
 * The repositories' builders. Each returns a LiveData (a MediatorLiveData underneath, which the
 * view models cast to MutableLiveData) whose block runs on the IO dispatcher once the LiveData is
 * observed. networkCall already turns every outcome into a Resource (NetworkHandler.getResult).
 */

/**
 * Emits the network result as it comes.
 */
fun <T> performNetworkCallOperation(networkCall: suspend () -> Resource<T>): LiveData<Resource<T>> =
    liveData(Dispatchers.IO) {
        emit(networkCall())
    }

/**
 * On success the data is saved first, then the result is emitted; an error is emitted and nothing
 * is saved.
 */
fun <A> performAddOperation(
    networkCall: suspend () -> Resource<A>,
    saveCallResult: suspend (A) -> Unit
): LiveData<Resource<A>> =
    liveData(Dispatchers.IO) {
        val response = networkCall()
        if (response.status == Resource.Status.SUCCESS) {
            saveCallResult(response.data!!)
        }
        emit(response)
    }

/**
 * Emits what the database holds, and again whenever it changes. The network result is saved to the
 * database on success, which the database source then emits; an error replaces the database source
 * with the error.
 */
fun <T, A> performGetOperation(
    databaseQuery: () -> LiveData<T>,
    networkCall: suspend () -> Resource<A>,
    saveCallResult: suspend (A) -> Unit
): LiveData<Resource<T>> =
    liveData(Dispatchers.IO) {
        emitSource(databaseQuery().map { Resource.success(it) })
        val response = networkCall()
        if (response.status == Resource.Status.SUCCESS) {
            saveCallResult(response.data!!)
        } else {
            emit(Resource.error(response.errorResponse!!))
        }
    }
