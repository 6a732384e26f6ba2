/*
 * Maps network availability from NetworkMonitor onto the ChatMainFragment offline banner, posting
 * each change to the main thread after checking the fragment is attached. A regained network hides
 * the banner only when SessionState also reports online; a lost network requests it shown, subject
 * to the fragment's own checks.
 */
package im.crisp.client.internal.ui;

import im.crisp.client.internal.chat.SessionState;
import im.crisp.client.internal.connectivity.NetworkMonitor;
import im.crisp.client.internal.platform.FragmentUtils;
import im.crisp.client.internal.platform.MainThread;

class OfflineListener implements NetworkMonitor.NetworkListener {

    final ChatMainFragment fragment;

    public OfflineListener(ChatMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkAvailable() {
        if (!FragmentUtils.isAttached(fragment)) return;
        MainThread.post(this::hideOfflineBannerIfOnline);
    }

    @Override
    public void onNetworkLost() {
        if (!FragmentUtils.isAttached(fragment)) return;
        MainThread.post(this::showOfflineBanner);
    }

    private void hideOfflineBannerIfOnline() {
        if (SessionState.isOnline()) {
            fragment.setOfflineBannerVisible(false);
        }
    }

    private void showOfflineBanner() {
        fragment.setOfflineBannerVisible(true);
    }
}
