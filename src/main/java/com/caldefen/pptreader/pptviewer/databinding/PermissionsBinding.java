/*
 * Binds the permissions layout, a ConstraintLayout root, to a Button, an ImageView and two
 * TextViews. Both inflate overloads delegate to bind, which finds btn_accept, headline, icon and
 * permissiontxt in that order. bind throws a NullPointerException naming the first one absent, and
 * otherwise wraps them with the root in a new binding.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldefen.pptreader.pptviewer.R;

public final class PermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView permissiontxt;

  /**
   * Private, so a binding only comes from bind, which ensures every argument is non-null.
   */
  private PermissionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAccept,
      @NonNull TextView headline, @NonNull ImageView icon, @NonNull TextView permissiontxt) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.headline = headline;
    this.icon = icon;
    this.permissiontxt = permissiontxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the layout's own root view. addView attaches it
    // afterwards when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      // If icon is missing, id is R.id.icon at the break, permissiontxt is not searched, and the
      // error reports icon's resource name.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.permissiontxt;
      TextView permissiontxt = ViewBindings.findChildViewById(rootView, id);
      if (permissiontxt == null) {
        break missingId;
      }

      return new PermissionsBinding((ConstraintLayout) rootView, btnAccept, headline, icon,
          permissiontxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
