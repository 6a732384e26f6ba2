/*
 * Gives typed access to the dialog_searchable_spinner layout, whose root is a LinearLayout holding
 * an EditText, a ListView and a TextView. Instances come from inflate, which creates the tree and
 * calls bind, or from bind on an existing tree; bind fails fast with one exception if any of the
 * three ids is absent.
 */
package com.solbenix.sibmobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbenix.sibmobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class DialogSearchableSpinnerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView selectOption;

  private DialogSearchableSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editText, @NonNull ListView listView, @NonNull TextView selectOption) {
    this.rootView = rootView;
    this.editText = editText;
    this.listView = listView;
    this.selectOption = selectOption;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchableSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchableSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the LinearLayout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_searchable_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchableSpinnerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.edit_text;
      // Checked first, so a layout missing all three ids reports edit_text.
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.selectOption;
      TextView selectOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectOption == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; a root of any other class throws
      // ClassCastException here.
      return new DialogSearchableSpinnerBinding((LinearLayout) rootView, editText, listView,
          selectOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
