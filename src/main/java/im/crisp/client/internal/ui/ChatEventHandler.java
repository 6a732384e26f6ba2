/*
 * Relays chat events from ChatManager to a ChatMainFragment, turning a handful of them into UI
 * refreshes and ignoring the rest. Each reacting callback first checks that the fragment is
 * attached, reads its context on the calling thread, and posts the UI work to the main thread,
 * where the fragment's banner and alert methods touch views. Connection and disconnection toggle
 * the offline banner. Received, failed and updated messages and session joins rebuild the alert
 * from ChatStore, and a settings update rebinds the banner strings. The fragment registers this
 * handler in onStart and removes it in onStop.
 */
package im.crisp.client.internal.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import im.crisp.client.internal.chat.ChatManager;
import im.crisp.client.internal.connectivity.NetworkMonitor;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.ChatMessageInfo;
import im.crisp.client.internal.events.ChatMessageEvent;
import im.crisp.client.internal.events.ChatTypingEvent;
import im.crisp.client.internal.events.NotificationEvent;
import im.crisp.client.internal.events.UploadEvent;
import im.crisp.client.internal.model.ChannelConfig;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.payload.EventPayload;
import im.crisp.client.internal.platform.FragmentUtils;
import im.crisp.client.internal.platform.MainThread;
import im.crisp.client.internal.state.ChatStatusEvent;
import im.crisp.client.internal.state.ErrorEvent;

import java.util.List;

class ChatEventHandler implements ChatManager.ChatEventListener {

    /**
     * Back-reference to the owning fragment and the only state held here, so every decision reads
     * current state from the fragment's views, ChatStore or NetworkMonitor.
     */
    final ChatMainFragment fragment;

    public ChatEventHandler(ChatMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnected() {
        // The attachment check must come before requireContext, which throws IllegalStateException
        // when the fragment is not attached to a host.
        if (!FragmentUtils.isAttached(fragment)) return;
        Context context = fragment.requireContext();
        // Even on a connected event the banner is hidden only if NetworkMonitor also reports a
        // network, so a chat connection while the device reports no network leaves the banner
        // shown.
        MainThread.post(() -> hideOfflineBannerIfConnected(context));
    }

    @Override
    public void onDisconnected() {
        if (!FragmentUtils.isAttached(fragment)) return;
        // Showing is subject to setOfflineBannerVisible, which does nothing while the dead banner
        // is visible.
        MainThread.post(this::showOfflineBanner);
    }

    /**
     * Callbacks with an empty body are required by the listener interface but cause no UI change
     * in this screen.
     */
    @Override
    public void onReconnecting() {}

    @Override
    public void onPing() {}

    @Override
    public void onMessageReceived(@NonNull ChatMessage message) {
        if (!FragmentUtils.isAttached(fragment)) return;
        Context context = fragment.requireContext();
        // The alert is recomputed from the store rather than from the message itself, so the
        // new-messages or other alert reflects whatever ChatStore holds when the posted task runs.
        MainThread.post(() -> refreshAlert(context));
    }

    @Override
    public void onSettingsUpdated(@NonNull SettingsEvent event) {
        if (!FragmentUtils.isAttached(fragment)) return;
        Context context = fragment.requireContext();
        MainThread.post(() -> refreshStrings(context));
    }

    @Override
    public void onSessionJoined(@NonNull SessionJoinedEvent event) {
        if (!FragmentUtils.isAttached(fragment)) return;
        Context context = fragment.requireContext();
        // A join can change both the dead status and the alert, so both are re-evaluated;
        // showDeadBanner can only make the dead banner visible, never hide it.
        MainThread.post(() -> refreshDeadBannerAndAlert(context));
    }

    @Override
    public void onSessionRestored() {}

    @Override
    public void onSessionClosed() {}

    @Override
    public void onSessionStateChanged() {}

    @Override
    public void onUnreadChanged() {}

    @Override
    public void onChannelChanged(@NonNull ChatMessageInfo.Type channel) {}

    @Override
    public void onChannelsUpdated(@NonNull List<ChannelConfig.Channel> channels) {}

    @Override
    public void onAvailabilityChanged(boolean isAvailable) {}

    @Override
    public void onLoadingChanged(boolean isLoading) {}

    @Override
    public void onMessageSent(@NonNull ChatMessage message) {}

    @Override
    public void onMessageDelivered(@NonNull ChatMessage message) {}

    @Override
    public void onMessageRemoved(@NonNull ChatMessage message) {}

    @Override
    public void onMessageQueued(@NonNull ChatMessage message) {}

    @Override
    public void onMessageFailed(@NonNull ChatMessage message) {
        if (!FragmentUtils.isAttached(fragment)) return;
        Context context = fragment.requireContext();
        // updateAlert then picks the alert from ChatStore, for example the form alert when the
        // store holds a pending message and the session is neither blocked nor awaiting enabled
        // feedback.
        MainThread.post(() -> refreshAlertOnSettings(context));
    }

    @Override
    public void onHistoryLoaded() {}

    @Override
    public void onMessagesRead(@NonNull List<Long> stamps) {}

    @Override
    public void onChatReady() {}

    @Override
    public void onMessageUpdated(@NonNull ChatMessage message) {
        if (!FragmentUtils.isAttached(fragment)) return;
        Context context = fragment.requireContext();
        // Same full alert recomputation as the other message callbacks.
        MainThread.post(() -> refreshAlertOnBlocked(context));
    }

    @Override
    public void onConversationUpdated(@NonNull ChatMessageEvent.ConversationUpdate conversationUpdate) {}

    @Override
    public void onTypingStarted() {}

    @Override
    public void onTypingStopped() {}

    @Override
    public void onFailure(@NonNull Throwable t) {}

    @Override
    public void onError(@NonNull ErrorEvent errorEvent) {}

    @Override
    public void onChatStatusUpdated(@NonNull ChatStatusEvent event) {}

    @Override
    public void onChatMessageEvent(@NonNull ChatMessageEvent event) {}

    @Override
    public void onEventPayload(@NonNull EventPayload payload) {}

    @Override
    public void onChatTypingEvent(@NonNull ChatTypingEvent event) {}

    @Override
    public void onUploadEvent(@NonNull UploadEvent event) {}

    @Override
    public void onNotificationEvent(@NonNull NotificationEvent event) {}

    @Override
    public void onKeyValueChanged(@NonNull String key, @NonNull String value) {}

    private void hideOfflineBannerIfConnected(Context context) {
        // Connectivity is queried with the application context; the fragment context only serves
        // to obtain it.
        if (NetworkMonitor.isConnected(context.getApplicationContext())) {
            fragment.setOfflineBannerVisible(false);
        }
    }

    private void showOfflineBanner() {
        fragment.setOfflineBannerVisible(true);
    }

    /**
     * These helpers all delegate to updateAlert, which rebuilds the alert from ChatStore each
     * time, so repeated calls converge on the same result.
     */
    private void refreshAlertOnBlocked(Context context) {
        fragment.updateAlert(context);
    }

    private void refreshDeadBannerAndAlert(Context context) {
        fragment.showDeadBanner();
        fragment.updateAlert(context);
    }

    private void refreshStrings(Context context) {
        fragment.bindStrings(context);
    }

    private void refreshAlertOnSettings(Context context) {
        fragment.updateAlert(context);
    }

    private void refreshAlert(Context context) {
        fragment.updateAlert(context);
    }
}
