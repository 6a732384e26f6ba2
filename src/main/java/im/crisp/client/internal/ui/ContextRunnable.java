/*
 * Defers one session call on ChatEventHandler until the runnable is run. The constructor stores a
 * handler, a Context and a code, and run() picks a static handler method by that code and passes
 * it both stored values. Codes 0 to 4 select open, close, send, retry and error; every other code,
 * such as 5 or -1, selects handleSessionEnd.
 */
package im.crisp.client.internal.ui;

import android.content.Context;

public final class ContextRunnable implements Runnable {

    public final int code;

    public final ChatEventHandler target;

    public final Context context;

    public ContextRunnable(ChatEventHandler target, Context context, int code) {
        this.code = code;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (code) {
            case 0:
                ChatEventHandler.handleSessionOpen(target, context);
                break;
            case 1:
                ChatEventHandler.handleSessionClose(target, context);
                break;
            case 2:
                ChatEventHandler.handleSessionSend(target, context);
                break;
            case 3:
                ChatEventHandler.handleSessionRetry(target, context);
                break;
            case 4:
                ChatEventHandler.handleSessionError(target, context);
                break;
            default:
                ChatEventHandler.handleSessionEnd(target, context);
        }
    }
}
