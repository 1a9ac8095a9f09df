/*
 * Stateless singleton callback that takes Unit and does nothing with it.
 */
package com.mivovex.android.repository.repo.shortcut

object ShortCutRepositoryImplDeleteShortCutEntryClosure4 : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        //No OP
    }
}
