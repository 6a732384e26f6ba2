/*
 * Exercises the account, beneficiary and request-log DAOs on a fresh in-memory AppDatabase,
 * inserting rows and reading them back to show which key makes a row replace another, which filter
 * picks it and how updates and deletes change later queries.
 */
package com.solbenix.sibmobileapp.data

import android.app.Application
import androidx.room.Room
import com.solbenix.sibmobileapp.data.models.UserBeneficiary
import com.solbenix.sibmobileapp.data.models.UserRequestLog
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlinx.coroutines.runBlocking

/**
 * The DAOs through the generated AppDatabase_Impl, on an in-memory database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own empty database;
     * main-thread queries are allowed because the DAO calls run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Equal arguments give equal objects, since every other field is fixed or built from the
     * number.
     */
    private fun account(number: String, currency: String, owner: String) =
        UsersAccounts(number, "00$number", "CURRENT", null, owner, null, currency, null, "01", "الفرع", "Main branch", "SD$number")

    private fun beneficiary(id: Int, type: String, accountId: String) =
        UserBeneficiary(id, "C1", "alias", "Full Name", null, type, accountId, "****$accountId", "01", null, null, null, null)

    @Test
    fun accountsAreKeptByNumberAndSdgOnesPickedByCurrency() = runBlocking {
        val dao = db.userAccountsDao()
        dao.insertAll(listOf(account("1001", "SDG", "Amina"), account("1002", "USD", "Amina")))
        // Same account number 1001 with a new owner: the test expects this to replace the earlier
        // row, leaving two accounts rather than three.
        dao.insertAll(listOf(account("1001", "SDG", "Amina Osman")))

        assertEquals(2, dao.getUserAccounts().size)
        assertEquals(listOf(account("1001", "SDG", "Amina Osman")), dao.getSdgAccounts())
    }

    @Test
    fun beneficiariesGetIdsAndAreFilteredUpdatedAndDeleted() {
        val dao = db.accountBeneficiariesDao()
        // Ids of 0 go in here; the later delete uses the id read back from the table instead.
        dao.insertAll(listOf(beneficiary(0, "ACCOUNT", "7001"), beneficiary(0, "PAN", "4111")))
        // the same display value replaces the earlier row
        dao.insert(beneficiary(0, "PAN", "4111").copy(aliasName = "card"))

        val cards = dao.getBeneficiariesByType("PAN")
        assertEquals(listOf("card"), cards.map { it.aliasName })
        // Three inserts leave two rows, because the second PAN row replaced the first.
        assertEquals(2, dao.getBeneficiaries().size)

        dao.updateBeneficiaryBranch("7001", "05")
        assertEquals("05", dao.getBeneficiariesByType("ACCOUNT").single().accountBranch)

        dao.deleteBeneficiary(cards.single().id)
        assertEquals(listOf("7001"), dao.getBeneficiaries().map { it.accountId })
    }

    @Test
    fun aRequestIsFoundOnlyByItsServiceAmountAndTarget() = runBlocking {
        val dao = db.userRequestLogDao()
        dao.insertRequest(UserRequestLog(null, "123", 150.0, "enc-7001", 1L))

        assertNotNull(dao.getRequest("123", 150.0, "enc-7001"))
        // The amount has to match exactly: 150.5 against a stored 150.0 finds nothing.
        assertNull(dao.getRequest("123", 150.5, "enc-7001"))

        dao.deleteAllRequests()
        assertNull(dao.getRequest("123", 150.0, "enc-7001"))
    }
}
