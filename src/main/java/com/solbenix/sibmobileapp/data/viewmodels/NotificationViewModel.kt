/*
 * Turns a JsonObject request into push-notification results: notificationRequest sets a private
 * trigger, and notificationResponse, built with switchMap, follows the NotificationRepository
 * LiveData for the latest payload.
 */
package com.solbenix.sibmobileapp.data.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.data.models.responses.notification.NotificationResponse
import com.solbenix.sibmobileapp.data.repository.NotificationRepository
import com.solbenix.sibmobileapp.utils.Resource

class NotificationViewModel(private val notificationRepository: NotificationRepository) : ViewModel(){

    private val emptyJsonLiveData: Resource<NotificationResponse> = Resource(null,null,null,null)

    private val _notificationData = MutableLiveData<JsonObject>()
    fun notificationRequest(data: JsonObject) {
        _notificationData.value = data
    }

    var notificationResponse: MutableLiveData<Resource<NotificationResponse>> = _notificationData.switchMap {
        notificationRepository.getPushNotifications(it)
    } as MutableLiveData<Resource<NotificationResponse>>


    /**
     * Replaces the current result with an all-null Resource until the repository emits again, so
     * observers skip a stale response.
     */
    fun emptyLiveData() {
        notificationResponse.value = emptyJsonLiveData
    }

}
