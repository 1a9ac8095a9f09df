/*
 * Exposes a LinearLayoutCompat as the root view through the ViewBinding contract, read back by
 * getRoot.
 */
package com.mivovex.android.rocketbrowser.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemUsSetCenterBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
