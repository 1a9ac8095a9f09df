/*
 * Fixed flags that make this build report as the plain browser and never as the C, Y or V one.
 */
package com.mivovex.android.rocketbrowser.utils

fun isBrowser() = true

fun isCBrowser() = false

fun isYBrowser() = false
fun isVBrowser() = false
