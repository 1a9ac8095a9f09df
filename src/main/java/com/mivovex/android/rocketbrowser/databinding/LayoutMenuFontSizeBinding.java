/*
 * Wraps the font-size menu layout so callers reach its decrease button, increase button and range
 * seek bar through typed final fields instead of repeated lookups. Either inflate overload builds
 * the view tree from R.layout.layout_menu_font_size and hands it to bind, which resolves the three
 * children and throws if any is absent. bind can also be called directly on a tree inflated
 * elsewhere. The binding holds only references to those views and wires no listeners of its own.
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

import com.mivovex.android.rocketbrowser.R;
import com.mivovex.android.rocketbrowser.views.SkinRangeSeekBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public final class LayoutMenuFontSizeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIAlphaImageButton btnFontDecrease;

  @NonNull
  public final QMUIAlphaImageButton btnFontIncrease;

  @NonNull
  public final SkinRangeSeekBar fontSizeSeekBar;

  public LayoutMenuFontSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIAlphaImageButton btnFontDecrease, @NonNull QMUIAlphaImageButton btnFontIncrease,
      @NonNull SkinRangeSeekBar fontSizeSeekBar) {
    this.rootView = rootView;
    this.btnFontDecrease = btnFontDecrease;
    this.btnFontIncrease = btnFontIncrease;
    this.fontSizeSeekBar = fontSizeSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuFontSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout parameters. Attaching is
    // done by the addView below, which means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_menu_font_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuFontSizeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.btn_font_decrease;
      QMUIAlphaImageButton btnFontDecrease = ViewBindings.findChildViewById(rootView, id);
      if (btnFontDecrease == null) {
        break missingId;
      }

      id = R.id.btn_font_increase;
      QMUIAlphaImageButton btnFontIncrease = ViewBindings.findChildViewById(rootView, id);
      if (btnFontIncrease == null) {
        break missingId;
      }

      id = R.id.font_size_seek_bar;
      SkinRangeSeekBar fontSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSeekBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of another type makes
      // this throw ClassCastException rather than the missing-view error.
      return new LayoutMenuFontSizeBinding((ConstraintLayout) rootView, btnFontDecrease,
          btnFontIncrease, fontSizeSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
