// Stand-in for the page indicator library's view (com.rd.PageIndicatorView, not served): the passport reading help
// (uq_read_activity_passport_help) names it in its layout and only looks it up; a plain view that inflates from the
// layout, nothing else of the library is called.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
