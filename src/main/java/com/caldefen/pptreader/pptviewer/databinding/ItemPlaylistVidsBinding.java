/*
 * Binds one item_playlist_vids row to typed fields: the RelativeLayout root, which is also exposed
 * as lytParent, an option icon, a thumbnail and two text views. Callers inflate with or without a
 * parent, or hand an existing view to bind. bind checks the four children in order ivOption,
 * tv_playlist_name, tv_videos_count, video_thumb and throws on the first one missing, so a
 * constructed binding never holds a null view.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldefen.pptreader.pptviewer.R;

public final class ItemPlaylistVidsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final RelativeLayout lytParent;

  @NonNull
  public final TextView tvPlaylistName;

  @NonNull
  public final TextView tvVideosCount;

  @NonNull
  public final ImageView videoThumb;

  private ItemPlaylistVidsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivOption,
      @NonNull RelativeLayout lytParent, @NonNull TextView tvPlaylistName,
      @NonNull TextView tvVideosCount, @NonNull ImageView videoThumb) {
    this.rootView = rootView;
    this.ivOption = ivOption;
    this.lytParent = lytParent;
    this.tvPlaylistName = tvPlaylistName;
    this.tvVideosCount = tvVideosCount;
    this.videoThumb = videoThumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistVidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistVidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here, so the returned view is always the row root;
    // with attachToParent true, parent has to be non-null for addView.
    View root = inflater.inflate(R.layout.item_playlist_vids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistVidsBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block goes straight to the error code with id naming the lookup
    // that failed.
    missingId: {
      id = R.id.ivOption;
      ImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      // lytParent is the root itself, cast to RelativeLayout, so it needs no lookup and shares
      // identity with getRoot().
      RelativeLayout lytParent = (RelativeLayout) rootView;

      // Field names use camelCase while some resource IDs use snake_case, for example
      // tvPlaylistName maps to R.id.tv_playlist_name.
      id = R.id.tv_playlist_name;
      TextView tvPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistName == null) {
        break missingId;
      }

      id = R.id.tv_videos_count;
      TextView tvVideosCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideosCount == null) {
        break missingId;
      }

      id = R.id.video_thumb;
      ImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      return new ItemPlaylistVidsBinding((RelativeLayout) rootView, ivOption, lytParent,
          tvPlaylistName, tvVideosCount, videoThumb);
    }
    // Only the first missing view is reported. If both the name and the thumbnail are absent, the
    // message names tv_playlist_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
