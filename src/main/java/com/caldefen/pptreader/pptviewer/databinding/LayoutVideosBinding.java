/*
 * Binds the layout_videos layout, whose root is a CardView, to fields for two ImageViews, a
 * LinearLayout and a TextView. Both inflate overloads end in bind, which checks the four ids in
 * the order ivOption, lyt_parent, tv_playlist_name, video_thumb. It builds the binding only if
 * every one resolves, and otherwise throws naming the first id not found.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldefen.pptreader.pptviewer.R;

public final class LayoutVideosBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView tvPlaylistName;

  @NonNull
  public final ImageView videoThumb;

  private LayoutVideosBinding(@NonNull CardView rootView, @NonNull ImageView ivOption,
      @NonNull LinearLayout lytParent, @NonNull TextView tvPlaylistName,
      @NonNull ImageView videoThumb) {
    this.rootView = rootView;
    this.ivOption = ivOption;
    this.lytParent = lytParent;
    this.tvPlaylistName = tvPlaylistName;
    this.videoThumb = videoThumb;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideosBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Worked case: if ivOption and lyt_parent resolve but tv_playlist_name does not, id still
    // holds R.id.tv_playlist_name when the break happens. The exception then names that id, and
    // video_thumb is never searched.
    missingId: {
      id = R.id.ivOption;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = R.id.tv_playlist_name;
      TextView tvPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistName == null) {
        break missingId;
      }

      id = R.id.video_thumb;
      ImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; a tree with another root type passes the
      // lookups but fails here with ClassCastException.
      return new LayoutVideosBinding((CardView) rootView, ivOption, lytParent, tvPlaylistName,
          videoThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
