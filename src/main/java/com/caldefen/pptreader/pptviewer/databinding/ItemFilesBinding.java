/*
 * Holds the views of one item_files card: the CardView root plus an icon and two text views.
 * Callers either inflate the layout, and every overload ends in bind, or bind a view that is
 * already inflated. bind resolves each child in a fixed order and stops at the first one missing,
 * reporting it by resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldefen.pptreader.pptviewer.R;

public final class ItemFilesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView file;

  @NonNull
  public final ImageView fileItemIcon;

  @NonNull
  public final TextView fileItemName;

  @NonNull
  public final TextView fileSubCount;

  private ItemFilesBinding(@NonNull CardView rootView, @NonNull CardView file,
      @NonNull ImageView fileItemIcon, @NonNull TextView fileItemName,
      @NonNull TextView fileSubCount) {
    this.rootView = rootView;
    this.file = file;
    this.fileItemIcon = fileItemIcon;
    this.fileItemName = fileItemName;
    this.fileSubCount = fileSubCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the card pick up LayoutParams from that
    // parent without being added to it. The flag is handled separately just below.
    View root = inflater.inflate(R.layout.item_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's ID. The code
    // after the block turns that ID into a readable name for the error.
    missingId: {
      // file is the root itself rather than a child, so it needs no lookup, and file and getRoot()
      // return the same CardView.
      CardView file = (CardView) rootView;

      id = R.id.file_item_icon;
      ImageView fileItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileItemIcon == null) {
        break missingId;
      }

      id = R.id.file_item_name;
      TextView fileItemName = ViewBindings.findChildViewById(rootView, id);
      if (fileItemName == null) {
        break missingId;
      }

      id = R.id.file_sub_count;
      TextView fileSubCount = ViewBindings.findChildViewById(rootView, id);
      if (fileSubCount == null) {
        break missingId;
      }

      return new ItemFilesBinding((CardView) rootView, file, fileItemIcon, fileItemName,
          fileSubCount);
    }
    // getResourceName gives the package-qualified name, in the form package:id/file_sub_count if
    // the last lookup failed. It throws Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
