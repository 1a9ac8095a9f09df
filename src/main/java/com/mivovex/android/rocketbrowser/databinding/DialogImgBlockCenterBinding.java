/*
 * Holds the views of the dialog_img_block_center layout, whose root is a LinearLayoutCompat. The
 * inflate overloads build that layout and delegate to bind, which finds two QMUIAlphaTextView
 * buttons, two ImageViews and two LinearLayoutCompat containers by ID and throws naming the first
 * that cannot be found.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

public final class DialogImgBlockCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final QMUIAlphaTextView btnCancel;

  @NonNull
  public final QMUIAlphaTextView btnSure;

  @NonNull
  public final ImageView ivImgBlock;

  @NonNull
  public final ImageView ivImgBlockAuto;

  @NonNull
  public final LinearLayoutCompat llImgBlock;

  @NonNull
  public final LinearLayoutCompat llImgBlockAuto;

  public DialogImgBlockCenterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUIAlphaTextView btnCancel, @NonNull QMUIAlphaTextView btnSure,
      @NonNull ImageView ivImgBlock, @NonNull ImageView ivImgBlockAuto,
      @NonNull LinearLayoutCompat llImgBlock, @NonNull LinearLayoutCompat llImgBlockAuto) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.ivImgBlock = ivImgBlock;
    this.ivImgBlockAuto = ivImgBlockAuto;
    this.llImgBlock = llImgBlock;
    this.llImgBlockAuto = llImgBlockAuto;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImgBlockCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container: the root stays detached and carries no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImgBlockCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_img_block_center, parent, false);
    // Only a true attachToParent touches parent, so a null parent is acceptable when it is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImgBlockCenterBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks to the exception below as soon as a lookup returns null, so later views
    // are not looked up once one is missing.
    missingId: {
      id = R.id.btn_cancel;
      QMUIAlphaTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      QMUIAlphaTextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.iv_img_block;
      ImageView ivImgBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivImgBlock == null) {
        break missingId;
      }

      id = R.id.iv_img_block_auto;
      ImageView ivImgBlockAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivImgBlockAuto == null) {
        break missingId;
      }

      id = R.id.ll_img_block;
      LinearLayoutCompat llImgBlock = ViewBindings.findChildViewById(rootView, id);
      if (llImgBlock == null) {
        break missingId;
      }

      id = R.id.ll_img_block_auto;
      LinearLayoutCompat llImgBlockAuto = ViewBindings.findChildViewById(rootView, id);
      if (llImgBlockAuto == null) {
        break missingId;
      }

      // Casting assumes the inflated root is a LinearLayoutCompat; bind given a view of any other
      // type fails here with ClassCastException even if every child exists.
      return new DialogImgBlockCenterBinding((LinearLayoutCompat) rootView, btnCancel, btnSure,
          ivImgBlock, ivImgBlockAuto, llImgBlock, llImgBlockAuto);
    }
    // Example: with iv_img_block_auto absent, the first three lookups succeed, the fourth breaks
    // with id = R.id.iv_img_block_auto, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
