/*
 * Passes chat events on to the compose panel. A ComposeFragment adds one instance to ChatManager
 * while it is started, and most callbacks here are left empty. The active ones check
 * FragmentUtils.isActive and then queue their view work with MainThread.post, reaching the
 * fragment through its static helpers. Message events recompute whether input is enabled from the
 * ChatStore settings and session. Settings and session events restyle and refresh the fragment,
 * and smiley and feedback events flip or clear the toggle boxes. Upload replies are matched to the
 * upload held in ChatStore, and each one either starts an UploadTask or reports an error.
 */
package im.crisp.client.internal.ui;

import android.content.Context;
import android.util.Log;

import im.crisp.client.internal.channel.ChannelList;
import im.crisp.client.internal.chat.ChatManager;
import im.crisp.client.internal.content.ContentAction;
import im.crisp.client.internal.content.FileContent;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.Conversation;
import im.crisp.client.internal.events.ChatMessageEvent;
import im.crisp.client.internal.events.ChatStatusEvent;
import im.crisp.client.internal.events.ChatTypingEvent;
import im.crisp.client.internal.events.UploadUrlEvent;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.network.events.outbound.BucketUrlUploadGenerateEvent;
import im.crisp.client.internal.smiley.EventPayload;
import im.crisp.client.internal.store.ChatStore;
import im.crisp.client.internal.upload.UploadTask;
import im.crisp.client.internal.utils.FragmentUtils;
import im.crisp.client.internal.utils.MainThread;

import java.util.List;

class ChatListener implements ChatManager.ChatEventListener {
    /**
     * The fragment whose views every handler updates; it is fixed at construction.
     */
    final ComposeFragment fragment;

    public ChatListener(ComposeFragment composeFragment) {
        this.fragment = composeFragment;
    }

    /**
     * Stops the attachment spinner and shows the unsupported-type message. Code 3 is
     * ComposeFragment.ERROR_UNSUPPORTED_TYPE, used when the upload reply disallows the file.
     */
    private void showUnsupportedTypeError() {
        final ComposeFragment self = this.fragment;
        ComposeFragment.setAttachmentLoadingStatic(self, false, false);
        ComposeFragment.showAttachmentErrorStatic(self, 3);
    }

    /**
     * Same pattern with code 4, ERROR_SIZE_LIMIT, for a file larger than the reply's size limit.
     */
    private void showSizeLimitError() {
        final ComposeFragment self = this.fragment;
        ComposeFragment.setAttachmentLoadingStatic(self, false, false);
        ComposeFragment.showAttachmentErrorStatic(self, 4);
    }

    /**
     * Shows the loading state with the uploading label rather than the preparing one.
     */
    private void showUploadProgress() {
        ComposeFragment.setAttachmentLoadingStatic(this.fragment, true, true);
    }

    /**
     * Stops the spinner and reports the access error, used when the resource URL could not be
     * attached to the stored upload.
     */
    private void showAccessError() {
        final ComposeFragment self = this.fragment;
        ComposeFragment.setAttachmentLoadingStatic(self, false, false);
        ComposeFragment.showAccessErrorStatic(self);
    }

    /**
     * Flips the feedback box through setFeedbackCheckedStatic, which raises ignoreCheckChanges.
     * This keeps the programmatic flip from going back to ChatManager as a new toggle.
     */
    private void toggleFeedback() {
        final ComposeFragment self = this.fragment;
        ComposeFragment.setFeedbackCheckedStatic(self, !ComposeFragment.getFeedbackButton(self).isChecked());
    }

    /**
     * Same flip for the smiley box, also shielded by ignoreCheckChanges.
     */
    private void toggleSmiley() {
        final ComposeFragment self = this.fragment;
        ComposeFragment.setSmileyCheckedStatic(self, !ComposeFragment.getSmileyButton(self).isChecked());
    }

    private void focusInput() {
        ComposeFragment.getInputField(this.fragment).requestFocus();
    }

    /**
     * Code 6 is ERROR_EMPTY_MESSAGE, reused here for a failed send.
     */
    private void showMessageError() {
        ComposeFragment.showAttachmentErrorStatic(this.fragment, 6);
    }

    private void hideSmiley() {
        ComposeFragment.setSmileyCheckedStatic(this.fragment, false);
    }

    @Override
    public void onChatStarted() {
    }

    @Override
    public void onChatReady() {
    }

    @Override
    public void onChatExpired() {
    }

    @Override
    public void onChatRefreshed() {
    }

    @Override
    public void onMessageReceived(ChatMessage message) {
    }

    @Override
    public void onChatUnavailable() {
    }

    @Override
    public void onChatNotice() {
    }

    @Override
    public void onFeedbackToggleRequested() {
        // Skipped when the fragment is not active, so no view work is queued for it.
        if (FragmentUtils.isActive(this.fragment)) {
            MainThread.post(this::toggleFeedback);
        }
    }

