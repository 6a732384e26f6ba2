/*
 * Runs the app's payment and inquiry screens end to end under Robolectric. Before each test a
 * fresh BankServer starts on a free port, and customer 1000001 logs in through the real login
 * screen; the home screen's intent is only taken, never opened. Each test then opens screens
 * directly with open, fills in their views and waits with waitFor, which runs the main looper and
 * sleeps until a condition holds or 10 s pass. waitForStarted takes the intent of the wanted next
 * screen without creating it. Balances are read by opening the balance-inquiry screen for an
 * account.
 */
package com.solbenix.sibmobileapp.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.financialService.accountToCardTransfer.AccountToCardTransferActivity
import com.solbenix.sibmobileapp.activities.financialService.accountToSubAccountTransfer.SubAccountTransferActivity
import com.solbenix.sibmobileapp.activities.financialService.accountTransfer.AccountTransferActivity
import com.solbenix.sibmobileapp.activities.financialService.accountTransfer.TransferDetailsActivity
import com.solbenix.sibmobileapp.activities.financialService.counterTransfer.CounterTransferActivity
import com.solbenix.sibmobileapp.activities.genericServices.FailedResponseActivity
import com.solbenix.sibmobileapp.activities.genericServices.GenericActivity
import com.solbenix.sibmobileapp.activities.genericServices.PaymentResultActivity
import com.solbenix.sibmobileapp.activities.genericServices.RecieptWebviewActivity
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountBalanceInquiryActivity
import com.solbenix.sibmobileapp.activities.nonFinancialService.BankStatementActivity
import com.solbenix.sibmobileapp.activities.payment.PaymentActivity
import com.solbenix.sibmobileapp.activities.servicesbuilder.ServicesBuilder
import com.solbenix.sibmobileapp.data.AppDatabase
import com.solbenix.sibmobileapp.data.models.PaymentDetails
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceResponseFields
import com.solbenix.sibmobileapp.utils.GetEntities
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.TimeZone
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow
import stubs.bank.BankServer

