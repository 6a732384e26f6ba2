/*
 * Shows the balance of one account chosen on an earlier screen. onCreate reads the account details
 * from the launching intent's extras, fills the header and info panels, sends an encrypted balance
 * request through GenericViewModel and then observes its getBalance stream. On success the
 * observer formats the balance, stores it and the currency codes on SuperApplication, and sets
 * readyForCopy. On error it opens FailedResponseActivity with the error entity as JSON. The
 * readyForCopy flag is shared between the observer and the copy button, so copying is refused
 * until a successful balance arrives.
 */
package com.solbenix.sibmobileapp.activities.nonFinancialService

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.genericServices.FailedResponseActivity
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.data.viewmodels.GenericViewModel
import com.solbenix.sibmobileapp.databinding.ActivityAccountBalanceInquiryBinding
import com.solbenix.sibmobileapp.databinding.ErrorMessageAlertBinding
import com.solbenix.sibmobileapp.utils.AppConstants
import com.solbenix.sibmobileapp.utils.Encryption
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.Format
import java.util.UUID

@AndroidEntryPoint

class AccountBalanceInquiryActivity : com.solbenix.sibmobileapp.activities.nonFinancialService.Hilt_AccountBalanceInquiryActivity() {
    private lateinit var binding: ActivityAccountBalanceInquiryBinding
    private lateinit var popup: ErrorMessageAlertBinding
    private lateinit var dialog: AlertDialog
    private val genericViewModel: GenericViewModel by viewModels()
    private var reference : String? = null
    private var accountNumber : String? = null
    private var type : String? = null
    private var ownerName : String? = null
    private var accountIban : String? = null
    private var currencyCode : String? = null
    private var currencyCodeAr : String? = null
    private var fullAccountIdentifier : String? = null
    private var accountBranchName: String? = null
    /**
     * Becomes true only after a successful non-null balance response; until then the copy button
     * shows a toast instead of copying.
     */
    private var readyForCopy = false

