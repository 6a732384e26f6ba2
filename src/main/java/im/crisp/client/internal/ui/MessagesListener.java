/*
 * Receives ChatManager events for one MessagesFragment and moves the ones it handles onto the main
 * thread. Each handled callback checks on the calling thread that the fragment is active, then
 * posts a runnable whose code selects the action. EventRunnable and ObjectRunnable call back into
 * this class through its static relay methods, which reach the private methods that update the
 * fragment's adapter or scroll state. The fragment can detach between posting and running, so the
 * notify and settings methods read the adapter again and skip the work when it is null.
 */
package im.crisp.client.internal.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.crisp.client.internal.channel.Channels;
import im.crisp.client.internal.chat.ChatMessageEvent;
import im.crisp.client.internal.chat.ChatMessageEvent.ConversationUpdate;
import im.crisp.client.internal.chat.ChatStatusEvent;
import im.crisp.client.internal.chat.ChatTypingEvent;
import im.crisp.client.internal.chat.UploadEvent;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.ChatMessageInfos.ChatMessageInfo;
import im.crisp.client.internal.event.ErrorEvent;
import im.crisp.client.internal.event.StatusEvent;
import im.crisp.client.internal.manager.ChatManager;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.payload.EventPayload;
import im.crisp.client.internal.util.FragmentUtils;
import im.crisp.client.internal.util.MainThread;

import java.util.List;

class MessagesListener implements ChatManager.ChatEventListener {

    final MessagesFragment fragment;

    public MessagesListener(MessagesFragment messagesFragment) {
        fragment = messagesFragment;
    }

    /**
     * These static relays let the runnables in this package reach the private methods below; each
     * passes its arguments on unchanged.
     */
    public static void relaySessionJoined(MessagesListener listener, Context context, SessionJoinedEvent event) {
        listener.forwardSessionJoined(context, event);
    }

    public static void relayMessageToFragment(MessagesListener listener, ChatMessage message) {
        listener.forwardMessageToFragment(message);
    }

    public static void relaySettings(MessagesListener listener, SettingsEvent settings) {
        listener.applySettings(settings);
    }

    public static void relayAdapterUpdated(MessagesListener listener, ChatMessage message) {
        listener.notifyAdapterUpdated(message);
    }

    public static void relayAdapterRemoved(MessagesListener listener, ChatMessage message) {
        listener.notifyAdapterRemoved(message);
    }

    public static void relayAdapterAdded(MessagesListener listener, ChatMessage message) {
        listener.notifyAdapterAdded(message);
    }

    public static void relayAdapterChanged(MessagesListener listener, ChatMessage message) {
        listener.notifyAdapterChanged(message);
    }

    public static void relayAdapterInserted(MessagesListener listener, ChatMessage message) {
        listener.notifyAdapterInserted(message);
    }

    public static void relayScrollToMessage(MessagesListener listener, ChatMessage message) {
        listener.scrollToMessageOf(message);
    }

    public static void relayAdapterAddedAndAnimate(MessagesListener listener, ChatMessage message) {
        listener.notifyAdapterAddedAndAnimate(message);
    }

    /**
     * Takes the fragment rather than a listener, because ObjectRunnable holds only the fragment
     * when it is posted with code 2.
     */
    public static void relayScrollToBottom(MessagesFragment fragment) {
        scrollToBottomOf(fragment);
    }

    public static void relayListChanged(MessagesListener listener, List ids) {
        listener.notifyAdapterListChanged(ids);
    }

    public static void relayMessageLoaded(MessagesListener listener, ChatMessageInfo messageInfo) {
        listener.forwardMessageLoaded(messageInfo);
    }

    /**
     * The adapter is fetched through MessagesFragment.getAdapter on each call, because it becomes
     * null after onDetach and a posted runnable may run later than that.
     */
    private void notifyAdapterAdded(@NonNull ChatMessage message) {
        if (MessagesFragment.getAdapter(fragment) != null) {
            MessagesFragment.getAdapter(fragment).onMessageAdded(message);
        }
    }

