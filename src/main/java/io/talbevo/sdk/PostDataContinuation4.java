/*
 * Coroutine state object for NFCActivity.postData. It keeps the result and the resume label
 * between suspensions, and resuming it re-enters postData with itself as the continuation.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.reader.qat.id.view.NFCActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.talbevo.sdk.reader.qat.id.view.NFCActivity", f = "NFCActivity.kt", l = {431, 456, 471}, m = "postData")
public final class PostDataContinuation4 extends ContinuationImpl {
    public NFCActivity savedActivity;
    public Object result;
    public int label;
    public final NFCActivity activity;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public PostDataContinuation4(NFCActivity activity, Continuation<? super PostDataContinuation4> continuation) {
        super((Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the continuation as already in use, so postData picks up this
        // object and its saved label instead of wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        return NFCActivity.postData(this.activity, null, this);
    }
}
