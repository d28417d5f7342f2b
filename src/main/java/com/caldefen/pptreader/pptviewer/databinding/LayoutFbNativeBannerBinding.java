/*
 * Binds layout_fb_native_banner, whose root is a com.facebook.ads NativeAdLayout, to typed fields
 * for six child views: a RelativeLayout container, a call-to-action Button, three TextViews for
 * social context, sponsored label and title, and a MediaView icon. Callers use either inflate
 * overload or call bind on a tree they already have. bind looks up each child in a fixed order and
 * builds the binding only when all six are present. getRoot returns the NativeAdLayout itself, not
 * a plain ViewGroup.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.caldefen.pptreader.pptviewer.R;

public final class LayoutFbNativeBannerBinding implements ViewBinding {
  @NonNull
  private final NativeAdLayout rootView;

  @NonNull
  public final RelativeLayout adChoicesContainer;

  @NonNull
  public final Button nativeAdCallToAction;

  @NonNull
  public final TextView nativeAdSocialContext;

  @NonNull
  public final TextView nativeAdSponsoredLabel;

  @NonNull
  public final TextView nativeAdTitle;

  /**
   * A com.facebook.ads MediaView rather than an ImageView, found under the id native_icon_view.
   */
  @NonNull
  public final MediaView nativeIconView;

  /**
   * Private, so instances exist only after bind has found every child view.
   */
  private LayoutFbNativeBannerBinding(@NonNull NativeAdLayout rootView,
      @NonNull RelativeLayout adChoicesContainer, @NonNull Button nativeAdCallToAction,
      @NonNull TextView nativeAdSocialContext, @NonNull TextView nativeAdSponsoredLabel,
      @NonNull TextView nativeAdTitle, @NonNull MediaView nativeIconView) {
    this.rootView = rootView;
    this.adChoicesContainer = adChoicesContainer;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdSocialContext = nativeAdSocialContext;
    this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
    this.nativeAdTitle = nativeAdTitle;
    this.nativeIconView = nativeIconView;
  }

  @Override
  @NonNull
  public NativeAdLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFbNativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFbNativeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false, so the returned view
    // is the root that bind expects, and attaching follows by hand if requested.
    View root = inflater.inflate(R.layout.layout_fb_native_banner, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFbNativeBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // The ids here are snake_case while the fields are camelCase, so a failure on the first lookup
    // ends in id/ad_choices_container, not adChoicesContainer.
    missingId: {
      id = R.id.ad_choices_container;
      RelativeLayout adChoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      Button nativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      id = R.id.native_ad_social_context;
      TextView nativeAdSocialContext = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSocialContext == null) {
        break missingId;
      }

      id = R.id.native_ad_sponsored_label;
      TextView nativeAdSponsoredLabel = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdSponsoredLabel == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      id = R.id.native_icon_view;
      MediaView nativeIconView = ViewBindings.findChildViewById(rootView, id);
      if (nativeIconView == null) {
        break missingId;
      }

      // A root that is not a NativeAdLayout throws ClassCastException here, after all six lookups
      // have succeeded.
      return new LayoutFbNativeBannerBinding((NativeAdLayout) rootView, adChoicesContainer,
          nativeAdCallToAction, nativeAdSocialContext, nativeAdSponsoredLabel, nativeAdTitle,
          nativeIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
