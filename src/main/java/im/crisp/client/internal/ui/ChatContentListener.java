/*
 * Receives ChatManager callbacks for one ChatContentFragment and turns the handled ones into work
 * posted to the main thread through MainThread.post. Most handlers first check that the fragment
 * is attached, then post a ListenerAction, EventRunnable, UrlAction or FragmentAction carrying a
 * numeric code and any payload. onMediaToggled, onChatStatus and onFailure post without that
 * check. Callbacks that need no UI change have empty bodies, and onSessionEnded acts directly on
 * the calling thread. The private methods, exposed through static run* forwarders, hand each event
 * to the fragment's own forwarders or public methods.
 */
package im.crisp.client.internal.ui;

import android.app.Activity;
import android.view.View;

import im.crisp.client.ChatActivity;
import im.crisp.client.Crisp;
import im.crisp.client.internal.channels.Channels;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.ChatStatus;
import im.crisp.client.internal.errors.ErrorException;
import im.crisp.client.internal.events.ChatEvent;
import im.crisp.client.internal.events.ChatMessageEvent;
import im.crisp.client.internal.events.ChatMessageInfo;
import im.crisp.client.internal.events.UploadEvent;
import im.crisp.client.internal.manager.ChatManager;
import im.crisp.client.internal.model.ChatStatusEvent;
import im.crisp.client.internal.model.ErrorEvent;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.payload.EventPayload;
import im.crisp.client.internal.util.FragmentUtils;
import im.crisp.client.internal.util.MainThread;

import java.util.List;

class ChatContentListener implements ChatManager.ChatEventListener {

    /**
     * Set once by the constructor and used by every handler; all work targets this one fragment.
     */
    final ChatContentFragment fragment;

