/*
 * Relays chat events to the HeaderFragment it holds; HeaderFragment creates one per instance, adds
 * it to ChatManager in onStart and removes it in onStop. Only four callbacks act: received
 * messages and joined sessions refresh the header layout, session state updates the helpdesk text,
 * and settings reapply the theme. Each checks that the fragment is attached, reads its context,
 * then posts the work to the main thread through a package-level static bridge on HeaderFragment.
 * Every other callback does nothing.
 */
package im.crisp.client.internal.ui;

import android.content.Context;

import im.crisp.client.internal.channel.Channels.Channel;
import im.crisp.client.internal.chat.ChatMessageEvent;
import im.crisp.client.internal.chat.ChatMessageEvent.ConversationUpdate;
import im.crisp.client.internal.chat.ChatStatusEvent;
import im.crisp.client.internal.chat.ChatTypingEvent;
import im.crisp.client.internal.chat.UploadEvent;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.ChatMessageData.ChatMessageInfo;
import im.crisp.client.internal.events.ErrorEvent;
import im.crisp.client.internal.events.VisitorUpdate;
import im.crisp.client.internal.helper.FragmentUtils;
import im.crisp.client.internal.helper.MainThread;
import im.crisp.client.internal.manager.ChatManager;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.payload.EventPayload;

import java.util.List;

class Listener implements ChatManager.ChatEventListener {

    /**
     * Target of all posted work, set once in the constructor; the listener never clears it.
     */
    final HeaderFragment fragment;

    /**
     * Instance listener.
     *
     * @param fragment the header fragment instance
     */
    public Listener(HeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(ChatMessage message) {
        // No-op
    }

    @Override
    public void onMessageReceived(ChatMessage message) {
        // Attachment is checked first because requireContext throws when the fragment has no
        // context; the context is read here, before posting, and the posted task does not check
        // attachment again.
        if (FragmentUtils.isAttached(this.fragment)) {
            Context context = this.fragment.requireContext();
            // Posting puts the view changes on the main thread. refreshLayout ignores the message
            // itself and rebuilds from the settings and joined session cached in ChatStore.
            MainThread.post(() -> applySettingsContext(context));
        }
    }

    @Override
    public void onMessageSent(ChatMessage message) {
        // No-op
    }

    @Override
    public void onMessageDelivered(ChatMessage message) {
        // No-op
    }

    @Override
    public void onMessageRead(ChatMessage message) {
        // No-op
    }

    @Override
    public void onMessageDeleted(ChatMessage message) {
        // No-op
    }

    @Override
    public void onMessageEdited(ChatMessage message) {
        // No-op
    }

    @Override
    public void onMessageStatus(ChatStatusEvent status) {
        // No-op
    }

    @Override
    public void onVisitorUpdate(VisitorUpdate visitorUpdate) {
        // No-op
    }

    @Override
    public void onAgentUpdate(EventPayload agentEvent) {
        // No-op
    }

    @Override
    public void onChatMessageInfo(ChatMessageInfo chatMessageInfo) {
        // No-op
    }

    @Override
    public void onPresenceUpdate(ChatTypingEvent chatTypingEvent) {
        // No-op
    }

    @Override
    public void onTypingChanged(List<Long> memberUserPids) {
        // No-op
    }

    @Override
    public void onSessionState(ChatMessageEvent sessionMetadata) {
        if (FragmentUtils.isAttached(this.fragment)) {
            Context context = this.fragment.requireContext();
            // The event is captured with the context so the posted task can read its items on the
            // main thread.
            MainThread.post(() -> updateSessionFromContext(context, sessionMetadata));
        }
    }

    @Override
    public void onChannelsUpdated(List<Channel> channels) {
        // No-op
    }

    @Override
    public void onSessionReset() {
        // No-op
    }

    @Override
    public void onUpload(UploadEvent filesUploadEvent) {
        // No-op
    }

    @Override
    public void onConversationUpdate(ConversationUpdate conversationUpdateEvent) {
        // No-op
    }

    @Override
    public void onConnecting() {
        // No-op
    }

    @Override
    public void onConnected() {
        // No-op
    }

    @Override
    public void onDisconnected() {
        // No-op
    }

    @Override
    public void onReconnecting() {
        // No-op
    }

    @Override
    public void onClosed() {
        // No-op
    }

    @Override
    public void onErrorEvent(ErrorEvent errorEvent) {
        // No-op
    }

    @Override
    public void onError() {
        // No-op
    }

    @Override
    public void onSessionJoined(SessionJoinedEvent sessionJoinedEvent) {
        if (FragmentUtils.isAttached(this.fragment)) {
            Context context = this.fragment.requireContext();
            // Same refresh as for a received message; refreshLayout returns early while the web
            // view is visible or when ChatStore has no settings or no joined session yet.
            MainThread.post(() -> applySettingsContext(context));
        }
    }

    @Override
    public void onSettings(SettingsEvent settings) {
        if (FragmentUtils.isAttached(this.fragment)) {
            Context context = this.fragment.requireContext();
            // applyTheme reads settings from ChatStore, not from this event, and returns early
            // when none are stored; it can also check a toggle button, forcing chat when the
            // helpdesk is disabled or helpdesk when the chatbox is hidden.
            MainThread.post(() -> applyThemeFromListener(context));
        }
    }

    @Override
    public void onFlagChanged(boolean flag) {
        // No-op
    }

    @Override
    public void onOnlineChanged(boolean online) {
        // No-op
    }

    @Override
    public void onStatusRefresh() {
        // No-op
    }

    @Override
    public void onSyncRefresh() {
        // No-op
    }

    @Override
    public void onPresenceRefresh() {
        // No-op
    }

    @Override
    public void onHeaderRefresh() {
        // No-op
    }

    @Override
    public void onReset() {
        // No-op
    }

    @Override
    public void onDataChanged(String key, String value) {
        // No-op
    }

    @Override
    public void onFailure(Throwable failure) {
        // No-op
    }

    private void applySettingsContext(Context context) {
        HeaderFragment.refreshLayout(this.fragment, context);
    }

    private void updateSessionFromContext(Context context, ChatMessageEvent sessionMetadata) {
        // Only emptiness matters: any item selects the helpdesk text string, while an event with
        // zero items selects the empty-state string.
        HeaderFragment.updateHelpdeskText(this.fragment, context, !sessionMetadata.getItems().isEmpty());
    }

    private void applyThemeFromListener(Context context) {
        // Goes through the static bridge because applyTheme is private to HeaderFragment.
        HeaderFragment.applyThemeTo(this.fragment, context);
    }
}
