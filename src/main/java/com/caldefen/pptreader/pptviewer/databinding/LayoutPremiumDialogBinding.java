/*
 * Binds the layout_premium_dialog layout to typed fields, either through inflate, which builds the
 * view tree and hands it to bind, or through bind alone for a tree inflated elsewhere. bind looks
 * up a button, a ConstraintLayout and two TextViews by id in a fixed order. It returns a binding
 * only when all four are found, and the first one missing ends the lookup with a
 * NullPointerException naming its id. getRoot returns the RelativeLayout the tree hangs from.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldefen.pptreader.pptviewer.R;

public final class LayoutPremiumDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton hConfirmB;

  @NonNull
  public final ConstraintLayout hHomeFilterDialogCl;

  @NonNull
  public final TextView txtinfo;

  @NonNull
  public final TextView txttitle;

  private LayoutPremiumDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton hConfirmB, @NonNull ConstraintLayout hHomeFilterDialogCl,
      @NonNull TextView txtinfo, @NonNull TextView txttitle) {
    this.rootView = rootView;
    this.hConfirmB = hConfirmB;
    this.hHomeFilterDialogCl = hHomeFilterDialogCl;
    this.txtinfo = txtinfo;
    this.txttitle = txttitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPremiumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is inflated without a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for it, and attaching is done
    // separately below. attachToParent set to true with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.layout_premium_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPremiumDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.hConfirmB;
      AppCompatButton hConfirmB = ViewBindings.findChildViewById(rootView, id);
      if (hConfirmB == null) {
        break missingId;
      }

      id = R.id.hHomeFilterDialogCl;
      ConstraintLayout hHomeFilterDialogCl = ViewBindings.findChildViewById(rootView, id);
      if (hHomeFilterDialogCl == null) {
        break missingId;
      }

      id = R.id.txtinfo;
      TextView txtinfo = ViewBindings.findChildViewById(rootView, id);
      if (txtinfo == null) {
        break missingId;
      }

      id = R.id.txttitle;
      TextView txttitle = ViewBindings.findChildViewById(rootView, id);
      if (txttitle == null) {
        break missingId;
      }

      return new LayoutPremiumDialogBinding((RelativeLayout) rootView, hConfirmB,
          hHomeFilterDialogCl, txtinfo, txttitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
