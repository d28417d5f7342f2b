/*
 * Holds references into one item_menu_home entry: a ConstraintLayout root, which is also exposed
 * as allfiles, a nested ConstraintLayout, an icon and two text views. Inflation always goes
 * through bind, which looks up four children in a fixed order and throws on the first absent one,
 * so a returned instance has every field non-null.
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

public final class ItemMenuHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adtext;

  @NonNull
  public final ConstraintLayout allfiles;

  @NonNull
  public final ImageView ivicon;

  @NonNull
  public final TextView ivtitle;

  @NonNull
  public final ConstraintLayout sms;

  private ItemMenuHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adtext,
      @NonNull ConstraintLayout allfiles, @NonNull ImageView ivicon, @NonNull TextView ivtitle,
      @NonNull ConstraintLayout sms) {
    this.rootView = rootView;
    this.adtext = adtext;
    this.allfiles = allfiles;
    this.ivicon = ivicon;
    this.ivtitle = ivtitle;
    this.sms = sms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, as in the single-argument overload.
    // Otherwise addView below would throw.
    View root = inflater.inflate(R.layout.item_menu_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // adtext is checked first, so if both adtext and ivicon are missing, the error names adtext.
      id = R.id.adtext;
      TextView adtext = ViewBindings.findChildViewById(rootView, id);
      if (adtext == null) {
        break missingId;
      }

      // The root cast sits between lookups. A non-ConstraintLayout root therefore throws
      // ClassCastException only after adtext was found.
      ConstraintLayout allfiles = (ConstraintLayout) rootView;

      id = R.id.ivicon;
      ImageView ivicon = ViewBindings.findChildViewById(rootView, id);
      if (ivicon == null) {
        break missingId;
      }

      id = R.id.ivtitle;
      TextView ivtitle = ViewBindings.findChildViewById(rootView, id);
      if (ivtitle == null) {
        break missingId;
      }

      id = R.id.sms;
      // sms is a ConstraintLayout searched for by ID among the root's descendants, unlike
      // allfiles, which is the root itself.
      ConstraintLayout sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      return new ItemMenuHomeBinding((ConstraintLayout) rootView, adtext, allfiles, ivicon, ivtitle,
          sms);
    }
    // Converts the last assigned ID into its package-qualified resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
