package io.talbevo.sdk;

/**
 * What RootDetector looks for: the root managers (their app packages), the files that root tools
 * install, and the folders a su binary is found in on a rooted device.
 */
public final class RootPaths {
    public static final String[] ROOT_PATHS = {
            "com.topjohnwu.magisk",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.noshufou.android.su",
            "com.thirdparty.superuser",
            "com.yellowes.su",
            "com.kingroot.kinguser",
            "me.weishu.kernelsu"
    };

    public static final String[] BINARY_PATHS = {
            "/system/xbin/daemonsu",
            "/system/bin/.ext/.su",
            "/system/usr/we-need-root/su-backup",
            "/system/xbin/mu",
            "/system/etc/init.d/99SuperSUDaemon"
    };

    private static final String[] SU_PATHS = {
            "/data/local/",
            "/data/local/bin/",
            "/data/local/xbin/",
            "/sbin/",
            "/su/bin/",
            "/system/bin/",
            "/system/bin/.ext/",
            "/system/bin/failsafe/",
            "/system/sd/xbin/",
            "/system/usr/we-need-root/",
            "/system/xbin/",
            "/cache/",
            "/data/",
            "/dev/"
    };

    private RootPaths() {
    }

    /**
     * Each folder ends with a separator, so a binary's name can be appended to it.
     */
    public static String[] getSuPaths() {
        return SU_PATHS.clone();
    }
}
