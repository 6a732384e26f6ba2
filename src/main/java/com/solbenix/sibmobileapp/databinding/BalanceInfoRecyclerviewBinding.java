/*
 * Wraps the balance_info_recyclerview layout in an object that holds typed references to its
 * ConstraintLayout root and ten child views: five LinearLayout rows and five TextView values. Both
 * inflate overloads end in bind. bind looks up each child by id once and passes them all to the
 * private constructor, so callers read fields instead of calling findViewById again. A missing
 * child stops construction with a NullPointerException that names that id.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class BalanceInfoRecyclerviewBinding implements ViewBinding {
  /**
   * The top view of the layout. It is kept private and handed out through getRoot, which is what
   * ViewBinding callers use as the item's view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once by the constructor from bind's lookups and is never null,
   * because bind throws before constructing if any child is absent.
   */
  @NonNull
  public final TextView accountTypeValue;

  @NonNull
  public final LinearLayout branchLayout;

  @NonNull
  public final TextView branchValue;

  @NonNull
  public final LinearLayout ibanLayout;

  @NonNull
  public final TextView ibanValue;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final LinearLayout ownerLayout;

  @NonNull
  public final LinearLayout referenceLayout;

  @NonNull
  public final TextView referenceValue;

  @NonNull
  public final LinearLayout typeLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The arguments are stored as given, with no further checks.
   */
  private BalanceInfoRecyclerviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountTypeValue, @NonNull LinearLayout branchLayout,
      @NonNull TextView branchValue, @NonNull LinearLayout ibanLayout,
      @NonNull TextView ibanValue, @NonNull TextView nameValue,
      @NonNull LinearLayout ownerLayout, @NonNull LinearLayout referenceLayout,
      @NonNull TextView referenceValue, @NonNull LinearLayout typeLayout) {
    this.rootView = rootView;
    this.accountTypeValue = accountTypeValue;
    this.branchLayout = branchLayout;
    this.branchValue = branchValue;
    this.ibanLayout = ibanLayout;
    this.ibanValue = ibanValue;
    this.nameValue = nameValue;
    this.ownerLayout = ownerLayout;
    this.referenceLayout = referenceLayout;
    this.referenceValue = referenceValue;
    this.typeLayout = typeLayout;
  }

  /**
   * Returns the same root that inflate produced or that bind received. The ConstraintLayout return
   * type narrows the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML get no container to resolve
   * against. Use the three-argument form when the view will sit inside a parent.
   */
  @NonNull
  public static BalanceInfoRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceInfoRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built. attachToRoot is always false so
    // inflate returns the layout root rather than the parent, and bind needs that root. Attaching
    // is done separately below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.balance_info_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ten children in a fixed order and builds the binding only when all of them are
   * present. The root must be a ConstraintLayout, or the cast in the return throws
   * ClassCastException.
   */
  @NonNull
  public static BalanceInfoRecyclerviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Any null lookup breaks out of this labeled block. That skips the return and falls through to
    // the error below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.accountTypeValue;
      TextView accountTypeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountTypeValue == null) {
        break missingId;
      }

      id = R.id.branchLayout;
      LinearLayout branchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (branchLayout == null) {
        break missingId;
      }

      id = R.id.branchValue;
      TextView branchValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (branchValue == null) {
        break missingId;
      }

      id = R.id.ibanLayout;
      LinearLayout ibanLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ibanLayout == null) {
        break missingId;
      }

      id = R.id.ibanValue;
      TextView ibanValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ibanValue == null) {
        break missingId;
      }

      id = R.id.nameValue;
      TextView nameValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameValue == null) {
        break missingId;
      }

      id = R.id.ownerLayout;
      LinearLayout ownerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ownerLayout == null) {
        break missingId;
      }

      id = R.id.referenceLayout;
      LinearLayout referenceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (referenceLayout == null) {
        break missingId;
      }

      id = R.id.referenceValue;
      TextView referenceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (referenceValue == null) {
        break missingId;
      }

      id = R.id.typeLayout;
      LinearLayout typeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups have returned non-null views.
      return new BalanceInfoRecyclerviewBinding((ConstraintLayout) rootView, accountTypeValue,
          branchLayout, branchValue, ibanLayout, ibanValue, nameValue, ownerLayout, referenceLayout,
          referenceValue, typeLayout);
    }
    // Example: if accountTypeValue through ibanLayout are found but ibanValue is not, id is
    // R.id.ibanValue here. The message then ends with a resource name of the form
    // package:id/ibanValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
