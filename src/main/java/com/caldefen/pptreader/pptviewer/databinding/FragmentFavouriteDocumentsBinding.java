/*
 * Binds the fragment_favourite_documents layout to typed fields: a ConstraintLayout root with a
 * RecyclerView, a SearchView and its ConstraintLayout container, a not-found ConstraintLayout with
 * a TextView, an ImageView, and a FloatingActionMenu with six FloatingActionButtons. inflate
 * builds the tree and passes its root to bind, and bind can also be called on any existing tree of
 * this layout. bind looks up the thirteen children in field order and throws on the first one
 * absent, so a returned instance never holds a null view. Unlike the main documents binding, this
 * layout carries no ProgressBar or SwipeRefreshLayout.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.caldefen.pptreader.pptviewer.R;

public final class FragmentFavouriteDocumentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView continernative;

  @NonNull
  public final FloatingActionButton fbDateAsc;

  @NonNull
  public final FloatingActionButton fbDateDesc;

  @NonNull
  public final FloatingActionButton fbNameAsc;

  @NonNull
  public final FloatingActionButton fbNameDesc;

  @NonNull
  public final FloatingActionButton fbSizeAsc;

  @NonNull
  public final FloatingActionButton fbSizeDesc;

  @NonNull
  public final FloatingActionMenu floatingActionMenu;

  @NonNull
  public final ConstraintLayout layoutNotfound;

  /**
   * Resolved from the resource id recycler_view rather than an id matching the field name, so
   * layout edits and error messages use recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ConstraintLayout searchViewLayout;

  @NonNull
  public final TextView tvNotFound;

  private FragmentFavouriteDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView continernative, @NonNull FloatingActionButton fbDateAsc,
      @NonNull FloatingActionButton fbDateDesc, @NonNull FloatingActionButton fbNameAsc,
      @NonNull FloatingActionButton fbNameDesc, @NonNull FloatingActionButton fbSizeAsc,
      @NonNull FloatingActionButton fbSizeDesc, @NonNull FloatingActionMenu floatingActionMenu,
      @NonNull ConstraintLayout layoutNotfound, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchView, @NonNull ConstraintLayout searchViewLayout,
      @NonNull TextView tvNotFound) {
    this.rootView = rootView;
    this.continernative = continernative;
    this.fbDateAsc = fbDateAsc;
    this.fbDateDesc = fbDateDesc;
    this.fbNameAsc = fbNameAsc;
    this.fbNameDesc = fbNameDesc;
    this.fbSizeAsc = fbSizeAsc;
    this.fbSizeDesc = fbSizeDesc;
    this.floatingActionMenu = floatingActionMenu;
    this.layoutNotfound = layoutNotfound;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.searchViewLayout = searchViewLayout;
    this.tvNotFound = tvNotFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouriteDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouriteDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says, because an attaching inflate would
    // return parent and the ConstraintLayout cast in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.fragment_favourite_documents, parent, false);
    // Needs a non-null parent when true; a null parent with attachToParent true ends in a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout; any other type fails the cast at the end with
   * ClassCastException even after all lookups succeed.
   */
  @NonNull
  public static FragmentFavouriteDocumentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id on the view that failed; for example, a layout lacking recycler_view
    // passes the first nine lookups, breaks there, and never searches for searchView,
    // searchViewLayout or tvNotFound.
    missingId: {
      id = R.id.continernative;
      ImageView continernative = ViewBindings.findChildViewById(rootView, id);
      if (continernative == null) {
        break missingId;
      }

      id = R.id.fbDateAsc;
      FloatingActionButton fbDateAsc = ViewBindings.findChildViewById(rootView, id);
      if (fbDateAsc == null) {
        break missingId;
      }

      id = R.id.fbDateDesc;
      FloatingActionButton fbDateDesc = ViewBindings.findChildViewById(rootView, id);
      if (fbDateDesc == null) {
        break missingId;
      }

      id = R.id.fbNameAsc;
      FloatingActionButton fbNameAsc = ViewBindings.findChildViewById(rootView, id);
      if (fbNameAsc == null) {
        break missingId;
      }

      id = R.id.fbNameDesc;
      FloatingActionButton fbNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (fbNameDesc == null) {
        break missingId;
      }

      id = R.id.fbSizeAsc;
      FloatingActionButton fbSizeAsc = ViewBindings.findChildViewById(rootView, id);
      if (fbSizeAsc == null) {
        break missingId;
      }

      id = R.id.fbSizeDesc;
      FloatingActionButton fbSizeDesc = ViewBindings.findChildViewById(rootView, id);
      if (fbSizeDesc == null) {
        break missingId;
      }

      id = R.id.floatingActionMenu;
      FloatingActionMenu floatingActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionMenu == null) {
        break missingId;
      }

      id = R.id.layoutNotfound;
      ConstraintLayout layoutNotfound = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotfound == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchViewLayout;
      ConstraintLayout searchViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchViewLayout == null) {
        break missingId;
      }

      id = R.id.tvNotFound;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      return new FragmentFavouriteDocumentsBinding((ConstraintLayout) rootView, continernative,
          fbDateAsc, fbDateDesc, fbNameAsc, fbNameDesc, fbSizeAsc, fbSizeDesc, floatingActionMenu,
          layoutNotfound, recyclerView, searchView, searchViewLayout, tvNotFound);
    }
    // Turns the failed id into its resource name, ending in an entry such as recycler_view, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
