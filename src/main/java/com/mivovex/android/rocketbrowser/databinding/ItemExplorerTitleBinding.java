/*
 * Binds the item_explorer_title layout, whose root is itself an AppCompatTextView with no children
 * to look up, so bind only checks and casts the given view.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.mivovex.android.rocketbrowser.R;

public final class ItemExplorerTitleBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public ItemExplorerTitleBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExplorerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_explorer_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExplorerTitleBinding bind(@NonNull View rootView) {
    // The parameter is marked @NonNull, but a Java caller can still pass null, which is rejected
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an AppCompatTextView.
    return new ItemExplorerTitleBinding((AppCompatTextView) rootView);
  }
}
