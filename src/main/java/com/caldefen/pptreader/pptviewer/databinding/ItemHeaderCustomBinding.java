/*
 * Binds an item_header_custom view tree to typed fields: the LinearLayout root, which is also
 * exposed as linear, and the tvFolderName and tvNumberOfFiles text views. These are the same IDs
 * that the folder item binding uses, under a different layout resource. The inflate paths end in
 * bind, which throws on the first child it cannot find.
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

public final class ItemHeaderCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvNumberOfFiles;

  private ItemHeaderCustomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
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
  public static ItemHeaderCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView gives the same result as
    // attaching during inflation, while still returning the row's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_header_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderCustomBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it pointing at the view that failed.
    missingId: {
      // linear is the root cast, not a separate child, so linear and getRoot() refer to one
      // object.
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

      return new ItemHeaderCustomBinding((LinearLayout) rootView, linear, tvFolderName,
          tvNumberOfFiles);
    }
    // The error names the first missing ID in lookup order: tvFolderName, then tvNumberOfFiles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
