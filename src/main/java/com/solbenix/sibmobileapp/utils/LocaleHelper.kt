package com.solbenix.sibmobileapp.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class LocaleHelper {
    /**
     * Makes language ("en" or "ar") the default locale and applies it, with its layout direction,
     * to the context's resources.
     */
    fun setLocale(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }
}
