/*
 * Binds an empty-state layout with a title, a subtitle and an image. Only bind is provided, so the
 * layout has to be inflated elsewhere and its root passed in. bind checks the subtitle, the title
 * and the image in that order, and throws naming the first one it cannot find.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;

public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emptySubtitle;

  @NonNull
  public final AppCompatTextView emptyTitle;

  @NonNull
  public final AppCompatImageView imageEmpty;

  public LayoutEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emptySubtitle, @NonNull AppCompatTextView emptyTitle,
      @NonNull AppCompatImageView imageEmpty) {
    this.rootView = rootView;
    this.emptySubtitle = emptySubtitle;
    this.emptyTitle = emptyTitle;
    this.imageEmpty = imageEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it identifies the view that was missing.
    // For example, a layout without image_empty passes the first two checks and then fails on
    // image_empty.
    missingId: {
      id = R.id.empty_subtitle;
      AppCompatTextView emptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitle == null) {
        break missingId;
      }

      id = R.id.empty_title;
      AppCompatTextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.image_empty;
      AppCompatImageView imageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageEmpty == null) {
        break missingId;
      }

      // Construction happens only once all three views are found, and the passed root must be a
      // ConstraintLayout for the cast to succeed.
      return new LayoutEmptyBinding((ConstraintLayout) rootView, emptySubtitle, emptyTitle,
          imageEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
