// Stand-in for com.github.barteksc.pdfviewer.PDFView (android-pdf-viewer 2.x, not served; its pdfium renderer
// is native). It opens the PDF asset and draws its name and page count as text instead of the pages; a
// document that cannot be opened is logged and nothing is shown, as the real view does without an error listener.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String documentName;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().density);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    private void load(String assetName, int defaultPage) {
        documentName = null;
        pageCount = 0;
        // Reads and checks the whole asset here on the calling thread, whereas the library decodes
        // the document in a background task before anything is drawn.
        try (InputStream in = getContext().getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF")) {
                throw new IOException("File format not supported: " + assetName);
            }
            // Pages are counted from /Type /Page markers in the raw bytes rather than by pdfium;
            // the lookahead keeps /Type /Pages tree nodes out of the count.
            Matcher matcher = PAGE.matcher(text);
            int count = 0;
            while (matcher.find()) {
                count++;
            }
            documentName = assetName;
            pageCount = count;
            currentPage = Math.max(0, Math.min(defaultPage, count - 1));
        } catch (IOException e) {
            Log.e("PDFView", "load pdf error", e);
        }
        setContentDescription(documentName == null ? null : pageText());
        invalidate();
    }

    private String pageText() {
        return documentName + ": page " + (currentPage + 1) + " / " + pageCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (documentName == null) {
            return;
        }
        float line = paint.getTextSize() * 1.5f;
        canvas.drawText(pageText(), line, line, paint);
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        /** Only vertical pages are drawn here, so the direction changes nothing. */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public void load() {
            PDFView.this.load(assetName, defaultPage);
        }
    }
}
