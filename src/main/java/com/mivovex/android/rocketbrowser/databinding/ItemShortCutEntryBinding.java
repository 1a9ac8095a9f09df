/*
 * Binds the item_short_cut_entry layout, giving typed access to a remove button, a rounded image
 * and a text label inside a ConstraintLayout root. inflate produces the view and forwards it to
 * bind. bind finds btn_remove, image and text in that order and constructs the binding only when
 * all are present, otherwise throwing with the first absent ID.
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
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemShortCutEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIAlphaImageButton btnRemove;

  @NonNull
  public final QMUIRadiusImageView image;

  @NonNull
  public final AppCompatTextView text;

  public ItemShortCutEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIAlphaImageButton btnRemove, @NonNull QMUIRadiusImageView image,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortCutEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_short_cut_entry, parent, false);
    // When attachToParent is true, parent must be non-null, since the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortCutEntryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_remove;
      // findChildViewById returns null rather than throwing when no matching view exists, which is
      // why each result is checked before moving to the next ID.
      QMUIAlphaImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.image;
      QMUIRadiusImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root passed in is stored as the binding's root and returned unchanged by getRoot.
      return new ItemShortCutEntryBinding((ConstraintLayout) rootView, btnRemove, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
