package com.mivotor.location.tracker.ui.main.history

// A history tab that follows the day picked in the calendar
interface DateChangeListener {
    /**
     * month is 1-12, as LocalDate.monthValue gives it.
     */
    fun setDate(day: Int, month: Int, year: Int)
}
