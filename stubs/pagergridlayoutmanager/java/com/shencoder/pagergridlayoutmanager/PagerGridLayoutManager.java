// Stand-in for shenbengit's PagerGridLayoutManager (com.shencoder.pagergridlayoutmanager; JitPack only, no registry
// serves it), written from this project's callers: ui/browser/BrowserFragment.kt (+ its closures) and
// ui/shortcut/adapter/NewLinkShortCutAdapter.kt.
package com.shencoder.pagergridlayoutmanager;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Lays items out rows x columns per page, pages side by side horizontally; scrolling snaps to whole pages. */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    private static boolean sDebug;

    private int mRows;
    private final int mColumns;
    private int mOffsetX;
    private int mLastPageWidth;
    private int mCurrentPagerIndex;
    private int mPagerCount;
    private boolean mHandlingSlidingConflicts;
    private PagerChangedListener mPagerChangedListener;
    private RecyclerView mRecyclerView;
    private final Rect mInsets = new Rect();

    public interface PagerChangedListener {
        void onPagerCountChanged(int pagerCount);

        void onPagerIndexSelected(int prePagerIndex, int currentPagerIndex);
    }

    public PagerGridLayoutManager(int rows, int columns) {
        if (rows < 1 || columns < 1) throw new IllegalArgumentException("rows and columns must be >= 1");
        mRows = rows;
        mColumns = columns;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public void setRows(int rows) {
        if (rows < 1 || rows == mRows) return;
        mRows = rows;
        requestLayout();
    }

    public void setHandlingSlidingConflictsEnabled(boolean enabled) {
        mHandlingSlidingConflicts = enabled;
    }

    public void setPagerChangedListener(@Nullable PagerChangedListener listener) {
        mPagerChangedListener = listener;
    }

    public int getPagerCount() {
        int perPage = mRows * mColumns;
        return (getItemCount() + perPage - 1) / perPage;
    }

    public int getCurrentPagerIndex() {
        return mCurrentPagerIndex;
    }

    public void scrollToPagerIndex(int pagerIndex) {
        int index = clampIndex(pagerIndex);
        mOffsetX = index * pageWidth();
        setCurrentPagerIndex(index);
        requestLayout();
    }

    public void smoothScrollToPagerIndex(int pagerIndex) {
        int width = pageWidth();
        if (mRecyclerView == null || width <= 0) {
            scrollToPagerIndex(pagerIndex);
        } else {
            mRecyclerView.smoothScrollBy(clampIndex(pagerIndex) * width - mOffsetX, 0);
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = pageWidth();
        if (width != mLastPageWidth) { // first layout or resize: stay on the current page
            mLastPageWidth = width;
            mOffsetX = mCurrentPagerIndex * width;
        }
        mOffsetX = Math.max(0, Math.min(mOffsetX, maxOffset()));
        fill(recycler, state);
        int count = getPagerCount();
        if (count != mPagerCount) {
            mPagerCount = count;
            if (sDebug) Log.d("PagerGridLayoutManager", "pager count " + count);
            if (mPagerChangedListener != null) mPagerChangedListener.onPagerCountChanged(count);
        }
        updateCurrentPagerIndex();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int old = mOffsetX;
        mOffsetX = Math.max(0, Math.min(old + dx, maxOffset()));
        fill(recycler, state);
        updateCurrentPagerIndex();
        return mOffsetX - old;
    }

    @Override
    public void onScrollStateChanged(int state) {
        int width = pageWidth();
        if (state != RecyclerView.SCROLL_STATE_IDLE || mRecyclerView == null || width <= 0) return;
        int target = clampIndex(Math.round((float) mOffsetX / width)) * width;
        if (target != mOffsetX) mRecyclerView.smoothScrollBy(target - mOffsetX, 0); // snap to the nearest page
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        view.addOnItemTouchListener(mTouchListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnItemTouchListener(mTouchListener);
        mRecyclerView = null;
    }

    private int pageWidth() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private int maxOffset() {
        return Math.max(0, getPagerCount() - 1) * pageWidth();
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(index, getPagerCount() - 1));
    }

    /** Attaches the items of the page(s) in view, each in its rows x columns cell. */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = pageWidth();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int count = state.getItemCount();
        if (width > 0 && height > 0 && count > 0) {
            int perPage = mRows * mColumns;
            int cellWidth = width / mColumns;
            int cellHeight = height / mRows;
            int firstPage = mOffsetX / width;
            int end = Math.min(count, (firstPage + 2) * perPage);
            for (int position = firstPage * perPage; position < end; position++) {
                int page = position / perPage;
                int cell = position % perPage;
                int left = getPaddingLeft() + page * width - mOffsetX + (cell % mColumns) * cellWidth;
                if (left + cellWidth <= 0 || left >= getWidth()) continue;
                int top = getPaddingTop() + (cell / mColumns) * cellHeight;
                View child = recycler.getViewForPosition(position);
                addView(child);
                calculateItemDecorationsForChild(child, mInsets);
                child.measure(exactly(cellWidth - mInsets.left - mInsets.right),
                        exactly(cellHeight - mInsets.top - mInsets.bottom));
                layoutDecorated(child, left, top, left + cellWidth, top + cellHeight);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(Math.max(0, size), View.MeasureSpec.EXACTLY);
    }

    private void updateCurrentPagerIndex() {
        int width = pageWidth();
        setCurrentPagerIndex(width > 0 ? clampIndex(Math.round((float) mOffsetX / width)) : clampIndex(mCurrentPagerIndex));
    }

    private void setCurrentPagerIndex(int index) {
        if (index == mCurrentPagerIndex) return;
        int pre = mCurrentPagerIndex;
        mCurrentPagerIndex = index;
        if (mPagerChangedListener != null) mPagerChangedListener.onPagerIndexSelected(pre, index);
    }

    /** With sliding-conflict handling on, a horizontal drag keeps the parents from taking the gesture. */
    private final RecyclerView.OnItemTouchListener mTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
        private float mDownX, mDownY;

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (!mHandlingSlidingConflicts || rv.getParent() == null) return false;
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = e.getX();
                mDownY = e.getY();
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                boolean horizontal = Math.abs(e.getX() - mDownX) > Math.abs(e.getY() - mDownY);
                rv.getParent().requestDisallowInterceptTouchEvent(horizontal && getPagerCount() > 1);
            }
            return false;
        }
    };
}
