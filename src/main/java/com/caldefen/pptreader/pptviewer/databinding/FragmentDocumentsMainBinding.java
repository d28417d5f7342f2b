/*
 * Gives typed, non-null access to the views of the fragment_documents_main layout: a
 * RelativeLayout root holding a RecyclerView, a SearchView inside a ConstraintLayout, a
 * ProgressBar, a SwipeRefreshLayout, a not-found ConstraintLayout with a TextView, an ImageView,
 * and a FloatingActionMenu with six FloatingActionButtons. Either inflate overload builds the view
 * tree and passes its root to bind, which looks up every required child by id and then constructs
 * the binding. Callers may also call bind directly on a tree they inflated themselves. A missing
 * child makes bind throw instead of returning a partly filled object, so every public field can be
 * read without null checks once an instance exists.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * An instance holds nothing but references into one inflated view tree, so inflating the layout
 * again gives new views that need a new binding.
 */
public final class FragmentDocumentsMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which meets the ViewBinding contract with the
   * narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ConstraintLayout searchViewLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvNotFound;

  private FragmentDocumentsMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView continernative, @NonNull FloatingActionButton fbDateAsc,
      @NonNull FloatingActionButton fbDateDesc, @NonNull FloatingActionButton fbNameAsc,
      @NonNull FloatingActionButton fbNameDesc, @NonNull FloatingActionButton fbSizeAsc,
      @NonNull FloatingActionButton fbSizeDesc, @NonNull FloatingActionMenu floatingActionMenu,
      @NonNull ConstraintLayout layoutNotfound, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDocument, @NonNull SearchView searchView,
      @NonNull ConstraintLayout searchViewLayout, @NonNull SwipeRefreshLayout swipeContainer,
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
    this.progressBar = progressBar;
    this.rvDocument = rvDocument;
    this.searchView = searchView;
    this.searchViewLayout = searchViewLayout;
    this.swipeContainer = swipeContainer;
    this.tvNotFound = tvNotFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, because an attaching
    // inflate returns parent rather than the layout root, and bind would then cast the parent to
    // RelativeLayout. Passing parent still lets the root's layout_ attributes become LayoutParams
    // suited to that parent.
    View root = inflater.inflate(R.layout.fragment_documents_main, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a RelativeLayout, or the cast in the final constructor call throws
   * ClassCastException after every lookup has already succeeded.
   */
  @NonNull
  public static FragmentDocumentsMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in the shared variable first, so when a null result breaks out of
    // the labelled block, id still names the view that was not found. Lookups run in field order
    // and stop at the first gap: if fbNameAsc is absent, continernative, fbDateAsc and fbDateDesc
    // are found, fbNameAsc breaks out, and the remaining eleven are never looked up.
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDocument;
      RecyclerView rvDocument = ViewBindings.findChildViewById(rootView, id);
      if (rvDocument == null) {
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

      // Reached only when every lookup above returned a view.
      return new FragmentDocumentsMainBinding((RelativeLayout) rootView, continernative, fbDateAsc,
          fbDateDesc, fbNameAsc, fbNameDesc, fbSizeAsc, fbSizeDesc, floatingActionMenu,
          layoutNotfound, progressBar, rvDocument, searchView, searchViewLayout, swipeContainer,
          tvNotFound);
    }
    // getResourceName gives the full package:type/entry name, so the message for an absent
    // fbNameAsc ends in id/fbNameAsc; an id the resources do not know makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
