/*
 * Tests the LiveData helpers performAddOperation and performGetOperation, reading what they emit
 * through awaitValues. The add helper passes a successful network result to saveCallResult and
 * emits it once. On error it emits only the error and saves nothing. The get helper emits what the
 * database query holds and then, once the network result is saved, the database's new contents, or
 * the error if the call fails.
 */
package com.solbenix.sibmobileapp.utils

import android.app.Application
import androidx.room.Room
import com.solbenix.sibmobileapp.awaitValues
import com.solbenix.sibmobileapp.data.AppDatabase
import com.solbenix.sibmobileapp.data.models.responses.ErrorResponse
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OperationsTest {
    /**
     * One fixed error shared by the failing cases, compared by equality with what the helpers
     * emit.
     */
    private val failure = ErrorResponse("7209", "400", null, "Invalid amount", null)

    @Test
    fun anAddedResultIsSavedBeforeItIsEmitted() {
        val saved = mutableListOf<String>()
        val values = performAddOperation(
            networkCall = { Resource.success("beneficiary 12") },
            saveCallResult = { saved.add(it) }).awaitValues()

        assertEquals(listOf("beneficiary 12"), saved)
        assertEquals(Resource.Status.SUCCESS, values.single().status)
    }

    @Test
    fun anErrorIsEmittedAndNothingSaved() {
        val saved = mutableListOf<String>()
        val values = performAddOperation(
            networkCall = { Resource.error<String>(failure) },
            saveCallResult = { saved.add(it) }).awaitValues()

        assertTrue(saved.isEmpty())
        assertEquals(failure, values.single().errorResponse)
    }

    @Test
    fun aFetchShowsWhatTheNetworkSavedInTheDatabase() {
        // An in-memory database keeps each run apart; saving through the DAO makes the LiveData
        // from getAllAccounts emit the new row.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val dao = db.userAccountsDao()
        val account = UsersAccounts("1001", "001001", null, null, "Amina", null, "SDG", null, "01", "الفرع", "Main", "SD1001")

        // The predicate names the emission to wait for, the one whose data is the saved account.
        val values = performGetOperation(
            databaseQuery = { dao.getAllAccounts() },
            networkCall = { Resource.success(listOf(account)) },
            saveCallResult = { dao.insertAll(it) }).awaitValues { it.data == listOf(account) }

        assertEquals(Resource.Status.SUCCESS, values.last().status)
        assertEquals(listOf(account), values.last().data)
        db.close()
    }

    @Test
    fun aFailedFetchEndsWithTheError() {
        val values = performGetOperation(
            databaseQuery = { androidx.lifecycle.MutableLiveData(listOf(1)) },
            networkCall = { Resource.error<List<Int>>(failure) },
            saveCallResult = { }).awaitValues { it.status == Resource.Status.ERROR }

        // The first value carries the database's list from before the call, and the last value
        // carries the network error.
        assertEquals(listOf(1), values.first().data)
        assertEquals(failure, values.last().errorResponse)
    }
}
