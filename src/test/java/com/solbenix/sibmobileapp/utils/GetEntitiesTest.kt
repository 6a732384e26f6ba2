/*
 * Inserts two beneficiaries of customer C1, one ACCOUNT and one PAN, through the DAO of the
 * app-wide database. It then checks that updateBeneficiaryBranch changes the branch of the row
 * with the matching account ID, that loadTypeBeneficiaries filters by type, and that
 * loadBeneficiaries returns both rows.
 */
package com.solbenix.sibmobileapp.utils

import android.app.Application
import com.solbenix.sibmobileapp.data.AppDatabase
import com.solbenix.sibmobileapp.data.models.UserBeneficiary
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The screens' way into Room: GetEntities runs the DAO calls on AsyncTasks over the app's database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetEntitiesTest {
    @Test
    fun aBeneficiaryBranchIsUpdatedAndReadBackByType() {
        val app = RuntimeEnvironment.getApplication()
        val dao = AppDatabase.getInstance(app).accountBeneficiariesDao()
        // The insert runs on its own thread and is joined, so the rows exist before GetEntities
        // reads them; Room refuses queries on the main thread by default.
        Thread {
            dao.insertAll(listOf(
                UserBeneficiary(0, "C1", "Brother", "Omer", null, "ACCOUNT", "7001", "****7001", "01", null, null, null, null),
                UserBeneficiary(0, "C1", "Card", "Omer", null, "PAN", "4111", "****4111", "01", null, null, null, null)))
        }.apply { start(); join() }

        GetEntities.updateBeneficiaryBranch(app, "05", "7001")

        val accounts = GetEntities.loadTypeBeneficiaries(app, "ACCOUNT")
        assertEquals(listOf("7001" to "05"), accounts.map { it.accountId to it.accountBranch })
        assertEquals(2, GetEntities.loadBeneficiaries(app).size)
    }
}
