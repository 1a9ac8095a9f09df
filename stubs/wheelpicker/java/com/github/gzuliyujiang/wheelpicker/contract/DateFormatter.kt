// Stand-in for AndroidPicker WheelPicker's DateFormatter (com.github.gzuliyujiang.wheelpicker; JitPack only, no
// registry serves it): what DateWheelLayout.setDateFormatter takes (dialog/BottomSheetDialogHelper.kt).
package com.github.gzuliyujiang.wheelpicker.contract

/** Turns each part of a date into the text a DateWheelLayout shows. */
interface DateFormatter {
    fun formatYear(year: Int): String

    fun formatMonth(month: Int): String

    fun formatDay(day: Int): String
}
