/*
 * Holds suspension state for EmiratesIdNfcActivity.readDataFromId. invokeSuspend stores the value
 * it is resumed with, sets the top bit of label, and calls readDataFromId again with the same
 * activity and this object as its continuation, passing null as the second argument.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.reader.uae.id.view.EmiratesIdNfcActivity;

import net.sf.scuba.smartcards.CardService;

@W6.e_2(c = "io.talbevo.sdk.reader.uae.id.view.EmiratesIdNfcActivity", f = "EmiratesIdNfcActivity.kt", l = {312}, m = "readDataFromId")
public final class ReadDataFromIdContinuation extends W6.c_2 {
    public Object resultData;
    public int label;
    public Object result;
    public EmiratesIdSession state;
    public CardService idService;
    public final EmiratesIdNfcActivity activity;

    public ReadDataFromIdContinuation(final EmiratesIdNfcActivity $receiver, U6.d_2<? super ReadDataFromIdContinuation> completion) {
        super(completion);
        this.activity = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultData = result;
        this.label |= Integer.MIN_VALUE;
        return EmiratesIdNfcActivity.readDataFromId(this.activity, null, this);
    }
}