    private void notifyAdapterChanged(@NonNull ChatMessage message) {
        if (MessagesFragment.getAdapter(fragment) != null) {
            MessagesFragment.getAdapter(fragment).onMessageChanged(message);
        }
    }

    private void notifyAdapterRemoved(@NonNull ChatMessage message) {
        if (MessagesFragment.getAdapter(fragment) != null) {
            MessagesFragment.getAdapter(fragment).onMessageUpdated(message);
        }
    }

    private void notifyAdapterUpdated(@NonNull ChatMessage message) {
        if (MessagesFragment.getAdapter(fragment) != null) {
            MessagesFragment.getAdapter(fragment).onMessageDeleted(message);
        }
    }

    private void notifyAdapterInserted(@NonNull ChatMessage message) {
        if (MessagesFragment.getAdapter(fragment) != null) {
            MessagesFragment.getAdapter(fragment).onMessageSent(message);
        }
    }

    private void notifyAdapterListChanged(@NonNull List<Long> ids) {
        if (MessagesFragment.getAdapter(fragment) != null) {
            MessagesFragment.getAdapter(fragment).onMessagesUpdated(ids);
        }
    }

    /**
     * Adds the message, then posts a MessageRunnable with code 6 at zero delay. This happens only
     * when an adapter exists, and the follow-up runs after the current main-thread task.
     */
    private void notifyAdapterAddedAndAnimate(@NonNull ChatMessage m) {
        if (MessagesFragment.getAdapter(fragment) != null) {
            MessagesFragment.getAdapter(fragment).onMessageAdded(m);
            MainThread.postDelayed(
                    new MessageRunnable(this, m, 6), 0L
            );
        }
    }

    /**
     * No adapter check is needed here, because MessagesFragment.scrollToMessageIdWith makes its
     * own.
     */
    private void scrollToMessageOf(@NonNull ChatMessage message) {
        MessagesFragment.scrollToMessageIdFrom(fragment, message.getMessageId());
    }

    private void forwardMessageLoaded(@NonNull ChatMessageInfo messageInfo) {
        MessagesFragment.scrollToMessageFrom(fragment, messageInfo);
    }

    private void forwardMessageToFragment(@NonNull ChatMessage m) {
        MessagesFragment.handleMessageFrom(fragment, m);
    }

    private void forwardSessionJoined(@NonNull Context context, @NonNull SessionJoinedEvent event) {
        MessagesFragment.handleSessionJoinedFrom(fragment, context, event);
    }

    private static void scrollToBottomOf(MessagesFragment fragment) {
        MessagesFragment.scrollToBottomFrom(fragment);
    }

    private void applySettings(@NonNull final SettingsEvent settings) {
        if (MessagesFragment.getAdapter(fragment) != null) {
            MessagesFragment.getAdapter(fragment).setSettings(settings);
        }
    }

    @Override
    public void onMessageAdded(@NonNull ChatMessage message) {
        // isFragmentActive is evaluated on the thread that raised the event, so it only filters
        // before posting; later steps still guard against a missing adapter.
        if (FragmentUtils.isFragmentActive(fragment)) {
            MainThread.post(new MessageRunnable(this, message, 2));
        }
    }

    @Override
    public void onMessageRead(@NonNull ChatMessage message) {
        if (FragmentUtils.isFragmentActive(fragment)) {
            MainThread.post(new MessageRunnable(this, message, 7));
        }
    }

    @Override
    public void onMessagesRead(@NonNull List<Long> ids) {
        if (FragmentUtils.isFragmentActive(fragment)) {
            // Code 13 makes EventRunnable call relayListChanged, which passes the ids to the
            // adapter's onMessagesUpdated.
            MainThread.post(new EventRunnable(this, 13, ids));
        }
    }

    @Override
    public void onMessageUpdated(@NonNull ChatMessage message) {
        if (FragmentUtils.isFragmentActive(fragment)) {
            MainThread.post(new MessageRunnable(this, message, 0));
        }
    }

    @Override
    public void onMessageDeleted(@NonNull ChatMessage message) {
        if (FragmentUtils.isFragmentActive(fragment)) {
            MainThread.post(new MessageRunnable(this, message, 4));
        }
    }

