/*
 * Gives typed access to the six text views of the row_timetable_item layout, which show the line,
 * duration, arrival and departure values and their transfer counterparts. inflate creates the
 * layout and hands the root to bind. bind finds each text view under that root and either returns
 * a complete binding or throws a NullPointerException that names the first view it could not find.
 */
package com.velsalin.cercanias.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velsalin.cercanias.R;

/** DataBinding class for row_timetable_item.xml */
public final class RowTimetableItemBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView tvArrival;
  @NonNull public final TextView tvDeparture;
  @NonNull public final TextView tvDuration;
  @NonNull public final TextView tvLine;
  @NonNull public final TextView tvTransArrival;
  @NonNull public final TextView tvTransDeparture;

  private RowTimetableItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvArrival,
      @NonNull TextView tvDeparture, @NonNull TextView tvDuration, @NonNull TextView tvLine,
      @NonNull TextView tvTransArrival, @NonNull TextView tvTransDeparture) {
    this.rootView = rootView;
    this.tvArrival = tvArrival;
    this.tvDeparture = tvDeparture;
    this.tvDuration = tvDuration;
    this.tvLine = tvLine;
    this.tvTransArrival = tvTransArrival;
    this.tvTransDeparture = tvTransDeparture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the LinearLayout that bind received as rootView, which is also the view a caller
    // adds to a list or container.
    return rootView;
  }

  @NonNull
  public static RowTimetableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no parent layout params and is not attached; the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTimetableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the view is only added when attachToParent asks for it, and
    // then parent must not be null. Passing parent still lets the inflater build the matching
    // layout params.
    View root = inflater.inflate(R.layout.row_timetable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTimetableItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // Breaking out of this labeled block jumps straight to the throw with id naming the view that
    // failed. Because tvArrival is checked first and tvTransDeparture last, a layout missing
    // several of them reports the earliest one in that order.
    missingId: {
      id = R.id.tvArrival;
      TextView tvArrival = ViewBindings.findChildViewById(rootView, id);
      if (tvArrival == null) {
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

      // The cast means bind accepts only a LinearLayout root; any other root throws
      // ClassCastException.
      return new RowTimetableItemBinding((LinearLayout) rootView, tvArrival, tvDeparture,
          tvDuration, tvLine, tvTransArrival, tvTransDeparture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
