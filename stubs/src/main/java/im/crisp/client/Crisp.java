package im.crisp.client;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the Crisp chat SDK's entry point (the SDK is not served here, and its service is hosted): it keeps
 * the website id and the visitor data that the app sets, which a chat session would carry. Its ChatView stands in
 * for the chat's screen.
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

    /**
     * The chat screen's stand-in (layouts name it im.crisp.client.Crisp$ChatView): no chat engine, a plain text of
     * what the chat would open with, the website id and the visitor's nickname and phone as the app set them when
     * the view is shown.
     */
    public static final class ChatView extends TextView {
        public ChatView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            setText("Live chat (stand-in, no chat service)\nWebsite id: " + websiteId
                    + "\nNickname: " + userNickname + "\nPhone: " + userPhone);
        }
    }
}
