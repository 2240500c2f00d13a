/*
 * ItemTouchHelper callback that allows left swipes only, with no dragging, and reports the swiped
 * row's adapter position to onSwiped. While a row is swiped left, it paints an error-coloured
 * background and the delete icon in the strip the row uncovers. disableDeletingForFirst can make
 * the first row unswipeable.
 */
package com.mivotor.location.tracker.ui.main.geofence

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.mivotor.location.tracker.R
import logging.Logger

class SwipeToDeleteCallback(context: Context, private val disableDeletingForFirst: Boolean = true, private val onSwiped: (Int) -> Unit) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_remove)
    private val background = ColorDrawable(ContextCompat.getColor(context, R.color.error))

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (direction != ItemTouchHelper.LEFT) return
        val adapterPosition = viewHolder.bindingAdapterPosition
        onSwiped.invoke(adapterPosition)
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        Logger.debug("onChildDraw -> isCurrentlyActive: $isCurrentlyActive")
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val itemView = viewHolder.itemView
        val itemHeight = itemView.height

        // The icon sits as far from the right edge as from the row's top, which centres it
        // vertically. For a 72 px row and a 24 px icon the margin is 24, so the icon spans top+24
        // to top+48.
        val iconMargin = (itemHeight - deleteIcon!!.intrinsicHeight) / 2
        val iconTop = itemView.top + (itemView.height - deleteIcon.intrinsicHeight) / 2
        val iconBottom = iconTop + deleteIcon.intrinsicHeight

        if (dX < 0) { // Swiping left
            val iconLeft = itemView.right - iconMargin - deleteIcon.intrinsicWidth
            val iconRight = itemView.right - iconMargin

            deleteIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom)

            // The background starts 20 px left of the row's moved edge, so it runs slightly under
            // the row. With right at 1080 and dX at -300, it spans 760 to 1080.
            background.setBounds(
                (itemView.right + dX - 20).toInt(), itemView.top,
                itemView.right, itemView.bottom
            )
        } else { // Reset background
            // One drawable is shared by all rows, so its bounds are emptied when the row is not
            // swiped left, and then nothing is drawn.
            background.setBounds(0, 0, 0, 0)
        }

        background.draw(c)
        if (dX < 0) deleteIcon.draw(c)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Disallow swiping the first item when disableDeletingForFirst is set
        return if (viewHolder.bindingAdapterPosition == 0 && disableDeletingForFirst) {
            0 // No movement allowed for the first item
        } else {
            // Otherwise the flags set in the constructor apply: left swipe, no drag.
            super.getMovementFlags(recyclerView, viewHolder)
        }
    }
}
