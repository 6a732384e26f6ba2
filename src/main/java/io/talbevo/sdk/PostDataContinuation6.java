/*
 * Carries the state for resuming NFCActivity.readNfcData. invokeSuspend stores the value it
 * resumes with, sets the top bit of label and calls readNfcData again with the owner and this
 * object.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.reader.sen.id.view.NFCActivity;

@W6.e_2(c = "io.talbevo.sdk.reader.sen.id.view.NFCActivity", f = "NFCActivity.kt", l = {428, 457, 472}, m = "postData")
public final class PostDataContinuation6 extends W6.c_2 {
    public NFCActivity activity;
    public Object result;
    public int label;

    public final NFCActivity owner;

    public PostDataContinuation6(NFCActivity owner, U6.d_2<? super PostDataContinuation6> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override()
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // -2147483648 is Integer.MIN_VALUE, so the OR sets only bit 31 and leaves the lower bits
        // of label as they were.
        this.label |= (int)-2147483648;
        return NFCActivity.readNfcData(owner, null, this);
    }
}
