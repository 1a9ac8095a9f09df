/*
 * Holds typed references to the views of the browser screen layout: the navigation buttons, the
 * tab count labels, the two fragment containers and the Flow helper that arranges the toolbar.
 * inflate builds the layout and passes its root to bind. bind checks that all eleven required ids
 * resolve, in the order they are declared, before the constructor stores them. Each field is final
 * and refers into the single tree whose top getRoot returns.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;

public final class ActivityBrowserBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts whatever root it receives to ConstraintLayout, so a different root
   * type fails with a ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageButton btnForward;

  @NonNull
  public final AppCompatImageButton btnHome;

  @NonNull
  public final AppCompatImageButton btnMenu;

  /**
   * Declared as a text view, not an image button like its neighbours. bind assigns its lookup to
   * AppCompatTextView, so a view of an incompatible class under this id fails at that lookup with
   * a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnRewardAd;

  @NonNull
  public final AppCompatImageButton btnTabs;

  @NonNull
  public final FrameLayout fullFragmentContainer;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final AppCompatTextView textTabCount;

  @NonNull
  public final AppCompatTextView textTabMore;

  /**
   * A ConstraintLayout Flow helper, not a view group. It positions the views it references but
   * does not contain them, so the toolbar buttons are not its children.
   */
  @NonNull
  public final Flow toolBar;

  /**
   * Stores the views as given, with no checks of its own; bind ensures each one is non-null before
   * calling it.
   */
  public ActivityBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatImageButton btnForward,
      @NonNull AppCompatImageButton btnHome, @NonNull AppCompatImageButton btnMenu,
      @NonNull AppCompatTextView btnRewardAd, @NonNull AppCompatImageButton btnTabs,
      @NonNull FrameLayout fullFragmentContainer, @NonNull FrameLayout tabContainer,
      @NonNull AppCompatTextView textTabCount, @NonNull AppCompatTextView textTabMore,
      @NonNull Flow toolBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnForward = btnForward;
    this.btnHome = btnHome;
    this.btnMenu = btnMenu;
    this.btnRewardAd = btnRewardAd;
    this.btnTabs = btnTabs;
    this.fullFragmentContainer = fullFragmentContainer;
    this.tabContainer = tabContainer;
    this.textTabCount = textTabCount;
    this.textTabMore = textTabMore;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because attach set to true would return the parent rather than
    // the new root that bind needs. The parent, if any, still supplies layout params.
    // attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that returns null breaks out with id still holding that view's id. For
    // example, a missing tab_container leaves id as R.id.tab_container, and text_tab_count,
    // text_tab_more and tool_bar are never searched.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      AppCompatImageButton btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btn_home;
      AppCompatImageButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      AppCompatImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_reward_ad;
      AppCompatTextView btnRewardAd = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardAd == null) {
        break missingId;
      }

      id = R.id.btn_tabs;
      AppCompatImageButton btnTabs = ViewBindings.findChildViewById(rootView, id);
      if (btnTabs == null) {
        break missingId;
      }

      id = R.id.full_fragment_container;
      FrameLayout fullFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.text_tab_count;
      AppCompatTextView textTabCount = ViewBindings.findChildViewById(rootView, id);
      if (textTabCount == null) {
        break missingId;
      }

      id = R.id.text_tab_more;
      AppCompatTextView textTabMore = ViewBindings.findChildViewById(rootView, id);
      if (textTabMore == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Flow toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityBrowserBinding((ConstraintLayout) rootView, btnBack, btnForward, btnHome,
          btnMenu, btnRewardAd, btnTabs, fullFragmentContainer, tabContainer, textTabCount,
          textTabMore, toolBar);
    }
    // Reached only through a break. Converts the id to its resource name so the
    // NullPointerException names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
