/*
 * Makes a ViewPager2 loop when its first and last pages are placeholders. Selecting a page lights
 * the matching dot, and stopping on a placeholder jumps without animation to the real page at the
 * other end.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import androidx.viewpager2.widget.ViewPager2

class BrowserFragmentInitHotSearchVpClosure1x2(
    private val viewPager: ViewPager2,
    private val fragment: BrowserFragment,
    private val fragments: ArrayList<HotSearchFragment>,
) : ViewPager2.OnPageChangeCallback() {
    private var currentPosition = viewPager.currentItem
    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> {
                // With 5 pages, stopping on 0 jumps to 3 and stopping on 4 jumps to 1.
                if (currentPosition == 0) {
                    //减去占位页
                    viewPager.setCurrentItem(fragments.size - 2, false)
                } else if (currentPosition == fragments.size - 1) {
                    //减去占位页
                    viewPager.setCurrentItem(1, false)
                }

            }
        }
    }


    override fun onPageSelected(position: Int) {
        currentPosition = position
        //跳过占位页
        if (position > 0 && position < fragments.size - 1) {
            // Real pages start at index 1, so page 1 lights dot 0.
            fragment.selectHotSearchDot(position - 1)
        }
    }
}
