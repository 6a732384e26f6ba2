// Stand-in for the BlurView library (not served): a FrameLayout that, once set up with a root view, draws the
// root's frame drawable under a translucent veil whose strength follows the blur radius. Only the members the app calls.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private ViewGroup root;
    private Drawable frameClearDrawable;
    private float blurRadius = 16f;
    private boolean blurEnabled = true;

    public BlurView(Context context) { this(context, null); }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurViewFacade setupWith(ViewGroup rootView) {
        root = rootView;
        blurEnabled = true;
        invalidate();
        return new BlurViewFacade();
    }

    public BlurViewFacade setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        invalidate();
        return new BlurViewFacade();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (root != null && blurEnabled) {
            if (frameClearDrawable != null) {
                frameClearDrawable.setBounds(0, 0, getWidth(), getHeight());
                frameClearDrawable.draw(canvas);
            }
            int alpha = (int) Math.min(200f, 40f + blurRadius * 8f);
            canvas.drawColor(Color.argb(alpha, 255, 255, 255));
        }
        super.onDraw(canvas);
    }

    public class BlurViewFacade {
        public BlurViewFacade setFrameClearDrawable(Drawable drawable) {
            frameClearDrawable = drawable;
            invalidate();
            return this;
        }

        public BlurViewFacade setBlurRadius(float radius) {
            blurRadius = radius;
            invalidate();
            return this;
        }

        public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
            if (enabled) invalidate();
            return this;
        }
    }
}
