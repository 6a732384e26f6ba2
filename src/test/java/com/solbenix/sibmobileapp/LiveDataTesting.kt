package com.solbenix.sibmobileapp

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf

/**
 * Observes this LiveData, running the main looper, until the last value satisfies done (or 5 s
 * pass); returns every value seen.
 */
fun <T> LiveData<T>.awaitValues(done: (T) -> Boolean = { true }): List<T> {
    val values = mutableListOf<T>()
    observeForever { values.add(it) }
    val end = System.currentTimeMillis() + 5000
    while ((values.isEmpty() || !done(values.last())) && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return values
}
