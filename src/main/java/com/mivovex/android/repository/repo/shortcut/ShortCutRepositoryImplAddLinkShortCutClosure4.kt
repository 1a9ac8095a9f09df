/*
 * Stateless singleton callback that accepts a ShortCutEntry and ignores it, satisfying any
 * (ShortCutEntry) -> Unit parameter.
 */
package com.mivovex.android.repository.repo.shortcut

import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry

object ShortCutRepositoryImplAddLinkShortCutClosure4 : (ShortCutEntry) -> Unit {
    override fun invoke(shortCutEntry: ShortCutEntry) {
        //No OP
    }
}
