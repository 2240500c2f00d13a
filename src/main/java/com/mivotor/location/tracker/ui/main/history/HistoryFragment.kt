/*
 * Shows one user's history screen: a scrolling calendar strip above four tabs (Location, Zones,
 * SOS Alerts, Driving). The day binder and DayViewHolder share the mutable selectedDate. Tapping a
 * day that is not in the future updates that date, redraws the old and new cells, and passes the
 * date on through onDateSelected. The Location tab hosts a child fragment that gets later dates
 * through dateChangeListener. The Zones tab observes the view model's geofence history into a
 * RecyclerView. The SOS and Driving tabs only show empty states.
 */
package com.mivotor.location.tracker.ui.main.history

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DateSelectionBinding
import app.binding.FragmentHistoryBinding
import com.mivotor.location.tracker.ui.main.history.geofence.GeofenceHistoryAdapter
import com.mivotor.location.tracker.ui.main.history.location.LocationHistoryFragment
import app.util.setSafeClickListener
import app.util.viewBindingDelegate
import analytics2.AmplitudeHelper
import com.google.android.material.tabs.TabLayout
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.data.responses.UserProfile
import java.time.LocalDate
import java.time.Month
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Locale
import javax.inject.Inject

class HistoryFragment : HistoryBaseFragment(R.layout.fragment_history) {
    /**
     * The view model is scoped to the graph_inner_xml navigation graph, so other destinations in
     * that graph share the same instance.
     */
    val viewModel: HistoryViewModel by navGraphViewModels(R.id.graph_inner_xml) {
        defaultViewModelProviderFactory
    }
    private val binding by viewBindingDelegate(FragmentHistoryBinding::bind)
    /**
     * today is captured once, when the fragment is constructed. It is used both to grey out future
     * days and to block taps on them, so it does not advance if the screen stays open past
     * midnight.
     */
    private val today = LocalDate.now()
    private var selectedDate: LocalDate = today
    private var dateChangeListener: DateChangeListener? = null
    /**
     * Read lazily from the "user" argument. The !! means the fragment must be created with that
     * parcelable, or the first access throws.
     */
    private val user by lazy { requireArguments().getParcelable<UserProfile>("user")!! }
    @Inject
    lateinit var amplitudeHelper: AmplitudeHelper
    private val geofenceAdapter = GeofenceHistoryAdapter { }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener { findNavController().navigateUp() }

        binding.tvName.text = user.name

