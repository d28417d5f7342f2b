/*
 * Wraps the view tree of the document_layout resource so callers reach its views through typed
 * final fields instead of repeated id lookups. Both inflate overloads build the tree and pass it
 * to bind. bind can also be called directly on a tree inflated elsewhere. bind finds each required
 * child by id and either returns a fully filled binding or throws at the first one that is absent.
 * The object only holds view references and keeps no other state.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldefen.pptreader.pptviewer.R;

/**
 * The constructor is private, so instances come only from bind, and every field has been checked
 * non-null before construction.
 */
public final class DocumentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favitem;

  @NonNull
  public final ImageView ivDocumentType;

  @NonNull
  public final ImageView ivMore;

  /**
   * Not a child lookup: bind assigns the inflated root itself here, so this is the same object
   * that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView tvDocumentName;

  @NonNull
  public final TextView tvSizeTime;

  @NonNull
  public final TextView tvTimeAgo;

  @NonNull
  public final View view;

  private DocumentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView favitem,
      @NonNull ImageView ivDocumentType, @NonNull ImageView ivMore,
      @NonNull ConstraintLayout parent, @NonNull TextView tvDocumentName,
      @NonNull TextView tvSizeTime, @NonNull TextView tvTimeAgo, @NonNull View view) {
    this.rootView = rootView;
    this.favitem = favitem;
    this.ivDocumentType = ivDocumentType;
    this.ivMore = ivMore;
    this.parent = parent;
    this.tvDocumentName = tvDocumentName;
    this.tvSizeTime = tvSizeTime;
    this.tvTimeAgo = tvTimeAgo;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes get no container to produce layout
   * params from, and the view is returned detached.
   */
  @NonNull
  public static DocumentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the inflated root rather than the parent. The
    // parent is still given so it can supply layout params. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.document_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.favitem;
      ImageView favitem = ViewBindings.findChildViewById(rootView, id);
      if (favitem == null) {
        break missingId;
      }

      id = R.id.ivDocumentType;
      ImageView ivDocumentType = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentType == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // The root is taken as is, not searched for. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tvDocumentName;
      TextView tvDocumentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentName == null) {
        break missingId;
      }

      id = R.id.tvSizeTime;
      TextView tvSizeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeTime == null) {
        break missingId;
      }

      id = R.id.tvTimeAgo;
      TextView tvTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAgo == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new DocumentLayoutBinding((ConstraintLayout) rootView, favitem, ivDocumentType, ivMore,
          parent, tvDocumentName, tvSizeTime, tvTimeAgo, view);
    }
    // Reached only by a break, with id holding the first view not found. For example, if
    // tvSizeTime is absent, id is R.id.tvSizeTime and the message ends with its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
