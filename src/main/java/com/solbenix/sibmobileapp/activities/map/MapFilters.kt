/*
 * Fixed list behind MapFilterAdapter; an entry's index is the id the adapter reports on tap.
 */
package com.solbenix.sibmobileapp.activities.map

import com.solbenix.sibmobileapp.R

val filterList = listOf(
    MapFilter("ATM\nMachines", R.drawable.ic_atm),
    MapFilter("Bank Branch", R.drawable.ic_bank_locator)
)
