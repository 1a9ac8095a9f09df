/*
 * Binds the hot-search fragment layout: a list, a plain title and a ShapeTextView title. bind
 * checks the three children by id in the order recycler_view, title, title_stv. It throws a
 * NullPointerException naming the first one it cannot find; otherwise it wraps them with the root,
 * which must be a ConstraintLayout.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.mivovex.android.rocketbrowser.R;

public final class FragmentHotSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeTextView titleStv;

  public FragmentHotSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull ShapeTextView titleStv) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleStv = titleStv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. When attachToParent is true, the view is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_stv;
      // The generic lookup is cast on assignment, so a view of another class under title_stv
      // throws ClassCastException.
      ShapeTextView titleStv = ViewBindings.findChildViewById(rootView, id);
      if (titleStv == null) {
        break missingId;
      }

      return new FragmentHotSearchBinding((ConstraintLayout) rootView, recyclerView, title,
          titleStv);
    }
    // Reached only through a break, so id holds the missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
