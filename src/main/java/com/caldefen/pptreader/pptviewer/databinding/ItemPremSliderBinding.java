/*
 * Binds one item_prem_slider page: a ConstraintLayout root with two images and two text views,
 * held as final fields. The inflate overloads create the view tree and hand it to bind, which
 * looks up endimage, firstimage, heading and headingdesc in that order and aborts on the first
 * missing one. This makes the lookup order decide which ID an error reports.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldefen.pptreader.pptviewer.R;

public final class ItemPremSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView endimage;

  @NonNull
  public final ImageView firstimage;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView headingdesc;

  private ItemPremSliderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView endimage,
      @NonNull ImageView firstimage, @NonNull TextView heading, @NonNull TextView headingdesc) {
    this.rootView = rootView;
    this.endimage = endimage;
    this.firstimage = firstimage;
    this.heading = heading;
    this.headingdesc = headingdesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams during inflation. It must be non-null whenever
    // attachToParent is true, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_prem_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremSliderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id left at that view's ID, so the shared error code
    // below serves all four checks.
    missingId: {
      id = R.id.endimage;
      ImageView endimage = ViewBindings.findChildViewById(rootView, id);
      if (endimage == null) {
        break missingId;
      }

      id = R.id.firstimage;
      ImageView firstimage = ViewBindings.findChildViewById(rootView, id);
      if (firstimage == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      // headingdesc is checked last, so it is reported missing only when the three earlier views
      // were all found.
      id = R.id.headingdesc;
      TextView headingdesc = ViewBindings.findChildViewById(rootView, id);
      if (headingdesc == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so an unexpected root type
      // fails here as ClassCastException.
      return new ItemPremSliderBinding((ConstraintLayout) rootView, endimage, firstimage, heading,
          headingdesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
