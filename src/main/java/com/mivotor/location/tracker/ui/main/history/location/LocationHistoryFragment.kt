/*
 * The chosen day is kept in the fragment's arguments. newInstance stores the member id and the
 * date, onViewCreated loads that day, and setDate writes a new day into the arguments before
 * loading it. Because of that, a recreated view reloads the last day that was picked. Each list
 * from the view model goes to the private PlaceAdapter, and when the list is empty the empty-state
 * layout replaces it.
 */
package com.mivotor.location.tracker.ui.main.history.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyStateListBinding
import app.binding.PlaceItemBinding
import app.util.viewBindingDelegate
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.data.responses.history.LocationHistoryModel
import com.mivotor.location.tracker.ui.main.history.DateChangeListener
import java.time.LocalDate

// The history's Location tab: the places a member was at on the chosen day.
// Its view model lives with the history screen, which creates it through its Hilt factory.
class LocationHistoryFragment : Fragment(R.layout.fragment_location_history), DateChangeListener {

    private val binding by viewBindingDelegate(EmptyStateListBinding::bind)
    /**
     * requireParentFragment throws unless this fragment is hosted inside another fragment.
     */
    private val viewModel by viewModels<LocationHistoryViewModel>({ requireParentFragment() })
    /**
     * The adapter lives as long as the fragment, so it outlives each view and is attached again in
     * every onViewCreated.
     */
    private val adapter = PlaceAdapter()

    companion object {
        private const val USER_ID = "user_id"
        private const val DAY = "day"
        private const val MONTH = "month"
        private const val YEAR = "year"

        fun newInstance(userId: Long, date: LocalDate) = LocationHistoryFragment().apply {
            // The date is stored as three ints, which is the form setDate and the view model take.
            arguments = bundleOf(USER_ID to userId, DAY to date.dayOfMonth, MONTH to date.monthValue, YEAR to date.year)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.itemList.adapter = adapter
        viewModel.places.observe(viewLifecycleOwner) { places ->
            adapter.submitList(places)
            // Exactly one of the list and the empty state is visible at a time.
            binding.itemList.isVisible = places.isNotEmpty()
            binding.emptyStateLayout.isVisible = places.isEmpty()
        }

        val args = requireArguments()
        // requireArguments throws if there are no arguments, so the fragment has to be created
        // through newInstance.
        setDate(args.getInt(DAY), args.getInt(MONTH), args.getInt(YEAR))
    }

    override fun setDate(day: Int, month: Int, year: Int) {
        // Writing the day back means the saved arguments hold the latest choice when the fragment
        // is recreated.
        requireArguments().putAll(bundleOf(DAY to day, MONTH to month, YEAR to year))
        viewModel.load(requireArguments().getLong(USER_ID), day, month, year)
    }

    private class PlaceAdapter : ListAdapter<LocationHistoryModel, PlaceAdapter.ViewHolder>(DiffCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                PlaceItemBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_place, parent, false)
                )
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            holder.binding.placeText.text = item.place
            // A createdAt ending "08:15:30" and a lastUpdate ending "09:40:00" show as "08:15 -
            // 09:40". A value with no space or no colon passes through timeOfDay unchanged at that
            // step.
            holder.binding.timeDetailsText.text = "${item.createdAt.timeOfDay()} - ${item.lastUpdate.timeOfDay()}"
        }

        class ViewHolder(val binding: PlaceItemBinding) : RecyclerView.ViewHolder(binding.root)

        // "yyyy-MM-dd HH:mm:ss" -> "HH:mm"
        private fun String.timeOfDay() = substringAfter(' ').substringBeforeLast(':')
    }

    private class DiffCallback : DiffUtil.ItemCallback<LocationHistoryModel>() {
        override fun areItemsTheSame(oldItem: LocationHistoryModel, newItem: LocationHistoryModel): Boolean {
            // The start time is the row's identity, so two entries starting in the same second are
            // treated as the same row.
            return oldItem.createdAt == newItem.createdAt
        }

        override fun areContentsTheSame(oldItem: LocationHistoryModel, newItem: LocationHistoryModel): Boolean {
            return oldItem == newItem
        }
    }
}
