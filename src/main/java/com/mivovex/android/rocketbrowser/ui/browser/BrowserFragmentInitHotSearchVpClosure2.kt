/*
 * Moves the hot search pager forward every five seconds. The loop sleeps on an IO thread, reads
 * and sets the page on the main thread, and runs until its coroutine is cancelled.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import androidx.viewpager2.widget.ViewPager2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BrowserFragmentInitHotSearchVpClosure2(
    private val hotSearchVp: ViewPager2?,
    private val fragments: ArrayList<HotSearchFragment>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            while (true) {
                Thread.sleep(5000L)
                // A null pager counts as page 0, and the last index wraps to 0, so with 5 pages 4
                // goes to 0 and 2 goes to 3.
                val position = (withContext(Dispatchers.Main) { hotSearchVp?.currentItem } ?: 0).let {
                    if (it == fragments.size - 1) {
                        0
                    } else {
                        it + 1
                    }
                }

                withContext(Dispatchers.Main) {
                    hotSearchVp?.setCurrentItem(position, true)
                }
            }
        }
    }
}
