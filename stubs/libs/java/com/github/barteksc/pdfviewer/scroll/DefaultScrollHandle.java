// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer): the page number in a small box
// at the top right of the PDFView.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * A fixed page-number box at the top right; the library's handle follows the scroll position and
 * can be dragged.
 */
public class DefaultScrollHandle extends TextView implements ScrollHandle {

    public DefaultScrollHandle(Context context) {
        super(context);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        setBackgroundColor(0x99000000);
        setTextColor(0xffffffff);
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        pdfView.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    @Override
    public void setPageNum(int pageNum) {
        setText(String.valueOf(pageNum));
    }
}
