package io.talbevo.sdk.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * SessionStatus composed of SessionStatusCode,SessionTask,additional data
 *
 * @param sessionStatusCode session status code
 * @param sessionTask session task
 * @param data additional data
 */
@Parcelize
data class SessionStatus internal constructor(
    var sessionStatusCode: SessionStatusCode,
    var sessionTask: SessionTask,
    var data: String? = null
) : Parcelable
