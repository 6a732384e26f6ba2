/*
 * Binds a fixed list of notifications to rows showing title and body, and passes a tapped row's
 * item to the listener so the host can show its details. The list is taken at construction and
 * never changed here, so new data needs a new adapter.
 */
package com.solbenix.sibmobileapp.activities.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.data.models.responses.notification.NotificationContent

class NotificationAdapter(
    private val notificationList: List<NotificationContent>,
    private val listener: ItemListener,
) : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {

    override fun getItemCount(): Int = notificationList.size

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = notificationList[position]
        holder.titleTextView.text = item.title
        holder.bodyTextView.text = item.body

        // The listener is set on every bind and captures that row's item, so a recycled holder
        // reports the item currently bound.
        holder.layoutNotification.setOnClickListener {
            listener.onItemDetailsClicked(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_notification, parent, false)
        return NotificationViewHolder(view)
    }

    class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.textViewTitle)
        val bodyTextView: TextView = view.findViewById(R.id.textViewBody)
        val layoutNotification: LinearLayout = view.findViewById(R.id.layoutNotification)
    }

    interface ItemListener {

        /**
         * Receives the whole tapped NotificationContent, not an index.
         */
        fun onItemDetailsClicked(position: NotificationContent)
    }
}
