/*
 * Shows each circle as a card that holds a nested list of its members, and sends every tap on a
 * card to the CircleActionListener. setCircles replaces the whole list and redraws it. Each bind
 * reuses the card's member adapter or creates one, then sets the controls that depend on
 * ownership. Owners get add-user controls, and the shared button edits the circle. Other members
 * get no add-user controls, and the same button leaves the circle.
 */
package com.mivotor.location.tracker.ui.main.circles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CircleItemBinding
import app.util.setSafeClickListener
import com.mivotor.location.tracker.R
import com.mivotor.location.tracker.data.models.CircleWithMembers

class CirclesAdapter(private val listener: CircleActionListener) : RecyclerView.Adapter<CirclesAdapter.CircleViewHolder>() {

    /**
     * Starts empty, so nothing is shown until setCircles is first called.
     */
    private var circles = listOf<CircleWithMembers>()

    fun setCircles(list: List<CircleWithMembers>) {
        circles = list
        notifyDataSetChanged()
    }

    inner class CircleViewHolder(private val binding: CircleItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(circleWithMembers: CircleWithMembers) {
            // A recycled card already has a member adapter, so only its list is swapped. A new
            // card gets an adapter whose member taps go to listener.onUserClick.
            if (binding.rv.adapter is CircleUsersAdapter) {
                (binding.rv.adapter as CircleUsersAdapter).setUsers(circleWithMembers.members)
            } else {
                binding.rv.adapter = CircleUsersAdapter(circleWithMembers.members) {
                    listener.onUserClick(it)
                }
            }

            binding.tvTitle.text = circleWithMembers.name

            // The text and the icon both trigger the same add-user callback for this circle.
            binding.tvAddUser.setSafeClickListener {
                listener.onAddUserClick(circleWithMembers)
            }
            binding.ivAddUser.setSafeClickListener {
                listener.onAddUserClick(circleWithMembers)
            }
            // Visibility is set in both branches because a recycled card may last have shown a
            // circle where the user had the other role.
            if (!circleWithMembers.isOwner) {
                binding.tvAddUser.visibility = View.GONE
                binding.ivAddUser.visibility = View.GONE
            } else {
                binding.tvAddUser.visibility = View.VISIBLE
                binding.ivAddUser.visibility = View.VISIBLE
            }

            // This one button edits the circle for its owner and leaves it for anyone else. The
            // icon below is chosen by the same check.
            binding.ivEdit.setSafeClickListener {
                if (circleWithMembers.isOwner) {
                    listener.onEditCircle(circleWithMembers)
                } else {
                    listener.onLeaveCircle(circleWithMembers)
                }
            }
            binding.ivEdit.setImageResource(
                if (circleWithMembers.isOwner) { // owner can edit circle
                    R.drawable.ic_edit
                } else { // member can leave
                    R.drawable.ic_leave_circle
                }
            )
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircleViewHolder {
        val binding = CircleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CircleViewHolder(binding)
    }

    override fun getItemCount(): Int = circles.size

    override fun onBindViewHolder(holder: CircleViewHolder, position: Int) {
        holder.bind(circles[position])
    }

}
