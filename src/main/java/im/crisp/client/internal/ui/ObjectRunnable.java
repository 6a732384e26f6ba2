/*
 * Runs one deferred action on an untyped target chosen by code. Code 0 resets the session on a
 * ChatEventHandler, 1 refreshes a ReconnectListener, and any other code calls
 * MessagesListener.relayScrollToBottom on a MessagesFragment. The constructor takes the code
 * before the target, unlike the other runnables here.
 */
package im.crisp.client.internal.ui;

public final class ObjectRunnable implements Runnable {

    public final int code;

    public final Object target;

    public ObjectRunnable(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (code) {
            case 0:
                ChatEventHandler.handleSessionReset((ChatEventHandler) target);
                break;
            case 1:
                ReconnectListener.refresh((ReconnectListener) target);
                break;
            default:
                MessagesListener.relayScrollToBottom((MessagesFragment) target);
                break;
        }
    }
}
