/*
 * Wraps the general settings list layout, a LinearLayout holding six text rows, so callers get
 * each row as a typed field. inflate builds the layout and passes it to bind. The settings screen
 * binding also calls bind on its included list, so this class is used both on its own and nested
 * inside that screen.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class GeneralSettingsListBinding {
  /**
   * Same view that was handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView about;

  @NonNull
  public final AppCompatTextView accountManagement;

  @NonNull
  public final AppCompatTextView banklocator;

  @NonNull
  public final AppCompatTextView benefeciaries;

  @NonNull
  public final AppCompatTextView meters;

  @NonNull
  public final AppCompatTextView privacyPolicy;

  private GeneralSettingsListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView about,
      @NonNull AppCompatTextView accountManagement, @NonNull AppCompatTextView banklocator,
      @NonNull AppCompatTextView benefeciaries, @NonNull AppCompatTextView meters,
      @NonNull AppCompatTextView privacyPolicy) {
    this.rootView = rootView;
    this.about = about;
    this.accountManagement = accountManagement;
    this.banklocator = banklocator;
    this.benefeciaries = benefeciaries;
    this.meters = meters;
    this.privacyPolicy = privacyPolicy;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attach.
   */
  @NonNull
  public static GeneralSettingsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.general_settings_list, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralSettingsListBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.about;
      // Rows are checked in declaration order and the block exits at the first null, so with
      // meters and about both absent, about is reported.
      AppCompatTextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.accountManagement;
      AppCompatTextView accountManagement = ViewBindings.findChildViewById(rootView, id);
      if (accountManagement == null) {
        break missingId;
      }

      id = R.id.banklocator;
      AppCompatTextView banklocator = ViewBindings.findChildViewById(rootView, id);
      if (banklocator == null) {
        break missingId;
      }

      id = R.id.benefeciaries;
      AppCompatTextView benefeciaries = ViewBindings.findChildViewById(rootView, id);
      if (benefeciaries == null) {
        break missingId;
      }

      id = R.id.meters;
      AppCompatTextView meters = ViewBindings.findChildViewById(rootView, id);
      if (meters == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      AppCompatTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      // A root of another type passes every lookup and then fails this cast with
      // ClassCastException, which the nested call in the settings binding passes on to its own
      // caller.
      return new GeneralSettingsListBinding((LinearLayout) rootView, about, accountManagement,
          banklocator, benefeciaries, meters, privacyPolicy);
    }
    // Converts the int id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
