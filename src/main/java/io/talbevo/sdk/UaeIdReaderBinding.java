/*
 * Holds the root LinearLayout and the reader screen's views as typed fields for callers. The
 * public constructor only stores what it is given and does no lookup or null check of its own, so
 * the builder must pass views taken from one inflated layout.
 */
package io.talbevo.sdk;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import pl.droidsonroids.gif.GifImageView;

/**
 * View binding of uq_read_uae_id_activity_reader_uae_id, the Emirates ID chip reader's screen;
 * VerifyActivity looks the views up and builds it.
 */
public final class UaeIdReaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bar1;

    @NonNull
    public final ImageView bar2;

    @NonNull
    public final ImageView bar3;

    @NonNull
    public final ImageView bar4;

    @NonNull
    public final ImageView bar5;

    /**
     * successImage is a GifImageView from the droidsonroids gif library, so it can show an
     * animated image.
     */
    @NonNull
    public final GifImageView successImage;

    @NonNull
    public final LinearLayout errorLayout;

    /**
     * helpPage and toolbar hold bindings of included layouts rather than plain views, and their
     * own fields reach the views inside them.
     */
    @NonNull
    public final HelpLayoutBinding helpPage;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final LinearLayout successLayout;

    @NonNull
    public final ToolbarBinding toolbar;

    public UaeIdReaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView bar1, @NonNull ImageView bar2,
            @NonNull ImageView bar3, @NonNull ImageView bar4, @NonNull ImageView bar5,
            @NonNull GifImageView successImage, @NonNull LinearLayout errorLayout,
            @NonNull HelpLayoutBinding helpPage, @NonNull LinearLayout progressLayout,
            @NonNull LinearLayout successLayout, @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.bar1 = bar1;
        this.bar2 = bar2;
        this.bar3 = bar3;
        this.bar4 = bar4;
        this.bar5 = bar5;
        this.successImage = successImage;
        this.errorLayout = errorLayout;
        this.helpPage = helpPage;
        this.progressLayout = progressLayout;
        this.successLayout = successLayout;
        this.toolbar = toolbar;
    }

    /**
     * Returns the LinearLayout passed as rootView, which is the top of the bound hierarchy.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
