// Stand-in for AndroidPicker WheelPicker's UnitDateFormatter (com.github.gzuliyujiang.wheelpicker; JitPack only, no
// registry serves it), written from this project's caller dialog/BottomSheetDialogHelper.kt.
package com.github.gzuliyujiang.wheelpicker.impl

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter

/** Formats date parts with their Chinese unit: 2024年, 5月, 9日. */
class UnitDateFormatter : DateFormatter {
    override fun formatYear(year: Int) = "${year}年"

    override fun formatMonth(month: Int) = "${month}月"

    override fun formatDay(day: Int) = "${day}日"
}
