/*
 * Binds the main register layout. inflate expands the layout resource, bind looks up six children
 * by id in a fixed order, and the constructor keeps them with the ConstraintLayout root in final
 * fields. The first child that cannot be found aborts the bind with a NullPointerException naming
 * its resource, so no binding is built with a missing view.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.mivovex.android.rocketbrowser.views.SkinCheckBox;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public final class FragmentRegisterMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView appLogo;

  @NonNull
  public final QMUIRoundButton btnPhoneRegister;

  /**
   * Both the field and the lookup use QMUIRoundFrameLayout, so the view with this id must be that
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final QMUIRoundFrameLayout btnWechatLogin;

  @NonNull
  public final SkinCheckBox checkbox;

  @NonNull
  public final View clickArea;

  @NonNull
  public final AppCompatTextView privacyLink;

  public FragmentRegisterMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView appLogo, @NonNull QMUIRoundButton btnPhoneRegister,
      @NonNull QMUIRoundFrameLayout btnWechatLogin, @NonNull SkinCheckBox checkbox,
      @NonNull View clickArea, @NonNull AppCompatTextView privacyLink) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.btnPhoneRegister = btnPhoneRegister;
    this.btnWechatLogin = btnWechatLogin;
    this.checkbox = checkbox;
    this.clickArea = clickArea;
    this.privacyLink = privacyLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root stands alone until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so bind receives the inflated root
    // itself; attachment is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_register_main, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attachToParent being true leads straight to addView on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break leaves this block with id set to the lookup that failed and lands on the throw.
    // For example, if btn_wechat_login is absent, app_logo and btn_phone_register were already
    // found, and the message names btn_wechat_login.
    missingId: {
      id = R.id.app_logo;
      QMUIRadiusImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.btn_phone_register;
      QMUIRoundButton btnPhoneRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneRegister == null) {
        break missingId;
      }

      id = R.id.btn_wechat_login;
      QMUIRoundFrameLayout btnWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWechatLogin == null) {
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

      id = R.id.privacy_link;
      AppCompatTextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      return new FragmentRegisterMainBinding((ConstraintLayout) rootView, appLogo, btnPhoneRegister,
          btnWechatLogin, checkbox, clickArea, privacyLink);
    }
    // Only a break reaches this line, so id always refers to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
