// Stand-in for AndroidPicker WheelPicker's DateMode constants (com.github.gzuliyujiang.wheelpicker; JitPack only, no
// registry serves it): the value the project passes to DateWheelLayout.setDateMode (0, BottomSheetDialogHelper.kt).
package com.github.gzuliyujiang.wheelpicker.annotation

/** Which parts of the date a DateWheelLayout shows. */
object DateMode {
    const val NONE = -1
    const val YEAR_MONTH_DAY = 0
    const val YEAR_MONTH = 1
    const val MONTH_DAY = 2
}
