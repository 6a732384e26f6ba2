/*
 * Single OnFocusChangeListener class shared by several fields. The kind picks a branch, and target
 * is cast to what that branch needs. Kinds 0 and 1 update end-icon delegates, kind 2 hides the
 * soft keyboard for a group of fields, and kinds 3 to 5 and the default forward the view and the
 * focus flag to static handlers on screen classes. A kind whose target has another type throws
 * ClassCastException on the first focus change.
 */
package ui.textinput;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.solbenix.sibmobileapp.activities.financialService.accountToSubAccountTransfer.SubAccountTransferActivity;
import com.solbenix.sibmobileapp.activities.financialService.accountTransfer.TransferDetailsActivity;
import com.solbenix.sibmobileapp.activities.home.bankingservices.RequestChequeBookActivity;
import com.solbenix.sibmobileapp.activities.payment.PaymentActivity;

import app.compat.ContextServices;

public final class FocusChangeRouter implements View.OnFocusChangeListener {

    public final int kind;

    public final Object target;

    public FocusChangeRouter(int kind,Object target){
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) this.target;
                // Ignores hasFocus and recomputes visibility from the current focus of the field
                // and the icon, so moving focus between the field and its icon keeps the icon
                // shown while text exists.
                delegate.animateEndIcon(delegate.shouldShowEndIcon());
                return;
            }
            case 1: {

                DropdownEndIconDelegate delegate = (DropdownEndIconDelegate) this.target;

                // The flag is stored before refreshState so that the refresh sees the new focus
                // state.
                delegate.editTextHasFocus = hasFocus;
                delegate.refreshState();
                if (!hasFocus) {
                    // Losing focus closes the popup and resets the dirty flag; gaining focus
                    // changes nothing beyond the refresh.
                    delegate.setPopupShowing(false);
                    delegate.dropdownPopupDirty = false;
                    return;
                }
                return;
            }
            case 2: {
                EditText[] editTextArr = (EditText[]) this.target;
                boolean hasView = false;

                // hasFocus is not consulted; an empty array finds no focused field, so the
                // keyboard is hidden.
                for (EditText editText : editTextArr) {
                    if (editText.hasFocus()) {

                        hasView =true;
                        break;
                    }
                }
                // Hide the keyboard only when none of the grouped fields holds focus.
                if (!hasView) {
                    Context context = view.getContext();
                    InputMethodManager inputMethodManager = ContextServices.getSystemService(context, InputMethodManager.class);
                    if (inputMethodManager != null) {
                        // The window token of the view whose focus changed identifies the window,
                        // and flag 0 asks for no special hide behaviour.
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {


                SubAccountTransferActivity.onToAccountFocusChanged((SubAccountTransferActivity) this.target, view, hasFocus);
                return;
            }
            case 4: {

                TransferDetailsActivity.onAmountFocusChange((TransferDetailsActivity) this.target, view, hasFocus);
                return;
            }
            case 5: {

                RequestChequeBookActivity.onAccountFieldFocusChanged((RequestChequeBookActivity) this.target, view, hasFocus);
                return;
            }
            // The default handles every kind not listed above, including values above 5.
            default: {

                PaymentActivity.onAccountFocusChange((PaymentActivity) this.target, view, hasFocus);
                return;
            }
        }
    }
}
