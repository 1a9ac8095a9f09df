/*
 * Binding that wraps only a LinearLayout root, with no inflate or bind; rootView is public and not
 * final, and getRoot returns null until something assigns it.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class XxxComXxxLlqCivnxnb39ActivityIpsiua0Binding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
