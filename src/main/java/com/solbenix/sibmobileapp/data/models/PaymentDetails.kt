/*
 * Payment summary as separate key and value lists plus service fields; Java-Serializable, every
 * property mutable.
 */
package com.solbenix.sibmobileapp.data.models

import java.io.Serializable

data class PaymentDetails(var keys: List<String>,var values: List<String>,var serviceIcon: String?, var serviceId: String?,var serviceName: String?):Serializable
