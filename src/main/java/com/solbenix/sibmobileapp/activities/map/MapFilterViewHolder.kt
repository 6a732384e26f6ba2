/*
 * Holds the image, label and card views of one filter row and paints its name and selection
 * stroke.
 */
package com.solbenix.sibmobileapp.activities.map

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.databinding.RowMapFilterBinding
import com.solbenix.sibmobileapp.utils.toPx

class MapFilterViewHolder(val binding: RowMapFilterBinding):  RecyclerView.ViewHolder(binding.root) {
    val imageView : ImageView = binding.filterImageView
    val text : TextView = binding.filterTextView
    val card : MaterialCardView = binding.filterCard

    fun bind(filterItem: MapFilter, isSelected: Boolean = false){

        text.text = filterItem.name

        // Both branches set color and width because holders are recycled; without the else branch,
        // a row reused after being selected would keep the primary-colored 3-unit stroke.
        if (isSelected){
            card.strokeColor  = ContextCompat.getColor( binding.root.context ,R.color.primary)
            card.strokeWidth  = 3.toPx
        }else{
            card.strokeColor  = Color.TRANSPARENT
            card.strokeWidth  = 0.toPx

        }


    }
}
