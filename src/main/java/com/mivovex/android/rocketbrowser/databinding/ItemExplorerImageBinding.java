/*
 * Wraps the item_explorer_image layout: a checkbox, a QMUIRadiusImageView and a
 * QMUIAspectConstraintLayout, under a ConstraintLayout root. inflate builds the tree and calls
 * bind, which resolves the three children by id before constructing the binding. A binding
 * obtained through bind therefore has every field set, while the public constructor accepts
 * whatever views it is given.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.mivovex.android.rocketbrowser.views.QMUIAspectConstraintLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemExplorerImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final QMUIRadiusImageView image;

  @NonNull
  public final QMUIAspectConstraintLayout imageContainer;

  public ItemExplorerImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull QMUIRadiusImageView image,
      @NonNull QMUIAspectConstraintLayout imageContainer) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.image = image;
    this.imageContainer = imageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExplorerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the item's view; attaching, if requested, follows as a separate
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_explorer_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExplorerImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.image;
      QMUIRadiusImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_container;
      // Views nested inside other children are found as well, since the lookup descends through
      // the whole tree below rootView.
      QMUIAspectConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a ConstraintLayout makes
      // the cast throw ClassCastException.
      return new ItemExplorerImageBinding((ConstraintLayout) rootView, checkbox, image,
          imageContainer);
    }
    // If checkbox and image are found but image_container is not, id is R.id.image_container here
    // and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
