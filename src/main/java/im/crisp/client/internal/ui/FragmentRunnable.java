/*
 * Defers an upload action on a ComposeFragment: run() cancels the upload when code is 0 and hides
 * the upload progress for any other code, so one class serves both posted tasks.
 */
package im.crisp.client.internal.ui;

public final class FragmentRunnable implements Runnable {

    public final int code;

    public final ComposeFragment fragment;

    public FragmentRunnable(ComposeFragment fragment, int code) {
        this.code = code;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (code) {
            case 0:
                ComposeFragment.cancelUploadStatic(this.fragment);
                break;
            default:
                ComposeFragment.hideUploadProgressStatic(this.fragment);
        }
    }
}
