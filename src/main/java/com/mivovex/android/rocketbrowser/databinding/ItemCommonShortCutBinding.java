/*
 * Binds the item_common_short_cut layout: a QMUIRoundButton, an ImageFilterView icon and two text
 * views, content and title, inside a ConstraintLayout. inflate produces the tree and defers to
 * bind, which resolves the four children in the order btn_add, content, icon, title and hands them
 * to the constructor. If any is absent, bind throws instead of returning a binding, so a binding
 * obtained through bind has every field set.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemCommonShortCutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnAdd;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageFilterView icon;

  @NonNull
  public final TextView title;

  public ItemCommonShortCutBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnAdd, @NonNull TextView content, @NonNull ImageFilterView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.content = content;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonShortCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the value returned is the item's view, not parent, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.item_common_short_cut, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonShortCutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_add;
      QMUIRoundButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageFilterView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view; a root that is not a ConstraintLayout
      // makes the cast throw ClassCastException.
      return new ItemCommonShortCutBinding((ConstraintLayout) rootView, btnAdd, content, icon,
          title);
    }
    // If btn_add, content and icon are found but title is not, id is R.id.title when the break
    // lands here, and that entry's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
