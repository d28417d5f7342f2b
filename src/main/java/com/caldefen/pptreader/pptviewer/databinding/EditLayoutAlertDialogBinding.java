/*
 * Binds the edit_layout_alert_dialog resource, whose root is a LinearLayout holding a
 * TextInputEditText and two TextViews. inflate creates the tree and passes it to bind, which looks
 * up the three views in order. bind returns a binding only when all three are found. Otherwise it
 * throws, naming the first id that is absent.
 */
package com.caldefen.pptreader.pptviewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.caldefen.pptreader.pptviewer.R;

public final class EditLayoutAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etCollectionUpdate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRename;

  private EditLayoutAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etCollectionUpdate, @NonNull TextView tvCancel,
      @NonNull TextView tvRename) {
    this.rootView = rootView;
    this.etCollectionUpdate = etCollectionUpdate;
    this.tvCancel = tvCancel;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLayoutAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root gets no layout params from a container, and the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLayoutAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root itself. Attaching is
    // then done by hand, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.edit_layout_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLayoutAlertDialogBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.etCollectionUpdate;
      TextInputEditText etCollectionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (etCollectionUpdate == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvRename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed. A root that is not a
      // LinearLayout fails here with ClassCastException rather than the missing-view message.
      return new EditLayoutAlertDialogBinding((LinearLayout) rootView, etCollectionUpdate, tvCancel,
          tvRename);
    }
    // getResourceName turns the int id into package:type/entry form, so the message names the view
    // readably, for example one ending in id/tvRename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
