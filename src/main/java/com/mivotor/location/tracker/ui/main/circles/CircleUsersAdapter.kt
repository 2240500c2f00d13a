/*
 * Shows one circle's members as rows of avatar, name, last place and battery, and passes row taps
 * to the callback given at construction. setUsers replaces the whole list and redraws every row.
 * bind sets each view it touches in both branches, so a recycled row never keeps another user's
 * avatar, location styling or battery state.
 */
package com.mivotor.location.tracker.ui.main.circles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CircleUserItemBinding
import app.util.setSafeClickListener
import com.bumptech.glide.Glide
import device.DeviceRegistrar
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.data.responses.UserProfile

class CircleUsersAdapter(
    private var users: List<UserProfile>,
    private val onUserClick: (UserProfile) -> Unit,
) : RecyclerView.Adapter<CircleUsersAdapter.UserViewHolder>() {

    /**
     * This is read once, when the adapter is built. A row whose user id matches it shows this
     * device's own battery level instead of the level the user reported.
     */
    private val currentUserId = DeviceRegistrar.deviceInfo().userId

    /**
     * Replaces the list and redraws every row, because no per-item difference is worked out.
     */
    fun setUsers(list: List<UserProfile>) {
        users = list
        notifyDataSetChanged()
    }

    inner class UserViewHolder(private val binding: CircleUserItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(userProfile: UserProfile) {

            binding.tvName.text = userProfile.name

            // An empty relative path means there is no avatar, so the placeholder is set directly
            // and no load starts. Otherwise the path is appended to the API host and the image is
            // circle-cropped, with the placeholder shown until it arrives.
            if (userProfile.avatarRelPath.isNotEmpty()) {
                Glide.with(binding.ivAvatar)
                    .load("https://api.example/" + userProfile.avatarRelPath)
                    .circleCrop()
                    .placeholder(R.drawable.ic_person_24)
                    .into(binding.ivAvatar)
            } else {
                binding.ivAvatar.setImageResource(R.drawable.ic_person_24)
            }

            // Both branches set the text, the icon and the color, so a recycled row doesn't keep
            // the previous user's styling.
            if (userProfile.lastLocation != null) {
                binding.tvLocation.text = userProfile.lastLocation.place
                binding.tvLocation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_navigation, 0, 0, 0)
                binding.tvLocation.setTextColor(itemView.context.getColor(R.color.day_white_medium))
            } else {
                binding.tvLocation.setText(R.string.user_doesnt_share_location)
                binding.tvLocation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_navigation_error, 0, 0, 0)
                binding.tvLocation.setTextColor(itemView.context.getColor(R.color.error))
            }

            // The reported battery is a fraction, scaled to a percent and truncated. For example,
            // 0.42 becomes 42 and 0.005 becomes 0.
            var userBatteryLevel = (userProfile.battery * 100).toInt()
            if (userProfile.id == currentUserId) { // update current user battery from our own device
                userBatteryLevel = DeviceRegistrar.deviceStatus().batteryLevel
            }

            // A level below 1 hides both the percent text and the icon. The else branch makes them
            // visible again, which a recycled row needs.
            if (userBatteryLevel < 1) {
                binding.batteryPercent.visibility = View.GONE
                binding.batteryIcon.visibility = View.GONE
            } else {
                binding.batteryPercent.visibility = View.VISIBLE
                binding.batteryIcon.visibility = View.VISIBLE

                binding.batteryPercent.text = "$userBatteryLevel%"
                binding.batteryIcon.setImageResource(
                    when {
                        // 61 or more shows the full icon, 36 to 60 shows half and 1 to 35 shows
                        // empty. For example, 42 picks the half icon.
                        userBatteryLevel > 60 -> R.drawable.ic_battery_full
                        userBatteryLevel > 35 -> R.drawable.ic_battery_half
                        else -> R.drawable.ic_battery_empty
                    }
                )
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding = CircleUserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserViewHolder(binding)
    }

    override fun getItemCount(): Int = users.size

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(users[position])
        // The listener is set again on each bind. It looks up the user at the position this row
        // was bound to, at the moment of the tap.
        holder.itemView.setSafeClickListener { onUserClick(users[position]) }
    }

}
