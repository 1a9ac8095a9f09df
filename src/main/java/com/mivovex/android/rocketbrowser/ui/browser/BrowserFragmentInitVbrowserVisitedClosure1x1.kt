/*
 * Watches the view model's history flow and fills the recently-visited card from the first Item
 * entry of each list. For each list it shows or hides the card, loads that entry's favicon or a
 * default icon through Coil, sets the title and rebinds both buttons. Work happens inside a
 * coroutine launched in the given scope.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import coil.imageLoader
import coil.request.ImageRequest

import com.mivovex.android.rocketbrowser.R
import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.mivovex.android.rocketbrowser.utils.show
import com.mivovex.android.utils.BitmapUtils
import com.jallenia.startover_lib.redpacket.clickDelay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Keeps the "recently visited" card in sync with the browse history.
 */
class BrowserFragmentInitVbrowserVisitedClosure1x1(private val fragment: BrowserFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            // collectLatest cancels the unfinished block when a newer list is emitted, so only the
            // latest history list finishes updating the views.
            fragment.browserViewModel.historyFlow.collectLatest { historyList ->
                fragment.binding.root.findViewById<View>(R.id.ll_recently_visited).show(historyList.isNotEmpty())

                // On an empty list only the visibility changes; the card is hidden, so its
                // favicon, title and click handlers keep their previous values.
                if (historyList.isNotEmpty()) {
                    // The list may hold other HistoryItem kinds, and only Item entries are used;
                    // if there is none this is null, which gives the default icon and a null title
                    // below.
                    val lastVisitedItem = historyList.filterIsInstance<BrowserHistoryViewModel.HistoryItem.Item>().firstOrNull()

                    // The outer call is a plain let, not ?.let, so it also runs when the chain
                    // stops at a null; the bitmap is then null and the default branch is taken.
                    lastVisitedItem?.item?.icon?.let { BitmapUtils.base64ToBitmap(it) }.let { bitmap ->
                        if (bitmap == null) {
                            // A missing item, a missing icon or a null decode result all end up
                            // here and load the bundled default link icon.
                            fragment.binding.root.findViewById<ImageView>(R.id.favicon_recently_visited).let {
                                it.context.imageLoader.enqueue(
                                    ImageRequest.Builder(it.context)
                                        .data(R.drawable.icon_default_link)
                                        .target(it)
                                        .build()
                                )
                            }
                        } else {
                            fragment.binding.root.findViewById<ImageView>(R.id.favicon_recently_visited).let {
                                it.context.imageLoader.enqueue(
                                    ImageRequest.Builder(it.context)
                                        .data(bitmap)
                                        .target(it)
                                        .build()
                                )
                            }
                        }
                    }

                    fragment.binding.root.findViewById<TextView>(R.id.title_recently_visited).text = lastVisitedItem?.item?.title

                    fragment.binding.root.findViewById<View>(R.id.tv_recently_visited_more)
                        .clickDelay(clickAction = BrowserFragmentInitVbrowserVisitedClosure1x1x1x1x1(fragment))

                    // Both handlers are set again on each emission so the continue action holds
                    // the entry found for this list, not one from an earlier list.
                    fragment.binding.root.findViewById<View>(R.id.tv_recently_visited_goon)
                        .clickDelay(clickAction = BrowserFragmentInitVbrowserVisitedClosure1x1x1x1x2(fragment, lastVisitedItem))
                }
            }
        }
    }
}
