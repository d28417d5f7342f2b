/*
 * Binds the pre_image layout, a ConstraintLayout root, to a SubsamplingScaleImageView, a
 * FrameLayout and a Toolbar. inflate creates the tree, and bind resolves ivPreview,
 * nativecontainer and toolbar in that order. bind builds the binding only when all three are
 * present and otherwise throws a NullPointerException naming the first missing id.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.caldefen.pptreader.pptviewer.R;

public final class PreImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SubsamplingScaleImageView, so the view with id ivPreview must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SubsamplingScaleImageView ivPreview;

  @NonNull
  public final FrameLayout nativecontainer;

  @NonNull
  public final Toolbar toolbar;

  private PreImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubsamplingScaleImageView ivPreview, @NonNull FrameLayout nativecontainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.nativecontainer = nativecontainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching is done by addView below so that
    // bind receives the inflated root, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.pre_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreImageBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ivPreview;
      SubsamplingScaleImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.nativecontainer;
      FrameLayout nativecontainer = ViewBindings.findChildViewById(rootView, id);
      if (nativecontainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed, so a missing
      // view is reported before any wrong root type would be.
      return new PreImageBinding((ConstraintLayout) rootView, ivPreview, nativecontainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
