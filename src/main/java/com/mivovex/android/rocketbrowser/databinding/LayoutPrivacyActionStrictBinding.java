/*
 * Binds the strict privacy-action layout, in which an agree round button, a checkbox and a privacy
 * link text sit in a ConstraintLayout root. Both inflate overloads end in bind, which checks
 * btn_agree, checkbox and privacy_link in that order. It throws NullPointerException naming the
 * first absent id. The btn_agree and privacy_link ids are shared with the default privacy-action
 * layout, but here they bind to different view types: QMUIRoundButton and AppCompatTextView.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutPrivacyActionStrictBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundButton btnAgree;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final AppCompatTextView privacyLink;

  public LayoutPrivacyActionStrictBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnAgree, @NonNull AppCompatCheckBox checkbox,
      @NonNull AppCompatTextView privacyLink) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.checkbox = checkbox;
    this.privacyLink = privacyLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyActionStrictBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without parent layout
    // parameters and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyActionStrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_privacy_action_strict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyActionStrictBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.btn_agree;
      QMUIRoundButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.privacy_link;
      AppCompatTextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; bind on any other root type
      // fails here with ClassCastException after all three lookups succeed.
      return new LayoutPrivacyActionStrictBinding((ConstraintLayout) rootView, btnAgree, checkbox,
          privacyLink);
    }
    // getResourceName resolves the id left by the break; it throws Resources.NotFoundException if
    // that id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
