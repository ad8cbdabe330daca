// Stand-in for android-pdf-viewer's PDFView: load() opens the file with PdfRenderer and lists its pages one under the other (each rendered when shown); a file it cannot open is shown by its name.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

public class PDFView extends FrameLayout {

    private final ListView pages;
    private final TextView fileName;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new ListView(context);
        pages.setDividerHeight(0);
        pages.setBackgroundColor(Color.LTGRAY);
        addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fileName = new TextView(context);
        fileName.setGravity(Gravity.CENTER);
        fileName.setVisibility(GONE);
        addView(fileName, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /**
     * The options of a load. This stand-in always lists the pages vertically, has no zoom (double
     * tap), no password support (PdfRenderer opens unprotected files only), no scroll handle, and
     * draws pages as PdfRenderer does for display.
     */
    public class Configurator {
        private final File file;
        private int defaultPage;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(View scrollHandle) {
            return this;
        }

        public void load() {
            PDFView.this.load(file, defaultPage);
        }
    }

    private void load(File file, int defaultPage) {
        close();
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (Throwable e) {
            close();
        }
        if (renderer == null) {
            pages.setAdapter(null);
            pages.setVisibility(GONE);
            fileName.setText(file == null ? "" : file.getName());
            fileName.setVisibility(VISIBLE);
            return;
        }
        fileName.setVisibility(GONE);
        pages.setVisibility(VISIBLE);
        pages.setAdapter(new PageAdapter());
        pages.setSelection(Math.max(0, Math.min(defaultPage, renderer.getPageCount() - 1)));
    }

    private void close() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (Exception ignored) {
            }
            descriptor = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pages.setAdapter(null);
        close();
    }

    private class PageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return renderer == null ? 0 : renderer.getPageCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            image.setAdjustViewBounds(true);
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            image.setImageBitmap(render(position, parent.getWidth()));
            return image;
        }

        private Bitmap render(int index, int width) {
            if (renderer == null) {
                return null;
            }
            if (width <= 0) {
                width = getResources().getDisplayMetrics().widthPixels;
            }
            PdfRenderer.Page page = renderer.openPage(index);
            try {
                int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            } finally {
                page.close();
            }
        }
    }
}
