/*
 * Binds the top bar and the ViewPager2 of the activity_image_preview layout. inflate creates the
 * layout and passes its root to bind, which finds both children by id and returns them with the
 * root, or throws if either is absent.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUITopBarLayout topBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attaching is done below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it names the missing view; top_bar is
    // checked first and wins when both are absent.
    missingId: {
      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ActivityImagePreviewBinding((ConstraintLayout) rootView, topBar, viewPager);
    }
    // The resource name, not the bare number, goes into the message so the missing view can be
    // told apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
