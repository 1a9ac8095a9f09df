/*
 * Binds the recent-items header layout, exposing a title and a text_more view, both
 * AppCompatTextView, under a ConstraintLayout root. Only the three-argument inflate is provided,
 * so callers always pass a parent and an attach flag. It inflates R.layout.layout_recent_header
 * and hands the root to bind.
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

public final class LayoutRecentHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textMore;

  @NonNull
  public final AppCompatTextView title;

  public LayoutRecentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textMore, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.textMore = textMore;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout parameters from it without being
    // attached; addView attaches it only when requested.
    View root = inflater.inflate(R.layout.layout_recent_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // text_more is checked before title, so if both are absent the exception reports text_more.
      id = R.id.text_more;
      AppCompatTextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutRecentHeaderBinding((ConstraintLayout) rootView, textMore, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
