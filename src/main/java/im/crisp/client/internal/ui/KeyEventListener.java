/*
 * Sends key events from a view to the key handler of the fragment chosen by code: 0 for
 * ComposeFragment, 1 for ConversationFragment, anything else for HelpFragment. The host is cast to
 * that type on each key event, so it must match the code. The handler's boolean is returned as the
 * View.OnKeyListener consumed flag.
 */
package im.crisp.client.internal.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class KeyEventListener implements View.OnKeyListener {

    public final int code;

    public final Fragment host;

    public KeyEventListener(Fragment host, int code) {
        this.code = code;
        this.host = host;
    }

    @Override
    public final boolean onKey(
            View view, int keyCode, KeyEvent keyEvent
    ) {
        switch (code) {
            case 0:
                return ComposeFragment.onComposeKeyStatic(
                        (ComposeFragment) host, view, keyCode, keyEvent
                );
            case 1:
                return ConversationFragment.onKeyStatic(
                        (ConversationFragment) host, view, keyCode, keyEvent
                );
            default:
                return HelpFragment.onKeyStatic(
                        (HelpFragment) host, view, keyCode, keyEvent
                );
        }
    }
}
