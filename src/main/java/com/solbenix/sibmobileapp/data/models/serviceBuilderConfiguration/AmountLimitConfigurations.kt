package com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration

import java.io.Serializable

/**
 * Amount limits of a sub-service: parallel arrays, one entry per configured serviceId, the limits
 * kept as the strings the configuration gives. The screens read the limits as minPerTransaction,
 * maxPerTransaction and maxPerDay.
 */
data class AmountLimitConfigurations(
    val minLimitPerTrxn: Array<String?>,
    val maxLimitPerTrxn: Array<String?>,
    val maxLimitPerDay: Array<String?>,
    val serviceId: Array<String?>
) : Serializable {
    val minPerTransaction: Array<String?> get() = minLimitPerTrxn
    val maxPerTransaction: Array<String?> get() = maxLimitPerTrxn
    val maxPerDay: Array<String?> get() = maxLimitPerDay
}
