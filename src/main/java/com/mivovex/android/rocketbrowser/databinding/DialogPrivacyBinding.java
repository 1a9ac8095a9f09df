/*
 * Exposes the views of the dialog_privacy layout through final fields fixed at construction.
 * inflate creates the tree and optionally adds it to a parent, then bind resolves six required
 * children (ad_container, btn_disagree, business_tv, content, content_any,
 * privacy_action_container) under the ConstraintLayout root and fails with a NullPointerException
 * naming the first one not found.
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

public final class DialogPrivacyBinding implements ViewBinding {

  /**
   * The layout's root view, returned unchanged by getRoot; every other field is a view found
   * beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView btnDisagree;

  @NonNull
  public final TextView businessTv;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentAny;

  @NonNull
  public final FrameLayout privacyActionContainer;

  public DialogPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull TextView btnDisagree,
      @NonNull TextView businessTv, @NonNull TextView content,
      @NonNull LinearLayout contentAny, @NonNull FrameLayout privacyActionContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnDisagree = btnDisagree;
    this.businessTv = businessTv;
    this.content = content;
    this.contentAny = contentAny;
    this.privacyActionContainer = privacyActionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached, and the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching keeps parent's layout params on the root; the
    // explicit addView that follows requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps out of this labeled block, so the constructor below runs only
    // with all six views present.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      TextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.business_tv;
      TextView businessTv = ViewBindings.findChildViewById(rootView, id);
      if (businessTv == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_any;
      LinearLayout contentAny = ViewBindings.findChildViewById(rootView, id);
      if (contentAny == null) {
        break missingId;
      }

      id = R.id.privacy_action_container;
      FrameLayout privacyActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyActionContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogPrivacyBinding((ConstraintLayout) rootView, adContainer, btnDisagree,
          businessTv, content, contentAny, privacyActionContainer);
    }
    // For instance, if content_any is missing after content was found, id was last set to
    // R.id.content_any, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
