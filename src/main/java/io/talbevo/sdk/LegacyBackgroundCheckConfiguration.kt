package io.talbevo.sdk

/**
 * The former background check configuration: [option] is whether the consent screen is disabled.
 */
@Deprecated("Replaced by BackgroundCheckConfigurationBuilder")
class LegacyBackgroundCheckConfiguration(val option: Boolean)
