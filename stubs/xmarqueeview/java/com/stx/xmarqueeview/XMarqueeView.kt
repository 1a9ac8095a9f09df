// Stand-in for XMarqueeView (com.stx.xmarqueeview; JitPack only, no registry serves it), written from this project's
// callers: ui/browser/BrowserFragment.kt, adapter/HotSearchMarqueeAdapter.kt, databinding/FragmentBrowserBinding.java.
package com.stx.xmarqueeview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ViewFlipper

/** A ViewFlipper that shows one child per item of its adapter and flips through them. */
class XMarqueeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewFlipper(context, attrs) {
    private var adapter: XMarqueeViewAdapter<*>? = null

    fun setAdapter(adapter: XMarqueeViewAdapter<*>) {
        this.adapter?.marqueeView = null
        this.adapter = adapter
        adapter.marqueeView = this
        refresh()
    }

    /** Rebuilds the children from the adapter's items, keeping the flipping state. */
    internal fun refresh() {
        val current = adapter ?: return
        val wasFlipping = isFlipping
        stopFlipping()
        removeAllViews()
        for (position in 0 until current.itemCount) {
            val child = current.onCreateView(this)
            current.onBindView(this, child, position)
            addView(child)
        }
        if (wasFlipping) startFlipping()
    }
}

/** Supplies an XMarqueeView's items: one view per item of [mDatas]. */
abstract class XMarqueeViewAdapter<T>(datas: List<T>) {
    protected var mDatas: List<T>? = datas
    internal var marqueeView: XMarqueeView? = null

    val itemCount: Int get() = mDatas?.size ?: 0

    abstract fun onCreateView(parent: XMarqueeView): View

    abstract fun onBindView(parent: View, view: View, position: Int)

    /** Replaces the items and refreshes the view showing them. */
    fun setData(datas: List<T>) {
        mDatas = datas
        marqueeView?.refresh()
    }
}
