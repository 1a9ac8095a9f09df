/*
 * Exposes a ShapeLinearLayout as the ViewBinding root, and getRoot returns whatever value the
 * public, non-final rootView field holds when called.
 */
package com.mivovex.android.rocketbrowser.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeLinearLayout;

public final class ItemNewLinkShortCutBinding implements ViewBinding {
  @NonNull
  public ShapeLinearLayout rootView;

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }
}
