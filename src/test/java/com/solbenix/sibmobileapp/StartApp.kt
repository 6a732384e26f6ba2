package com.solbenix.sibmobileapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer
import stubs.sdk.SdkServer
import java.time.Duration

/**
 * The app's start under Robolectric (`mvn -B -Pstart test`, see README): starts the bank's and the identity SDK's
 * stand-ins, then does the host's part: opens the launcher activity as the system would, runs its main looper, and
 * opens each activity the app starts, printing every screen it reaches, until the app waits for the user.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val bank = BankServer.start(Integer.getInteger("bank.port", 8088))
        val sdk = SdkServer.start(Integer.getInteger("sdk.port", 8443))
        System.setProperty("sib.baseUrl", System.getProperty("sib.baseUrl", "http://127.0.0.1:${bank.port()}/"))
        try {
            val app = RuntimeEnvironment.getApplication()
            // the manifest's start-up provider, which Robolectric doesn't run
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            while (intent != null) {
                val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<out Activity>, intent).setup().get()
                println("screen: ${activity.javaClass.simpleName}")
                intent = null
                // the app's own timers run on the main looper and on coroutines in real time: give both up to 10 s
                for (i in 0 until 100) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    Thread.sleep(100)
                    intent = shadowOf(app).nextStartedActivity ?: continue
                    break
                }
            }
            println("the app waits for the user")
        } finally {
            sdk.stop()
            bank.stop()
        }
    }
}
