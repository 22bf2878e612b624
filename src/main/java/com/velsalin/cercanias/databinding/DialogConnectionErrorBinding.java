/*
 * Binds the dialog_connection_error layout to a ConstraintLayout root with two required buttons,
 * btCancel and btRetry. The object is built either by inflating the layout or by binding an
 * existing tree, and any missing button makes bind throw instead of returning.
 */
package com.velsalin.cercanias.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velsalin.cercanias.R;

public final class DialogConnectionErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btRetry;

  private DialogConnectionErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCancel, @NonNull Button btRetry) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btRetry = btRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. The parent, when given, only shapes the root's layout params,
    // and the single attach happens on the next line.
    View root = inflater.inflate(R.layout.dialog_connection_error, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectionErrorBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // btCancel is checked before btRetry. If both are absent, the error names btCancel.
      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btRetry;
      Button btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      return new DialogConnectionErrorBinding((ConstraintLayout) rootView, btCancel, btRetry);
    }
    // getResourceName gives package:type/entry form, so a missing btRetry yields a message ending
    // in id/btRetry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
