/*
 * Builds the request header map sent with service calls from the device, app and login state held
 * by SuperApplication.
 */
package com.solbenix.sibmobileapp.utils

import com.solbenix.sibmobileapp.SuperApplication

class HeaderParameters private constructor() {
    companion object {

        /**
         * One map is shared by all calls. addHeaders overwrites every key it sets and returns this
         * same instance, so references returned earlier also see the new values.
         */
        private val headerHashMap: MutableMap<String, String> = HashMap()

        fun addHeaders(): Map<String, String> {
            headerHashMap["deviceId"] = SuperApplication.get().androidDeviceId.orEmpty()
            headerHashMap["ip"] = SuperApplication.get().getIpAddress().toString()
            // split keeps the text before the first hyphen; this literal has no hyphen, so it is
            // sent whole.
            headerHashMap["version"] = "1.20.0".split("-")[0]
            headerHashMap["versionCode"] = "21"
            headerHashMap["deviceName"] = "Android"
            headerHashMap["sessionId"] = ""

            // Without a token the Authorization key is still present, set to an empty string
            // rather than removed.
            if(SuperApplication.get().JWTToken != null) {
                headerHashMap["Authorization"] = "Bearer ${SuperApplication.get().JWTToken}"
            } else {
                headerHashMap["Authorization"] = ""
            }

            return headerHashMap
        }
    }
}
