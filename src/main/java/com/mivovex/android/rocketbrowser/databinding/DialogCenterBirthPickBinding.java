/*
 * Binds the dialog_center_birth_pick layout: a date wheel picker, a close image, a confirm button
 * and an included button group. bind resolves the children by id in order. It hands the button
 * group view to LayoutBottomSheetConfirmBinding.bind, so the included layout gets its own typed
 * binding. inflate builds the tree and then calls bind, and any missing view ends in a
 * NullPointerException naming its id.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogCenterBirthPickBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnConfirm;

  /**
   * Holds a binding object for the included layout rather than a plain View. Its own fields reach
   * the views inside that layout.
   */
  @NonNull
  public final LayoutBottomSheetConfirmBinding buttonGroup;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final DateWheelLayout pickerView;

  public DialogCenterBirthPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnConfirm, @NonNull LayoutBottomSheetConfirmBinding buttonGroup,
      @NonNull ImageView ivDialogClose, @NonNull DateWheelLayout pickerView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.buttonGroup = buttonGroup;
    this.ivDialogClose = ivDialogClose;
    this.pickerView = pickerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterBirthPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterBirthPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_center_birth_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterBirthPickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      QMUIRoundButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.button_group;
      // The included layout is first found as a plain View so its presence can be checked before
      // it is wrapped.
      View buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }
      // This nested bind runs before iv_dialog_close and picker_view are checked, so any failure
      // it reports surfaces first.
      LayoutBottomSheetConfirmBinding buttonGroupBinding = LayoutBottomSheetConfirmBinding.bind(buttonGroup);

      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.picker_view;
      DateWheelLayout pickerView = ViewBindings.findChildViewById(rootView, id);
      if (pickerView == null) {
        break missingId;
      }

      // The cast assumes the dialog layout's root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new DialogCenterBirthPickBinding((ConstraintLayout) rootView, btnConfirm,
          buttonGroupBinding, ivDialogClose, pickerView);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into the name
    // shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
