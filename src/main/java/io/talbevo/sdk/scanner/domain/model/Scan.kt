/*
 * Serializable navigation payload for a scan: the document, front and back image file paths, two
 * rejection flags and an optional configuration string.
 */
package io.talbevo.sdk.scanner.domain.model

import io.talbevo.sdk.core.domain.model.Document
import java.io.Serializable

internal class Scan(
    var document: Document,
    var frontImage: String? = null,
    var backImage: String? = null,
    var allowNonPhysicalDocuments: Boolean = false,
    var disableTamperingRejection: Boolean = false,
    var configuration: String? = null) : Serializable
