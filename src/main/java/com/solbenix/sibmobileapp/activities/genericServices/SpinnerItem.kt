/*
 * One row for SpinnerAdapter: label, key text and icon resource id.
 */
package com.solbenix.sibmobileapp.activities.genericServices

class SpinnerItem(val name: String, val key: String, val iconResId: Int)
