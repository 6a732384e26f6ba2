/*
 * Returns the host activity while the fragment is added, otherwise null.
 */
package com.solbenix.sibmobileapp.activities.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun Fragment.requireActivityOrNull(): FragmentActivity? =
    if (this.isAdded) requireActivity() else null
