/*
 * Defines the single Room database holding four entity tables and hands out one shared instance
 * through getInstance, whose abstract DAO accessors give callers each table's queries.
 */
package com.solbenix.sibmobileapp.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.solbenix.sibmobileapp.data.dao.UserRequestLogDao
import com.solbenix.sibmobileapp.data.local.UserBeneficiaryDao
import com.solbenix.sibmobileapp.data.local.UserBillerBeneficiariesDao
import com.solbenix.sibmobileapp.data.local.UsersAccountsDao
import com.solbenix.sibmobileapp.data.models.UserBeneficiary
import com.solbenix.sibmobileapp.data.models.UserBillerBeneficiaries
import com.solbenix.sibmobileapp.data.models.UserRequestLog
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts

/**
 * Raising version without a matching migration makes Room drop and recreate every table on
 * upgrade, because the builder below enables destructive fallback, so cached accounts,
 * beneficiaries and request logs are lost.
 */
@Database(
    entities = [
        UsersAccounts::class,
        UserBeneficiary::class,
        UserBillerBeneficiaries::class,
        UserRequestLog::class
                ],
    version = 16


)
abstract class AppDatabase: RoomDatabase() {
    abstract fun userAccountsDao(): UsersAccountsDao

    abstract fun accountBeneficiariesDao() : UserBeneficiaryDao

    abstract fun userBillerBeneficiariesDao() : UserBillerBeneficiariesDao

    abstract fun userRequestLogDao(): UserRequestLogDao

    companion object {

        private var instance : AppDatabase? = null

        @Synchronized
        fun getInstance(ctx : Context) : AppDatabase{
            if(instance == null){
                // The application context is used so the shared instance never keeps a caller's
                // Activity or other short-lived context alive.
                instance = Room.databaseBuilder(ctx.applicationContext,
                    AppDatabase::class.java,
                    "sib_database" )
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return instance!!
        }

    }
}
