/*
 * Binds the user's accounts to the horizontal account cards on the home page, showing type, number
 * and branch in the app's chosen language.
 */
package com.solbenix.sibmobileapp.activities.home

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.databinding.AccountItemBinding

class HomeAccountsAdapter :RecyclerView.Adapter<HomeAccountsViewHolder>() {
    private lateinit var context:Context
    private val items:ArrayList<UsersAccounts> = ArrayList()
    override fun getItemCount(): Int =items.size
    /**
     * Replaces the held list with the given accounts; HomeFragment calls it before attaching the
     * adapter to its recycler.
     */
    fun setItems(data:ArrayList<UsersAccounts>){
        items.clear()
        items.addAll(data)
    }
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: HomeAccountsViewHolder, position: Int) {
        // Language 0 selects the English type and branch; any other value selects the Arabic ones.
        holder.accName.text = if(SuperApplication.get().getLanguage() ==  0) items[position].accountType else items[position].accountTypeAr
        holder.accNo.text = items[position].accountNumber
        holder.accBranch.text = if(SuperApplication.get().getLanguage() ==  0) items[position].accountBranchEn else items[position].accountBranchAr
        holder.itemView.setOnClickListener {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeAccountsViewHolder {
        // Keeps the parent's context from the latest view holder creation.
        context = parent.context
        val view = AccountItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return HomeAccountsViewHolder(view)
    }
}
