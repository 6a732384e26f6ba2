package io.talbevo.sdk

/**
 * The base of the SDK's use cases: each holds the one repository whose suspend call gives an [R]
 * from a [P] input.
 */
abstract class SuspendUseCase<R, P>
