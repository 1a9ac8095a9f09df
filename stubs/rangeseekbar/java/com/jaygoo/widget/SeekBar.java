// Stand-in for Jay-Goo RangeSeekBar's SeekBar (the thumb; com.jaygoo.widget; JitPack only, no registry serves it),
// written from this project's callers (BottomSheetDialogHelper.kt, FontSizeBottomSheet.kt, views/SkinRangeSeekBar.kt).
package com.jaygoo.widget;

/** One thumb of a RangeSeekBar: its progress (kept in the bar's range) and its drawable. */
public class SeekBar {
    private final RangeSeekBar owner;
    float progress;
    private int thumbDrawableId;

    SeekBar(RangeSeekBar owner) {
        this.owner = owner;
    }

    public float getProgress() {
        return progress;
    }

    /** Moves the thumb (clamped to the bar's range) and notifies the bar's listener. */
    public void setProgress(float progress) {
        owner.setProgress(progress);
    }

    public int getThumbDrawableId() {
        return thumbDrawableId;
    }

    public void setThumbDrawableId(int thumbDrawableId) {
        this.thumbDrawableId = thumbDrawableId;
        owner.invalidate();
    }
}
