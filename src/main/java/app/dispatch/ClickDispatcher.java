/*
 * One click listener class serving many screens. The kind code picks one static handler, and the
 * two stored objects are cast to that handler's parameter types and passed to it with the clicked
 * view. Nothing is checked at construction, so each kind must be paired with objects of the right
 * types in the right order, or the click throws ClassCastException.
 */
package app.dispatch;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.solbenix.sibmobileapp.activities.ForgetPasswordActivity;
import com.solbenix.sibmobileapp.activities.LoginActivity;
import com.solbenix.sibmobileapp.activities.ResetDeviceIdActivity;
import com.solbenix.sibmobileapp.activities.ResetPasswordActivity;
import com.solbenix.sibmobileapp.activities.home.HomeFragment;
import com.solbenix.sibmobileapp.activities.home.bankingservices.RequestChequeBookActivity;
import com.solbenix.sibmobileapp.activities.home.history.TransactionHistoryFragment;
import com.solbenix.sibmobileapp.activities.home.settings.BeneficiariesActivity;
import com.solbenix.sibmobileapp.activities.home.settings.BillerBeneficiariesActivity;
import com.solbenix.sibmobileapp.activities.map.MapActivity;
import com.solbenix.sibmobileapp.activities.notification.NotificationAdapter;
import com.solbenix.sibmobileapp.activities.registration.OtpVerificationActivity;
import com.solbenix.sibmobileapp.activities.userOnboarding.UserOnboardingStepsActivity;
import com.solbenix.sibmobileapp.activities.userOnboarding.accountNature.AccountNatureActivity;
import com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification.OnboardingEmailVerificationActivity;
import com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification.OnboardingPersonalInfoActivity;
import com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification.OnboardingPhoneVerificationActivity;
import com.solbenix.sibmobileapp.data.models.responses.notification.NotificationContent;
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceConfigurations;

import g.h;

import io.talbevo.sdk.face.tech5.ui.FacialRecognitionFragment;
import io.talbevo.sdk.face.tech5.ui.FacialRecognitionFragment$d;
import io.talbevo.sdk.face.tech5.ui.VerificationActivity;
import io.talbevo.sdk.scanner.view.PermissionsFragment;

import java.util.ArrayList;

public final class ClickDispatcher implements View.OnClickListener {
	/**
	 * Codes 0 to 20 each have their own branch, and every other value, including negatives,
	 * reaches the default branch.
	 */
	public final int kind;
	/**
	 * This is the first handler argument, and its type depends on kind: a Button for kind 0 and
	 * the default, a Dialog for kind 20, and for the rest either a screen or an h object.
	 */
	public final Object first;
	/**
	 * Its role swaps with first between kinds; for kind 2 the h object is second, while for kind 4
	 * it is first.
	 */
	public final Object second;

	/**
	 * The kind sits between the two objects. Passing them swapped still compiles, since both are
	 * Object, but it fails with ClassCastException on the first click.
	 */
	public ClickDispatcher(Object first, int kind, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void onClick(View v) {
		switch (this.kind) {
			case 0: {
				PermissionsFragment.a((Button)this.first, (PermissionsFragment)this.second, v);
				break;
			}
			case 1: {
				im.crisp.client.internal.s.a_2.a((im.crisp.client.internal.s.a_2)this.first,
						(im.crisp.client.internal.j.c_2.b_2)this.second, v);
				break;
			}
			case 2: {
				// Kinds 2, 3, 7, 15, 16 and 18 expect the screen first and the h object second.
				ForgetPasswordActivity.onResetDeviceClick((ForgetPasswordActivity)this.first, (h)this.second, v);
				break;
			}
			case 3: {
				LoginActivity.onDeviceResetConfirmClicked((LoginActivity)this.first, (h)this.second, v);
				break;
			}
			case 4: {
				// Kinds 4, 5, 10, 11, 12, 14, 17 and 19 reverse that order, with the h object
				// first and the screen second.
				ResetDeviceIdActivity.onTriesLimitOkClick((h)this.first, (ResetDeviceIdActivity)this.second, v);
				break;
			}
			case 5: {
				ResetPasswordActivity.onTriesLimitDialogOkayClicked((h)this.first, (ResetPasswordActivity)this.second, v);
				break;
			}
			case 6: {
				HomeFragment.onSuggestedServiceClicked((HomeFragment)this.first, (ServiceConfigurations)this.second, v);
				break;
			}
			case 7: {
				RequestChequeBookActivity.onErrorDialogButtonClicked((RequestChequeBookActivity)this.first, (h)this.second, v);
				break;
			}
			case 8: {
				// Kinds 8 and 9 carry an ArrayList as second. The cast is raw, so element types
				// are not checked here.
				TransactionHistoryFragment.onItemsClick((TransactionHistoryFragment)this.first, (ArrayList)this.second, v);
				break;
			}
			case 9: {
				BeneficiariesActivity.onAccountsOkClick((BeneficiariesActivity)this.first, (ArrayList)this.second, v);
				break;
			}
			case 10: {
				BeneficiariesActivity.onErrorDialogButtonClick((h)this.first, (BeneficiariesActivity)this.second, v);
				break;
			}
			case 11: {
				BillerBeneficiariesActivity.onErrorDialogButtonClick((h)this.first, (BillerBeneficiariesActivity)this.second, v);
				break;
			}
			case 12: {
				MapActivity.allowLocationPermissionClick((h)this.first, (MapActivity)this.second, v);
				break;
			}
			case 13: {
				NotificationAdapter.onItemClicked((NotificationAdapter)this.first, (NotificationContent)this.second, v);
				break;
			}
			case 14: {
				OtpVerificationActivity.onTriesLimitOkClick((h)this.first, (OtpVerificationActivity)this.second, v);
				break;
			}
			case 15: {
				UserOnboardingStepsActivity.onDeviceResetConfirmClick((UserOnboardingStepsActivity)this.first, (h)this.second, v);
				break;
			}
			case 16: {
				AccountNatureActivity.onCongratsButtonClick((AccountNatureActivity)this.first, (h)this.second, v);
				break;
			}
			case 17: {
				OnboardingEmailVerificationActivity.onTriesLimitDialogOkClick((h)this.first, (OnboardingEmailVerificationActivity)this.second, v);
				break;
			}
			case 18: {
				OnboardingPersonalInfoActivity.confirmAmericanCitizen((OnboardingPersonalInfoActivity)this.first, (h)this.second, v);
				break;
			}
			case 19: {
				OnboardingPhoneVerificationActivity.onShowOtpLimitOkayClick((h)this.first, (OnboardingPhoneVerificationActivity)this.second, v);
				break;
			}
			case 20: {
				// Kind 20 casts first to Dialog, a broader type than the Button used by kind 0 and
				// the default.
				FacialRecognitionFragment$d.a((Dialog)this.first, (FacialRecognitionFragment)this.second, v);
				break;
			}
			default: {
				// This runs for kind 21 and for any unlisted value, so a wrong kind code runs this
				// handler instead of failing.
				VerificationActivity.a((Button)this.first, (VerificationActivity)this.second, v);
			}
		}
	}
}
