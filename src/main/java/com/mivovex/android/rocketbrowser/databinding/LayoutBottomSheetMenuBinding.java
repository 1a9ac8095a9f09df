/*
 * Binds the bottom sheet menu layout to eight final fields: two image buttons, a frame, a list, a
 * Flow helper, a tab row, an avatar and a name label. inflate loads the layout, attaches it if
 * asked and then delegates to bind. bind looks up every child in a fixed order and builds the
 * instance only after all eight are found. Otherwise it throws, naming the first one that is
 * absent. The fields are set once in the constructor, so a binding always points at the views it
 * was created with.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class LayoutBottomSheetMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIAlphaImageButton btnSetting;

  @NonNull
  public final QMUIAlphaImageButton btnShare;

  @NonNull
  public final FrameLayout menuDragDecisionMaker;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Flow is a ConstraintLayout helper view, and it is found by id like any other child.
   */
  @NonNull
  public final Flow settingFlow;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final QMUIRadiusImageView userAvatar;

  @NonNull
  public final AppCompatTextView userName;

  public LayoutBottomSheetMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIAlphaImageButton btnSetting, @NonNull QMUIAlphaImageButton btnShare,
      @NonNull FrameLayout menuDragDecisionMaker, @NonNull RecyclerView recyclerView,
      @NonNull Flow settingFlow, @NonNull TabLayout tabLayout,
      @NonNull QMUIRadiusImageView userAvatar, @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.btnShare = btnShare;
    this.menuDragDecisionMaker = menuDragDecisionMaker;
    this.recyclerView = recyclerView;
    this.settingFlow = settingFlow;
    this.tabLayout = tabLayout;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below, which needs a non-null parent when
    // attachToParent is true, while parent can still shape the layout params.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetMenuBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from btn_setting to user_name, and the first null breaks out with id
    // unchanged. For example, if btn_share is absent, id equals R.id.btn_share at the break, the
    // views after it are never searched, and the message names btn_share.
    missingId: {
      id = R.id.btn_setting;
      QMUIAlphaImageButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_share;
      QMUIAlphaImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.menu_drag_decision_maker;
      FrameLayout menuDragDecisionMaker = ViewBindings.findChildViewById(rootView, id);
      if (menuDragDecisionMaker == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.setting_flow;
      Flow settingFlow = ViewBindings.findChildViewById(rootView, id);
      if (settingFlow == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      QMUIRadiusImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, and each argument here has already
      // passed its null check.
      return new LayoutBottomSheetMenuBinding((ConstraintLayout) rootView, btnSetting, btnShare,
          menuDragDecisionMaker, recyclerView, settingFlow, tabLayout, userAvatar, userName);
    }
    // getResourceName turns the numeric id back into readable text of the form package:id/entry,
    // so the exception names the view in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
