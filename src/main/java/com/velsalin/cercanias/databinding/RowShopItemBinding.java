/*
 * Gives typed access to the button, image, guidelines, language container and texts of the
 * row_shop_item layout. The inflate methods create the layout and pass its root to bind, which
 * callers can also use on a view inflated elsewhere. bind finds all seven children under the root
 * in a fixed order and either returns a binding with every field filled or throws naming the first
 * view it could not find.
 */
package com.velsalin.cercanias.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velsalin.cercanias.R;

/** DataBinding class for row_shop_item.xml */
public final class RowShopItemBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final Button button;
  @NonNull public final Guideline gcH1;
  @NonNull public final Guideline gcH2;
  @NonNull public final ImageView ivImage;
  @NonNull public final LinearLayout llLanguage;
  @NonNull public final TextView tvDescription;
  @NonNull public final TextView tvTitle;

  private RowShopItemBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull Guideline gcH1, @NonNull Guideline gcH2, @NonNull ImageView ivImage,
      @NonNull LinearLayout llLanguage, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.gcH1 = gcH1;
    this.gcH2 = gcH2;
    this.ivImage = ivImage;
    this.llLanguage = llLanguage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowShopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root gets no layout params from one and is left unattached; the
    // caller has to add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowShopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params, because attachToRoot is false;
    // adding the view is left to the check below. For that reason a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_shop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShopItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // A null result from any lookup breaks out of this block, skipping the constructor. The
    // lookups run button, gcH1, gcH2, ivImage, llLanguage, tvDescription, tvTitle, so if both gcH2
    // and tvTitle are absent, only gcH2 is reported.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.gcH1;
      Guideline gcH1 = ViewBindings.findChildViewById(rootView, id);
      if (gcH1 == null) {
        break missingId;
      }

      id = R.id.gcH2;
      Guideline gcH2 = ViewBindings.findChildViewById(rootView, id);
      if (gcH2 == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llLanguage;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException here
      // instead of the missing-view error.
      return new RowShopItemBinding((LinearLayout) rootView, button, gcH1, gcH2, ivImage,
          llLanguage, tvDescription, tvTitle);
    }
    // getResourceName returns the package:type/entry form of the id, so the message names the
    // missing view as it appears in the layout, for example with id/ivImage at the end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
