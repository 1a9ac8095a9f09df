/*
 * Passes the id of a non-null selected search engine to the fragment view model's switchEngine.
 */
package com.mivovex.android.rocketbrowser.ui.search

import com.mivovex.android.repository.db.entity.SearchEngineEntity

class SearchFragmentInitViewClosure5x3(private val fragment: SearchFragment) : (SearchEngineEntity) -> Unit {
    override fun invoke(engine: SearchEngineEntity) {
        // The parameter type rules out null, so no check is needed.
        fragment.viewModel.switchEngine(engine.id)
    }
}
