// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer): an indicator placed on a PDFView
// that shows the current page.
package com.github.barteksc.pdfviewer.scroll;

import com.github.barteksc.pdfviewer.PDFView;

public interface ScrollHandle {
    void setupLayout(PDFView pdfView);

    /** pageNum counts from 1. */
    void setPageNum(int pageNum);
}
