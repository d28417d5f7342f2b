/*
 * Binds the options_alert_dialog layout, a LinearLayout root holding nine TextViews, to public
 * fields. Calls flow from either inflate overload into bind, or straight into bind for a tree
 * inflated elsewhere. bind resolves the nine ids one after another and returns only when none is
 * missing. Any gap skips the remaining lookups and raises a NullPointerException carrying the
 * resource name of the id that failed, so a layout that drops one of these ids fails the first
 * time it is bound.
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

import com.caldefen.pptreader.pptviewer.R;

public final class OptionsAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvaddtofav;

  @NonNull
  public final TextView tvremoverecent;

  @NonNull
  public final TextView tvshortcut;

  /**
   * Nine parameters of one type follow the root, so an argument out of order in bind would compile
   * and silently swap fields; keep this list and the final call in bind in step.
   */
  private OptionsAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDelete,
      @NonNull TextView tvFileName, @NonNull TextView tvInfo, @NonNull TextView tvRead,
      @NonNull TextView tvRename, @NonNull TextView tvShare, @NonNull TextView tvaddtofav,
      @NonNull TextView tvremoverecent, @NonNull TextView tvshortcut) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvFileName = tvFileName;
    this.tvInfo = tvInfo;
    this.tvRead = tvRead;
    this.tvRename = tvRename;
    this.tvShare = tvShare;
    this.tvaddtofav = tvaddtofav;
    this.tvremoverecent = tvremoverecent;
    this.tvshortcut = tvshortcut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false even when the caller asked to attach, because with true LayoutInflater
    // returns the parent rather than the layout's root, which bind needs. addView then does the
    // attach.
    View root = inflater.inflate(R.layout.options_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsAlertDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvRead;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tvRename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvaddtofav;
      TextView tvaddtofav = ViewBindings.findChildViewById(rootView, id);
      if (tvaddtofav == null) {
        break missingId;
      }

      id = R.id.tvremoverecent;
      TextView tvremoverecent = ViewBindings.findChildViewById(rootView, id);
      if (tvremoverecent == null) {
        break missingId;
      }

      id = R.id.tvshortcut;
      TextView tvshortcut = ViewBindings.findChildViewById(rootView, id);
      if (tvshortcut == null) {
        break missingId;
      }

      return new OptionsAlertDialogBinding((LinearLayout) rootView, tvDelete, tvFileName, tvInfo,
          tvRead, tvRename, tvShare, tvaddtofav, tvremoverecent, tvshortcut);
    }
    // Example: with tvShare absent, the block breaks while id equals R.id.tvShare, so tvaddtofav,
    // tvremoverecent and tvshortcut are never searched and the message ends with tvShare's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
