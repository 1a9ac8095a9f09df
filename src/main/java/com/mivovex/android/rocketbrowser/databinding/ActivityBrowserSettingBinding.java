/*
 * Wraps the browser settings screen layout and holds direct references to its three setting rows,
 * the checkbox, two text labels and the top bar, so callers avoid repeated view lookups. Both
 * inflate overloads end in bind, and bind can also be called on a root that is already inflated.
 * bind resolves every view once, and the constructor stores them in final fields. If any view is
 * missing, bind throws instead of returning a partly filled object, so every field is non-null
 * once the binding exists.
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
import com.mivovex.android.rocketbrowser.views.SkinCheckBox;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public final class ActivityBrowserSettingBinding implements ViewBinding {
  /**
   * This is the layout root that getRoot returns. It is typed as ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemBlockIntent;

  @NonNull
  public final ConstraintLayout itemFontSize;

  @NonNull
  public final ConstraintLayout itemUaSetting;

  @NonNull
  public final SkinCheckBox switchBlockIntent;

  @NonNull
  public final AppCompatTextView textFontSizeDesc;

  @NonNull
  public final AppCompatTextView textUa;

  @NonNull
  public final QMUITopBarLayout topBar;

  public ActivityBrowserSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemBlockIntent, @NonNull ConstraintLayout itemFontSize,
      @NonNull ConstraintLayout itemUaSetting, @NonNull SkinCheckBox switchBlockIntent,
      @NonNull AppCompatTextView textFontSizeDesc, @NonNull AppCompatTextView textUa,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.itemBlockIntent = itemBlockIntent;
    this.itemFontSize = itemFontSize;
    this.itemUaSetting = itemUaSetting;
    this.switchBlockIntent = switchBlockIntent;
    this.textFontSizeDesc = textFontSizeDesc;
    this.textUa = textUa;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Use this for a detached view: the root gets no parent and no layout params taken from a
   * parent.
   */
  @NonNull
  public static ActivityBrowserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false and then added by hand, so parent
   * still supplies layout params. When attachToParent is true, parent must be non-null or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityBrowserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_browser_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserSettingBinding bind(@NonNull View rootView) {
    // Look up each required view; stop at the first one that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed. For
    // example, if only text_ua is absent, the first five lookups succeed and the exception reports
    // text_ua.
    missingId: {
      id = R.id.item_block_intent;
      ConstraintLayout itemBlockIntent = ViewBindings.findChildViewById(rootView, id);
      if (itemBlockIntent == null) {
        break missingId;
      }

      id = R.id.item_font_size;
      ConstraintLayout itemFontSize = ViewBindings.findChildViewById(rootView, id);
      if (itemFontSize == null) {
        break missingId;
      }

      id = R.id.item_ua_setting;
      ConstraintLayout itemUaSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemUaSetting == null) {
        break missingId;
      }

      id = R.id.switch_block_intent;
      SkinCheckBox switchBlockIntent = ViewBindings.findChildViewById(rootView, id);
      if (switchBlockIntent == null) {
        break missingId;
      }

      id = R.id.text_font_size_desc;
      AppCompatTextView textFontSizeDesc = ViewBindings.findChildViewById(rootView, id);
      if (textFontSizeDesc == null) {
        break missingId;
      }

      id = R.id.text_ua;
      AppCompatTextView textUa = ViewBindings.findChildViewById(rootView, id);
      if (textUa == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root is not a ConstraintLayout, even when all
      // seven children were found.
      return new ActivityBrowserSettingBinding((ConstraintLayout) rootView, itemBlockIntent,
          itemFontSize, itemUaSetting, switchBlockIntent, textFontSizeDesc, textUa, topBar);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
