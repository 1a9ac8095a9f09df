package com.mivovex.android.rocketbrowser.browser.web

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.webkit.WebView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import com.mivovex.android.rocketbrowser.R

/**
 * A WebView that takes part in nested scrolling, so that a CoordinatorLayout parent (an AppBarLayout with
 * ScrollingViewBehavior) can collapse and expand its bars while the page scrolls.
 *
 * The web content keeps scrolling itself: every drag is first offered to the nested scrolling parent
 * (pre-scroll), the rest goes to the WebView, and what the page could not take is handed back to the parent.
 *
 * Attributes (R.styleable.NestedScrollWebView):
 * - blockNestedScrollingOnInternalContentScrolls (default true): when the gesture scrolls an element inside the
 *   page (a scrollable div, a map...) rather than the page itself, the parent gets nothing of it.
 * - coordinatorBottomMatchingEnabled (default false): keeps the bottom of the CoordinatorLayout child that holds
 *   this view on the CoordinatorLayout's bottom, so the end of the page is not hidden below the screen while
 *   the bars are shown.
 */
@SuppressLint("ViewConstructor")
open class NestedScrollWebView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WebView(context, attrs, defStyleAttr), NestedScrollingChild3 {

    private val childHelper = NestedScrollingChildHelper(this)

    private val touchSlop: Int
    private val minimumVelocity: Int
    private val maximumVelocity: Int

    private var blockOnInternalScrolls = true
    private var bottomMatchingEnabled = false

    private var velocityTracker: VelocityTracker? = null
    private var activePointerId = INVALID_POINTER
    private var lastMotionY = 0
    private var nestedYOffset = 0
    private var isBeingDragged = false

