/*
 * Binds the recycler-view layout. bind finds the empty-state view and the RecyclerView by id, and
 * the result holds both with the ConstraintLayout root. The empty-state view is wrapped in its own
 * LayoutEmptyBinding, so callers reach its children through that nested object.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;

public final class FragmentRecyclerViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a nested binding, not a raw View, and it is built from the view with id empty_view.
   */
  @NonNull
  public final LayoutEmptyBinding emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentRecyclerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEmptyBinding emptyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, and parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static FragmentRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // This runs after the null check, so the nested bind never receives null, and the recycler
      // view is looked up only after this returns.
      LayoutEmptyBinding binding_emptyView = LayoutEmptyBinding.bind(emptyView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentRecyclerViewBinding((ConstraintLayout) rootView, binding_emptyView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
