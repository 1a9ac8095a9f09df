/*
 * Holds the views of the item_current_url layout: btnCopy, which is a text view, an ImageView and
 * two text views, tvSearchLink and tvSearchLinkAddress, under a ConstraintLayout. inflate creates
 * the tree and passes it to bind, which finds each child by id and builds the binding with all
 * four. A missing child stops construction with a NullPointerException whose message names the id.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;

public final class ItemCurrentUrlBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCopy;

  @NonNull
  public final ImageView ivSearchLink;

  @NonNull
  public final TextView tvSearchLink;

  @NonNull
  public final TextView tvSearchLinkAddress;

  /**
   * Stores the views as given without checking them; bind is the path that rejects a missing view
   * before this runs.
   */
  public ItemCurrentUrlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCopy, @NonNull ImageView ivSearchLink,
      @NonNull TextView tvSearchLink, @NonNull TextView tvSearchLinkAddress) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.ivSearchLink = ivSearchLink;
    this.tvSearchLink = tvSearchLink;
    this.tvSearchLinkAddress = tvSearchLinkAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; the root is added to it
    // afterwards if asked.
    View root = inflater.inflate(R.layout.item_current_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentUrlBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_copy;
      // btnCopy is typed AppCompatTextView, so the layout entry must be a text view; another
      // widget type would fail at this assignment with ClassCastException.
      AppCompatTextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.iv_search_link;
      ImageView ivSearchLink = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchLink == null) {
        break missingId;
      }

      id = R.id.tv_search_link;
      TextView tvSearchLink = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLink == null) {
        break missingId;
      }

      id = R.id.tv_search_link_address;
      TextView tvSearchLinkAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLinkAddress == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is of another
      // type.
      return new ItemCurrentUrlBinding((ConstraintLayout) rootView, btnCopy, ivSearchLink,
          tvSearchLink, tvSearchLinkAddress);
    }
    // id names the last lookup tried; for example, a missing tv_search_link leaves id at
    // R.id.tv_search_link, and tv_search_link_address is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
