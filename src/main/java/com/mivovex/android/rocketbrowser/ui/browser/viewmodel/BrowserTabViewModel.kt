/*
 * Keeps the open tabs and the index of the active tab, and publishes both as flows for the UI.
 * Each mutating call changes tabList and currentActiveTabIndex, then calls updateTabFlow, which
 * emits the tab list into tabsFlow from viewModelScope. Setting currentActiveTabIndex also feeds
 * currentIndexFlow, and the per-tab flows use transformLatest to switch to the newly indexed tab
 * and cancel collection of the previous one.
 */
package com.mivovex.android.rocketbrowser.ui.browser.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivovex.android.rocketbrowser.browser.BrowserTab
import com.mivovex.android.rocketbrowser.ui.browser.adapter.TabPreviewItem
import java.util.LinkedList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import okhttp3.internal.toImmutableList

class BrowserTabViewModel : ViewModel() {
    /**
     * Flows see only what updateTabFlow emits, so direct edits here stay unseen until
     * updateTabFlow runs.
     */
    val tabList: MutableList<BrowserTab> = LinkedList()

    /**
     * -1 means no active tab.
     */
    var currentActiveTabIndex: Int = -1
        set(value) {
            field = value
            // The field is set at once, but currentIndexFlow gets the value in a launched
            // coroutine.
            viewModelScope.launch {
                currentIndexFlow.emit(value)
            }
        }

    /**
     * addTab does not check this limit, so callers must.
     */
    val isSizeReachMax: Boolean
        /**
         *判断是否超出最大打开的标签数量
         */
        get() = tabList.size >= 20

    /**
     * A StateFlow drops a value equal to its current one, so setting the same index again does not
     * restart the flows below.
     */
    val currentIndexFlow = MutableStateFlow(-1)

    /**
     * An out-of-range index, such as -1 after removeAll, gives null here and an empty list is
     * emitted.
     */
    val currentBackStackFlow: Flow<List<BrowserTab.BackStackItem>> = currentIndexFlow.transformLatest { currentIndex ->
        val currentTabBackStackFlow = getTabAt(currentIndex)?.backStackFlow ?: flowOf(listOf())
        emitAll(currentTabBackStackFlow)
    }

    val currentBackStateFlow: Flow<Boolean> = currentIndexFlow.transformLatest { currentIndex ->
        val currentTabCanNavigateBackFlow =
            getTabAt(currentIndex)?.backStateFlow ?: flowOf(false)
        // Same switch as above, falling back to false when there is no tab.
        emitAll(currentTabCanNavigateBackFlow)
    }

    val currentForwardStateFlow: Flow<Boolean> =
        currentIndexFlow.transformLatest(BrowserTabViewModelSpecialInlinedFlatMapLatestClosure3(this))

    val currentFavoriteStateFlow: Flow<Boolean> =
        currentIndexFlow.transformLatest(BrowserTabViewModelSpecialInlinedFlatMapLatestClosure4(this))

    val currentUrlFlow: Flow<Pair<String, String>> =
        currentIndexFlow.transformLatest(BrowserTabViewModelSpecialInlinedFlatMapLatestClosure5(this))

    val tabsFlow = MutableStateFlow<List<BrowserTab>>(listOf())
    val previewItemFlow: Flow<List<TabPreviewItem>> =
        tabsFlow.transformLatest(BrowserTabViewModelSpecialInlinedFlatMapLatestClosure6(this))
    val tabCountFlow: Flow<Int> = BrowserTabViewModelSpecialInlinedMapClosure(tabsFlow)

    fun addTab(tab: BrowserTab) {
        tabList.add(tab)
        // The new tab becomes active: with 3 tabs, adding one gives size 4 and index 3.
        currentActiveTabIndex = tabList.size - 1
        updateTabFlow()
    }

    val currentTab: BrowserTab?
        get() = getTabAt(currentActiveTabIndex)

    fun getTabAt(index: Int): BrowserTab? {
        return tabList.getOrNull(index)
    }

    fun removeTab(index: Int): BrowserTab? {
        if (index >= 0 && index < tabList.size) {
            val element = tabList.removeAt(index)
            // The last remaining tab becomes active whatever index was removed: removing index 0
            // of 3 leaves index 1, and removing the only tab gives -1.
            currentActiveTabIndex = tabList.size - 1
            updateTabFlow()
            return element
        }
        // Out-of-range indexes change nothing.
        return null
    }

    fun selectTab(index: Int): Boolean {
        // Only 0 to size-1 is accepted; otherwise false is returned and state is untouched.
        if (index >= 0 && index < tabList.size) {
            currentActiveTabIndex = index
            updateTabFlow()
            return true
        }
        return false
    }

    fun removeAll() {
        // Returning early skips the emissions when there is nothing to clear.
        if (tabList.isEmpty()) return
        tabList.clear()
        currentActiveTabIndex = -1
        updateTabFlow()
    }

    fun updateTabFlow() {
        viewModelScope.launch {
            // tabsFlow is a StateFlow too, so a list equal to the current value does not reach
            // collectors.
            tabsFlow.emit(tabList.toImmutableList())
        }
    }
}
