package io.talbevo.sdk;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

/**
 * Reformats each edit against the mask, then always clears the field's errors and compound
 * drawables; a null mask leaves the text as typed.
 */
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
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
        String str = this.mask;
        // Text equal to what this watcher last wrote is not reformatted again.
        if (!(str == null || Intrinsics.areEqual(editable.toString(), this.lastText))) {
            // Detached while setText runs, otherwise the write would re-enter afterTextChanged.
            this.editText.removeTextChangedListener(this);
            String obj = editable.toString();
            // Only ASCII letters and digits survive, so separators already in the text are dropped
            // and rebuilt from the mask.
            Pattern compile = Pattern.compile("[^0-9a-zA-Z]");
            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
            Intrinsics.checkNotNullParameter(obj, "input");
            String replaceAll = compile.matcher(obj).replaceAll("");
            Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
            CharSequence charSequence = replaceAll;
            StringBuilder sb = new StringBuilder();
            // '#' in the mask takes the next input character; other mask characters are inserted as separators
            int i = 0;
            int i2 = 0;
            // Mask "##-##" with "1234" gives "12-34"; mask "##" with "1234" gives "12 34",
            // restarting the mask after a space. A separator appears only at mask start or right
            // after '#', and none is added once input runs out.
            while (i2 < charSequence.length()) {
                if (i == str.length()) {
                    sb.append(' ');
                    i = 0;
                }
                if (str.charAt(i) == '#') {
                    sb.append(charSequence.charAt(i2));
                    i2++;
                } else if (i == 0 || str.charAt(i - 1) == '#') {
                    sb.append(str.charAt(i));
                }
                i++;
            }
            String stringBuilder = sb.toString();
            Intrinsics.checkNotNullExpressionValue(stringBuilder, "stringBuilder.toString()");
            this.lastText = stringBuilder;
            this.editText.setText(stringBuilder);
            this.editText.setSelection(stringBuilder.length());
            this.editText.addTextChangedListener(this);
        }
        this.textInputLayout.setError((CharSequence) null);
        this.textInputLayout.setErrorEnabled(false);
        EditText editText = this.editText;
        editText.setError((CharSequence) null);
        editText.setCompoundDrawables((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
    }
}
