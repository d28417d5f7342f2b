/*
 * Keeps typed references to an item_folder_layout row: the LinearLayout root, which is also
 * exposed as linear, and two text views. The inflate overloads delegate to bind, which checks the
 * children one by one and throws with the first missing ID instead of returning a partly filled
 * holder.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldefen.pptreader.pptviewer.R;

public final class ItemFolderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvNumberOfFiles;

  private ItemFolderLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView tvFolderName, @NonNull TextView tvNumberOfFiles) {
    this.rootView = rootView;
    this.linear = linear;
    this.tvFolderName = tvFolderName;
    this.tvNumberOfFiles = tvNumberOfFiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because the code calls addView on it
    // directly.
    View root = inflater.inflate(R.layout.item_folder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on any missing child, so the constructor runs only when both
    // text views were found.
    missingId: {
      // Casting the root here means a root that is not a LinearLayout fails with
      // ClassCastException before any child lookup.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tvNumberOfFiles;
      TextView tvNumberOfFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfFiles == null) {
        break missingId;
      }

      return new ItemFolderLayoutBinding((LinearLayout) rootView, linear, tvFolderName,
          tvNumberOfFiles);
    }
    // The message includes the resource name of the ID from the last lookup, so a layout missing
    // tvNumberOfFiles names that view and not tvFolderName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
