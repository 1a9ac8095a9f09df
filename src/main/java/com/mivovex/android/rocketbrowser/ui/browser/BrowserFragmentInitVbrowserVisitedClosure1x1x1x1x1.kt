/*
 * Click handler that opens the favorites screen with the browser fragment's context, passing the
 * fixed argument 1 to start.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import android.view.View

class BrowserFragmentInitVbrowserVisitedClosure1x1x1x1x1(private val fragment: BrowserFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        com.mivovex.android.rocketbrowser.ui.favorites.FavoritesActivity.start(
            fragment.requireContext(),
            1
        )
    }
}
