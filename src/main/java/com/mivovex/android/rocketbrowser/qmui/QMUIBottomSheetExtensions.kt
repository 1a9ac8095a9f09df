/*
 * Helpers that search a QMUIBottomSheet's root view for a RecyclerView and its list adapter,
 * returning null when either is absent.
 */
package com.mivovex.android.rocketbrowser.qmui

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheetListAdapter

fun QMUIBottomSheet.getBottomSheetListAdapter(): QMUIBottomSheetListAdapter? {
    val rv = findRecyclerView()
    return rv?.adapter as? QMUIBottomSheetListAdapter
}


fun QMUIBottomSheet.findRecyclerView(): RecyclerView? {
    // Only direct children of the root view are checked, not nested views.
    return rootView.children.firstOrNull { it is RecyclerView } as? RecyclerView
}
