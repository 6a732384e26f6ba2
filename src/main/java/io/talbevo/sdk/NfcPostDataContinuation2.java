/*
 * Saved state of the suspending NFCActivity.postData: label records where it stopped, result holds
 * the value it resumes with, and spilledActivity keeps an activity across suspension.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.reader.nld.dl.view.NFCActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.talbevo.sdk.reader.nld.dl.view.NFCActivity", f = "NFCActivity.kt", l = {427, 465, 480}, m = "postData")
public final class NfcPostDataContinuation2 extends ContinuationImpl {
    public NFCActivity spilledActivity;
    public Object result;
    public int label;
    public final NFCActivity activity;

    public NfcPostDataContinuation2(NFCActivity activity, Continuation<? super NfcPostDataContinuation2> continuation) {
        super((Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters postData with this same object as its continuation, so it resumes from label
        // and the stored fields instead of starting over.
        return NFCActivity.postData(this.activity, null, this);
    }
}
