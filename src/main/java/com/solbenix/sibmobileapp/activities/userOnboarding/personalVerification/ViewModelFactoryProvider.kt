/*
 * Hands back the activity's default ViewModelProvider.Factory, reading it only when invoked.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val owner: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = owner.defaultViewModelProviderFactory
}
