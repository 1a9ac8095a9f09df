/*
 * Passes the id of a chosen search engine to the fragment view model's switchEngine.
 */
package com.mivovex.android.rocketbrowser.ui.search

import com.mivovex.android.repository.db.entity.SearchEngineEntity

class SearchFragmentInitViewClosure5x1(private val fragment: SearchFragment) :
    (SearchEngineEntity?) -> Unit {
    override fun invoke(engine: SearchEngineEntity?) {
        // A null engine is ignored.
        engine?.let { fragment.viewModel.switchEngine(it.id) };
    }
}
