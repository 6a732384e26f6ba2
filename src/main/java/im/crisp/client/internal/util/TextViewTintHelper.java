/*
 * Tints a text input's cursor and a TextView's selection handles. On Android Q and later both use
 * public platform calls. Below Q they write private TextView and editor fields through reflection,
 * and any failure is caught, so the views keep their default look.
 */
package im.crisp.client.internal.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import im.crisp.client.R;
import im.crisp.client.internal.color.ColorUtils;

import java.lang.reflect.Field;

public final class TextViewTintHelper {

    /**
     * On Q and later the color goes in as a color state list. Below Q the inner EditText's private
     * cursor drawable resource field is pointed at the fixed crisp_sdk_textview_cursor drawable
     * instead.
     */
    @SuppressLint("DiscouragedPrivateApi")
    public static void setCursorTint(TextInputLayout editText, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setCursorColor(ColorUtils.toColorStateList(color));
        } else {
            try {
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                field.set(editText.getEditText(), R.drawable.crisp_sdk_textview_cursor);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    @SuppressLint("DiscouragedPrivateApi")
    public static void setSelectHandleTint(TextView textView, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Any of the three handle drawables may be null, so each is checked before tinting.
            Drawable mSelectHandleCenter = textView.getTextSelectHandle();
            if (mSelectHandleCenter != null) {
                mSelectHandleCenter.setTint(color);
            }
            Drawable mSelectHandleLeft = textView.getTextSelectHandleLeft();
            if (mSelectHandleLeft != null) {
                mSelectHandleLeft.setTint(color);
            }
            Drawable mSelectHandleRight = textView.getTextSelectHandleRight();
            if (mSelectHandleRight != null) {
                mSelectHandleRight.setTint(color);
            }
        } else {
            // Older platforms only expose the handles through private fields of TextView and its editor
            try {
                Context context = textView.getContext();
                Field textEditorField = TextView.class.getDeclaredField("mEditor");
                textEditorField.setAccessible(true);
                // mEditor holds the editor object. Its runtime class is used to find the handle
                // fields, which live on the editor rather than on TextView.
                Object textEditor = textEditorField.get(textView);

                Class<?> editClass = textEditor.getClass();

                Field leftField = TextView.class.getDeclaredField("mTextSelectHandleLeftRes");
                leftField.setAccessible(true);
                // The drawable that C.p_2.m returns for the resource id in
                // mTextSelectHandleLeftRes is tinted and then stored in the editor's
                // mSelectHandleLeft. The editor then uses the tinted drawable.
                Drawable drawableLeft = C.p_2.m(context, leftField.getInt(textView));
                drawableLeft.setTint(color);
                Field mSelectHandleLeft = editClass.getDeclaredField("mSelectHandleLeft");
                mSelectHandleLeft.setAccessible(true);
                mSelectHandleLeft.set(textEditor, drawableLeft);

                // The right and center handles repeat the left handle's steps. Because all three
                // share one try block, a failure at any step leaves the remaining handles
                // untinted.
                Field rightField = TextView.class.getDeclaredField("mTextSelectHandleRightRes");
                rightField.setAccessible(true);
                Drawable drawableRight = C.p_2.m(context, rightField.getInt(textView));
                drawableRight.setTint(color);
                Field mSelectHandleRight = editClass.getDeclaredField("mSelectHandleRight");
                mSelectHandleRight.setAccessible(true);
                mSelectHandleRight.set(textEditor, drawableRight);

                Field centerField = TextView.class.getDeclaredField("mTextSelectHandleRes");
                centerField.setAccessible(true);
                Drawable drawableCenter = C.p_2.m(context, centerField.getInt(textView));
                drawableCenter.setTint(color);
                Field mSelectHandleCenter = editClass.getDeclaredField("mSelectHandleCenter");
                mSelectHandleCenter.setAccessible(true);
                mSelectHandleCenter.set(textEditor, drawableCenter);

            } catch (Throwable ignored) {
            }
        }
    }
}