    @Override
    public void onMessageSent(@NonNull ChatMessage message) {
        if (FragmentUtils.isFragmentActive(fragment)) {
            MainThread.post(new MessageRunnable(this, message, 3));
        }
    }

    @Override
    public void onMessageQueued(@NonNull ChatMessage message) {
        if (FragmentUtils.isFragmentActive(fragment)) {
            MainThread.post(new MessageRunnable(this, message, 1));
        }
    }

    @Override
    public void onScrollRequested() {
        if (FragmentUtils.isFragmentActive(fragment)) {
            // Code 2 falls to ObjectRunnable's default branch, which calls relayScrollToBottom and
            // from there MessagesFragment.scrollToBottom.
            MainThread.post(new ObjectRunnable(2, fragment));
        }
    }

    @Override
    public void onMessageAppended(@NonNull ChatMessage message) {
        if (FragmentUtils.isFragmentActive(fragment)) {
            MainThread.post(new MessageRunnable(this, message, 5));
        }
    }

    @Override
    public void onMessageLoaded(@NonNull ChatMessageInfo messageInfo) {
        if (FragmentUtils.isFragmentActive(fragment)) {
            // Code 14 goes through relayMessageLoaded to MessagesFragment.scrollToMessage, which
            // updates the matching row with this info.
            MainThread.post(new EventRunnable(this, 14, messageInfo));
        }
    }

    @Override
    public void onSessionJoined(@NonNull SessionJoinedEvent event) {
        if (FragmentUtils.isFragmentActive(fragment)) {
            // The Context is taken now, while the fragment is known to be active, because
            // requireContext throws once the fragment is detached.
            Context context = fragment.requireContext();
            MainThread.post(new SessionRunnable(this, context, event, 4));
        }
    }

    @Override
    public void onErrorEvent(@NonNull ErrorEvent event) {
        // Unhandled
    }

    @Override
    public void onUploadEvent(@NonNull UploadEvent event) {
        // Unhandled
    }

    @Override
    public void onCustomEvent(@NonNull StatusEvent event) {
        // Unhandled
    }

    @Override
    public void onComposeChanged(@NonNull EventPayload payload) {
        // Unhandled
    }

    @Override
    public void onSuggestions(@NonNull List<Channels.Channel> suggestions) {
        // Unhandled
    }

    @Override
    public void onConversationUpdate(@NonNull ConversationUpdate event) {
        // Unhandled
    }

    @Override
    public void onSettingsChanged(@NonNull SettingsEvent settings) {
        if (FragmentUtils.isFragmentActive(fragment)) {
            // Code 15 reaches applySettings, so new settings apply to the adapter only if it still
            // exists when the runnable runs.
            MainThread.post(new EventRunnable(this, 15, settings));
        }
    }

    @Override
    public void onFailure(@NonNull Throwable error) {
        // Unhandled
    }

    @Override
    public void onPropertyChanged(@NonNull String key, @Nullable String value) {
        // Unhandled
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Unhandled
    }

    @Override
    public void onHistoryLoaded(@NonNull ChatStatusEvent event) {
        // Unhandled
    }

    @Override
    public void onProgress(@NonNull ChatMessageEvent messageEvent) {
        // Unhandled
    }

    @Override
    public void onTypingChanged(boolean byOperator) {
        // Unhandled
    }

    @Override
    public void onTopicChanged(@NonNull ChatTypingEvent typingEvent) {
        // Unhandled
    }

    @Override
    public void onResumed() {
        // Unhandled
    }

    @Override
    public void onPaused() {
        // Unhandled
    }

    @Override
    public void onStarted() {
        // Unhandled
    }

    @Override
    public void onStopped() {
        // Unhandled
    }

    @Override
    public void onConnected() {
        // Unhandled
    }

    @Override
    public void onAwaitingReply() {
        // Unhandled
    }

    @Override
    public void onReconnected() {
        // Unhandled
    }

    @Override
    public void onIdle() {
        // Unhandled
    }

    @Override
    public void onDisconnected() {
        // Unhandled
    }

    @Override
    public void onClosed() {
        // Unhandled
    }

    @Override
    public void onOpened() {
        // Unhandled
    }
}
