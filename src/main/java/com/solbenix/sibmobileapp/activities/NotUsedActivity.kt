/*
 * Inflates the activity_not_used layout on creation and does nothing more; it holds no state and
 * sets no listeners.
 */
package com.solbenix.sibmobileapp.activities

import android.os.Bundle
import com.solbenix.sibmobileapp.R
import androidx.appcompat.app.AppCompatActivity

class NotUsedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_not_used)
    }
}