    // set when the page itself scrolled during the current gesture
    private var pageScrolledInGesture = false

    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)

    // CoordinatorLayout child that holds this view, for coordinatorBottomMatchingEnabled
    private var coordinatorChild: View? = null
    private var coordinatorParent: CoordinatorLayout? = null
    private var lastChildTop: Int? = null

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.NestedScrollWebView, defStyleAttr, 0)
            try {
                blockOnInternalScrolls = a.getBoolean(
                    R.styleable.NestedScrollWebView_blockNestedScrollingOnInternalContentScrolls,
                    true
                )
                bottomMatchingEnabled = a.getBoolean(
                    R.styleable.NestedScrollWebView_coordinatorBottomMatchingEnabled,
                    false
                )
            } finally {
                a.recycle()
            }
        }
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minimumVelocity = configuration.scaledMinimumFlingVelocity
        maximumVelocity = configuration.scaledMaximumFlingVelocity
        overScrollMode = OVER_SCROLL_NEVER
        isNestedScrollingEnabled = true
    }

    fun setBlockNestedScrollingOnInternalContentScrolls(block: Boolean) {
        blockOnInternalScrolls = block
    }

    fun setCoordinatorBottomMatchingEnabled(enabled: Boolean) {
        bottomMatchingEnabled = enabled
        if (enabled) {
            matchCoordinatorBottom()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0
            scrollOffset[1] = 0
        }
        // the event the page gets; its position already follows the moves the nested parent gave this view
        val event = MotionEvent.obtain(ev)
        // the same event in the frame of the gesture's start, for the velocity
        val tracked = MotionEvent.obtain(ev)
        tracked.offsetLocation(0f, nestedYOffset.toFloat())

        var handled: Boolean
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                handled = super.onTouchEvent(event)
                lastMotionY = ev.y.toInt()
                activePointerId = ev.getPointerId(0)
                isBeingDragged = false
                pageScrolledInGesture = false
                obtainVelocityTracker().clear()
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
            }

            MotionEvent.ACTION_MOVE -> {
                val index = ev.findPointerIndex(activePointerId)
                if (index < 0) {
                    handled = super.onTouchEvent(event)
                } else {
                    val y = ev.getY(index).toInt()
                    var deltaY = lastMotionY - y
                    if (!isBeingDragged && Math.abs(deltaY) > touchSlop) {
                        isBeingDragged = true
                        parent?.requestDisallowInterceptTouchEvent(true)
                        deltaY = if (deltaY > 0) deltaY - touchSlop else deltaY + touchSlop
                    }
                    if (isBeingDragged) {
                        scrollConsumed[1] = 0
                        if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset, ViewCompat.TYPE_TOUCH)) {
                            deltaY -= scrollConsumed[1]
                            // the parent moved this view by what it consumed: the page must not scroll by it too
                            event.offsetLocation(0f, -scrollOffset[1].toFloat())
                            nestedYOffset += scrollOffset[1]
                        }
                        lastMotionY = y - scrollOffset[1]

                        val oldScrollY = scrollY
                        handled = super.onTouchEvent(event)
                        val scrolledByPage = scrollY - oldScrollY
                        val unconsumed = deltaY - scrolledByPage

                        if (!isInternalContentScroll(deltaY, scrolledByPage)) {
                            scrollConsumed[1] = 0
                            dispatchNestedScroll(
                                0, scrolledByPage, 0, unconsumed, scrollOffset,
                                ViewCompat.TYPE_TOUCH, scrollConsumed
                            )
                            lastMotionY -= scrollOffset[1]
                            nestedYOffset += scrollOffset[1]
                        }
                    } else {
                        handled = super.onTouchEvent(event)
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                handled = super.onTouchEvent(event)
                val tracker = velocityTracker
                if (isBeingDragged && tracker != null) {
                    tracker.addMovement(tracked)
                    tracker.computeCurrentVelocity(1000, maximumVelocity.toFloat())
                    val velocityY = -tracker.getYVelocity(activePointerId)
                    if (Math.abs(velocityY) >= minimumVelocity && !dispatchNestedPreFling(0f, velocityY)) {
                        val direction = if (velocityY > 0) 1 else -1
                        dispatchNestedFling(0f, velocityY, canScrollVertically(direction))
                    }
                }
                endDrag()
            }

            MotionEvent.ACTION_CANCEL -> {
                handled = super.onTouchEvent(event)
                endDrag()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                handled = super.onTouchEvent(event)
                val index = ev.actionIndex
                lastMotionY = ev.getY(index).toInt()
                activePointerId = ev.getPointerId(index)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                handled = super.onTouchEvent(event)
                onSecondaryPointerUp(ev)
                val index = ev.findPointerIndex(activePointerId)
                if (index >= 0) {
                    lastMotionY = ev.getY(index).toInt()
                }
            }

            else -> handled = super.onTouchEvent(event)
        }

        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            velocityTracker?.addMovement(tracked)
        }
        tracked.recycle()
        event.recycle()
        return handled
    }

    /**
     * The gesture moves something inside the page: the page could have scrolled that way but did not
     * during the whole gesture.
     */
    private fun isInternalContentScroll(deltaY: Int, scrolledByPage: Int): Boolean {
        if (!blockOnInternalScrolls || deltaY == 0 || scrolledByPage != 0 || pageScrolledInGesture) {
            return false
        }
        val direction = if (deltaY > 0) 1 else -1
        return canScrollVertically(direction)
    }

    private fun onSecondaryPointerUp(ev: MotionEvent) {
        val pointerIndex = ev.actionIndex
        val pointerId = ev.getPointerId(pointerIndex)
        if (pointerId == activePointerId) {
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            lastMotionY = ev.getY(newPointerIndex).toInt()
            activePointerId = ev.getPointerId(newPointerIndex)
            velocityTracker?.clear()
        }
    }

    private fun obtainVelocityTracker(): VelocityTracker {
        return velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
    }

    private fun endDrag() {
        isBeingDragged = false
        activePointerId = INVALID_POINTER
        velocityTracker?.recycle()
        velocityTracker = null
        stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (t != oldt) {
            pageScrolledInGesture = true
        }
        if (bottomMatchingEnabled) {
            matchCoordinatorBottom()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (bottomMatchingEnabled) {
            matchCoordinatorBottom()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        findCoordinatorChild()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        coordinatorChild = null
        coordinatorParent = null
        lastChildTop = null
    }

    private fun findCoordinatorChild() {
        coordinatorChild = null
        coordinatorParent = null
        lastChildTop = null
        var child: View = this
        while (true) {
            val p = child.parent
            if (p is CoordinatorLayout) {
                coordinatorParent = p
                coordinatorChild = child
                return
            }
            if (p !is View) {
                return
            }
            child = p
        }
    }

    /**
     * Gives the CoordinatorLayout child holding this view a bottom margin so that its bottom stays on the
     * CoordinatorLayout's bottom whatever the offset the bars give it.
     */
    private fun matchCoordinatorBottom() {
        val child = coordinatorChild ?: return
        val coordinator = coordinatorParent ?: return
        val childLocation = IntArray(2)
        child.getLocationOnScreen(childLocation)
        if (childLocation[1] == lastChildTop) {
            return
        }
        lastChildTop = childLocation[1]
        val parentLocation = IntArray(2)
        coordinator.getLocationOnScreen(parentLocation)
        val diff = (childLocation[1] + child.height) - (parentLocation[1] + coordinator.height)
        val lp = child.layoutParams as? CoordinatorLayout.LayoutParams ?: return
        if (diff != 0) {
            lp.bottomMargin += diff
            child.layoutParams = lp
        }
    }

    // NestedScrollingChild3

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        // called by View's constructor before the helper exists
        @Suppress("SENSELESS_COMPARISON")
        if (childHelper != null) {
            childHelper.isNestedScrollingEnabled = enabled
        }
    }

    override fun isNestedScrollingEnabled(): Boolean {
        @Suppress("SENSELESS_COMPARISON")
        return childHelper != null && childHelper.isNestedScrollingEnabled
    }

    override fun startNestedScroll(axes: Int): Boolean = startNestedScroll(axes, ViewCompat.TYPE_TOUCH)

    override fun startNestedScroll(axes: Int, type: Int): Boolean = childHelper.startNestedScroll(axes, type)

    override fun stopNestedScroll() = stopNestedScroll(ViewCompat.TYPE_TOUCH)

    override fun stopNestedScroll(type: Int) = childHelper.stopNestedScroll(type)

    override fun hasNestedScrollingParent(): Boolean = hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)

    override fun hasNestedScrollingParent(type: Int): Boolean = childHelper.hasNestedScrollingParent(type)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) {
        childHelper.dispatchNestedScroll(
            dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed
        )
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean = childHelper.dispatchNestedScroll(
        dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type
    )

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean = childHelper.dispatchNestedScroll(
        dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow
    )

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean = childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?
    ): Boolean = childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        childHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        childHelper.dispatchNestedPreFling(velocityX, velocityY)

    private companion object {
        const val INVALID_POINTER = -1
    }
}
