/*
 * Shows the chat messages in a RecyclerView backed by a MessageAdapter built from the ChatStore,
 * and marks messages read as they become visible. The adapter lives from onAttach to onDetach, the
 * view and its scroll listener from onCreateView to onDestroyView, and the ChatManager
 * subscription from onStart to onStop. MessagesListener relays chat events into the private
 * handlers through the static ...From methods. A first session join posts one offset scroll,
 * tracked by scrollPending and scrollDone.
 */
package im.crisp.client.internal.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import im.crisp.client.R;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.ChatMessageInfos.ChatMessageInfo;
import im.crisp.client.internal.manager.ChatManager;
import im.crisp.client.internal.messages.MessageAdapter;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.store.ChatStore;
import im.crisp.client.internal.util.ResourceUtils;

import java.util.Collections;

import runnables.ScrollRunnable;

public final class MessagesFragment extends Fragment {

    /**
     * Static, so every instance shares it. It is computed once, from the first attached Context,
     * as 15dp in pixels (30px at density 2), and setTopPadding adds it to any requested padding.
     */
    private static int paddingOffset;

    private RecyclerView recyclerView;

    private MessageAdapter adapter;

    /**
     * Set when the session-joined scroll is posted; the next idle scroll state clears it and sets
     * scrollDone instead of recording a position.
     */
    private boolean scrollPending;

    private boolean scrollDone;

    /**
     * Scroll delta accumulated by the scroll listener for the current view. Reset whenever the
     * listener is registered on a new view.
     */
    private int totalDy = 0;

    public static void scrollByOffsetFrom(MessagesFragment fragment, int offset, int scrollY) {
        fragment.scrollByOffset(offset, scrollY);
    }

    public static MessageAdapter getAdapter(MessagesFragment fragment) {
        return fragment.adapter;
    }

    public static void scrollToBottomFrom(MessagesFragment fragment) {
        fragment.scrollToBottom();
    }

    /**
     * Does nothing before onAttach or after onDetach, when adapter is null; otherwise it passes
     * the last index, itemCount - 1, to k0.
     */
    private void scrollToBottom() {
        if (adapter != null) {
            recyclerView.k0(adapter.getItemCount() - 1);
        }
    }

