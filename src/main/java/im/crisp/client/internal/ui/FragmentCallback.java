/*
 * Routes attachment results back into a ComposeFragment. As a ResultCallback, it casts the
 * argument to a Uri and sends it to the picked-attachment handler when code is 0, or to the
 * taken-attachment handler for any other code. As a FragmentResultListener, it passes every
 * request key and Bundle to onAttachmentResultStatic, whatever the code.
 */
package im.crisp.client.internal.ui;

import android.net.Uri;
import android.os.Bundle;

import activityresult.ResultCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

public final class FragmentCallback implements ResultCallback, FragmentResultListener {

    public final int code;

    public final ComposeFragment fragment;

    public FragmentCallback(ComposeFragment fragment, int code) {
        this.code = code;
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object argument) {
        switch (code) {
            case 0:
                ComposeFragment.sendPickedAttachmentStatic(fragment, (Uri) argument);
                break;
            default:
                ComposeFragment.sendTakenAttachmentStatic(fragment, (Uri) argument);
        }
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        ComposeFragment.onAttachmentResultStatic(fragment, requestKey, result);
    }
}
