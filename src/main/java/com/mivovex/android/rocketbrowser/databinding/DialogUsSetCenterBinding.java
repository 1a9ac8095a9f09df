/*
 * Binds the dialog_us_set_center layout, a LinearLayoutCompat root with a RecyclerView and a
 * QMUIAlphaTextView named tvCancle. Both inflate overloads end in bind. bind finds the two
 * children by id, rcv_view first and tv_cancle second, and throws a NullPointerException naming
 * the first one absent.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

public final class DialogUsSetCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rcvView;

  @NonNull
  public final QMUIAlphaTextView tvCancle;

  public DialogUsSetCenterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rcvView, @NonNull QMUIAlphaTextView tvCancle) {
    this.rootView = rootView;
    this.rcvView = rcvView;
    this.tvCancle = tvCancle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUsSetCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsSetCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and, if asked, added to parent by hand, so bind always
    // receives the layout root and never the parent.
    View root = inflater.inflate(R.layout.dialog_us_set_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsSetCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcv_view;
      RecyclerView rcvView = ViewBindings.findChildViewById(rootView, id);
      if (rcvView == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      QMUIAlphaTextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      return new DialogUsSetCenterBinding((LinearLayoutCompat) rootView, rcvView, tvCancle);
    }
    // getResourceName turns the failed id into its package:type/name form, so the message ends
    // with the full resource name of rcv_view or tv_cancle, whichever lookup stopped the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
