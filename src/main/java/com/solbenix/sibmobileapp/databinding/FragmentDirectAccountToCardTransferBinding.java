/*
 * Binds the fragment_direct_account_to_card_transfer layout to typed references, so callers reach
 * its views through fields instead of repeated ID lookups. A caller either inflates the layout
 * through one of the inflate methods, which both end in bind, or calls bind directly on a tree
 * that was inflated elsewhere. bind resolves every required child by ID and wraps the
 * loadingLottie include in its own LoadingLayoutBinding. It then hands everything to the private
 * constructor, so an instance exists only once all ten children were found. The object holds no
 * state beyond these final references.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class FragmentDirectAccountToCardTransferBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton Nextbutton;

  @NonNull
  public final RecyclerView accountsStatementRecyclerview;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final EditText cifEditText;

  @NonNull
  public final TextView cifTxt;

  @NonNull
  public final TextView holderNameLabel;

  @NonNull
  public final TextView holderNameTxt;

  @NonNull
  public final LinearLayout llAccount;

  /**
   * Not a View but the binding of an included layout, so the include's inner views are reached
   * through this object's own fields.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final View view4;

  /**
   * Private so that every instance is built by bind, which has already checked each argument for
   * null.
   */
  private FragmentDirectAccountToCardTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton Nextbutton, @NonNull RecyclerView accountsStatementRecyclerview,
      @NonNull BlurView blurView, @NonNull EditText cifEditText, @NonNull TextView cifTxt,
      @NonNull TextView holderNameLabel, @NonNull TextView holderNameTxt,
      @NonNull LinearLayout llAccount, @NonNull LoadingLayoutBinding loadingLottie,
      @NonNull View view4) {
    this.rootView = rootView;
    this.Nextbutton = Nextbutton;
    this.accountsStatementRecyclerview = accountsStatementRecyclerview;
    this.blurView = blurView;
    this.cifEditText = cifEditText;
    this.cifTxt = cifTxt;
    this.holderNameLabel = holderNameLabel;
    this.holderNameTxt = holderNameTxt;
    this.llAccount = llAccount;
    this.loadingLottie = loadingLottie;
    this.view4 = view4;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectAccountToCardTransferBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectAccountToCardTransferBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater even though attachToRoot is false, which lets it build
    // the root's layout parameters from that parent; attaching, when asked for, is done separately
    // just below.
    View root = inflater.inflate(R.layout.fragment_direct_account_to_card_transfer, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that flag needs a non-null parent or this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectAccountToCardTransferBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the return and falls to the throw below with id
    // still set to the ID that failed. For example, if both Nextbutton and view4 are absent,
    // Nextbutton is reported because it is checked first.
    missingId: {
      id = R.id.Nextbutton;
      // If the view with this ID is of another type, the cast throws ClassCastException instead of
      // reaching the null check.
      MaterialButton Nextbutton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (Nextbutton == null) {
        break missingId;
      }

      id = R.id.accountsStatementRecyclerview;
      RecyclerView accountsStatementRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (accountsStatementRecyclerview == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cifEditText;
      EditText cifEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cifEditText == null) {
        break missingId;
      }

      id = R.id.cifTxt;
      TextView cifTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cifTxt == null) {
        break missingId;
      }

      id = R.id.holderNameLabel;
      TextView holderNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (holderNameLabel == null) {
        break missingId;
      }

      id = R.id.holderNameTxt;
      TextView holderNameTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (holderNameTxt == null) {
        break missingId;
      }

      id = R.id.llAccount;
      LinearLayout llAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // The include's root is what was found above; its inner views are resolved by
      // LoadingLayoutBinding.bind before the last lookup runs.
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout expects the layout's top element to be one; any other
      // root type throws ClassCastException here even after every lookup succeeded.
      return new FragmentDirectAccountToCardTransferBinding((ConstraintLayout) rootView, Nextbutton,
          accountsStatementRecyclerview, blurView, cifEditText, cifTxt, holderNameLabel,
          holderNameTxt, llAccount, binding_loadingLottie, view4);
    }
    // Turns the numeric ID into its full resource name, so the message names the view rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
