/*
 * Binds the code scanning screen layout and exposes its photo-picking text button, an image view
 * and the scanner view as final fields. The inflate overloads inflate the layout and pass it to
 * bind. bind looks up the three children in a fixed order and either builds the binding or throws,
 * naming the first absent view.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.ralterix.android.qrcode.zxing.ZXingView;

public final class ActivityCodeScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPickPhoto;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ZXingView zxingview;

  public ActivityCodeScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPickPhoto, @NonNull AppCompatImageView image,
      @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.btnPickPhoto = btnPickPhoto;
    this.image = image;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the parent's layout params on the new root and leaves
    // attaching to the addView step below. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_code_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeScanBinding bind(@NonNull View rootView) {
    // Look up each required view; stop at the first one that is missing.
    int id;
    // The lookup order is btn_pick_photo, image, zxingview. Only the first missing id in that
    // order is reported, even if several are absent.
    missingId: {
      id = R.id.btn_pick_photo;
      AppCompatTextView btnPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPickPhoto == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.zxingview;
      ZXingView zxingview = ViewBindings.findChildViewById(rootView, id);
      if (zxingview == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root class fails here with a
      // ClassCastException.
      return new ActivityCodeScanBinding((ConstraintLayout) rootView, btnPickPhoto, image, zxingview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
