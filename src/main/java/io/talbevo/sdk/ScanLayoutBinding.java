/*
 * View binding for a layout with a FrameLayout root. bind looks up six required children by id and
 * stops at the first one that is missing, naming it in the exception. When all six are found it
 * passes them in lookup order to the constructor, whose fields give typed access to each.
 */
package io.talbevo.sdk;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

public final class ScanLayoutBinding {

    public final FrameLayout root;

    /**
     * Bound from R.id.btnHelp. Field names differ from the ids, for example gifImage comes from
     * R.id.image and pageNumberText from R.id.page_number.
     */
    public final TextView helpText;

    public final Button scanButton;

    public final TextView descriptionText;

    public final GifImageView gifImage;

    public final TextView pageNumberText;

    public final TextView titleText;

    /**
     * Arguments follow the order of the lookups in bind: help, scan, description, image, page
     * number, title.
     */
    public ScanLayoutBinding(FrameLayout root, TextView textView, Button button, TextView textView2, GifImageView gifImageView, TextView textView3, TextView textView4) {
        this.root = root;
        this.helpText = textView;
        this.scanButton = button;
        this.descriptionText = textView2;
        this.gifImage = gifImageView;
        this.pageNumberText = textView3;
        this.titleText = textView4;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ScanLayoutBinding bind(@NonNull View view) {
        // id is updated before every lookup, so on failure it still holds the id of the first view
        // not found. For example, if R.id.description is missing, the message is Missing required
        // view with ID: followed by the package-qualified name ending in id/description.
        int id = R.id.btnHelp;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.btnScan;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.description;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.image;
                    GifImageView gifImageView = (GifImageView) ViewBindings.findChildViewById(view, id);
                    if (gifImageView != null) {
                        id = R.id.page_number;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.title;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                // Casts the root to FrameLayout, so any other root type throws
                                // ClassCastException.
                                return new ScanLayoutBinding((FrameLayout) view, textView, button, textView2, gifImageView, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
