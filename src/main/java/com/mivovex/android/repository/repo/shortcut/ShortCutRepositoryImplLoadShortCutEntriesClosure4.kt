/*
 * A callback that accepts a list of shortcut entries and does nothing with it.
 */
package com.mivovex.android.repository.repo.shortcut

import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry

object ShortCutRepositoryImplLoadShortCutEntriesClosure4 : (List<ShortCutEntry>) -> Unit {
    override fun invoke(it: List<ShortCutEntry>) = Unit
}
