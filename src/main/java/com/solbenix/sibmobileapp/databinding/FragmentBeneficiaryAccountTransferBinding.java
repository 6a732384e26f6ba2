/*
 * Binds the fragment_beneficiary_account_transfer layout, whose FrameLayout root holds a
 * RecyclerView, a MaterialCardView and an EditText. inflate creates the tree and passes it to
 * bind; bind checks the three ids in order and either builds an instance with every field set or
 * throws a NullPointerException naming the first absent id. The three-argument inflate lets a
 * caller supply a container for layout parameters, while attaching happens only when
 * attachToParent is true.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentBeneficiaryAccountTransferBinding {
  /**
   * Typed FrameLayout because bind casts the root to it; getRoot returns this same view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView beneficiaryAccountTransferRecyclerview;

  @NonNull
  public final MaterialCardView cSearch;

  @NonNull
  public final EditText searchAccount;

  private FragmentBeneficiaryAccountTransferBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView beneficiaryAccountTransferRecyclerview,
      @NonNull MaterialCardView cSearch, @NonNull EditText searchAccount) {
    this.rootView = rootView;
    this.beneficiaryAccountTransferRecyclerview = beneficiaryAccountTransferRecyclerview;
    this.cSearch = cSearch;
    this.searchAccount = searchAccount;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeneficiaryAccountTransferBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root are not applied; pass a container to
    // the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeneficiaryAccountTransferBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_beneficiary_account_transfer, parent, false);
    // parent must be non-null here; addView on a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeneficiaryAccountTransferBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.beneficiary_account_transfer_recyclerview;
      RecyclerView beneficiaryAccountTransferRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryAccountTransferRecyclerview == null) {
        break missingId;
      }

      id = R.id.c_search;
      // Each child is looked up separately from rootView rather than one inside another, so how
      // the card and the EditText nest in the layout does not matter to bind.
      MaterialCardView cSearch = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cSearch == null) {
        break missingId;
      }

      id = R.id.search_account;
      EditText searchAccount = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchAccount == null) {
        break missingId;
      }

      return new FragmentBeneficiaryAccountTransferBinding((FrameLayout) rootView,
          beneficiaryAccountTransferRecyclerview, cSearch, searchAccount);
    }
    // For example, if search_account is absent, the first two lookups succeed and the message
    // names search_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
