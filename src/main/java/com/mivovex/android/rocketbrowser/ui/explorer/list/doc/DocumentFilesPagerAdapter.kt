/*
 * Gives ViewPager2 one page per DocumentType entry, in enum declaration order. The page fragment
 * and the tab title for a position both come from the entry at that index.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ralterix.android.filemanager.repository.FileRepository.DocumentType

/**
 * 文档页面的ViewPager适配器
 *
 * @param fragmentActivity FragmentActivity
 */
class DocumentFilesPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        // The page count follows the enum, so a new entry adds a page.
        return DocumentType.entries.size
    }

    override fun createFragment(position: Int): Fragment {
        // 为每个位置创建对应文档类型的Fragment
        return DocumentFilesFragment.createFragment(DocumentType.entries[position])
    }

    /**
     * 获取Tab的标题
     */
    fun getTitle(position: Int): String {
        // Entries not listed get the fallback title; a position outside the enum's range throws
        // IndexOutOfBoundsException.
        return when (DocumentType.entries[position]) {
            DocumentType.All -> "全部"
            DocumentType.Pdf -> "PDF"
            DocumentType.Word -> "Word"
            DocumentType.Ppt -> "PPT"
            DocumentType.Excel -> "Excel"
            else -> "其他"
        }
    }
}
