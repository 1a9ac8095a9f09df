/*
 * Stateless singleton callback that accepts a ShortCutEntry and ignores it, usable wherever a
 * (ShortCutEntry) -> Unit handler is required.
 */
package com.mivovex.android.repository.repo.shortcut

import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry

object ShortCutRepositoryImplAddHistoryShortCutClosure4 : (ShortCutEntry) -> Unit {
    override fun invoke(shortCutEntry: ShortCutEntry) {
        //No OP
    }
}
