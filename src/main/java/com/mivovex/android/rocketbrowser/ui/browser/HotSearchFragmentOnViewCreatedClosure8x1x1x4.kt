/*
 * Wraps the fragment as a suspend function that passes each received hot-search list to its
 * loadContent.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import com.mivovex.android.repository.db.entity.HotSearchEntity

class HotSearchFragmentOnViewCreatedClosure8x1x1x4(
    private val fragment: HotSearchFragment,
) : suspend (List<HotSearchEntity>) -> Unit {
    override suspend fun invoke(data: List<HotSearchEntity>) {
        fragment.loadContent(data)
    }
}
