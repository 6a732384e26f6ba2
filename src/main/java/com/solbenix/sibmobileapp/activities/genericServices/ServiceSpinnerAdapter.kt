/*
 * Renders each service row of a GenericActivity dropdown with a localized name, an optional icon
 * looked up by drawable name, and a radio button. Row data is read from activity.serviceList by
 * position, while the row count comes from the list given to the constructor, so the two must
 * match in size. Selection state lives on the activity: previouslySelectedPosition dims every
 * other row, and a radio click stores selectedPosition, rebinds all rows and calls
 * setRadioClickFunctions.
 */
package com.solbenix.sibmobileapp.activities.genericServices

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.data.models.ServiceViewer
import com.solbenix.sibmobileapp.databinding.CustomSpinnerDropdownBinding
import java.util.ArrayList

@SuppressLint("ResourceType")
class ServiceSpinnerAdapter(
    private val activity: GenericActivity, textViewResourceId: Int, list: ArrayList<ServiceViewer>,
) : ArrayAdapter<ServiceViewer>(activity, 0, textViewResourceId, list)  {

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: CustomSpinnerDropdownBinding
        val view: View
        // Recycled rows are rebound rather than inflated, so every visual property below must be
        // reset on each call.
        if (convertView == null) { // if layout is not exist, inflate it
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            binding = CustomSpinnerDropdownBinding.inflate(inflater, parent, false)
            view = binding.root
        } else { // if layout exist bind it
            view = convertView
            binding = CustomSpinnerDropdownBinding.bind(view)
        }

        // When no previous selection exists, alpha is left unchanged, so a recycled row keeps
        // whatever alpha it had.
        if (activity.previouslySelectedPosition != null) {
            if (position == activity.previouslySelectedPosition) {
                binding.itemView.alpha = 1f
            } else {
                binding.itemView.alpha = 0.4f
            }
        }

        // language 0 shows the English name, anything else the Arabic one
        binding.serviceNameText.text = when (SuperApplication.get().language) {
            0 ->   activity.serviceList[position].serviceNameEn
            else ->   activity.serviceList[position].serviceNameAr
        }


        if(!activity.serviceList[position].serviceLogo.isNullOrEmpty()){
            // getIdentifier resolves the logo string as a drawable name in this package and yields
            // 0 when none matches.
            val resourceId = context.resources.getIdentifier(activity.serviceList[position].serviceLogo, "drawable", context.packageName)
            binding.serviceIconText.setImageResource(resourceId)
        } else {
            binding.serviceIconText.setImageDrawable(null)
        }

        // check radio button if selected
        binding.checkButton.isChecked = activity.selectedPosition == position
        // The tag carries the row index into the click listener, which reads it back as
        // selectedPosition.
        binding.checkButton.tag = position
        binding.checkButton.setOnClickListener {
            binding.itemView.alpha = 0.5f
            activity.selectedPosition = it.tag as Int
            // Rebinding all rows moves the checked state to the clicked row and reapplies the
            // dimming above.
            notifyDataSetChanged()
            activity.binding.filledExposedDropdown.onItemClickListener
            activity.setRadioClickFunctions(position)
        }

        return view
    }

}
