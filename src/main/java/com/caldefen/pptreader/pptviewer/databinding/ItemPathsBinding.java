/*
 * Wraps one item_paths card, keeping its CardView root and the single path_list_text TextView.
 * Both inflate overloads end in bind, which returns the holder only when that text view exists.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldefen.pptreader.pptviewer.R;

public final class ItemPathsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView pathListText;

  private ItemPathsBinding(@NonNull CardView rootView, @NonNull TextView pathListText) {
    this.rootView = rootView;
    this.pathListText = pathListText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPathsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPathsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the card's LayoutParams here, because attaching is
    // controlled by the flag below.
    View root = inflater.inflate(R.layout.item_paths, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPathsBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup breaks out of the block when the text view is absent, skipping the
    // constructor and reaching the throw.
    missingId: {
      id = R.id.path_list_text;
      TextView pathListText = ViewBindings.findChildViewById(rootView, id);
      if (pathListText == null) {
        break missingId;
      }

      // The root is cast to CardView only after the child is found, so a wrong root type shows up
      // as ClassCastException, not as a missing-ID error.
      return new ItemPathsBinding((CardView) rootView, pathListText);
    }
    // The resource name gives a readable identifier, for example package:id/path_list_text, in
    // place of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
