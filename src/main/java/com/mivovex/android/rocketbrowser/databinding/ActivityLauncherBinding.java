/*
 * Binds the slogan views, progress bar and splash_ad_container of the activity_launcher layout to
 * final fields. inflate creates the layout without attaching it itself, optionally adds it to a
 * parent, then delegates to bind. bind resolves the five children in a fixed order and builds the
 * binding only when all are found; otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout imageSlogan;

  @NonNull
  public final QMUIProgressBar progressBar;

  @NonNull
  public final FrameLayout splashAdContainer;

  @NonNull
  public final TextView textSlogan;

  @NonNull
  public final TextView tvSlogan;

  public ActivityLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout imageSlogan, @NonNull QMUIProgressBar progressBar,
      @NonNull FrameLayout splashAdContainer, @NonNull TextView textSlogan,
      @NonNull TextView tvSlogan) {
    this.rootView = rootView;
    this.imageSlogan = imageSlogan;
    this.progressBar = progressBar;
    this.splashAdContainer = splashAdContainer;
    this.textSlogan = textSlogan;
    this.tvSlogan = tvSlogan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets default layout params and no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced false so that the parent only shapes layout params; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block skips the constructor and falls through to the error path
    // with id still naming the failed lookup, so if progress_bar and tv_slogan are both missing
    // the message names progress_bar.
    missingId: {
      id = R.id.image_slogan;
      LinearLayout imageSlogan = ViewBindings.findChildViewById(rootView, id);
      if (imageSlogan == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      QMUIProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.splash_ad_container;
      FrameLayout splashAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashAdContainer == null) {
        break missingId;
      }

      id = R.id.text_slogan;
      TextView textSlogan = ViewBindings.findChildViewById(rootView, id);
      if (textSlogan == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; another root type throws a
      // ClassCastException.
      return new ActivityLauncherBinding((ConstraintLayout) rootView, imageSlogan, progressBar,
          splashAdContainer, textSlogan, tvSlogan);
    }
    // getResourceName gives the full package:type/name string of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
