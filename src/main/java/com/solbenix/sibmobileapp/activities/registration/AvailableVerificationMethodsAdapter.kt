/*
 * Lists verification-method names as cards and reports a tapped name to the ItemListener given at
 * construction. Names are kept in the adapter's own list, which setItems refills, and each bind
 * sets the card's text and click handler from that list.
 */
package com.solbenix.sibmobileapp.activities.registration

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.databinding.RowVerificationMethodBinding
import java.util.ArrayList

class AvailableVerificationMethodsAdapter(private val listener: ItemListener): RecyclerView.Adapter<AvailableMethodsViewHolder>() {
    private lateinit var context: Context
    private val items: ArrayList<String> = ArrayList()

    interface ItemListener{
        fun onMethodClicked(name: String)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach this adapter.
     */
    fun setItems(data: ArrayList<String>){
        items.clear()
        items.addAll(data)
    }

    override fun onBindViewHolder(holder: AvailableMethodsViewHolder, position: Int) {
        holder.methodName.text = items[position]

        // The click reports the name at the position captured when this row was bound.
        holder.methodCardView.setOnClickListener {
            listener.onMethodClicked(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailableMethodsViewHolder {
        context = parent.context

        val viewBinding = RowVerificationMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return AvailableMethodsViewHolder(viewBinding)
    }
}
