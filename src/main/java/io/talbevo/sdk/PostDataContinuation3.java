/*
 * Holds the resumed result and the state label for the suspending readDocumentData call. Each
 * resume stores the result, sets the top bit of label and calls readDocumentData again with this
 * object.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.reader.passport.view.NFCActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.talbevo.sdk.reader.passport.view.NFCActivity", f = "NFCActivity.kt", l = {420, 449, 464}, m = "postData")
public final class PostDataContinuation3 extends ContinuationImpl {

    // State number for readDocumentData. invokeSuspend sets its highest bit on every resume.
    public int label;
    public final NFCActivity activity;

    public Object result;
    public NFCActivity nfcActivity;

    public PostDataContinuation3(NFCActivity activity, Continuation<? super PostDataContinuation3> completion) {
        super((Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int n = 0x80000000;
        this.result = result;
        this.label |= n;
        return NFCActivity.readDocumentData(this.activity, null, this);
    }
}
