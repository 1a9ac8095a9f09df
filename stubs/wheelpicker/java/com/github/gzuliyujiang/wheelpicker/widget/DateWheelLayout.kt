// Stand-in for AndroidPicker WheelPicker's DateWheelLayout (com.github.gzuliyujiang.wheelpicker; JitPack only, no
// registry serves it), written from this project's callers: dialog/BottomSheetDialogHelper.kt and
// databinding/DialogCenterBirthPickBinding.java.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode
import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity

/**
 * Shows the selected date as year / month / day texts (no wheels). The selection is the default value, clamped
 * into the range; getCurrentDate() returns it.
 */
class DateWheelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    private val yearView = TextView(context)
    private val monthView = TextView(context)
    private val dayView = TextView(context)
    private var dateMode = DateMode.YEAR_MONTH_DAY
    private var formatter: DateFormatter? = null
    private var startValue: DateEntity? = null
    private var endValue: DateEntity? = null
    private var selected: DateEntity? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        for (view in listOf(yearView, monthView, dayView)) {
            view.gravity = Gravity.CENTER
            addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        refresh()
    }

    fun setDateMode(mode: Int) {
        dateMode = mode
        refresh()
    }

    fun setDateFormatter(formatter: DateFormatter) {
        this.formatter = formatter
        refresh()
    }

    fun setRange(startValue: DateEntity?, endValue: DateEntity?) {
        this.startValue = startValue
        this.endValue = endValue
        selected = selected?.let(::clamp)
        refresh()
    }

    /** Colour of unselected items: none are shown here. */
    @Suppress("UNUSED_PARAMETER")
    fun setTextColor(color: Int) {
    }

    fun setSelectedTextColor(color: Int) {
        for (view in listOf(yearView, monthView, dayView)) view.setTextColor(color)
    }

    /** Without wheels there is nothing to reset or to indicate. */
    @Suppress("UNUSED_PARAMETER")
    fun setResetWhenLinkage(reset: Boolean) {
    }

    /**
     * Ignored in this stub; in the library it turns the wheels' selection indicator on or off.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setIndicatorEnabled(enabled: Boolean) {
    }

    fun setDefaultValue(value: DateEntity?) {
        selected = value?.let(::clamp)
        refresh()
    }

    /** The selected date: the default value clamped into the range (today, clamped, when none was set). */
    fun getCurrentDate(): DateEntity = selected ?: clamp(DateEntity.today())

    private fun clamp(date: DateEntity): DateEntity {
        val start = startValue
        val end = endValue
        return when {
            start != null && date < start -> start
            end != null && date > end -> end
            else -> date
        }
    }

    private fun refresh() {
        val date = getCurrentDate()
        yearView.text = formatter?.formatYear(date.year) ?: date.year.toString()
        monthView.text = formatter?.formatMonth(date.month) ?: date.month.toString()
        dayView.text = formatter?.formatDay(date.day) ?: date.day.toString()
        yearView.visibility = if (dateMode == DateMode.YEAR_MONTH_DAY || dateMode == DateMode.YEAR_MONTH) View.VISIBLE else View.GONE
        monthView.visibility = if (dateMode == DateMode.NONE) View.GONE else View.VISIBLE
        dayView.visibility = if (dateMode == DateMode.YEAR_MONTH_DAY || dateMode == DateMode.MONTH_DAY) View.VISIBLE else View.GONE
    }
}
