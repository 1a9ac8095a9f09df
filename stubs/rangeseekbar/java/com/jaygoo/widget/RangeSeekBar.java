// Stand-in for Jay-Goo RangeSeekBar (com.jaygoo.widget; JitPack only, no registry serves it), written from this
// project's callers: views/SkinRangeSeekBar.kt (subclass), dialog/FontSizeBottomSheet.kt, BottomSheetDialogHelper.kt.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A single-thumb seek bar over [min, max] (0..100 unless the layout sets rsb_min / rsb_max): keeps the progress in
 * range, notifies its OnRangeChangedListener and draws a track and the thumb (no touch handling).
 */
public class RangeSeekBar extends View {
    private float min = 0f;
    private float max = 100f;
    private final SeekBar leftSeekBar = new SeekBar(this);
    private OnRangeChangedListener listener;
    private int progressColor = 0xFF4A90E2;
    private int progressDefaultColor = 0xFFD7D7D7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("rsb_min".equals(name)) min = attrs.getAttributeFloatValue(i, min);
                else if ("rsb_max".equals(name)) max = attrs.getAttributeFloatValue(i, max);
            }
        }
        leftSeekBar.progress = min;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    /** Sets the range; the progress is clamped into it. */
    public void setRange(float min, float max) {
        // Reversed bounds are swapped in this stub, so setRange(100, 0) gives the range 0..100,
        // whereas the library throws IllegalArgumentException when max is not greater than min.
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
        setProgress(leftSeekBar.progress);
    }

    public void setProgress(float value) {
        leftSeekBar.progress = Math.max(min, Math.min(max, value));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, leftSeekBar.progress, max, false);
    }

    /** For BottomSheetDialogHelper.kt's setProgress(fontSize: Int). */
    public void setProgress(int value) {
        setProgress((float) value);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgressColor(int progressDefaultColor, int progressColor) {
        this.progressDefaultColor = progressDefaultColor;
        this.progressColor = progressColor;
        invalidate();
    }

    /** No steps are drawn here. */
    public void setStepsColor(int stepsColor) {
    }

    /** No tick marks are drawn here. */
    public void setTickMarkTextColor(int color) {
    }

    /**
     * The colour is ignored in this stub, whereas the library uses it for the tick-mark text that
     * falls inside the selected range and redraws.
     */
    public void setTickMarkInRangeTextColor(int color) {
    }

    private float thumbX() {
        float left = getPaddingLeft() + getHeight() / 2f;
        float right = getWidth() - getPaddingRight() - getHeight() / 2f;
        float fraction = max > min ? (leftSeekBar.progress - min) / (max - min) : 0f;
        return left + (right - left) * fraction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float r = cy / 2f;
        float x = thumbX();
        paint.setStrokeWidth(Math.max(2f, r / 3f));
        paint.setColor(progressDefaultColor);
        canvas.drawLine(getPaddingLeft() + cy, cy, getWidth() - getPaddingRight() - cy, cy, paint);
        paint.setColor(progressColor);
        canvas.drawLine(getPaddingLeft() + cy, cy, x, cy, paint);
        Drawable thumb = leftSeekBar.getThumbDrawableId() != 0
                ? ContextCompat.getDrawable(getContext(), leftSeekBar.getThumbDrawableId()) : null;
        if (thumb != null) {
            float tr = thumb.getIntrinsicWidth() > 0 ? thumb.getIntrinsicWidth() / 2f : r;
            thumb.setBounds((int) (x - tr), (int) (cy - tr), (int) (x + tr), (int) (cy + tr));
            thumb.draw(canvas);
        } else {
            canvas.drawCircle(x, cy, r, paint);
        }
    }
}
