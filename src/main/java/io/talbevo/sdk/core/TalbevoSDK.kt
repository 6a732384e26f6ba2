/*
 * Sets up the SDK for the whole process: it builds the component container, loads the native
 * libraries once, installs a trace sender that routes traces to the given tracer or to a default
 * sink, and keeps state in the talbevo_preferences store. It then starts optional scanner and face
 * modules by reflection, but only when native loading succeeded. Call init before setLocale,
 * because init clears the stored locale.
 */
package io.talbevo.sdk.core

import android.content.Context
import io.talbevo.sdk.DispatchService
import io.talbevo.sdk.LibraryState
import io.talbevo.sdk.SdkComponents
import io.talbevo.sdk.TraceDispatcher
import io.talbevo.sdk.TraceSender
import io.talbevo.sdk.TalbevoLogger
import io.talbevo.sdk.core.analytics.Tracer
import java.lang.reflect.Constructor
import java.util.UUID

/**
 * Use this singleton to initialize the SDK and to set the localisation of strings.
 */
object TalbevoSDK {
    /**
     * Recreated on every init call that passes the architecture check, repeat calls included; when
     * that check returns early it is never assigned, so reading it throws.
     */
    internal lateinit var appContainer: SdkComponents
        private set
    internal var loader: LibraryState = LibraryState()

    /**
     * @return SDK version
     */
    @JvmStatic
    fun getSDKVersion(): String {
        return "3.1.2"
    }

    internal var isSDKInitialized = false
        private set

    @JvmStatic
    @JvmOverloads
    fun init(context: Context, tracer: Tracer? = null) {
        // Skip initialization on unsupported CPU architectures
        if (listOf("x86", "x86_64", "mips", "mips64", "i686").any { System.getProperty("os.arch")?.contains(it) == true }) {
            return
        }
        appContainer = SdkComponents(context)

        // A repeat call only swaps the trace sender, and only when a tracer is supplied;
        // libraries, preferences and module initializers are not touched again.
        if (isSDKInitialized) {
            if (tracer != null) {
                TraceSender.instance = TraceSender(traceDispatcher = TraceDispatcher(DispatchService(tracer = tracer)))
            }
            return
        }

        // The libraries load in order; if one throws, the ones after it are skipped and the flag
        // stays false, so a later init call tries all three again.
        if (!loader.nativeLibrariesLoaded) {
            try {
                System.loadLibrary("opencv_java4")
                System.loadLibrary("scanning-native-lib")
                System.loadLibrary("scanning-native-jni-lib")
                loader.nativeLibrariesLoaded = true
            } catch (e: UnsatisfiedLinkError) {
                // Do nothing
            }
        }

        if (tracer != null) {
            TraceSender.instance = TraceSender(traceDispatcher = TraceDispatcher(DispatchService(tracer = tracer)))
        } else {
            TraceSender.instance = TraceSender(traceDispatcher = TraceDispatcher(DispatchService(tracer = TraceSender.DefaultTraceSinkMode)))
        }

        // Clears any locale saved by setLocale, so a locale set before init is lost.
        context.getSharedPreferences("talbevo_preferences", Context.MODE_PRIVATE).edit().remove("key_locale").apply()
        // The device identifier is a random UUID written only when absent, so it stays the same
        // across launches.
        if (context.getSharedPreferences("talbevo_preferences", Context.MODE_PRIVATE).getString("device_identifier", null) == null) {
            context.getSharedPreferences("talbevo_preferences", Context.MODE_PRIVATE).edit().putString("device_identifier", UUID.randomUUID().toString()).apply()
        }

        isSDKInitialized = true

        TalbevoLogger.logInfo("Init sdk called")

        // Without the native libraries the SDK still counts as initialized, but no module
        // initializer runs.
        if (!loader.nativeLibrariesLoaded) {
            return
        }

        // Each module is found by class name and built through its public Context constructor.
        // Each one sits in its own try, so a missing module, which raises ClassNotFoundException,
        // does not stop the others.
        try {
            val cls = Class.forName("io.talbevo.sdk.scanner.ScannerInitializer")
            val constructor: Constructor<*> = cls.getConstructor(Context::class.java)
            constructor.newInstance(context)
        } catch (ex: Exception) {
            ex.message
        }

        try {
            val cls = Class.forName("io.talbevo.sdk.face.bioid.FacialRecognitionInitializer")
            val constructor: Constructor<*> = cls.getConstructor(Context::class.java)
            constructor.newInstance(context)
        } catch (ex: Exception) {
            ex.message
        }

        try {
            val cls = Class.forName("io.talbevo.sdk.face.tech5.FacialRecognitionInitializer")
            val constructor: Constructor<*> = cls.getConstructor(Context::class.java)
            constructor.newInstance(context)
        } catch (ex: Exception) {
            ex.message
        }
    }

    /**
     * Stores the locale to use for the SDK's strings.
     * @param context - context
     * @param locale - locale tag (example: en-US)
     */
    @JvmStatic
    fun setLocale(context: Context, locale: String) {
        context.getSharedPreferences("talbevo_preferences", Context.MODE_PRIVATE).edit().putString("key_locale", locale).apply()
    }
}
