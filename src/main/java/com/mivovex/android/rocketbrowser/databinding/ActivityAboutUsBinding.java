/*
 * Holds typed references to the views of the about-us layout so callers need no repeated lookups.
 * A binding comes either from inflate, which builds the layout and hands its root to bind, or from
 * bind used directly on a view tree that already exists. bind looks up each of the nine required
 * child ids in a fixed order and builds the instance only when all of them are found. Every field
 * is final and points into the same tree, whose top getRoot returns.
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
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the given root to ConstraintLayout, so a layout with a
   * different root type fails there with a ClassCastException rather than with the missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView appIcon;

  @NonNull
  public final AppCompatTextView channelLabel;

  @NonNull
  public final QMUIConstraintLayout contentLayout;

  /**
   * Typed as a plain View, so a view of any class may carry this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView textAppName;

  @NonNull
  public final AppCompatTextView textChannel;

  @NonNull
  public final AppCompatTextView textVersion;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final AppCompatTextView versionLabel;

  /**
   * Stores the given views as they are, with no checks of its own; bind makes sure none of them is
   * null before calling it.
   */
  public ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView appIcon, @NonNull AppCompatTextView channelLabel,
      @NonNull QMUIConstraintLayout contentLayout, @NonNull View divider,
      @NonNull AppCompatTextView textAppName, @NonNull AppCompatTextView textChannel,
      @NonNull AppCompatTextView textVersion, @NonNull QMUITopBar topBar,
      @NonNull AppCompatTextView versionLabel) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.channelLabel = channelLabel;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.textAppName = textAppName;
    this.textChannel = textChannel;
    this.textVersion = textVersion;
    this.topBar = topBar;
    this.versionLabel = versionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller wants attaching, because inflating
    // with attach set to true returns the parent instead of the new root that bind needs. The
    // parent still supplies layout params here. Attaching is then done by hand, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so breaking out on the first null leaves id
    // naming the missing view. For example, if channel_label is absent, id equals
    // R.id.channel_label and the later ids are never searched.
    missingId: {
      id = R.id.app_icon;
      QMUIRadiusImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.channel_label;
      AppCompatTextView channelLabel = ViewBindings.findChildViewById(rootView, id);
      if (channelLabel == null) {
        break missingId;
      }

      id = R.id.content_layout;
      QMUIConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text_app_name;
      AppCompatTextView textAppName = ViewBindings.findChildViewById(rootView, id);
      if (textAppName == null) {
        break missingId;
      }

      id = R.id.text_channel;
      AppCompatTextView textChannel = ViewBindings.findChildViewById(rootView, id);
      if (textChannel == null) {
        break missingId;
      }

      id = R.id.text_version;
      AppCompatTextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.version_label;
      AppCompatTextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((ConstraintLayout) rootView, appIcon, channelLabel,
          contentLayout, divider, textAppName, textChannel, textVersion, topBar, versionLabel);
    }
    // Turns the failing id into its resource name for the message. This runs only when the labeled
    // block exits by break, since a full match returns from inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
