/*
 * Wraps the folder_documentlist_activity screen layout, whose root is a ConstraintLayout, and
 * exposes six required children as typed fields: a toolbar with a back image and a title, a
 * RecyclerView, a FrameLayout ad container and an HnativeBannerView. inflate produces the root and
 * delegates to bind, which can also bind a view that was inflated elsewhere. bind checks the
 * children one at a time and throws a NullPointerException for the first id it cannot find. The
 * order of the checks therefore decides which id is reported when several are absent.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldefen.pptreader.pptviewer.R;
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptads.customadview.HnativeBannerView;

public final class FolderDocumentlistActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final HnativeBannerView containersmall;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  private FolderDocumentlistActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView back,
      @NonNull HnativeBannerView containersmall, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.back = back;
    this.containersmall = containersmall;
    this.recyclerView = recyclerView;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderDocumentlistActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no layout parameters from a container and is returned
    // detached. That suits a call such as setContentView, which supplies its own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderDocumentlistActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false gives the root the parent's layout parameters.
    // Attachment then depends only on attachToParent, which requires a non-null parent when it is
    // true.
    View root = inflater.inflate(R.layout.folder_documentlist_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderDocumentlistActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup. For example,
    // if both back and toolbar are missing, back is checked first, so only R.id.back appears in
    // the exception.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.containersmall;
      // The lookup returns whatever type the assignment expects. If the view with this id is not
      // an HnativeBannerView, the failure is a ClassCastException at this line and not the
      // missing-view exception below.
      HnativeBannerView containersmall = ViewBindings.findChildViewById(rootView, id);
      if (containersmall == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every child has been found by this point. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FolderDocumentlistActivityBinding((ConstraintLayout) rootView, adViewContainer,
          back, containersmall, recyclerView, textViewTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
