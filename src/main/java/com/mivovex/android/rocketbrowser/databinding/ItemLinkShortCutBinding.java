/*
 * Binds the item_link_short_cut layout, whose root is a QMUILinearLayout holding a toggle image, a
 * RecyclerView and a title. inflate builds the tree and defers to bind. bind searches the root for
 * each child by id and either returns the full binding or throws a NullPointerException naming the
 * missing id, so no binding is returned with an absent child.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ItemLinkShortCutBinding implements ViewBinding {
  @NonNull
  public final QMUILinearLayout rootView;

  @NonNull
  public final ImageView btnToggle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  public ItemLinkShortCutBinding(@NonNull QMUILinearLayout rootView,
      @NonNull ImageView btnToggle, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnToggle = btnToggle;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkShortCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding the root to the parent is done separately,
    // just when attachToParent is true.
    View root = inflater.inflate(R.layout.item_link_short_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkShortCutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Ids are tried as btn_toggle, recycler_view, title. The first null result exits the block
    // with id still set to the id that failed.
    missingId: {
      id = R.id.btn_toggle;
      ImageView btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to QMUILinearLayout only after all three children were found. A root of
      // another type throws ClassCastException.
      return new ItemLinkShortCutBinding((QMUILinearLayout) rootView, btnToggle, recyclerView,
          title);
    }
    // The resource name, such as package:id/name, makes the failing view identifiable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
