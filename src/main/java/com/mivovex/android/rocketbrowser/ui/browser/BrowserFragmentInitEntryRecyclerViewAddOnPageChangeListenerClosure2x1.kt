/*
 * Keeps the dot indicator in step with a paging grid: the dots are redrawn whenever the page count
 * changes, and each newly selected page index is passed to the indicator's helper.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.rocketbrowser.utils.show
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper

class BrowserFragmentInitEntryRecyclerViewAddOnPageChangeListenerClosure2x1(
    private val fragment: BrowserFragment,
    private val onPageChangeListenerHelper: OnPageChangeListenerHelper,
) : PagerGridLayoutManager.PagerChangedListener {
    override fun onPagerCountChanged(pagerCount: Int) {
        // Dots are shown only when pagerCount is above one, so a count of 1 passes false.
        fragment.binding.dotIndicator.show(pagerCount > 1)
        fragment.binding.dotIndicator.refreshDots()
    }

    override fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int) {
        //同步更新dot indicator
        onPageChangeListenerHelper.onPageScrolled(currentPagerIndex, 0f)
    }
}
