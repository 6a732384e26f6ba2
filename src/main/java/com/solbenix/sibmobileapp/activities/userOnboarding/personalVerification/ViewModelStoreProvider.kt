/*
 * Returns the activity's ViewModelStore when invoked, so the lookup waits until it is called.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val owner: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = owner.viewModelStore
}
