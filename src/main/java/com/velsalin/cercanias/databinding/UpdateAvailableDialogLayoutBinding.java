/*
 * Gives typed access to the title, content text and the two buttons of the
 * update_available_dialog_layout, whose root is a CardView. Both inflate methods lead to bind, and
 * bind can also wrap an existing view. bind looks up each child by id in a fixed order and returns
 * a binding only when all four are present; otherwise it throws and names the missing view.
 */
package com.velsalin.cercanias.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velsalin.cercanias.R;

/** DataBinding class for update_available_dialog_layout.xml */
public final class UpdateAvailableDialogLayoutBinding implements ViewBinding {

  @NonNull private final CardView rootView;

  @NonNull public final Button btNegative;
  @NonNull public final Button btPositive;
  @NonNull public final TextView content;
  @NonNull public final TextView title;

  private UpdateAvailableDialogLayoutBinding(@NonNull CardView rootView, @NonNull Button btNegative,
      @NonNull Button btPositive, @NonNull TextView content, @NonNull TextView title) {
    this.rootView = rootView;
    this.btNegative = btNegative;
    this.btPositive = btPositive;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateAvailableDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built without a parent, so it has no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateAvailableDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, since attachToRoot is false. The view is
    // added below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.update_available_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateAvailableDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name
    int id;
    // The order is btNegative, btPositive, content, title. The first null result breaks out of
    // this block, and the code after it reports that view by its resource name.
    missingId: {
      id = R.id.btNegative;
      Button btNegative = ViewBindings.findChildViewById(rootView, id);
      if (btNegative == null) {
        break missingId;
      }

      id = R.id.btPositive;
      Button btPositive = ViewBindings.findChildViewById(rootView, id);
      if (btPositive == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root itself must be a CardView, or this cast throws ClassCastException.
      return new UpdateAvailableDialogLayoutBinding((CardView) rootView, btNegative, btPositive,
          content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