/**
 * The money jobs against the bank's stand-in: customer 1000001 logs in through LoginActivity, then
 * each screen is opened with the extras its callers give it and driven through its own views.
 * Account 10000011 holds 250,000 SDG and 10000013 40,000 SDG at the start.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyJobsTest {
    private lateinit var bank: BankServer
    /**
     * Looked up on each access, from the app instance Robolectric set up for the test.
     */
    private val app get() = SuperApplication.get()
    private val screens = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun logIn() {
        // With port 0 the server picks a free port, which port() reads back.
        bank = BankServer.start(0)
        System.setProperty("sib.baseUrl", "http://127.0.0.1:" + bank.port() + "/")
        // this phone is the customer's registered device
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60001")
        app.setTutorialShown(true)
        val login = open(LoginActivity::class.java, Intent(app, LoginActivity::class.java))
        // The login button needs the server's public key, so the click waits for it.
        waitFor { app.getPublicKey() != null }
        login.findViewById<EditText>(R.id.cifEditText).setText("1000001")
        login.findViewById<EditText>(R.id.passwordEditText).setText("Pass1234")
        login.findViewById<View>(R.id.loginbutton).performClick()
        // Only the home screen's intent is taken. Each test opens its own screens, which work from
        // the accounts the log-in stored.
        waitForStarted(MainActivity::class.java)
    }

    @After
    fun closeScreens() {
        // the screens and the database outlive a test in this process: AppCompat recreates open screens
        // on a theme change, and the request log would count these transfers as repeats
        screens.forEach { it.pause().stop().destroy() }
        // Room's clearAllTables does not run on the main thread, so it runs on its own thread and
        // the test waits for it with join.
        Thread { AppDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
        bank.stop()
    }

    @Test
    fun aBalanceInquiryShowsTheAccountsBalance() {
        // The opening balance of account 10000013, grouped with commas and shown to two decimals.
        assertEquals("40,000.00 SDG", balanceOf("10000013"))
    }

    @Test
    fun aTransferBetweenOwnAccountsMovesTheBalancesAndShowsTheResult() {
        val screen = ownAccountTransfer(to = "10000013", amount = "1500")

        val result = open(PaymentResultActivity::class.java, waitForStarted(PaymentResultActivity::class.java))
        assertEquals("Transfer between my accounts", result.findViewById<TextView>(R.id.serviceName).text.toString())
        // The transfer screen is finishing once the result screen has been started.
        assertTrue(screen.isFinishing)
        // There is no fee between own accounts: 250,000 − 1,500 = 248,500 and 40,000 + 1,500 =
        // 41,500.
        assertEquals("248,500.00 SDG", balanceOf("10000011"))
        assertEquals("41,500.00 SDG", balanceOf("10000013"))
    }

    @Test
    fun aTransferAboveTheBalanceIsRefused() {
        // 300,000 is more than the 250,000 in the source account.
        ownAccountTransfer(to = "10000013", amount = "300000")

        val failure = open(FailedResponseActivity::class.java, waitForStarted(FailedResponseActivity::class.java))
        assertTrue(failure.findViewById<TextView>(R.id.failed_response_message).text.startsWith("Insufficient balance"))
        // The refused transfer leaves the source balance unchanged.
        assertEquals("250,000.00 SDG", balanceOf("10000011"))
    }

    @Test
    fun aTransferToAnotherCustomerFoundByCifAndTheSameAgainWaitsForConfirmation() {
        val details = transferDetailsForCif("1000002")
        payTransferDetails(details, "2000")
        // 2,000 plus a 0.5% fee of 10 leaves 250,000 − 2,010 = 247,990.
        assertEquals("247,990.00 SDG", balanceOf("10000011"))

        // Opening the same intent again repeats the transfer, and the app asks for confirmation
        // before sending it.
        val again = open(TransferDetailsActivity::class.java, details)
        again.findViewById<EditText>(R.id.amountText).setText("2000")
        again.findViewById<View>(R.id.Nextbutton).performClick()
        confirmAccountsPopup()
        waitFor { ShadowDialog.getLatestDialog().findViewById<View>(R.id.okay_button) != null }
        // the red button cancels: nothing more is sent
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okay_button).performClick()
        assertEquals("247,990.00 SDG", balanceOf("10000011"))
    }

    @Test
    fun aTransferToASavedCard() {
        val screen = open(AccountToCardTransferActivity::class.java, transferIntent(AccountToCardTransferActivity::class.java, 1))
        // subServicePosition 1 gives the card-transfer screen, whose first page lists the saved
        // cards.
        val beneficiaries = page(screen, 0).findViewById<RecyclerView>(R.id.beneficiary_account_transfer_recyclerview)
        // laidOut runs first because the list has no child views until it is measured and laid
        // out.
        laidOut(beneficiaries).getChildAt(0).findViewById<View>(R.id.accountTransfer).performClick()

        val details = waitForStarted(TransferDetailsActivity::class.java)
        assertEquals("6280110000000021", details.getStringExtra("benefeciaryAccountNumber"))
        payTransferDetails(details, "1000")
        // 1,000 plus a 0.5% fee of 5: 250,000 − 1,005 = 248,995.
        assertEquals("248,995.00 SDG", balanceOf("10000011"))
    }

    @Test
    fun aCardlessWithdrawalSendsItsCodeToTheBeneficiary() {
        counterTransfer("3000").findViewById<View>(R.id.Nextbutton).performClick()
        confirmAccountsPopup()

        val result = waitForStarted(PaymentResultActivity::class.java)
        val code = bank.lastOtp("0911222333")
        assertTrue((result.getSerializableExtra("paymentDetails") as PaymentDetails).values.contains(code))
        // 3,000 plus the fixed fee of 25: 250,000 − 3,025 = 246,975.
        assertEquals("246,975.00 SDG", balanceOf("10000011"))
    }

    @Test
    fun anElectricityBillIsPaidThroughTheGenericService() {
        val payment = payMeter(electricity())
        // The payment screen carries over the meter number typed on the generic screen.
        assertEquals("04201234567", firstEditText(payment.findViewById(R.id.genericTabFieldTxt)).text.toString())
        payment.findViewById<View>(R.id.getFeesButton).performClick()
        // payButton appears only after the fee answer arrives.
        waitFor { payment.findViewById<View>(R.id.payButton).visibility == View.VISIBLE }
        // Focusing the account field opens the accounts popup, and its preselected first account
        // is taken.
        payment.findViewById<View>(R.id.accountText).requestFocus()
        confirmAccountsPopup()
        payment.findViewById<View>(R.id.payButton).performClick()

        val details = waitForStarted(PaymentResultActivity::class.java).getSerializableExtra("paymentDetails") as PaymentDetails
        // One of the result values must be a token of five groups of four digits separated by
        // spaces.
        assertTrue(details.values.any { it.matches(Regex("(\\d{4} ){4}\\d{4}")) })
        // 1,000 plus a fee of 10: 250,000 − 1,010 = 248,990.
        assertEquals("248,990.00 SDG", balanceOf("10000011"))
    }

    @Test
    fun aStatementForADateRangeAndItsPdf() {
        val screen = open(BankStatementActivity::class.java, Intent(app, BankStatementActivity::class.java))
        // A 25-day range reaches back past the salary paid 20 days ago.
        pickStatementDays(screen, 25)
        // The first account in the list is picked, then btnSelect asks for its statement.
        laidOut(screen.findViewById<RecyclerView>(R.id.accountsStatementRecyclerview)).getChildAt(0).findViewById<View>(R.id.accountItem).performClick()
        screen.findViewById<View>(R.id.btnSelect).performClick()

        val statement = screen.findViewById<RecyclerView>(R.id.history_recyclerview)
        waitFor { statement.adapter?.itemCount ?: 0 > 0 }
        // the salary 20 days ago, the transfer 10 days ago and its fee
        assertEquals(3, statement.adapter!!.itemCount)

        val pdf = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ExampleCoStatement.pdf")
        // The downloads folder may not exist yet in Robolectric's file system, and the PDF is
        // looked for there.
        pdf.parentFile!!.mkdirs()
        screen.findViewById<View>(R.id.downloadButton).performClick()
        // turnOnButton on the dialog that the download button opens lets the file be written.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.turnOnButton).performClick()
        waitFor { pdf.length() > 0 }
        // A PDF file starts with the bytes %PDF.
        assertEquals("%PDF", pdf.readBytes().copyOf(4).decodeToString())
    }

    @Test
    fun theStatementPdfIsOfThePickedAccount() {
        val screen = open(BankStatementActivity::class.java, Intent(app, BankStatementActivity::class.java))
        // Index 2 is the account the PDF must name. No range is picked, so the screen's own range
        // is used.
        laidOut(screen.findViewById<RecyclerView>(R.id.accountsStatementRecyclerview)).getChildAt(2).findViewById<View>(R.id.accountItem).performClick()
        screen.findViewById<View>(R.id.btnSelect).performClick()
        // statmentlayout becomes visible once the statement has arrived.
        waitFor { screen.findViewById<View>(R.id.statmentlayout).visibility == View.VISIBLE }

        val pdf = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ExampleCoStatement.pdf")
        pdf.parentFile!!.mkdirs()
        screen.findViewById<View>(R.id.downloadButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.turnOnButton).performClick()
        waitFor { pdf.length() > 0 }
        // PDFBox extracts the text so that the account line can be checked.
        val text = Loader.loadPDF(pdf).use { PDFTextStripper().getText(it) }
        assertTrue(text, text.contains("Account: 10000013"))
    }

    @Test
    fun aTransferAfterARefusedOneOpensOneResultScreen() {
        val screen = open(TransferDetailsActivity::class.java, transferDetailsForCif("1000002"))
        // The refused amount goes first, then 2,000 on the same screen.
        screen.findViewById<EditText>(R.id.amountText).setText("300000")
        screen.findViewById<View>(R.id.Nextbutton).performClick()
        confirmAccountsPopup()
        waitForStarted(FailedResponseActivity::class.java)

        screen.findViewById<EditText>(R.id.amountText).setText("2000")
        screen.findViewById<View>(R.id.Nextbutton).performClick()
        confirmAccountsPopup()
        waitForStarted(PaymentResultActivity::class.java)
        // All pending main-looper work runs, so a second result screen would be queued by now.
        idle()
        // waitForStarted drops intents for other screens, so this checks only that nothing was
        // started after the result screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theFeeShownIsTheChosenTransfersOwn() {
        // card-less withdrawal: a fixed 25; between own accounts: none (a transfer to another customer pays 0.5%)
        assertEquals("25.0", feeShown(counterTransfer("4500")))
        val own = open(SubAccountTransferActivity::class.java, transferIntent(SubAccountTransferActivity::class.java, 2))
        own.findViewById<EditText>(R.id.amountText).setText("4500")
        // Own-account transfers show a fee of 0.0.
        assertEquals("0.0", feeShown(own))
    }

    @Test
    fun aLoneDecimalPointAsTheAmountAsksForAnAmount() {
        val own = open(SubAccountTransferActivity::class.java, transferIntent(SubAccountTransferActivity::class.java, 2))
        // A lone decimal point counts as no amount, and the fee button shows the empty-amount
        // message.
        own.findViewById<EditText>(R.id.amountText).setText(".")
        own.findViewById<View>(R.id.feesButton).performClick()
        assertEquals(app.getString(R.string.validation_cash_in_amount_empty), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.error_message).text.toString())
    }

    @Test
    fun theServicePickedAgainSendsTheFieldTypedAfterIt() {
        val generic = electricity()
        // The end icon of the sub-service field opens its dropdown, and the first service is
        // picked again.
        generic.findViewById<View>(R.id.subServicesLayout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val services = laidOut(ShadowListPopupWindow.getLatestListPopupWindow().listView)
        services.performItemClick(services.getChildAt(0), 0, 0)
        val payment = payMeter(generic)
        assertEquals("04201234567", firstEditText(payment.findViewById(R.id.genericTabFieldTxt)).text.toString())
    }

    @Test
    fun aMobileTopUpOperatorIsChosenByName() {
        // Position 1 in the payment category is the mobile top-up.
        val generic = open(GenericActivity::class.java, Intent(app, GenericActivity::class.java)
            .putExtra("serviceConfigurations", Gson().toJson(ServicesBuilder.getMainServiceByCategory(app, "payment")))
            .putExtra("position", 1))
        generic.findViewById<View>(R.id.subServiceTextInputLayout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val operators = laidOut(ShadowListPopupWindow.getLatestListPopupWindow().listView)
        // The operators appear in the order Zain, MTN, Sudani.
        assertEquals(listOf("Zain", "MTN", "Sudani"), (0 until operators.childCount)
            .map { operators.getChildAt(it).findViewById<TextView>(R.id.serviceNameText).text.toString() })
        // Picking row 1 puts the operator's name into the dropdown field.
        operators.performItemClick(operators.getChildAt(1), 1, 1)
        assertEquals("MTN", generic.findViewById<AutoCompleteTextView>(R.id.subServiceDropdown).text.toString())
    }

    @Test
    fun aRefusedStatementRangeIsNotSent() {
        val screen = open(BankStatementActivity::class.java, Intent(app, BankStatementActivity::class.java))
        // A 40-day range is refused with the date_range message.
        pickStatementDays(screen, 40)
        assertEquals(app.getString(R.string.date_range), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.error_message).text.toString())
        screen.findViewById<View>(R.id.btnSelect).performClick()
        // the week the screen keeps has no transactions; the refused range would be a server error without a message
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.error_message).text.toString() == app.getString(R.string.msg_no_transactions) }
    }

    @Test
    fun theReceiptOfATransferIsWrittenAndShared() {
        ownAccountTransfer(to = "10000013", amount = "1500")
        val result = open(PaymentResultActivity::class.java, waitForStarted(PaymentResultActivity::class.java))
        // The download button's dialog, followed by turnOnButton, writes the receipt and opens the
        // web-view receipt screen.
        result.findViewById<View>(R.id.downloadButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.turnOnButton).performClick()
        open(RecieptWebviewActivity::class.java, waitForStarted(RecieptWebviewActivity::class.java))

        // The next started activity carries the share intent in EXTRA_INTENT, the way a chooser
        // does.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", share.type)
        // The PDF is read back through the content resolver from the shared URI.
        val pdf = app.contentResolver.openInputStream(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.use { it.readBytes() }
        val text = Loader.loadPDF(pdf).use { PDFTextStripper().getText(it) }
        assertTrue(text, text.contains(app.getString(R.string.transaction_details)) && text.contains("1500"))
    }

    @Test
    fun aResultWithTwoTokensAndAGroupedAmountIsShown() {
        // Two tokens in one value, separated by a comma, and an amount already grouped with
        // commas.
        val details = PaymentDetails(arrayListOf("Token", "Amount"), arrayListOf("1111222233334444,5555666677778888", "1,500.00 SDG"), null, "126", "Electricity")
        val result = open(PaymentResultActivity::class.java, Intent(app, PaymentResultActivity::class.java).putExtra("paymentDetails", details)
            .putExtra("responseFields", ServiceResponseFields(arrayOf(), arrayOf(), arrayOf(), arrayOf(), arrayOf())))
        // Each token is grouped in fours with dashes, the tokens are separated by a blank line,
        // and the whole text is wrapped in left-to-right marks (U+200E).
        assertEquals("\u200E1111-2222-3333-4444\n\n5555-6666-7777-8888\u200E", result.findViewById<TextView>(R.id.token).text.toString())
        val rows = laidOut(result.findViewById<RecyclerView>(R.id.paymentRecyclerView))
        // The grouped amount is shown as it was given.
        assertEquals("1,500.00 SDG", rows.getChildAt(0).findViewById<TextView>(R.id.txtValue).text.toString())
    }

    @Test
    fun aCifWhoseLookUpFailedIsNotPaidToTheEarlierCustomersAccount() {
        val direct = page(open(AccountTransferActivity::class.java, transferIntent(AccountTransferActivity::class.java, 0)), 0)
        // First a CIF that is found, so a holder name is on the screen.
        direct.findViewById<EditText>(R.id.cifEditText).setText("1000002")
        direct.findViewById<View>(R.id.Nextbutton).performClick()
        waitFor { direct.findViewById<TextView>(R.id.holderNameTxt).text.isNotEmpty() }
        // no customer has this CIF
        direct.findViewById<EditText>(R.id.cifEditText).setText("1000009")
        direct.findViewById<View>(R.id.Nextbutton).performClick()
        // Waits for the look-up of 1000009 to fail and the button to be enabled again.
        waitFor { direct.findViewById<View>(R.id.Nextbutton).isEnabled }
        direct.findViewById<View>(R.id.Nextbutton).performClick()
        idle()
        // The second click must not open TransferDetailsActivity for the earlier customer.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** Own-account transfer from the first account: pick the destination, the amount, then confirm the source. */
    private fun ownAccountTransfer(to: String, amount: String): Activity {
        // subServicePosition picks the transfer screen: 0 AccountTransferActivity, 1 the card
        // transfer, 2 own accounts, 3 the card-less withdrawal.
        val screen = open(SubAccountTransferActivity::class.java, transferIntent(SubAccountTransferActivity::class.java, 2))
        // toAccountText opens a dialog listing the accounts. The row whose account_cif text equals
        // to is picked, and first throws if no row matches.
        screen.findViewById<View>(R.id.toAccountText).performClick()
        idle()
        val list = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.accountsRecyclerview))
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.account_cif).text.toString() == to }
            .findViewById<View>(R.id.accountItem).performClick()
        // inquiryNextButton closes the destination dialog; the source is confirmed afterwards in
        // confirmAccountsPopup.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.inquiryNextButton).performClick()
        screen.findViewById<EditText>(R.id.amountText).setText(amount)
        screen.findViewById<View>(R.id.Nextbutton).performClick()
        confirmAccountsPopup()
        return screen
    }

    /** The transfer screens' extras, as the banking services give them: the bank services, Transfers, one of its sub-services. */
    private fun transferIntent(screen: Class<out Activity>, subServicePosition: Int): Intent = Intent(app, screen)
        .putExtra("serviceConfigurations", Gson().toJson(ServicesBuilder.getMainServiceByCategory(app, "bank")))
        .putExtra("position", 1)
        .putExtra("subServicePosition", subServicePosition)

    /** AccountTransferActivity's direct tab: look the customer up by CIF, then go on with its first account. */
    private fun transferDetailsForCif(cif: String): Intent {
        // The direct tab is page 0. The first Next looks the CIF up, and the second goes on with
        // the customer's first account.
        val screen = open(AccountTransferActivity::class.java, transferIntent(AccountTransferActivity::class.java, 0))
        val direct = page(screen, 0)
        direct.findViewById<EditText>(R.id.cifEditText).setText(cif)
        direct.findViewById<View>(R.id.Nextbutton).performClick()
        waitFor { direct.findViewById<TextView>(R.id.holderNameTxt).text.isNotEmpty() }
        // Only a CIF whose holder has this name passes the check.
        assertEquals("Fatima Omer Khalid", direct.findViewById<TextView>(R.id.holderNameTxt).text.toString())
        direct.findViewById<View>(R.id.Nextbutton).performClick()
        return waitForStarted(TransferDetailsActivity::class.java)
    }

    /** TransferDetailsActivity: the amount, then the first of the customer's accounts as the source. */
    private fun payTransferDetails(intent: Intent, amount: String) {
        // The source is the first account, which the popup preselects.
        val details = open(TransferDetailsActivity::class.java, intent)
        details.findViewById<EditText>(R.id.amountText).setText(amount)
        details.findViewById<View>(R.id.Nextbutton).performClick()
        confirmAccountsPopup()
        waitForStarted(PaymentResultActivity::class.java)
    }

    /** The card-less withdrawal screen with its form filled in for an amount. */
    private fun counterTransfer(amount: String): Activity {
        val screen = open(CounterTransferActivity::class.java, transferIntent(CounterTransferActivity::class.java, 3))
        // Fills in every field of the form; the caller then clicks Next or the fee button.
        mapOf(R.id.senderName to "Ahmed Ali", R.id.senderAdd to "Amarat", R.id.beneficiaryName to "Omer Salih",
            R.id.beneficiaryPhoneNo to "0911222333", R.id.beneficiaryAddress to "Bahri", R.id.beneficiaryId to "A1234567",
            R.id.amountText to amount).forEach { (id, text) -> screen.findViewById<EditText>(id).setText(text) }
        return screen
    }

    /** The fee a transfer screen shows after its fee button. */
    private fun feeShown(screen: Activity): String {
        // The fee arrives later in feesEditText, as a decimal such as 25.0.
        screen.findViewById<View>(R.id.feesButton).performClick()
        val fee = screen.findViewById<EditText>(R.id.feesEditText)
        waitFor { fee.text.isNotEmpty() }
        return fee.text.toString()
    }

    /** The statement's date-range picker, typed in: the last `days` days up to today. */
    private fun pickStatementDays(screen: AppCompatActivity, days: Int) {
        screen.findViewById<View>(R.id.btnTimeFilter).performClick()
        idle()
        // The picker is shown under the tag Date Picker.
        val picker = screen.supportFragmentManager.findFragmentByTag("Date Picker") as MaterialDatePicker<*>
        val view = picker.requireView()
        // The header toggle switches the picker to text entry, so the dates are typed instead of
        // tapped.
        view.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick()
        idle()
        // The format follows the default locale's short date pattern with its spaces removed, and
        // works in UTC like todayInUtcMilliseconds.
        val format = SimpleDateFormat((DateFormat.getDateInstance(DateFormat.SHORT) as SimpleDateFormat).toLocalizedPattern().replace(" ", ""))
        format.timeZone = TimeZone.getTimeZone("UTC")
        val today = MaterialDatePicker.todayInUtcMilliseconds()
        // The start is days × 86,400,000 ms before today's UTC midnight; for 25 days that is
        // 2,160,000,000 ms earlier.
        firstEditText(view.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_range_start)).setText(format.format(today - days * 86400000L))
        firstEditText(view.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_range_end)).setText(format.format(today))
        view.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idle()
    }

    /** The generic screen of the first payment service, electricity. */
    private fun electricity(): GenericActivity = open(GenericActivity::class.java, Intent(app, GenericActivity::class.java)
        .putExtra("serviceConfigurations", Gson().toJson(ServicesBuilder.getMainServiceByCategory(app, "payment")))
        .putExtra("position", 0))

    /** Types meter 04201234567 and 1000 SDG from the first account, goes on, and returns the payment screen opened. */
    private fun payMeter(generic: GenericActivity): PaymentActivity {
        firstEditText(generic.findViewById(R.id.genericTabFieldTxt)).setText("04201234567")
        generic.findViewById<EditText>(R.id.amountEditText).setText("1000")
        // Focusing the account field opens the accounts popup that confirmAccountsPopup waits for.
        generic.findViewById<View>(R.id.accountEditText).requestFocus()
        confirmAccountsPopup()
        generic.findViewById<View>(R.id.genericActivityContinueButton).performClick()
        // PaymentActivity is opened from the intent that the continue button started.
        return open(PaymentActivity::class.java, waitForStarted(PaymentActivity::class.java))
    }

    /** Waits for the accounts popup the screen fetched from the bank, then takes its preselected first account. */
    private fun confirmAccountsPopup() {
        // Waits for a showing dialog that holds accountsRecyclerview, so an earlier error or
        // confirmation dialog is not taken for it.
        waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.accountsRecyclerview) != null } == true }
        // Clicks next without choosing a row, which keeps the first account preselected.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.inquiryNextButton).performClick()
    }

    /** The fragment view on one page of a screen's ViewPager2. */
    private fun page(screen: AppCompatActivity, index: Int): View {
        // Runs pending work so the pager has attached its fragments. FragmentStateAdapter tags
        // them f plus the item id, which is the position by default.
        idle()
        return screen.supportFragmentManager.findFragmentByTag("f$index")!!.requireView()
    }

    /** The balance the balance-inquiry screen shows for one of the customer's accounts. */
    private fun balanceOf(accountNumber: String): String {
        // The account is looked up among those stored on the app; first throws if the number is
        // not there.
        val account = GetEntities.loadAccounts(app).first { it.accountNumber == accountNumber }
        val intent = Intent(app, AccountBalanceInquiryActivity::class.java)
            .putExtra("fullAccountIdentifier", account.fullAccountIdentifier)
            .putExtra("currencyCode", account.currencyCode)
        val balance = open(AccountBalanceInquiryActivity::class.java, intent)
            .findViewById<TextView>(R.id.bankBalanceText)
        // Waits until the balance has arrived and is shown.
        waitFor { balance.text.isNotEmpty() }
        return balance.text.toString()
    }

    /**
     * The controller is recorded before setup, so closeScreens destroys it even if its start
     * fails.
     */
    private fun <T : Activity> open(screen: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(screen, intent).also { screens.add(it) }.setup().get()

    private fun firstEditText(group: ViewGroup): EditText = editTextIn(group)!!

    /**
     * Searches depth first: a direct child that is an EditText wins, otherwise the first EditText
     * found inside a child group. Returns null when there is none.
     */
    private fun editTextIn(group: ViewGroup): EditText? = (0 until group.childCount).map { group.getChildAt(it) }
        .firstNotNullOfOrNull { it as? EditText ?: (it as? ViewGroup)?.let(::editTextIn) }

    private fun <T : ViewGroup> laidOut(list: T): T {
        // The width is exactly 1080 and the height at most 1920, so only rows that fit get
        // created; an index beyond them has no child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list
    }

    private fun waitForStarted(screen: Class<out Activity>): Intent {
        var started: Intent? = null
        waitFor {
            // Each poll takes one started intent and drops those for other screens. The wanted
            // screen's intent is returned, but the screen is not created.
            shadowOf(app).nextStartedActivity?.let { if (it.component?.className == screen.name) started = it }
            started != null
        }
        return started!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(done: () -> Boolean) {
        // A 10 s deadline. Each round runs the main looper, then sleeps 10 ms so background
        // threads can post back.
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(10)
        }
    }
}
