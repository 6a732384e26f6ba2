/*
 * Wraps the self-verification layout in typed fields so code can fill in the document and
 * personal-detail text views and reach the two buttons without its own lookups. inflate builds the
 * tree from R.layout.activity_user_self_verification and passes the root to bind. bind resolves
 * every required child by id, throws at the first missing one, and otherwise passes them all to
 * the private constructor. After construction the object only holds references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

public final class ActivityUserSelfVerificationBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts its argument to ConstraintLayout, so a root of any other type
   * fails with a ClassCastException before any field is stored.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null once an instance exists, because bind throws instead of
   * building one with a missing view.
   */
  @NonNull
  public final TextView dateOfBirthText;

  @NonNull
  public final TextView documentExpDate;

  @NonNull
  public final TextView documentIssuanceDate;

  @NonNull
  public final TextView documentIssuer;

  @NonNull
  public final TextView documentType;

  @NonNull
  public final MaterialButton finishBt;

  @NonNull
  public final TextView fullArabicName;

  @NonNull
  public final TextView fullEnglishName;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final MaterialButton identityButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nationalIdText;

  @NonNull
  public final TextView nationalityText;

  @NonNull
  public final TextView passportidText;

  @NonNull
  public final TextView placeOfBirthText;

  @NonNull
  public final ConstraintLayout step1;

  @NonNull
  public final ConstraintLayout step2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text32;

  @NonNull
  public final LinearLayout textInfo;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout userDetails;

  /**
   * Private so that objects come only from bind, after all twenty-three lookups have succeeded.
   */
  private ActivityUserSelfVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateOfBirthText, @NonNull TextView documentExpDate,
      @NonNull TextView documentIssuanceDate, @NonNull TextView documentIssuer,
      @NonNull TextView documentType, @NonNull MaterialButton finishBt,
      @NonNull TextView fullArabicName, @NonNull TextView fullEnglishName,
      @NonNull TextView genderText, @NonNull MaterialButton identityButton,
      @NonNull ImageView image, @NonNull TextView nationalIdText,
      @NonNull TextView nationalityText, @NonNull TextView passportidText,
      @NonNull TextView placeOfBirthText, @NonNull ConstraintLayout step1,
      @NonNull ConstraintLayout step2, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text32, @NonNull LinearLayout textInfo, @NonNull TextView textTitle,
      @NonNull LinearLayout userDetails) {
    this.rootView = rootView;
    this.dateOfBirthText = dateOfBirthText;
    this.documentExpDate = documentExpDate;
    this.documentIssuanceDate = documentIssuanceDate;
    this.documentIssuer = documentIssuer;
    this.documentType = documentType;
    this.finishBt = finishBt;
    this.fullArabicName = fullArabicName;
    this.fullEnglishName = fullEnglishName;
    this.genderText = genderText;
    this.identityButton = identityButton;
    this.image = image;
    this.nationalIdText = nationalIdText;
    this.nationalityText = nationalityText;
    this.passportidText = passportidText;
    this.placeOfBirthText = placeOfBirthText;
    this.step1 = step1;
    this.step2 = step2;
    this.text1 = text1;
    this.text2 = text2;
    this.text32 = text32;
    this.textInfo = textInfo;
    this.textTitle = textTitle;
    this.userDetails = userDetails;
  }

  /**
   * Returns the constructor's root view, under which all the public fields were found.
   */
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so root layout params from the XML are not resolved and the returned view is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityUserSelfVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSelfVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns this layout's own root; the parent, if
    // given, only shapes its layout params, and attaching happens manually below.
    View root = inflater.inflate(R.layout.activity_user_self_verification, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSelfVerificationBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so its value after a break identifies exactly which view was
    // missing.
    int id;
    // A null from any lookup breaks out of this labelled block to the throw. Only a run where all
    // twenty-three lookups succeed reaches the constructor call at its end.
    missingId: {
      id = R.id.dateOfBirthText;
      // findChildViewById searches the views beneath rootView, excluding rootView itself, and
      // returns null when no match has the id. The result is typed by the local variable it is
      // assigned to.
      TextView dateOfBirthText = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthText == null) {
        break missingId;
      }

      id = R.id.documentExpDate;
      TextView documentExpDate = ViewBindings.findChildViewById(rootView, id);
      if (documentExpDate == null) {
        break missingId;
      }

      id = R.id.documentIssuanceDate;
      TextView documentIssuanceDate = ViewBindings.findChildViewById(rootView, id);
      if (documentIssuanceDate == null) {
        break missingId;
      }

      id = R.id.documentIssuer;
      TextView documentIssuer = ViewBindings.findChildViewById(rootView, id);
      if (documentIssuer == null) {
        break missingId;
      }

      id = R.id.documentType;
      TextView documentType = ViewBindings.findChildViewById(rootView, id);
      if (documentType == null) {
        break missingId;
      }

      id = R.id.finishBt;
      MaterialButton finishBt = ViewBindings.findChildViewById(rootView, id);
      if (finishBt == null) {
        break missingId;
      }

      id = R.id.fullArabicName;
      TextView fullArabicName = ViewBindings.findChildViewById(rootView, id);
      if (fullArabicName == null) {
        break missingId;
      }

      id = R.id.fullEnglishName;
      TextView fullEnglishName = ViewBindings.findChildViewById(rootView, id);
      if (fullEnglishName == null) {
        break missingId;
      }

      id = R.id.genderText;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.identityButton;
      MaterialButton identityButton = ViewBindings.findChildViewById(rootView, id);
      if (identityButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.nationalIdText;
      TextView nationalIdText = ViewBindings.findChildViewById(rootView, id);
      if (nationalIdText == null) {
        break missingId;
      }

      id = R.id.nationalityText;
      TextView nationalityText = ViewBindings.findChildViewById(rootView, id);
      if (nationalityText == null) {
        break missingId;
      }

      id = R.id.passportidText;
      TextView passportidText = ViewBindings.findChildViewById(rootView, id);
      if (passportidText == null) {
        break missingId;
      }

      id = R.id.placeOfBirthText;
      TextView placeOfBirthText = ViewBindings.findChildViewById(rootView, id);
      if (placeOfBirthText == null) {
        break missingId;
      }

      // Both step containers are required in the same way as the text views; bind throws if either
      // is absent from the layout.
      id = R.id.step1;
      ConstraintLayout step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      ConstraintLayout step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text32;
      TextView text32 = ViewBindings.findChildViewById(rootView, id);
      if (text32 == null) {
        break missingId;
      }

      id = R.id.textInfo;
      LinearLayout textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.userDetails;
      LinearLayout userDetails = ViewBindings.findChildViewById(rootView, id);
      if (userDetails == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing only the first in that
      // order, for example dateOfBirthText before genderText, appears in the error.
      return new ActivityUserSelfVerificationBinding((ConstraintLayout) rootView, dateOfBirthText,
          documentExpDate, documentIssuanceDate, documentIssuer, documentType, finishBt,
          fullArabicName, fullEnglishName, genderText, identityButton, image, nationalIdText,
          nationalityText, passportidText, placeOfBirthText, step1, step2, text1, text2, text32,
          textInfo, textTitle, userDetails);
    }
    // Converts the id left by the failed lookup into its resource name, so the message names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
