package com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration

/**
 * One category of the configured services. Equal when id, name and code are equal, which is how
 * the category list drops repeats.
 */
data class ServiceCategory(
    val id: Int,
    val categoryName: String,
    val code: String
)
