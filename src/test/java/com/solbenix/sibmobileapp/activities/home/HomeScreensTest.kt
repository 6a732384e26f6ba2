/*
 * Drives the app's signed-in screens under Robolectric against a local bank server that is started
 * before each test and stopped after it. Each test enters through logIn, which fills the login
 * form and follows the app into MainActivity, then taps views and checks what a screen shows or
 * which activity the app starts. Navigation is read from the application shadow's queue of started
 * intents, which next and follow consume, and every activity is built through create so that stop
 * can wind it down. Network replies, database work and layout finish later than the taps, so
 * nearly every check goes through waitFor, which runs the main looper a frame at a time until the
 * condition holds or 20 seconds pass.
 */
package com.solbenix.sibmobileapp.activities.home

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.messaging.RemoteMessage
import com.solbenix.sibmobileapp.activities.LiveChatActivity
import com.solbenix.sibmobileapp.activities.home.settings.BankAccountManagementActivity
import com.solbenix.sibmobileapp.activities.home.settings.BillerBeneficiariesActivity
import com.solbenix.sibmobileapp.activities.home.settings.PrivacyAndPolicyActivity
import com.solbenix.sibmobileapp.activities.map.MapActivity
import com.solbenix.sibmobileapp.activities.nonFinancialService.AccountBalanceInquiryActivity
import com.solbenix.sibmobileapp.utils.AppFirebaseMessagingService
import im.crisp.client.Crisp
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import java.time.Duration
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.LoginActivity
import com.solbenix.sibmobileapp.activities.financialService.counterTransfer.CounterTransferActivity
import com.solbenix.sibmobileapp.activities.financialService.accountTransfer.AccountTransferActivity
import com.solbenix.sibmobileapp.activities.home.bankingservices.ChequeBookActivity
import com.solbenix.sibmobileapp.activities.home.bankingservices.RequestChequeBookActivity
import com.solbenix.sibmobileapp.activities.home.history.HistoryTransactionDetailsActivity
import com.solbenix.sibmobileapp.activities.home.settings.BeneficiariesActivity
import com.solbenix.sibmobileapp.activities.home.settings.ChangePassword
import com.solbenix.sibmobileapp.activities.home.settings.ProfileActivity
import com.solbenix.sibmobileapp.activities.nonFinancialService.BankStatementActivity
import com.solbenix.sibmobileapp.activities.notification.NotificationActivity
import com.solbenix.sibmobileapp.data.AppDatabase
import com.solbenix.sibmobileapp.data.models.PaymentDetails
import com.solbenix.sibmobileapp.utils.GetEntities
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import stubs.bank.BankServer
import stubs.maps.ShadowSupportMapFragment
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * The signed-in screens against the bank's stand-in: each test logs in as a seeded customer through
 * LoginActivity and follows the screens the app starts.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {
    /**
     * The server for the current test, assigned in startBank before each test and stopped in stop
     * after it; being lateinit, reading it before startBank has run throws.
     */
    private lateinit var bank: BankServer

    @Before
    fun startBank() {
        // The port the test ends up using is whatever port() reports afterwards, so no port number
        // is fixed in the test itself.
        bank = BankServer.start(0)
        // Set in @Before, so it is in place before logIn or create builds any activity in the
        // test.
        System.setProperty("sib.baseUrl", "http://127.0.0.1:" + bank.port() + "/")
    }

    /** The screens a test created: AppCompat keeps live activities in a static list, so each test ends them. */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Runs after every test, pass or fail, so screens, database rows, night mode and the server
     * never carry over into the next test.
     */
    @After
    fun stop() {
        // Drives each controller from the resumed state that setup left it in through pause, stop
        // and destroy, in that order; this includes screens that already finished themselves
        // during the test.
        screens.forEach { it.pause().stop().destroy() }
        // Night mode is a static AppCompat setting, and theThemeSwitchTurnsOnTheNightMode turns it
        // on; without this reset, later tests would build their screens in dark mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // The database is a process-wide instance too: what a log-in stored goes with the test.
        Thread { AppDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables() }.apply { start(); join() }
        // Stopped last, after the screens are destroyed and the tables cleared, so nothing left
        // running still holds requests open against it.
        bank.stop()
    }

    /**
     * The controller is added to screens before setup runs, so a screen whose setup throws is
     * still wound down in stop. A null intent lets Robolectric build a default one for the class;
     * follow passes in the intent the app itself started.
     */
    private fun <T : Activity> create(screen: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(screen, intent).also { screens.add(it) }.setup().get()

    @Test
    fun homeShowsTheCustomersAccountsAndLastTransaction() {
        val home = logIn()
        val accounts = home.findViewById<RecyclerView>(R.id.accountsRecycler)
        // The account rows arrive after the screen is built, so the list is polled until it has
        // children before any row is read.
        waitFor { accounts.childCount > 0 }

        // rowTexts reads the account-number view of every row in adapter order, so this also fixes
        // the order of the three accounts.
        assertEquals(listOf("10000011", "10000012", "10000013"), rowTexts(accounts, R.id.accountNo))
        assertEquals("Ahmed Ali Hassan", home.findViewById<TextView>(R.id.textView10).text.toString())
        // The last transaction card: the customer's newest transfer, 5000 to another customer.
        waitFor { home.findViewById<TextView>(R.id.textAmount).text.toString() == "5000.0 SDG" }
        // The card is checked only once its amount is filled, so a card that is still hidden at
        // first does not fail the test.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.lastTransaction).visibility)
    }

    @Test
    fun theServiceCatalogueRoutesItsTiles() {
        val home = logIn()
        home.findViewById<View>(R.id.allServices).performClick()
        val catalogue = follow(AllServicesActivity::class.java)
        val banking = catalogue.findViewById<RecyclerView>(R.id.home_services_recyclerview)
        val payments = catalogue.findViewById<RecyclerView>(R.id.payment_services_recyclerview)

        // The tile labels contain line breaks, so the expected strings include "\n" exactly as the
        // tiles show them.
        assertEquals(listOf("Cheque\nbook", "Transfers", "Bank\nstatement", "Balance\ninquiry"), rowTexts(banking, R.id.service_name))
        assertEquals(listOf("Electricity", "Mobile\ntop-up", "Water"), rowTexts(payments, R.id.service_name))
        // Position 2 is "Bank\nstatement" in the list asserted above; the tap goes to view254
        // inside the tile, the view that starts the service.
        row(banking, 2).findViewById<View>(R.id.view254).performClick()
        // next only reads the started intent; the statement screen is never built here.
        val statement = next()
        assertEquals(BankStatementActivity::class.java.name, statement.component!!.className)
        // The extra carries the tile's position in the banking list, 2 in this case.
        assertEquals(2, statement.getIntExtra("position", -1))
    }

    @Test
    fun theCatalogueOpensTheCardLessWithdrawal() {
        // Position 1 is the "Transfers" tile, which opens a popup of transfer types instead of a
        // new screen.
        bankingService(logIn(), 1)
        val options = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.accountsTransferRecyclerview)
        // The option is looked up by its label, not by a fixed index. If the label were missing,
        // indexOf would give -1, row would find no view holder, and the test would fail in
        // waitFor.
        val cardLess = rowTexts(options, R.id.transferType).indexOf("Card-less cash withdrawal")
        row(options, cardLess).findViewById<View>(R.id.transferType).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.transferNextButton).performClick()

        val withdrawal = next()
        assertEquals(CounterTransferActivity::class.java.name, withdrawal.component!!.className)
        assertEquals(1, withdrawal.getIntExtra("position", -1))
        // subServicePosition is the option's index in the popup, the same index that was looked up
        // by label.
        assertEquals(cardLess, withdrawal.getIntExtra("subServicePosition", -1))
    }

    @Test
    fun historyListsTheTransactionsAndOpensTheirDetails() {
        // The second customer paid a bill five days ago, inside the history's default week.
        val main = logIn("1000002", "Secret55", "a13bd9e4aa85a667")
        // tab only switches the bottom navigation; the history then loads its default week on its
        // own.
        tab(main, R.id.action_history)
        val list = main.findViewById<RecyclerView>(R.id.history_recyclerview)
        // Both conditions are needed: the list can be laid out before its rows arrive, and exactly
        // one row is expected for this customer's week.
        waitFor { list.visibility == View.VISIBLE && list.childCount == 1 }
        assertEquals("2000.0 SDG", rowTexts(list, R.id.txtAmount).single())

        // The tap goes to the row's card view, cvParent, which opens the details screen with the
        // transaction as an extra.
        row(list, 0).findViewById<View>(R.id.cvParent).performClick()
        val details = follow(HistoryTransactionDetailsActivity::class.java)
        // The extra the app put on the intent is read back, so the screen can be checked against
        // the exact data it received.
        val shown = details.intent.getSerializableExtra("paymentDetails") as PaymentDetails
        // keys and values are parallel lists: the value at the index of the localized "amount" key
        // is the amount, here "2000.0".
        assertEquals("2000.0", shown.values[shown.keys.indexOf(details.getString(R.string.amount))])
        assertEquals(shown.serviceName, details.findViewById<TextView>(R.id.serviceName).text.toString())
        // The details list is expected to have one row per key in the PaymentDetails.
        assertEquals(shown.keys.size, details.findViewById<RecyclerView>(R.id.paymentRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun anEmptyHistoryWeekSaysSo() {
        // The first customer's newest transaction is ten days old, outside the default week.
        val main = logIn()
        tab(main, R.id.action_history)
        // Polls until an error dialog is up and the loading animation is gone, so the check does
        // not run while the history request is still in flight.
        waitFor { messages().isNotEmpty() && main.findViewById<View>(R.id.loadingLottie).visibility != View.VISIBLE }

        // Compared as a whole list, so a second dialog showing at the same time would also fail
        // the test.
        assertEquals(listOf(main.getString(R.string.msg_no_transactions)), messages())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.txtMsg).visibility)
    }

    @Test
    fun aPeriodWithoutTransactionsClearsTheList() {
        val main = logIn("1000002", "Secret55", "a13bd9e4aa85a667")
        tab(main, R.id.action_history)
        val list = main.findViewById<RecyclerView>(R.id.history_recyclerview)
        waitFor { list.visibility == View.VISIBLE && list.childCount == 1 }

        // Two months back, before any of the customer's transactions, typed in the picker's text mode.
        main.findViewById<View>(R.id.btnTimeFilter).performClick()
        // The picker is a dialog fragment shown through a fragment transaction, so the looper has
        // to run before the fragment can be found by its tag.
        idle()
        // requireDialog throws if the fragment has no dialog yet; the idle above is what gives it
        // time to create one.
        val picker = (main.supportFragmentManager.findFragmentByTag("Date Picker") as DialogFragment).requireDialog()
        // Switches the Material picker from its calendar to its text fields, so dates can be typed
        // instead of tapped.
        picker.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick()
        idle()
        // Typed dates have to parse in the picker's text fields, so the format is the locale's
        // short date pattern with its spaces removed.
        val format = SimpleDateFormat((DateFormat.getDateInstance(DateFormat.SHORT) as SimpleDateFormat).toLocalizedPattern().replace(" ", ""))
        // UTC is the zone the Material date picker counts its days in, so formatting in the local
        // zone could shift a date by one day.
        format.timeZone = TimeZone.getTimeZone("UTC")
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86400000.
        val day = 86400000L
        // The range starts 60 days back and ends 50 days back, ten days long, the "two months
        // back" period described above.
        picker.findViewById<com.google.android.material.textfield.TextInputLayout>(com.google.android.material.R.id.mtrl_picker_text_input_range_start)
            .editText!!.setText(format.format(System.currentTimeMillis() - 60 * day))
        picker.findViewById<com.google.android.material.textfield.TextInputLayout>(com.google.android.material.R.id.mtrl_picker_text_input_range_end)
            .editText!!.setText(format.format(System.currentTimeMillis() - 50 * day))
        picker.findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()

        waitFor { messages().isNotEmpty() && main.findViewById<View>(R.id.loadingLottie).visibility != View.VISIBLE }
        assertEquals(listOf(main.getString(R.string.msg_no_transactions)), messages())
        // The old row must not just be replaced; the whole list is hidden once the new period has
        // no transactions.
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun theTransferButtonOpensTheChosenTransfer() {
        val home = logIn()
        home.findViewById<View>(R.id.transferButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The popup offers four transfer options in this build of the screen.
        assertEquals(4, dialog.findViewById<RecyclerView>(R.id.accountsTransferRecyclerview).adapter!!.itemCount)
        // Next is pressed without choosing any option, so whatever the popup starts with checked
        // decides the screen that opens.
        dialog.findViewById<View>(R.id.transferNextButton).performClick()
        val transfer = next()
        assertEquals(AccountTransferActivity::class.java.name, transfer.component!!.className)
        // The default option leads to AccountTransferActivity with position 1.
        assertEquals(1, transfer.getIntExtra("position", -1))
    }

    @Test
    fun aTransferOptionLeftWithoutNextIsNotTheOneOpenedNextTime() {
        val home = logIn()
        home.findViewById<View>(R.id.transferButton).performClick()
        val options = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.accountsTransferRecyclerview)
        // Checks the option at index 3 without confirming it.
        row(options, 3).findViewById<View>(R.id.transferType).performClick()
        // Dismissing the popup leaves that choice unconfirmed, and the test expects it to be
        // forgotten.
        ShadowDialog.getLatestDialog().dismiss()

        // Shown again, the popup has its first option checked, and Next opens that one.
        home.findViewById<View>(R.id.transferButton).performClick()
        // getLatestDialog now returns the newly shown popup, not the one dismissed above.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.transferNextButton).performClick()
        assertEquals(AccountTransferActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun aChequeBookRequestShowsAsInProgress() {
        val home = logIn()
        home.findViewById<View>(R.id.allServices).performClick()
        val catalogue = follow(AllServicesActivity::class.java)
        row(catalogue.findViewById(R.id.home_services_recyclerview), 0).findViewById<View>(R.id.view254).performClick()
        val chequeIntent = next()
        // The intent came from next rather than follow, so the screen is built from it here, and
        // the intent is kept so a second screen can be built from it later.
        var cheques = create(ChequeBookActivity::class.java, chequeIntent)
        // Waiting for nottext to show means the screen has finished loading before the request
        // flow starts.
        waitFor { cheques.findViewById<View>(R.id.nottext).visibility == View.VISIBLE }

        cheques.findViewById<View>(R.id.to_cheque_request_button).performClick()
        val request = follow(RequestChequeBookActivity::class.java)
        // The form is used only after the amount field shows 2500, meaning the screen's data has
        // loaded.
        waitFor { request.findViewById<TextView>(R.id.text_amount).text.toString() == "2500" }
        // Focusing the account field opens the accounts popup; the wait below then finds that
        // popup by its Next button.
        request.findViewById<View>(R.id.accountEditText).requestFocus()
        // The safe call covers the time before any dialog exists, when getLatestDialog returns
        // null.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.inquiryNextButton) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.inquiryNextButton).performClick()
        // Next with no row tapped fills in the first account, 10000011.
        assertEquals("10000011", request.findViewById<TextView>(R.id.accountEditText).text.toString())
        request.findViewById<View>(R.id.continueButton).performClick()
        // The request is treated as answered once the loading animation is no longer visible.
        waitFor { request.findViewById<View>(R.id.loadingLottie).visibility != View.VISIBLE }
        // The confirmation closes the request screen, so the request isn't sent twice.
        // (another dialog may come after it: the account field can take the focus back and open the accounts popup)
        fun confirmation() = ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<TextView>(R.id.error_message) != null }
        waitFor { confirmation() != null }
        // Picks the newest dialog that has an error_message view, not simply the latest dialog,
        // because the accounts popup can open again after it.
        val confirmation = confirmation()!!
        assertEquals(request.getString(R.string.your_checkbook_request_is_in_progress), confirmation.findViewById<TextView>(R.id.error_message).text.toString())
        confirmation.findViewById<View>(R.id.errorDialogButton).performClick()
        // Closing the confirmation finishes the request screen, so the request cannot be sent a
        // second time from it.
        assertTrue(request.isFinishing)

        // A fresh ChequeBookActivity from the saved intent loads the status again, now with the
        // request the test just sent.
        cheques = create(ChequeBookActivity::class.java, chequeIntent)
        waitFor {
            cheques.findViewById<TextView>(R.id.cheque_request_status).text.toString() ==
                    cheques.getString(R.string.your_checkbook_request_is_in_progress)
        }
    }

    @Test
    fun aChequesCashingStatusShowsForTheTappedAccount() {
        // Position 0 in the banking list is the cheque book tile.
        bankingService(logIn("1000002", "Secret55", "a13bd9e4aa85a667"), 0)
        follow(ChequeBookActivity::class.java).findViewById<View>(R.id.checkChequeCashingStatus).performClick()
        val status = follow(RequestChequeBookActivity::class.java)
        val account = status.findViewById<TextView>(R.id.accountEditText)
        account.requestFocus()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.inquiryNextButton) != null }
        val picker = ShadowDialog.getLatestDialog()
        // Taps the second account in the popup; the field then shows 10000022, the second
        // customer's second account.
        row(picker.findViewById(R.id.accountsRecyclerview), 1).findViewById<View>(R.id.accountItem).performClick()
        picker.findViewById<View>(R.id.inquiryNextButton).performClick()
        assertEquals("10000022", account.text.toString())

        // A cheque the customer drew on that account and the bank returned.
        status.findViewById<EditText>(R.id.chequeNumberTxt).setText("000302")
        // The cheque number is typed before continueButton is pressed, and the answer appears as
        // an error dialog.
        status.findViewById<View>(R.id.continueButton).performClick()
        waitFor { messages().isNotEmpty() }
        // The only dialog on screen carries the status string the bank returned for that cheque.
        assertEquals(listOf("RETURNED"), messages())
    }

    @Test
    fun aBeneficiaryIsAddedThenDeleted() {
        val main = logIn()
        tab(main, R.id.action_settings)
        main.findViewById<View>(R.id.benefeciaries).performClick()
        val screen = follow(BeneficiariesActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.beneficiary_management_recyclerview)
        // The customer starts with these two beneficiaries, in this order; the end of the test
        // expects the list back in exactly this state.
        assertEquals(listOf("Fatima", "Fatima card"), rowTexts(list, R.id.txtName))

        screen.findViewById<View>(R.id.addButton).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.accountCifTxt).setText("1000002")
        dialog.findViewById<EditText>(R.id.txtCardHolder).setText("Fatima dollars")
        // Saving looks up the entered customer number and opens a popup of that customer's
        // accounts; the wait below finds it by its accounts list.
        dialog.findViewById<View>(R.id.btnSave).performClick()
        waitFor { ShadowDialog.getLatestDialog().findViewById<View>(R.id.accountsRecyclerview) != null }
        // Read again because Save replaced the add dialog with the accounts popup.
        dialog = ShadowDialog.getLatestDialog()
        val accounts = dialog.findViewById<RecyclerView>(R.id.accountsRecyclerview)
        // One frame so the popup's rows are laid out before a row is tapped.
        idle()
        // Picks the second account of customer 1000002 as the beneficiary's account.
        row(accounts, 1).findViewById<View>(R.id.accountItem).performClick()
        dialog.findViewById<View>(R.id.inquiryNextButton).performClick()
        waitFor { rowTexts(list, R.id.txtName).contains("Fatima dollars") }
        // Checks local storage as well as the list, so the new beneficiary must also have been
        // saved through GetEntities.
        assertTrue(GetEntities.loadBeneficiaries(screen).any { it.aliasName == "Fatima dollars" })

        // The row is found by name, since the new beneficiary's position in the list is not fixed.
        row(list, rowTexts(list, R.id.txtName).indexOf("Fatima dollars")).findViewById<View>(R.id.imgDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete).performClick()
        // Deleting is confirmed only when the list is back to exactly the two starting names.
        waitFor { rowTexts(list, R.id.txtName) == listOf("Fatima", "Fatima card") }
    }

    @Test
    fun theNotificationsListShowsTheCustomersMessages() {
        val home = logIn()
        home.findViewById<View>(R.id.notificationBT).performClick()
        val screen = follow(NotificationActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewNotifications)
        waitFor { list.adapter != null }
        // Compared as sets, because the order of the notifications is not checked.
        assertEquals(setOf("Card-less withdrawal", "Service hours", "Statement ready"), rowTexts(list, R.id.textViewTitle).toSet())
    }

    @Test
    fun changingThePasswordLetsTheNewOneLogIn() {
        val main = logIn()
        tab(main, R.id.action_settings)
        main.findViewById<View>(R.id.profileSettings).performClick()
        val profile = follow(ProfileActivity::class.java)
        profile.findViewById<View>(R.id.changePasswordButton).performClick()
        val screen = follow(ChangePassword::class.java)
        screen.findViewById<EditText>(R.id.oldPassword).setText("Pass1234")
        screen.findViewById<EditText>(R.id.newPassword).setText("NewPass99")
        screen.findViewById<EditText>(R.id.confirmPassword).setText("NewPass99")
        screen.findViewById<View>(R.id.button).performClick()
        // The screen finishing is the only success signal checked here; the new password is proven
        // by the second log-in below.
        waitFor { screen.isFinishing }

        // Cleared before the second logIn. That log-in can reach MainActivity only with the new
        // password, otherwise follow times out and the test fails.
        SuperApplication.get().userLoggedIn = false
        logIn(password = "NewPass99")
    }

    @Test
    fun theCustomersOwnAccountIsRefusedAsBeneficiary() {
        val main = logIn()
        tab(main, R.id.action_settings)
        main.findViewById<View>(R.id.benefeciaries).performClick()
        val screen = follow(BeneficiariesActivity::class.java)
        screen.findViewById<View>(R.id.addButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // 1000001 is the default customer's own number, the one logIn signed in with.
        dialog.findViewById<EditText>(R.id.accountCifTxt).setText("1000001")
        dialog.findViewById<EditText>(R.id.txtCardHolder).setText("Me")
        dialog.findViewById<View>(R.id.btnSave).performClick()
        waitFor { ShadowDialog.getLatestDialog().findViewById<View>(R.id.accountsRecyclerview) != null }
        // Next with no row tapped submits the first of the customer's own accounts.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.inquiryNextButton).performClick()

        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.error_message) != null }
        assertEquals("Your own accounts need no beneficiary.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.error_message).text.toString())
        // The refusal must also leave nothing saved under the alias "Me".
        assertTrue(GetEntities.loadBeneficiaries(screen).none { it.aliasName == "Me" })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.errorDialogButton).performClick()
        // Dismissing the error also closes the beneficiaries screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aBillerBeneficiaryIsAddedThenDeleted() {
        val main = logIn()
        tab(main, R.id.action_settings)
        main.findViewById<View>(R.id.meters).performClick()
        val screen = follow(BillerBeneficiariesActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.beneficiary_management_recyclerview)
        assertEquals(listOf("Home meter", "My phone"), rowTexts(list, R.id.txtName))

        screen.findViewById<View>(R.id.addButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.accountCifTxt).setText("04209876543")
        dialog.findViewById<EditText>(R.id.txtCardHolder).setText("Shop meter")
        // A biller beneficiary is saved directly, with no accounts popup in between, unlike the
        // bank beneficiary above.
        dialog.findViewById<View>(R.id.btnSave).performClick()
        waitFor { rowTexts(list, R.id.txtName).contains("Shop meter") }

        row(list, rowTexts(list, R.id.txtName).indexOf("Shop meter")).findViewById<View>(R.id.imgDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete).performClick()
        waitFor { rowTexts(list, R.id.txtName) == listOf("Home meter", "My phone") }
    }

    @Test
    fun aWrongOldPasswordIsRefused() {
        val main = logIn()
        tab(main, R.id.action_settings)
        main.findViewById<View>(R.id.profileSettings).performClick()
        follow(ProfileActivity::class.java).findViewById<View>(R.id.changePasswordButton).performClick()
        val screen = follow(ChangePassword::class.java)
        screen.findViewById<EditText>(R.id.oldPassword).setText("Wrong123")
        screen.findViewById<EditText>(R.id.newPassword).setText("NewPass99")
        screen.findViewById<EditText>(R.id.confirmPassword).setText("NewPass99")
        screen.findViewById<View>(R.id.button).performClick()

        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.error_message) != null }
        // After the refusal the button is enabled again and the screen stays open, so the customer
        // can retry.
        assertTrue(screen.findViewById<View>(R.id.button).isEnabled)
        assertEquals(false, screen.isFinishing)
    }

    @Test
    fun theProfileEmailIsUpdated() {
        val main = logIn()
        tab(main, R.id.action_settings)
        main.findViewById<View>(R.id.profileSettings).performClick()
        val profile = follow(ProfileActivity::class.java)
        val email = profile.findViewById<EditText>(R.id.email)
        assertEquals("ahmed.ali@mail.example", email.text.toString())

        // The text field's end icon is tapped first; the email field is then edited and saved.
        profile.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        email.setText("ahmed@mail.example")
        profile.findViewById<View>(R.id.updateEmail).performClick()
        // The new address is checked in SuperApplication, and the field is expected to lock again
        // once it is saved.
        waitFor { SuperApplication.get().email == "ahmed@mail.example" }
        assertEquals(false, email.isEnabled)
    }

    @Test
    fun theLanguageSwitchTurnsTheAppArabic() {
        val main = logIn()
        tab(main, R.id.action_settings)
        main.findViewById<View>(R.id.languageSwitch).performClick()

        // The setting is stored as an index, and 1 goes with Arabic, as the locale check below
        // confirms.
        assertEquals(1, SuperApplication.get().language)
        assertEquals("ar", main.resources.configuration.locales[0].language)
        // Switching the language starts a new MainActivity and finishes the current one.
        follow(MainActivity::class.java)
        assertTrue(main.isFinishing)
    }

    @Test
    fun theThemeSwitchTurnsOnTheNightMode() {
        val main = logIn()
        tab(main, R.id.action_settings)
        // Fixes a known starting mode, so the tap is sure to switch from off to on whatever the
        // default was.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        main.findViewById<View>(R.id.darkMode).performClick()

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, SuperApplication.get().getThemeMode())
        val restart = next()
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // Masks the flags so only the CLEAR_TASK bit is compared; any other flags on the intent
        // are ignored.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    @Test
    fun signingOutClearsTheSession() {
        val main = logIn()
        tab(main, R.id.action_settings)
        main.findViewById<View>(R.id.signOutButton).performClick()

        follow(LoginActivity::class.java)
        assertTrue(main.isFinishing)
        assertEquals(false, SuperApplication.get().userLoggedIn)
        // Polled, because the accounts are cleared from the database and the check reads them back
        // from there.
        waitFor { GetEntities.loadAccounts(main).isEmpty() }
    }

    @Test
    fun myAccountsOpenTheirBalanceInquiry() {
        val main = logIn()
        tab(main, R.id.action_settings)
        main.findViewById<View>(R.id.accountManagement).performClick()
        val screen = follow(BankAccountManagementActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.account_management_recyclerview)
        // One row for each of the customer's three accounts.
        assertEquals(3, list.adapter!!.itemCount)

        // Row 1 is the second account, 10000012, held in USD; the intent is expected to carry both
        // values.
        row(list, 1).findViewById<View>(R.id.showDetails).performClick()
        val inquiry = next()
        assertEquals(AccountBalanceInquiryActivity::class.java.name, inquiry.component!!.className)
        assertEquals("10000012", inquiry.getStringExtra("accountNumber"))
        assertEquals("USD", inquiry.getStringExtra("currencyCode"))
    }

    @Test
    fun thePrivacyPolicyOpensReadOnly() {
        val main = logIn()
        tab(main, R.id.action_settings)
        main.findViewById<View>(R.id.privacyPolicy).performClick()
        val policy = follow(PrivacyAndPolicyActivity::class.java)

        // Both the acceptance checkbox and the continue button are hidden, so the policy can only
        // be read here.
        assertEquals(View.GONE, policy.findViewById<View>(R.id.checkbox).visibility)
        assertEquals(View.GONE, policy.findViewById<View>(R.id.continueButton).visibility)
    }

    @Test
    fun theBankLocatorLoadsTheLocationsAndItsFilters() {
        // The customer stands by the main branch, and lets the app read where.
        val app = RuntimeEnvironment.getApplication()
        // Permission, enabled provider and a fix are all set before logIn, so the map has a
        // location from the moment it opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val gps = app.getSystemService(LocationManager::class.java)
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The first fix, latitude 15.6 and longitude 32.53; the camera is expected to move there.
        shadowOf(gps).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 15.6; longitude = 32.53 })
        val main = logIn()
        tab(main, R.id.action_settings)
        main.findViewById<View>(R.id.banklocator).performClick()
        val map = follow(MapActivity::class.java)
        val filters = map.findViewById<RecyclerView>(R.id.filterRecyclerView)
        assertEquals(listOf("ATM\nMachines", "Bank Branch"), rowTexts(filters, R.id.filterTextView))

        // On open, once the locations have loaded: the ATMs, a marker of its own over the nearest, the camera on the fix.
        val shown = Shadow.extract<ShadowSupportMapFragment>(map.supportFragmentManager.findFragmentById(R.id.map)).map()
        // Two ATMs plus the separate marker over the nearest one make 3.
        waitFor { shown.markers.size == 3 }
        // The extra marker has no title, so it shows up as null at the end of the list.
        assertEquals(listOf("ATM Amarat\nAmarat Street 1", "ATM Airport Road\nAirport Road", null), shown.markers.map { it.title })
        assertEquals(LatLng(15.598, 32.516), shown.markers[2].position)
        // The camera's last move is to the simulated fix itself, not to any marker.
        assertEquals(LatLng(15.6, 32.53), shown.cameraMoves.last().target)

        // The navigation button follows the customer to a new fix.
        shadowOf(gps).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 15.59; longitude = 32.54 })
        // The button moves the camera to the latest fix, so it follows the customer rather than
        // going back to the first position.
        map.findViewById<View>(R.id.mapNavigationButton).performClick()
        assertEquals(LatLng(15.59, 32.54), shown.cameraMoves.last().target)

        // The branches, and the nearest of them.
        row(filters, 1).findViewById<View>(R.id.filterCard).performClick()
        // Choosing the branch filter replaces the ATMs: three branches plus the nearest-location
        // marker make 4.
        waitFor { shown.markers.size == 4 }
        assertEquals(listOf("Khartoum Main Branch\nGamhoria Street", "Omdurman Branch\nOmdurman Souq", "Port Sudan Branch\nPort Sudan Market", null),
            shown.markers.map { it.title })
        // The untitled marker now sits at the position asserted here, the nearest of the branches.
        assertEquals(LatLng(15.601, 32.531), shown.markers[3].position)
    }

    @Test
    fun supportOffersTheHotlineAndTheLiveChat() {
        val main = logIn()
        tab(main, R.id.action_support)
        main.findViewById<View>(R.id.hotline).performClick()
        // The hotline starts an intent for the tel: URI with number 5555; next reads that intent
        // without building anything.
        assertEquals(Uri.parse("tel:5555"), next().data)

        main.findViewById<View>(R.id.liveChat).performClick()
        follow(LiveChatActivity::class.java)
        // The chat is given the signed-in customer's full name as its nickname before the chat
        // screen opens.
        assertEquals("Ahmed Ali Hassan", Crisp.getUserNickname())
    }

    @Test
    fun aPushMessageIsShownAsANotificationThatOpensHome() {
        // The messaging service is built directly, with no log-in, so a push works without a
        // signed-in session.
        val service = Robolectric.setupService(AppFirebaseMessagingService::class.java)
        // A notification message as Firebase delivers it: the flag that marks a notification, its title and body.
        val message = Bundle()
        message.putString("gcm.n.e", "1")
        message.putString("gcm.notification.title", "Statement ready")
        message.putString("gcm.notification.body", "Your monthly statement is available in the app.")
        // The Bundle is wrapped in a RemoteMessage just as a delivered message would be, and
        // passed straight to the app's handler.
        service.onMessageReceived(RemoteMessage(message))

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // Looks up the notification that was posted with id 0.
        val shown = shadowOf(manager).getNotification(0)
        assertEquals("Statement ready", shadowOf(shown).contentTitle)
        // The notification's pending intent wraps an intent aimed at MainActivity, so tapping it
        // opens the home screen.
        assertEquals(MainActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
    }

    /**
     * The defaults are the first seeded customer: number, password and registered device.
     */
    private fun logIn(cif: String = "1000001", password: String = "Pass1234", device: String = "a11b2eb4e1ae6ca9"): MainActivity {
        // The customer's registered device, as the stand-in's seed names it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, device)
        // Set before LoginActivity is built, so every test starts from the state where the
        // tutorial has already been seen.
        SuperApplication.get().setTutorialShown(true)
        val login = create(LoginActivity::class.java)
        val button = login.findViewById<View>(R.id.loginbutton)
        // Fields are filled and the button tapped only once the button is enabled, which the
        // screen does on its own after it loads.
        waitFor { button.isEnabled }
        login.findViewById<EditText>(R.id.cifEditText).setText(cif)
        login.findViewById<EditText>(R.id.passwordEditText).setText(password)
        button.performClick()
        // A failed log-in never starts MainActivity, so follow times out and the test fails here.
        return follow(MainActivity::class.java)
    }

    /** Taps the banking service at this position in the home screen's All services. */
    private fun bankingService(main: MainActivity, position: Int) {
        // Opens All services and waits for its screen before the banking tile at the given
        // position is tapped.
        main.findViewById<View>(R.id.allServices).performClick()
        val catalogue = follow(AllServicesActivity::class.java)
        row(catalogue.findViewById(R.id.home_services_recyclerview), position).findViewById<View>(R.id.view254).performClick()
    }

    private fun tab(main: MainActivity, item: Int) {
        // Setting selectedItemId goes through the bottom navigation's listener, as a tap would;
        // idle then lets the new tab's fragment commit.
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).selectedItemId = item
        idle()
    }

    /** The next activity the app starts, waited for. */
    private fun next(): Intent {
        // nextStartedActivity removes the intent it returns from the queue, so each call consumes
        // one intent, oldest first.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: Intent? = null
        waitFor {
            started = app.nextStartedActivity
            started != null
        }
        // waitFor has already failed the test if nothing was started, so started is not null here.
        return started!!
    }

    /** Waits until the app starts an activity of this class, then builds it from the app's own intent. */
    private fun <T : Activity> follow(screen: Class<T>): T {
        // Unlike next, this drops every intent of any other class while it waits; for example, a
        // dialer intent still in the queue would be thrown away.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: Intent? = null
        waitFor {
            started = app.nextStartedActivity
            started?.component?.className == screen.name
        }
        // The screen is built from the app's own intent, so its extras are exactly the ones the
        // app put on it.
        return create(screen, started)
    }

    private fun row(list: RecyclerView, position: Int): View {
        // RecyclerView has view holders only for rows that are laid out, so it scrolls to the row
        // first; rows off screen give null.
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        // Not null here, because waitFor returned only after the view holder was found.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The texts of this view in every row, read once all rows are laid out. */
    private fun rowTexts(list: RecyclerView, id: Int): List<String> {
        // The first pass of waitFor always overwrites this, so the placeholder is never returned.
        var texts: List<String?> = listOf(null)
        waitFor {
            // With no adapter or zero items the range is empty, so the result is an empty list at
            // once and nothing is waited for.
            texts = (0 until (list.adapter?.itemCount ?: 0)).map {
                list.scrollToPosition(it)
                idle()
                list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(id)?.text?.toString()
            }
            // Any row not yet bound, or missing the view, gives null, and then the whole pass over
            // all rows runs again.
            null !in texts
        }
        // Safe to unwrap, since waitFor failed the test unless the last pass had no null.
        return texts.map { it!! }
    }

    /** The error messages of the dialogs on screen. */
    private fun messages() = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .mapNotNull { it.findViewById<TextView>(R.id.error_message)?.text?.toString() }

    /** Runs the main looper a frame ahead, so lists lay out their new rows. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))

    /**
     * The condition is checked once before any looper run, so a condition that already holds
     * returns without running the looper.
     */
    private fun waitFor(condition: () -> Boolean) {
        // A 20-second limit, measured in wall-clock milliseconds.
        val end = System.currentTimeMillis() + 20000
        var met = condition()
        while (!met && System.currentTimeMillis() < end) {
            // Advancing the looper delivers posted main-thread work, and the sleep gives
            // background threads time to finish their replies.
            idle()
            Thread.sleep(20)
            met = condition()
        }
        // On timeout this fails with no message of its own, so the failing line points to the
        // condition that never held.
        assertTrue(met)
    }
}
