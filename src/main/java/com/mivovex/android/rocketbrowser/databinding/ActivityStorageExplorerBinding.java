/*
 * Binds the activity_storage_explorer layout. The layout holds two RecyclerViews, a top bar, a
 * root-directory text view, a coordinator layout, a Flow helper, and a bottom container with
 * cancel and confirm buttons. inflate builds the tree and passes the root to bind, which resolves
 * all nine children by id and returns a binding only when each one exists. The first absent id
 * ends the search with a NullPointerException naming it. All fields are final, so a binding stays
 * tied to the view tree it was built from, and a new tree needs a fresh inflate or bind.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityStorageExplorerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The bottom action container and the Flow helper are separate fields, and both must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout bottomActionContainer;

  @NonNull
  public final RecyclerView breadCrumbs;

  @NonNull
  public final QMUIRoundButton btnCancel;

  @NonNull
  public final QMUIRoundButton btnSure;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references. It is looked up and
   * required like any other child.
   */
  @NonNull
  public final Flow moveActionContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView rootDir;

  @NonNull
  public final QMUITopBarLayout topBar;

  public ActivityStorageExplorerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomActionContainer, @NonNull RecyclerView breadCrumbs,
      @NonNull QMUIRoundButton btnCancel, @NonNull QMUIRoundButton btnSure,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Flow moveActionContainer,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView rootDir,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.bottomActionContainer = bottomActionContainer;
    this.breadCrumbs = breadCrumbs;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.coordinatorLayout = coordinatorLayout;
    this.moveActionContainer = moveActionContainer;
    this.recyclerView = recyclerView;
    this.rootDir = rootDir;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorageExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorageExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching is done by addView when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_storage_explorer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorageExplorerBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups go in alphabetical field order, from bottom_action_container to top_bar.
    // For instance, if btn_sure and root_dir are both missing, the exception names btn_sure and
    // root_dir is never checked.
    missingId: {
      id = R.id.bottom_action_container;
      ConstraintLayout bottomActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionContainer == null) {
        break missingId;
      }

      id = R.id.bread_crumbs;
      RecyclerView breadCrumbs = ViewBindings.findChildViewById(rootView, id);
      if (breadCrumbs == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      QMUIRoundButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      QMUIRoundButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.move_action_container;
      Flow moveActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (moveActionContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root_dir;
      AppCompatTextView rootDir = ViewBindings.findChildViewById(rootView, id);
      if (rootDir == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes that is the layout's top-level element. Any
      // other root type raises ClassCastException.
      return new ActivityStorageExplorerBinding((ConstraintLayout) rootView, bottomActionContainer,
          breadCrumbs, btnCancel, btnSure, coordinatorLayout, moveActionContainer, recyclerView,
          rootDir, topBar);
    }
    // Success returns before this point, so id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