    /**
     * Passes the last completely visible position to the adapter's getUpdatableMessageIds and
     * marks the returned ids read through ChatManager. It needs the view and the adapter to exist.
     */
    private void markVisibleRead() {
        ChatManager chatManager = ChatManager.getInstance();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
        chatManager.markRead(adapter.getUpdatableMessageIds(lastVisible));
        if (lastVisible == adapter.getItemCount() - 1) {
            chatManager.setAtBottom(false);
        }
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The first idle state after a session-joined scroll is taken as the end of that
                // scroll. It flips both flags so the join scroll cannot repeat, and it records no
                // position.
                if (scrollPending && !scrollDone) {
                    scrollPending = false;
                    scrollDone = true;
                } else {
                    // Any other idle state turns the accumulated totalDy into a position through
                    // ResourceUtils and stores it on ChatManager.
                    int lastVisiblePosition = ResourceUtils.getLastVisiblePosition(
                            recyclerView.getContext(), totalDy
                    );
                    ChatManager.getInstance().setLastVisiblePosition(lastVisiblePosition);
                }

                // Runs on every idle state, including the one that ends the join scroll, so rows
                // that have come into view get marked read.
                markVisibleRead();
            }
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Sums signed vertical deltas since registration; for example, scrolls of 40 and then
            // -15 leave totalDy at 25.
            totalDy += dy;
        }
    };

    private void registerScrollListener() {
        totalDy = 0;
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void unregisterScrollListener() {
        recyclerView.removeOnScrollListener(scrollListener);
    }

    /**
     * Kept as a field so that the same instance added in onStart can be removed in onStop.
     */
    private final ChatManager.ChatEventListener sessionListener = new MessagesListener(this);

    public static void scrollToMessageIdFrom(MessagesFragment fragment, long messageId) {
        fragment.scrollToMessageId(messageId);
    }

    private void scrollToMessageId(long messageId) {
        scrollToMessageIdWith(messageId, null);
    }

    public static void scrollToMessageFrom(MessagesFragment fragment, @NonNull ChatMessageInfo messageInfo) {
        fragment.scrollToMessage(messageInfo);
    }

    private void scrollToMessage(@NonNull ChatMessageInfo messageInfo) {
        // Looks up the position with the fixed id -10002. Once that row is shown, it hands
        // messageInfo to updateAskItem instead of refreshing the row.
        scrollToMessageIdWith(-10002L, messageInfo);
    }

    /**
     * Does nothing when the adapter is gone or the id has no position. A fully visible row is
     * updated at once. Otherwise a one-shot listener waits for the next idle state, removes itself
     * and updates the row at the index found here.
     */
    private void scrollToMessageIdWith(long messageId, @Nullable final ChatMessageInfo messageInfo) {
        if (adapter != null) {
            final int pos = adapter.getPositionOfMessage(messageId);
            if (pos != RecyclerView.NO_POSITION) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // Check whether the message is already fully visible
                View messageView = layoutManager.findViewByPosition(pos);
                // The flags ask for complete visibility, so a row cut off at either edge takes the
                // wait-for-idle path.
                if (messageView != null && layoutManager.isViewPartiallyVisible(
                        messageView, true, false
                )) {
                    if (messageInfo != null) {
                        adapter.updateAskItem(pos, messageInfo);
                    } else {
                        adapter.refreshItemAt(pos);
                    }
                } else {
                    // Scroll to the message and update it once scrolling has stopped
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                recyclerView.removeOnScrollListener(this);
                                if (messageInfo != null) {
                                    adapter.updateAskItem(pos, messageInfo);
                                } else {
                                    adapter.refreshItemAt(pos);
                                }
                            }
                        }
                    });
                    // Called only after the listener is added, so the listener sees the idle state
                    // that follows.
                    recyclerView.k0(pos);
                }
            }
        }
    }

    private void scrollByOffset(final int offset, final int scrollY) {
        // For example, offset 45 and scrollY 10 give j0 a vertical argument of 35.
        recyclerView.j0(0, offset - scrollY, false);
    }

    public static void handleMessageFrom(MessagesFragment fragment, @NonNull final ChatMessage message) {
        fragment.handleMessage(message);
    }

    private void handleMessage(@NonNull ChatMessage message) {
        if (message.isUnread()) {
            long messageId = message.getMessageId();
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
            // Visible means the message was found at or above the last completely visible index.
            // With lastVisible 7, position 5 is marked read at once, while position 9 or
            // NO_POSITION (-1) takes the else branch.
            int messagePos = adapter.getPositionOfMessage(messageId);
            // If message is visible on the screen -> mark it as read
            if (messagePos != RecyclerView.NO_POSITION && messagePos <= lastVisible) {
                ChatManager.getInstance().markRead(Collections.singletonList(messageId));
            } else {
                ChatManager.getInstance().setAtBottom(true);
            }
        }
    }

    public static void handleSessionJoinedFrom(MessagesFragment fragment,
                                               @NonNull final Context context,
                                               @NonNull final SessionJoinedEvent event) {
        fragment.handleSessionJoined(context, event);
    }

    private void handleSessionJoined(@NonNull Context context, @NonNull SessionJoinedEvent event) {
        // Runs at most once per fragment instance: both flags start false, this method sets
        // scrollPending, and the scroll listener later sets scrollDone.
        if (!scrollDone && !scrollPending) {
            scrollPending = true;
            // The payload padding is in dp and is converted to pixels; the current scrollY is
            // captured now and travels with the runnable.
            int paddingPx = ResourceUtils.dpToPx(context, event.getPayload().getPadding());
            int scrollY = recyclerView.getScrollY();
            recyclerView.postDelayed(
                    new ScrollRunnable(this, paddingPx, scrollY, 1), 0L
            );
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Default top padding
        if (paddingOffset == 0) {
            paddingOffset = ResourceUtils.dpToPx(context, 15);
        }
        ChatStore store = ChatStore.getInstance(context);
        // A fresh adapter on each attach, seeded with the stored messages and settings;
        // MessagesListener checks it for null because onDetach clears it.
        adapter = new MessageAdapter(store.getMessages(), store.getSettings());
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            @Nullable Bundle bundle
    ) {
        View view = layoutInflater.inflate(
                R.layout.crisp_sdk_fragment_messages, viewGroup, false
        );
        recyclerView = view.findViewById(R.id.crisp_sdk_fragment_messages);
        recyclerView.setAdapter(adapter);
        registerScrollListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        unregisterScrollListener();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (recyclerView != null) {
            // The recyclerView field outlives onDestroyView, so the adapter is unbound from that
            // last view before the reference is dropped.
            recyclerView.setAdapter(null);
        }

        adapter = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        ChatManager.getInstance().addChatEventListener(sessionListener);
    }

    @Override
    public void onStop() {
        ChatManager.getInstance().removeChatEventListener(sessionListener);
        super.onStop();
    }

    /**
     * Top padding is always paddingOffset plus the argument: with an offset of 30px, padding 20
     * gives 50px. Ignored until onCreateView has set recyclerView.
     */
    public void setTopPadding(final int padding) {
        if (recyclerView != null) {
            recyclerView.setPadding(
                    recyclerView.getPaddingLeft(),
                    paddingOffset + padding,
                    recyclerView.getPaddingRight(),
                    recyclerView.getPaddingBottom()
            );
        }
    }

    public void setBottomPadding(final int padding) {
        if (recyclerView != null) {
            recyclerView.setPadding(
                    recyclerView.getPaddingLeft(),
                    recyclerView.getPaddingTop(),
                    recyclerView.getPaddingRight(),
                    padding
            );
            // When padding is added and the last visible index reaches the final item, k0 gets
            // that index: with 10 items and last visible 9, k0(9) is called; with last visible 6,
            // nothing happens.
            if (padding > 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItem >= layoutManager.getItemCount() - 1) {
                    recyclerView.k0(lastVisibleItem);
                }
            }
        }
    }
}
