/*
 * Supplies the ViewPager2 pages in this order: link, favorites, history. The link page uses a
 * different fragment class when isYBrowser() is true.
 */
package com.mivovex.android.rocketbrowser.ui.shortcut

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mivovex.android.rocketbrowser.utils.isYBrowser

class ShortCutPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    /**
     * The count is fixed at 3, so the else branch below is reached only on an out-of-range
     * position, which throws.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> {
            if (isYBrowser()) {
                LinkShortCutNewFragment()
            } else {
                LinkShortCutFragment()
            }
        }
        1 -> {
            FavoritesShortCutFragment()
        }
        2 -> {
            HistoryShortCutFragment()
        }
        else -> {
            throw UnsupportedOperationException("")
        }
    }
}
