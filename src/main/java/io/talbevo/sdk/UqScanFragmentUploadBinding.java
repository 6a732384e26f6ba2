/*
 * Holds the upload page's views: the root LinearLayout, the scan and select-file buttons, the
 * selected-file row with its close icon and text, the title, and a nested toolbar binding.
 */
package io.talbevo.sdk;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of uq_scan_fragment_upload (the upload page); UploadFragment looks its views up.
 */
public final class UqScanFragmentUploadBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button btnScan;
    public final Button selectFile;
    public final RelativeLayout selectFileSelected;
    public final ImageView selectFileSelectedClose;
    public final TextView selectFileSelectedText;
    public final TextView title;
    public final ToolbarBinding toolbar;

    /**
     * Unlike the other bindings, this one has a public constructor and no bind or inflate, so
     * every view comes from the caller and none is checked for null.
     */
    public UqScanFragmentUploadBinding(LinearLayout rootView, Button btnScan, Button selectFile, RelativeLayout selectFileSelected,
                                       ImageView selectFileSelectedClose, TextView selectFileSelectedText, TextView title,
                                       ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnScan = btnScan;
        this.selectFile = selectFile;
        this.selectFileSelected = selectFileSelected;
        this.selectFileSelectedClose = selectFileSelectedClose;
        this.selectFileSelectedText = selectFileSelectedText;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
