/*
 * Holds the four views of the animated help page: the RelativeLayout root, the GIF view, and the
 * page number and title texts. It has no inflate or bind and does not implement ViewBinding, so
 * its caller builds it from views it has already found.
 */
package io.talbevo.sdk;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import pl.droidsonroids.gif.GifImageView;

/**
 * View binding of uq_core_fragment_help_info_animation.
 */
public final class HelpInfoAnimationBinding {

    public final RelativeLayout root;

    public final GifImageView animationView;

    public final TextView pageNumberText;

    public final TextView titleText;

    public HelpInfoAnimationBinding(RelativeLayout root, GifImageView animationView, TextView pageNumberText, TextView titleText) {
        this.root = root;
        this.animationView = animationView;
        this.pageNumberText = pageNumberText;
        this.titleText = titleText;
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
