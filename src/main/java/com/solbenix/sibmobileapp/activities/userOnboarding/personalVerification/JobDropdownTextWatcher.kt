/*
 * Narrows an ArrayAdapter's strings to the typed text on each edit.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification

import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter

class JobDropdownTextWatcher(
    private val adapter: ArrayAdapter<String>
): TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Filtering runs asynchronously, so the adapter updates after this call returns.
        adapter.filter.filter(s)
    }

    override fun afterTextChanged(s: Editable) {}
}
