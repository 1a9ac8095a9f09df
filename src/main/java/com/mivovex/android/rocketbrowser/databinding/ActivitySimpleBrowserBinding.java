/*
 * Wraps the activity_simple_browser layout and exposes its top bar, loading view, progress bar and
 * web view container as final fields. inflate creates the view tree and delegates to bind. bind
 * resolves the four children by id in that order and builds the binding only when all of them are
 * found. On the first missing view it stops and throws a NullPointerException carrying that view's
 * resource name, so later ids are not checked.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;

public final class ActivitySimpleBrowserBinding implements ViewBinding {
  @NonNull
  public final QMUIConstraintLayout rootView;

  @NonNull
  public final QMUITopBarLayout layoutTopBar;

  @NonNull
  public final QMUILoadingView loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final QMUIWebViewContainer webViewContainer;

  public ActivitySimpleBrowserBinding(@NonNull QMUIConstraintLayout rootView,
      @NonNull QMUITopBarLayout layoutTopBar, @NonNull QMUILoadingView loadingView,
      @NonNull ProgressBar progressBar, @NonNull QMUIWebViewContainer webViewContainer) {
    this.rootView = rootView;
    this.layoutTopBar = layoutTopBar;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public QMUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. The view is added to it afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_simple_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleBrowserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: top bar, loading view, progress bar, web view container. If both
    // loadingView and web_view_container are absent, only loadingView is reported, because the
    // block is left at the first miss.
    missingId: {
      id = R.id.layout_top_bar;
      QMUITopBarLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.loadingView;
      QMUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      QMUIWebViewContainer webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a QMUIConstraintLayout; a different root throws
      // ClassCastException instead.
      return new ActivitySimpleBrowserBinding((QMUIConstraintLayout) rootView, layoutTopBar,
          loadingView, progressBar, webViewContainer);
    }
    // getResourceName turns the numeric id kept in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
