/*
 * Binds the fragment_recent_documents layout, a RelativeLayout root, to typed fields for its
 * RecyclerView, SearchView and its ConstraintLayout container, a not-found ConstraintLayout with a
 * TextView, an ImageView, and a FloatingActionMenu with six FloatingActionButtons. Both inflate
 * overloads end in bind, which finds the thirteen children by id in field order. If any is absent
 * it throws a NullPointerException naming that id, so an instance exists only with every field
 * filled. The fields match the favourite documents binding except for the root type and the list
 * field rvRecent.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public final class FragmentRecentDocumentsBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it as RelativeLayout so callers need no
   * cast.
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
  public final RecyclerView rvRecent;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ConstraintLayout searchViewLayout;

  @NonNull
  public final TextView tvNotFound;

  /**
   * Only bind calls this, after every lookup returned a view, so none of the stored references is
   * null.
   */
  private FragmentRecentDocumentsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView continernative, @NonNull FloatingActionButton fbDateAsc,
      @NonNull FloatingActionButton fbDateDesc, @NonNull FloatingActionButton fbNameAsc,
      @NonNull FloatingActionButton fbNameDesc, @NonNull FloatingActionButton fbSizeAsc,
      @NonNull FloatingActionButton fbSizeDesc, @NonNull FloatingActionMenu floatingActionMenu,
      @NonNull ConstraintLayout layoutNotfound, @NonNull RecyclerView rvRecent,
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
    this.rvRecent = rvRecent;
    this.searchView = searchView;
    this.searchViewLayout = searchViewLayout;
    this.tvNotFound = tvNotFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left out of inflation so the returned view is this layout's RelativeLayout
    // root; if the inflater attached, it would return parent and bind would search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_recent_documents, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout; a root that is not a RelativeLayout
   * makes the final cast throw ClassCastException.
   */
  @NonNull
  public static FragmentRecentDocumentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup means the break leaves the failing id behind. If searchView is
    // missing, the ten lookups from continernative through rvRecent succeed, searchView breaks
    // out, and searchViewLayout and tvNotFound are skipped.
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

      id = R.id.rvRecent;
      RecyclerView rvRecent = ViewBindings.findChildViewById(rootView, id);
      if (rvRecent == null) {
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

      // Runs only after all thirteen lookups found their views.
      return new FragmentRecentDocumentsBinding((RelativeLayout) rootView, continernative, fbDateAsc,
          fbDateDesc, fbNameAsc, fbNameDesc, fbSizeAsc, fbSizeDesc, floatingActionMenu,
          layoutNotfound, rvRecent, searchView, searchViewLayout, tvNotFound);
    }
    // The resource name, in package:type/entry form, tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
