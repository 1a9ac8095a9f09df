/*
 * Typed holder for the views of the item_search_recommend_section layout. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind then looks up the toggle image,
 * the list and the title by id under that root and stores them with the root in final fields.
 * Callers can also pass an already inflated view straight to bind.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;

public final class ItemSearchRecommendSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnToggle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  public ItemSearchRecommendSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnToggle, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnToggle = btnToggle;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecommendSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the new root itself comes back, not the parent. It is added
    // afterwards only when attachToParent is true, and then parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_search_recommend_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecommendSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor. id still
    // holds the id last tried, so the error names the first view not found.
    missingId: {
      id = R.id.btn_toggle;
      ImageView btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemSearchRecommendSectionBinding((ConstraintLayout) rootView, btnToggle,
          recyclerView, title);
    }
    // Turns the numeric id into its resource name for the message; a missing title, for example,
    // gives a name ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
