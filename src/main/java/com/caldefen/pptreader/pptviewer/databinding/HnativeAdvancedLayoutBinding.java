/*
 * Binds the hnative_advanced_layout tree to typed fields: two LinearLayout children found by id,
 * plus the ConstraintLayout root under two names. Both inflate overloads hand the new tree to
 * bind. bind returns a complete binding, or throws NullPointerException naming the first child it
 * could not find.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldefen.pptreader.pptviewer.R;

public final class HnativeAdvancedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout hAdContainer;

  /**
   * Holds the same reference as rootView, so hAdRootCL and getRoot() give back one and the same
   * view.
   */
  @NonNull
  public final ConstraintLayout hAdRootCL;

  @NonNull
  public final LinearLayout hLoaderContainer;

  /**
   * Private, so every instance comes from bind with all fields already checked.
   */
  private HnativeAdvancedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout hAdContainer, @NonNull ConstraintLayout hAdRootCL,
      @NonNull LinearLayout hLoaderContainer) {
    this.rootView = rootView;
    this.hAdContainer = hAdContainer;
    this.hAdRootCL = hAdRootCL;
    this.hLoaderContainer = hLoaderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HnativeAdvancedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HnativeAdvancedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done manually below so
    // that bind receives the root itself rather than the parent.
    View root = inflater.inflate(R.layout.hnative_advanced_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HnativeAdvancedLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // hAdContainer is checked before hLoaderContainer, so when both are absent the error names
    // hAdContainer.
    missingId: {
      id = R.id.hAdContainer;
      LinearLayout hAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (hAdContainer == null) {
        break missingId;
      }

      // Comes from casting the root, not from a lookup, so id is not set for it. A root that is
      // not a ConstraintLayout fails here with ClassCastException instead of the missing-view
      // message.
      ConstraintLayout hAdRootCL = (ConstraintLayout) rootView;

      id = R.id.hLoaderContainer;
      LinearLayout hLoaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (hLoaderContainer == null) {
        break missingId;
      }

      return new HnativeAdvancedLayoutBinding((ConstraintLayout) rootView, hAdContainer, hAdRootCL,
          hLoaderContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
