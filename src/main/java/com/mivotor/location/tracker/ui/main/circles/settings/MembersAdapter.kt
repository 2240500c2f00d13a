/*
 * Binds a fixed list of user profiles into RecyclerView rows, each showing the name and, when a
 * relative avatar path is present, a circle-cropped avatar loaded with Glide.
 */
package com.mivotor.location.tracker.ui.main.circles.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CircleUserItemBinding
import com.bumptech.glide.Glide
import com.mivotor.location.tracker.data.responses.UserProfile

/**
 * The list is read by position on every bind and count, so it must not change unless the adapter
 * is notified.
 */
class MembersAdapter(
    private val members: List<UserProfile>,
) : RecyclerView.Adapter<MembersAdapter.MemberViewHolder>() {

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        holder.bind(members[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val binding = CircleUserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return members.size
    }

    inner class MemberViewHolder(private val binding: CircleUserItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(userProfile: UserProfile) {
            binding.tvName.text = userProfile.name
            // An empty path skips the Glide request and leaves ivAvatar unchanged.
            if (userProfile.avatarRelPath.isNotEmpty()) {
                Glide.with(binding.ivAvatar)
                    .load("https://avatars.example/${userProfile.avatarRelPath}")
                    .circleCrop()
                    .into(binding.ivAvatar)
            }
        }
    }
}