    /**
     * Back presses close only this screen; enabled is passed as true, so the callback intercepts
     * every back press while it is registered.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountBalanceInquiryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        popup = ErrorMessageAlertBinding.inflate(layoutInflater)

        dialog =
            MaterialAlertDialogBuilder(this, R.style.AlertDialogNotTransparent)
                .setView(popup.root).create()

        // Blur Loading Setup
        HelperFunctions.showBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)

        binding.inquiryToolbar.toolbarTitle.text = getString(R.string.balance_inquiry_title)
        binding.inquiryToolbar.generalToolbar.menu.findItem(R.id.homeNavigation).setOnMenuItemClickListener {
            startActivity(Intent(this@AccountBalanceInquiryActivity, MainActivity::class.java))
            true
        }

        binding.inquiryToolbar.generalToolbar.setOnClickListener { finish() }

        // Each extra may be absent and then stays null; a null value leaves its TextView empty,
        // and in prepareCopyInfo it prints as the text null.
        reference = intent.extras?.getString("reference")
        accountNumber = intent.extras?.getString("accountNumber")
        type = intent.extras?.getString("accountType")
        ownerName = intent.extras?.getString("accountOwnerName")
        accountIban = intent.extras?.getString("accountIban")
        currencyCode = intent.extras?.getString("currencyCode")
        currencyCodeAr = intent.extras?.getString("currencyCodeAr")
        fullAccountIdentifier = intent.extras?.getString("fullAccountIdentifier")
        accountBranchName = intent.extras?.getString("accountBranchName")

        Log.d("accountBranchNameAf::::",accountBranchName.toString())

        binding.accountInfo.referenceValue.text = reference
        binding.accountInfo.nameValue.text = ownerName
        binding.accountInfo.accountTypeValue.text = type
        binding.accountInfo.branchValue.text =  accountBranchName
        binding.accountInfo.ibanValue.text = accountIban
        binding.branchName.text=accountBranchName
        binding.accountNo.text= accountNumber
        binding.accountName.text=type
        binding.accountIban.text= accountIban
        binding.accountInfo.referenceValue.text = reference
        binding.accountInfo.nameValue.text = ownerName
        binding.accountInfo.accountTypeValue.text = type
        binding.accountInfo.branchValue.text = accountBranchName
        binding.accountInfo.ibanValue.text = accountIban

        // These two calls run before the new request and the new observer, so the observer added
        // in observeBalanceInquiry is the only one this activity has on getBalance.
        genericViewModel.emptyLiveData()
        genericViewModel.getBalance.removeObservers(this)

        // request the account balance
        val reqBody = JsonObject()
        // The not-null assertion throws NullPointerException when the launcher omits
        // fullAccountIdentifier, so every caller must supply that extra; the value is passed
        // through Encryption.encrypt before it goes into the request.
        val encryptedFullAccountIdentifierString = Encryption.encrypt(fullAccountIdentifier!!)
        // A fresh random UUID is sent with each request, so two openings of this screen never send
        // the same requestId.
        reqBody.addProperty("requestId", UUID.randomUUID().toString())
        reqBody.addProperty("cif", SuperApplication.get().getUsersCIF())
        reqBody.addProperty("accountIdentifier", encryptedFullAccountIdentifierString)
        genericViewModel.getAccountBalance(reqBody)

        observeBalanceInquiry()

        // Dismissing this dialog in any way also closes the activity.
        dialog.setOnDismissListener { finish() }

        binding.copyButtonLayout.setOnClickListener {
            if (readyForCopy) {
                prepareCopyInfo()
            } else {
                Toast.makeText(
                    this,
                    resources.getText(R.string.copy_error_message),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        onBackPressedDispatcher.addCallback(onBackPressedCallback)

    }


    @SuppressLint("SetTextI18n")
    private fun observeBalanceInquiry() {
        // Only SUCCESS and ERROR are handled; any other status leaves the loading blur on screen.
        genericViewModel.getBalance.observe(this@AccountBalanceInquiryActivity) {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // Blur Loading End Success
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)

                    if (it.data != null && !it.data.isJsonNull) {
                        // JsonElement.toString keeps the JSON quotes around a string value, so
                        // they are stripped here; "USD" in the JSON becomes USD.
                        val arCU =
                            it.data.get("currency").toString().replace("\"", "")
                        val cifFromResponse = getString(R.string.cif)+(it.data.get("cif").toString()).replace("\"", "")
                        // The pattern always shows two decimals and groups thousands, so a balance
                        // of 1234567.5 with currency USD displays as 1,234,567.50 USD. BigDecimal
                        // throws NumberFormatException if the balance text is not numeric.
                        val format: Format = DecimalFormat("#,##0.00")
                        val amount =
                            format.format(BigDecimal(it.data.get("balance").toString()))
                        val createdCompleteText = amount+ " " + arCU
                        binding.bankBalanceText.text = createdCompleteText
                        // Stores the raw balance text, not the formatted string shown on screen.
                        SuperApplication.get().userLastBalanceCheck =
                            it.data.get("balance").toString()

                        // The currency codes are only overwritten when this screen received them;
                        // otherwise SuperApplication keeps the values from an earlier inquiry.
                        if (this.currencyCode != null) {
                            SuperApplication.get()
                                .userLastBalanceCheckCurrency = this.currencyCode as String
                        }
                        if (this@AccountBalanceInquiryActivity.currencyCodeAr != null) {
                            SuperApplication.get()
                                .lastInquiredAccountCurrencyAr =
                                this@AccountBalanceInquiryActivity.currencyCodeAr as String
                        }
                        readyForCopy = true
                    }
                }
                Resource.Status.ERROR -> {
                    // Blur Loading End
                    HelperFunctions.removeBlurLoading(binding.blurView, window, binding.loadingLottie.loadingLottie)

                    // The intent is built on the application context, and Android requires
                    // FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
                    // context.
                    val intent = Intent(SuperApplication.get(), FailedResponseActivity::class.java)
                    val gson = Gson()
                    // The error entity is serialized with Gson and passed as a string extra under
                    // AppConstants.ERROR_ENTITY.
                    val entity = gson.toJson(it.errorResponse)
                    intent.putExtra(AppConstants.ERROR_ENTITY, entity)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    SuperApplication.get().startActivity(intent)
                }
                else -> {}
            }
        }
    }


    private fun prepareCopyInfo() {
        // Builds one line per field in a fixed order (reference, owner, type, branch, IBAN), each
        // prefixed with its localized label, and hands the text to
        // HelperFunctions.copyAccountInfo.
        val stringBuilder =
            "${getString(R.string.account_reference)} $reference\n" +
                    "${getString(R.string.account_owner)} $ownerName\n" +
                    "${getString(R.string.account_type)} $type\n" +
                    "${getString(R.string.account_iban)} $accountBranchName\n" +
                    "${getString(R.string.account_iban)} $accountIban\n"

        HelperFunctions.copyAccountInfo(stringBuilder, this)
    }

    /**
     * Reports every touch or key event on this screen to SuperApplication through
     * notifyUserInteraction.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        SuperApplication.notifyUserInteraction()
    }

}
