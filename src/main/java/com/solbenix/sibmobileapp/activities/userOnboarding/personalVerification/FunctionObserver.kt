/*
 * Wraps a one-argument lambda as a LiveData Observer that passes each value to it; equals and
 * hashCode follow the wrapped lambda, so two wrappers around the same lambda compare equal.
 */
package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any) -> Unit) : Observer<Any>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*>
                && other is FunctionAdapter
                && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
