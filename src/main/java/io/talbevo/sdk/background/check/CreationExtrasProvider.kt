/*
 * Hands ViewModelLazy the activity's default creation extras, read each time it is invoked rather
 * than captured when built.
 */
package io.talbevo.sdk.background.check

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val activity: ComponentActivity): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
