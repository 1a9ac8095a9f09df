/*
 * Binds the privacy confirmation layout: a FrameLayout root with a title, a content view built on
 * QMUI's span-touch text view, and agree and disagree buttons of different classes. inflate
 * creates the tree from R.layout.layout_privacy_confirm and passes it to bind, which requires all
 * four children. A binding exists only when every lookup succeeded, so its fields are never null.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public final class LayoutPrivacyConfirmBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final QMUIRoundButton btnAgree;

  @NonNull
  public final AppCompatButton btnDisagree;

  @NonNull
  public final QMUISpanTouchFixTextView content;

  @NonNull
  public final AppCompatTextView title;

  public LayoutPrivacyConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull QMUIRoundButton btnAgree, @NonNull AppCompatButton btnDisagree,
      @NonNull QMUISpanTouchFixTextView content, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is attached separately with
    // addView, so when it is true the parent argument must not be null.
    View root = inflater.inflate(R.layout.layout_privacy_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Four lookups run in the order btn_agree, btn_disagree, content, title. For example, with
    // btn_disagree and title both missing, id stops at R.id.btn_disagree and title is never
    // checked.
    missingId: {
      id = R.id.btn_agree;
      QMUIRoundButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      AppCompatButton btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.content;
      QMUISpanTouchFixTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting to FrameLayout matches the declared root type; a root of another class throws
      // ClassCastException here.
      return new LayoutPrivacyConfirmBinding((FrameLayout) rootView, btnAgree, btnDisagree, content,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
