/*
 * Text field that clears itself when its trailing icon is tapped, and that drops focus and hides
 * the soft keyboard when a touch ends outside it. The init block attaches a ClearIconTextWatcher
 * and a touch listener that hands each event to handleTouch.
 */
package io.talbevo.sdk

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText

class ClearableEditText(
    context: androidx.appcompat.view.ContextThemeWrapper
) : TextInputEditText(context, null, 0) {
    init {
        addTextChangedListener(ClearIconTextWatcher(this))
        setOnTouchListener { v, event -> handleTouch(this@ClearableEditText, context, v, event) }
    }

    override fun onEditorAction(actionCode: Int) {
        // Whatever actionCode the keyboard sends, the superclass receives IME_ACTION_DONE, so
        // every editor action is handled like Done.
        super.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    companion object {
        // A tap on the trailing drawable clears the text; a tap outside the field hides the keyboard.
        private fun handleTouch(
            editText: ClearableEditText,
            context: Context,
            v: View?,
            event: MotionEvent
        ): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                // Index 2 of compoundDrawables is the right-hand drawable; its bounds give the
                // icon width used in the hit test.
                if (editText.compoundDrawables[2] != null) {
                    val rect = editText.compoundDrawables[2].bounds
                    val x = event.x.toInt()
                    val y = event.y.toInt()
                    // The hit area is an icon-wide strip ending at the right padding, between the
                    // top and bottom padding. For example, width 400, paddingRight 16 and icon
                    // width 48 accept x from 336 to 384.
                    if (x >= editText.width - rect.width() - editText.paddingRight && x <= editText.width - editText.paddingRight && y >= editText.paddingTop && y <= editText.height - editText.paddingBottom) {
                        editText.setText("")
                        return true
                    }
                }
                val outRect = Rect()
                editText.getGlobalVisibleRect(outRect)
                // ACTION_UP can arrive outside the view after a drag that began inside it. Raw
                // screen coordinates are used because getGlobalVisibleRect is also in screen
                // space, while event.x and event.y are view-local.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    editText.clearFocus()
                    val inputMth = context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMth.hideSoftInputFromWindow(editText.windowToken, 0)
                    val imm =
                        editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(editText.windowToken, 0)
                }
            }
            // Only a tap on the clear icon is consumed; every other event returns false, so the
            // field's normal touch handling still runs.
            return false
        }
    }
}
