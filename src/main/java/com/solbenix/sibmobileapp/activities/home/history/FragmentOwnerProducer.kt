/*
 * A function object that returns the fragment given at construction on every call.
 */
package com.solbenix.sibmobileapp.activities.home.history

import androidx.fragment.app.Fragment

private class FragmentOwnerProducer(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
