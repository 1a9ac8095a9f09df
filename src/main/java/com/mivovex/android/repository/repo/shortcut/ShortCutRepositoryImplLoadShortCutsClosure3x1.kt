/*
 * Saves a response of shortcut categories and their nested shortcuts through the shortcut DAO.
 * Categories and shortcuts become two separate entity lists, and the categories are upserted
 * first; no existing rows are deleted.
 */
package com.mivovex.android.repository.repo.shortcut

import com.mivovex.android.repository.db.entity.ShortCutCategoryEntity
import com.mivovex.android.repository.db.entity.ShortCutEntity
import com.mivovex.android.repository.network.api.ApiResponse
import com.mivovex.android.repository.network.api.model.shortcut.ShortCutCategory

class ShortCutRepositoryImplLoadShortCutsClosure3x1(
    private val response: ApiResponse<List<ShortCutCategory>>,
    private val impl: ShortCutRepositoryImpl
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Category sortOrder is its position in the response, so the third category gets 2.
        val categoryList = response.data.mapIndexed { index, category ->
            ShortCutCategoryEntity(id = category.id, name = category.name, sortOrder = index)
        }
        // Shortcuts keep their own sortOrder; added becomes true for any count above zero, so 0 is
        // false and 3 is true.
        val shortCutList = response.data.flatMap {
            it.shortCutList
        }.map { sc ->
            ShortCutEntity(
                id = sc.id,
                categoryId = sc.categoryId,
                icon = sc.icon,
                link = sc.link,
                name = sc.name,
                added = sc.added > 0,
                sortOrder = sc.sortOrder,
            )
        }
        impl.shortCutDao.upsertCategories(categoryList)
        impl.shortCutDao.upsertShortCuts(shortCutList)
    }
}
