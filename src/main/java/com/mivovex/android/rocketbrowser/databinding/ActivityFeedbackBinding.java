/*
 * Holds direct references to the views of the activity_feedback layout so callers skip repeated id
 * lookups. A caller either calls inflate, which inflates the layout and hands the new root to
 * bind, or calls bind on a root it already has. bind looks up each required child by id and either
 * returns a fully populated binding or throws, naming the first id it could not find. Every field
 * is final and set once by the constructor.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backAny;

  @NonNull
  public final QMUIRoundButton btnSubmit;

  @NonNull
  public final EditText content;

  @NonNull
  public final AppCompatEditText editWechat;

  @NonNull
  public final AppCompatTextView feedbackHint;

  @NonNull
  public final TextView inputHint;

  @NonNull
  public final FrameLayout titleAny;

  @NonNull
  public final QMUITopBar topBar;

  public ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView backAny,
      @NonNull QMUIRoundButton btnSubmit, @NonNull EditText content,
      @NonNull AppCompatEditText editWechat, @NonNull AppCompatTextView feedbackHint,
      @NonNull TextView inputHint, @NonNull FrameLayout titleAny, @NonNull QMUITopBar topBar) {
    this.rootView = rootView;
    this.backAny = backAny;
    this.btnSubmit = btnSubmit;
    this.content = content;
    this.editWechat = editWechat;
    this.feedbackHint = feedbackHint;
    this.inputHint = inputHint;
    this.titleAny = titleAny;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind cast from the inflated root, so it has already passed the
    // LinearLayout cast.
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets parent shape the root's layout params
    // while attachment stays under this method's control; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id holding the view that was
    // missing; lookups run in field order, so with back_any and top_bar both absent the error
    // names back_any.
    missingId: {
      id = R.id.back_any;
      ImageView backAny = ViewBindings.findChildViewById(rootView, id);
      if (backAny == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      QMUIRoundButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.edit_wechat;
      AppCompatEditText editWechat = ViewBindings.findChildViewById(rootView, id);
      if (editWechat == null) {
        break missingId;
      }

      id = R.id.feedback_hint;
      AppCompatTextView feedbackHint = ViewBindings.findChildViewById(rootView, id);
      if (feedbackHint == null) {
        break missingId;
      }

      id = R.id.input_hint;
      TextView inputHint = ViewBindings.findChildViewById(rootView, id);
      if (inputHint == null) {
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

      // The cast requires the layout's root element to be a LinearLayout, otherwise a
      // ClassCastException is thrown here.
      return new ActivityFeedbackBinding((LinearLayout) rootView, backAny, btnSubmit, content,
          editWechat, feedbackHint, inputHint, titleAny, topBar);
    }
    // Turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
