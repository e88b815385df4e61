package cn.evbetro.app.modules.taskdetail.data_attachments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evbetro.app.R;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Binds mPdfView for PreviewDocumentActivity.
 */
public class PreviewDocumentActivity_ViewBinding implements Unbinder {
  private PreviewDocumentActivity target;

  @UiThread
  public PreviewDocumentActivity_ViewBinding(PreviewDocumentActivity target) {
    // For an activity, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewDocumentActivity_ViewBinding(PreviewDocumentActivity target, View source) {
    this.target = target;

    // Throws if R.id.pdfView is missing from the layout or is not a PDFView.
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewDocumentActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field lets later callbacks detect the unbound view.
    target.mPdfView = null;
  }
}
