/*
 * Connects the views of the activity_onboarding_personal_info layout to typed, final fields, so
 * calling code can use them without its own lookups. The inflate methods build the view tree from
 * that layout, optionally add it to a parent, and hand it to bind. bind looks up each required
 * view by its R.id, casts it to the field's type, and calls the private constructor only when
 * every lookup succeeds; otherwise it throws and names the first missing id. The root must be a
 * NestedScrollView and is returned by getRoot, while one included view is wrapped in its own
 * LoadingLayoutBinding. An instance holds no other state and its fields never change after
 * construction.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.solbenix.sibmobileapp.R;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

/**
 * Final, and its constructor is private, so the only ways to get an instance are the static
 * inflate and bind factories, which reject any layout missing a required view.
 */
public final class ActivityOnboardingPersonalInfoBinding {
  /**
   * Private, unlike the child fields, and reachable only through getRoot; bind fills it by casting
   * the view it received, so it is the top of the bound tree.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText addHomeAddressEditText;

  @NonNull
  public final LinearLayout americanCitizen2;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final AutoCompleteTextView cityAutoCompleteTextView;

  @NonNull
  public final AutoCompleteTextView countryAutoCompleteText;

  @NonNull
  public final ImageView doneImage;

  @NonNull
  public final LinearLayout finishStep9;

  @NonNull
  public final AppCompatSpinner flagsSpinner;

  @NonNull
  public final EditText homeAddressEditText;

  @NonNull
  public final LinearLayout homeAddressStep6;

  @NonNull
  public final EditText homeNoEditText;

  @NonNull
  public final LinearLayout interNumLinearLayout;

  @NonNull
  public final TextView jj;

  @NonNull
  public final EditText jobAddressEditText;

  @NonNull
  public final AutoCompleteTextView jobTitleEditText;

  /**
   * Holds a nested binding rather than a View: the view found under R.id.loadingLottie is handed
   * to LoadingLayoutBinding.bind, and that result is what callers reach through this field.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLottie;

  @NonNull
  public final LinearLayout martialStatusStep4;

  @NonNull
  public final EditText motherNameEditText;

  @NonNull
  public final LinearLayout motherNameStep3;

  @NonNull
  public final TextView nextss;

  @NonNull
  public final ImageView noWorkCheck;

  @NonNull
  public final LinearLayout notAmerican;

  @NonNull
  public final ImageView notAmericanCheckImage;

  @NonNull
  public final EditText numberOfChildrenEditText;

  @NonNull
  public final MaterialButton onboardingPersonalButton;

  @NonNull
  public final LinearLayout otherCheck;

  @NonNull
  public final ImageView otherCheckImage;

  @NonNull
  public final LinearLayout registrationStep1;

  @NonNull
  public final LinearLayout single;

  @NonNull
  public final ImageView singleCheckImage;

  @NonNull
  public final EditText spouseNameEditText;

  @NonNull
  public final LinearLayout spouseNameStep5;

  @NonNull
  public final TextView startText;

  @NonNull
  public final AutoCompleteTextView stateAutoCompleteTextView;

  @NonNull
  public final ImageView stepImage;

  @NonNull
  public final TextView termsTextView;

  @NonNull
  public final TextView textVi0;

  @NonNull
  public final TextView txttt;

  @NonNull
  public final EditText userEmailTxt;

  @NonNull
  public final EditText userNewPhoneTxt;

  @NonNull
  public final TextView welldone;

  @NonNull
  public final LinearLayout workInfoStep8;

  @NonNull
  public final LinearLayout workStatusStep7;

  @NonNull
  public final LinearLayout yesAmerican;

  @NonNull
  public final ImageView yesAmericanCheckImage;

  @NonNull
  public final LinearLayout yesMarriageCheck;

  @NonNull
  public final ImageView yesMarriageCheckImage;

  @NonNull
  public final LinearLayout yesWorkCheck;

  @NonNull
  public final ImageView yesWorkCheckImage;

  /**
   * Only bind calls this, after every lookup has succeeded. It stores each reference directly as
   * given. The parameter order must match the argument order at the call in bind exactly; many
   * parameters share a type, such as EditText, LinearLayout or ImageView, so swapping two of them
   * would still compile but would leave fields pointing at the wrong views.
   */
  private ActivityOnboardingPersonalInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText addHomeAddressEditText, @NonNull LinearLayout americanCitizen2,
      @NonNull BlurView blurView, @NonNull AutoCompleteTextView cityAutoCompleteTextView,
      @NonNull AutoCompleteTextView countryAutoCompleteText, @NonNull ImageView doneImage,
      @NonNull LinearLayout finishStep9, @NonNull AppCompatSpinner flagsSpinner,
      @NonNull EditText homeAddressEditText, @NonNull LinearLayout homeAddressStep6,
      @NonNull EditText homeNoEditText, @NonNull LinearLayout interNumLinearLayout,
      @NonNull TextView jj, @NonNull EditText jobAddressEditText,
      @NonNull AutoCompleteTextView jobTitleEditText, @NonNull LoadingLayoutBinding loadingLottie,
      @NonNull LinearLayout martialStatusStep4, @NonNull EditText motherNameEditText,
      @NonNull LinearLayout motherNameStep3, @NonNull TextView nextss,
      @NonNull ImageView noWorkCheck, @NonNull LinearLayout notAmerican,
      @NonNull ImageView notAmericanCheckImage, @NonNull EditText numberOfChildrenEditText,
      @NonNull MaterialButton onboardingPersonalButton, @NonNull LinearLayout otherCheck,
      @NonNull ImageView otherCheckImage, @NonNull LinearLayout registrationStep1,
      @NonNull LinearLayout single, @NonNull ImageView singleCheckImage,
      @NonNull EditText spouseNameEditText, @NonNull LinearLayout spouseNameStep5,
      @NonNull TextView startText, @NonNull AutoCompleteTextView stateAutoCompleteTextView,
      @NonNull ImageView stepImage, @NonNull TextView termsTextView, @NonNull TextView textVi0,
      @NonNull TextView txttt, @NonNull EditText userEmailTxt, @NonNull EditText userNewPhoneTxt,
      @NonNull TextView welldone, @NonNull LinearLayout workInfoStep8,
      @NonNull LinearLayout workStatusStep7, @NonNull LinearLayout yesAmerican,
      @NonNull ImageView yesAmericanCheckImage, @NonNull LinearLayout yesMarriageCheck,
      @NonNull ImageView yesMarriageCheckImage, @NonNull LinearLayout yesWorkCheck,
      @NonNull ImageView yesWorkCheckImage) {
    this.rootView = rootView;
    this.addHomeAddressEditText = addHomeAddressEditText;
    this.americanCitizen2 = americanCitizen2;
    this.blurView = blurView;
    this.cityAutoCompleteTextView = cityAutoCompleteTextView;
    this.countryAutoCompleteText = countryAutoCompleteText;
    this.doneImage = doneImage;
    this.finishStep9 = finishStep9;
    this.flagsSpinner = flagsSpinner;
    this.homeAddressEditText = homeAddressEditText;
    this.homeAddressStep6 = homeAddressStep6;
    this.homeNoEditText = homeNoEditText;
    this.interNumLinearLayout = interNumLinearLayout;
    this.jj = jj;
    this.jobAddressEditText = jobAddressEditText;
    this.jobTitleEditText = jobTitleEditText;
    this.loadingLottie = loadingLottie;
    this.martialStatusStep4 = martialStatusStep4;
    this.motherNameEditText = motherNameEditText;
    this.motherNameStep3 = motherNameStep3;
    this.nextss = nextss;
    this.noWorkCheck = noWorkCheck;
    this.notAmerican = notAmerican;
    this.notAmericanCheckImage = notAmericanCheckImage;
    this.numberOfChildrenEditText = numberOfChildrenEditText;
    this.onboardingPersonalButton = onboardingPersonalButton;
    this.otherCheck = otherCheck;
    this.otherCheckImage = otherCheckImage;
    this.registrationStep1 = registrationStep1;
    this.single = single;
    this.singleCheckImage = singleCheckImage;
    this.spouseNameEditText = spouseNameEditText;
    this.spouseNameStep5 = spouseNameStep5;
    this.startText = startText;
    this.stateAutoCompleteTextView = stateAutoCompleteTextView;
    this.stepImage = stepImage;
    this.termsTextView = termsTextView;
    this.textVi0 = textVi0;
    this.txttt = txttt;
    this.userEmailTxt = userEmailTxt;
    this.userNewPhoneTxt = userNewPhoneTxt;
    this.welldone = welldone;
    this.workInfoStep8 = workInfoStep8;
    this.workStatusStep7 = workStatusStep7;
    this.yesAmerican = yesAmerican;
    this.yesAmericanCheckImage = yesAmericanCheckImage;
    this.yesMarriageCheck = yesMarriageCheck;
    this.yesMarriageCheckImage = yesMarriageCheckImage;
    this.yesWorkCheck = yesWorkCheck;
    this.yesWorkCheckImage = yesWorkCheckImage;
  }

  /**
   * Returns the same object bind received as rootView. When the instance came from inflate, this
   * is the outermost view of the inflated layout, which is what a caller attaches or displays.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. Without a parent, LayoutInflater has
   * nothing to derive layout params from, so the root's own layout_width and layout_height
   * attributes are not turned into parent-specific params.
   */
  @NonNull
  public static ActivityOnboardingPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this form when the view should size itself against a container. Passing a parent with
   * attachToParent false still lets LayoutInflater build matching layout params for the root
   * without adding it anywhere.
   */
  @NonNull
  public static ActivityOnboardingPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater.inflate, whatever the caller asked for. With true,
    // LayoutInflater returns the parent instead of the layout root, and bind would then receive
    // the parent, failing the NestedScrollView cast or finding the wrong tree.
    View root = inflater.inflate(R.layout.activity_onboarding_personal_info, parent, false);
    // Attachment is done by hand so the root, not the parent, reaches bind. When attachToParent is
    // true, parent must be non-null, or the addView call below throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after inflation and, when requested, after attachment. The lookups depend only on
    // the inflated tree, so binding works the same whether or not the root has been added to a
    // parent.
    return bind(root);
  }

  /**
   * Also accepts a tree that was inflated elsewhere, as long as it came from this layout. The id
   * variable is declared outside the labeled block so that the failure path after the block can
   * still read the last id that was tried.
   */
  @NonNull
  public static ActivityOnboardingPersonalInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the lookup.
    int id;
    // A labeled block rather than a loop: every failed check breaks out of it, skipping the return
    // at the end and falling through to the exception below. Lookups run in the same order as the
    // fields, so a layout missing several views reports only the first of them in that order.
    missingId: {
      id = R.id.addHomeAddressEditText;
      // findChildViewById returns null when no matching view exists, which is the case each check
      // catches. If a view with the id exists but has a different class, the cast throws
      // ClassCastException here instead of the missing-view error.
      EditText addHomeAddressEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (addHomeAddressEditText == null) {
        break missingId;
      }

      id = R.id.americanCitizen2;
      LinearLayout americanCitizen2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (americanCitizen2 == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cityAutoCompleteTextView;
      AutoCompleteTextView cityAutoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (cityAutoCompleteTextView == null) {
        break missingId;
      }

      // The resource id is country_auto_complete_text while the field is countryAutoCompleteText.
      // The lookup uses the id exactly as written, so renaming the field leaves it unaffected, but
      // renaming the id in the layout requires changing this line.
      id = R.id.country_auto_complete_text;
      AutoCompleteTextView countryAutoCompleteText = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (countryAutoCompleteText == null) {
        break missingId;
      }

      id = R.id.doneImage;
      ImageView doneImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (doneImage == null) {
        break missingId;
      }

      id = R.id.finishStep9;
      LinearLayout finishStep9 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (finishStep9 == null) {
        break missingId;
      }

      id = R.id.flagsSpinner;
      AppCompatSpinner flagsSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (flagsSpinner == null) {
        break missingId;
      }

      id = R.id.homeAddressEditText;
      EditText homeAddressEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (homeAddressEditText == null) {
        break missingId;
      }

      id = R.id.homeAddressStep6;
      LinearLayout homeAddressStep6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeAddressStep6 == null) {
        break missingId;
      }

      id = R.id.homeNoEditText;
      EditText homeNoEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (homeNoEditText == null) {
        break missingId;
      }

      // Same split as above: the id is inter_num_linearLayout and the field is
      // interNumLinearLayout.
      id = R.id.inter_num_linearLayout;
      LinearLayout interNumLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (interNumLinearLayout == null) {
        break missingId;
      }

      id = R.id.jj;
      TextView jj = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jj == null) {
        break missingId;
      }

      id = R.id.jobAddressEditText;
      EditText jobAddressEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (jobAddressEditText == null) {
        break missingId;
      }

      id = R.id.jobTitleEditText;
      AutoCompleteTextView jobTitleEditText = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (jobTitleEditText == null) {
        break missingId;
      }

      id = R.id.loadingLottie;
      // Fetched as a plain View with no cast, because its type is settled by the nested binding,
      // not here. The null check still guards it like the other views.
      View loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so whatever LoadingLayoutBinding.bind does with this
      // view, including any exception it throws, happens before the remaining lookups are tried.
      LoadingLayoutBinding binding_loadingLottie = LoadingLayoutBinding.bind(loadingLottie);

      id = R.id.martialStatusStep4;
      LinearLayout martialStatusStep4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (martialStatusStep4 == null) {
        break missingId;
      }

      id = R.id.motherNameEditText;
      EditText motherNameEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (motherNameEditText == null) {
        break missingId;
      }

      id = R.id.motherNameStep3;
      LinearLayout motherNameStep3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (motherNameStep3 == null) {
        break missingId;
      }

      id = R.id.nextss;
      TextView nextss = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextss == null) {
        break missingId;
      }

      id = R.id.noWorkCheck;
      ImageView noWorkCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noWorkCheck == null) {
        break missingId;
      }

      id = R.id.notAmerican;
      LinearLayout notAmerican = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notAmerican == null) {
        break missingId;
      }

      id = R.id.notAmericanCheckImage;
      ImageView notAmericanCheckImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notAmericanCheckImage == null) {
        break missingId;
      }

      id = R.id.numberOfChildrenEditText;
      EditText numberOfChildrenEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (numberOfChildrenEditText == null) {
        break missingId;
      }

      id = R.id.onboardingPersonalButton;
      MaterialButton onboardingPersonalButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (onboardingPersonalButton == null) {
        break missingId;
      }

      id = R.id.otherCheck;
      LinearLayout otherCheck = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (otherCheck == null) {
        break missingId;
      }

      id = R.id.otherCheckImage;
      ImageView otherCheckImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (otherCheckImage == null) {
        break missingId;
      }

      id = R.id.registrationStep1;
      LinearLayout registrationStep1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (registrationStep1 == null) {
        break missingId;
      }

      id = R.id.single;
      LinearLayout single = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (single == null) {
        break missingId;
      }

      // The id single_check_image maps to the field singleCheckImage. It is checked right after
      // single, keeping the field order.
      id = R.id.single_check_image;
      ImageView singleCheckImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (singleCheckImage == null) {
        break missingId;
      }

      id = R.id.spouseNameEditText;
      EditText spouseNameEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (spouseNameEditText == null) {
        break missingId;
      }

      id = R.id.spouseNameStep5;
      LinearLayout spouseNameStep5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (spouseNameStep5 == null) {
        break missingId;
      }

      id = R.id.startText;
      TextView startText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.stateAutoCompleteTextView;
      AutoCompleteTextView stateAutoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (stateAutoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.stepImage;
      ImageView stepImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stepImage == null) {
        break missingId;
      }

      id = R.id.termsTextView;
      TextView termsTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsTextView == null) {
        break missingId;
      }

      id = R.id.textVi0;
      TextView textVi0 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textVi0 == null) {
        break missingId;
      }

      id = R.id.txttt;
      TextView txttt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txttt == null) {
        break missingId;
      }

      id = R.id.userEmailTxt;
      EditText userEmailTxt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userEmailTxt == null) {
        break missingId;
      }

      id = R.id.userNewPhoneTxt;
      EditText userNewPhoneTxt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userNewPhoneTxt == null) {
        break missingId;
      }

      id = R.id.welldone;
      TextView welldone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welldone == null) {
        break missingId;
      }

      id = R.id.workInfoStep8;
      LinearLayout workInfoStep8 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (workInfoStep8 == null) {
        break missingId;
      }

      id = R.id.workStatusStep7;
      LinearLayout workStatusStep7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (workStatusStep7 == null) {
        break missingId;
      }

      id = R.id.yesAmerican;
      LinearLayout yesAmerican = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (yesAmerican == null) {
        break missingId;
      }

      id = R.id.yesAmericanCheckImage;
      ImageView yesAmericanCheckImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (yesAmericanCheckImage == null) {
        break missingId;
      }

      id = R.id.yesMarriageCheck;
      LinearLayout yesMarriageCheck = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (yesMarriageCheck == null) {
        break missingId;
      }

      id = R.id.yesMarriageCheckImage;
      ImageView yesMarriageCheckImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (yesMarriageCheckImage == null) {
        break missingId;
      }

      id = R.id.yesWorkCheck;
      LinearLayout yesWorkCheck = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (yesWorkCheck == null) {
        break missingId;
      }

      id = R.id.yesWorkCheckImage;
      ImageView yesWorkCheckImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (yesWorkCheckImage == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast to
      // NestedScrollView only at this point, so a tree whose root has a different type passes all
      // the child checks and then fails here with ClassCastException.
      return new ActivityOnboardingPersonalInfoBinding((NestedScrollView) rootView,
          addHomeAddressEditText, americanCitizen2, blurView, cityAutoCompleteTextView,
          countryAutoCompleteText, doneImage, finishStep9, flagsSpinner, homeAddressEditText,
          homeAddressStep6, homeNoEditText, interNumLinearLayout, jj, jobAddressEditText,
          jobTitleEditText, binding_loadingLottie, martialStatusStep4, motherNameEditText,
          motherNameStep3, nextss, noWorkCheck, notAmerican, notAmericanCheckImage,
          numberOfChildrenEditText, onboardingPersonalButton, otherCheck, otherCheckImage,
          registrationStep1, single, singleCheckImage, spouseNameEditText, spouseNameStep5,
          startText, stateAutoCompleteTextView, stepImage, termsTextView, textVi0, txttt,
          userEmailTxt, userNewPhoneTxt, welldone, workInfoStep8, workStatusStep7, yesAmerican,
          yesAmericanCheckImage, yesMarriageCheck, yesMarriageCheckImage, yesWorkCheck,
          yesWorkCheckImage);
    }
    // Only reached through a break, so id still holds the lookup that failed. getResourceName
    // turns that number into the package:type/entry form. For example, a missing homeNoEditText
    // gives "com.solbenix.sibmobileapp:id/homeNoEditText", provided the resources use the app's
    // package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate need no throws
    // clause. The message names a single id; other missing views surface one at a time on later
    // runs, after each earlier one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
