/*
 * Shows geofence zones as rows with a name and a place, using ListAdapter so each submitted list
 * is diffed against the previous one. Rows are matched by zone id and rebound only when the zone
 * no longer equals its old value. Each holder sets its click handler once, and a click reports the
 * zone at that row's current position to the constructor's callback.
 */
package com.mivotor.location.tracker.ui.main.geofence

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.GeofenceZoneItemBinding
import app.util.setSafeClickListener
import com.mivotor.location.tracker.data.models.GeoZone

class GeoZoneAdapter(private val onItemClick: (GeoZone) -> Unit) : ListAdapter<GeoZone, GeoZoneAdapter.GeoZoneViewHolder>(GeoZoneDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeoZoneViewHolder {
        return GeoZoneViewHolder(
            GeofenceZoneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: GeoZoneViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class GeoZoneViewHolder(private val binding: GeofenceZoneItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setSafeClickListener {
                // The position is read when the click happens, not when the row is bound, so a
                // recycled holder reports its current zone. NO_POSITION means the row is being
                // removed or is not laid out yet, and then the click is dropped.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) onItemClick(getItem(bindingAdapterPosition))
            }
        }

        fun bind(geoZone: GeoZone) {
            binding.tvName.text = geoZone.name
            binding.tvLocation.text = geoZone.place
        }
    }

    class GeoZoneDiffCallback : DiffUtil.ItemCallback<GeoZone>() {
        override fun areItemsTheSame(oldItem: GeoZone, newItem: GeoZone): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: GeoZone, newItem: GeoZone): Boolean {
            return oldItem == newItem
        }
    }
}
