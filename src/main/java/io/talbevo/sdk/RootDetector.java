/*
 * Reports whether the device looks rooted by running checks in a fixed order and returning true at
 * the first positive one. The checks cover known root paths, binary paths, five system indicators,
 * a native su scan and finally a magisk lookup. The magisk result decides the answer only when
 * every earlier check is negative.
 */
package io.talbevo.sdk;

import android.content.Context;
import android.os.Build;

import com.scottyab.rootbeer.RootBeerNative;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RootDetector {
    public static boolean isDeviceRooted(Context context) {
        RootIndicators rootIndicators = new RootIndicators(context);
        List asList = Arrays.asList(RootPaths.ROOT_PATHS);
        if (rootIndicators.containsRootPaths(new ArrayList(asList))) {
            return true;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(Arrays.asList(RootPaths.BINARY_PATHS));
        if (rootIndicators.containsRootPaths(arrayList)) {
            return true;
        }
        // All five indicators must be negative to reach the native scan; any positive one skips
        // straight to the final return of true.
        if (!RootIndicators.hasBinary("su") && !RootIndicators.hasSuperuserApp() && !RootIndicators.hasRootProperties() && (Build.TAGS == null || !Build.TAGS.contains("test-keys")) && !RootIndicators.hasRootMarkers()) {
            // If the native library did not load, only a warning is logged and the native scan is
            // skipped, but the magisk lookup still runs.
            if (!new RootBeerNative().wasNativeLibraryLoaded()) {
                RootLogger.warn("We could not load the native library to test for root");
            } else {
                String[] suPaths = RootPaths.getSuPaths();
                String[] suBinaryPaths = new String[suPaths.length];
                int length = suPaths.length;
                for (int i = 0; i < length; i++) {
                    // Each entry is joined to su with no separator added, so an entry such as
                    // /system/bin/ becomes /system/bin/su.
                    suBinaryPaths[i] = suPaths[i] + "su";
                }
                RootBeerNative rbn = new RootBeerNative();
                try {
                    rbn.setLogDebugMessages(true);
                    if (rbn.checkForRoot(suBinaryPaths) > 0) {
                        return true;
                    }
                } catch (UnsatisfiedLinkError unused) {
                    // Native check unavailable; fall back to the magisk lookup below
                }
            }
            return RootIndicators.hasBinary("magisk");
        }
        return true;
    }
}
