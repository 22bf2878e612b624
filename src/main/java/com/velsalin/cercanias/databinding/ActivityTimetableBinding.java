/*
 * Holds the views of the activity_timetable layout so callers can read typed fields instead of
 * looking views up by id. Instances come only from the static methods. Both inflate overloads
 * build the tree from R.layout.activity_timetable and pass it to bind, and bind can also be called
 * on a tree that already exists. bind either returns an object with every field filled or throws,
 * so a returned binding never holds a null view. The fields never change after construction,
 * though the views they point to stay mutable and belong to their tree.
 */
package com.velsalin.cercanias.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velsalin.cercanias.R;
import com.google.android.gms.ads.AdView;

public final class ActivityTimetableBinding implements ViewBinding {
  /**
   * This is the same View object that bind received, cast to ConstraintLayout. Callers reach it
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final Button btChangeDate;

  @NonNull
  public final Button btReturnTimetable;

  /**
   * gH1 to gH6, gV1 and gV2 are Guidelines, which draw nothing, yet bind requires each one like
   * any other view. Removing a guideline's id from the layout makes bind throw.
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
  public final Guideline gH5;

  @NonNull
  public final Guideline gH6;

  @NonNull
  public final Guideline gV1;

  @NonNull
  public final Guideline gV2;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivNucleusBg;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvArrival;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeparture;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvStationFrom;

  @NonNull
  public final TextView tvStationTo;

  /**
   * tvTitle is declared as a LinearLayout, not a TextView. The type here must match the element in
   * the layout, because the lookup result is cast to it in bind.
   */
  @NonNull
  public final LinearLayout tvTitle;

  @NonNull
  public final TextView tvTransArrival;

  @NonNull
  public final TextView tvTransDeparture;

  @NonNull
  public final TextView tvTransfer;

  /**
   * The constructor is private, so bind is the only caller. It receives views that bind has
   * already checked for null, and it only stores them.
   */
  private ActivityTimetableBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull Button btChangeDate, @NonNull Button btReturnTimetable, @NonNull Guideline gH1,
      @NonNull Guideline gH2, @NonNull Guideline gH3, @NonNull Guideline gH4,
      @NonNull Guideline gH5, @NonNull Guideline gH6, @NonNull Guideline gV1,
      @NonNull Guideline gV2, @NonNull ImageButton ibBack, @NonNull ImageView ivNucleusBg,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout llButtons, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvArrival, @NonNull TextView tvDate, @NonNull TextView tvDeparture,
      @NonNull TextView tvDuration, @NonNull TextView tvLine, @NonNull TextView tvStationFrom,
      @NonNull TextView tvStationTo, @NonNull LinearLayout tvTitle,
      @NonNull TextView tvTransArrival, @NonNull TextView tvTransDeparture,
      @NonNull TextView tvTransfer) {
    this.rootView = rootView;
    this.adView = adView;
    this.btChangeDate = btChangeDate;
    this.btReturnTimetable = btReturnTimetable;
    this.gH1 = gH1;
    this.gH2 = gH2;
    this.gH3 = gH3;
    this.gH4 = gH4;
    this.gH5 = gH5;
    this.gH6 = gH6;
    this.gV1 = gV1;
    this.gV2 = gV2;
    this.ibBack = ibBack;
    this.ivNucleusBg = ivNucleusBg;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.llButtons = llButtons;
    this.recyclerView = recyclerView;
    this.tvArrival = tvArrival;
    this.tvDate = tvDate;
    this.tvDeparture = tvDeparture;
    this.tvDuration = tvDuration;
    this.tvLine = tvLine;
    this.tvStationFrom = tvStationFrom;
    this.tvStationTo = tvStationTo;
    this.tvTitle = tvTitle;
    this.tvTransArrival = tvTransArrival;
    this.tvTransDeparture = tvTransDeparture;
    this.tvTransfer = tvTransfer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes no parent and does not attach. The root therefore gets no layout params
   * from a container, and the caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call always inflates with attach set to false, even when attachToParent is true. The
    // parent is used only to build the root's layout params, and the add below happens exactly
    // once.
    View root = inflater.inflate(R.layout.activity_timetable, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned fields refer to the same views that now sit
    // inside parent.
    return bind(root);
  }

  /**
   * Views are looked up under rootView in a fixed order, from adView to tvTransfer. The first one
   * not found ends the search, so a layout missing several views reports only the earliest of them
   * in this order.
   */
  @NonNull
  public static ActivityTimetableBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.adView;
      // findChildViewById is generic, and its result is cast to the declared type on assignment. A
      // layout element of a different class therefore throws ClassCastException here rather than
      // the missing-view error below.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btChangeDate;
      Button btChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (btChangeDate == null) {
        break missingId;
      }

      id = R.id.btReturnTimetable;
      Button btReturnTimetable = ViewBindings.findChildViewById(rootView, id);
      if (btReturnTimetable == null) {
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

      id = R.id.ibBack;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ivNucleusBg;
      ImageView ivNucleusBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNucleusBg == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvArrival;
      TextView tvArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvArrival == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDeparture;
      TextView tvDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvDeparture == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvLine;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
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

      id = R.id.tvTitle;
      LinearLayout tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTransArrival;
      TextView tvTransArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvTransArrival == null) {
        break missingId;
      }

      id = R.id.tvTransDeparture;
      TextView tvTransDeparture = ViewBindings.findChildViewById(rootView, id);
      if (tvTransDeparture == null) {
        break missingId;
      }

      id = R.id.tvTransfer;
      TextView tvTransfer = ViewBindings.findChildViewById(rootView, id);
      if (tvTransfer == null) {
        break missingId;
      }

      // This line is reached only when all 28 lookups have succeeded. The cast also requires
      // rootView itself to be a ConstraintLayout; otherwise it throws ClassCastException after all
      // the child checks have passed.
      return new ActivityTimetableBinding((ConstraintLayout) rootView, adView, btChangeDate,
          btReturnTimetable, gH1, gH2, gH3, gH4, gH5, gH6, gV1, gV2, ibBack, ivNucleusBg,
          linearLayout, linearLayout2, llButtons, recyclerView, tvArrival, tvDate, tvDeparture,
          tvDuration, tvLine, tvStationFrom, tvStationTo, tvTitle, tvTransArrival,
          tvTransDeparture, tvTransfer);
    }
    // id still holds the value of the lookup that failed. getResourceName turns it into
    // package:type/entry form, so a missing tvDate produces a name ending in id/tvDate rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException even though nothing was dereferenced. A
    // caller that wants to handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
