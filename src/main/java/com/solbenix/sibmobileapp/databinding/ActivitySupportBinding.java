/*
 * Holds typed references to the views of the activity_support layout, found once so they need no
 * later lookups. Either inflate method builds the view tree from R.layout.activity_support and
 * hands its root to bind. bind finds each required child by ID, wraps the included toolbar in its
 * own AppToolbarBinding, and passes everything to the private constructor. If any required child
 * is absent, bind throws before an instance exists, so every public field of a returned binding is
 * non-null. The root handed to bind must be a ConstraintLayout.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySupportBinding {
  /**
   * Kept private and exposed through getRoot(). bind casts the view it is given to
   * ConstraintLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView email;

  @NonNull
  public final AppCompatTextView emailaddress;

  @NonNull
  public final AppCompatTextView facebook;

  @NonNull
  public final AppCompatTextView facebookurl;

  @NonNull
  public final MaterialCardView generalSettingsCardView;

  @NonNull
  public final MaterialCardView generalSettingsCardView2;

  @NonNull
  public final MaterialCardView generalSettingsCardView21;

  @NonNull
  public final MaterialCardView generalSettingsCardView23;

  @NonNull
  public final MaterialCardView generalSettingsCardView33;

  @NonNull
  public final AppCompatTextView hotline;

  @NonNull
  public final AppCompatTextView hotlinenumber;

  @NonNull
  public final AppCompatTextView linkedin;

  @NonNull
  public final AppCompatTextView liveChat;

  /**
   * This is not a view but the binding of the included toolbar layout. Its root was found under
   * R.id.supportToolBar, and that layout's own children are reached through this object.
   */
  @NonNull
  public final AppToolbarBinding supportToolBar;

  @NonNull
  public final AppCompatTextView whatsapp;

  @NonNull
  public final AppCompatTextView whatsappnumber;

  @NonNull
  public final AppCompatTextView youtube;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after confirming
   * every argument was found. The constructor itself just stores references and checks nothing.
   */
  private ActivitySupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView email, @NonNull AppCompatTextView emailaddress,
      @NonNull AppCompatTextView facebook, @NonNull AppCompatTextView facebookurl,
      @NonNull MaterialCardView generalSettingsCardView,
      @NonNull MaterialCardView generalSettingsCardView2,
      @NonNull MaterialCardView generalSettingsCardView21,
      @NonNull MaterialCardView generalSettingsCardView23,
      @NonNull MaterialCardView generalSettingsCardView33, @NonNull AppCompatTextView hotline,
      @NonNull AppCompatTextView hotlinenumber, @NonNull AppCompatTextView linkedin,
      @NonNull AppCompatTextView liveChat, @NonNull AppToolbarBinding supportToolBar,
      @NonNull AppCompatTextView whatsapp, @NonNull AppCompatTextView whatsappnumber,
      @NonNull AppCompatTextView youtube) {
    this.rootView = rootView;
    this.email = email;
    this.emailaddress = emailaddress;
    this.facebook = facebook;
    this.facebookurl = facebookurl;
    this.generalSettingsCardView = generalSettingsCardView;
    this.generalSettingsCardView2 = generalSettingsCardView2;
    this.generalSettingsCardView21 = generalSettingsCardView21;
    this.generalSettingsCardView23 = generalSettingsCardView23;
    this.generalSettingsCardView33 = generalSettingsCardView33;
    this.hotline = hotline;
    this.hotlinenumber = hotlinenumber;
    this.linkedin = linkedin;
    this.liveChat = liveChat;
    this.supportToolBar = supportToolBar;
    this.whatsapp = whatsapp;
    this.whatsappnumber = whatsappnumber;
    this.youtube = youtube;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached to nothing and gets no layout params from a
   * container. The caller must place it somewhere afterwards.
   */
  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the new root itself comes back; with true, the
    // inflater would return the parent instead. When a parent is given, it is still used to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand instead. parent must be non-null when attachToParent is
      // true, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing view tree, not only one from inflate. Lookups run in field order and
   * stop at the first absent ID, so only that one is reported even if several are missing. A view
   * that exists under an ID but has another class fails at its cast with a ClassCastException, not
   * at the null check.
   */
  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so it can be reported below.
    int id;
    missingId: {
      // id is set before each lookup so that, when a break leaves the block, it still holds the ID
      // that was not found.
      id = R.id.email;
      AppCompatTextView email = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailaddress;
      AppCompatTextView emailaddress = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emailaddress == null) {
        break missingId;
      }

      id = R.id.facebook;
      AppCompatTextView facebook = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.facebookurl;
      AppCompatTextView facebookurl = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (facebookurl == null) {
        break missingId;
      }

      id = R.id.generalSettingsCardView;
      MaterialCardView generalSettingsCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsCardView == null) {
        break missingId;
      }

      id = R.id.generalSettingsCardView2;
      MaterialCardView generalSettingsCardView2 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsCardView2 == null) {
        break missingId;
      }

      id = R.id.generalSettingsCardView21;
      MaterialCardView generalSettingsCardView21 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsCardView21 == null) {
        break missingId;
      }

      id = R.id.generalSettingsCardView23;
      MaterialCardView generalSettingsCardView23 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsCardView23 == null) {
        break missingId;
      }

      id = R.id.generalSettingsCardView33;
      MaterialCardView generalSettingsCardView33 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (generalSettingsCardView33 == null) {
        break missingId;
      }

      id = R.id.hotline;
      AppCompatTextView hotline = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hotline == null) {
        break missingId;
      }

      id = R.id.hotlinenumber;
      AppCompatTextView hotlinenumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hotlinenumber == null) {
        break missingId;
      }

      id = R.id.linkedin;
      AppCompatTextView linkedin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (linkedin == null) {
        break missingId;
      }

      id = R.id.liveChat;
      AppCompatTextView liveChat = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (liveChat == null) {
        break missingId;
      }

      id = R.id.supportToolBar;
      // Fetched as a plain View because only the binding built from it below is stored, not the
      // view itself.
      View supportToolBar = ViewBindings.findChildViewById(rootView, id);
      if (supportToolBar == null) {
        break missingId;
      }
      // Hands the toolbar's own child lookups to AppToolbarBinding.bind. This runs only once the
      // toolbar root itself has been found.
      AppToolbarBinding binding_supportToolBar = AppToolbarBinding.bind(supportToolBar);

      id = R.id.whatsapp;
      AppCompatTextView whatsapp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      id = R.id.whatsappnumber;
      AppCompatTextView whatsappnumber = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (whatsappnumber == null) {
        break missingId;
      }

      id = R.id.youtube;
      AppCompatTextView youtube = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (youtube == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root passed in to be a
      // ConstraintLayout.
      return new ActivitySupportBinding((ConstraintLayout) rootView, email, emailaddress, facebook,
          facebookurl, generalSettingsCardView, generalSettingsCardView2, generalSettingsCardView21,
          generalSettingsCardView23, generalSettingsCardView33, hotline, hotlinenumber, linkedin,
          liveChat, binding_supportToolBar, whatsapp, whatsappnumber, youtube);
    }
    // Reached only through a break. Turns the numeric ID into its full resource name so the
    // message names the view rather than a bare number; a missing hotline view, for example,
    // yields a name ending in id/hotline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
