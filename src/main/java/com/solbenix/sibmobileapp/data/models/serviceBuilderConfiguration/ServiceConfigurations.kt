/*
 * Holds service settings as one list per property, so each service's names, state, category,
 * color, icon, flags, sub-services and groups sit in separate lists.
 */
package com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration

/**
 * Nothing here checks that these lists have the same length.
 */
data class ServiceConfigurations(
        val id:ArrayList<Int>,
        val serviceNameEn: ArrayList<String>,
        val serviceNameAr: ArrayList<String>,
        val serviceState: ArrayList<String>,
        val serviceCategory: ArrayList<String>,
        val serviceColor: ArrayList<String>,
        val serviceIcon: ArrayList<String>,
        val grouped: ArrayList<Boolean>,
        val newService: ArrayList<Boolean>,
        val subService: ArrayList<SubServiceConfiguration>,
        val groupServices: ArrayList<GroupServices>
        )
