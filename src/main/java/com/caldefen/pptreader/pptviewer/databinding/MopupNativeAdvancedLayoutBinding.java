/*
 * Binds mopup_native_advanced_layout to typed fields: a call-to-action Button, three ImageViews,
 * three TextViews, and the ConstraintLayout root, which is reachable both through getRoot and as
 * nativeOuterView. bind looks up the seven children in order by their snake_case ids and takes
 * nativeOuterView from the root by cast. It builds the binding only when every lookup succeeded;
 * otherwise it throws NullPointerException naming the first missing id. Both inflate overloads end
 * in bind, so they fail the same way.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldefen.pptreader.pptviewer.R;

public final class MopupNativeAdvancedLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nativeCta;

  /**
   * Looked up by native_icon_image; nativeMainImage below is a separate ImageView under its own
   * id.
   */
  @NonNull
  public final ImageView nativeIconImage;

  @NonNull
  public final ImageView nativeMainImage;

  /**
   * Here this is the root view itself, unlike MopupNativeBannerLayoutBinding, where
   * nativeOuterView is a child found by id under a RelativeLayout root.
   */
  @NonNull
  public final ConstraintLayout nativeOuterView;

  /**
   * Must exist in the layout like every other field; bind throws if the id
   * native_privacy_information_icon_image is absent.
   */
  @NonNull
  public final ImageView nativePrivacyInformationIconImage;

  @NonNull
  public final TextView nativeSponsoredTextView;

  @NonNull
  public final TextView nativeText;

  @NonNull
  public final TextView nativeTitle;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as
   * nativeOuterView.
   */
  private MopupNativeAdvancedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button nativeCta, @NonNull ImageView nativeIconImage,
      @NonNull ImageView nativeMainImage, @NonNull ConstraintLayout nativeOuterView,
      @NonNull ImageView nativePrivacyInformationIconImage,
      @NonNull TextView nativeSponsoredTextView, @NonNull TextView nativeText,
      @NonNull TextView nativeTitle) {
    this.rootView = rootView;
    this.nativeCta = nativeCta;
    this.nativeIconImage = nativeIconImage;
    this.nativeMainImage = nativeMainImage;
    this.nativeOuterView = nativeOuterView;
    this.nativePrivacyInformationIconImage = nativePrivacyInformationIconImage;
    this.nativeSponsoredTextView = nativeSponsoredTextView;
    this.nativeText = nativeText;
    this.nativeTitle = nativeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MopupNativeAdvancedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MopupNativeAdvancedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. The manual addView below keeps
    // the return value the root, which bind needs.
    View root = inflater.inflate(R.layout.mopup_native_advanced_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MopupNativeAdvancedLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Lookups stop at the first null. With native_main_image and native_title both missing, the
    // error names native_main_image, because it is checked earlier.
    missingId: {
      id = R.id.native_cta;
      Button nativeCta = ViewBindings.findChildViewById(rootView, id);
      if (nativeCta == null) {
        break missingId;
      }

      id = R.id.native_icon_image;
      ImageView nativeIconImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeIconImage == null) {
        break missingId;
      }

      id = R.id.native_main_image;
      ImageView nativeMainImage = ViewBindings.findChildViewById(rootView, id);
      if (nativeMainImage == null) {
        break missingId;
      }

      // Cast from the root, so no id is assigned and no null check is needed. A
      // non-ConstraintLayout root throws ClassCastException here, not the missing-view error.
      ConstraintLayout nativeOuterView = (ConstraintLayout) rootView;

      id = R.id.native_privacy_information_icon_image;
      ImageView nativePrivacyInformationIconImage = ViewBindings.findChildViewById(rootView, id);
      if (nativePrivacyInformationIconImage == null) {
        break missingId;
      }

      id = R.id.native_sponsored_text_view;
      TextView nativeSponsoredTextView = ViewBindings.findChildViewById(rootView, id);
      if (nativeSponsoredTextView == null) {
        break missingId;
      }

      id = R.id.native_text;
      TextView nativeText = ViewBindings.findChildViewById(rootView, id);
      if (nativeText == null) {
        break missingId;
      }

      id = R.id.native_title;
      TextView nativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeTitle == null) {
        break missingId;
      }

      // rootView is cast once more for the root field, giving the same object already held in
      // nativeOuterView.
      return new MopupNativeAdvancedLayoutBinding((ConstraintLayout) rootView, nativeCta,
          nativeIconImage, nativeMainImage, nativeOuterView, nativePrivacyInformationIconImage,
          nativeSponsoredTextView, nativeText, nativeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
