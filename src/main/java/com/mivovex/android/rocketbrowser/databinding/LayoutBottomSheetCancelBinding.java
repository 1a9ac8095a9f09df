/*
 * Binds the layout_bottom_sheet_cancel layout, whose FrameLayout root holds a single cancel
 * button. Both inflate overloads end in bind, which looks up btn_cancel and either returns the
 * binding or throws, naming that ID.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutBottomSheetCancelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCancel;

  public LayoutBottomSheetCancelBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundButton btnCancel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetCancelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The cast requires the root view to be a FrameLayout; getRoot returns this same view.
      return new LayoutBottomSheetCancelBinding((FrameLayout) rootView, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
