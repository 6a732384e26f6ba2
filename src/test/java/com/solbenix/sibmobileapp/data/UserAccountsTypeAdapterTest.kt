/*
 * Checks that UserAccountsTypeAdapter writes an account to JSON and reads it back as an equal
 * object, and that reading fails when a field is null or missing instead of filling in a default.
 */
package com.solbenix.sibmobileapp.data

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.solbenix.sibmobileapp.data.models.responses.UsersAccounts
import com.solbenix.sibmobileapp.data.models.typeAdapter.UserAccountsTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Test

class UserAccountsTypeAdapterTest {
    private val gson = GsonBuilder().registerTypeAdapter(UsersAccounts::class.java, UserAccountsTypeAdapter()).create()

    private fun account() = UsersAccounts("1001", "0011001", "CURRENT", "جاري", "Amina Osman", "أمينة", "SDG", "ج.س",
        "01", "الفرع", "Main branch", "SD0011001")

    @Test
    fun accountsReadBackAsWritten() {
        val json = gson.toJson(account())
        assertEquals(account(), gson.fromJson(json, UsersAccounts::class.java))
    }

    @Test(expected = UnsupportedOperationException::class)
    fun aNullKeyIsRefused() {
        val json = gson.toJsonTree(account()).asJsonObject
        // add replaces the existing iban member with a JSON null.
        json.add("iban", com.google.gson.JsonNull.INSTANCE)
        gson.fromJson(json, UsersAccounts::class.java)
    }

    @Test(expected = NullPointerException::class)
    fun aMissingKeyIsRefused() {
        val json: JsonObject = gson.toJsonTree(account()).asJsonObject
        // Removes a key that toJsonTree wrote, so the input is otherwise valid and only this one
        // field is absent.
        json.remove("accountBranch")
        gson.fromJson(json, UsersAccounts::class.java)
    }
}
