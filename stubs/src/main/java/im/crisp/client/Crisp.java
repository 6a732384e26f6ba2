package im.crisp.client;

import android.content.Context;

/**
 * Stand-in for the Crisp chat SDK's entry point (the SDK is not served here, and its service is hosted): it keeps
 * the website id and the visitor data that the app sets, which a chat session would carry.
 */
public final class Crisp {
    private static String websiteId;
    private static String userNickname;
    private static String userPhone;

    private Crisp() {}

    public static void configure(Context context, String websiteId) {
        Crisp.websiteId = websiteId;
    }

    public static void setUserNickname(String nickname) {
        userNickname = nickname;
    }

    public static void setUserPhone(String phone) {
        userPhone = phone;
    }

    public static String getWebsiteId() {
        return websiteId;
    }

    public static String getUserNickname() {
        return userNickname;
    }

    public static String getUserPhone() {
        return userPhone;
    }
}
