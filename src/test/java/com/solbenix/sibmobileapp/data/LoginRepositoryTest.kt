/*
 * Runs one login end to end against a local HTTP server that answers the login path with a canned
 * JSON body. The body is built from the same account, beneficiary and biller objects that are
 * later compared with the tables, so the checks show those objects survive serialising, parsing
 * and storage unchanged. Setup order matters: the server has to be started and sib.baseUrl set
 * before ApiModule builds Retrofit.
 */
package com.solbenix.sibmobileapp.data

import androidx.room.Room
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.awaitValues
import com.solbenix.sibmobileapp.data.models.UserBeneficiary
import com.solbenix.sibmobileapp.data.models.UserBillerBeneficiaries
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.data.models.typeAdapter.UserAccountsTypeAdapter
import com.solbenix.sibmobileapp.data.models.typeAdapter.UserBeneficiaryTypeAdapter
import com.solbenix.sibmobileapp.data.models.typeAdapter.UserBillerBeneficiaryTypeAdapter
import com.solbenix.sibmobileapp.data.remote.ApiHelper
import com.solbenix.sibmobileapp.data.repository.LoginRepository
import com.solbenix.sibmobileapp.di.ApiModule
import com.solbenix.sibmobileapp.utils.Resource
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

/**
 * A login through ApiModule's Retrofit (pointed at a local server by sib.baseUrl), ApiHelper and
 * LoginRepository: the session takes the token and the tables the accounts and beneficiaries.
 */
@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest {
    private val account = UsersAccounts("1001", "001001", "CURRENT", "جاري", "Amina Osman", "أمينة", "SDG", "ج.س",
        "01", "الفرع", "Main branch", "SD0011001")
    private val beneficiary = UserBeneficiary(7, "200300", "Brother", "Omer Osman", "عمر", "ACCOUNT", "7001",
        "****7001", "02", "Current", "جاري", "الفرع", "East branch")
    private val biller = UserBillerBeneficiaries(3, "Home", "Electricity", "METER", "04123456789", "-")

    private fun loginResponse(): JsonObject {
        // The app's own type adapters write the arrays, so they use the same field layout that the
        // login code reads.
        val gson = GsonBuilder()
            .registerTypeAdapter(UsersAccounts::class.java, UserAccountsTypeAdapter())
            .registerTypeAdapter(UserBeneficiary::class.java, UserBeneficiaryTypeAdapter())
            .registerTypeAdapter(UserBillerBeneficiaries::class.java, UserBillerBeneficiaryTypeAdapter())
            .create()
        return JsonObject().apply {
            addProperty("token", "jwt-1")
            addProperty("refreshToken", "refresh-1")
            addProperty("cif", "100200")
            add("userData", JsonObject().apply {
                addProperty("address", "Khartoum")
                addProperty("gender", "F")
                addProperty("birthDate", "1990-01-01")
                addProperty("email", "amina@example.com")
                addProperty("name", "Amina Osman")
            })
            add("userAccounts", gson.toJsonTree(arrayOf(account)))
            add("userBeneficiaries", gson.toJsonTree(arrayOf(beneficiary)))
            add("userBillerBeneficiaries", gson.toJsonTree(arrayOf(biller)))
        }
    }

    @Test
    fun aLoginFillsTheSessionAndTheTables() {
        val response = loginResponse().toString().toByteArray()
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/auth/login") { exchange ->
            exchange.responseHeaders.add("Content-Type", "application/json")
            // Sending the exact length lets the client read the body by Content-Length, and
            // closing the stream ends the exchange.
            exchange.sendResponseHeaders(200, response.size.toLong())
            exchange.responseBody.use { it.write(response) }
        }
        server.start()
        // Retrofit requires a base URL that ends in a slash; the property is cleared in the
        // finally block so later tests don't reach a stopped server.
        System.setProperty("sib.baseUrl", "http://127.0.0.1:${server.address.port}/")
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        try {
            // Builds the chain by hand: the logging interceptor goes into the OkHttp client, the
            // client into Retrofit, and Retrofit into the API service.
            val api = ApiModule.provideApiService(ApiModule.provideRetrofit(
                ApiModule.provideOkHttpClient(ApiModule.provideLoggingInterceptor())))
            // The repository gets this test's DAOs, so what it saves is what the assertions read.
            val repository = LoginRepository(ApiHelper(api), db.accountBeneficiariesDao(),
                db.userBillerBeneficiariesDao(), db.userAccountsDao())

            // Only the last value the repository yields is checked, as the final outcome of the
            // login.
            val result = repository.getUserLogin(JsonObject().apply { addProperty("cif", "100200") }).awaitValues().last()

            assertEquals(Resource.Status.SUCCESS, result.status)
            // The token from the response ends up on the application object.
            assertEquals("jwt-1", SuperApplication.get().JWTToken)
            assertEquals(listOf(account), db.userAccountsDao().getUserAccounts())
            assertEquals(listOf(beneficiary), db.accountBeneficiariesDao().getBeneficiaries())
            assertEquals(listOf(biller), db.userBillerBeneficiariesDao().getBeneficiaries())
        } finally {
            db.close()
            server.stop(0)
            System.clearProperty("sib.baseUrl")
        }
    }
}