        binding.calendarView.dayBinder = object : DayBinder<DayViewHolder> {
            override fun create(view: View) = DayViewHolder(view)

            override fun bind(container: DayViewHolder, day: CalendarDay) {
                container.dateText.text = day.date.dayOfMonth.toString()
                container.day = day

                // Calendar cells are reused, so every bind resets both the selection indicators
                // and the text colour from the current state.
                container.setSelectedState(selectedDate == day.date)
                // Any date after today gets the disabled colour. For example, if today is the
                // 10th, days from the 11th onward are drawn disabled, and the click handler also
                // ignores them.
                if (day.date > today) {
                    container.dateText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.day_white_disabled
                        )
                    )
                } else {
                    container.dateText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            android.R.color.white
                        )
                    )
                }

            }
        }
        val currentMonth = YearMonth.now()
        // The calendar spans 21 months: ten before the current month, the current month, and ten
        // after it.
        val firstMonth = currentMonth.minusMonths(10)
        val lastMonth = currentMonth.plusMonths(10)
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek

        binding.calendarView.setup(firstMonth, lastMonth, firstDayOfWeek)
        // The strip scrolls to three days before today, not to today itself. selectedDate still
        // starts as today.
        val targetDate = LocalDate.now().minusDays(3)
        binding.calendarView.scrollToDate(targetDate)
        binding.month.setText(getMonthNameRes(selectedDate.month))

        // The tab listener is added after this call, so this call is what fills the default
        // Location view.
        showLocationHistory()
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Any Zones observer is detached first, so geofence results arriving late cannot
                // overwrite another tab's views. loadZoneHistory adds a fresh observer each time
                // it runs.
                viewModel.geofenceHistory.removeObservers(viewLifecycleOwner)
                when (tab.position) {
                    0 -> showLocationHistory() // Location
                    1 -> loadZoneHistory()     // Zones
                    2 -> { // SOS Alerts
                        amplitudeHelper.logEvent("circles_history_sos_open")
                        binding.apply {
                            fragmentContainer.visibility = View.GONE
                            rv.visibility = View.GONE
                            emptyState.visibility = View.VISIBLE
                            emptyStateImg.setImageResource(R.drawable.ic_sos_history_empty)
                            emptyStateTxt.setText(R.string.there_are_no_sos_alerts)
                        }

                    }

                    3 -> {
                        amplitudeHelper.logEvent("driving_open")
                        binding.apply {
                            fragmentContainer.visibility = View.GONE
                            rv.visibility = View.GONE
                            emptyState.visibility = View.VISIBLE
                            emptyStateImg.setImageResource(R.drawable.ic_location_history_empty)
                            emptyStateTxt.setText(R.string.there_are_no_driving_history)
                        }

                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun showLocationHistory() {
        amplitudeHelper.logEvent("circles_history_location_open")
        // Each call builds a new child fragment for the current selectedDate and replaces the
        // previous one. Pointing dateChangeListener at it makes later day taps reach the visible
        // instance.
        val fragment = LocationHistoryFragment.newInstance(user.id, selectedDate)
        dateChangeListener = fragment

        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()

        binding.apply {
            fragmentContainer.visibility = View.VISIBLE
            rv.visibility = View.GONE
            emptyState.visibility = View.GONE
            emptyStateImg.setImageResource(R.drawable.ic_location_history_empty)
            emptyStateTxt.setText(R.string.there_are_no_location_records)
        }
    }
    private fun showZonesEmptyState() {
        binding.apply {
            fragmentContainer.visibility = View.GONE
            rv.visibility = View.GONE
            emptyState.visibility = View.VISIBLE
            emptyStateImg.setImageResource(R.drawable.ic_zones_history_empty)
            emptyStateTxt.setText(R.string.there_are_no_geo_zones_crossings)
        }
    }
    private fun loadZoneHistory() {
        amplitudeHelper.logEvent("circles_history_zone_open")
        // The empty state shows until the observer receives a non-empty list.
        showZonesEmptyState()
        // Setup RecyclerView for History
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = geofenceAdapter

        // Observe geofence history
        viewModel.geofenceHistory.observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) {
                // show empty state
                showZonesEmptyState()
            } else {
                geofenceAdapter.submitList(list)
                binding.apply {
                    fragmentContainer.visibility = View.GONE
                    rv.visibility = View.VISIBLE
                    emptyState.visibility = View.GONE
                }
            }
        }

        // The selected LocalDate is split into separate day-of-month, month number and year values
        // for the load.
        viewModel.loadGeofenceHistory(
            user.id,
            day = selectedDate.dayOfMonth,
            month = selectedDate.monthValue,
            year = selectedDate.year
        )
    }
    inner class DayViewHolder(view: View) : ViewContainer(view) {
        private val dayBinding = DateSelectionBinding.bind(view)
        /**
         * Set in bind before the cell can be tapped. A click handled before any bind would throw
         * because day is uninitialised.
         */
        lateinit var day: CalendarDay
        val dateText = dayBinding.dateText

        init {
            view.setSafeClickListener {
                // Future days ignore taps, which matches the disabled colour set in bind.
                if (day.date > today) return@setSafeClickListener

                val oldDate = selectedDate
                selectedDate = day.date
                binding.month.setText(getMonthNameRes(day.date.month))
                // Both dates are redrawn so the old cell loses its indicator and the new cell
                // gains it. If the same day is tapped again, both calls refresh that one cell.
                binding.calendarView.notifyDateChanged(day.date)
                binding.calendarView.notifyDateChanged(oldDate)

                // Data is reloaded before the analytics event is sent. The event reads the tab
                // position at the time of the tap.
                onDateSelected(selectedDate)
                amplitudeHelper.sendEvent("circles_history_date_changed") {
                    val selectedTabName = getSelectedTabName()
                    put("tab", selectedTabName)
                    // The date is formatted as day.month.year without zero padding, so day 5 of
                    // month 3 becomes "5.3." followed by the year.
                    put("newDate", "${selectedDate.dayOfMonth}.${selectedDate.monthValue}.${selectedDate.year}")
                }
            }
        }

        /**
         * Both indicator views are toggled together; no other view marks the selection.
         */
        fun setSelectedState(isSelected: Boolean) {
            dayBinding.selectedIndicator.visibility = if (isSelected) View.VISIBLE else View.GONE
            dayBinding.selectedSmallIndicator.visibility = if (isSelected) View.VISIBLE else View.GONE
        }
    }
    /**
     * Maps a Month to its string resource. The when covers all twelve enum values, so it needs no
     * else branch.
     */
    private fun getMonthNameRes(month: Month): Int {
        return when (month) {
            Month.JANUARY -> R.string.january
            Month.FEBRUARY -> R.string.february
            Month.MARCH -> R.string.march
            Month.APRIL -> R.string.april
            Month.MAY -> R.string.may
            Month.JUNE -> R.string.june
            Month.JULY -> R.string.july
            Month.AUGUST -> R.string.august
            Month.SEPTEMBER -> R.string.september
            Month.OCTOBER -> R.string.october
            Month.NOVEMBER -> R.string.november
            Month.DECEMBER -> R.string.december
        }
    }

    /**
     * Gives analytics labels by tab position. Any position outside 0 to 3 yields "unknown".
     */
    private fun getSelectedTabName(): String {
        return when (binding.tabs.selectedTabPosition) {
            0 -> "Location"
            1 -> "Zones"
            2 -> "SOS Alerts"
            3 -> "Driving"
            else -> "unknown"
        }
    }
    private fun onDateSelected(date: LocalDate) {
        // The location listener is notified whichever tab is visible. It is null until
        // showLocationHistory has run at least once.
        dateChangeListener?.setDate(
            date.dayOfMonth,
            date.monthValue,
            date.year
        )

        // Update Zones tab if currently shown
        if (binding.tabs.selectedTabPosition == 1) {
            // Only the Zones tab reloads here. The observer registered in loadZoneHistory then
            // renders the list or the empty state. SOS and Driving have no date-based loading.
            viewModel.loadGeofenceHistory(
                user.id,
                day = date.dayOfMonth,
                month = date.monthValue,
                year = date.year
            )
        }
    }

}
