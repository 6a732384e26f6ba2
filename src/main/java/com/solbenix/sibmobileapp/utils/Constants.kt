package com.solbenix.sibmobileapp.utils

/**
 * Retrofit's baseUrl requires this to end with a slash.
 */
const val BASE_URL = "https://test-api.example/" // Test and development URL

const val API_KEY = ""
