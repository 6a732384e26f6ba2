// Stand-in for the PinView library (not served): an EditText for a one-time code of itemCount digits, taken
// from the layout's android:maxLength. Only the members the app calls.
package com.chaos.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PinView extends AppCompatEditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private int itemCount;

    public PinView(Context context) { this(context, null); }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setItemCount(attrs == null ? 4 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 4));
    }

    public int getItemCount() { return itemCount; }

    public void setItemCount(int count) {
        itemCount = count;
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(count)});
        setEms(Math.max(count, 1) * 2);
    }
}
