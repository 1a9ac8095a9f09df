/*
 * Binds a file detail sheet made of a title, four labels for name, path, size and date, and an
 * included action bar bound through LayoutBottomSheetCancelBinding. inflate loads the layout and
 * passes its root to bind. bind binds the included bar first, then finds the labels in the order
 * date, name, path, size, title. It throws a NullPointerException naming the first view it cannot
 * find.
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

public final class LayoutFileItemDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This holds the nested binding that LayoutBottomSheetCancelBinding.bind builds from the view
   * with id confirm_action_bar, so its members are those of that class.
   */
  @NonNull
  public final LayoutBottomSheetCancelBinding confirmActionBar;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textPath;

  @NonNull
  public final AppCompatTextView textSize;

  @NonNull
  public final AppCompatTextView title;

  public LayoutFileItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBottomSheetCancelBinding confirmActionBar,
      @NonNull AppCompatTextView textDate, @NonNull AppCompatTextView textName,
      @NonNull AppCompatTextView textPath, @NonNull AppCompatTextView textSize,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.confirmActionBar = confirmActionBar;
    this.textDate = textDate;
    this.textName = textName;
    this.textPath = textPath;
    this.textSize = textSize;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFileItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout params and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFileItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView call below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_file_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFileItemDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_action_bar;
      // The bar is found as a plain View so the nested binding can do its own typed lookups.
      View confirmActionBar = ViewBindings.findChildViewById(rootView, id);
      if (confirmActionBar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before any of the text labels are
      // searched.
      LayoutBottomSheetCancelBinding binding_confirmActionBar = LayoutBottomSheetCancelBinding.bind(confirmActionBar);

      // The label lookups go date, name, path, size, title. For example, a missing text_path stops
      // the search there, and text_size and title are not checked.
      id = R.id.text_date;
      AppCompatTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_path;
      AppCompatTextView textPath = ViewBindings.findChildViewById(rootView, id);
      if (textPath == null) {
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

      // The root must be a ConstraintLayout for this cast, and every child passed here has already
      // been checked for null.
      return new LayoutFileItemDetailBinding((ConstraintLayout) rootView, binding_confirmActionBar,
          textDate, textName, textPath, textSize, title);
    }
    // getResourceName gives the package:id/entry form of the failed id, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
