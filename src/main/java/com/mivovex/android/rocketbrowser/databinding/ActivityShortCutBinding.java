/*
 * Gives typed references to the tab layout, top bar and view pager of the activity_short_cut
 * layout. A caller either calls inflate, which builds the view tree and hands its root to bind, or
 * calls bind on a root it already has. bind looks up each child by id in a fixed order. If any
 * child is absent it throws a NullPointerException naming that id, so a binding object only exists
 * when every view is present.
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
import com.mivovex.android.rocketbrowser.views.SkinTabLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityShortCutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SkinTabLayout tabLayout;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityShortCutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkinTabLayout tabLayout, @NonNull QMUITopBar topBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the parent only supplies layout params, and
    // attaching happens through addView below. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_short_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortCutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block. id still holds the id that failed, and
    // the code after the block turns it into the error message.
    missingId: {
      id = R.id.tab_layout;
      SkinTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityShortCutBinding((ConstraintLayout) rootView, tabLayout, topBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
