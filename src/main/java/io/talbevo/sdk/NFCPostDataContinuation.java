/*
 * A coroutine continuation that remembers its owning NFCActivity. On resume it stores the incoming
 * result, sets the sign bit of label while keeping its other bits, and re-enters
 * NFCActivity.readNfcData with a null second argument and itself as the continuation.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.reader.dza.id.view.NFCActivity;

@W6.e_2(c = "io.talbevo.sdk.reader.dza.id.view.NFCActivity", f = "NFCActivity.kt", l = {427, 456, 471}, m = "postData")
public final class NFCPostDataContinuation extends W6.c_2 {
    public NFCActivity activity;
    public int label;
    public final NFCActivity activity2;
    public Object result;

    public NFCPostDataContinuation(NFCActivity activity, U6.d_2<? super NFCPostDataContinuation> continuation) {
        super(continuation);
        this.activity2 = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return NFCActivity.readNfcData(this.activity2, null, this);
    }
}
