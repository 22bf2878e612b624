/*
 * Binds the dialog_failure_service_error layout, whose only required child is the btAccept button
 * under a ConstraintLayout root. The inflate methods build the tree and pass it to bind, which
 * returns a complete binding or throws.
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

public final class DialogFailureServiceErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAccept;

  private DialogFailureServiceErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAccept) {
    this.rootView = rootView;
    this.btAccept = btAccept;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFailureServiceErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFailureServiceErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false; any attach is done once, by hand, before binding.
    View root = inflater.inflate(R.layout.dialog_failure_service_error, parent, false);
    // Setting attachToParent without a parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFailureServiceErrorBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // btAccept is the only lookup, so the id reported by any missing-view failure is always
      // btAccept's.
      id = R.id.btAccept;
      Button btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed. That is checked only
      // after btAccept has been found.
      return new DialogFailureServiceErrorBinding((ConstraintLayout) rootView, btAccept);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
