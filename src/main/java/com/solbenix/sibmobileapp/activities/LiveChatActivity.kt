/*
 * Shows the live chat layout and, on creation, gives the Crisp chat client the app's stored name
 * as nickname and its default account number, as text, as phone.
 */
package com.solbenix.sibmobileapp.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import im.crisp.client.Crisp

class LiveChatActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_chat)
        Crisp.setUserNickname(SuperApplication.get().name)
        Crisp.setUserPhone(SuperApplication.get().userDefaultAccountNumber.toString())

    }
}
