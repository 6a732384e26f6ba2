/*
 * Watches the text of a ClearableEditText and removes its compound drawables when the text becomes
 * empty. The before and after callbacks only reject a null argument.
 */
package io.talbevo.sdk;

import android.text.Editable;
import android.text.TextWatcher;

public final class ClearIconTextWatcher implements TextWatcher {
   public final ClearableEditText view;

   public ClearIconTextWatcher(ClearableEditText view) {
      this.view = view;
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "s");
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "s");
      // Remove the trailing icon once the field is empty
      if (s.length() <= 0) {
         // Passing 0 for all four positions clears every compound drawable, not just the trailing
         // one. Nothing in this watcher adds a drawable back when text returns.
         this.view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      }

   }

   @Override
   public final void afterTextChanged(Editable s) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "s");
   }
}
