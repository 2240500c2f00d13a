/*
 * ListAdapter compares each submitted list against the last one off the main thread and rebinds
 * only the rows that changed. Each row shows the zone name, arrival and departure text. Tapping a
 * row sends its current item to the onClick passed in.
 */
package com.mivotor.location.tracker.ui.main.history.geofence

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlaceTimesBinding
import app.util.setSafeClickListener
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.data.responses.history.GeofenceHistoryModel

// A zone crossing per row: the zone, the arrival and the departure time
class GeofenceHistoryAdapter(private val onClick: (GeofenceHistoryModel) -> Unit) :
    ListAdapter<GeofenceHistoryModel, GeofenceHistoryAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            PlaceTimesBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_place_times, parent, false)
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: PlaceTimesBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once per holder, so it looks up the item by position at tap time
            // rather than keeping the item from bind.
            itemView.setSafeClickListener {
                // The position is NO_POSITION while the row is being removed or before layout, and
                // such a tap is ignored.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onClick(getItem(bindingAdapterPosition))
            }
        }

        fun bind(item: GeofenceHistoryModel) {
            binding.placeName.text = item.name
            binding.arrivalTime.text = item.arrival
            binding.departureTime.text = item.departure
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<GeofenceHistoryModel>() {
        override fun areItemsTheSame(oldItem: GeofenceHistoryModel, newItem: GeofenceHistoryModel): Boolean {
            // A row is identified by zone name plus arrival, so two visits to the same zone stay
            // separate rows because their arrival times differ.
            return oldItem.name == newItem.name && oldItem.arrival == newItem.arrival
        }

        override fun areContentsTheSame(oldItem: GeofenceHistoryModel, newItem: GeofenceHistoryModel): Boolean {
            // When the same name and arrival come back with a different departure, equals decides
            // whether the row is bound again.
            return oldItem == newItem
        }
    }
}
