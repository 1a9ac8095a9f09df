/*
 * Click handler that sends an ACTION_VIEW intent to BrowserActivity, started from the browser
 * fragment, to open the URL of the history entry captured at construction.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.content.Intent
import android.net.Uri
import android.view.View

import com.mivovex.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel

class BrowserFragmentInitVbrowserVisitedClosure1x1x1x1x2(
    private val fragment: BrowserFragment,
    private val firstItem: BrowserHistoryViewModel.HistoryItem.Item?,
) : (View) -> Unit {
    override fun invoke(v: View) {
        val intent = Intent(fragment.activity, BrowserActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        // The URL goes in as the intent's data, not as an extra.
        intent.data = Uri.parse(firstItem?.item?.url)
        fragment.startActivity(intent)
    }
}
