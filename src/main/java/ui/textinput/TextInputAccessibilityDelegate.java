/*
 * Accessibility delegate for a TextInputLayout. For events, it lets the end-icon delegate add to
 * the event. When node info is built, it first takes the default node and then rewrites text,
 * hint, label, traversal, max length and error from the layout's current state. The end-icon
 * delegate has the last word on the node, after every field set here.
 */
package ui.textinput;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import ui.accessibility.NodeInfo;

public final class TextInputAccessibilityDelegate extends androidx.core.view.b_2 {
    public final TextInputLayout inputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public final void e(View view, AccessibilityEvent accessibilityEvent) {
        super.e(view, accessibilityEvent);
        this.inputLayout.c.getEndIconDelegate().onPopulateAccessibilityEvent(accessibilityEvent);
    }

    @Override
    public final void d(View view, NodeInfo nodeInfo) {
        android.view.View.AccessibilityDelegate originalDelegate = this.a;
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        // The wrapped platform delegate fills the node first, and everything below overrides or
        // adds to that default.
        originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        TextInputLayout inputLayout = this.inputLayout;
        EditText editText = inputLayout.getEditText();
        CharSequence text = null;
        if (editText != null) {
            text = editText.getText();
        }

        CharSequence hint = inputLayout.getHint();
        CharSequence error = inputLayout.getError();
        CharSequence placeholderText = inputLayout.getPlaceholderText();
        int counterMaxLength = inputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = inputLayout.getCounterOverflowDescription();

        boolean isTextEmpty = TextUtils.isEmpty(text);
        boolean hasTextValue = !isTextEmpty;

        boolean isHintEmpty = TextUtils.isEmpty(hint);
        boolean hasHintValue = !isHintEmpty;
        boolean inputEnabled = !inputLayout.u0;

        boolean hasErrorText = !TextUtils.isEmpty(error);
        boolean hasErrorOrCounterErr = hasErrorText || !TextUtils.isEmpty(counterOverflowDescription);

        String hintTextValue = hasHintValue ? hint.toString() : "";
        StartIconLayout startLayout = inputLayout.b;
        View labelView = startLayout.labelView;

        // 0 is View.VISIBLE. A visible label becomes the node's label and traversal follows it;
        // otherwise traversal follows the start layout's anchor view.
        if (labelView.getVisibility() == 0) {
            accessibilityNodeInfo.setLabelFor(labelView);
            accessibilityNodeInfo.setTraversalAfter(labelView);
        } else {
            accessibilityNodeInfo.setTraversalAfter(startLayout.anchorView);
        }

        // Text takes priority, then the hint, then the placeholder. Example: empty text, hint
        // "Amount", placeholder "0.00" and u0 false give "Amount, 0.00"; with u0 true the result
        // is only "Amount".
        if (hasTextValue) {
            nodeInfo.setText(text);
        } else if (!TextUtils.isEmpty(hintTextValue)) {
            nodeInfo.setText(hintTextValue);

            if (inputEnabled && placeholderText != null) {
                nodeInfo.setText(hintTextValue + ", " + placeholderText);
            }
        } else if (placeholderText != null) {
            nodeInfo.setText(placeholderText);
        }

        // hintTextValue is "" whenever the hint is empty, so this block runs only for a real hint.
        if (!TextUtils.isEmpty(hintTextValue)) {
            if (Build.VERSION.SDK_INT >= 26) {
                nodeInfo.setHintText(hintTextValue);
            } else {

                // Before API 26 the node has no hint field, so the hint is folded into the text,
                // replacing what was set above: text "12" with hint "Amount" gives "12, Amount".
                nodeInfo.setText(hasTextValue ? text + ", " + hintTextValue : hintTextValue);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                accessibilityNodeInfo.setShowingHintText(isTextEmpty);
            } else {

                nodeInfo.setFlag(4, isTextEmpty);
            }
        }

        int maxLength = counterMaxLength;

        // The counter limit is reported only when the text length is exactly at it. With a limit
        // of 10, 10 characters report 10, while 9 characters or a missing field report -1.
        if (text == null || text.length() != maxLength) {
            maxLength = -0b1;
        }
        accessibilityNodeInfo.setMaxTextLength(maxLength);

        if (hasErrorOrCounterErr) {

            // The error text wins; the counter overflow description is used only when there is no
            // error text.
            accessibilityNodeInfo.setError(!hasErrorText ? counterOverflowDescription : error);
        }
        View helperTextView = inputLayout.j.y;

        if (helperTextView != null) {
            accessibilityNodeInfo.setLabelFor(helperTextView);
        }
        inputLayout.c.getEndIconDelegate().onInitializeAccessibilityNodeInfo(nodeInfo);
    }
}
