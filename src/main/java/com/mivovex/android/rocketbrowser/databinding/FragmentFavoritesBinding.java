/*
 * Gives typed access to the views of the favorites fragment layout. inflate builds the layout and
 * passes it to bind. bind looks up each required child by id in a fixed order and throws as soon
 * as one is missing, naming that id's resource name. The empty_view child is an included layout,
 * so it is wrapped in its own LayoutEmptyBinding. Callers reach the root through getRoot and the
 * children through the public final fields.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancelSearch;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final AppCompatCheckBox btnSelectAll;

  @NonNull
  public final ConstraintLayout editActionBar;

  @NonNull
  public final AppCompatEditText editSearch;

  @NonNull
  public final LayoutEmptyBinding emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancelSearch, @NonNull TextView btnDelete, @NonNull TextView btnDone,
      @NonNull AppCompatCheckBox btnSelectAll, @NonNull ConstraintLayout editActionBar,
      @NonNull AppCompatEditText editSearch, @NonNull LayoutEmptyBinding emptyView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnCancelSearch = btnCancelSearch;
    this.btnDelete = btnDelete;
    this.btnDone = btnDone;
    this.btnSelectAll = btnSelectAll;
    this.editActionBar = editActionBar;
    this.editSearch = editSearch;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and the view is never attached here, so
    // attachToParent alone decides whether it is added.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      // parent is marked nullable but is used here, so passing attachToParent = true requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing view's id,
    // which the code after the block reports.
    missingId: {
      id = R.id.btn_cancel_search;
      TextView btnCancelSearch = ViewBindings.findChildViewById(rootView, id);
      // Order only affects which id is reported. The first absent child, checked top to bottom, is
      // the one named.
      if (btnCancelSearch == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_done;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      AppCompatCheckBox btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.edit_action_bar;
      ConstraintLayout editActionBar = ViewBindings.findChildViewById(rootView, id);
      if (editActionBar == null) {
        break missingId;
      }

      id = R.id.edit_search;
      AppCompatEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Looked up as a plain View because it is the root of an included layout;
      // LayoutEmptyBinding.bind then gives typed access to it.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Binding any other view throws
      // ClassCastException.
      return new FragmentFavoritesBinding((ConstraintLayout) rootView, btnCancelSearch, btnDelete,
          btnDone, btnSelectAll, editActionBar, editSearch, binding_emptyView, recyclerView);
    }
    // Converts the numeric id into a readable name of the form package:id/entry for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
