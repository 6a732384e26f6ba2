/*
 * End-icon delegate whose setUp strips long-click handling from the end icon in mode 0 and does
 * nothing in any other mode.
 */
package ui.textinput;

import com.google.android.material.internal.CheckableImageButton;

import ui.icons.IconViews;

public final  class DefaultEndIconDelegate extends EndIconDelegate {

    public final int mode;

    public DefaultEndIconDelegate(EndIconLayout endLayout,int mode) {
        super(endLayout);
        this.mode = mode;
    }

    @Override
    public void setUp() {
        switch (mode) {
            case 0: {

                EndIconLayout endLayout = this.endLayout;
                // The listener is cleared both on the layout's stored field and on the icon view,
                // so neither path keeps the old long-click handler.
                endLayout.endIconLongClickListener = null;
                CheckableImageButton checkableImageButton = endLayout.endIconView;
                checkableImageButton.setOnLongClickListener(null);
                IconViews.applyLongClickListener(checkableImageButton, null);
                return;
            }
            default: {

                return;
            }
        }
    }
}
