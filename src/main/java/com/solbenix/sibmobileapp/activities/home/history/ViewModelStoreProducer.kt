/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving ownerDelegate on the first
 * call to invoke.
 */
package com.solbenix.sibmobileapp.activities.home.history

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
