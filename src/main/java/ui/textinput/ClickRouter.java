/*
 * Single OnClickListener class that serves many unrelated views. The kind fixed at construction
 * selects a branch, and target is cast to the type that branch expects. Kinds 0 to 2 act on
 * text-field end-icon delegates, 5 and 19 change the target's own fields or view state, and the
 * rest forward the click and the view to a static handler on the target's class. A kind paired
 * with a target of the wrong type fails with ClassCastException on the first click.
 */
package ui.textinput;

import android.app.Dialog;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.datepicker.o_2;
import com.noobcode.otpview.OTPView;
import com.solbenix.sibmobileapp.activities.ForgetPasswordActivity;
import com.solbenix.sibmobileapp.activities.financialService.accountToCardTransfer.AccountToCardTransferActivity;
import com.solbenix.sibmobileapp.activities.financialService.accountToCardTransfer.DirectAccountToCardTransferFragment;
import com.solbenix.sibmobileapp.activities.financialService.accountTransfer.AccountTransferActivity;
import com.solbenix.sibmobileapp.activities.financialService.accountTransfer.DirectAccountTransferFragment;
import com.solbenix.sibmobileapp.activities.genericServices.FailedResponseActivity;
import com.solbenix.sibmobileapp.activities.home.AllServicesActivity;
import com.solbenix.sibmobileapp.activities.home.bankingservices.BankingServicesFragment;
import com.solbenix.sibmobileapp.activities.home.settings.AboutUsActivity;
import com.solbenix.sibmobileapp.activities.home.settings.BankAccountManagementActivity;
import com.solbenix.sibmobileapp.activities.home.settings.PrivacyAndPolicyActivity;
import com.solbenix.sibmobileapp.activities.notification.NotificationActivity;
import com.solbenix.sibmobileapp.activities.userOnboarding.accountNature.AccountNatureActivity;

import io.talbevo.sdk.reader.passport.PassportReadHelpFragment;
import io.talbevo.sdk.scanner.view.UploadFragment;

import java.util.Objects;

public final class ClickRouter implements View.OnClickListener {

    /**
     * Chooses the switch branch; any value not listed, including negatives and anything above 19,
     * falls to the default branch.
     */
    public final int kind;
    public final Object target;

    public ClickRouter(int kind,Object target) {
        this.kind = kind;
        this.target = target;
    }



    @Override
    public void onClick(View view) {
        switch (kind) {

            case 0: {
                // Clears the field's text in place, keeping the same Editable, and then refreshes
                // the delegate; a delegate with no attached field ignores the click.
                ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) this.target;
                EditText editText = delegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.refreshState();
                    return;
                }
                return;
            }
            case 1: {

                DropdownEndIconDelegate delegate = (DropdownEndIconDelegate) this.target;

                delegate.togglePopup();
                return;
            }
            case 2: {
                PasswordEndIconDelegate delegate = (PasswordEndIconDelegate) this.target;

                TextView textView = delegate.passwordField;
                if (textView != null) {

                    // The cursor is captured before the transformation method is swapped and put
                    // back afterwards. getSelectionEnd returns -1 when there is no selection, and
                    // that value is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = delegate.passwordField;
                    // A field currently masked by PasswordTransformationMethod is unmasked by
                    // setting null; any other state, including a null method, gets masked.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        delegate.passwordField.setTransformationMethod(null);
                    } else {
                        delegate.passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        delegate.passwordField.setSelection(selectionEnd);
                    }
                    delegate.refreshState();
                    return;
                }
                return;
            }
            case 3: {

                // Kinds 3 and 4 forward to static handlers; for kind 4 the target is a Dialog, not
                // a fragment.
                PassportReadHelpFragment.a((PassportReadHelpFragment) this.target, view);
                return;
            }
            case 4: {

                UploadFragment.a((Dialog) this.target, view);
                return;
            }
            case 5: {
                o_2 picker = (o_2) this.target;

                picker.c0.setEnabled(picker.G().e());
                picker.a0.toggle();
                int i = 1;
                // P flips between 0 and 1: a value of 1 becomes 0, and any other value, such as 0
                // or 2, becomes 1. The new value is stored before N and L run.
                if (picker.P == 1) {
                    i = 0;
                }
                picker.P = i;
                picker.N(picker.a0);
                picker.L();
                return;
            }
            case 6: {

                // Kinds 6 to 18 each hand the target and the clicked view to one static handler,
                // so the screen logic stays in the target class.
                ForgetPasswordActivity.onSubmitClick((ForgetPasswordActivity) this.target, view);
                return;
            }
            case 7: {

                AccountToCardTransferActivity.onBackClicked((AccountToCardTransferActivity) this.target, view);
                return;
            }
            case 8: {

                DirectAccountToCardTransferFragment.onNextClicked((DirectAccountToCardTransferFragment) this.target, view);
                return;
            }
            case 9: {

                AccountTransferActivity.onBackButtonClick((AccountTransferActivity) this.target, view);
                return;
            }
            case 10: {

                DirectAccountTransferFragment.onNextClicked((DirectAccountTransferFragment) this.target, view);
                return;
            }
            case 11: {

                FailedResponseActivity.onFinishButtonClick((FailedResponseActivity) this.target, view);
                return;
            }
            case 12: {

                AllServicesActivity.onBackClick((AllServicesActivity) this.target, view);
                return;
            }
            case 13: {

                BankingServicesFragment.onBalanceInquiryClick((BankingServicesFragment) this.target, view);
                return;
            }
            case 14: {

                AboutUsActivity.handleNavigationClick((AboutUsActivity) this.target, view);
                return;
            }
            case 15: {

                BankAccountManagementActivity.handleBackClick((BankAccountManagementActivity) this.target, view);
                return;
            }
            case 16: {

                PrivacyAndPolicyActivity.onCloseClicked((PrivacyAndPolicyActivity) this.target, view);
                return;
            }
            case 17: {

                NotificationActivity.navigateToHome((NotificationActivity) this.target, view);
                return;
            }
            case 18: {

                AccountNatureActivity.onNextClicked((AccountNatureActivity) this.target, view);
                return;
            }
            case 19: {

                int i = OTPView.k;
                OTPView oTPView = (OTPView) this.target;
                CharSequence text = oTPView.getText();
                // requireNonNull throws NullPointerException if the view reports null text, before
                // the cursor can be moved to the end of the text.
                Objects.requireNonNull(text);
                oTPView.setSelection(text.length());
                // After the cursor moves, the click is passed on to the listener stored in the
                // view, if one is set.
                View.OnClickListener onClickListener = oTPView.h;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            }
            default: {

                // The default covers every kind not matched above and forwards to the static
                // handler a on the target's class.
                io.talbevo.sdk.v_2.a((io.talbevo.sdk.v_2) this.target, view);
                return;
            }
        }
    }
}
