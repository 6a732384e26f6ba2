package com.solbenix.sibmobileapp.activities.userOnboarding.personalVerification

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The producer returns non-null extras, so the owner's defaults are used only when extrasProducer
 * itself is null.
 */
class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: ComponentActivity
) : () -> CreationExtras {

    // Falls back to the owner's default extras when no producer is given
    override fun invoke(): CreationExtras =
        (extrasProducer?.invoke()
            ?: owner.defaultViewModelCreationExtras)
}
