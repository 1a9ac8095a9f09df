/*
 * Pairs one shortcut category row with the shortcut rows that belong to it, for Room to load
 * together.
 */
package com.mivovex.android.repository.uidata

import androidx.room.Embedded
import androidx.room.Relation
import com.mivovex.android.repository.db.entity.ShortCutCategoryEntity
import com.mivovex.android.repository.db.entity.ShortCutEntity

/**
 * Room fills shortCutList with each ShortCutEntity whose categoryId equals the embedded category's
 * id, giving an empty list when none match.
 */
data class ShortCutUIData(
	@Embedded val category: ShortCutCategoryEntity,
	@Relation(
		entity = ShortCutEntity::class, entityColumn = "categoryId", parentColumn = "id"
	)
	var shortCutList: List<ShortCutEntity>,
)
