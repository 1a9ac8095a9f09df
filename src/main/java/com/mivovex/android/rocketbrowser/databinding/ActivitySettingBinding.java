/*
 * Binds the back button, title bar, menu list, version text and the clickable rows of the
 * activity_setting layout. Callers reach it through inflate, which creates the layout and hands
 * its root to bind, or through bind directly on an existing root. bind resolves all twelve
 * children in a fixed order and either constructs the binding with every field set or throws a
 * NullPointerException naming the first id it could not find, so a returned binding never holds a
 * null view. All fields are final and assigned once in the constructor.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Kept separately from the children so getRoot can return the exact view bind cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backAny;

  @NonNull
  public final LinearLayout feedbackAny;

  @NonNull
  public final LinearLayout judaoAny;

  @NonNull
  public final TextView judaoTv;

  @NonNull
  public final QMUIGroupListView menuList;

  @NonNull
  public final LinearLayout privacyAny;

  @NonNull
  public final LinearLayout protocolAny;

  @NonNull
  public final LinearLayout recordAny;

  @NonNull
  public final LinearLayout serviceAny;

  @NonNull
  public final FrameLayout titleAny;

  @NonNull
  public final QMUITopBar topBar;

  @NonNull
  public final TextView versionTv;

  public ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView backAny,
      @NonNull LinearLayout feedbackAny, @NonNull LinearLayout judaoAny, @NonNull TextView judaoTv,
      @NonNull QMUIGroupListView menuList, @NonNull LinearLayout privacyAny,
      @NonNull LinearLayout protocolAny, @NonNull LinearLayout recordAny,
      @NonNull LinearLayout serviceAny, @NonNull FrameLayout titleAny, @NonNull QMUITopBar topBar,
      @NonNull TextView versionTv) {
    this.rootView = rootView;
    this.backAny = backAny;
    this.feedbackAny = feedbackAny;
    this.judaoAny = judaoAny;
    this.judaoTv = judaoTv;
    this.menuList = menuList;
    this.privacyAny = privacyAny;
    this.protocolAny = protocolAny;
    this.recordAny = recordAny;
    this.serviceAny = serviceAny;
    this.titleAny = titleAny;
    this.topBar = topBar;
    this.versionTv = versionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root cast in bind, so it is always the LinearLayout that the layout was inflated
    // into.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false yield a detached root with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets parent's layout params apply without
    // adding the view; the addView below then attaches it only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup and read only after a break, so it always holds the id
    // that failed; with twelve lookups in field order, if judao_tv and version_tv are both missing
    // the message names judao_tv.
    missingId: {
      id = R.id.back_any;
      ImageView backAny = ViewBindings.findChildViewById(rootView, id);
      if (backAny == null) {
        break missingId;
      }

      id = R.id.feedback_any;
      LinearLayout feedbackAny = ViewBindings.findChildViewById(rootView, id);
      if (feedbackAny == null) {
        break missingId;
      }

      id = R.id.judao_any;
      LinearLayout judaoAny = ViewBindings.findChildViewById(rootView, id);
      if (judaoAny == null) {
        break missingId;
      }

      id = R.id.judao_tv;
      TextView judaoTv = ViewBindings.findChildViewById(rootView, id);
      if (judaoTv == null) {
        break missingId;
      }

      id = R.id.menu_list;
      QMUIGroupListView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.privacy_any;
      LinearLayout privacyAny = ViewBindings.findChildViewById(rootView, id);
      if (privacyAny == null) {
        break missingId;
      }

      id = R.id.protocol_any;
      LinearLayout protocolAny = ViewBindings.findChildViewById(rootView, id);
      if (protocolAny == null) {
        break missingId;
      }

      id = R.id.record_any;
      LinearLayout recordAny = ViewBindings.findChildViewById(rootView, id);
      if (recordAny == null) {
        break missingId;
      }

      id = R.id.service_any;
      LinearLayout serviceAny = ViewBindings.findChildViewById(rootView, id);
      if (serviceAny == null) {
        break missingId;
      }

      id = R.id.title_any;
      FrameLayout titleAny = ViewBindings.findChildViewById(rootView, id);
      if (titleAny == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.version_tv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivitySettingBinding((LinearLayout) rootView, backAny, feedbackAny, judaoAny,
          judaoTv, menuList, privacyAny, protocolAny, recordAny, serviceAny, titleAny, topBar,
          versionTv);
    }
    // Resolves the failed id to its package:type/name form so the message names the view rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
