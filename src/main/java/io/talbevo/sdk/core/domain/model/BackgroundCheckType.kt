package io.talbevo.sdk.core.domain.model

/**
 * The screening provider of a background check: RDC selects api/v2/bc/rdc, DOW_JONES
 * api/v2/bc/dowjones.
 */
enum class BackgroundCheckType {
    RDC,
    DOW_JONES
}
