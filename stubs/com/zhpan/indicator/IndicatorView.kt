// Stand-in for com.zhpan.indicator.IndicatorView (zhpan ViewPagerIndicator, not served): a row of page dots, the current page's dot in the checked colour.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Draws items of a fixed 6dp, one item apart, from the pager's count and scroll, unlike the
 * library, whose slider sizes and gap can be set.
 */
class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val dotSize = 6 * resources.displayMetrics.density
    private var normalColor = Color.GRAY
    private var checkedColor = Color.WHITE
    private var slideMode = MODE_NORMAL
    private var indicatorStyle = STYLE_CIRCLE
    private var pageCount = 0
    private var currentPage = 0
    private var pageOffset = 0f
    private var viewPager: ViewPager2? = null

    // Follows the pager's pages; the count is read again on notifyDataChanged()
    fun setupWithViewPager(viewPager: ViewPager2) {
        this.viewPager = viewPager
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                currentPage = position
                pageOffset = positionOffset
                invalidate()
            }

            override fun onPageSelected(position: Int) = selectPage(position)
        })
        notifyDataChanged()
    }

    fun notifyDataChanged() {
        viewPager?.let {
            pageCount = it.adapter?.itemCount ?: 0
            currentPage = it.currentItem
        }
        requestLayout()
        invalidate()
    }

    // MODE_NORMAL: the checked dot jumps to the selected page; MODE_SMOOTH: it follows the scroll
    fun setMode(mode: Int) {
        slideMode = mode
        invalidate()
    }

    fun setColors(normalColor: Int, checkedColor: Int) {
        this.normalColor = normalColor
        this.checkedColor = checkedColor
        invalidate()
    }

    // STYLE_CIRCLE: dots; STYLE_DASH and STYLE_ROUND_RECT: dashes
    fun setIndicatorStyle(style: Int) {
        indicatorStyle = style
        requestLayout()
        invalidate()
    }

    fun setCount(count: Int) {
        pageCount = count
        requestLayout()
        invalidate()
    }

    fun setPage(position: Int) {
        currentPage = position
        pageOffset = 0f
        invalidate()
    }

    fun selectPage(position: Int) = setPage(position)

    private val itemWidth get() = if (indicatorStyle == STYLE_CIRCLE) dotSize else dotSize * 3

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (pageCount == 0) 0f else pageCount * itemWidth + (pageCount - 1) * dotSize
        setMeasuredDimension(
            resolveSize(width.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(dotSize.toInt() + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = normalColor
        for (i in 0 until pageCount) drawItem(canvas, i.toFloat())
        if (pageCount == 0) return
        paint.color = checkedColor
        drawItem(canvas, if (slideMode == MODE_SMOOTH) currentPage + pageOffset else currentPage.toFloat())
    }

    private fun drawItem(canvas: Canvas, position: Float) {
        val left = paddingLeft + position * (itemWidth + dotSize)
        val top = paddingTop + (height - paddingTop - paddingBottom - dotSize) / 2
        rect.set(left, top, left + itemWidth, top + dotSize)
        val radius = if (indicatorStyle == STYLE_DASH) 0f else dotSize / 2
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    /**
     * Only the normal and smooth modes exist here, unlike the library, which has more; any other
     * mode value makes the checked item jump as in normal.
     */
    companion object {
        const val MODE_NORMAL = 0
        const val MODE_SMOOTH = 2
        const val STYLE_CIRCLE = 0
        const val STYLE_DASH = 2
        const val STYLE_ROUND_RECT = 4
    }
}
