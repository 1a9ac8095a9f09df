/*
 * Turns a response of shortcut entries into database rows that replace the old ones. It filters
 * entries by name, numbers the kept ones in response order, then clears the DAO's entries and
 * upserts the new list.
 */
package com.mivovex.android.repository.repo.shortcut

import com.mivovex.android.repository.db.entity.ShortCutEntryEntity
import com.mivovex.android.repository.network.api.ApiResponse
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutEntry

class ShortCutRepositoryImplLoadShortCutEntriesClosure3x1(
    private val response: ApiResponse<List<ShortCutEntry>>,
    private val impl: ShortCutRepositoryImpl
) : suspend () -> Unit {
    override suspend fun invoke() {
        val datas = buildList {
            for (data in response.data) {
                // Any entry whose name contains one of three fixed substrings is dropped; a null
                // name throws here.
                if (data.name!!.contains("百度") || data.name!!.contains("京东") || data.name!!.contains("58")) {
                    continue
                }
                add(data)
            }
        }
        impl.shortCutDao.deleteShortCutEntries()
        // sortOrder is the index after filtering, so kept A, dropped B and kept C become 0 and 1;
        // the stored name is fixedName, not the name tested above.
        impl.shortCutDao.upsertShortCutEntries(list = datas.mapIndexed { index, shortCutEntry ->
            ShortCutEntryEntity(
                id = shortCutEntry.id,
                type = shortCutEntry.type,
                icon = shortCutEntry.icon,
                name = shortCutEntry.fixedName,
                link = shortCutEntry.link,
                sortOrder = index,
                isRoot = shortCutEntry.isRoot
            )
        })
    }
}
