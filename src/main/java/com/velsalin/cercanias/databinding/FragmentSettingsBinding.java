/*
 * Binds the fragment_settings layout, giving typed access to its ad view, guidelines, row
 * containers and one text view. inflate creates the view tree and sends the root to bind, and bind
 * can also be called alone on a tree that already exists. bind finds all twenty required children
 * by id before it builds the object, so each public field is non-null for as long as the binding
 * lives. If one id is missing, bind stops at the first absent one and throws, and no binding is
 * returned.
 */
package com.velsalin.cercanias.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velsalin.cercanias.R;
import com.google.android.gms.ads.AdView;

/**
 * Stores references and nothing else; it changes none of the views it holds.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the ConstraintLayout that bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * The Guideline fields are bound and checked exactly like the visible views, so each must exist
   * in fragment_settings.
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

  @NonNull
  public final Guideline gcH1;

  @NonNull
  public final Guideline gcH2;

  @NonNull
  public final Guideline gcH3;

  @NonNull
  public final Guideline gcH4;

  @NonNull
  public final Guideline gcH5;

  @NonNull
  public final ImageView ivNucleusBg;

  /**
   * The LinearLayout fields are containers found by id; the binding gives them no behaviour, so
   * any click handling is set up by the code that holds this object.
   */
  @NonNull
  public final LinearLayout llComments;

  @NonNull
  public final LinearLayout llGasolineraApp;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llNucleus;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final TextView tvNucleus;

  /**
   * Reachable only from bind, after every argument has passed its null check.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull Guideline gH1, @NonNull Guideline gH2, @NonNull Guideline gH3, @NonNull Guideline gH4,
      @NonNull Guideline gV1, @NonNull Guideline gV2, @NonNull Guideline gcH1,
      @NonNull Guideline gcH2, @NonNull Guideline gcH3, @NonNull Guideline gcH4,
      @NonNull Guideline gcH5, @NonNull ImageView ivNucleusBg, @NonNull LinearLayout llComments,
      @NonNull LinearLayout llGasolineraApp, @NonNull LinearLayout llLanguage,
      @NonNull LinearLayout llNucleus, @NonNull LinearLayout llRate, @NonNull LinearLayout llUpdate,
      @NonNull TextView tvNucleus) {
    this.rootView = rootView;
    this.adView = adView;
    this.gH1 = gH1;
    this.gH2 = gH2;
    this.gH3 = gH3;
    this.gH4 = gH4;
    this.gV1 = gV1;
    this.gV2 = gV2;
    this.gcH1 = gcH1;
    this.gcH2 = gcH2;
    this.gcH3 = gcH3;
    this.gcH4 = gcH4;
    this.gcH5 = gcH5;
    this.ivNucleusBg = ivNucleusBg;
    this.llComments = llComments;
    this.llGasolineraApp = llGasolineraApp;
    this.llLanguage = llLanguage;
    this.llNucleus = llNucleus;
    this.llRate = llRate;
    this.llUpdate = llUpdate;
    this.tvNucleus = tvNucleus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout attributes on the root are not applied from any container, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when attachToParent is true, because attaching is done by
    // addView below; a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one
    // leaves the block with its id so the error can name it.
    int id;
    // Any break leaves id holding the id that failed, which the code after the block turns into
    // the error text.
    missingId: {
      id = R.id.adView;
      // The value is assigned to a typed local, so a view of an unrelated type under this id
      // throws ClassCastException rather than being reported as missing.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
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

      // The gcH ids are checked after the gV ids, so only the earliest absent id in this sequence
      // is named even when several are gone.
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

      id = R.id.gcH4;
      Guideline gcH4 = ViewBindings.findChildViewById(rootView, id);
      if (gcH4 == null) {
        break missingId;
      }

      id = R.id.gcH5;
      Guideline gcH5 = ViewBindings.findChildViewById(rootView, id);
      if (gcH5 == null) {
        break missingId;
      }

      id = R.id.ivNucleusBg;
      ImageView ivNucleusBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNucleusBg == null) {
        break missingId;
      }

      id = R.id.llComments;
      LinearLayout llComments = ViewBindings.findChildViewById(rootView, id);
      if (llComments == null) {
        break missingId;
      }

      id = R.id.llGasolineraApp;
      LinearLayout llGasolineraApp = ViewBindings.findChildViewById(rootView, id);
      if (llGasolineraApp == null) {
        break missingId;
      }

      id = R.id.llLanguage;
      LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.llNucleus;
      LinearLayout llNucleus = ViewBindings.findChildViewById(rootView, id);
      if (llNucleus == null) {
        break missingId;
      }

      id = R.id.llRate;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.llUpdate;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.tvNucleus;
      TextView tvNucleus = ViewBindings.findChildViewById(rootView, id);
      if (tvNucleus == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, adView, gH1, gH2, gH3, gH4,
          gV1, gV2, gcH1, gcH2, gcH3, gcH4, gcH5, ivNucleusBg, llComments, llGasolineraApp,
          llLanguage, llNucleus, llRate, llUpdate, tvNucleus);
    }
    // Converts the failing int id into its full resource name, for example one ending in id/llRate
    // when that row is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
