/*
 * Binds the phone-register layout to typed references to its views. inflate expands the layout
 * resource, bind looks up eleven child views by id in a fixed order, and the constructor stores
 * them with the root in public final fields. If a child cannot be found, bind does not return a
 * partial binding: it throws a NullPointerException that names that view's resource. Nothing is
 * cached, so each bind call does fresh lookups on the view it is given.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.mivovex.android.rocketbrowser.views.SkinCheckBox;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Every field is final and set once in the constructor, so a binding always refers to the view
 * tree it was bound from.
 */
public final class FragmentPhoneRegisterBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnPhoneRegister;

  @NonNull
  public final AppCompatButton btnSendCode;

  @NonNull
  public final SkinCheckBox checkbox;

  @NonNull
  public final View clickArea;

  @NonNull
  public final AppCompatEditText editCode;

  @NonNull
  public final AppCompatEditText editPhone;

  @NonNull
  public final ImageView ivLoginWx;

  @NonNull
  public final AppCompatTextView labelPhone;

  @NonNull
  public final AppCompatTextView privacyLink;

  @NonNull
  public final AppCompatTextView textCountDown;

  @NonNull
  public final QMUITopBar topBar;

  /**
   * Does no lookups or checks of its own; bind calls it only after every argument was found
   * non-null.
   */
  public FragmentPhoneRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnPhoneRegister, @NonNull AppCompatButton btnSendCode,
      @NonNull SkinCheckBox checkbox, @NonNull View clickArea, @NonNull AppCompatEditText editCode,
      @NonNull AppCompatEditText editPhone, @NonNull ImageView ivLoginWx,
      @NonNull AppCompatTextView labelPhone, @NonNull AppCompatTextView privacyLink,
      @NonNull AppCompatTextView textCountDown, @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.btnPhoneRegister = btnPhoneRegister;
    this.btnSendCode = btnSendCode;
    this.checkbox = checkbox;
    this.clickArea = clickArea;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.ivLoginWx = ivLoginWx;
    this.labelPhone = labelPhone;
    this.privacyLink = privacyLink;
    this.textCountDown = textCountDown;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches below, so the parent can still shape the root's layout params
    // while the returned root is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.fragment_phone_register, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because addView is called
      // on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor call and falling
    // through to the throw; success returns from inside the block.
    missingId: {
      // Lookup order decides what gets reported: if both edit_code and top_bar were absent,
      // edit_code is named because it is checked first.
      id = R.id.btn_phone_register;
      QMUIRoundButton btnPhoneRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneRegister == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      AppCompatButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.checkbox;
      SkinCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.click_area;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.edit_code;
      AppCompatEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      AppCompatEditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.iv_login_wx;
      ImageView ivLoginWx = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWx == null) {
        break missingId;
      }

      id = R.id.label_phone;
      AppCompatTextView labelPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      id = R.id.privacy_link;
      AppCompatTextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.text_count_down;
      AppCompatTextView textCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textCountDown == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout, even when
      // every child was found.
      return new FragmentPhoneRegisterBinding((ConstraintLayout) rootView, btnPhoneRegister,
          btnSendCode, checkbox, clickArea, editCode, editPhone, ivLoginWx, labelPhone,
          privacyLink, textCountDown, topBar);
    }
    // Reached only by a break, so id holds the view that failed; getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
