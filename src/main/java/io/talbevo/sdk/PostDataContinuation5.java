/*
 * Continuation state for NFCActivity.postData. It holds the activity, the last resumed result and
 * a state label. invokeSuspend stores the result, flags the label and calls postData again with
 * itself as the continuation.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.reader.sau.id.view.NFCActivity;

@W6.e_2(c = "io.talbevo.sdk.reader.sau.id.view.NFCActivity", f = "NFCActivity.kt", l = {421, 436, 451}, m = "postData")
public final class PostDataContinuation5 extends W6.c_2 {

    public NFCActivity nfcActivity;

    public Object result;

    public int label;

    public final NFCActivity activity;

    public PostDataContinuation5(NFCActivity activity, U6.d_2<? super PostDataContinuation5> continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as being resumed, so postData can reuse it and
        // read its saved label.
        this.label |= Integer.MIN_VALUE;
        return NFCActivity.postData(this.activity, null, this);
    }
}
