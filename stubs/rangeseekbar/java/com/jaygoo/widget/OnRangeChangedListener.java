// Stand-in for Jay-Goo RangeSeekBar's listener (com.jaygoo.widget; JitPack only, no registry serves it), written
// from this project's callers (dialog/FontSizeBottomSheet.kt, dialog/BottomSheetDialogHelper.kt). Java, so that
// Kotlin overriders may declare the view parameter nullable or not.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
