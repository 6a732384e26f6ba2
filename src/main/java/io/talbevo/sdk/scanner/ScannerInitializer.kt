/*
 * Constructing it creates a ScannerExecutorHelper from the given context and keeps no reference to
 * it.
 */
package io.talbevo.sdk.scanner

import android.content.Context
import io.talbevo.sdk.ScannerExecutorHelper

internal class ScannerInitializer(context: Context) {
    init {
        ScannerExecutorHelper(context)
    }
}
