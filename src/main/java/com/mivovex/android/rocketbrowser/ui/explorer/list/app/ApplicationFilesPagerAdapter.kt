/*
 * Gives a ViewPager2 one page for each entry of a fixed six-title list, and builds each page with
 * ApplicationFilesFragment.createFragment from its position.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.app

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ApplicationFilesPagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    companion object {
        @JvmField
        val titles = arrayOf("全部", "图片", "视频", "音频", "文档", "其他")
    }

    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment {
        return ApplicationFilesFragment.createFragment(position)
    }

    fun getTitle(position: Int): String {
        // Any position outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        return titles[position]
    }
}
