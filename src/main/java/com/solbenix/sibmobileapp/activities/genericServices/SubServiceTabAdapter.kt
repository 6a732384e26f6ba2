/*
 * Renders the sub-service tab choices of a GenericActivity as dropdown rows sharing the service
 * dropdown's layout, but without an icon. Names come from activity.subServiceGroup by position in
 * English or Arabic by the app language, so that list must match the constructor list in size. Tab
 * selection state is kept on the activity: tabPreviouslySelectedPosition dims the other rows, and
 * a radio click stores tabSelectedPosition, rebinds all rows and calls setTabRadioClickFunction.
 */
package com.solbenix.sibmobileapp.activities.genericServices

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.SingleSubService
import com.solbenix.sibmobileapp.databinding.CustomSpinnerDropdownBinding
import java.util.ArrayList

@SuppressLint("ResourceType")
class SubServiceTabAdapter(
    private val activity: GenericActivity, textViewResourceId: Int, list: ArrayList<SingleSubService>,
) : ArrayAdapter<SingleSubService>(activity, 0, textViewResourceId, list)  {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding : CustomSpinnerDropdownBinding
        val view : View
        // Recycled rows are rebound, so alpha, text and checked state are set again on every call.
        if (convertView == null) { // if layout is not exist, inflate it
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            binding = CustomSpinnerDropdownBinding.inflate(inflater, parent, false)
            view = binding.root
        }else{ // if layout exist bind it
            view = convertView
            binding = CustomSpinnerDropdownBinding.bind(view)
        }

        if (activity.tabPreviouslySelectedPosition != null) {
            if (position == activity.tabPreviouslySelectedPosition) {
                binding.itemView.alpha = 1f
            } else {
                binding.itemView.alpha = 0.4f
            }
        } else {
            binding.checkButton.isChecked = false
        }

        // set the service name text
        binding.serviceNameText.text =
            when (SuperApplication.get().language) {
                // Language 0 shows the English tab name, any other value the Arabic one.
                0 -> activity.subServiceGroup[position].tabNameEn
                else -> activity.subServiceGroup[position].tabNameAr
            }
        // The layout's icon is hidden because tabs carry no logo.
        binding.serviceIconText.visibility = View.GONE

        // check radio button if selected
        binding.checkButton.isChecked = activity.tabSelectedPosition == position
        // The tag carries the row index into the listener, which stores it as tabSelectedPosition.
        binding.checkButton.tag = position
        binding.checkButton.setOnClickListener {
            binding.itemView.alpha = 1f
            activity.tabSelectedPosition = it.tag as Int
            // Rebinding all rows moves the check to the clicked tab and reapplies the dimming.
            notifyDataSetChanged()
            activity.binding.filledExposedDropdown.onItemClickListener
            activity.setTabRadioClickFunction(position)
        }

        return view
    }

}
