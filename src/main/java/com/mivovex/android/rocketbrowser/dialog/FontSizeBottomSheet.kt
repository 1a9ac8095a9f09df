/*
 * A bottom sheet for choosing a font size, using a seek bar and decrease/increase buttons. Each
 * button moves the bar's left thumb by 20. The bar's listener passes only preset values to
 * onProgressChanged. The bar starts at 100, and updateProgress moves it from outside.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import com.mivovex.android.rocketbrowser.databinding.LayoutMenuFontSizeBinding
import com.mivovex.android.rocketbrowser.utils.onThrottleClick
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.qmuiteam.qmui.kotlin.dip
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

class FontSizeBottomSheet(
    context: Context,
    onProgressChanged: (Int) -> Unit,
) : QMUIBottomSheet(context) {
    val binding = LayoutMenuFontSizeBinding.inflate(layoutInflater)

    init {
        addContentView(binding.root)
        setFitNav(true)
        setRadius(context.dip(24))
        setSkinManager(QMUISkinManager.defaultInstance(context))

        binding.btnFontDecrease.onThrottleClick {
            // Steps down one preset from the left thumb's current value, e.g. 100 becomes 80.
            binding.fontSizeSeekBar.setProgress(binding.fontSizeSeekBar.leftSeekBar.progress - 20)
        }

        binding.btnFontIncrease.onThrottleClick {
            binding.fontSizeSeekBar.setProgress(binding.fontSizeSeekBar.leftSeekBar.progress + 20)
        }

        binding.fontSizeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean,
            ) {
                // Only the preset sizes 80, 100, ..., 160 are reported.
                if (leftValue.toInt() in (80..160).step(20)) {
                    // The value is truncated before the check, so 120.0 is reported as 120.
                    onProgressChanged.invoke(leftValue.toInt())
                }
            }

            override fun onStartTrackingTouch(
                view: RangeSeekBar,
                isLeft: Boolean,
            ) {
            }

            override fun onStopTrackingTouch(
                view: RangeSeekBar,
                isLeft: Boolean,
            ) {
            }
        })
        // Sets the starting position to 100 after the listener is attached.
        binding.fontSizeSeekBar.setProgress(100f)
    }

    /**
     * Moves the seek bar to fontSize, e.g. to show a saved size when the sheet opens.
     */
    fun updateProgress(fontSize: Int) {
        binding.fontSizeSeekBar.setProgress(fontSize.toFloat())
    }
}
