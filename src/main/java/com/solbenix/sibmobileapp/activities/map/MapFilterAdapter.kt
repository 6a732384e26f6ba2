/*
 * Shows the entries of filterList as selectable cards and reports taps to a PointItemListener.
 * Each bind hands a row its MapFilter and whether its index equals selection, the one index shared
 * by all rows that marks the highlighted card.
 */
package com.solbenix.sibmobileapp.activities.map

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.databinding.RowMapFilterBinding

class MapFilterAdapter(
    private val listener: PointItemListener,
) :
    RecyclerView.Adapter<MapFilterViewHolder>() {

    private var items = arrayListOf<String>()
    var selection = 0

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    override fun getItemCount(): Int {
        return filterList.size
    }

    override fun onBindViewHolder(holder: MapFilterViewHolder, position: Int) {
        val item = filterList[position]

        // Positions 0 to 2 get their image; filterList has two entries, so both rows do.
        when (position) {
            0 -> holder.imageView.setImageResource(item.image)
            1 -> holder.imageView.setImageResource(item.image)
            2 -> holder.imageView.setImageResource(item.image)

        }

        holder.bind(item, selection == position)

        // A tap stores its position, passes that same index to the listener as the filter id, and
        // then rebinds every row so the old card loses its stroke; tapping row 1 while row 0 is
        // selected repaints both.
        holder.card.setOnClickListener {
            selection = position
            listener.onItemClicked(position)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapFilterViewHolder {
        val container = RowMapFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MapFilterViewHolder(container)
    }

    interface PointItemListener {
        fun onItemClicked(filterTypeId: Int)
    }
}
