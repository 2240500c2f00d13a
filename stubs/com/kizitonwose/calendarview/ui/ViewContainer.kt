// Stand-in for com.kizitonwose.calendarview.ui.ViewContainer (CalendarView 1.x, not served): holds the view of one day.
package com.kizitonwose.calendarview.ui

import android.view.View

open class ViewContainer(val view: View)
