/*
 * Carries NFCActivity.postData's state between calls in the open fields L$0, result and label.
 * invokeSuspend saves the incoming result, sets label's sign bit and calls postData again, passing
 * this object and a null second argument.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.reader.gha.id.view.NFCActivity;

@W6.e_2(c = "io.talbevo.sdk.reader.gha.id.view.NFCActivity", f = "NFCActivity.kt", l = {428, 457, 472}, m = "postData")
public final class PostDataContinuation2 extends W6.c_2 {
    public NFCActivity L$0;
    public Object result;
    public int label;
    public final NFCActivity activity;

    public PostDataContinuation2(NFCActivity activity, U6.d_2<? super PostDataContinuation2> continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return NFCActivity.postData(this.activity, null, this);
    }
}
