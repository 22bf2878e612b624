/*
 * Binds the fragment_fav layout: a ConstraintLayout root, one AppCompatImageView and six
 * Guidelines, four named gH and two named gV. The layout can be inflated with or without a parent,
 * or an existing tree can be bound directly, and every path ends in bind. bind checks the image
 * view first and then each guideline, returning a full object or throwing for the first view it
 * cannot find. No field here is a button or a list, so the binding offers only the image and the
 * guidelines that position it.
 */
package com.velsalin.cercanias.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velsalin.cercanias.R;

public final class FragmentFavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name is the layout's id, which is also the view's class name. The declared type must
   * still match the element for the cast in bind.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView;

  /**
   * Guidelines draw nothing, but each one is required here. Deleting one from the layout makes
   * bind throw even though nothing visible would change.
   */
  @NonNull
  public final Guideline gH1;

  @NonNull
  public final Guideline gH2;

  @NonNull
  public final Guideline gH3;

  @NonNull
  public final Guideline gH4;

  @NonNull
  public final Guideline gV1;

  @NonNull
  public final Guideline gV2;

  /**
   * Only bind calls this constructor, with all seven views already found, so the fields are set
   * once and never null.
   */
  private FragmentFavBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull Guideline gH1, @NonNull Guideline gH2,
      @NonNull Guideline gH3, @NonNull Guideline gH4, @NonNull Guideline gV1,
      @NonNull Guideline gV2) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.gH1 = gH1;
    this.gH2 = gH2;
    this.gH3 = gH3;
    this.gH4 = gH4;
    this.gV1 = gV1;
    this.gV2 = gV2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent layout params. The caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Passing parent still lets it build layout params suited to that
    // container.
    View root = inflater.inflate(R.layout.fragment_fav, parent, false);
    // A true flag with a null parent throws at addView. When the flag is false, parent may be
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the root after any attach, so the fields point into the attached tree.
    return bind(root);
  }

  @NonNull
  public static FragmentFavBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The lookup order runs from appCompatImageView to gV2. If gH3 and gV1 are both missing, the
      // error names gH3, because the search stops at the first null.
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.gH1;
      Guideline gH1 = ViewBindings.findChildViewById(rootView, id);
      if (gH1 == null) {
        break missingId;
      }

      id = R.id.gH2;
      Guideline gH2 = ViewBindings.findChildViewById(rootView, id);
      if (gH2 == null) {
        break missingId;
      }

      id = R.id.gH3;
      Guideline gH3 = ViewBindings.findChildViewById(rootView, id);
      if (gH3 == null) {
        break missingId;
      }

      id = R.id.gH4;
      Guideline gH4 = ViewBindings.findChildViewById(rootView, id);
      if (gH4 == null) {
        break missingId;
      }

      id = R.id.gV1;
      Guideline gV1 = ViewBindings.findChildViewById(rootView, id);
      if (gV1 == null) {
        break missingId;
      }

      id = R.id.gV2;
      Guideline gV2 = ViewBindings.findChildViewById(rootView, id);
      if (gV2 == null) {
        break missingId;
      }

      // This cast is the last check. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all seven children have been found.
      return new FragmentFavBinding((ConstraintLayout) rootView, appCompatImageView, gH1, gH2, gH3,
          gH4, gV1, gV2);
    }
    // The id left from the failed lookup becomes a package:type/entry name, for example one ending
    // in id/gV2.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying that name, which is the type
    // a caller would need to catch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
