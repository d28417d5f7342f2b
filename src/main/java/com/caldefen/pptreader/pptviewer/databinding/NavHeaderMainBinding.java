/*
 * Binds the nav_header_main layout, a ConstraintLayout root with a single required ImageView,
 * drawer_back. inflate creates the tree, and bind checks that the image exists before returning
 * the binding, throwing a NullPointerException naming drawer_back if it does not.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldefen.pptreader.pptviewer.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView drawerBack;

  private NavHeaderMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView drawerBack) {
    this.rootView = rootView;
    this.drawerBack = drawerBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.drawer_back;
      ImageView drawerBack = ViewBindings.findChildViewById(rootView, id);
      if (drawerBack == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; even when drawer_back is found, a root of another
      // type ends in a ClassCastException at this cast.
      return new NavHeaderMainBinding((ConstraintLayout) rootView, drawerBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
