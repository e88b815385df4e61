// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer): renders every page of a PDF file
// with the platform's PdfRenderer into a vertical scrolling column of page images, and reports the
// page count, the page in view and pages that fail to render.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import java.io.File;
import java.io.IOException;

/**
 * Loads and renders every page up front, synchronously inside load() on the calling thread, and
 * stacks the page bitmaps in a plain ScrollView, so loadComplete and the first page change fire
 * before load() returns; the library decodes the document in a background task, renders page parts
 * as they come into view and zooms by pinch and double tap, none of which happens here.
 */
public class PDFView extends FrameLayout {
    private static final String TAG = PDFView.class.getSimpleName();
    private final ScrollView mScrollView;
    private final LinearLayout mPages;
    private OnPageChangeListener mOnPageChangeListener;
    private ScrollHandle mScrollHandle;
    private int mCurrentPage = -1;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPages = new LinearLayout(context);
        mPages.setOrientation(LinearLayout.VERTICAL);
        mScrollView = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // The page in view is the last one whose top is above the middle of the view.
                int page = 0;
                while (page + 1 < mPages.getChildCount() && mPages.getChildAt(page + 1).getTop() <= t + getHeight() / 2) {
                    page++;
                }
                showPage(page);
            }
        };
        mScrollView.addView(mPages);
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void load(Configurator config) {
        mPages.removeAllViews();
        mCurrentPage = -1;
        mOnPageChangeListener = config.onPageChangeListener;
        mScrollHandle = config.scrollHandle;
        int pageCount;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            pageCount = renderer.getPageCount();
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            int spacing = (int) (config.spacing * getResources().getDisplayMetrics().density);
            for (int i = 0; i < pageCount; i++) {
                ImageView pageView = new ImageView(getContext());
                pageView.setAdjustViewBounds(true);
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pageView.setImageBitmap(bitmap);
                } catch (RuntimeException e) {
                    if (config.onPageErrorListener != null) {
                        config.onPageErrorListener.onPageError(i, e);
                    }
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp.topMargin = i > 0 ? spacing : 0;
                mPages.addView(pageView, lp);
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            // LinkageError: a platform without PdfRenderer's native part (a JVM host) renders nothing
            Log.e(TAG, "load: " + config.file, e);
            return;
        }
        if (mScrollHandle != null) {
            mScrollHandle.setupLayout(this);
        }
        if (config.onLoadCompleteListener != null) {
            config.onLoadCompleteListener.loadComplete(pageCount);
        }
        if (config.defaultPage < pageCount) {
            final int defaultPage = config.defaultPage;
            showPage(defaultPage);
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.scrollTo(0, mPages.getChildAt(defaultPage).getTop());
                }
            });
        }
    }

    private void showPage(int page) {
        if (page == mCurrentPage) {
            return;
        }
        mCurrentPage = page;
        if (mScrollHandle != null) {
            mScrollHandle.setPageNum(page + 1);
        }
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageChanged(page, mPages.getChildCount());
        }
    }

    /** Collects the settings of one load, started by load(). */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageErrorListener onPageErrorListener;
        private ScrollHandle scrollHandle;
        private int spacing;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /** PdfRenderer has no switch for annotations, so this setting changes nothing. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /** Gap between pages in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            this.onPageErrorListener = onPageErrorListener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
