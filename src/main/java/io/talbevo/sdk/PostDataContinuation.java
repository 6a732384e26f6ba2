/*
 * Keeps the state for a resumable call to NFCActivity.postData. On resume, invokeSuspend stores
 * the incoming result, sets the top bit of label and calls postData again, passing itself as the
 * continuation. The activity is kept in originalActivity.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.reader.tur.id.view.NFCActivity;

@W6.e_2(
        c = "io.talbevo.sdk.reader.tur.id.view.NFCActivity",
        f = "NFCActivity.kt",
        m = "postData",
        l = {430, 459, 474}
)
public final class PostDataContinuation extends W6.c_2 {

    public NFCActivity activity;
    public Object result;
    public int label;
    public final NFCActivity originalActivity;

    public PostDataContinuation(NFCActivity activity, U6.d_2<? super PostDataContinuation> continuation) {
        super(continuation);
        // Only originalActivity is set here; activity, result and label start at their defaults.
        this.originalActivity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return NFCActivity.postData(originalActivity, null, this);
    }
}
