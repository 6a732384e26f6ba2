/*
 * Holds typed, non-null references to the views of the activity_profile layout, whose root is a
 * ConstraintLayout. Two of these are not views but binding objects. inflate builds the tree from
 * that layout and passes its root to bind, which looks up twenty IDs in a fixed order. For
 * loadingLottie and toolbar, the View it finds is handed to LoadingLayoutBinding.bind or
 * AppToolbarBinding.bind, and the returned object is kept instead of the raw view. The first
 * missing ID stops the search with a NullPointerException that names it; otherwise the private
 * constructor stores every reference in final fields.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

/**
 *
 * Class Name    : ActivityProfileBinding
 * Description   : ActivityProfileBinding is a generated class for binding views defined in the activity_profile.xml layout file.
 *                 It provides direct access to the views in the layout, eliminating the need for findViewById calls.
 */
public final class ActivityProfileBinding {
  /**
   * Kept private and exposed through getRoot. It is the View given to bind, cast to
   * ConstraintLayout only after every lookup succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText address;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final EditText birthdate;

  @NonNull
  public final TextView birthdateTitle;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final MaterialButton changePasswordButton;

  /**
   * Typed as TextInputEditText, while emailLayout is a TextInputLayout. bind looks each one up
   * separately from the root and does not check that one contains the other.
   */
  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView emailTitle;

  /**
   * femaleButton, maleButton and genderRadioB are separate lookups, and nothing here checks that
   * the buttons sit inside the group.
   */
  @NonNull
  public final MaterialRadioButton femaleButton;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final RadioGroup genderRadioB;

  /**
   * Holds the object returned by LoadingLayoutBinding.bind, not the child View itself. toolbar is
   * held the same way, through AppToolbarBinding.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final MaterialRadioButton maleButton;

  @NonNull
  public final EditText phoneNo;

  @NonNull
  public final TextView phoneNoTitle;

  @NonNull
  public final AppToolbarBinding toolbar;

  @NonNull
  public final MaterialButton updateEmail;

  @NonNull
  public final EditText userName;

  @NonNull
  public final TextView usernameTitle;

  /**
   * Private, so instances come only from bind. The parameters follow the field order and must
   * match the call at the end of bind.
   */
  private ActivityProfileBinding(@NonNull ConstraintLayout rootView, @NonNull EditText address,
      @NonNull TextView addressTitle, @NonNull EditText birthdate, @NonNull TextView birthdateTitle,
      @NonNull BlurView blurView, @NonNull MaterialButton changePasswordButton,
      @NonNull TextInputEditText email, @NonNull TextInputLayout emailLayout,
      @NonNull TextView emailTitle, @NonNull MaterialRadioButton femaleButton,
      @NonNull LinearLayout genderLayout, @NonNull RadioGroup genderRadioB,
      @NonNull LoadingLayoutBinding loadingLottie, @NonNull MaterialRadioButton maleButton,
      @NonNull EditText phoneNo, @NonNull TextView phoneNoTitle, @NonNull AppToolbarBinding toolbar,
      @NonNull MaterialButton updateEmail, @NonNull EditText userName,
      @NonNull TextView usernameTitle) {
    this.rootView = rootView;
    this.address = address;
    this.addressTitle = addressTitle;
    this.birthdate = birthdate;
    this.birthdateTitle = birthdateTitle;
    this.blurView = blurView;
    this.changePasswordButton = changePasswordButton;
    this.email = email;
    this.emailLayout = emailLayout;
    this.emailTitle = emailTitle;
    this.femaleButton = femaleButton;
    this.genderLayout = genderLayout;
    this.genderRadioB = genderRadioB;
    this.loadingLottie = loadingLottie;
    this.maleButton = maleButton;
    this.phoneNo = phoneNo;
    this.phoneNoTitle = phoneNoTitle;
    this.toolbar = toolbar;
    this.updateEmail = updateEmail;
    this.userName = userName;
    this.usernameTitle = usernameTitle;
  }

  /**
   * Returns the layout's own root, never the parent passed to inflate.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout attributes are not turned into LayoutParams, so
    // the caller must attach the view, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent. A
    // non-null parent still provides the LayoutParams for it.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so when a view is missing the exception comes after root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and landing on the error
    // code below.
    missingId: {
      id = R.id.address;
      // The result type is inferred from the variable, so a view of another class under this ID
      // fails here with a ClassCastException rather than yielding null.
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressTitle;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      // Example: if both birthdate and phoneNo were absent, the break after this lookup fires
      // first. The message then names birthdate, and the phoneNo lookup never runs.
      id = R.id.birthdate;
      EditText birthdate = ViewBindings.findChildViewById(rootView, id);
      if (birthdate == null) {
        break missingId;
      }

      id = R.id.birthdateTitle;
      TextView birthdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthdateTitle == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.changePasswordButton;
      MaterialButton changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailTitle;
      TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.femaleButton;
      MaterialRadioButton femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = R.id.genderLayout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.genderRadioB;
      RadioGroup genderRadioB = ViewBindings.findChildViewById(rootView, id);
      if (genderRadioB == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      // Fetched as a plain View because it is wrapped rather than stored. The null check comes
      // before the wrap, so LoadingLayoutBinding.bind is never given null from here.
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // Any exception thrown inside LoadingLayoutBinding.bind propagates straight out of this
      // method, since only null lookups here break to the label.
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.maleButton;
      MaterialRadioButton maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      id = R.id.phoneNo;
      EditText phoneNo = ViewBindings.findChildViewById(rootView, id);
      if (phoneNo == null) {
        break missingId;
      }

      id = R.id.phoneNoTitle;
      TextView phoneNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneNoTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built the same way as the loading binding: the child must exist, and the returned object
      // replaces the raw View in the constructor call.
      AppToolbarBinding binding_toolbar = AppToolbarBinding.bind(toolbar);

      id = R.id.updateEmail;
      MaterialButton updateEmail = ViewBindings.findChildViewById(rootView, id);
      if (updateEmail == null) {
        break missingId;
      }

      id = R.id.userName;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.usernameTitle;
      TextView usernameTitle = ViewBindings.findChildViewById(rootView, id);
      if (usernameTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws a ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityProfileBinding((ConstraintLayout) rootView, address, addressTitle,
          birthdate, birthdateTitle, blurView, changePasswordButton, email, emailLayout,
          emailTitle, femaleButton, genderLayout, genderRadioB, binding_loadingLottie, maleButton,
          phoneNo, phoneNoTitle, binding_toolbar, updateEmail, userName, usernameTitle);
    }
    // Builds a name of the form package:id/entry, for example one ending in id/email_layout if
    // that lookup failed. An ID that is absent from rootView's resources makes this throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view is signalled with this one exception type, carrying the resource name
    // rather than the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
