/*
 * Links a tab strip to the hot search pager and stores a source code for the selected tab in a
 * shared AtomicReference.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import androidx.viewpager2.widget.ViewPager2

import com.mivovex.android.rocketbrowser.views.SkinTabLayout
import com.google.android.material.tabs.TabLayout

import java.util.concurrent.atomic.AtomicReference

class BrowserFragmentInitVbrowserHotSearchVpClosure2x1(
    private val hotSearchVp: ViewPager2,
    private val tabLayout: SkinTabLayout,
    private val sourceType: AtomicReference<Int?>,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The position comes from the tab layout, not from the tab argument, so the nullable tab
        // is never used.
        hotSearchVp.setCurrentItem(tabLayout.selectedTabPosition)
        sourceType.set(
            when (tabLayout.selectedTabPosition) {
                // Tab 1 stores 2, tab 2 stores 10, and any other position stores 5.
                1 -> 2
                2 -> 10
                else ->
                    5
            }
        )
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}

}
