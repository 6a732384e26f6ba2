/*
 * Binds the fragment_home layout, whose root is a NestedScrollView, to twenty typed child
 * references plus the root. The inflate overloads inflate the layout and pass its root to bind;
 * bind can also be used directly on a tree inflated elsewhere. bind resolves each child by ID in a
 * fixed order and aborts on the first one missing, naming it in the exception. Because the
 * constructor is private and only bind calls it, every public field of an instance is non-null.
 * Several fields are kept as plain View or as layout containers, so callers get no widget-specific
 * methods on them.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding {
  /**
   * Unlike the other screens' bindings, the root is a NestedScrollView, so getRoot returns that
   * type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout accountLayout;

  @NonNull
  public final RecyclerView accountsRecycler;

  @NonNull
  public final TextView allServices;

  /**
   * Held as a plain View; bind does not cast it, so any view type under this ID is accepted.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView imageViewhome;

  @NonNull
  public final ConstraintLayout lastTransaction;

  @NonNull
  public final ImageView notificationBT;

  @NonNull
  public final ImageView qrBT;

  @NonNull
  public final TextView suggestedService;

  @NonNull
  public final RecyclerView suggestedServiceRecycler;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView544;

  @NonNull
  public final ConstraintLayout titlez;

  @NonNull
  public final TextView tranName;

  @NonNull
  public final TextView transDate;

  @NonNull
  public final ImageView transType;

  @NonNull
  public final View view34;

  @NonNull
  public final TextView welcomeText;

  /**
   * Only bind calls this, after proving each of the twenty children is present.
   */
  private FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout accountLayout, @NonNull RecyclerView accountsRecycler,
      @NonNull TextView allServices, @NonNull View guideline, @NonNull ImageView imageViewhome,
      @NonNull ConstraintLayout lastTransaction, @NonNull ImageView notificationBT,
      @NonNull ImageView qrBT, @NonNull TextView suggestedService,
      @NonNull RecyclerView suggestedServiceRecycler, @NonNull TextView textAmount,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView544,
      @NonNull ConstraintLayout titlez, @NonNull TextView tranName, @NonNull TextView transDate,
      @NonNull ImageView transType, @NonNull View view34, @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.accountsRecycler = accountsRecycler;
    this.allServices = allServices;
    this.guideline = guideline;
    this.imageViewhome = imageViewhome;
    this.lastTransaction = lastTransaction;
    this.notificationBT = notificationBT;
    this.qrBT = qrBT;
    this.suggestedService = suggestedService;
    this.suggestedServiceRecycler = suggestedServiceRecycler;
    this.textAmount = textAmount;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView544 = textView544;
    this.titlez = titlez;
    this.tranName = tranName;
    this.transDate = transDate;
    this.transType = transType;
    this.view34 = view34;
    this.welcomeText = welcomeText;
  }

  /**
   * The root's declared type here is NestedScrollView, so callers get the scroll container rather
   * than a layout.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is neither attached nor given parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root, which bind then
    // casts to NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Attaching is optional; requesting it with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block, and the code after it reports id, the last ID
    // assigned. With twenty checks, the first absent view in this sequence is the only one
    // reported. For example, if titlez and welcomeText are both missing, titlez is named because
    // it is checked earlier.
    missingId: {
      // The resource ID uses an underscore while the field name is camel-cased; the two must be
      // matched by hand when editing.
      id = R.id.account_layout;
      // The cast throws ClassCastException if the view with this ID is not a ConstraintLayout,
      // which happens before the null check.
      ConstraintLayout accountLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.accountsRecycler;
      RecyclerView accountsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (accountsRecycler == null) {
        break missingId;
      }

      id = R.id.allServices;
      TextView allServices = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allServices == null) {
        break missingId;
      }

      id = R.id.guideline;
      // No cast follows, so only presence is checked for this child.
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageViewhome;
      ImageView imageViewhome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewhome == null) {
        break missingId;
      }

      id = R.id.lastTransaction;
      ConstraintLayout lastTransaction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lastTransaction == null) {
        break missingId;
      }

      id = R.id.notificationBT;
      ImageView notificationBT = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notificationBT == null) {
        break missingId;
      }

      id = R.id.qrBT;
      ImageView qrBT = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrBT == null) {
        break missingId;
      }

      id = R.id.suggestedService;
      TextView suggestedService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suggestedService == null) {
        break missingId;
      }

      id = R.id.suggestedServiceRecycler;
      RecyclerView suggestedServiceRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (suggestedServiceRecycler == null) {
        break missingId;
      }

      id = R.id.textAmount;
      TextView textAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView544;
      TextView textView544 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView544 == null) {
        break missingId;
      }

      id = R.id.titlez;
      // Another ConstraintLayout child; like account_layout and lastTransaction it is cast, so its
      // XML element must stay a ConstraintLayout.
      ConstraintLayout titlez = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titlez == null) {
        break missingId;
      }

      id = R.id.tranName;
      TextView tranName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tranName == null) {
        break missingId;
      }

      id = R.id.transDate;
      TextView transDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transDate == null) {
        break missingId;
      }

      id = R.id.transType;
      ImageView transType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (transType == null) {
        break missingId;
      }

      id = R.id.view34;
      // Kept as a plain View, so only its presence matters.
      View view34 = ViewBindings.findChildViewById(rootView, id);
      if (view34 == null) {
        break missingId;
      }

      id = R.id.welcomeText;
      TextView welcomeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // Casting rootView to NestedScrollView expects the layout's top element to be that class;
      // any other root makes this line throw even though every child was found.
      return new FragmentHomeBinding((NestedScrollView) rootView, accountLayout, accountsRecycler,
          allServices, guideline, imageViewhome, lastTransaction, notificationBT, qrBT,
          suggestedService, suggestedServiceRecycler, textAmount, textView10, textView11,
          textView544, titlez, tranName, transDate, transType, view34, welcomeText);
    }
    // Reached only after a break, turning the failing integer ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
