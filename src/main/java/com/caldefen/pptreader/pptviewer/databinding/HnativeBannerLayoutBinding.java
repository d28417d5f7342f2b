/*
 * Binds hnative_banner_layout to typed fields: a ConstraintLayout child and a ShimmerFrameLayout
 * child, both found by id, plus the ConstraintLayout root, which is exposed both by getRoot and as
 * hAdRootCL. Both inflate overloads pass a freshly inflated tree to bind. bind returns only when
 * both children exist, and otherwise throws NullPointerException with the absent view's resource
 * name.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.caldefen.pptreader.pptviewer.R;

public final class HnativeBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout hAdContainer;

  /**
   * The root itself under a second name, assigned by cast in bind, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout hAdRootCL;

  /**
   * The ShimmerFrameLayout type comes from the com.facebook.shimmer library. bind only stores the
   * view and neither starts nor stops any shimmer.
   */
  @NonNull
  public final ShimmerFrameLayout hShimmerLoader;

  private HnativeBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout hAdContainer, @NonNull ConstraintLayout hAdRootCL,
      @NonNull ShimmerFrameLayout hShimmerLoader) {
    this.rootView = rootView;
    this.hAdContainer = hAdContainer;
    this.hAdRootCL = hAdRootCL;
    this.hShimmerLoader = hShimmerLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HnativeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HnativeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, only the root's layout params come from it. Attaching, if requested, happens
    // by hand afterwards, so bind is given the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.hnative_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HnativeBannerLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // hAdContainer is looked up first, so if both children are missing the message names
    // hAdContainer.
    missingId: {
      id = R.id.hAdContainer;
      ConstraintLayout hAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (hAdContainer == null) {
        break missingId;
      }

      // Taken by cast rather than lookup, so it needs no null check and leaves id unchanged. A
      // root of another type throws ClassCastException here.
      ConstraintLayout hAdRootCL = (ConstraintLayout) rootView;

      id = R.id.hShimmerLoader;
      ShimmerFrameLayout hShimmerLoader = ViewBindings.findChildViewById(rootView, id);
      if (hShimmerLoader == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both casts yield the same reference stored in
      // two fields.
      return new HnativeBannerLayoutBinding((ConstraintLayout) rootView, hAdContainer, hAdRootCL,
          hShimmerLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
