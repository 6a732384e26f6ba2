// Stand-in for the native PDF writer behind android.graphics.pdf.PdfDocument (Skia's, which Robolectric doesn't have):
// a Robolectric shadow that gives each page a canvas over a bitmap of the page's size (one pixel a point) and writes the
// finished pages' bitmaps as the pages of a PDF file with PDFBox. Text drawn on a page is written as PDF text, as a
// PdfDocument writes it: Robolectric's legacy canvas keeps each drawText (text, place, paint) instead of its pixels,
// and each goes on the page at its place in its paint's size and colour, in DejaVu Sans (a copy of the machine's font,
// which covers Latin and Arabic). PdfDocument's own checks (closed document, unfinished page) stay its own. Register
// it with shadows=stubs.pdf.ShadowPdfDocument in robolectric.properties.
package stubs.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    @RealObject
    private PdfDocument document;
    private final List<Bitmap> pages = new ArrayList<>();
    private final List<Canvas> canvases = new ArrayList<>();

    /** Any handle but 0, which PdfDocument takes for a closed document. */
    @Implementation
    protected long nativeCreateDocument() {
        return 1;
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        ReflectionHelpers.callInstanceMethod(document, "throwIfClosed");
        ReflectionHelpers.callInstanceMethod(document, "throwIfCurrentPageNotFinished");
        Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas), ClassParameter.from(PdfDocument.PageInfo.class, info));
        ReflectionHelpers.setField(document, "mCurrentPage", page);
        pages.add(bitmap);
        canvases.add(canvas);
        return page;
    }

    /** Each page's bitmap as an image filling the page (transparent pixels show the paper), then its text. */
    @Implementation
    protected void nativeWriteTo(long handle, OutputStream out, byte[] chunk) throws IOException {
        try (PDDocument pdf = new PDDocument()) {
            PDFont font = PDType0Font.load(pdf, ShadowPdfDocument.class.getResourceAsStream("/pdf/DejaVuSans.ttf"));
            for (int index = 0; index < pages.size(); index++) {
                Bitmap bitmap = pages.get(index);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] argb = new int[width * height];
                bitmap.getPixels(argb, 0, width, 0, 0, width, height);
                BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                image.setRGB(0, 0, width, height, argb, 0, width);
                PDPage page = new PDPage(new PDRectangle(width, height));
                pdf.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                    content.drawImage(LosslessFactory.createFromImage(pdf, image), 0, 0, width, height);
                    ShadowCanvas canvas = Shadow.extract(canvases.get(index));
                    for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
                        ShadowCanvas.TextHistoryEvent text = canvas.getDrawnTextEvent(i);
                        content.beginText();
                        content.setFont(font, text.paint.getTextSize());
                        content.setNonStrokingColor(new Color(text.paint.getColor(), true));
                        // The canvas measures y down from the top, PDF up from the bottom; y is the text's baseline.
                        content.newLineAtOffset(text.x, height - text.y);
                        content.showText(text.text);
                        content.endText();
                    }
                }
            }
            pdf.save(out);
        }
    }
}
