/*
 * Pairs a filter's display name with the drawable resource shown for it.
 */
package com.solbenix.sibmobileapp.activities.map

data class MapFilter (
    val name: String,
    val image: Int
)
