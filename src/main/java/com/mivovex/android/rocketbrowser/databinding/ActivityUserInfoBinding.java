/*
 * Provides final references to the views of the activity_user_info layout. These are a top bar, an
 * avatar image, name, gender and birth text views, the section containers around them, a logout
 * button and an unregister container. inflate produces the view tree and passes its root to bind.
 * bind looks up all twelve children by id and builds the binding only when each one is present. A
 * single missing view stops the lookup and raises a NullPointerException that names its resource
 * id.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnLogout;

  /**
   * Typed as a ConstraintLayout rather than a button class, so without a cast only general View
   * and ViewGroup methods, such as setting a click listener, are available on it.
   */
  @NonNull
  public final ConstraintLayout btnUnregister;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ConstraintLayout sectionAvatar;

  @NonNull
  public final ConstraintLayout sectionBirth;

  @NonNull
  public final ConstraintLayout sectionGender;

  @NonNull
  public final ConstraintLayout sectionNickname;

  @NonNull
  public final AppCompatTextView textBirth;

  @NonNull
  public final AppCompatTextView textGender;

  @NonNull
  public final AppCompatTextView textUserName;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final QMUIRadiusImageView userAvatar;

  /**
   * The constructor stores references without checking them. The missing-view check happens only
   * in bind.
   */
  public ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnLogout, @NonNull ConstraintLayout btnUnregister,
      @NonNull LinearLayout llInfo, @NonNull ConstraintLayout sectionAvatar,
      @NonNull ConstraintLayout sectionBirth, @NonNull ConstraintLayout sectionGender,
      @NonNull ConstraintLayout sectionNickname, @NonNull AppCompatTextView textBirth,
      @NonNull AppCompatTextView textGender, @NonNull AppCompatTextView textUserName,
      @NonNull QMUITopBarLayout topBar, @NonNull QMUIRadiusImageView userAvatar) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnUnregister = btnUnregister;
    this.llInfo = llInfo;
    this.sectionAvatar = sectionAvatar;
    this.sectionBirth = sectionBirth;
    this.sectionGender = sectionGender;
    this.sectionNickname = sectionNickname;
    this.textBirth = textBirth;
    this.textGender = textGender;
    this.textUserName = textUserName;
    this.topBar = topBar;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, and addView attaches it afterwards only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run in alphabetical field order. For example, a layout lacking
    // text_gender and user_avatar fails on text_gender, the ninth lookup, and user_avatar is never
    // reached.
    missingId: {
      id = R.id.btn_logout;
      QMUIRoundButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_unregister;
      ConstraintLayout btnUnregister = ViewBindings.findChildViewById(rootView, id);
      if (btnUnregister == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.section_avatar;
      ConstraintLayout sectionAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sectionAvatar == null) {
        break missingId;
      }

      id = R.id.section_birth;
      ConstraintLayout sectionBirth = ViewBindings.findChildViewById(rootView, id);
      if (sectionBirth == null) {
        break missingId;
      }

      id = R.id.section_gender;
      ConstraintLayout sectionGender = ViewBindings.findChildViewById(rootView, id);
      if (sectionGender == null) {
        break missingId;
      }

      id = R.id.section_nickname;
      ConstraintLayout sectionNickname = ViewBindings.findChildViewById(rootView, id);
      if (sectionNickname == null) {
        break missingId;
      }

      id = R.id.text_birth;
      AppCompatTextView textBirth = ViewBindings.findChildViewById(rootView, id);
      if (textBirth == null) {
        break missingId;
      }

      id = R.id.text_gender;
      AppCompatTextView textGender = ViewBindings.findChildViewById(rootView, id);
      if (textGender == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      AppCompatTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      QMUIRadiusImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, btnLogout, btnUnregister,
          llInfo, sectionAvatar, sectionBirth, sectionGender, sectionNickname, textBirth,
          textGender, textUserName, topBar, userAvatar);
    }
    // id holds the resource id of the lookup that failed. getResourceName gives its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
