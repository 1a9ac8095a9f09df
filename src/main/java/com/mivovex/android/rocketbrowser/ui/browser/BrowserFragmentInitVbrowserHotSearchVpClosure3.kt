/*
 * Selects the tab that matches each page the pager settles on, so swiping the hot-search pager
 * moves the tab strip with it.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import androidx.viewpager2.widget.ViewPager2

import com.mivovex.android.rocketbrowser.views.SkinTabLayout

class BrowserFragmentInitVbrowserHotSearchVpClosure3(private val hotSearchTl: SkinTabLayout) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        hotSearchTl.selectTab(hotSearchTl.getTabAt(position), true)
    }
}
