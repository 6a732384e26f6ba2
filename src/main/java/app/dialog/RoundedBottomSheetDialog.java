/*
 * Builds a dialog whose window background is a filled shape drawable drawn inside margins. The
 * constructor reads four margin sizes from styled attributes, falling back to dimension resources,
 * and swaps start and end for right-to-left layouts. It then takes the background color from a
 * theme attribute, which attribute index 4 can override. On API 28 and later it also applies the
 * platform dialog corner radius to all four corners. e() reads the two fields fixed here: it wraps
 * the background in an InsetDrawable on the created dialog's window and hands the same margins to
 * a touch listener on the decor view.
 */
package app.dialog;

import A4.g_2;
import A4.j_2;

import C2.k_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.core.view.L_2;
import androidx.core.view.Y_2;

import g.h;

import java.util.WeakHashMap;

import k.d_2;

import l7.C_2;

import s4.m_2;

public final class RoundedBottomSheetDialog extends k_2 {
    /**
     * Assigned on both constructor exits: below API 28 with default corners, otherwise after the
     * corner radius step.
     */
    public final g_2 background;
    /**
     * Margins in pixels, with left and right already swapped for right-to-left layouts; e() shares
     * this one Rect between the window drawable and the touch listener.
     */
    public final Rect insets;

    /**
     * A themeResId of 0 falls back to the overlay from resolveThemeOverlay. The context is themed
     * before super runs because super receives it.
     */
    public RoundedBottomSheetDialog(Context context, int themeResId) {
        super(
            createThemedContext(context), 
            themeResId == 0 
                ? resolveThemeOverlay(context) 
                : themeResId
        );
        // The context read back from the superclass field is the themed one, so every attribute
        // lookup below sees the overlay.
        Context _context = ((g.d_2) b).a;
        Resources.Theme theme = _context.getTheme();
        int[] styleable = Z3.a_2.r;
        int defStyleAttr = 2130968623;
        int defStyleRes = 2132083000;
        int startInsetResource = 2131166440;
        int topInsetResource = 2131166441;
        int endInsetResource = 2131166439;
        int bottomInsetResource = 2131166438;
        m_2.a(_context, null, defStyleAttr, defStyleRes);
        m_2.b(_context, null, styleable, defStyleAttr, defStyleRes, new int[0]);
        TypedArray attributes = _context.obtainStyledAttributes(
            null, 
            styleable, 
            defStyleAttr, 
            defStyleRes
        );
        // Attribute indices 2, 3, 1 and 0 give start, top, end and bottom. Each falls back to its
        // dimension resource when the attribute is unset.
        int startInset = attributes.getDimensionPixelSize(2, _context.getResources().getDimensionPixelSize(startInsetResource));
        int topInset = attributes.getDimensionPixelSize(3, _context.getResources().getDimensionPixelSize(topInsetResource));
        int endInset = attributes.getDimensionPixelSize(1, _context.getResources().getDimensionPixelSize(endInsetResource));
        int bottomInset = attributes.getDimensionPixelSize(0, _context.getResources().getDimensionPixelSize(bottomInsetResource));
        attributes.recycle();
        // Layout direction 1 is right-to-left. For example, start 16 and end 24 become a Rect with
        // left 24 and right 16.
        if (_context.getResources().getConfiguration().getLayoutDirection() == 1) {
            int temp = startInset;
            startInset = endInset;
            endInset = temp;
        }
        this.insets = new Rect(startInset, topInset, endInset, bottomInset);
        TypedValue attributeOutputValue = C_2.K(
          _context, 
          RoundedBottomSheetDialog.class.getCanonicalName(),
          2130968897
        );
        // A nonzero resourceId means the attribute points at a color resource, which is resolved
        // through the context; otherwise the raw data is taken as the color.
        int resourceId = attributeOutputValue.resourceId;
        int backgroundColor = resourceId != 0 ? 
          e0.b_2.a(
            _context, 
            resourceId) : attributeOutputValue.data;
        TypedArray array = 
            _context.obtainStyledAttributes(
                null, 
                styleable, 
                defStyleAttr, 
                defStyleRes);
        // A color at attribute index 4 wins over the theme color; the theme color is only the
        // default.
        backgroundColor = array.getColor(
            4,
            backgroundColor
        );
        array.recycle();
        g_2 materialShapeDrawable = 
          new g_2(
              _context, 
              null, 
              defStyleAttr, 
              defStyleRes
          );
        materialShapeDrawable.k(_context);
        materialShapeDrawable.n(ColorStateList.valueOf(backgroundColor));
        // android:dialogCornerRadius exists only from API 28, so older versions keep the
        // drawable's default shape.
        if (Build.VERSION.SDK_INT < 28) {
            this.background = materialShapeDrawable;
            return;
        }
        TypedValue value = new TypedValue();
        theme.resolveAttribute(
            android.R.attr.dialogCornerRadius,
            value,
            true
        );
        float cornerSize =
            value.getDimension(
                ((g.d_2) b).a.getResources()
                    .getDisplayMetrics()
            );
        // Type 5 is TypedValue.TYPE_DIMENSION. Any other type, or a negative size, leaves the
        // shape unchanged.
        if (
            value.type == 5 
            && 
            cornerSize >= 0.0F
        ) {
            // The builder starts from the drawable's current model. All four corner fields get the
            // same size, and the rebuilt model is set back on the drawable.
            j_2 shapeBuilder = materialShapeDrawable
                    .a
                    .a
                        .e();
            shapeBuilder.e = 
                new A4.a_2(cornerSize);
            shapeBuilder.f = 
                new A4.a_2(cornerSize);
            shapeBuilder.g = 
                new A4.a_2(cornerSize);
            shapeBuilder.h = 
                new A4.a_2(cornerSize);
            materialShapeDrawable.setShapeAppearanceModel(
                shapeBuilder.a()
            );
        }
        this.background = materialShapeDrawable;
    }

    // Theme overlay resolved from the context, 0 when the attribute is absent.
    private static int resolveThemeOverlay(Context context) {
        TypedValue value = C_2.I(context, 2130969424);
        return value == null ? 0 : value.data;
    }

    // Wraps the context with the dialog theme overlay and, if set, the resolved overlay theme.
    private static Context createThemedContext(Context context) {
        // The same style arguments as the constructor are used, so the base theming matches the
        // attributes read there.
        int overlay = resolveThemeOverlay(context);
        Context themedContext = G4.a_2.a(context, null, 2130968623, 2132083000);
        if (overlay != 0) {
            themedContext = new d_2(themedContext, overlay);
        }
        return themedContext;
    }

    @Override
    public final h e() {
        // super.e() must create the dialog first, because its window and decor view are needed
        // below.
        h dialog =
          super.e();
        Window window = 
          dialog.getWindow();
        View decorView = 
          window.getDecorView();
        g_2 background =
          this.background;
        if (background instanceof g_2) {
            WeakHashMap weakHashMap = Y_2.a;
            background.m(L_2.i(decorView));
        }
        // The InsetDrawable paints the background only inside the margins, leaving the outer band
        // transparent.
        window.setBackgroundDrawable(
                new InsetDrawable(
                        background, 
                        insets.left, 
                        insets.top, 
                        insets.right, 
                        insets.bottom
                )
        );
        decorView.setOnTouchListener(
                new DialogInsetTouchListener(dialog, 
                        insets
                )
        );
        return dialog;
    }
}
