/*
 * Collects the 24 child views of the fragment_browser layout, under one ConstraintLayout root,
 * into final non-null fields so calling code can reach them without repeated lookups. Control runs
 * from the single inflate overload into bind, or starts at bind when a root already exists. bind
 * resolves each id in a fixed order, stops at the first that is absent and throws, and only a full
 * set of lookups reaches the constructor. The binding holds no state beyond these references,
 * which stay tied to the one view tree it was built from.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.stx.xmarqueeview.XMarqueeView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentBrowserBinding implements ViewBinding {
  /**
   * The root field and getRoot return the same object that bind received, cast to
   * ConstraintLayout; every other field is a descendant of it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QMUIAlphaImageButton btnAction;

  @NonNull
  public final QMUIAlphaImageButton btnCollect;

  @NonNull
  public final ImageView btnMore1;

  @NonNull
  public final ImageView btnMore2;

  @NonNull
  public final ImageView btnMore3;

  @NonNull
  public final QMUIAlphaImageButton btnScan;

  /**
   * Although named as a button, btnSearch is an AppCompatTextView, so click handling goes through
   * plain View listeners rather than a Button type.
   */
  @NonNull
  public final AppCompatTextView btnSearch;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final DotsIndicator dotIndicator;

  @NonNull
  public final FrameLayout feedAdContainer;

  @NonNull
  public final LinearLayout hotSearchContainer;

  @NonNull
  public final LinearLayout hotSearchDi;

  @NonNull
  public final ViewPager2 hotSearchVp;

  /**
   * imageAppName is a FrameLayout, not an ImageView, so it can host child views but has no
   * image-setting methods of its own.
   */
  @NonNull
  public final FrameLayout imageAppName;

  @NonNull
  public final XMarqueeView marqueeView1;

  @NonNull
  public final XMarqueeView marqueeView2;

  @NonNull
  public final XMarqueeView marqueeView3;

  @NonNull
  public final QMUIProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout searchBar;

  @NonNull
  public final AppCompatTextView textSearch;

  @NonNull
  public final AppCompatTextView textSource1;

  @NonNull
  public final AppCompatTextView textSource2;

  @NonNull
  public final AppCompatTextView textSource3;

  public FragmentBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIAlphaImageButton btnAction, @NonNull QMUIAlphaImageButton btnCollect,
      @NonNull ImageView btnMore1, @NonNull ImageView btnMore2, @NonNull ImageView btnMore3,
      @NonNull QMUIAlphaImageButton btnScan, @NonNull AppCompatTextView btnSearch,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull DotsIndicator dotIndicator,
      @NonNull FrameLayout feedAdContainer, @NonNull LinearLayout hotSearchContainer,
      @NonNull LinearLayout hotSearchDi, @NonNull ViewPager2 hotSearchVp,
      @NonNull FrameLayout imageAppName, @NonNull XMarqueeView marqueeView1,
      @NonNull XMarqueeView marqueeView2, @NonNull XMarqueeView marqueeView3,
      @NonNull QMUIProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout searchBar, @NonNull AppCompatTextView textSearch,
      @NonNull AppCompatTextView textSource1, @NonNull AppCompatTextView textSource2,
      @NonNull AppCompatTextView textSource3) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnCollect = btnCollect;
    this.btnMore1 = btnMore1;
    this.btnMore2 = btnMore2;
    this.btnMore3 = btnMore3;
    this.btnScan = btnScan;
    this.btnSearch = btnSearch;
    this.coordinatorLayout = coordinatorLayout;
    this.dotIndicator = dotIndicator;
    this.feedAdContainer = feedAdContainer;
    this.hotSearchContainer = hotSearchContainer;
    this.hotSearchDi = hotSearchDi;
    this.hotSearchVp = hotSearchVp;
    this.imageAppName = imageAppName;
    this.marqueeView1 = marqueeView1;
    this.marqueeView2 = marqueeView2;
    this.marqueeView3 = marqueeView3;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.textSearch = textSearch;
    this.textSource1 = textSource1;
    this.textSource2 = textSource2;
    this.textSource3 = textSource3;
  }

  /**
   * Returns the ConstraintLayout type rather than plain View, so callers get layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate is offered here, so callers always state the parent and
   * whether to attach; with attachToParent true, parent must be non-null or addView throws.
   */
  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout root itself;
    // the parent, when given, still supplies layout params, and the later addView does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowserBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path with
    // one break, instead of nesting 24 checks; id always holds the resource of the lookup that
    // just ran.
    missingId: {
      // Lookups run in field order, btn_action first and text_source3 last, and the error names
      // only the first absent view; if both btn_scan and progress_bar were missing, id would stop
      // at R.id.btn_scan and progress_bar would never be looked up.
      id = R.id.btn_action;
      QMUIAlphaImageButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      QMUIAlphaImageButton btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_more1;
      ImageView btnMore1 = ViewBindings.findChildViewById(rootView, id);
      if (btnMore1 == null) {
        break missingId;
      }

      id = R.id.btn_more2;
      ImageView btnMore2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMore2 == null) {
        break missingId;
      }

      id = R.id.btn_more3;
      ImageView btnMore3 = ViewBindings.findChildViewById(rootView, id);
      if (btnMore3 == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      QMUIAlphaImageButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null rather than throwing when no view has the id.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.dot_indicator;
      DotsIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.feed_ad_container;
      FrameLayout feedAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedAdContainer == null) {
        break missingId;
      }

      id = R.id.hot_search_container;
      LinearLayout hotSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchContainer == null) {
        break missingId;
      }

      id = R.id.hot_search_di;
      LinearLayout hotSearchDi = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchDi == null) {
        break missingId;
      }

      id = R.id.hot_search_vp;
      // The generic lookup takes its type from the assignment, so a view with this id of another
      // class fails with ClassCastException here rather than later at use.
      ViewPager2 hotSearchVp = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchVp == null) {
        break missingId;
      }

      id = R.id.image_app_name;
      FrameLayout imageAppName = ViewBindings.findChildViewById(rootView, id);
      if (imageAppName == null) {
        break missingId;
      }

      id = R.id.marquee_view_1;
      XMarqueeView marqueeView1 = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView1 == null) {
        break missingId;
      }

      id = R.id.marquee_view_2;
      XMarqueeView marqueeView2 = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView2 == null) {
        break missingId;
      }

      id = R.id.marquee_view_3;
      XMarqueeView marqueeView3 = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView3 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      QMUIProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.text_search;
      AppCompatTextView textSearch = ViewBindings.findChildViewById(rootView, id);
      if (textSearch == null) {
        break missingId;
      }

      id = R.id.text_source1;
      AppCompatTextView textSource1 = ViewBindings.findChildViewById(rootView, id);
      if (textSource1 == null) {
        break missingId;
      }

      id = R.id.text_source2;
      AppCompatTextView textSource2 = ViewBindings.findChildViewById(rootView, id);
      if (textSource2 == null) {
        break missingId;
      }

      id = R.id.text_source3;
      AppCompatTextView textSource3 = ViewBindings.findChildViewById(rootView, id);
      if (textSource3 == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the cast of rootView to ConstraintLayout is
      // the one check not covered by the id path and throws ClassCastException for another root
      // type.
      return new FragmentBrowserBinding((ConstraintLayout) rootView, btnAction, btnCollect, btnMore1,
          btnMore2, btnMore3, btnScan, btnSearch, coordinatorLayout, dotIndicator, feedAdContainer,
          hotSearchContainer, hotSearchDi, hotSearchVp, imageAppName, marqueeView1, marqueeView2,
          marqueeView3, progressBar, recyclerView, searchBar, textSearch, textSource1, textSource2,
          textSource3);
    }
    // Resources.getResourceName gives the id in package:type/name form, so the message names the
    // exact view the layout lacks; because the exception is thrown, bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
