/*
 * Binds the item_search_clipboard layout to typed fields: an image view and two text views held
 * inside a ConstraintLayout root. Callers either go through inflate, which creates the view tree
 * and hands its root to bind, or pass an already inflated view straight to bind. bind looks each
 * child up by resource ID and builds the binding only once all three are found; otherwise it
 * throws, naming the first ID that could not be found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;

public final class ItemSearchClipboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearchLink;

  @NonNull
  public final TextView tvSearchLink;

  @NonNull
  public final TextView tvSearchLinkAddress;

  public ItemSearchClipboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSearchLink, @NonNull TextView tvSearchLink,
      @NonNull TextView tvSearchLinkAddress) {
    this.rootView = rootView;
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
  public static ItemSearchClipboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with parent only supplying layout parameters;
    // attaching happens separately below so the same bind path serves both cases.
    View root = inflater.inflate(R.layout.item_search_clipboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchClipboardBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup failed; for example, if tv_search_link is absent, the message names tv_search_link
    // rather than iv_search_link.
    int id;
    missingId: {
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

      return new ItemSearchClipboardBinding((ConstraintLayout) rootView, ivSearchLink, tvSearchLink,
          tvSearchLinkAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
