/*
 * Holds one non-null NetworkRequestManager for later use; the constructor rejects null with a
 * Kotlin null-parameter exception.
 */
package io.talbevo.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class RequestHolder {
    public final NetworkRequestManager networkRequestManager;

    public RequestHolder(NetworkRequestManager networkRequestManager) {
        Intrinsics.checkNotNullParameter(networkRequestManager, "networkRequestManager");
        this.networkRequestManager = networkRequestManager;
    }
}
