/*
 * Wraps the custom_fb_banner layout, whose root is a CardView, and exposes its TemplateView child
 * as a typed field. Callers either inflate the layout through inflate, which ends in bind, or call
 * bind on a view that is already inflated. bind looks up the child and throws a
 * NullPointerException naming the resource when it is absent, so any instance it returns holds a
 * non-null maincontainer.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.caldefen.pptreader.pptviewer.R;

public final class CustomFbBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TemplateView maincontainer;

  private CustomFbBannerBinding(@NonNull CardView rootView,
      @NonNull TemplateView maincontainer) {
    this.rootView = rootView;
    this.maincontainer = maincontainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFbBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFbBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters, and attaching is done
    // separately below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_fb_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFbBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.maincontainer;
      TemplateView maincontainer = ViewBindings.findChildViewById(rootView, id);
      if (maincontainer == null) {
        break missingId;
      }

      // The cast assumes that the layout root is a CardView; any other root type fails here with a
      // ClassCastException.
      return new CustomFbBannerBinding((CardView) rootView, maincontainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
