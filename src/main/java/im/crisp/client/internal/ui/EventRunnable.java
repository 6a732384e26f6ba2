/*
 * Wraps one listener callback as a Runnable so it can be posted and run later, for example on the
 * main thread. The constructor keeps an untyped target, a code and an untyped argument. run() uses
 * the code to pick a static method on one of the UI listener types, casts target and argument to
 * that method's parameter types, and calls it. Callers must pair each code with a target and
 * argument of matching types, because a mismatch only shows up as a ClassCastException when run()
 * executes.
 */
package im.crisp.client.internal.ui;

import android.content.Context;

import im.crisp.client.internal.chat.ChatMessageEvent.ConversationUpdate;
import im.crisp.client.internal.chat.ChatStatusEvent;
import im.crisp.client.internal.data.ChatMessageInfos.ChatMessageInfo;
import im.crisp.client.internal.event.StatusEvent;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.payload.EventPayload;

import java.util.List;

public final class EventRunnable implements Runnable {

    public final int code;

    /**
     * Cast in run() to the listener type that the code selects; with code 13, for example, it must
     * be a MessagesListener.
     */
    public final Object target;

    /**
     * Depending on the code this is a Context, a payload, an event, a Throwable or a List; the
     * List cases are raw casts, so element types are not checked here.
     */
    public final Object argument;

    public EventRunnable(Object target, int code, Object argument) {
        this.code = code;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Codes 0 to 15 each map to one method. Any other value, negatives included, falls through
        // to ChatMainFragment.onContextAttached, with the argument treated as a Context.
        switch (code) {
            case 0:
                ConnectionListener.onContextAvailable((ConnectionListener) target, (Context) argument);
                break;
            case 1:
                ThemeListener.onContextAvailable((ThemeListener) target, (Context) argument);
                break;
            case 2:
                ComposeListener.onSmileyEventStatic(
                        (ComposeListener) target, (EventPayload) argument
                );
                break;
            case 3:
                ComposeListener.onSettingsReceivedStatic(
                        (ComposeListener) target, (SettingsEvent) argument
                );
                break;
            case 4:
                ChatContentListener.onError(
                        (ChatContentListener) target, (Throwable) argument
                );
                break;
            case 5:
                ChatContentListener.onGalleryChanged(
                        (ChatContentListener) target, (StatusEvent) argument
                );
                break;
            case 6:
                ChatContentListener.onSessionJoined(
                        (ChatContentListener) target, (SessionJoinedEvent) argument
                );
                break;
            case 7:
                ChatContentListener.onChatChanged(
                        (ChatContentListener) target, (ConversationUpdate) argument
                );
                break;
            case 8:
                ChatContentListener.onChannelsChanged(
                        (ChatContentListener) target, (List) argument
                );
                break;
            case 9:
                SuggestionsListener.onSuggestions(
                        (SuggestionsListener) target, (List) argument
                );
                break;
            case 10:
                ResumeListener.onResume(
                        (ResumeListener) target, (Context) argument
                );
                break;
            case 11:
                StatusListener.onStatusChanged(
                        (StatusListener) target, (ChatStatusEvent) argument
                );
                break;
            case 12:
                StatusListener.onContextReady(
                        (StatusListener) target, (Context) argument
                );
                break;
            case 13:
                // MessagesListener posts this code with a list of read message ids, and
                // relayListChanged hands them to the adapter's onMessagesUpdated.
                MessagesListener.relayListChanged(
                        (MessagesListener) target, (List) argument
                );
                break;
            case 14:
                MessagesListener.relayMessageLoaded(
                        (MessagesListener) target, (ChatMessageInfo) argument
                );
                break;
            case 15:
                // Reached from MessagesListener.onSettingsChanged; the settings reach the adapter
                // only if the fragment still has one when this runs.
                MessagesListener.relaySettings(
                        (MessagesListener) target, (SettingsEvent) argument
                );
                break;
            default:
                ChatMainFragment.onContextAttached(
                        (ChatMainFragment) target, (Context) argument
                );
        }
    }
}
