/*
 * Callback for a scanner failure, given its ScannerStatus and its cause.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.ScannerExecutorHelper.ScannerStatus;

public interface ErrorListener {
    void onError(ScannerStatus scannerStatus, Throwable th);
}
