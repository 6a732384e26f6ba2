/*
 * Binds the login screen's layout, turning its root view into one object with typed fields for the
 * text inputs, buttons, images, containers and the included loading layout. The inflate overloads
 * inflate the layout and delegate to bind. bind looks up eighteen required entries in a fixed
 * order, wraps the loading layout in LoadingLayoutBinding when it reaches it, and builds the
 * object only when nothing is missing. A missing view ends bind with a NullPointerException
 * carrying the first missing resource name.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityLoginBinding {
  /**
   * The inflated root, reachable only through getRoot; bind casts it to ConstraintLayout before
   * storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView changeLang;

  /**
   * One of the two EditText fields a caller reads input from; the other is passwordEditText. The
   * binding only holds these views and does not touch their contents.
   */
  @NonNull
  public final EditText cifEditText;

  @NonNull
  public final TextView forgetpasswordbutton;

  @NonNull
  public final ImageView imageViewheader;

  @NonNull
  public final ImageView imageViewlogo;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final LinearLayout linear112;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Holds the included loading layout as its own binding object rather than as a View, so its
   * inner widgets are reached through LoadingLayoutBinding.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final MaterialButton loginbutton;

  @NonNull
  public final TextView logintxt;

  @NonNull
  public final ImageView nightTheme;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final MaterialButton registerLink;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textjk;

  /**
   * Private, so bind is the only source of instances, and bind checks every argument for null
   * first.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appVersion,
      @NonNull BlurView blurView, @NonNull ImageView changeLang, @NonNull EditText cifEditText,
      @NonNull TextView forgetpasswordbutton, @NonNull ImageView imageViewheader,
      @NonNull ImageView imageViewlogo, @NonNull LinearLayout line,
      @NonNull LinearLayout linear112, @NonNull LinearLayout linearLayout,
      @NonNull LoadingLayoutBinding loadingLottie, @NonNull MaterialButton loginbutton,
      @NonNull TextView logintxt, @NonNull ImageView nightTheme,
      @NonNull EditText passwordEditText, @NonNull MaterialButton registerLink,
      @NonNull TextView text, @NonNull TextView textjk) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.blurView = blurView;
    this.changeLang = changeLang;
    this.cifEditText = cifEditText;
    this.forgetpasswordbutton = forgetpasswordbutton;
    this.imageViewheader = imageViewheader;
    this.imageViewlogo = imageViewlogo;
    this.line = line;
    this.linear112 = linear112;
    this.linearLayout = linearLayout;
    this.loadingLottie = loadingLottie;
    this.loginbutton = loginbutton;
    this.logintxt = logintxt;
    this.nightTheme = nightTheme;
    this.passwordEditText = passwordEditText;
    this.registerLink = registerLink;
    this.text = text;
    this.textjk = textjk;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is not attached and its layout_ attributes are not resolved
   * against any container type.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the root is added to it
   * afterwards.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the inflated root rather than the
    // parent; parent is still used to create matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup covers rootView's descendants only. A view of the wrong class with a matching id
   * throws ClassCastException at its cast rather than the missing-view error.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appVersion;
      TextView appVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.changeLang;
      ImageView changeLang = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (changeLang == null) {
        break missingId;
      }

      id = R.id.cifEditText;
      EditText cifEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (cifEditText == null) {
        break missingId;
      }

      id = R.id.forgetpasswordbutton;
      TextView forgetpasswordbutton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgetpasswordbutton == null) {
        break missingId;
      }

      id = R.id.imageViewheader;
      ImageView imageViewheader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewheader == null) {
        break missingId;
      }

      id = R.id.imageViewlogo;
      ImageView imageViewlogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewlogo == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linear112;
      LinearLayout linear112 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linear112 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      // Taken as a plain View because it is the root of an included layout;
      // LoadingLayoutBinding.bind decides whether its contents are usable.
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // This runs before loginbutton through textjk are looked up, so an exception thrown inside
      // LoadingLayoutBinding.bind comes before any later missing view is reported.
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.loginbutton;
      MaterialButton loginbutton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (loginbutton == null) {
        break missingId;
      }

      id = R.id.logintxt;
      TextView logintxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logintxt == null) {
        break missingId;
      }

      id = R.id.nightTheme;
      ImageView nightTheme = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nightTheme == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.registerLink;
      MaterialButton registerLink = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (registerLink == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textjk;
      TextView textjk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textjk == null) {
        break missingId;
      }

      // The root is cast only after all lookups passed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, appVersion, blurView, changeLang,
          cifEditText, forgetpasswordbutton, imageViewheader, imageViewlogo, line, linear112,
          linearLayout, binding_loadingLottie, loginbutton, logintxt, nightTheme, passwordEditText,
          registerLink, text, textjk);
    }
    // For example, "Missing required view with ID:
    // com.solbenix.sibmobileapp:id/passwordEditText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
