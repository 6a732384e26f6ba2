/*
 * Supplies the activity's default ViewModel factory as a function, reading it only when invoked,
 * not when this wrapper is built.
 */
package io.talbevo.sdk.background.check

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
