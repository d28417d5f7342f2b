/*
 * Binds the main_docs layout, whose root is a DrawerLayout, to typed fields for its containers,
 * images and NavigationView. inflate builds the tree and passes it to bind, which looks up ten
 * child ids in a fixed order. bind stops at the first id not found and throws a
 * NullPointerException that names it. The root is used twice, as the value getRoot returns and as
 * the drawerLayout field, so both refer to the same object.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.caldefen.pptreader.pptviewer.R;

public final class MainDocsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout collectionContainer;

  @NonNull
  public final ImageView collectionImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView drawerBack;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ConstraintLayout moreApps;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ConstraintLayout navViewHead;

  @NonNull
  public final ImageView subsImage;

  @NonNull
  public final ConstraintLayout subscritionContainer;

  /**
   * Takes the root plus eleven views. The argument order must match the call at the end of bind,
   * since several parameters share a type and a swap would still compile.
   */
  private MainDocsBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout collectionContainer, @NonNull ImageView collectionImage,
      @NonNull ConstraintLayout container, @NonNull ImageView drawerBack,
      @NonNull DrawerLayout drawerLayout, @NonNull ConstraintLayout moreApps,
      @NonNull ImageView moreImage, @NonNull NavigationView navView,
      @NonNull ConstraintLayout navViewHead, @NonNull ImageView subsImage,
      @NonNull ConstraintLayout subscritionContainer) {
    this.rootView = rootView;
    this.collectionContainer = collectionContainer;
    this.collectionImage = collectionImage;
    this.container = container;
    this.drawerBack = drawerBack;
    this.drawerLayout = drawerLayout;
    this.moreApps = moreApps;
    this.moreImage = moreImage;
    this.navView = navView;
    this.navViewHead = navViewHead;
    this.subsImage = subsImage;
    this.subscritionContainer = subscritionContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params for it, while false keeps
    // attaching under this method's control. With attachToParent set to true, parent must be
    // non-null or addView is called on null.
    View root = inflater.inflate(R.layout.main_docs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDocsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.collection_container;
      // findChildViewById searches the descendants of rootView and skips rootView itself, so the
      // root is obtained by a cast below rather than by an id lookup.
      ConstraintLayout collectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectionContainer == null) {
        break missingId;
      }

      id = R.id.collection_image;
      ImageView collectionImage = ViewBindings.findChildViewById(rootView, id);
      if (collectionImage == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drawer_back;
      ImageView drawerBack = ViewBindings.findChildViewById(rootView, id);
      if (drawerBack == null) {
        break missingId;
      }

      // A root that is not a DrawerLayout fails here with a ClassCastException, not the
      // missing-view error, and only after the four lookups above have succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.more_apps;
      ConstraintLayout moreApps = ViewBindings.findChildViewById(rootView, id);
      if (moreApps == null) {
        break missingId;
      }

      id = R.id.more_image;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.nav_view_head;
      ConstraintLayout navViewHead = ViewBindings.findChildViewById(rootView, id);
      if (navViewHead == null) {
        break missingId;
      }

      id = R.id.subs_image;
      ImageView subsImage = ViewBindings.findChildViewById(rootView, id);
      if (subsImage == null) {
        break missingId;
      }

      id = R.id.subscrition_container;
      ConstraintLayout subscritionContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscritionContainer == null) {
        break missingId;
      }

      return new MainDocsBinding((DrawerLayout) rootView, collectionContainer, collectionImage, container, drawerBack, drawerLayout, moreApps, moreImage, navView, navViewHead, subsImage, subscritionContainer);
    }
    // Reached only through a break, when id holds the id that failed. For example, if more_image
    // is absent after more_apps resolved, the message names more_image and the last four lookups
    // are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
