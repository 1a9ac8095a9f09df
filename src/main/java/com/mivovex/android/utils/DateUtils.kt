/*
 * Turns epoch-millisecond timestamps into display strings. It uses lazily built SimpleDateFormat
 * patterns with the CHINA locale, and Calendar in the device's default time zone. The two relative
 * formatters choose a label from elapsed time or from calendar-day comparisons against the current
 * clock, and fall back to absolute date patterns for older dates. Each Calendar helper reads the
 * timestamp's fields, resets the same Calendar to now, and compares.
 */
package com.mivovex.android.utils

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

val sameYearDateFormat by lazy {
    SimpleDateFormat("MM/dd", Locale.CHINA)
}
val notSameYearDateFormat by lazy {
    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
}
private val commentDateFormat by lazy {
    SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)
}
val dateFormat by lazy {
    SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
}
val dateFormat2 by lazy {
    SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)
}

private val chatDateFormat by lazy {
    SimpleDateFormat("HH:mm", Locale.CHINA)
}

/**
 * Input of zero or less gives an empty string, and a future time gives a negative diff that lands
 * on the first branch. Example: 90 minutes ago is 5,400,000 ms, which reaches the hour branch as
 * 1.
 */
fun formatHumanReadableMinutes(timeInMills: Long): String {
    if (timeInMills <= 0) {
        return ""
    }
    val diff = System.currentTimeMillis() - timeInMills
    return when {
        diff < 60 * 1000 -> "刚刚"
        diff < 60 * 60 * 1000 -> "${diff / 60 / 1000}分钟前"
        diff < 24 * 60 * 60 * 1000 -> "${diff / (1000 * 60 * 60)}小时前"
        diff < 7 * 24 * 60 * 60 * 1000 -> "${formatDays(diff)}天前"
        else -> dateFormat2.format(Date(timeInMills))
    }
}

/**
 * The branches run in order, so a timestamp one calendar day back is reported as yesterday before
 * the same-week rule can claim it.
 */
fun formatHumanReadableDay(timeInMills: Long): String {
    if (timeInMills == 0L) {
        return ""
    }
    val diffMills = System.currentTimeMillis() - timeInMills
    return when {
        isSameDay(timeInMills) && diffMills < 1000 * 60 * 60 * 24 -> "今天"
        isYesterday(timeInMills) -> "昨天"
        // Both ends move to 23:59:59.999, so the count is in whole calendar days: now on day 10 at
        // 08:00 against day 7 at 22:00 gives exactly 3.
        isSameWeek(timeInMills) -> "${formatDays(endTimeOfDay(System.currentTimeMillis()) - endTimeOfDay(timeInMills))}天前"
        isSameYear(timeInMills) -> sameYearDateFormat.format(Date(timeInMills))
        else -> notSameYearDateFormat.format(Date(timeInMills))
    }
}

fun formatDateTime(date: Date): String {
    return notSameYearDateFormat.format(date)
}

/**
 * Milliseconds are truncated to seconds, so 65,400 becomes 65 and formats as 01:05.
 */
fun formatDuration(duration: Long): String {
    val durationInSeconds = duration / 1000
    return DateUtils.formatElapsedTime(durationInSeconds)
}

fun formatDate(birthday: Long): String {
    return dateFormat.format(Date(birthday))
}

/**
 * Integer division floors, so 47 hours gives 1.
 */
fun formatDays(mills: Long): Long {
    return mills / (1000 * 60 * 60 * 24)
}

fun isSameYear(timestamp: Long): Boolean {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timestamp
    val year = calendar[Calendar.YEAR]
    calendar.timeInMillis = System.currentTimeMillis()
    return year == calendar[Calendar.YEAR]
}

fun isSameWeek(timestamp: Long): Boolean {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timestamp
    val year = calendar[Calendar.YEAR]
    val day = calendar[Calendar.DAY_OF_YEAR]
    calendar.timeInMillis = System.currentTimeMillis()
    val currentYear = calendar[Calendar.YEAR]
    val currentDay = calendar[Calendar.DAY_OF_YEAR]
    // This is a day-of-year gap under seven within one calendar year, not a Monday-to-Sunday week.
    return currentYear == year && currentDay - day < 7
}

fun isYesterday(timestamp: Long): Boolean {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timestamp
    val year = calendar[Calendar.YEAR]
    val day = calendar[Calendar.DAY_OF_YEAR]
    calendar.timeInMillis = System.currentTimeMillis()
    // Stepping now back one day through Calendar crosses year boundaries, so on January 1 it
    // checks December 31 of the previous year.
    calendar.add(Calendar.DAY_OF_YEAR, -1)
    return calendar[Calendar.YEAR] == year && calendar[Calendar.DAY_OF_YEAR] == day
}

/**
 * Keeps the date in the default time zone and moves the time to that day's final millisecond.
 */
fun endTimeOfDay(timestamp: Long): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timestamp
    calendar[Calendar.HOUR_OF_DAY] = 23
    calendar[Calendar.MINUTE] = 59
    calendar[Calendar.SECOND] = 59
    calendar[Calendar.MILLISECOND] = 999
    return calendar.timeInMillis
}

fun tomorrowTime(): Long {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = System.currentTimeMillis()
    calendar.add(Calendar.DATE, 1)
    return calendar.timeInMillis
}

fun isSameDay(timestamp: Long): Boolean {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timestamp
    val year = calendar[Calendar.YEAR]
    val day = calendar[Calendar.DAY_OF_YEAR]
    calendar.timeInMillis = System.currentTimeMillis()
    val currentYear = calendar[Calendar.YEAR]
    val currentDay = calendar[Calendar.DAY_OF_YEAR]
    return currentYear == year && currentDay == day
}
