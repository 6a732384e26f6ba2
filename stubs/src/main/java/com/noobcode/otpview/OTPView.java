// Stand-in for the OTPView library (not served): a number-only EditText for a one-time code; the app's code
// calls no member of its own on it.
package com.noobcode.otpview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OTPView extends AppCompatEditText {
    public OTPView(Context context) { this(context, null); }

    public OTPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
