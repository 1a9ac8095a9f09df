/*
 * Gives typed access to the views of the dialog_center_gender_pick layout. Both inflate methods
 * build the tree and pass its root to bind, which looks up four required children by ID, throws on
 * the first one absent, and otherwise returns a binding whose getRoot yields that same root.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;

public final class DialogCenterGenderPickBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding, not a view: the button_group child is bound on its own so its inner views
   * are reached through this field.
   */
  @NonNull
  public final LayoutBottomSheetConfirmBinding buttonGroup;

  @NonNull
  public final AppCompatToggleButton tbMan;

  @NonNull
  public final AppCompatToggleButton tbWoman;

  @NonNull
  public final AppCompatTextView title;

  public DialogCenterGenderPickBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBottomSheetConfirmBinding buttonGroup,
      @NonNull AppCompatToggleButton tbMan, @NonNull AppCompatToggleButton tbWoman,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.tbMan = tbMan;
    this.tbWoman = tbWoman;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterGenderPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterGenderPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater apply its layout params while false keeps the root detached;
    // attachToParent true then adds it here and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_center_gender_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterGenderPickBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break from this block leaves it naming the view that was
    // missing.
    missingId: {
      id = R.id.button_group;
      View buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }
      LayoutBottomSheetConfirmBinding buttonGroupBinding = LayoutBottomSheetConfirmBinding.bind(buttonGroup);

      id = R.id.tb_man;
      AppCompatToggleButton tbMan = ViewBindings.findChildViewById(rootView, id);
      if (tbMan == null) {
        break missingId;
      }

      id = R.id.tb_woman;
      AppCompatToggleButton tbWoman = ViewBindings.findChildViewById(rootView, id);
      if (tbWoman == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogCenterGenderPickBinding((ConstraintLayout) rootView, buttonGroupBinding,
          tbMan, tbWoman, title);
    }
    // For example, with tb_man and tb_woman both absent, the tb_man check breaks first and the
    // message carries only tb_man's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
