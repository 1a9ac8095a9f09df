/*
 * Binds a layout whose only view is its root image view, so there are no children to look up. Both
 * inflate overloads end in bind, which checks for null and casts the view to AppCompatImageView.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.mivovex.android.rocketbrowser.R;

public final class LayoutSetRightArrowBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView rootView;

  private LayoutSetRightArrowBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetRightArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout attributes get no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetRightArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_set_right_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetRightArrowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view class throws ClassCastException here.
    return new LayoutSetRightArrowBinding((AppCompatImageView) rootView);
  }
}
