/*
 * Gives typed access to the check icon, title and guideline of the row_selector_picker layout.
 * Both inflate methods create the layout and end in bind, and bind can also be called on an
 * already inflated view. bind looks up each required child and throws as soon as one is missing,
 * so a binding that is returned always has every field set.
 */
package com.velsalin.cercanias.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velsalin.cercanias.R;

/** DataBinding class for row_selector_picker.xml */
public final class RowSelectorPickerBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatImageView acivCheck;
  /**
   * Not found by id: bind sets this to the root view itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull public final ConstraintLayout clMain;
  @NonNull public final Guideline guideline;
  @NonNull public final TextView tvTitle;

  private RowSelectorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView acivCheck, @NonNull ConstraintLayout clMain,
      @NonNull Guideline guideline, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.acivCheck = acivCheck;
    this.clMain = clMain;
    this.guideline = guideline;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSelectorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSelectorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater take layout params from the
    // parent without adding the view to it. Attaching is done separately, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_selector_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSelectorPickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and reaches
    // the throw with id still set. Lookups run in the order acivCheck, guideline, tvTitle, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.acivCheck;
      AppCompatImageView acivCheck = ViewBindings.findChildViewById(rootView, id);
      if (acivCheck == null) {
        break missingId;
      }

      // bind only works when rootView is a ConstraintLayout, because any other root type makes
      // this cast throw ClassCastException.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RowSelectorPickerBinding((ConstraintLayout) rootView, acivCheck, clMain, guideline,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
