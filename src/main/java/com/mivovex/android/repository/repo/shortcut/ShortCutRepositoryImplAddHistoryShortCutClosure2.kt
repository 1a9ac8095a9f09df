/*
 * Suspendable action that asks the shortcut service to add a history entry and returns the service
 * response unchanged.
 */
package com.mivovex.android.repository.repo.shortcut

import com.mivovex.android.repository.network.api.ApiResponse
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry
import com.mivovex.android.repository.db.entity.ShortCutEntryEntity

class ShortCutRepositoryImplAddHistoryShortCutClosure2(
    private val isRoot: Boolean,
    private val repository: ShortCutRepositoryImpl,
    private val name: String,
    private val link: String,
    private val icon: String
) : suspend () -> ApiResponse<ShortCutEntry> {
    override suspend fun invoke(): ApiResponse<ShortCutEntry> {
        val call = repository.shortCutService

        // A root request sends only the history type, so name, link and icon are used only on the
        // other branch.
        return if (isRoot) {
            call.addRootShortCut(ShortCutEntryEntity.TYPE_HISTORY)
        } else {
            call.addHistoryShortCut(name, link, icon)
        }
    }
}
