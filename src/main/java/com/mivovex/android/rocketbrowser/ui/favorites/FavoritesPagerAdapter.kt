/*
 * Supplies ViewPager2 with two pages, FavoritesFragment at position 0 and HistoryFragment at
 * position 1. getItemCount must stay 2 in step with the when, because any other position throws.
 */
package com.mivovex.android.rocketbrowser.ui.favorites

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 收藏/历史 两个页面
 */
class FavoritesPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> FavoritesFragment()
        1 -> HistoryFragment()
        else -> throw UnsupportedOperationException("")
    }
}
