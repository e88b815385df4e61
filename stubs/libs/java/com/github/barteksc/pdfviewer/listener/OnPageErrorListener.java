// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer): told when a page (from 0) cannot be rendered.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
