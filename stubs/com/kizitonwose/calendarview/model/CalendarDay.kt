// Stand-in for com.kizitonwose.calendarview.model.CalendarDay (CalendarView 1.x, not served): a day shown by the calendar.
package com.kizitonwose.calendarview.model

import java.time.LocalDate

data class CalendarDay(val date: LocalDate)
