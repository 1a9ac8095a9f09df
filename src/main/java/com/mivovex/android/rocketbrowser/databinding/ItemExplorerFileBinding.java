/*
 * Binds the item_explorer_file layout, giving typed fields for a checkbox, a QMUIRadiusImageView
 * cover and text views for title, size and date within a ConstraintLayout. inflate inflates the
 * layout and calls bind. bind finds the five children in the order checkbox, cover, text_date,
 * text_size, title, and either builds the binding from them or throws for the first one not found,
 * leaving the later ones unsearched.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemExplorerFileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final QMUIRadiusImageView cover;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textSize;

  @NonNull
  public final AppCompatTextView title;

  public ItemExplorerFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull QMUIRadiusImageView cover,
      @NonNull AppCompatTextView textDate, @NonNull AppCompatTextView textSize,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.cover = cover;
    this.textDate = textDate;
    this.textSize = textSize;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExplorerFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the item's own view, so bind searches the item rather than
    // parent.
    View root = inflater.inflate(R.layout.item_explorer_file, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExplorerFileBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.checkbox;
      // The search runs only through the tree below rootView, so these ids need be unique within
      // one item, not across every row on screen.
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.cover;
      QMUIRadiusImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.text_date;
      AppCompatTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_size;
      AppCompatTextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once all five views are found; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ItemExplorerFileBinding((ConstraintLayout) rootView, checkbox, cover, textDate,
          textSize, title);
    }
    // For example, if checkbox, cover and text_date are found but text_size is not, id is
    // R.id.text_size here and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
