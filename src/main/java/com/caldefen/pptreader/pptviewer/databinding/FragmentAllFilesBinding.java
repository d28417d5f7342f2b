/*
 * Binds the fragment_all_files resource, giving typed access to a ComposeView, a RecyclerView, two
 * ConstraintLayouts, an ImageView and a TextView under a ConstraintLayout root. inflate builds the
 * tree from the resource and passes it to bind, which can also take a tree inflated elsewhere.
 * bind resolves the six children in a fixed order. It returns a binding only when all are present
 * and otherwise throws an exception naming the first absent id.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldefen.pptreader.pptviewer.R;

public final class FragmentAllFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout collections;

  /**
   * Bound as a plain view lookup; this class sets no composable content on it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ConstraintLayout internal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvcollection;

  private FragmentAllFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout collections, @NonNull ComposeView composeView,
      @NonNull ImageView img, @NonNull ConstraintLayout internal,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvcollection) {
    this.rootView = rootView;
    this.collections = collections;
    this.composeView = composeView;
    this.img = img;
    this.internal = internal;
    this.recyclerView = recyclerView;
    this.tvcollection = tvcollection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so it returns the inflated root. With
    // attachToParent true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.fragment_all_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllFilesBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.collections;
      ConstraintLayout collections = ViewBindings.findChildViewById(rootView, id);
      if (collections == null) {
        break missingId;
      }

      // The resource id is snake_case, compose_view, while the field is camelCase. The exception
      // message would show the resource form.
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.internal;
      ConstraintLayout internal = ViewBindings.findChildViewById(rootView, id);
      if (internal == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvcollection;
      TextView tvcollection = ViewBindings.findChildViewById(rootView, id);
      if (tvcollection == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all six children were found.
      return new FragmentAllFilesBinding((ConstraintLayout) rootView, collections, composeView, img,
          internal, recyclerView, tvcollection);
    }
    // id holds the lookup that triggered the break. For example, if recyclerView is missing,
    // tvcollection is never looked up and R.id.recyclerView is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
