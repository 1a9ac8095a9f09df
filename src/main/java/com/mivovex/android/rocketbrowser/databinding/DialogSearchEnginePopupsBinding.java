/*
 * Holds typed references to the views of the dialog_search_engine_popups layout, whose root is a
 * QMUILinearLayout holding one RecyclerView. Callers either go through inflate, which builds the
 * view tree and then calls bind, or pass an already inflated root to bind directly. bind looks up
 * the list by id and throws if it is absent, so a binding returned by bind always has both fields
 * set.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class DialogSearchEnginePopupsBinding implements ViewBinding {
  @NonNull
  public final QMUILinearLayout rootView;

  @NonNull
  public final RecyclerView rcvView;

  public DialogSearchEnginePopupsBinding(@NonNull QMUILinearLayout rootView,
      @NonNull RecyclerView rcvView) {
    this.rootView = rootView;
    this.rcvView = rcvView;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchEnginePopupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchEnginePopupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout's own root rather than
    // the parent; passing parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.dialog_search_engine_popups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchEnginePopupsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcv_view;
      RecyclerView rcvView = ViewBindings.findChildViewById(rootView, id);
      if (rcvView == null) {
        break missingId;
      }

      return new DialogSearchEnginePopupsBinding((QMUILinearLayout) rootView, rcvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
