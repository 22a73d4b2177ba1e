package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.pdf.PdfDocuments;

import java.util.List;

/**
 * A page list adapter: its items are the pages of a document, all of them or those of a page list.
 * Subclasses make and fill the page views.
 */
public abstract class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public PdfDocuments.PdfRender pdfRender;
    public List<Integer> pageList;

    public void setPdfRender(PdfDocuments.PdfRender pdfRender) {
        this.pdfRender = pdfRender;
    }

    public void setPageList(List<Integer> pageList) {
        this.pageList = pageList;
    }

    /** The page index shown at a position. */
    public int pageAt(int position) {
        return pageList != null ? pageList.get(position) : position;
    }

    @Override
    public int getItemCount() {
        if (pageList != null) {
            return pageList.size();
        }
        return pdfRender != null ? pdfRender.getPageCount() : 0;
    }
}
