/*
 * Collects the counter-transfer screen's views into one object: sender and beneficiary inputs, an
 * ID-type radio group with two radio buttons, fee controls, an amount field, a note, a scroll
 * container, a next button, and the included toolbar and loading layouts. The inflate methods
 * create the layout and pass its root to bind. bind looks up all of these views in the order
 * written and stops at the first one that is absent, throwing a NullPointerException with that
 * view's resource name. Only bind calls the private constructor, after every lookup has succeeded.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class ActivityCounterTransferBinding {
  /**
   * getRoot returns this; bind casts the incoming view to ConstraintLayout, so any other root type
   * throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * The field, its ID and the lookup variable all use this capitalised spelling, so renaming one
   * means renaming all three.
   */
  public final MaterialButton Nextbutton;

  public final TextView amountLabel;

  public final EditText amountText;

  public final EditText beneficiaryAddress;

  public final EditText beneficiaryId;

  public final RadioGroup beneficiaryIdType;

  public final EditText beneficiaryName;

  public final EditText beneficiaryPhoneNo;

  public final BlurView blurView;

  public final MaterialButton feesButton;

  public final EditText feesEditText;

  public final LinearLayout feesLayout;

  public final TextView labelDocID;

  /**
   * Holds a binding for the included loading layout, not the included View itself; the same holds
   * for toolbar.
   */
  public final LoadingLayoutBinding loadingLottie;

  public final RadioButton nID;

  public final NestedScrollView nestedView;

  public final RadioButton passportId;

  public final EditText senderAdd;

  public final EditText senderName;

  public final TextView senderNameLabel;

  public final AppToolbarBinding toolbar;

  public final EditText transferNote;

  /**
   * Twenty-three arguments are passed by position, with long runs of the same type (EditText,
   * TextView, RadioButton). The call at the end of bind must keep this exact order, or values go
   * into the wrong fields with no compile error, for example beneficiaryName and
   * beneficiaryPhoneNo swapped.
   */
  private ActivityCounterTransferBinding(ConstraintLayout rootView,
      MaterialButton Nextbutton, TextView amountLabel,
      EditText amountText, EditText beneficiaryAddress,
      EditText beneficiaryId, RadioGroup beneficiaryIdType,
      EditText beneficiaryName, EditText beneficiaryPhoneNo,
      BlurView blurView, MaterialButton feesButton,
      EditText feesEditText, LinearLayout feesLayout,
      TextView labelDocID, LoadingLayoutBinding loadingLottie,
      RadioButton nID, NestedScrollView nestedView,
      RadioButton passportId, EditText senderAdd, EditText senderName,
      TextView senderNameLabel, AppToolbarBinding toolbar,
      EditText transferNote) {
    this.rootView = rootView;
    this.Nextbutton = Nextbutton;
    this.amountLabel = amountLabel;
    this.amountText = amountText;
    this.beneficiaryAddress = beneficiaryAddress;
    this.beneficiaryId = beneficiaryId;
    this.beneficiaryIdType = beneficiaryIdType;
    this.beneficiaryName = beneficiaryName;
    this.beneficiaryPhoneNo = beneficiaryPhoneNo;
    this.blurView = blurView;
    this.feesButton = feesButton;
    this.feesEditText = feesEditText;
    this.feesLayout = feesLayout;
    this.labelDocID = labelDocID;
    this.loadingLottie = loadingLottie;
    this.nID = nID;
    this.nestedView = nestedView;
    this.passportId = passportId;
    this.senderAdd = senderAdd;
    this.senderName = senderName;
    this.senderNameLabel = senderNameLabel;
    this.toolbar = toolbar;
    this.transferNote = transferNote;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCounterTransferBinding inflate(LayoutInflater inflater) {
    // Null parent and false: the root is created unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static ActivityCounterTransferBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. If attachToParent is true, the root is added below, so
    // parent must be non-null in that case. Passing parent still lets the inflater size the root's
    // layout parameters for it.
    View root = inflater.inflate(R.layout.activity_counter_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCounterTransferBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so breaking out of this labelled block leaves it holding
    // the ID that came back null. The lookups stop at the first miss. If only feesEditText is
    // absent, id is R.id.feesEditText, and labelDocID and every later view are never searched for.
    missingId: {
      id = R.id.Nextbutton;
      // A view with this ID but of another type causes a ClassCastException on this cast rather
      // than the missing-view error; every typed lookup below behaves the same way.
      MaterialButton Nextbutton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (Nextbutton == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      TextView amountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amountText;
      EditText amountText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.beneficiaryAddress;
      EditText beneficiaryAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryAddress == null) {
        break missingId;
      }

      id = R.id.beneficiaryId;
      EditText beneficiaryId = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryId == null) {
        break missingId;
      }

      id = R.id.beneficiaryIdType;
      // The group and its two buttons, nID and passportId, are each looked up separately from the
      // root, so each must carry its own ID in the layout.
      RadioGroup beneficiaryIdType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryIdType == null) {
        break missingId;
      }

      id = R.id.beneficiaryName;
      EditText beneficiaryName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryName == null) {
        break missingId;
      }

      id = R.id.beneficiaryPhoneNo;
      EditText beneficiaryPhoneNo = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryPhoneNo == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.feesButton;
      MaterialButton feesButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (feesButton == null) {
        break missingId;
      }

      id = R.id.feesEditText;
      EditText feesEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (feesEditText == null) {
        break missingId;
      }

      id = R.id.feesLayout;
      LinearLayout feesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (feesLayout == null) {
        break missingId;
      }

      id = R.id.labelDocID;
      TextView labelDocID = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelDocID == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      // Only checked for presence here; LoadingLayoutBinding.bind then wraps it, and any failure
      // inside that call comes out of that method, not from the error below.
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.nID;
      RadioButton nID = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (nID == null) {
        break missingId;
      }

      id = R.id.nestedView;
      // The scroll container is looked up by ID like any other child; unlike main in the other
      // screens, it is not the root.
      NestedScrollView nestedView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedView == null) {
        break missingId;
      }

      id = R.id.passportId;
      RadioButton passportId = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (passportId == null) {
        break missingId;
      }

      id = R.id.senderAdd;
      EditText senderAdd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (senderAdd == null) {
        break missingId;
      }

      id = R.id.senderName;
      EditText senderName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.senderNameLabel;
      TextView senderNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (senderNameLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped the same way as the loading layout, so callers reach the toolbar's children
      // through this nested binding.
      AppToolbarBinding binding_toolbar = AppToolbarBinding.bind(toolbar);

      id = R.id.transferNote;
      EditText transferNote = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (transferNote == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; the order of the remaining arguments
      // must match the constructor's parameters exactly.
      return new ActivityCounterTransferBinding((ConstraintLayout) rootView, Nextbutton, amountLabel,
          amountText, beneficiaryAddress, beneficiaryId, beneficiaryIdType, beneficiaryName,
          beneficiaryPhoneNo, blurView, feesButton, feesEditText, feesLayout, labelDocID,
          binding_loadingLottie, nID, nestedView, passportId, senderAdd, senderName,
          senderNameLabel, binding_toolbar, transferNote);
    }
    // Reached only through a break; the numeric ID becomes its resource name, so the message names
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
