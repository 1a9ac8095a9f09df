/*
 * Gives typed access to the eleven required views of the tab preview layout, with the
 * ConstraintLayout root. inflate builds the view tree from that layout, optionally adds it to a
 * parent, and hands the root to bind. bind resolves each child by ID in declaration order and
 * stops at the first one that is absent, throwing an exception with that ID's resource name. The
 * constructor only stores references, so a binding built directly with it skips these checks.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.mivovex.android.rocketbrowser.R;

public final class LayoutTabPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCloseAll;

  @NonNull
  public final AppCompatButton btnNewTab;

  @NonNull
  public final AppCompatToggleButton btnPrivacyBrowse;

  @NonNull
  public final AppCompatButton btnReturn;

  @NonNull
  public final AppCompatButton btnSwitchStyle;

  @NonNull
  public final RecyclerView previewTabRecyclerView;

  /**
   * Typed as plain View, so whatever view class carries this ID in the layout binds here without a
   * cast.
   */
  @NonNull
  public final View privacyBackground;

  @NonNull
  public final ShapeTextView privacyModeNoShapeAny;

  @NonNull
  public final ShapeLinearLayout privacyModeShapeAny;

  @NonNull
  public final ShapeTextView privacyModeYesShapeAny;

  /**
   * Flow is a ConstraintLayout helper that is itself a View, so it is found by ID like the other
   * children.
   */
  @NonNull
  public final Flow tabToolBar;

  public LayoutTabPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCloseAll, @NonNull AppCompatButton btnNewTab,
      @NonNull AppCompatToggleButton btnPrivacyBrowse, @NonNull AppCompatButton btnReturn,
      @NonNull AppCompatButton btnSwitchStyle, @NonNull RecyclerView previewTabRecyclerView,
      @NonNull View privacyBackground, @NonNull ShapeTextView privacyModeNoShapeAny,
      @NonNull ShapeLinearLayout privacyModeShapeAny,
      @NonNull ShapeTextView privacyModeYesShapeAny, @NonNull Flow tabToolBar) {
    this.rootView = rootView;
    this.btnCloseAll = btnCloseAll;
    this.btnNewTab = btnNewTab;
    this.btnPrivacyBrowse = btnPrivacyBrowse;
    this.btnReturn = btnReturn;
    this.btnSwitchStyle = btnSwitchStyle;
    this.previewTabRecyclerView = previewTabRecyclerView;
    this.privacyBackground = privacyBackground;
    this.privacyModeNoShapeAny = privacyModeNoShapeAny;
    this.privacyModeShapeAny = privacyModeShapeAny;
    this.privacyModeYesShapeAny = privacyModeYesShapeAny;
    this.tabToolBar = tabToolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the returned view the inflated root. If attachToParent is true
    // with a null parent, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_tab_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabPreviewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error after the block can report which view
    // was absent.
    int id;
    // Each lookup that returns null breaks out of this labeled block. The return at its end runs
    // only once all eleven views have been found.
    missingId: {
      id = R.id.btn_close_all;
      AppCompatButton btnCloseAll = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAll == null) {
        break missingId;
      }

      id = R.id.btn_new_tab;
      AppCompatButton btnNewTab = ViewBindings.findChildViewById(rootView, id);
      if (btnNewTab == null) {
        break missingId;
      }

      id = R.id.btn_privacy_browse;
      AppCompatToggleButton btnPrivacyBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacyBrowse == null) {
        break missingId;
      }

      id = R.id.btn_return;
      AppCompatButton btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      id = R.id.btn_switch_style;
      AppCompatButton btnSwitchStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchStyle == null) {
        break missingId;
      }

      id = R.id.preview_tab_recycler_view;
      RecyclerView previewTabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (previewTabRecyclerView == null) {
        break missingId;
      }

      id = R.id.privacy_background;
      View privacyBackground = ViewBindings.findChildViewById(rootView, id);
      if (privacyBackground == null) {
        break missingId;
      }

      id = R.id.privacy_mode_no_shape_any;
      ShapeTextView privacyModeNoShapeAny = ViewBindings.findChildViewById(rootView, id);
      if (privacyModeNoShapeAny == null) {
        break missingId;
      }

      id = R.id.privacy_mode_shape_any;
      ShapeLinearLayout privacyModeShapeAny = ViewBindings.findChildViewById(rootView, id);
      if (privacyModeShapeAny == null) {
        break missingId;
      }

      id = R.id.privacy_mode_yes_shape_any;
      ShapeTextView privacyModeYesShapeAny = ViewBindings.findChildViewById(rootView, id);
      if (privacyModeYesShapeAny == null) {
        break missingId;
      }

      // The last lookup. If a view is added to the layout, it needs a field, a constructor
      // parameter and a check here, in the same order.
      id = R.id.tab_tool_bar;
      Flow tabToolBar = ViewBindings.findChildViewById(rootView, id);
      if (tabToolBar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Any other root type
      // throws ClassCastException here rather than reporting a missing view.
      return new LayoutTabPreviewBinding((ConstraintLayout) rootView, btnCloseAll, btnNewTab,
          btnPrivacyBrowse, btnReturn, btnSwitchStyle, previewTabRecyclerView, privacyBackground,
          privacyModeNoShapeAny, privacyModeShapeAny, privacyModeYesShapeAny, tabToolBar);
    }
    // Only reached through a break. For example, if btn_return is absent, id still equals
    // R.id.btn_return, and its name, such as package:id/btn_return, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
