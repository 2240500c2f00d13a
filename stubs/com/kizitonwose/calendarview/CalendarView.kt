// Stand-in for com.kizitonwose.calendarview.CalendarView (CalendarView 1.x, not served): a horizontal strip of days,
// seven to the width, each inflated from app:cv_dayViewResource and bound through dayBinder.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.mivotor.location.tracker.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.TemporalAdjusters

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private val dayViewResource: Int
    private var days: List<LocalDate> = emptyList()

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            adapter?.notifyDataSetChanged()
        }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CalendarView)
        dayViewResource = typedArray.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
        typedArray.recycle()
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = DayAdapter()
    }

    // The days from the start of the week holding startMonth's first day to the last day of endMonth
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        val first = startMonth.atDay(1).with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
        val last = endMonth.atEndOfMonth()
        // Days before startMonth's first day are ordinary entries here, and no days follow
        // endMonth to fill its last week, unlike CalendarView's in-dates and out-dates.
        days = generateSequence(first) { it.plusDays(1) }.takeWhile { !it.isAfter(last) }.toList()
        adapter?.notifyDataSetChanged()
    }

    // Scrolls to the week holding the date
    fun scrollToDate(date: LocalDate) {
        val index = days.indexOf(date)
        if (index >= 0) (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index - index % 7, 0)
    }

    fun notifyDateChanged(date: LocalDate) {
        val index = days.indexOf(date)
        if (index >= 0) adapter?.notifyItemChanged(index)
    }

    private class DayHolder(view: View) : ViewHolder(view) {
        var container: ViewContainer? = null
    }

    private inner class DayAdapter : Adapter<DayHolder>() {
        override fun getItemCount() = days.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            DayHolder(LayoutInflater.from(parent.context).inflate(dayViewResource, parent, false))

        override fun onBindViewHolder(holder: DayHolder, position: Int) {
            holder.itemView.layoutParams.width = (if (width > 0) width else resources.displayMetrics.widthPixels) / 7
            @Suppress("UNCHECKED_CAST")
            val binder = dayBinder as DayBinder<ViewContainer>? ?: return
            val container = holder.container ?: binder.create(holder.itemView).also { holder.container = it }
            binder.bind(container, CalendarDay(days[position]))
        }
    }
}
