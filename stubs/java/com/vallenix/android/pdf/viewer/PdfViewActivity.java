// Stand-in for the PDF viewer of the larger program (not in this code) that VallenixRouter_viewer
// names (/pdf/view, opened by the browser for a PDF download and by a replay material's handout,
// with pdfUri: a web address or a file): it fetches a web PDF into the cache and shows the file in
// the first commit's PdfView, a page at a time, with the page number above it; its page list button
// shows the pages as thumbnails in the first commit's PdfPreviewView, and a thumbnail tapped turns to
// its page. The pages are drawn by the MuPDF stand-in. A file that can't be fetched closes the page.
package com.vallenix.android.pdf.viewer;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.video.play.common.mark.note.KeTangPdfView;
import com.vallenix.android.pdf.PdfPreviewView;
import com.vallenix.android.pdf.PdfView;
import com.vallenix.android.pdf.base.PdfViewer;
import com.vallenix.android.router.annotation.RequestParam;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okio.ByteString;
import unnamed.DimenUtils;
import unnamed.PageAdapter;

public class PdfViewActivity extends BaseActivity {

    @RequestParam
    public String pdfUri;

    public PdfView pdfView;
    public PdfPreviewView previewView;
    public TextView pageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        pageText = new TextView(this);
        bar.addView(pageText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button pages = new Button(this);
        pages.setText("目录");
        // The preview stays laid out while hidden, so that its grid counts its columns from its width.
        pages.setOnClickListener(v -> previewView.setVisibility(
                previewView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE));
        bar.addView(pages);
        page.addView(bar);
        FrameLayout content = new FrameLayout(this);
        pdfView = new PdfView(this);
        previewView = new PdfPreviewView(this);
        previewView.setBackgroundColor(0xFFF4F4F4);
        previewView.setVisibility(View.INVISIBLE);
        content.addView(pdfView);
        content.addView(previewView);
        page.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
        pdfView.setAdapter(new PageViews(false));
        previewView.setAdapter(new PageViews(true));
        pdfView.listener = this::showPage;
        Observable.fromCallable(() -> localPath(pdfUri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    pdfView.setData(path);
                    previewView.setData(pdfView.getPdfRender(), false);
                    showPage(0, pdfView.getPageCount());
                }, e -> {
                    ToastUtils.showShort("文件加载失败");
                    finish();
                });
    }

    private void showPage(int current, int count) {
        pageText.setText(count == 0 ? "" : (current + 1) + "/" + count);
    }

    /** The file of a file uri or path; a web PDF fetched once into the cache. */
    private String localPath(String uri) throws Exception {
        if (uri.startsWith("file:")) {
            return Uri.parse(uri).getPath();
        }
        if (!uri.startsWith("http")) {
            return uri;
        }
        return KeTangPdfView.download(uri, new File(getCacheDir(), "pdf_view_" + ByteString.encodeUtf8(uri).md5().hex() + ".pdf"));
    }

    /** A page of the document drawn at the screen's size, or as a thumbnail that turns the viewer to it. */
    private class PageViews extends PageAdapter {
        private final boolean thumbnail;

        PageViews(boolean thumbnail) {
            this.thumbnail = thumbnail;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new ImageView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int index = pageAt(position);
            PointF size = PdfViewer.getFittedPageSize(holder.itemView.getContext(), pdfRender, index);
            float scale = thumbnail && size.x > 0 ? DimenUtils.dp2px(112) / size.x : 1;
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (size.x * scale)), Math.max(1, (int) (size.y * scale)),
                    Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFFFFFFFF);
            pdfRender.renderPage(index, bitmap);
            ((ImageView) holder.itemView).setImageBitmap(bitmap);
            if (thumbnail) {
                holder.itemView.setOnClickListener(v -> {
                    previewView.setVisibility(View.INVISIBLE);
                    pdfView.recyclerView.scrollToPosition(position);
                    showPage(position, pdfView.getPageCount());
                });
            }
        }
    }
}
