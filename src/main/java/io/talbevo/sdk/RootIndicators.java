package io.talbevo.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The single checks of RootDetector, each true when the device shows that sign of root.
 */
public final class RootIndicators {
    private static final String[] MARKER_PATHS = {
            "/data/adb/magisk",
            "/data/adb/ksu",
            "/sbin/.magisk",
            "/cache/magisk.log",
            "/dev/com.koushikdutta.superuser.daemon/"
    };

    private final PackageManager packageManager;

    public RootIndicators(Context context) {
        this.packageManager = context.getPackageManager();
    }

    /**
     * An entry that starts with "/" counts when that file exists; any other entry is an app's
     * package and counts when the app is installed.
     */
    public boolean containsRootPaths(List<String> paths) {
        for (String path : paths) {
            if (path.startsWith("/")) {
                if (new File(path).exists()) {
                    return true;
                }
            } else {
                try {
                    packageManager.getPackageInfo(path, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException ignored) {
                    // not installed
                }
            }
        }
        return false;
    }

    /**
     * Looks for the binary in each of the folders of RootPaths.getSuPaths().
     */
    public static boolean hasBinary(String name) {
        for (String path : RootPaths.getSuPaths()) {
            if (new File(path + name).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasSuperuserApp() {
        return new File("/system/app/Superuser.apk").exists() || new File("/system/app/Superuser/Superuser.apk").exists();
    }

    /**
     * An insecure boot (ro.secure=0) or a debuggable build (ro.debuggable=1).
     */
    public static boolean hasRootProperties() {
        return "0".equals(systemProperty("ro.secure")) || "1".equals(systemProperty("ro.debuggable"));
    }

    /**
     * Files that the root daemons leave behind.
     */
    public static boolean hasRootMarkers() {
        for (String path : MARKER_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a system property; "" when it is not set or the host has none.
     */
    private static String systemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
