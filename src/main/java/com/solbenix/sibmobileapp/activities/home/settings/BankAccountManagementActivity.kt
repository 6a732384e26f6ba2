/*
 * Lists the user's bank accounts and opens a balance inquiry for the one tapped. Accounts are
 * loaded once in onCreate, and the same list is both given to AccountManagementAdapter and
 * captured by the click lambda. That lambda turns an adapter position back into an account, picks
 * English or Arabic fields from the app language and forwards them as Intent extras to
 * AccountBalanceInquiryActivity.
 */
package com.solbenix.sibmobileapp.activities.home.settings

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountBalanceInquiryActivity
import com.solbenix.sibmobileapp.databinding.ActivityBankAccountManagementBinding
import com.solbenix.sibmobileapp.utils.GetEntities

class BankAccountManagementActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBankAccountManagementBinding
    private lateinit var adapter: AccountManagementAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBankAccountManagementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val actionBar = supportActionBar
        actionBar?.hide()
        binding.toolbaracc.toolbarTitle.text = getString(R.string.bank_account_management)
        // The home menu item starts MainActivity rather than finishing this screen; returning true
        // marks the click as handled.
        binding.toolbaracc.generalToolbar.menu.findItem(R.id.homeNavigation)
            .setOnMenuItemClickListener {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                true
            }
        // A tap anywhere on the toolbar view goes through the normal back handling, closing this
        // screen.
        binding.toolbaracc.generalToolbar.setOnClickListener {
            onBackPressed()
        }
        // The click lambda below indexes this list, not adapter.accounts, so the two stay aligned
        // only while the adapter keeps the list it was built with.
        val accounts = GetEntities.loadAccounts(this)
        adapter = AccountManagementAdapter({
            Log.d("AccountBranchEn::", accounts[it].accountBranchEn.toString())
            // Language 0 uses the English fields, anything else the Arabic ones
            val accountName = when (SuperApplication.get().language) {
                0 -> accounts[it].accountOwnerName
                else -> accounts[it].accountOwnerNameAr
            }
            // With language 0 the extras carry accountType and accountBranchEn; any other value,
            // such as 1, sends accountTypeAr and accountBranchAr, matching the owner name chosen
            // above.
            val accountType = when (SuperApplication.get().language) {
                0 -> accounts[it].accountType
                else -> accounts[it].accountTypeAr
            }
            val accountBranch = when (SuperApplication.get().language) {
                0 -> accounts[it].accountBranchEn
                else -> accounts[it].accountBranchAr
            }
            val intent = Intent(this, AccountBalanceInquiryActivity::class.java)
            intent.putExtra("fullAccountIdentifier", accounts[it].fullAccountIdentifier)
            // The account number is sent under both the reference and the accountNumber keys.
            intent.putExtra("reference", accounts[it].accountNumber)
            intent.putExtra("accountNumber", accounts[it].accountNumber)
            intent.putExtra("accountOwnerName", accountName)
            intent.putExtra("accountIban", accounts[it].iban)
            intent.putExtra("accountType", accountType)
            // Both currency codes are sent whatever the language, leaving the choice to the
            // receiving screen.
            intent.putExtra("currencyCode", accounts[it].currencyCode)
            intent.putExtra("currencyCodeAr", accounts[it].currencyCodeAr)
            intent.putExtra("accountBranchName", accountBranch)
            startActivity(intent)
        }, accounts, this)
        binding.accountManagementRecyclerview.adapter = adapter

    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }
}
