/*
 * Binds the fragment_search layout and exposes each of its required child views as a final field
 * that is never null. A caller gets an instance from inflate, which inflates the layout and passes
 * the root to bind, or calls bind directly on a view tree it inflated already. bind looks up every
 * child by id before the private constructor runs, so a finished instance never holds a missing
 * view. If any id is absent, no instance is built and a NullPointerException naming that id is
 * thrown. The root must be a ConstraintLayout, because bind casts it and getRoot returns it with
 * that type.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velsalin.cercanias.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds view references only and keeps no other state; reads and changes to the screen go through
 * the public fields.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Private so it is reached only through getRoot, which satisfies the ViewBinding contract with
   * the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Banner view from the Google Mobile Ads library; the binding only finds it and leaves loading
   * an ad to whoever owns this object.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final AppCompatImageView apivReplace;

  @NonNull
  public final Button btSearch;

  @NonNull
  public final FloatingActionButton fabMap;

  /**
   * Guideline fields are ConstraintLayout positioning helpers; they are required like every other
   * field, so removing one from the layout makes bind fail.
   */
  @NonNull
  public final Guideline gH1;

  @NonNull
  public final Guideline gH10;

  @NonNull
  public final Guideline gH11;

  @NonNull
  public final Guideline gH2;

  @NonNull
  public final Guideline gH3;

  @NonNull
  public final Guideline gH4;

  @NonNull
  public final Guideline gH5;

  @NonNull
  public final Guideline gH6;

  @NonNull
  public final Guideline gH7;

  @NonNull
  public final Guideline gH8;

  @NonNull
  public final Guideline gH9;

  @NonNull
  public final Guideline gV1;

  @NonNull
  public final Guideline gV2;

  @NonNull
  public final Guideline gV3;

  @NonNull
  public final Guideline gcH1;

  @NonNull
  public final Guideline gcH2;

  @NonNull
  public final Guideline gcH3;

  @NonNull
  public final ImageView ivNucleusBg;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llGasolineraApp;

  @NonNull
  public final LinearLayout llStationFrom;

  @NonNull
  public final LinearLayout llStationTo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNucleus;

  @NonNull
  public final TextView tvStationFrom;

  @NonNull
  public final TextView tvStationTo;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; arguments arrive in field declaration order.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull AppCompatImageView apivReplace, @NonNull Button btSearch,
      @NonNull FloatingActionButton fabMap, @NonNull Guideline gH1, @NonNull Guideline gH10,
      @NonNull Guideline gH11, @NonNull Guideline gH2, @NonNull Guideline gH3,
      @NonNull Guideline gH4, @NonNull Guideline gH5, @NonNull Guideline gH6,
      @NonNull Guideline gH7, @NonNull Guideline gH8, @NonNull Guideline gH9, @NonNull Guideline gV1,
      @NonNull Guideline gV2, @NonNull Guideline gV3, @NonNull Guideline gcH1,
      @NonNull Guideline gcH2, @NonNull Guideline gcH3, @NonNull ImageView ivNucleusBg,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llGasolineraApp,
      @NonNull LinearLayout llStationFrom, @NonNull LinearLayout llStationTo,
      @NonNull TextView tvDate, @NonNull TextView tvNucleus, @NonNull TextView tvStationFrom,
      @NonNull TextView tvStationTo) {
    this.rootView = rootView;
    this.adView = adView;
    this.apivReplace = apivReplace;
    this.btSearch = btSearch;
    this.fabMap = fabMap;
    this.gH1 = gH1;
    this.gH10 = gH10;
    this.gH11 = gH11;
    this.gH2 = gH2;
    this.gH3 = gH3;
    this.gH4 = gH4;
    this.gH5 = gH5;
    this.gH6 = gH6;
    this.gH7 = gH7;
    this.gH8 = gH8;
    this.gH9 = gH9;
    this.gV1 = gV1;
    this.gV2 = gV2;
    this.gV3 = gV3;
    this.gcH1 = gcH1;
    this.gcH2 = gcH2;
    this.gcH3 = gcH3;
    this.ivNucleusBg = ivNucleusBg;
    this.llDate = llDate;
    this.llGasolineraApp = llGasolineraApp;
    this.llStationFrom = llStationFrom;
    this.llStationTo = llStationTo;
    this.tvDate = tvDate;
    this.tvNucleus = tvNucleus;
    this.tvStationFrom = tvStationFrom;
    this.tvStationTo = tvStationTo;
  }

  /**
   * Returns the view that bind received, so repeated calls give the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters on the root are not resolved against any
   * container and the caller must attach the view itself.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so the root's layout parameters are built for that
   * container, while the attach flag given to it is always false; when attachToParent is true,
   * parent must not be null, or addView fails.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A mismatch between these fields and fragment_search surfaces here, as an exception from
    // bind.
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one
    // leaves the block with its id so the error can name it.
    int id;
    // The labelled block lets every failed lookup jump to the one error path below; the return
    // inside it is reached only when all children were found, so code after the block runs only on
    // a miss.
    missingId: {
      id = R.id.adView;
      // If the view under an id has a type that does not fit the local variable, the assignment
      // throws ClassCastException instead of taking the missing-view path.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.apivReplace;
      AppCompatImageView apivReplace = ViewBindings.findChildViewById(rootView, id);
      if (apivReplace == null) {
        break missingId;
      }

      id = R.id.btSearch;
      Button btSearch = ViewBindings.findChildViewById(rootView, id);
      if (btSearch == null) {
        break missingId;
      }

      id = R.id.fabMap;
      FloatingActionButton fabMap = ViewBindings.findChildViewById(rootView, id);
      if (fabMap == null) {
        break missingId;
      }

      // Lookups follow field declaration order, where gH10 and gH11 come before gH2; if both gH10
      // and gH2 were absent, the error would name gH10 because it is checked first.
      id = R.id.gH1;
      Guideline gH1 = ViewBindings.findChildViewById(rootView, id);
      if (gH1 == null) {
        break missingId;
      }

      id = R.id.gH10;
      Guideline gH10 = ViewBindings.findChildViewById(rootView, id);
      if (gH10 == null) {
        break missingId;
      }

      id = R.id.gH11;
      Guideline gH11 = ViewBindings.findChildViewById(rootView, id);
      if (gH11 == null) {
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

      id = R.id.gH5;
      Guideline gH5 = ViewBindings.findChildViewById(rootView, id);
      if (gH5 == null) {
        break missingId;
      }

      id = R.id.gH6;
      Guideline gH6 = ViewBindings.findChildViewById(rootView, id);
      if (gH6 == null) {
        break missingId;
      }

      id = R.id.gH7;
      Guideline gH7 = ViewBindings.findChildViewById(rootView, id);
      if (gH7 == null) {
        break missingId;
      }

      id = R.id.gH8;
      Guideline gH8 = ViewBindings.findChildViewById(rootView, id);
      if (gH8 == null) {
        break missingId;
      }

      id = R.id.gH9;
      Guideline gH9 = ViewBindings.findChildViewById(rootView, id);
      if (gH9 == null) {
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

      id = R.id.gV3;
      Guideline gV3 = ViewBindings.findChildViewById(rootView, id);
      if (gV3 == null) {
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

      id = R.id.gcH3;
      Guideline gcH3 = ViewBindings.findChildViewById(rootView, id);
      if (gcH3 == null) {
        break missingId;
      }

      id = R.id.ivNucleusBg;
      ImageView ivNucleusBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNucleusBg == null) {
        break missingId;
      }

      id = R.id.llDate;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.llGasolineraApp;
      LinearLayout llGasolineraApp = ViewBindings.findChildViewById(rootView, id);
      if (llGasolineraApp == null) {
        break missingId;
      }

      id = R.id.llStationFrom;
      LinearLayout llStationFrom = ViewBindings.findChildViewById(rootView, id);
      if (llStationFrom == null) {
        break missingId;
      }

      id = R.id.llStationTo;
      LinearLayout llStationTo = ViewBindings.findChildViewById(rootView, id);
      if (llStationTo == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNucleus;
      TextView tvNucleus = ViewBindings.findChildViewById(rootView, id);
      if (tvNucleus == null) {
        break missingId;
      }

      id = R.id.tvStationFrom;
      TextView tvStationFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvStationFrom == null) {
        break missingId;
      }

      id = R.id.tvStationTo;
      TextView tvStationTo = ViewBindings.findChildViewById(rootView, id);
      if (tvStationTo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is some other view type, even
      // after every child was found.
      return new FragmentSearchBinding((ConstraintLayout) rootView, adView, apivReplace, btSearch,
          fabMap, gH1, gH10, gH11, gH2, gH3, gH4, gH5, gH6, gH7, gH8, gH9, gV1, gV2, gV3, gcH1,
          gcH2, gcH3, ivNucleusBg, llDate, llGasolineraApp, llStationFrom, llStationTo, tvDate,
          tvNucleus, tvStationFrom, tvStationTo);
    }
    // getResourceName turns the int id into the full package:type/entry name, so a missing
    // tvStationTo gives a message ending in id/tvStationTo.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the layout lacks a view this class requires; the caller
    // never gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
