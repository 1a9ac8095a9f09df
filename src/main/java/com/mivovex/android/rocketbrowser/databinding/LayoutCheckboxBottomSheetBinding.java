/*
 * Binds a bottom sheet with a title, a list and an included confirm bar. inflate loads the layout
 * and passes its root to bind. bind first finds the bar's view and binds it with
 * LayoutBottomSheetConfirmBinding.bind, so the bar's two buttons are reached through
 * confirmActionBar. It then finds the list and the title, and throws for the first view that is
 * missing.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;

public final class LayoutCheckboxBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This holds a nested binding rather than a raw view, so the bar's buttons are read as
   * confirmActionBar.btnCancel and confirmActionBar.btnSure.
   */
  @NonNull
  public final LayoutBottomSheetConfirmBinding confirmActionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView title;

  public LayoutCheckboxBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBottomSheetConfirmBinding confirmActionBar,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.confirmActionBar = confirmActionBar;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckboxBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckboxBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_checkbox_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckboxBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_action_bar;
      // The bar is fetched as a plain View because the nested bind does its own typed lookups and
      // its ConstraintLayout cast.
      View confirmActionBar = ViewBindings.findChildViewById(rootView, id);
      if (confirmActionBar == null) {
        break missingId;
      }
      // This runs before recycler_view and title are checked. If the bar lacks btn_cancel or
      // btn_sure, its own NullPointerException propagates from here instead of a message from this
      // class.
      LayoutBottomSheetConfirmBinding binding_confirmActionBar = LayoutBottomSheetConfirmBinding.bind(confirmActionBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The outer root must itself be a ConstraintLayout, separate from the cast the nested bind
      // applies to the bar.
      return new LayoutCheckboxBottomSheetBinding((ConstraintLayout) rootView,
          binding_confirmActionBar, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
