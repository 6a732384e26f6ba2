/*
 * Text watcher that reformats an EditText against a mask as the user types, then clears any error
 * shown on the field or its TextInputLayout after each edit. Only afterTextChanged does work; the
 * other two callbacks just check their argument.
 */
package io.talbevo.sdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public abstract class MaskedTextWatcher implements TextWatcher {
    public final EditText editText;
    public String lastText;
    public final String mask;
    public final TextInputLayout textInputLayout;

    public MaskedTextWatcher(EditText editText, TextInputLayout textInputLayout, String mask) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(textInputLayout, "textInputLayout");
        this.mask = mask;
        this.editText = editText;
        this.textInputLayout = textInputLayout;
        this.lastText = "";
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Formatting is skipped when there is no mask or the text equals the last formatted
        // output, but the error clearing below still runs.
        if (!(this.mask == null || Intrinsics.areEqual(s.toString(), this.lastText))) {
            // The listener is detached while setText runs so the change does not call back into
            // this method, and it is reattached at the end.
            this.editText.removeTextChangedListener(this);
            String input = s.toString();
            // Stripping everything but ASCII letters and digits removes separators inserted on
            // earlier passes, so each pass formats from the raw input.
            Pattern nonAlphanumeric = Pattern.compile("[^0-9a-zA-Z]");
            Intrinsics.checkNotNullExpressionValue(nonAlphanumeric, "compile(...)");
            Intrinsics.checkNotNullParameter(input, "input");
            String cleaned = nonAlphanumeric.matcher(input).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(cleaned, "replaceAll(...)");
            StringBuilder sb = new StringBuilder();
            // '#' in the mask takes the next input character; other mask characters are inserted as separators
            int maskIndex = 0;
            int inputIndex = 0;
            // With mask "##-##", input "123456" gives "12-34 56": the dash follows a '#', and when
            // the mask runs out a space is added and the mask restarts. The loop stops once input
            // is used up, so "12" stays "12" with no trailing dash.
            while (inputIndex < cleaned.length()) {
                if (maskIndex == this.mask.length()) {
                    sb.append(' ');
                    maskIndex = 0;
                }
                if (this.mask.charAt(maskIndex) == '#') {
                    sb.append(cleaned.charAt(inputIndex));
                    inputIndex++;
                } else if (maskIndex == 0 || this.mask.charAt(maskIndex - 1) == '#') {
                    sb.append(this.mask.charAt(maskIndex));
                }
                maskIndex++;
            }
            String formatted = sb.toString();
            Intrinsics.checkNotNullExpressionValue(formatted, "stringBuilder.toString()");
            this.lastText = formatted;
            this.editText.setText(formatted);
            this.editText.setSelection(formatted.length());
            this.editText.addTextChangedListener(this);
        }
        this.textInputLayout.setError(null);
        this.textInputLayout.setErrorEnabled(false);
        EditText editText = this.editText;
        editText.setError(null);
        editText.setCompoundDrawables(null, null, null, null);
    }
}