    @Override
    public void onChatPaused() {
    }

    @Override
    public void onChatResumed() {
    }

    @Override
    public void onChatFocused() {
    }

    @Override
    public void onChatBlurred() {
    }

    /**
     * Recomputes whether the compose controls are enabled. The store's settings and session are
     * read when the runnable runs, so the latest values are used.
     */
    private void refreshInputStateAfterUpdate(ChatStore chatStore) {
        boolean applied = ComposeFragment.applyStateStatic(this.fragment, chatStore.getSettings(), chatStore.getSession());
        ComposeFragment.setInputEnabledStatic(this.fragment, applied);
    }

    @Override
    public void onFileMessage(FileContent content) {
    }

    @Override
    public void onMessagesRead(List<Long> sessionMessageReadIds) {
    }

    @Override
    public void onMessageDeleted(ChatMessage message) {
    }

    @Override
    public void onChatClosed() {
        // A closed chat unchecks the smiley box. Nothing is echoed back, because the setter raises
        // ignoreCheckChanges only on a real change.
        if (FragmentUtils.isActive(this.fragment)) {
            MainThread.post(this::hideSmiley);
        }
    }

    @Override
    public void onPendingMessageSent(ChatMessage message) {
        final ComposeFragment self = this.fragment;
        if (FragmentUtils.isActive(self)) {
            MainThread.post(() -> {
                // The match is tested inside the runnable, against the pending message at run
                // time. An acknowledgement for an older message leaves text typed since then
                // alone.
                if (message.equals(ComposeFragment.getPendingMessage(self))) {
                    ComposeFragment.setPendingMessage(self, null);
                    ComposeFragment.getInputField(self).setText(null);
                }
            });
        }
    }

    @Override
    public void onMessageChanged(ChatMessage message) {
    }

    /**
     * Same computation as refreshInputStateAfterUpdate, run after a message update.
     */
    private void refreshInputStateAfterSend(ChatStore chatStore) {
        boolean applied = ComposeFragment.applyStateStatic(this.fragment, chatStore.getSettings(), chatStore.getSession());
        ComposeFragment.setInputEnabledStatic(this.fragment, applied);
    }

    @Override
    public void onConversationUpdate(Conversation.Update conversationUpdate) {
    }

    @Override
    public void onMessageNew(ChatMessage message) {
        if (FragmentUtils.isActive(this.fragment)) {
            // ChatStore is resolved now, while the fragment is known to be active, because
            // requireContext throws once it is detached.
            final ChatStore chatStore = ChatStore.from(this.fragment.requireContext());
            MainThread.post(() -> refreshInputStateAfterUpdate(chatStore));
        }
    }

    private void onSettingsApplied(SettingsEvent data) {
        ComposeFragment.applyThemeStatic(this.fragment, data);
        ComposeFragment.setupListenersStatic(this.fragment, data);
    }

    @Override
    public void onChatMessageStatus(ChatMessageEvent.Status status) {
    }

    /**
     * Pads the payload text with one space on each side and replaces the current selection with
     * it, then unchecks the smiley box. min and max handle a backward selection: start 5 and end 2
     * replace 2..5. An empty selection inserts at the cursor.
     */
    private void insertSmileyText(EventPayload eventPayload) {
        final String smileyText = " " + eventPayload.toText() + " ";
        final int start = ComposeFragment.getInputField(this.fragment).getSelectionStart();
        final int end = ComposeFragment.getInputField(this.fragment).getSelectionEnd();
        ComposeFragment.getInputField(this.fragment).getText().replace(Math.min(start, end), Math.max(start, end), smileyText);
        ComposeFragment.setSmileyCheckedStatic(this.fragment, false);
    }

    @Override
    public void onChatMessageEvent(ChatMessageEvent event) {
    }

    @Override
    public void onChatTyping(ChatTypingEvent event) {
    }

    @Override
    public void onMessageUpdated(ChatMessage message) {
        if (FragmentUtils.isActive(this.fragment)) {
            final ChatStore chatStore = ChatStore.from(this.fragment.requireContext());
            MainThread.post(() -> refreshInputStateAfterSend(chatStore));
        }
    }

    @Override
    public void onChatStatus(ChatStatusEvent event) {
    }

    @Override
    public void onMessageSendResult(boolean success) {
        // Only failures reach the UI; a successful send shows nothing here.
        if (!success && FragmentUtils.isActive(this.fragment)) {
            MainThread.post(this::showMessageError);
        }
    }

