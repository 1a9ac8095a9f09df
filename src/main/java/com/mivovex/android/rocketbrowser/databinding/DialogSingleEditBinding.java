/*
 * Wraps the dialog_single_edit layout in one object with a final field per view. The layout is a
 * ConstraintLayout root holding a title, an edit field, cancel, sure and refresh buttons, and a
 * privacy_container layout. inflate builds the view tree and hands it to bind. bind resolves the
 * six child views by id in a fixed order and builds the binding only when all are found; otherwise
 * it throws, so no field of a binding from bind is null.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogSingleEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCancel;

  @NonNull
  public final QMUIAlphaImageButton btnRefresh;

  @NonNull
  public final QMUIRoundButton btnSure;

  @NonNull
  public final AppCompatEditText content;

  @NonNull
  public final QMUIConstraintLayout privacyContainer;

  @NonNull
  public final AppCompatTextView title;

  public DialogSingleEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnCancel, @NonNull QMUIAlphaImageButton btnRefresh,
      @NonNull QMUIRoundButton btnSure, @NonNull AppCompatEditText content,
      @NonNull QMUIConstraintLayout privacyContainer, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRefresh = btnRefresh;
    this.btnSure = btnSure;
    this.content = content;
    this.privacyContainer = privacyContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and must
    // be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_single_edit, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers asking for attachment
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves id
    // naming that view; for example if btn_sure is absent, id is R.id.btn_sure and only btn_cancel
    // and btn_refresh have been looked up.
    missingId: {
      id = R.id.btn_cancel;
      QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      QMUIAlphaImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      QMUIRoundButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatEditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.privacy_container;
      QMUIConstraintLayout privacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyContainer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all six lookups pass.
      return new DialogSingleEditBinding((ConstraintLayout) rootView, btnCancel, btnRefresh,
          btnSure, content, privacyContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
