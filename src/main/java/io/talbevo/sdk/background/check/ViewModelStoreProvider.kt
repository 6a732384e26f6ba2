/*
 * Supplies the activity's ViewModelStore, looked up only when invoked, so the ViewModel is kept in
 * that activity's store.
 */
package io.talbevo.sdk.background.check

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
