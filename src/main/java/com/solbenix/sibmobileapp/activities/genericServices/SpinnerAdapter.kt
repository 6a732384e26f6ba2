/*
 * Shows SpinnerItem rows with a name, a key and an icon, using the same spinner_item layout for
 * both the closed spinner and its dropdown list. Both overrides delegate to createItemView, which
 * reuses the recycled view when given and rebinds every field.
 */
package com.solbenix.sibmobileapp.activities.genericServices

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.solbenix.sibmobileapp.R

class SpinnerAdapter(private val context: Context, objects: List<SpinnerItem>) :
    ArrayAdapter<SpinnerItem>(context, R.layout.spinner_item, objects) {

    private val items: List<SpinnerItem> = objects

    private fun createItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.spinner_item, parent, false)
        // Reads from the list passed to the constructor, the same one the base adapter counts.
        val item = items[position]
        val name = view.findViewById<TextView>(R.id.name)
        val key = view.findViewById<TextView>(R.id.key)
        val iconItem = view.findViewById<ImageView>(R.id.icon)

        name.text = item.name
        key.text = item.key
        // iconResId must be a valid drawable resource id.
        iconItem.setImageResource(item.iconResId)

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createItemView(position, convertView, parent)
    }
}