    @Override
    public void onStringEvent(String requestType, String requestData) {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onChannels(List<ChannelList.Channel> channels) {
    }

    /**
     * Same enabled-state recomputation, run after a message is sent.
     */
    private void refreshInputState(ChatStore chatStore) {
        boolean applied = ComposeFragment.applyStateStatic(this.fragment, chatStore.getSettings(), chatStore.getSession());
        ComposeFragment.setInputEnabledStatic(this.fragment, applied);
    }

    private void onSettingsAndSession(SettingsEvent settingsEvent, SessionJoinedEvent sessionJoinedEvent) {
        // Runs the fragment's full refresh: input enabled state, prefill from the session, and
        // feedback box visibility.
        ComposeFragment.updateFeedbackStatic(this.fragment, settingsEvent, sessionJoinedEvent);
    }

    @Override
    public void onSmileyToggleRequested(ContentAction action) {
        if (FragmentUtils.isActive(this.fragment)) {
            MainThread.post(this::toggleSmiley);
        }
    }

    @Override
    public void onMessageSent(ChatMessage message) {
        if (FragmentUtils.isActive(this.fragment)) {
            final ChatStore chatStore = ChatStore.from(this.fragment.requireContext());
            MainThread.post(() -> refreshInputState(chatStore));
        }
    }

    @Override
    public void onSessionJoined(final SessionJoinedEvent data) {
        if (FragmentUtils.isActive(this.fragment)) {
            // The event carries only the session, so the settings come from ChatStore at event
            // time.
            final SettingsEvent settings = ChatStore.from(this.fragment.requireContext()).getSettings();
            MainThread.post(() -> onSettingsAndSession(settings, data));
        }
    }

    @Override
    public void onSettingsReceived(final SettingsEvent data) {
        if (FragmentUtils.isActive(this.fragment)) {
            // New settings first restyle the views and then rebind listeners, which also updates
            // the send-button flag in the InputWatcher.
            MainThread.post(() -> onSettingsApplied(data));
        }
    }

    @Override
    public void onSmileyEvent(final EventPayload payload) {
        if (FragmentUtils.isActive(this.fragment)) {
            MainThread.post(() -> insertSmileyText(payload));
        }
    }

    @Override
    public void onUploadEvent(final UploadUrlEvent uploadEvent) {
        // Handles the reply to ChatManager.requestUpload, issued earlier by
        // ComposeFragment.uploadAttachment.
        if (!FragmentUtils.isActive(this.fragment)) {
            return;
        }
        final Context context = this.fragment.requireContext();
        final ChatStore chatStore = ChatStore.from(context);

        final BucketUrlUploadGenerateEvent upload = chatStore.getUpload();
        // A reply is ignored when no upload is held or its id differs from the held upload's id. A
        // stale reply therefore neither starts nor clears the current upload.
        if ((upload == null) || !upload.getId().equals(uploadEvent.getId())) {
            return;
        }

        final int fileSizeLimit = uploadEvent.getSizeLimit();
        final int fileSize = upload.getSize();
        Runnable runnableWrapper;

        // The limit is logged in whole decimal megabytes: 10,000,000 bytes logs as 10MB, and
        // 2,500,000 logs as 2MB because integer division truncates.
        Log.d(
                "UPLOAD",
                "(" +
                        "limit: " + (fileSizeLimit / 1000 / 1000) + "MB, " +
                        "resource: " + uploadEvent.getResourceUrl() + ", " +
                        "signed: " + uploadEvent.getSignedUrl() +
                        ")"
        );

        // Checks run in order, so a disallowed type wins over size. A size equal to the limit
        // still passes, e.g. 5,000,000 against 5,000,000.
        if (!uploadEvent.isAllowed()) {
            runnableWrapper = this::showUnsupportedTypeError;
        } else if (fileSize > fileSizeLimit) {
            runnableWrapper = this::showSizeLimitError;
        } else {
            // On success the upload stays in ChatStore, because ComposeFragment.onUploadSucceeded
            // later reads its name, type and URL to build the file message.
            if (chatStore.attachUploadResource(upload, uploadEvent.getResourceUrl())) {
                MainThread.post(this::showUploadProgress);
                // The task is stored on the fragment so onStop can cancel it, and the fragment is
                // also the task's UploadListener.
                ComposeFragment.setUploadTask(
                        this.fragment,
                        new UploadTask(
                                context,
                                upload.getUri(),
                                uploadEvent.getSignedUrl(),
                                upload.getType(),
                                fileSize,
                                this.fragment
                        )
                );
                ComposeFragment.getUploadTask(this.fragment).execute();
                // Returns before clearUpload below, which would erase the upload the running task
                // still needs.
                return;
            }
            runnableWrapper = this::showAccessError;
        }

        // Each error path ends here: the message is queued and the stored upload is cleared, so a
        // new attachment can start.
        MainThread.post(runnableWrapper);
        chatStore.clearUpload();
    }

    @Override
    public void onSmileyPickerChanged(boolean opened) {
        // Closing the picker gives focus back to the text field; opening it does nothing here.
        if (!opened && FragmentUtils.isActive(this.fragment)) {
            MainThread.post(this::focusInput);
        }
    }
}
