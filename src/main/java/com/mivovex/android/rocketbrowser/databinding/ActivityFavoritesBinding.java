/*
 * Binds the favorites screen, whose root is a QMUIConstraintLayout, and exposes the back and
 * setting buttons, a tab layout, a top bar container and a ViewPager2 as final fields. Inflation
 * goes through bind, which finds the five children in order. The binding is built only once all
 * five are present; otherwise bind throws with the name of the first missing one.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mivovex.android.rocketbrowser.R;
import com.mivovex.android.rocketbrowser.views.SkinTabLayout;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public final class ActivityFavoritesBinding implements ViewBinding {
  /**
   * getRoot returns this as a QMUIConstraintLayout, matching the cast bind applies to the root
   * view.
   */
  @NonNull
  public final QMUIConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageButton btnSetting;

  @NonNull
  public final SkinTabLayout tabLayout;

  /**
   * top_bar is assigned to a ConstraintLayout, so the view with that id in this layout must be a
   * ConstraintLayout or a subclass; any other class fails with a ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityFavoritesBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatImageButton btnSetting,
      @NonNull SkinTabLayout tabLayout, @NonNull ConstraintLayout topBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSetting = btnSetting;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand. With attachToParent true, a null parent
    // causes a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoritesBinding bind(@NonNull View rootView) {
    // Look up each required view; stop at the first one that is missing.
    int id;
    // The five lookups run in the order btn_back, btn_setting, tab_layout, top_bar, view_pager.
    // For example, with only view_pager absent, four lookups succeed and the exception names
    // view_pager.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      AppCompatImageButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SkinTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting to QMUIConstraintLayout throws a ClassCastException if the layout root is a
      // different class.
      return new ActivityFavoritesBinding((QMUIConstraintLayout) rootView, btnBack, btnSetting,
          tabLayout, topBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
