/*
 * Continuation object for a suspended readDocumentData call on NFCActivity. On resume it stores
 * the incoming result, sets the top bit of label, and calls readDocumentData again, passing itself
 * back in.
 */
package io.talbevo.sdk;

import U6.d_2;
import W6.c_2;
import W6.e_2;

import io.talbevo.sdk.reader.omn.id.view.NFCActivity;

@e_2(c = "io.talbevo.sdk.reader.omn.id.view.NFCActivity", f = "NFCActivity.kt", l = {393, 420, 435}, m = "postData")
public final class PostDataContinuation8 extends c_2 {
    public int label;
    public final NFCActivity activity;
    public NFCActivity owner;
    public Object result;

    public PostDataContinuation8(NFCActivity nFCActivity, d_2<? super PostDataContinuation8> continuation) {
        super(continuation);
        this.activity = nFCActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return NFCActivity.readDocumentData(activity, null, this);
    }
}
