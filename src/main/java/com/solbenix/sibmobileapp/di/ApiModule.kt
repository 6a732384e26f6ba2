/*
 * Builds the app's networking and storage objects by hand: a shared logging interceptor feeds an
 * OkHttp client, the client feeds Retrofit, and Retrofit produces the AkbApiService proxy. On the
 * storage side, a database instance yields DAOs, and the DAOs join an ApiHelper to form
 * repositories. Apart from the single interceptor field, nothing is cached, so each provide call
 * builds a new object. The caller must chain these calls in order, passing each result into the
 * next step.
 */
package com.solbenix.sibmobileapp.di

import android.app.Application
import android.content.Context
import android.util.Log
import com.solbenix.sibmobileapp.data.AkbApiService
import com.solbenix.sibmobileapp.data.AppDatabase
import com.solbenix.sibmobileapp.data.dao.UserRequestLogDao
import com.solbenix.sibmobileapp.data.local.UserBeneficiaryDao
import com.solbenix.sibmobileapp.data.local.UserBillerBeneficiariesDao
import com.solbenix.sibmobileapp.data.local.UsersAccountsDao
import com.solbenix.sibmobileapp.data.remote.ApiHelper
import com.solbenix.sibmobileapp.data.repository.AccountBeneficiariesRepository
import com.solbenix.sibmobileapp.data.repository.ChequeBookRepository
import com.solbenix.sibmobileapp.data.repository.GenericRepository
import com.solbenix.sibmobileapp.data.repository.NotificationRepository
import com.solbenix.sibmobileapp.data.repository.TransactionHistoryRepository
import com.solbenix.sibmobileapp.data.repository.TransferRepository
import com.solbenix.sibmobileapp.data.repository.UserBillerBeneficiariesRepository
import com.solbenix.sibmobileapp.data.repository.UserRequestLogRepository
import com.solbenix.sibmobileapp.utils.InactivityTracker
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiModule {
    /**
     * One interceptor serves the whole process, and it forwards each formatted request and
     * response line to logMessage.
     */
    private var logging = HttpLoggingInterceptor { logMessage(it) }

    private fun logMessage(message: String) {
        Log.d("OkHttp --->:", message)
    }

    /**
     * Sets the level on the shared instance and returns that same object on every call. The field
     * is private, so this is the only way to get the interceptor, and OkHttp's default level of
     * NONE would otherwise log nothing.
     */
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        // Only request and response lines are logged, so tokens and bodies stay out of logcat
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC)

        return logging
    }

    fun provideOkHttpClient(logging: HttpLoggingInterceptor): OkHttpClient {
        val httpClient = OkHttpClient.Builder()

        httpClient.apply {
            // Added as an application interceptor, so each call is logged once rather than once
            // per redirect or retry.
            addInterceptor(logging)
            // Connect, read and write each allow 100 seconds, so a stalled phase fails with a
            // timeout only after that long.
            connectTimeout(100, TimeUnit.SECONDS)
            readTimeout(100, TimeUnit.SECONDS)
            writeTimeout(100, TimeUnit.SECONDS)

        }
        return httpClient.build()
    }

    /**
     * Retrofit requires the base URL to end in "/", and relative endpoint paths resolve against
     * it. Gson converts JSON bodies to and from the service's types. The system property
     * sib.baseUrl, when set, replaces the default address.
     */
    fun provideRetrofit(client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("sib.baseUrl", "https://mobile-api.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
    }

    fun provideApiService(retrofit: Retrofit): AkbApiService {
        // At this point Retrofit generates an implementation of the interface from its
        // annotations.
        return retrofit.create(AkbApiService::class.java)
    }

    fun provideDatabase(appContext: Context) =
        AppDatabase.getInstance(appContext)

    fun provideUserAccountsDao(db: AppDatabase) = db.userAccountsDao()
    fun provideAccountBenefeciariesDao(db: AppDatabase) = db.accountBeneficiariesDao()
    fun provideAccountUserBillerBeneficiariesDao(db: AppDatabase) = db.userBillerBeneficiariesDao()
    fun provideUserRequestLogDao(db:AppDatabase) = db.userRequestLogDao()

    /**
     * Builds a GenericRepository from the API helper and the user accounts DAO.
     */
    fun provideAccountBenefeciariesRepository(
        apiHelper: ApiHelper,
        localDataSource: UsersAccountsDao
    ) = GenericRepository(apiHelper, localDataSource)

    /**
     * Returns an AccountBeneficiariesRepository backed by the beneficiary DAO.
     */
    fun provideUserAccountsRepository(
        apiHelper: ApiHelper,
        localDataSource: UserBeneficiaryDao
    ) = AccountBeneficiariesRepository(apiHelper, localDataSource)

    /**
     * These repositories take only the API helper and no DAO.
     */
    fun provideNotificationRepository(apiHelper: ApiHelper) = NotificationRepository(apiHelper)

    fun provideTransactionHistoryRepository(apiHelper: ApiHelper) = TransactionHistoryRepository(apiHelper)

    fun provideUserBillerBenefiRepository(apiHelper: ApiHelper, localDataSource: UserBillerBeneficiariesDao) = UserBillerBeneficiariesRepository(apiHelper, localDataSource)

    fun provideChequeBookRepository(apiHelper: ApiHelper) = ChequeBookRepository(apiHelper)

    fun provideTransferRepository(apiHelper: ApiHelper) = TransferRepository(apiHelper)

    /**
     * Takes only the request log DAO and no API helper.
     */
    fun provideUserRequestLogRepository(requestDao: UserRequestLogDao) = UserRequestLogRepository(requestDao)

    // for the inactivity tracking to last for 1 minute (60 secs = 1 min)
    fun provideInactivityTracker(application: Application) = InactivityTracker(application, 60000L)
}
