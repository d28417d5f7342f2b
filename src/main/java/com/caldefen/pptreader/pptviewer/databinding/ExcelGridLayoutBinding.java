/*
 * Binds the excel_grid_layout resource, a CardView whose descendants include a ConstraintLayout,
 * three ImageViews and three TextViews. inflate turns the resource into a tree and hands it to
 * bind. bind can also be given a tree inflated elsewhere, as long as its root is a CardView.
 * Lookups run in declaration order, and the first missing view stops construction with a
 * NullPointerException that names its id.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldefen.pptreader.pptviewer.R;

public final class ExcelGridLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView favitem;

  @NonNull
  public final ImageView ivDocumentType;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ConstraintLayout lvItem;

  /**
   * Holds the same object as getRoot(): bind assigns the root CardView here instead of searching
   * for a child with this name.
   */
  @NonNull
  public final CardView parent;

  @NonNull
  public final TextView tvDocumentName;

  @NonNull
  public final TextView tvSizeTime;

  @NonNull
  public final TextView tvTimeAgo;

  private ExcelGridLayoutBinding(@NonNull CardView rootView, @NonNull ImageView favitem,
      @NonNull ImageView ivDocumentType, @NonNull ImageView ivMore,
      @NonNull ConstraintLayout lvItem, @NonNull CardView parent, @NonNull TextView tvDocumentName,
      @NonNull TextView tvSizeTime, @NonNull TextView tvTimeAgo) {
    this.rootView = rootView;
    this.favitem = favitem;
    this.ivDocumentType = ivDocumentType;
    this.ivMore = ivMore;
    this.lvItem = lvItem;
    this.parent = parent;
    this.tvDocumentName = tvDocumentName;
    this.tvSizeTime = tvSizeTime;
    this.tvTimeAgo = tvTimeAgo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcelGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides where the card is
    // placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExcelGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the card itself. The parent, when
    // present, only supplies layout params until the explicit addView below, which needs it
    // non-null.
    View root = inflater.inflate(R.layout.excel_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExcelGridLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.lvItem;
      ConstraintLayout lvItem = ViewBindings.findChildViewById(rootView, id);
      if (lvItem == null) {
        break missingId;
      }

      // No lookup for this field. The cast throws ClassCastException when the inflated root is not
      // a CardView, before the remaining text views are checked.
      CardView parent = (CardView) rootView;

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

      return new ExcelGridLayoutBinding((CardView) rootView, favitem, ivDocumentType, ivMore, lvItem,
          parent, tvDocumentName, tvSizeTime, tvTimeAgo);
    }
    // Runs only after a break, with id naming the view that stopped construction. If lvItem is
    // absent, the three TextView lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
