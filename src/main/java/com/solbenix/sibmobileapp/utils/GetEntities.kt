/*
 * Reads and updates locally stored accounts and beneficiaries through AppDatabase DAOs, and
 * returns the results to the caller synchronously. Each public load or update method first stores
 * the database instance in the shared companion field db. It then starts an AsyncTask whose
 * doInBackground reads that field. Finally it blocks on get() until the DAO call finishes, so
 * results and background exceptions reach the caller through get().
 */
package com.solbenix.sibmobileapp.utils

import android.content.Context
import android.os.AsyncTask
import android.util.Log

import com.solbenix.sibmobileapp.data.AppDatabase
import com.solbenix.sibmobileapp.data.local.UserBeneficiaryDao
import com.solbenix.sibmobileapp.data.local.UserBillerBeneficiariesDao
import com.solbenix.sibmobileapp.data.local.UsersAccountsDao
import com.solbenix.sibmobileapp.data.models.UserBeneficiary
import com.solbenix.sibmobileapp.data.models.UserBillerBeneficiaries
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts

import java.util.concurrent.ExecutionException

class GetEntities {
    companion object {
        /**
         * Shared by every task below. It stays null until userServices runs, so a task executed
         * without a prior userServices call fails on the !! in its doInBackground.
         */
        private var db: AppDatabase? = null

        /*
         All User Services* */
        private fun userServices(context: Context?) {
            // context must be non-null because the !! throws otherwise. Every load and update
            // calls this again, so the instance is fetched anew each time.
            db = AppDatabase.getInstance(context!!)
        }

        fun loadAccounts(context: Context): List<UsersAccounts> {
            userServices(context)
            // execute() runs the query on a background thread, and get() blocks the calling thread
            // until the list is returned. A DAO failure surfaces here as an ExecutionException.
            return AccountsAsyncTask().execute().get()
        }

        fun loadBeneficiaries(context: Context): List<UserBeneficiary> {
            userServices(context)
            return AccountBeneficiariesAsyncTask().execute().get()
        }

        fun loadBillerBeneficiaries(context: Context): List<UserBillerBeneficiaries> {
            userServices(context)
            return UserBillerBeneficiariesAsyncTask().execute().get()
        }

        fun loadTypeBeneficiaries(context: Context, type: String): List<UserBeneficiary> {
            userServices(context)
            // The type is passed as the task's single vararg and read back as strings[0].
            return AccountTypeBeneficiariesAsyncTask().execute(type).get()
        }

        @Throws(InterruptedException::class, ExecutionException::class)
        fun updateBeneficiaryBranch(context: Context, accountBranch: String, accountId: String) {
            userServices(context)
            // Argument order matters: the task reads accountId as strings[0] and accountBranch as
            // strings[1], which is the reverse of this method's parameter order. It hands them to
            // the DAO in that order. get() returns only after the update completes.
            UpdateBeneficiaryBranch().execute(accountId, accountBranch).get()
        }

        /*
         Asynchronous Services* */
        /*
              Accounts Details
           */
        class AccountsAsyncTask :
            AsyncTask<Void, Void, List<UsersAccounts>>() {
            override fun doInBackground(vararg unused: Void): List<UsersAccounts> {
                val dao: UsersAccountsDao? = db?.userAccountsDao()
                return dao!!.getUserAccounts()
            }
        }

        /*
             Beneficiaries Details
          */
        class AccountBeneficiariesAsyncTask : AsyncTask<Void, Void, List<UserBeneficiary>>() {
            override fun doInBackground(vararg unused: Void): List<UserBeneficiary> {
                val dao: UserBeneficiaryDao? = db?.accountBeneficiariesDao()
                return dao!!.getBeneficiaries()
            }
        }

        /*
             Biller Beneficiaries Details
          */
        class UserBillerBeneficiariesAsyncTask :
            AsyncTask<Void, Void, List<UserBillerBeneficiaries>>() {
            override fun doInBackground(vararg unused: Void): List<UserBillerBeneficiaries> {
                val dao: UserBillerBeneficiariesDao? = db?.userBillerBeneficiariesDao()
                return dao!!.getBeneficiaries()
            }
        }

        /*
             Beneficiaries Details By Type
          */
        class AccountTypeBeneficiariesAsyncTask :
            AsyncTask<String, Void, List<UserBeneficiary>>() {
            override fun doInBackground(vararg strings: String): List<UserBeneficiary> {
                val dao: UserBeneficiaryDao? = db?.accountBeneficiariesDao()
                // Only the first vararg is used; any further strings are ignored.
                return dao!!.getBeneficiariesByType(strings[0])
            }
        }

        /*
             Update Beneficiaries Branch
          */
        class UpdateBeneficiaryBranch : AsyncTask<String, Void, Unit>() {
            override fun doInBackground(vararg strings: String) {
                // Both values are written to the debug log before the update runs.
                Log.d("StringInP[0]-->", strings[0])
                Log.d("StringInP[1]-->", strings[1])

                val dao: UserBeneficiaryDao? = db?.accountBeneficiariesDao()
                dao!!.updateBeneficiaryBranch(strings[0], strings[1])
            }
        }
    }
}
