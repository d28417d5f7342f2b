/*
 * Binds the folder layout resource, giving typed access to a Toolbar, a RecyclerView, a
 * FrameLayout and an HnativeAdvancedView under a ConstraintLayout root. inflate creates the tree
 * and passes it to bind. bind looks up the four children in order and returns a binding only if
 * all are found. Otherwise it throws, naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hashim.hadmanager.adsmodule.customadview.HnativeAdvancedView;
import com.caldefen.pptreader.pptviewer.R;

public final class FolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final HnativeAdvancedView containersmall;

  @NonNull
  public final RecyclerView rvFolderDetail;

  @NonNull
  public final Toolbar toolbar;

  private FolderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull HnativeAdvancedView containersmall, @NonNull RecyclerView rvFolderDetail,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.containersmall = containersmall;
    this.rvFolderDetail = rvFolderDetail;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving placement of the returned root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. Attachment is done explicitly
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.containersmall;
      // findChildViewById is generic, so a view with this id but of another class fails at this
      // assignment with ClassCastException rather than returning null.
      HnativeAdvancedView containersmall = ViewBindings.findChildViewById(rootView, id);
      if (containersmall == null) {
        break missingId;
      }

      id = R.id.rvFolderDetail;
      RecyclerView rvFolderDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvFolderDetail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, and must be a
      // ConstraintLayout.
      return new FolderBinding((ConstraintLayout) rootView, adViewContainer, containersmall,
          rvFolderDetail, toolbar);
    }
    // Only a break reaches this, so id is the first missing view. For example, without
    // rvFolderDetail, the toolbar lookup never runs and that id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
