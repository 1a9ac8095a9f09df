/*
 * Binds the search layout. inflate expands the layout resource, bind looks up seven children by
 * id, and the constructor stores them with the ConstraintLayout root in final fields. The lookups
 * run in a fixed order and stop at the first absent view, which is reported by resource name in a
 * NullPointerException. A caller gets either a complete binding or an exception, never a binding
 * with null fields.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backAny;

  @NonNull
  public final QMUIAlphaImageButton btnRefresh;

  /**
   * This is stored as an AppCompatTextView, not a Button, so only text-view methods are available
   * without a cast.
   */
  @NonNull
  public final AppCompatTextView btnSearch;

  @NonNull
  public final AppCompatEditText editSearch;

  /**
   * This has the same type as btnRefresh; only their ids tell the two apart, so swapping ids in
   * the layout would not fail at bind time.
   */
  @NonNull
  public final QMUIAlphaImageButton imageSearchEngine;

  @NonNull
  public final LinearLayout layoutSearchBar;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backAny,
      @NonNull QMUIAlphaImageButton btnRefresh, @NonNull AppCompatTextView btnSearch,
      @NonNull AppCompatEditText editSearch, @NonNull QMUIAlphaImageButton imageSearchEngine,
      @NonNull LinearLayout layoutSearchBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backAny = backAny;
    this.btnRefresh = btnRefresh;
    this.btnSearch = btnSearch;
    this.editSearch = editSearch;
    this.imageSearchEngine = imageSearchEngine;
    this.layoutSearchBar = layoutSearchBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload, and parent must be non-null when attachToParent is true,
   * because addView is called on it.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned root is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null lookup breaks here with id still holding that lookup's id, which skips the
    // constructor and reaches the throw.
    missingId: {
      id = R.id.back_any;
      ImageView backAny = ViewBindings.findChildViewById(rootView, id);
      if (backAny == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      QMUIAlphaImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edit_search;
      AppCompatEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.image_search_engine;
      QMUIAlphaImageButton imageSearchEngine = ViewBindings.findChildViewById(rootView, id);
      if (imageSearchEngine == null) {
        break missingId;
      }

      id = R.id.layout_search_bar;
      LinearLayout layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBar == null) {
        break missingId;
      }

      // This is the last lookup, so passing it means all seven children were found.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new FragmentSearchBinding((ConstraintLayout) rootView, backAny, btnRefresh, btnSearch,
          editSearch, imageSearchEngine, layoutSearchBar, recyclerView);
    }
    // Only a break reaches this line, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
