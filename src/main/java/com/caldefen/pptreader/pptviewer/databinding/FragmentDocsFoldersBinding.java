/*
 * Binds the views of the fragment_docs_folders layout to typed final fields, so callers reach them
 * without repeated id lookups. A caller gets an instance from either inflate overload, which
 * inflates the layout and passes the new tree to bind, or calls bind directly on a tree inflated
 * elsewhere. bind looks up all twelve required children in a fixed order and calls the constructor
 * only after every lookup returned a view, so a built instance never holds a null field. The root
 * must be a RelativeLayout, and getRoot returns that same view for the caller to attach or set as
 * content.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.caldefen.pptreader.pptviewer.R;

public final class FragmentDocsFoldersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout continernative;

  @NonNull
  public final FloatingActionButton fbNameAsc;

  @NonNull
  public final FloatingActionButton fbNameDesc;

  @NonNull
  public final FloatingActionMenu floatingActionMenu;

  @NonNull
  public final LinearLayout layoutNotfound;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDirectory;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ConstraintLayout searchViewLayout;

  /**
   * Not the same field as searchViewLayout above: the two names differ only in letter case, map to
   * separate ids and are looked up separately, so the layout must contain both or bind throws.
   */
  @NonNull
  public final ConstraintLayout searchviewLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvNotFound;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument before it calls this.
   */
  private FragmentDocsFoldersBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout continernative, @NonNull FloatingActionButton fbNameAsc,
      @NonNull FloatingActionButton fbNameDesc, @NonNull FloatingActionMenu floatingActionMenu,
      @NonNull LinearLayout layoutNotfound, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDirectory, @NonNull SearchView searchView,
      @NonNull ConstraintLayout searchViewLayout, @NonNull ConstraintLayout searchviewLayout,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvNotFound) {
    this.rootView = rootView;
    this.continernative = continernative;
    this.fbNameAsc = fbNameAsc;
    this.fbNameDesc = fbNameDesc;
    this.floatingActionMenu = floatingActionMenu;
    this.layoutNotfound = layoutNotfound;
    this.progressBar = progressBar;
    this.rvDirectory = rvDirectory;
    this.searchView = searchView;
    this.searchViewLayout = searchViewLayout;
    this.searchviewLayout = searchviewLayout;
    this.swipeContainer = swipeContainer;
    this.tvNotFound = tvNotFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocsFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater builds no layout params for the root; its width and
    // height attributes take effect only once the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocsFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its XML
    // attributes. Attaching stays false here and is done by hand below, because with true the
    // inflater would return the parent, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.fragment_docs_folders, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocsFoldersBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Lookups run in this order and stop at the first null, so if several views are missing only
    // the earliest is reported. For example, with both fbNameAsc and tvNotFound absent, the error
    // names fbNameAsc.
    missingId: {
      id = R.id.continernative;
      FrameLayout continernative = ViewBindings.findChildViewById(rootView, id);
      if (continernative == null) {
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

      id = R.id.floatingActionMenu;
      FloatingActionMenu floatingActionMenu = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionMenu == null) {
        break missingId;
      }

      id = R.id.layoutNotfound;
      LinearLayout layoutNotfound = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotfound == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDirectory;
      RecyclerView rvDirectory = ViewBindings.findChildViewById(rootView, id);
      if (rvDirectory == null) {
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

      id = R.id.searchviewLayout;
      ConstraintLayout searchviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchviewLayout == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tvNotFound;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a RelativeLayout, even when
      // every child was found.
      return new FragmentDocsFoldersBinding((RelativeLayout) rootView, continernative, fbNameAsc,
          fbNameDesc, floatingActionMenu, layoutNotfound, progressBar, rvDirectory, searchView,
          searchViewLayout, searchviewLayout, swipeContainer, tvNotFound);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in a readable form such as id/rvDirectory rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
