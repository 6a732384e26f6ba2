package com.solbenix.sibmobileapp.data

import androidx.room.Room
import com.solbenix.sibmobileapp.data.repository.UserRequestLogRepository
import com.solbenix.sibmobileapp.utils.AppPreferencesManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The duplicate-transfer guard: the same service, amount and target go through once (until the
 * daily reset, which the reset time set here keeps off).
 */
@RunWith(RobolectricTestRunner::class)
class UserRequestLogRepositoryTest {
    @Test
    fun aRepeatedTransferIsRefused() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val repository = UserRequestLogRepository(db.userRequestLogDao())
        AppPreferencesManager(app).lastResetTime = System.currentTimeMillis()

        assertTrue(repository.addRequest("123", 150.0, "enc-7001"))
        assertFalse(repository.addRequest("123", 150.0, "enc-7001"))
        assertTrue(repository.addRequest("123", 150.0, "enc-7002"))

        db.close()
    }
}
