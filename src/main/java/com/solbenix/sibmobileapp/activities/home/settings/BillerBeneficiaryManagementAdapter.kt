/*
 * Binds biller beneficiaries into rows that reuse the beneficiary item layout, showing each alias
 * and identifier number, and reports delete taps to the owning screen through clickListener. It
 * mirrors BeneficiaryManagementAdapter, except that the id may be null and the identifier is shown
 * without a label.
 */
package com.solbenix.sibmobileapp.activities.home.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbenix.sibmobileapp.data.models.UserBillerBeneficiaries
import com.solbenix.sibmobileapp.databinding.BeneficiaryManagementItemBinding

class BillerBeneficiaryManagementAdapter (val clickListener: (id: Int,pos:Int)->Unit,
                                          activity: Activity
       ): RecyclerView.Adapter<BillerBeneficiaryManagementViewHolder>() {
         /**
          * Must be filled through setItems before the RecyclerView queries it; a lateinit read
          * before that throws UninitializedPropertyAccessException.
          */
         lateinit var  billerBen:List<UserBillerBeneficiaries>
         val context: Activity = activity
           override fun getItemCount(): Int {
                return billerBen.size
            }

          fun setItems(items: List<UserBillerBeneficiaries>) {
                billerBen = items
                // Every row is rebound because the whole list is swapped at once.
                notifyDataSetChanged()
            }

           @SuppressLint("SuspiciousIndentation")
           override fun onBindViewHolder(holder: BillerBeneficiaryManagementViewHolder, position: Int) {
                       holder.txtName.text = billerBen[position].aliasName

              holder.txtAccountNo.text = billerBen[position].identifierNumber

                     // The listener receives the id, not the position, and 0 as its second
                     // argument.
                     holder.imgDelete.setOnClickListener{
                      // -1 when the beneficiary has no id
                      clickListener(billerBen[position].id?:(-1),0)
                    }
                 }

          override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillerBeneficiaryManagementViewHolder {
                       val binding =
                           BeneficiaryManagementItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                       return BillerBeneficiaryManagementViewHolder(binding)
                   }
     }
