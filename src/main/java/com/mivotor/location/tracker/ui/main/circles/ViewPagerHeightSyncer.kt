/*
 * Resizes a ViewPager2 to fit the page in view while it scrolls. After setViewPager, the scroll
 * callback calls syncHeights on each frame. syncHeights measures the current and next pages
 * through the pager's inner RecyclerView, blends their heights by the swipe offset, and caps the
 * result at the space below the pager's top. It then applies the height in a posted step.
 */
package com.mivotor.location.tracker.ui.main.circles

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import logging.Logger
import app.util.toPx

class ViewPagerHeightSyncer {
    private var viewPager:ViewPager2? = null
    private fun findLinearLayoutManager(): LinearLayoutManager? {
        // Pages live in the RecyclerView at child 0. If that child is missing, or no pager is set,
        // this is null and syncing does nothing.
        val rv = (viewPager?.getChildAt(0) as? RecyclerView)
        return rv?.layoutManager as? LinearLayoutManager
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            syncHeights(position, positionOffset)
        }
    }

    /**
     * Measures at the view's current exact width with unbounded height, so the result is the
     * content's natural height. A missing view counts as 0.
     */
    private fun measureHeight(v: View?): Int = if (v == null) 0 else v.run {
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        measuredHeight
    }

    /**
     * Example: hCur 400, hNext 600 and offset 0.25 give 400 + 50 = 450. With the pager's top at y
     * 1500 on a 2000 px screen the cap is 500, so 450 stands. Heights are measured now but applied
     * inside cur.post, and nothing happens if position has no laid-out view.
     */
    fun syncHeights(position: Int, offset: Float = 0f): LinearLayoutManager? {
        val lm = findLinearLayoutManager()
        lm?.findViewByPosition(position)?.let { cur ->
            val next = lm.findViewByPosition(position + 1)
            val hCur = measureHeight(cur)
            val hNext = measureHeight(next)
            cur.post {
                viewPager?.let { vp ->
                    val params = vp.layoutParams

                    val targetH = cur.run {
                        val h = if (next == null) hCur else {
                            hCur + ((hNext - hCur) * offset).toInt()
                        }
                        // Compute space from top of ViewPager to bottom of screen
                        val vpLoc = IntArray(2)
                        viewPager?.getLocationOnScreen(vpLoc)
                        val scrHeight = viewPager?.run { resources?.displayMetrics?.heightPixels } ?: 0
                        val maxFromTop = scrHeight - vpLoc[1] // available space from top of ViewPager

                        56.toPx
                        Logger.log("screenheight $scrHeight, maxHeight $maxFromTop ")
                        if (h > maxFromTop) (maxFromTop) else h
                    }
                    params.height = targetH
                    vp.layoutParams = params
                }
                lm.requestLayout()
                Logger.log("leftHeight ${hCur}, rightheight ${hNext}")
            }
        }
        return lm
    }
    fun setViewPager(value: ViewPager2?) {
        if(value != viewPager) {
            // Moves the callback off the old pager before attaching the new one, so only one pager
            // drives resizing. Passing null just detaches.
            viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
            viewPager = value
            viewPager?.registerOnPageChangeCallback(pageChangeCallback)
        }
    }
}
