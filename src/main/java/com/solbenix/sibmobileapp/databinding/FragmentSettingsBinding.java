/*
 * Holds typed references to every view with an id in the settings screen layout, so callers read
 * fields instead of searching the view tree themselves. A caller either uses inflate, which builds
 * the layout and hands its root to bind, or calls bind directly on a view tree it already has.
 * bind looks each id up under the root in a fixed order and wraps the two included layouts in
 * their own binding classes. Only after every lookup succeeds does it construct the object, so a
 * returned instance never holds a null field. The root must be a ConstraintLayout.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, since the constructor is private. Each field is final and set
 * once, so a binding stays tied to the one view tree it was built from and must be rebuilt for a
 * fresh inflation.
 */
public final class FragmentSettingsBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the root with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountNo;

  @NonNull
  public final TextView accountNoLabel;

  @NonNull
  public final LinearLayout accountNoLayout;

  @NonNull
  public final ImageView circleImage3;

  @NonNull
  public final ConstraintLayout clUserImg;

  @NonNull
  public final LinearLayoutCompat darkMode;

  /**
   * Holds the binding of the included general settings list rather than a view; its own fields
   * reach the rows inside that include.
   */
  @NonNull
  public final GeneralSettingsListBinding generalSettingsElements;

  @NonNull
  public final MaterialCardView ggseting;

  @NonNull
  public final View horizontalLine;

  @NonNull
  public final LinearLayoutCompat languageSwitch;

  @NonNull
  public final ConstraintLayout linearLayout9;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView phoneNo;

  @NonNull
  public final TextView phoneNoLabel;

  @NonNull
  public final LinearLayout phoneNoLayout;

  @NonNull
  public final LinearLayoutCompat profileSettings;

  @NonNull
  public final ConstraintLayout settingsGe;

  @NonNull
  public final LinearLayoutCompat signOutButton;

  /**
   * Holds the binding of the included toolbar layout, built from the view found under the toolbar
   * id.
   */
  @NonNull
  public final AppToolbarBinding toolbar;

  @NonNull
  public final TextView txt128;

  @NonNull
  public final TextView txt129;

  @NonNull
  public final TextView txt130;

  @NonNull
  public final TextView txt131;

  @NonNull
  public final TextView userFullName;

  @NonNull
  public final ImageView verifyStarImg;

  /**
   * Only stores references, because bind, the sole caller, has already done every lookup and null
   * check.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountNo,
      @NonNull TextView accountNoLabel, @NonNull LinearLayout accountNoLayout,
      @NonNull ImageView circleImage3, @NonNull ConstraintLayout clUserImg,
      @NonNull LinearLayoutCompat darkMode,
      @NonNull GeneralSettingsListBinding generalSettingsElements,
      @NonNull MaterialCardView ggseting, @NonNull View horizontalLine,
      @NonNull LinearLayoutCompat languageSwitch, @NonNull ConstraintLayout linearLayout9,
      @NonNull MaterialCardView materialCardView, @NonNull TextView phoneNo,
      @NonNull TextView phoneNoLabel, @NonNull LinearLayout phoneNoLayout,
      @NonNull LinearLayoutCompat profileSettings, @NonNull ConstraintLayout settingsGe,
      @NonNull LinearLayoutCompat signOutButton, @NonNull AppToolbarBinding toolbar,
      @NonNull TextView txt128, @NonNull TextView txt129, @NonNull TextView txt130,
      @NonNull TextView txt131, @NonNull TextView userFullName, @NonNull ImageView verifyStarImg) {
    this.rootView = rootView;
    this.accountNo = accountNo;
    this.accountNoLabel = accountNoLabel;
    this.accountNoLayout = accountNoLayout;
    this.circleImage3 = circleImage3;
    this.clUserImg = clUserImg;
    this.darkMode = darkMode;
    this.generalSettingsElements = generalSettingsElements;
    this.ggseting = ggseting;
    this.horizontalLine = horizontalLine;
    this.languageSwitch = languageSwitch;
    this.linearLayout9 = linearLayout9;
    this.materialCardView = materialCardView;
    this.phoneNo = phoneNo;
    this.phoneNoLabel = phoneNoLabel;
    this.phoneNoLayout = phoneNoLayout;
    this.profileSettings = profileSettings;
    this.settingsGe = settingsGe;
    this.signOutButton = signOutButton;
    this.toolbar = toolbar;
    this.txt128 = txt128;
    this.txt129 = txt129;
    this.txt130 = txt130;
    this.txt131 = txt131;
    this.userFullName = userFullName;
    this.verifyStarImg = verifyStarImg;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container. Use the
   * three-argument form when the view will be placed into a known parent.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that match the
    // parent while holding back the add. Whether to attach is then decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // With attachToParent true the parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree holding these ids, including one inflated elsewhere. Lookups search below
   * rootView, so if an id occurs twice, whichever view the search meets first is bound.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.accountNo;
      // Lookups run in this fixed order, so when several views are missing only the first in the
      // sequence is named. For example, with accountNoLabel and phoneNo both absent, the error
      // names accountNoLabel.
      TextView accountNo = ViewBindings.findChildViewById(rootView, id);
      if (accountNo == null) {
        break missingId;
      }

      id = R.id.accountNoLabel;
      TextView accountNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountNoLabel == null) {
        break missingId;
      }

      id = R.id.accountNoLayout;
      LinearLayout accountNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountNoLayout == null) {
        break missingId;
      }

      id = R.id.circleImage3;
      ImageView circleImage3 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage3 == null) {
        break missingId;
      }

      id = R.id.cl_user_img;
      ConstraintLayout clUserImg = ViewBindings.findChildViewById(rootView, id);
      if (clUserImg == null) {
        break missingId;
      }

      id = R.id.darkMode;
      LinearLayoutCompat darkMode = ViewBindings.findChildViewById(rootView, id);
      if (darkMode == null) {
        break missingId;
      }

      id = R.id.generalSettingsElements;
      View generalSettingsElements = ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsElements == null) {
        break missingId;
      }
      // The include is found by its id, then handed to the nested bind, which checks its own six
      // rows and can throw with one of their ids before the lookups below run. That nested bind
      // also casts the include root to LinearLayout.
      GeneralSettingsListBinding binding_generalSettingsElements = GeneralSettingsListBinding.bind(generalSettingsElements);

      id = R.id.ggseting;
      MaterialCardView ggseting = ViewBindings.findChildViewById(rootView, id);
      if (ggseting == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.languageSwitch;
      LinearLayoutCompat languageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (languageSwitch == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      ConstraintLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.phoneNo;
      TextView phoneNo = ViewBindings.findChildViewById(rootView, id);
      if (phoneNo == null) {
        break missingId;
      }

      id = R.id.phoneNoLabel;
      TextView phoneNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNoLabel == null) {
        break missingId;
      }

      id = R.id.phoneNoLayout;
      LinearLayout phoneNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNoLayout == null) {
        break missingId;
      }

      id = R.id.profileSettings;
      LinearLayoutCompat profileSettings = ViewBindings.findChildViewById(rootView, id);
      if (profileSettings == null) {
        break missingId;
      }

      id = R.id.settingsGe;
      ConstraintLayout settingsGe = ViewBindings.findChildViewById(rootView, id);
      if (settingsGe == null) {
        break missingId;
      }

      id = R.id.signOutButton;
      LinearLayoutCompat signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Whatever AppToolbarBinding.bind does with this view decides the toolbar field, and any
      // exception it raises leaves this method before the txt lookups run.
      AppToolbarBinding binding_toolbar = AppToolbarBinding.bind(toolbar);

      id = R.id.txt128;
      TextView txt128 = ViewBindings.findChildViewById(rootView, id);
      if (txt128 == null) {
        break missingId;
      }

      id = R.id.txt129;
      TextView txt129 = ViewBindings.findChildViewById(rootView, id);
      if (txt129 == null) {
        break missingId;
      }

      id = R.id.txt130;
      TextView txt130 = ViewBindings.findChildViewById(rootView, id);
      if (txt130 == null) {
        break missingId;
      }

      id = R.id.txt131;
      TextView txt131 = ViewBindings.findChildViewById(rootView, id);
      if (txt131 == null) {
        break missingId;
      }

      id = R.id.userFullName;
      TextView userFullName = ViewBindings.findChildViewById(rootView, id);
      if (userFullName == null) {
        break missingId;
      }

      id = R.id.verifyStarImg;
      ImageView verifyStarImg = ViewBindings.findChildViewById(rootView, id);
      if (verifyStarImg == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a tree with a missing id reports that id rather than
      // a ClassCastException. A root that is not a ConstraintLayout fails here.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, accountNo, accountNoLabel,
          accountNoLayout, circleImage3, clUserImg, darkMode, binding_generalSettingsElements,
          ggseting, horizontalLine, languageSwitch, linearLayout9, materialCardView, phoneNo,
          phoneNoLabel, phoneNoLayout, profileSettings, settingsGe, signOutButton, binding_toolbar,
          txt128, txt129, txt130, txt131, userFullName, verifyStarImg);
    }
    // getResourceName turns the int id into the full resource name, in the form
    // package:type/entry, so the message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to catch a bad layout
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
