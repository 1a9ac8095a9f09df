/*
 * Binds the bottom edit action bar, which has five buttons and a Flow helper that groups them.
 * Only bind is offered, so the caller supplies a view that is already inflated. Unlike the bottom
 * sheet bindings, the root is typed as a plain View and stored without a cast, so getRoot returns
 * View.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;

public final class LayoutExplorerEditBottomBinding implements ViewBinding {
  /**
   * The root is a plain View, so bind accepts whatever root it is given and imposes no layout type
   * on it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatButton btnCopy;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatButton btnMore;

  @NonNull
  public final AppCompatButton btnMove;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final Flow editActionBarBottom;

  public LayoutExplorerEditBottomBinding(@NonNull View rootView, @NonNull AppCompatButton btnCopy,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatButton btnMore,
      @NonNull AppCompatButton btnMove, @NonNull AppCompatButton btnSend,
      @NonNull Flow editActionBarBottom) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.btnMore = btnMore;
    this.btnMove = btnMove;
    this.btnSend = btnSend;
    this.editActionBarBottom = editActionBarBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExplorerEditBottomBinding bind(@NonNull View rootView) {
    int id;
    // The checks run copy, delete, more, move, send, then the Flow. If btn_more is absent, the
    // break leaves id at R.id.btn_more, and btn_move, btn_send and the Flow are never searched.
    missingId: {
      id = R.id.btn_copy;
      AppCompatButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_more;
      AppCompatButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_move;
      AppCompatButton btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.btn_send;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edit_action_bar_bottom;
      Flow editActionBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (editActionBarBottom == null) {
        break missingId;
      }

      // No cast is applied, so the root reaches the constructor exactly as it was passed to bind.
      return new LayoutExplorerEditBottomBinding(rootView, btnCopy, btnDelete, btnMore, btnMove,
          btnSend, editActionBarBottom);
    }
    // The thrown message carries the resource name of the first view not found, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
