/*
 * Binds the dialog_rate_app layout, a ConstraintLayout root with three required buttons: btLater,
 * btNoThanks and btRateApp. Inflating goes through bind, which checks the buttons in that order
 * and returns only when all three exist.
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

/**
 * Instances are never partly filled. Each button field is non-null once bind returns.
 */
public final class DialogRateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btLater;

  @NonNull
  public final Button btNoThanks;

  @NonNull
  public final Button btRateApp;

  private DialogRateAppBinding(@NonNull ConstraintLayout rootView, @NonNull Button btLater,
      @NonNull Button btNoThanks, @NonNull Button btRateApp) {
    this.rootView = rootView;
    this.btLater = btLater;
    this.btNoThanks = btNoThanks;
    this.btRateApp = btRateApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root with no parent layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false on purpose. The explicit addView below is the only attach, and it runs
    // before bind.
    View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
    // A true attachToParent requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // The check order is btLater, then btNoThanks, then btRateApp. With btNoThanks and btRateApp
      // both missing, the error names btNoThanks.
      id = R.id.btLater;
      Button btLater = ViewBindings.findChildViewById(rootView, id);
      if (btLater == null) {
        break missingId;
      }

      id = R.id.btNoThanks;
      Button btNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btNoThanks == null) {
        break missingId;
      }

      id = R.id.btRateApp;
      Button btRateApp = ViewBindings.findChildViewById(rootView, id);
      if (btRateApp == null) {
        break missingId;
      }

      // The root cast runs last, so a non-ConstraintLayout root fails only after all three buttons
      // have been found.
      return new DialogRateAppBinding((ConstraintLayout) rootView, btLater, btNoThanks, btRateApp);
    }
    // The failing id becomes a package:type/entry name, such as one ending in id/btRateApp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
