/*
 * Text watcher that, after each edit, tells the owning layout to refresh and keeps the field's
 * minimum height in step with its line count. Only afterTextChanged does any work; the other two
 * callbacks are empty.
 */
package ui.textinput;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.core.view.Y_2;

import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

public final class TextInputWatcher implements TextWatcher {

    public final EditText editText;
    public final TextInputLayout inputLayout;
    public int lastLineCount;

    public TextInputWatcher(TextInputLayout inputLayout, EditText editText) {
            this.inputLayout = inputLayout;
            this.editText = editText;
            // Starting from the current count means the first edit is compared against the lines
            // present when the watcher was created.
            lastLineCount = editText.getLineCount();
        }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        TextInputLayout layout = this.inputLayout;

        layout.u(!layout.A0,false);

        // Each follow-up call runs only when its layout flag is set, and both receive the edited
        // text.
        if (layout.k) {
            layout.n(editable);
        }
        if (layout.s_3) {
            layout.v(editable);
        }

        int linesCount = this.editText.getLineCount();
        if (linesCount != this.lastLineCount) {
            // Only a drop in lines resets the minimum height, to layout.t0, and only when the
            // height differs: going from 3 lines to 2 triggers the reset, while 2 to 3 does not.
            // lastLineCount updates on any change in either direction.
            if (linesCount < this.lastLineCount) {
                WeakHashMap viewRegistry = Y_2.a;
                int minHeight = this.editText.getMinimumHeight();
                int inputCalculatedHeight = layout.t0;
                if (minHeight != inputCalculatedHeight) {
                    this.editText.setMinimumHeight(inputCalculatedHeight);
                }
            }
            this.lastLineCount = linesCount;
        }
    }
}
