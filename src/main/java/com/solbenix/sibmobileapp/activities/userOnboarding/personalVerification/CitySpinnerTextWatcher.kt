/*
 * Narrows an ArrayAdapter's city list as the user types: every text change passes the whole
 * current text to the adapter's filter, which runs asynchronously; the before and after callbacks
 * do nothing.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification

import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter

class CitySpinnerTextWatcher(private val adapter: ArrayAdapter<String>) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Filter the adapter based on the text input
        adapter.filter.filter(s)
    }
}
