/*
 * Binds the link and shortcut layout: a search field and icon, two lists, rv_search and
 * rv_short_cut, and a tab bar, all under a ConstraintLayout root. inflate builds the layout
 * unattached, optionally adds it to parent, and passes it to bind. bind looks up the five children
 * by id in order and throws a NullPointerException carrying the resource name of the first absent
 * one, without checking the rest.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import com.mivovex.android.rocketbrowser.R;

public final class FragmentLinkShortCutNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final RecyclerView rvShortCut;

  @NonNull
  public final TabLayout tabLayout;

  public FragmentLinkShortCutNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView ivSearch,
      @NonNull RecyclerView rvSearch, @NonNull RecyclerView rvShortCut,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.rvSearch = rvSearch;
    this.rvShortCut = rvShortCut;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkShortCutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens afterwards, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_link_short_cut_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkShortCutNewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still naming that child, so the message
    // after the block can report it.
    missingId: {
      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rv_search;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.rv_short_cut;
      // The two RecyclerViews are told apart only by id, so swapping their ids in the layout would
      // swap the lists without any error.
      RecyclerView rvShortCut = ViewBindings.findChildViewById(rootView, id);
      if (rvShortCut == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The generic lookup is cast on assignment, so a view of another class under tab_layout
      // throws ClassCastException.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentLinkShortCutNewBinding((ConstraintLayout) rootView, etSearch, ivSearch,
          rvSearch, rvShortCut, tabLayout);
    }
    // Reached only through a break, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
