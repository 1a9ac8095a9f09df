/*
 * Gives typed access to the views of the item_browser_tab_list layout: a close button, a favicon,
 * a preview image and a title, under a QMUIConstraintLayout root. inflate builds the view tree and
 * hands it to bind, which finds each child by id and passes all four to the constructor. Callers
 * may also call bind directly on a tree inflated elsewhere. The fields are final, so a binding
 * keeps pointing at the same views for its whole life.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.mivovex.android.rocketbrowser.views.QMUIAspectRatioRadiusImageView;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public final class ItemBrowserTabListBinding implements ViewBinding {
  @NonNull
  public final QMUIConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatImageView iconFavicon;

  @NonNull
  public final QMUIAspectRatioRadiusImageView imagePreview;

  @NonNull
  public final AppCompatTextView title;

  public ItemBrowserTabListBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatImageView iconFavicon,
      @NonNull QMUIAspectRatioRadiusImageView imagePreview, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.iconFavicon = iconFavicon;
    this.imagePreview = imagePreview;
    this.title = title;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowserTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // without adding it, so root is the item's own view rather than the parent.
    View root = inflater.inflate(R.layout.item_browser_tab_list, parent, false);
    if (attachToParent) {
      // The add happens before bind, so the child lookups see the same tree whether or not the
      // item is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowserTabListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.icon_favicon;
      AppCompatImageView iconFavicon = ViewBindings.findChildViewById(rootView, id);
      if (iconFavicon == null) {
        break missingId;
      }

      id = R.id.image_preview;
      QMUIAspectRatioRadiusImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a QMUIConstraintLayout.
      return new ItemBrowserTabListBinding((QMUIConstraintLayout) rootView, btnClose, iconFavicon,
          imagePreview, title);
    }
    // id still holds the id of the lookup that failed: if btn_close is found but icon_favicon is
    // not, id is R.id.icon_favicon and the message ends with that entry's name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
