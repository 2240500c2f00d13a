/*
 * Shows member notification entries as rows with an avatar, a name and a switch, and reports each
 * user toggle to the constructor callback as the member id and checked state. ListAdapter works
 * out list updates with MemberNotifDiffCallback, and onBindViewHolder passes each row's item to
 * MemberViewHolder.bind. Each holder is its own switch listener. When the switch changes, it looks
 * up the item at the holder's current adapter position.
 */
package com.mivotor.location.tracker.ui.main.geofence.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.data.models.MemberNotif
import app.binding.NotificationItemBinding

class MemberNotifAdapter(private val onCheckedChanged: (id: Long, isChecked: Boolean) -> Unit) :
    ListAdapter<MemberNotif, MemberNotifAdapter.MemberViewHolder>(MemberNotifDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        return MemberViewHolder(
            NotificationItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class MemberViewHolder(private val binding: NotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        CompoundButton.OnCheckedChangeListener {

        fun bind(item: MemberNotif) {
            // An empty relative path skips loading and shows the person icon directly. Otherwise
            // Glide loads a circle-cropped image and shows the same icon until the image arrives.
            if (item.avatarRelPath.isNotEmpty()) {
                Glide.with(binding.avatarImage)
                    .load("https://avatars.example/${item.avatarRelPath}")
                    .circleCrop()
                    .placeholder(R.drawable.ic_person_24)
                    .into(binding.avatarImage)
            } else {
                binding.avatarImage.setImageResource(R.drawable.ic_person_24)
            }
            binding.nameText.text = item.name
            // The listener is detached first because setting isChecked fires it. Without this, a
            // recycled row would report the new item's stored state as a user change.
            binding.toggleSwitch.setOnCheckedChangeListener(null)
            binding.toggleSwitch.isChecked = item.state
            binding.toggleSwitch.setOnCheckedChangeListener(this)
        }

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            this@MemberNotifAdapter.onCheckedChanged.invoke(getItem(bindingAdapterPosition).id, isChecked)
        }
    }

    class MemberNotifDiffCallback : DiffUtil.ItemCallback<MemberNotif>() {
        override fun areItemsTheSame(oldItem: MemberNotif, newItem: MemberNotif): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MemberNotif, newItem: MemberNotif): Boolean {
            return oldItem == newItem
        }
    }
}
