package io.talbevo.sdk

import io.talbevo.sdk.core.TalbevoSDK

/**
 * Whether TalbevoSDK.init loaded the native libraries that scanning and face checks need; the
 * builders refuse to start a session without them.
 */
class LibraryState {
    var nativeLibrariesLoaded = false

    companion object {
        @JvmStatic
        val initialized: Boolean
            get() = TalbevoSDK.loader.nativeLibrariesLoaded
    }
}
