/*
 * Binds the item_media_directory layout: a QMUIConstraintLayout root with a rounded cover image, a
 * video play icon and three text views for description, size and title. inflate creates the tree
 * from the layout, adds it to the parent if asked, and passes it to bind. bind finds each of the
 * five children by id in turn and builds the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public final class ItemMediaDirectoryBinding implements ViewBinding {
  @NonNull
  public final QMUIConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView cover;

  @NonNull
  public final AppCompatImageView iconVideoPlay;

  @NonNull
  public final AppCompatTextView textDesc;

  @NonNull
  public final AppCompatTextView textSize;

  @NonNull
  public final AppCompatTextView title;

  public ItemMediaDirectoryBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull QMUIRadiusImageView cover, @NonNull AppCompatImageView iconVideoPlay,
      @NonNull AppCompatTextView textDesc, @NonNull AppCompatTextView textSize,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.iconVideoPlay = iconVideoPlay;
    this.textDesc = textDesc;
    this.textSize = textSize;
    this.title = title;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps its layout params on the root without attaching.
    // Attaching waits for the check below.
    View root = inflater.inflate(R.layout.item_media_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaDirectoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order is cover, icon_video_play, text_desc, text_size, title. For example, if text_size and
    // title are both absent, the block exits at text_size and the exception names text_size.
    missingId: {
      id = R.id.cover;
      QMUIRadiusImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.icon_video_play;
      AppCompatImageView iconVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconVideoPlay == null) {
        break missingId;
      }

      id = R.id.text_desc;
      AppCompatTextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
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

      // Children go to the constructor in field order. The cast requires the root to be a
      // QMUIConstraintLayout, or ClassCastException is thrown.
      return new ItemMediaDirectoryBinding((QMUIConstraintLayout) rootView, cover, iconVideoPlay,
          textDesc, textSize, title);
    }
    // getResourceName gives the package:type/name form of whichever id was last assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
