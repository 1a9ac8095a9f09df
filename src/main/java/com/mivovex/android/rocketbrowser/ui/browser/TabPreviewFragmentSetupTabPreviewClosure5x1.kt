/*
 * Takes a chosen list item style as an Int, saves it in MMKV under the fragment's style key, then
 * rebuilds the fragment's recycler.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.jallenia.ad.util.MMKVUtil

/**
 * 样式切换监听器
 */
class TabPreviewFragmentSetupTabPreviewClosure5x1(
    private val fragment: TabPreviewFragment,
) : (Int) -> Unit {
    override fun invoke(style: Int) {
        // 保存样式偏好并刷新
        MMKVUtil.save(fragment.KEY_ITEM_STYLE, style)
        fragment.initRecycler()
    }
}
