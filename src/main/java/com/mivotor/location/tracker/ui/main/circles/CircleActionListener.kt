/*
 * Callbacks that the circle list sends to its host: adding a user, tapping a member, leaving a
 * circle and editing a circle.
 */
package com.mivotor.location.tracker.ui.main.circles

import com.mivotor.location.tracker.data.models.CircleWithMembers
import com.mivotor.location.tracker.data.responses.UserProfile

interface CircleActionListener {
    fun onAddUserClick(item: CircleWithMembers)
    fun onUserClick(item: UserProfile)
    fun onLeaveCircle(item: CircleWithMembers)
    fun onEditCircle(item: CircleWithMembers)
}