    public ChatContentListener(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static forwarders to the private handlers below, each passing its arguments through
     * unchanged.
     */
    public static void runRemoveMedia(ChatContentListener listener) {
        listener.removeMedia();
    }

    public static void runShowChat(ChatContentListener listener) {
        listener.showChat();
    }

    public static void runShowChannelsFromError(ChatContentListener listener, Throwable err) {
        listener.showChannelsFromError(err);
    }

    public static void runCloseMedia(ChatContentListener listener) {
        listener.closeMedia();
    }

    public static void runShowChannels(ChatContentListener listener, List availableChannels) {
        listener.showChannels(availableChannels);
    }

    public static void runRemoveChannels(ChatContentListener listener) {
        listener.removeChannels();
    }

    public static void runShowGallery(ChatContentListener listener, ChatStatusEvent payload) {
        listener.showGallery(payload);
    }

    public static void runOpenHelpdesk(ChatContentListener listener) {
        listener.openHelpdesk();
    }

    public static void runOpenHelpdeskMessage(ChatContentListener listener, ChatMessageEvent.ConversationUpdate message) {
        listener.openHelpdeskMessage(message);
    }

    public static void runCheckTheme(ChatContentListener listener) {
        listener.checkTheme();
    }

    public static void runDismissGallery(ChatContentFragment fragment) {
        dismissGallery(fragment);
    }

    public static void runToggleFeedback(ChatContentFragment fragment) {
        toggleFeedback(fragment);
    }

    public static void runOpenGame(ChatContentListener listener) {
        listener.openGame();
    }

    public static void runToggleMedia(ChatContentFragment fragment) {
        toggleMedia(fragment);
    }

    public static void runOpenContent(ChatContentListener listener, String title, String url) {
        listener.openContent(title, url);
    }

    public static void runOpenChat(ChatContentListener listener) {
        listener.openChat();
    }

    public static void runHandleSessionJoined(ChatContentListener listener, SessionJoinedEvent event) {
        listener.handleSessionJoined(event);
    }

    /**
     * Does the same as closeMedia: hides the media fragment through the fragment's forwarder.
     */
    private void removeMedia() {
        ChatContentFragment.runHideMediaFragment(fragment);
    }

    private void openGame() {
        fragment.openGame();
    }

    private void openHelpdesk() {
        // Animate is true, so applyHelpdeskState resets the helpdesk pane instead of showing an
        // update.
        fragment.showHelpdeskState(true);
    }

    private void removeChannels() {
        ChatContentFragment.runHideChannelsFragment(fragment);
    }

    private void openChat() {
        // Same call as showChat, switching to the chat pane with animate true, which resets it.
        fragment.showChatState(true);
    }

    private void showChat() {
        fragment.showChatState(true);
    }

    private void closeMedia() {
        ChatContentFragment.runHideMediaFragment(fragment);
    }

    private void checkTheme() {
        // Lets a settings update recreate or refresh the activity when the theme id has changed.
        ChatContentFragment.runCheckThemeChange(fragment);
    }

    /**
     * Empty; the fragment does not react to this event. The other empty callbacks below behave the
     * same way.
     */
    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onMessageSent(ChatMessage message) {

    }

    @Override
    public void onMessageUpdated(ChatMessage message) {

    }

    @Override
    public void onReconnecting() {

    }

    @Override
    public void onMessageDelivered(ChatMessage message) {

    }

    @Override
    public void onMessageFailed(ChatMessage message) {

    }

    @Override
    public void onSessionLoaded() {

    }

    @Override
    public void onMediaToggled() {
        // Posted without the attach check used by most other handlers; the action is built with
        // the fragment itself rather than this listener.
        MainThread.post(new FragmentAction(fragment, 2));
    }

    @Override
    public void onSessionExpired() {

    }

    @Override
    public void onMediaClosed() {
        // Checking attachment before posting avoids queueing work for a fragment that is already
        // detached. Attachment is not checked again when the action runs.
        if (FragmentUtils.isAttached(fragment))
            MainThread.post(new ListenerAction(this, 1));
    }

    @Override
    public void onChannelsClosed() {
        if (FragmentUtils.isAttached(fragment))
            MainThread.post(new ListenerAction(this, 7));
    }

    @Override
    public void onMessageAdded(ChatMessage message) {

    }

    @Override
    public void onMessageReceived(ChatMessage chatMessage) {

    }

    @Override
    public void onChatOpened() {
        if (FragmentUtils.isAttached(fragment))
            MainThread.post(new ListenerAction(this, 5));
    }

    @Override
    public void onHelpdeskOpened() {
        if (FragmentUtils.isAttached(fragment))
            MainThread.post(new ListenerAction(this, 4));
    }

    @Override
    public void onMessageDeleted(ChatMessage chatMessage) {

    }

    @Override
    public void onGameOpened() {
        if (FragmentUtils.isAttached(fragment))
            MainThread.post(new ListenerAction(this, 3));
    }

    /**
     * Runs on the calling thread without posting. Only a ChatActivity host is closed through
     * Crisp.closeChat and finished; a null or other activity leaves everything as it is.
     */
    @Override
    public void onSessionEnded() {
        Activity activity = fragment.getActivity();
        if (activity instanceof ChatActivity) {
            Crisp.closeChat(activity);
            activity.finish();
        }
    }

    /**
     * The raw list is passed on unchanged; setChannels builds a ChannelsFragment only if none is
     * present.
     */
    private void showChannels(List availableChannels) {
        ChatContentFragment.runSetChannels(fragment, availableChannels);
    }

    @Override
    public void onChatStateChanged(ChatStatus.State state) {

    }

    @Override
    public void onMessagesRead(List<Long> readIDs) {

    }

    private void showChannelsFromError(Throwable err) {
        // The cast needs an ErrorException. onFailure posts only for that type, and the channels
        // carried by the error are shown like a normal channel list.
        ChatContentFragment.runSetChannels(fragment, ((ErrorException) err).getChannels());
    }

    private static void toggleMedia(ChatContentFragment fragment) {
        ChatContentFragment.runToggleMedia(fragment);
    }

    @Override
    public void onChatEvent(ChatEvent event) {

    }

    private void handleSessionJoined(SessionJoinedEvent e) {
        // The dialog is dismissed and the root view made visible only when the fragment has a
        // view. The feedback check below runs regardless.
        View view = fragment.getView();
        if (view != null) {
            ChatContentFragment.runDismissDialog(fragment);
            view.setVisibility(View.VISIBLE);
        }
        // When the joined session's options ask for it, the feedback fragment is hidden through
        // its transaction, or its container set GONE if it has none.
        if (e.getOptions().shouldHideFeedback())
            ChatContentFragment.runHideFeedbackFragment(fragment);
    }

    @Override
    public void onChatMessageEvent(ChatMessageEvent message) {

    }

    private void openHelpdeskMessage(ChatMessageEvent.ConversationUpdate message) {
        // Passes the update through with animate false, so the helpdesk shows it instead of
        // resetting.
        fragment.showHelpdeskMessage(message);
    }

    @Override
    public void onUploadEvent(UploadEvent uploadEvent) {

    }

    private void openContent(String title, String url) {
        // A title and URL both present make applyChatState open that URL and set the header title.
        fragment.showChat(title, url);
    }

    @Override
    public void onChatMessageInfo(ChatMessageInfo message) {

    }

    private static void dismissGallery(ChatContentFragment fragment) {
        ChatContentFragment.runDismissGallery(fragment);
    }

    private void showGallery(ChatStatusEvent payload) {
        ChatContentFragment.runShowGallery(fragment, payload);
    }

    private static void toggleFeedback(ChatContentFragment fragment) {
        ChatContentFragment.runToggleFeedback(fragment);
    }

    @Override
    public void onFailure(Throwable err) {
        // Other Throwable types are ignored, and no attach check is made before posting.
        if (err instanceof ErrorException)
            MainThread.post(new EventRunnable(this, 4, err));
    }

    @Override
    public void onErrorEvent(ErrorEvent err) {
        if (FragmentUtils.isAttached(fragment))
            MainThread.post(new ListenerAction(this, 2));
    }

    @Override
    public void onFeedbackToggled(boolean isSideEffectEnabled) {
        // The isSideEffectEnabled flag is not passed on; the same FragmentAction is posted either
        // way.
        if (FragmentUtils.isAttached(fragment))
            MainThread.post(new FragmentAction(fragment, 1));
    }

    @Override
    public void onSessionJoined(SessionJoinedEvent m) {
        if (FragmentUtils.isAttached(fragment))
            MainThread.post(new EventRunnable(this, 6, m));
    }

    @Override
    public void onSettingsUpdated(SettingsEvent data) {
        if (FragmentUtils.isAttached(fragment))
            MainThread.post(new ListenerAction(this, 0));
    }

    @Override
    public void onEventPayload(EventPayload payload) {
        if (FragmentUtils.isAttached(fragment))
            MainThread.post(new ListenerAction(this, 6));
    }

    @Override
    public void onChannelsReceived(List<Channels.Channel> availableChannels) {
        // The list is captured in the posted runnable and read later on the main thread, so it
        // must not be changed after this call.
        if (FragmentUtils.isAttached(fragment))
            MainThread.post(new EventRunnable(this, 8, availableChannels));
    }

    @Override
    public void onConversationUpdate(ChatMessageEvent.ConversationUpdate message) {
        if (FragmentUtils.isAttached(fragment))
            MainThread.post(new EventRunnable(this, 7, message));
    }

    @Override
    public void onContentRequested(String title, String url) {
        // The title and url are captured in the posted UrlAction together with this listener.
        if (FragmentUtils.isAttached(fragment))
            MainThread.post(new UrlAction(this, title, url, 1));
    }

    @Override
    public void onChatStatus(ChatStatusEvent payload) {
        // Posted without an attach check, unlike the other payload-carrying handlers.
        MainThread.post(new EventRunnable(this, 5, payload));
    }

    @Override
    public void onGalleryClosed(boolean isSideEffectEnabled) {
        // The isSideEffectEnabled flag is not passed on, as in onFeedbackToggled.
        if (FragmentUtils.isAttached(fragment))
            MainThread.post(new FragmentAction(fragment, 0));
    }
}
