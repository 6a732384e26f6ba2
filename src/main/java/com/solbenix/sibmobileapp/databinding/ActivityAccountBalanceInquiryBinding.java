/*
 * Collects typed references for the account balance inquiry screen: account, IBAN and branch text
 * views with their labels, a blur view, logo, copy-button and balance views, and three included
 * layouts. The included layouts are the balance info list, the toolbar and the loading animation,
 * each wrapped in its own binding. The inflate methods build the layout and hand its top view to
 * bind. bind resolves twenty-one child IDs in a fixed order and stops at the first one missing. A
 * successful bind sets every field once, as all are final, so a different view tree needs a new
 * bind call.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityAccountBalanceInquiryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountIban;

  /**
   * Binding for the included balance-info layout, not a view; its children are reached through its
   * own fields.
   */
  @NonNull
  public final BalanceInfoRecyclerviewBinding accountInfo;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountNameLable;

  @NonNull
  public final TextView accountNo;

  @NonNull
  public final TextView accountNoLabel;

  /**
   * A ConstraintLayout found by ID beneath the root; it is a separate field from rootView, which
   * is returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout accountlll;

  @NonNull
  public final TextView bankBalanceText;

  /**
   * BlurView comes from the blurview library; the layout must declare that class for this ID, or
   * the cast in bind fails.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView branchName;

  @NonNull
  public final TextView branchlabel;

  @NonNull
  public final ImageView circleLogo;

  @NonNull
  public final LinearLayout copyButtonLayout;

  @NonNull
  public final TextView createSubaccountText;

  @NonNull
  public final TextView ibanlabel;

  /**
   * Binding for the included toolbar; the toolbar's views are reached through it, not through this
   * class.
   */
  @NonNull
  public final AppToolbarBinding inquiryToolbar;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Binding for the included loading layout; its views are reached through its own fields.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final ImageView view2;

  private ActivityAccountBalanceInquiryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountIban, @NonNull BalanceInfoRecyclerviewBinding accountInfo,
      @NonNull TextView accountName, @NonNull TextView accountNameLable,
      @NonNull TextView accountNo, @NonNull TextView accountNoLabel,
      @NonNull ConstraintLayout accountlll, @NonNull TextView bankBalanceText,
      @NonNull BlurView blurView, @NonNull TextView branchName, @NonNull TextView branchlabel,
      @NonNull ImageView circleLogo, @NonNull LinearLayout copyButtonLayout,
      @NonNull TextView createSubaccountText, @NonNull TextView ibanlabel,
      @NonNull AppToolbarBinding inquiryToolbar, @NonNull LinearLayout linearLayout2,
      @NonNull LoadingLayoutBinding loadingLottie, @NonNull TextView textView16,
      @NonNull TextView textView20, @NonNull ImageView view2) {
    this.rootView = rootView;
    this.accountIban = accountIban;
    this.accountInfo = accountInfo;
    this.accountName = accountName;
    this.accountNameLable = accountNameLable;
    this.accountNo = accountNo;
    this.accountNoLabel = accountNoLabel;
    this.accountlll = accountlll;
    this.bankBalanceText = bankBalanceText;
    this.blurView = blurView;
    this.branchName = branchName;
    this.branchlabel = branchlabel;
    this.circleLogo = circleLogo;
    this.copyButtonLayout = copyButtonLayout;
    this.createSubaccountText = createSubaccountText;
    this.ibanlabel = ibanlabel;
    this.inquiryToolbar = inquiryToolbar;
    this.linearLayout2 = linearLayout2;
    this.loadingLottie = loadingLottie;
    this.textView16 = textView16;
    this.textView20 = textView20;
    this.view2 = view2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBalanceInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBalanceInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself, so the parent only shapes layout parameters and
    // addView below is the single attach. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_balance_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBalanceInquiryBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id holding that ID. Example: accountIban and
    // accountInfo are found but accountName is absent. The block exits at the third lookup, the
    // exception names accountName, and accountNameLable through view2 are never examined.
    missingId: {
      id = R.id.accountIban;
      TextView accountIban = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountIban == null) {
        break missingId;
      }

      id = R.id.accountInfo;
      View accountInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountInfo == null) {
        break missingId;
      }
      // Reached only after the included root was found. Any exception from the nested bind
      // propagates unchanged, before accountName is checked.
      BalanceInfoRecyclerviewBinding binding_accountInfo = BalanceInfoRecyclerviewBinding.bind(accountInfo);

      id = R.id.accountName;
      TextView accountName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.accountNameLable;
      TextView accountNameLable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNameLable == null) {
        break missingId;
      }

      id = R.id.accountNo;
      TextView accountNo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNo == null) {
        break missingId;
      }

      id = R.id.accountNoLabel;
      TextView accountNoLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNoLabel == null) {
        break missingId;
      }

      id = R.id.accountlll;
      // Each cast trusts the layout. A view with the right ID but another class throws
      // ClassCastException, not the missing-ID NullPointerException.
      ConstraintLayout accountlll = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountlll == null) {
        break missingId;
      }

      id = R.id.bankBalanceText;
      TextView bankBalanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bankBalanceText == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.branchName;
      TextView branchName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (branchName == null) {
        break missingId;
      }

      id = R.id.branchlabel;
      TextView branchlabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (branchlabel == null) {
        break missingId;
      }

      // The resource ID is circle_logo while the field is circleLogo. Likewise copy_button_layout
      // below feeds copyButtonLayout, so renaming either ID in the layout means editing these
      // lines.
      id = R.id.circle_logo;
      ImageView circleLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (circleLogo == null) {
        break missingId;
      }

      id = R.id.copy_button_layout;
      LinearLayout copyButtonLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (copyButtonLayout == null) {
        break missingId;
      }

      id = R.id.createSubaccountText;
      TextView createSubaccountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createSubaccountText == null) {
        break missingId;
      }

      id = R.id.ibanlabel;
      TextView ibanlabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ibanlabel == null) {
        break missingId;
      }

      id = R.id.inquiryToolbar;
      View inquiryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inquiryToolbar == null) {
        break missingId;
      }
      // The nested toolbar binding is created here, between the ibanlabel and linearLayout2
      // checks. A failure inside it surfaces before the later IDs are looked up.
      AppToolbarBinding binding_inquiryToolbar = AppToolbarBinding.bind(inquiryToolbar);

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // Third included layout. Its binding is built from the found root just as accountInfo and
      // inquiryToolbar are.
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.textView16;
      TextView textView16 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.view2;
      ImageView view2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Runs only when all twenty-one lookups succeeded. The root is cast here, so a
      // non-ConstraintLayout top element fails with ClassCastException only after every child was
      // found.
      return new ActivityAccountBalanceInquiryBinding((ConstraintLayout) rootView, accountIban,
          binding_accountInfo, accountName, accountNameLable, accountNo, accountNoLabel, accountlll,
          bankBalanceText, blurView, branchName, branchlabel, circleLogo, copyButtonLayout,
          createSubaccountText, ibanlabel, binding_inquiryToolbar, linearLayout2,
          binding_loadingLottie, textView16, textView20, view2);
    }
    // Example message: "Missing required view with ID:
    // com.solbenix.sibmobileapp:id/accountIban".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
