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
import com.solbenix.sibmobileapp.AppResources;

import util.ViewFinder;

/**
 * Holds typed references to the settings screen's views. Instances come only from bind(), which
 * returns one only after every lookup has succeeded, so no field is null once built.
 */
public final class FragmentSettingsBinding {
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

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and the caller must attach
    // it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root rather than the parent.
    // That keeps bind() searching the right tree, and the parent still supplies layout params.
    View root = inflater.inflate(AppResources.layout.fragment_settings, parent, false);
    // Parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The order here decides which id the error names when several views are missing.
      id = AppResources.id.accountNo;
      TextView accountNo = ViewFinder.findChildView(rootView, id);
      if (accountNo == null) {
        break missingId;
      }

      id = AppResources.id.accountNoLabel;
      TextView accountNoLabel = ViewFinder.findChildView(rootView, id);
      if (accountNoLabel == null) {
        break missingId;
      }

      id = AppResources.id.accountNoLayout;
      LinearLayout accountNoLayout = ViewFinder.findChildView(rootView, id);
      if (accountNoLayout == null) {
        break missingId;
      }

      id = AppResources.id.circleImage3;
      ImageView circleImage3 = ViewFinder.findChildView(rootView, id);
      if (circleImage3 == null) {
        break missingId;
      }

      id = AppResources.id.cl_user_img;
      ConstraintLayout clUserImg = ViewFinder.findChildView(rootView, id);
      if (clUserImg == null) {
        break missingId;
      }

      id = AppResources.id.darkMode;
      LinearLayoutCompat darkMode = ViewFinder.findChildView(rootView, id);
      if (darkMode == null) {
        break missingId;
      }

      id = AppResources.id.generalSettingsElements;
      // The included list is found as a plain View and handed to its own binding. A missing entry
      // inside it throws from GeneralSettingsListBinding.bind before the later views here are
      // checked.
      View generalSettingsElements = ViewFinder.findChildView(rootView, id);
      if (generalSettingsElements == null) {
        break missingId;
      }
      GeneralSettingsListBinding binding_generalSettingsElements = GeneralSettingsListBinding.bind(generalSettingsElements);

      id = AppResources.id.ggseting;
      MaterialCardView ggseting = ViewFinder.findChildView(rootView, id);
      if (ggseting == null) {
        break missingId;
      }

      id = AppResources.id.horizontalLine;
      View horizontalLine = ViewFinder.findChildView(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = AppResources.id.languageSwitch;
      LinearLayoutCompat languageSwitch = ViewFinder.findChildView(rootView, id);
      if (languageSwitch == null) {
        break missingId;
      }

      id = AppResources.id.linearLayout9;
      ConstraintLayout linearLayout9 = ViewFinder.findChildView(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = AppResources.id.materialCardView;
      MaterialCardView materialCardView = ViewFinder.findChildView(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = AppResources.id.phoneNo;
      TextView phoneNo = ViewFinder.findChildView(rootView, id);
      if (phoneNo == null) {
        break missingId;
      }

      id = AppResources.id.phoneNoLabel;
      TextView phoneNoLabel = ViewFinder.findChildView(rootView, id);
      if (phoneNoLabel == null) {
        break missingId;
      }

      id = AppResources.id.phoneNoLayout;
      LinearLayout phoneNoLayout = ViewFinder.findChildView(rootView, id);
      if (phoneNoLayout == null) {
        break missingId;
      }

      id = AppResources.id.profileSettings;
      LinearLayoutCompat profileSettings = ViewFinder.findChildView(rootView, id);
      if (profileSettings == null) {
        break missingId;
      }

      id = AppResources.id.settingsGe;
      ConstraintLayout settingsGe = ViewFinder.findChildView(rootView, id);
      if (settingsGe == null) {
        break missingId;
      }

      id = AppResources.id.signOutButton;
      LinearLayoutCompat signOutButton = ViewFinder.findChildView(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      // The toolbar include works the same way: a missing view inside it throws from
      // AppToolbarBinding.bind, not from this method.
      View toolbar = ViewFinder.findChildView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      AppToolbarBinding binding_toolbar = AppToolbarBinding.bind(toolbar);

      id = AppResources.id.txt128;
      TextView txt128 = ViewFinder.findChildView(rootView, id);
      if (txt128 == null) {
        break missingId;
      }

      id = AppResources.id.txt129;
      TextView txt129 = ViewFinder.findChildView(rootView, id);
      if (txt129 == null) {
        break missingId;
      }

      id = AppResources.id.txt130;
      TextView txt130 = ViewFinder.findChildView(rootView, id);
      if (txt130 == null) {
        break missingId;
      }

      id = AppResources.id.txt131;
      TextView txt131 = ViewFinder.findChildView(rootView, id);
      if (txt131 == null) {
        break missingId;
      }

      id = AppResources.id.userFullName;
      TextView userFullName = ViewFinder.findChildView(rootView, id);
      if (userFullName == null) {
        break missingId;
      }

      id = AppResources.id.verifyStarImg;
      ImageView verifyStarImg = ViewFinder.findChildView(rootView, id);
      if (verifyStarImg == null) {
        break missingId;
      }

      // A root of the wrong type throws ClassCastException here, not the missing-id error, because
      // every lookup has already passed.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, accountNo, accountNoLabel,
          accountNoLayout, circleImage3, clUserImg, darkMode, binding_generalSettingsElements,
          ggseting, horizontalLine, languageSwitch, linearLayout9, materialCardView, phoneNo,
          phoneNoLabel, phoneNoLayout, profileSettings, settingsGe, signOutButton, binding_toolbar,
          txt128, txt129, txt130, txt131, userFullName, verifyStarImg);
    }
    // id still holds the last value assigned, which is the lookup that failed. getResourceName
    // turns it into the "package:id/name" form, for example "...:id/phoneNo".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps a partly filled binding from ever reaching a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
