/*
 * Binds the top edit bar, which has a close image, a ConstraintLayout container and a title label.
 * Only bind exists, and it keeps the root as a plain View. The container is a separate child found
 * by its own id, so getRoot and editActionBarTop may be different views.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;

public final class LayoutExplorerEditTopBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView btnEditModeClose;

  @NonNull
  public final ConstraintLayout editActionBarTop;

  @NonNull
  public final AppCompatTextView textEditTitle;

  public LayoutExplorerEditTopBinding(@NonNull View rootView,
      @NonNull AppCompatImageView btnEditModeClose, @NonNull ConstraintLayout editActionBarTop,
      @NonNull AppCompatTextView textEditTitle) {
    this.rootView = rootView;
    this.btnEditModeClose = btnEditModeClose;
    this.editActionBarTop = editActionBarTop;
    this.textEditTitle = textEditTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExplorerEditTopBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run close button, container, title, and the first null breaks out with id still
    // naming that view.
    missingId: {
      id = R.id.btn_edit_mode_close;
      AppCompatImageView btnEditModeClose = ViewBindings.findChildViewById(rootView, id);
      if (btnEditModeClose == null) {
        break missingId;
      }

      id = R.id.edit_action_bar_top;
      ConstraintLayout editActionBarTop = ViewBindings.findChildViewById(rootView, id);
      if (editActionBarTop == null) {
        break missingId;
      }

      id = R.id.text_edit_title;
      AppCompatTextView textEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEditTitle == null) {
        break missingId;
      }

      // All three children have passed their null checks here, and the root is stored uncast.
      return new LayoutExplorerEditTopBinding(rootView, btnEditModeClose, editActionBarTop,
          textEditTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
