/*
 * Carries the suspended state of NFCActivity.postData between resumptions: label records the
 * resume point, and result holds the value delivered on resume.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.reader.bhr.id.view.NFCActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.talbevo.sdk.reader.bhr.id.view.NFCActivity", f = "NFCActivity.kt", l = {433, 460, 475}, m = "postData")
public final class PostDataContinuation7 extends ContinuationImpl {
    public NFCActivity spilledActivity;
    public int label;
    public Object result;
    public final NFCActivity activity;

    public PostDataContinuation7(NFCActivity nFCActivity, Continuation continuation) {
        super(continuation);
        this.activity = nFCActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells postData that this continuation is being resumed rather than
        // passed in by a fresh call, so it continues from label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return NFCActivity.accessPostData(this.activity, null, this);
    }
}
