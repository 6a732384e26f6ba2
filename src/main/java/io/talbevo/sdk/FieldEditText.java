/*
 * Pairs a form field with the TextInputLayout that edits it, as a value object. Both parts are
 * required. equals, hashCode and toString all use both parts, so two pairs match only when the
 * field and the layout are each equal.
 */
package io.talbevo.sdk;

import com.google.android.material.textfield.TextInputLayout;

public final class FieldEditText {
   public final FormField field;
   public final TextInputLayout editText;

   public FieldEditText(FormField field, TextInputLayout editText) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(field, "field");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editText, "editText");
      this.field = field;
      this.editText = editText;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FieldEditText)) {
         return false;
      } else {
         FieldEditText fieldEditText = (FieldEditText)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.field, fieldEditText.field)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.editText, fieldEditText.editText);
         }
      }
   }

   @Override
   public final int hashCode() {
      int fieldHash = this.field.hashCode();
      // Combines the two hashes as fieldHash * 31 + layoutHash. For example, hashes 2 and 5 give
      // 67.
      return fieldHash * 31 + this.editText.hashCode();
   }

   @Override
   public final String toString() {
      return "FieldEditText(field=" + this.field + ", editText=" + this.editText + ')';
   }
}
