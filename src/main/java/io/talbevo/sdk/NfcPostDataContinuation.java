/*
 * Holds the resume state of NFCActivity.postData: label marks where to continue, and result keeps
 * the value it resumed with. invokeSuspend stores that value and calls postData again with this
 * object, so postData picks up at the saved label.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.reader.irq.id.view.NFCActivity;

@W6.e_2(c = "io.talbevo.sdk.reader.irq.id.view.NFCActivity", f = "NFCActivity.kt", l = {428, 457, 472}, m = "postData")
public final class NfcPostDataContinuation extends W6.c_2 {
   public NFCActivity savedActivity;
   public int label;
   public Object result;
   public final NFCActivity activity;

   public NfcPostDataContinuation(NFCActivity activity, U6.d_2<? super NfcPostDataContinuation> completion) {
      super(completion);
      this.activity = activity;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flag the continuation as resumed
      this.label |= Integer.MIN_VALUE;
      return NFCActivity.postData(this.activity, null, this);
   }
}
