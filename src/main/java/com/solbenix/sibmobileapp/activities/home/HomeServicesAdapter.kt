/*
 * Wraps a listener whose single callback signals a service tap.
 */
package com.solbenix.sibmobileapp.activities.home

class HomeServicesAdapter (private val listener :ServiceListener){
    interface ServiceListener {
        fun onServiceClick()
    }
}
