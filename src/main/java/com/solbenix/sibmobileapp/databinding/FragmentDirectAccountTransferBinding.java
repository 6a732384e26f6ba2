/*
 * Gives typed access to the views of the fragment_direct_account_transfer layout. Both inflate
 * overloads end in bind, which can also be called on its own for a tree that is already inflated.
 * bind looks up each of the nine required children by ID in a fixed order and stops at the first
 * one that is absent. The constructor runs only when all nine children were found, so every public
 * field of a finished instance is non-null. No include is wrapped here; each field is a plain
 * widget.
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

import androidx.viewbinding.ViewBindings;

public final class FragmentDirectAccountTransferBinding {
  /**
   * Returned by getRoot; the other fields all sit somewhere beneath this layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton Nextbutton;

  @NonNull
  public final LinearLayout ReceiverDetaills;

  @NonNull
  public final EditText accountCifTxt;

  @NonNull
  public final EditText amountText;

  @NonNull
  public final TextView cifTxt;

  @NonNull
  public final EditText confirmCardTxt;

  @NonNull
  public final RecyclerView receiverRecyclerView;

  @NonNull
  public final TextView textView98;

  @NonNull
  public final View view4;

  /**
   * Reachable only from bind, which guarantees every argument passed in is non-null.
   */
  private FragmentDirectAccountTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton Nextbutton, @NonNull LinearLayout ReceiverDetaills,
      @NonNull EditText accountCifTxt, @NonNull EditText amountText, @NonNull TextView cifTxt,
      @NonNull EditText confirmCardTxt, @NonNull RecyclerView receiverRecyclerView,
      @NonNull TextView textView98, @NonNull View view4) {
    this.rootView = rootView;
    this.Nextbutton = Nextbutton;
    this.ReceiverDetaills = ReceiverDetaills;
    this.accountCifTxt = accountCifTxt;
    this.amountText = amountText;
    this.cifTxt = cifTxt;
    this.confirmCardTxt = confirmCardTxt;
    this.receiverRecyclerView = receiverRecyclerView;
    this.textView98 = textView98;
    this.view4 = view4;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectAccountTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so nothing is attached and no parent-derived layout
    // parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectAccountTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false on purpose so that bind always receives the layout's own root; with
    // true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_direct_account_transfer, parent, false);
    if (attachToParent) {
      // Callers asking to attach must supply a non-null parent, otherwise this dereference throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectAccountTransferBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every null check breaks to the code after this block, where id names the first view that was
    // missing; the return inside is the only way to leave without an exception.
    missingId: {
      id = R.id.Nextbutton;
      MaterialButton Nextbutton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (Nextbutton == null) {
        break missingId;
      }

      // The resource ID keeps its underscore spelling while the field uses the camel-case form, so
      // searches for one will not find the other.
      id = R.id.Receiver_detaills;
      LinearLayout ReceiverDetaills = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ReceiverDetaills == null) {
        break missingId;
      }

      id = R.id.accountCifTxt;
      EditText accountCifTxt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (accountCifTxt == null) {
        break missingId;
      }

      id = R.id.amountText;
      EditText amountText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.cifTxt;
      TextView cifTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cifTxt == null) {
        break missingId;
      }

      id = R.id.confirmCardTxt;
      EditText confirmCardTxt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (confirmCardTxt == null) {
        break missingId;
      }

      id = R.id.receiver_recyclerView;
      // The cast expects a RecyclerView; a different widget under this ID throws
      // ClassCastException rather than being reported as missing.
      RecyclerView receiverRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (receiverRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView98;
      TextView textView98 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView98 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout at the top of the layout; any other root type
      // throws here.
      return new FragmentDirectAccountTransferBinding((ConstraintLayout) rootView, Nextbutton,
          ReceiverDetaills, accountCifTxt, amountText, cifTxt, confirmCardTxt, receiverRecyclerView,
          textView98, view4);
    }
    // Only reached through a break, so id is always the ID whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
