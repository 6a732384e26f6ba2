package io.talbevo.sdk

/**
 * The former reading configuration: [specification] is whether reading is forced.
 */
@Deprecated("Replaced by ReadingConfigurationBuilder")
class LegacyReadingConfig(val specification: Boolean)
