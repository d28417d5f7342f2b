/*
 * Binds the pdf layout, a ConstraintLayout root, to a FrameLayout, a RelativeLayout, a PDFView, a
 * Toolbar and a TextView. inflate produces the tree and delegates to bind, which requires all five
 * ids in the order ad_view_container, frameLayout, pdfView, toolbar, tvPageNumber. The first id
 * that resolves to null halts the sequence and is named in the NullPointerException thrown at the
 * end.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.caldefen.pptreader.pptviewer.R;

public final class PdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Typed as RelativeLayout, so the view with id frameLayout must be one, or assigning the lookup
   * result in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout frameLayout;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPageNumber;

  private PdfBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull RelativeLayout frameLayout, @NonNull PDFView pdfView, @NonNull Toolbar toolbar,
      @NonNull TextView tvPageNumber) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.frameLayout = frameLayout;
    this.pdfView = pdfView;
    this.toolbar = toolbar;
    this.tvPageNumber = tvPageNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed so the inflater returns this layout's root, which bind expects. Attaching,
    // if requested, follows through addView and needs parent to be non-null.
    View root = inflater.inflate(R.layout.pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      RelativeLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPageNumber;
      TextView tvPageNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNumber == null) {
        break missingId;
      }

      // Reached only with all five views non-null, which is what lets the @NonNull fields hold.
      return new PdfBinding((ConstraintLayout) rootView, adViewContainer, frameLayout, pdfView,
          toolbar, tvPageNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
