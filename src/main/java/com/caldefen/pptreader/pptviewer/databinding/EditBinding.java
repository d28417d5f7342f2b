/*
 * Binds the view tree of the edit layout resource, giving typed access to a PhotoEditorView, a
 * RecyclerView, a Toolbar, a LinearLayout and several ImageView and TextView controls. The two
 * inflate overloads create the tree and route it to bind, which is also the entry point for a tree
 * inflated elsewhere. bind resolves ten children in a fixed order and then casts the root. It
 * either returns a binding with every field set or throws an exception naming the first absent id.
 * Every field is final, so a binding never changes after construction.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldefen.pptreader.pptviewer.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public final class EditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView imgRedo;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final TextView imgUndo;

  @NonNull
  public final TextView ivCrop;

  @NonNull
  public final LinearLayout layoutUndoRedo;

  @NonNull
  public final PhotoEditorView photoEditorView;

  /**
   * Found by no lookup: bind assigns the inflated root here too, so this field and getRoot() refer
   * to one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvConstraintTools;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCurrentTool;

  private EditBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageView imgClose,
      @NonNull TextView imgRedo, @NonNull ImageView imgSave, @NonNull TextView imgUndo,
      @NonNull TextView ivCrop, @NonNull LinearLayout layoutUndoRedo,
      @NonNull PhotoEditorView photoEditorView, @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvConstraintTools, @NonNull Toolbar toolbar,
      @NonNull TextView txtCurrentTool) {
    this.rootView_ = rootView_;
    this.imgClose = imgClose;
    this.imgRedo = imgRedo;
    this.imgSave = imgSave;
    this.imgUndo = imgUndo;
    this.ivCrop = ivCrop;
    this.layoutUndoRedo = layoutUndoRedo;
    this.photoEditorView = photoEditorView;
    this.rootView = rootView;
    this.rvConstraintTools = rvConstraintTools;
    this.toolbar = toolbar;
    this.txtCurrentTool = txtCurrentTool;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static EditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is passed to the inflater and attachment is done below, so the inflated root, not the
    // parent, reaches bind. The parent still lends its layout params. attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgRedo;
      TextView imgRedo = ViewBindings.findChildViewById(rootView, id);
      if (imgRedo == null) {
        break missingId;
      }

      id = R.id.imgSave;
      ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.imgUndo;
      TextView imgUndo = ViewBindings.findChildViewById(rootView, id);
      if (imgUndo == null) {
        break missingId;
      }

      // Several ids use the resource's own snake_case names, such as iv_crop and layout_undo_redo,
      // while the fields are camelCase. The exception message shows the resource form.
      id = R.id.iv_crop;
      TextView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.layout_undo_redo;
      LinearLayout layoutUndoRedo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUndoRedo == null) {
        break missingId;
      }

      id = R.id.photoEditorView;
      PhotoEditorView photoEditorView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorView == null) {
        break missingId;
      }

      // Same object as the root. The cast fails with ClassCastException, not the missing-view
      // message, if the layout's root is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.rvConstraintTools;
      RecyclerView rvConstraintTools = ViewBindings.findChildViewById(rootView, id);
      if (rvConstraintTools == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCurrentTool;
      TextView txtCurrentTool = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentTool == null) {
        break missingId;
      }

      // The first argument and rootView_ are one object, which gives both the private and the
      // public root field the same view.
      return new EditBinding((ConstraintLayout) rootView, imgClose, imgRedo, imgSave, imgUndo, ivCrop,
          layoutUndoRedo, photoEditorView, rootView_, rvConstraintTools, toolbar, txtCurrentTool);
    }
    // Only reached through a break, so id is the last id tried. If txtCurrentTool were missing,
    // the message would carry the resource name for R.id.txtCurrentTool.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
