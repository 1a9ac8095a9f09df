// Stand-in for AndroidPicker WheelPicker's DateEntity (com.github.gzuliyujiang.wheelpicker; JitPack only, no
// registry serves it), written from this project's caller dialog/BottomSheetDialogHelper.kt.
package com.github.gzuliyujiang.wheelpicker.entity

import java.util.Calendar

/** A calendar date; [month] runs 1..12. */
data class DateEntity(val year: Int, val month: Int, val day: Int) : Comparable<DateEntity> {
    override fun compareTo(other: DateEntity) = compareValuesBy(this, other, { it.year }, { it.month }, { it.day })

    companion object {
        @JvmStatic
        fun target(year: Int, month: Int, day: Int) = DateEntity(year, month, day)

        @JvmStatic
        fun today(): DateEntity {
            val c = Calendar.getInstance()
            return DateEntity(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
        }
    }
}
