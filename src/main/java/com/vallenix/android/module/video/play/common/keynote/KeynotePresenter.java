/*
 * Mirrors the live room's keynote onto a KeynoteView by listening on the engine. Keynote info and
 * page changes decode the matching page image from the keynote folder, while strokes, shapes and
 * shape deletions go straight to the view. The constructor registers the engine listener and adds
 * itself as a lifecycle observer. It then reports that loading started, followed by loaded or
 * failed depending on whether the folder exists or can be created. When the owner is destroyed,
 * the same listener is removed, so engine events stop reaching the view.
 */
package com.vallenix.android.module.video.play.common.keynote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.truman.common.data.Graph;
import com.vallenix.android.truman.common.data.GraphDelete;
import com.vallenix.android.truman.common.data.KeynoteInfo;
import com.vallenix.android.truman.common.data.ResourceInfo;
import com.vallenix.android.truman.common.data.Stroke;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.CallbackListener;

import java.io.File;
import java.util.List;

/** Shows the live room's keynote: its page image, the teacher's strokes and shapes, and comments. */
public class KeynotePresenter implements DefaultLifecycleObserver {

    /** Told when the keynote's pages start loading, are ready, or failed. */
    public interface Listener {
        void onLoaded();

        void onLoadFailed();

        /**
         * Called first, from the constructor, before either onLoaded or onLoadFailed.
         */
        void onLoadStarted();
    }

    public final String keynoteDir;
    public final Episode episode;
    public final BaseEngine engine;
    public final KeynoteView keynoteView;
    public final Listener listener;
    /**
     * Kept in a field so that onDestroy removes the very instance that was added.
     */
    public final CallbackListener engineListener;
    /**
     * Set on every showPage, even when that page's image is missing, so it can name a page whose
     * image never loaded.
     */
    public int progress;

    /**
     * The keynote's pages are the files 0.png, 1.png, ... in keynoteDir (one folder an episode);
     * the engine says which page shows and sends the teacher's strokes and shapes.
     */
    public KeynotePresenter(Context context, LifecycleOwner owner, String keynoteDir, Episode episode,
                            BaseEngine engine, KeynoteView keynoteView, Listener listener) {
        this.keynoteDir = keynoteDir;
        this.episode = episode;
        this.engine = engine;
        this.keynoteView = keynoteView;
        this.listener = listener;
        this.engineListener = new CallbackListener() {
            @Override
            public void onKeynoteInfo(KeynoteInfo keynoteInfo) {
                // The initial keynote info is handled as a jump to its current page.
                showPage(keynoteInfo.getCurrentPageIndex());
            }

            @Override
            public void onPageTo(int pageIndex) {
                showPage(pageIndex);
            }

            @Override
            public void onSyncStroke(Stroke stroke) {
                keynoteView.addKeynoteStroke(stroke);
            }

            @Override
            public void onGraphSync(Graph graph) {
                keynoteView.addGraph(graph);
            }

            @Override
            public void onGraphDelete(GraphDelete graphDelete) {
                keynoteView.deleteGraph(graphDelete);
            }
        };
        engine.addCallbackListener(engineListener);
        owner.getLifecycle().addObserver(this);
        listener.onLoadStarted();
        File dir = new File(keynoteDir);
        // An existing folder counts as loaded even if it holds no pages; onLoaded only means the
        // folder is there, not that an image was found.
        if (dir.isDirectory() || dir.mkdirs()) {
            listener.onLoaded();
        } else {
            listener.onLoadFailed();
        }
    }

    /** Shows the page's image, when the keynote holds it, and clears the last page's strokes. */
    public void showPage(int pageIndex) {
        progress = pageIndex;
        // Strokes are cleared before the image is looked up, so even a page with no image file
        // loses the previous page's strokes.
        keynoteView.clearStrokeView();
        // For page 3 this reads keynoteDir/3.png; decodeFile answers null when the file is missing
        // or can't be decoded, and then the old image stays.
        Bitmap bitmap = BitmapFactory.decodeFile(new File(keynoteDir, pageIndex + ".png").getPath());
        if (bitmap != null) {
            // The keynote size is the bitmap's pixel size, e.g. a 1920x1080 page image gives
            // Point(1920, 1080), and it is set before the image itself.
            keynoteView.setKeynoteSize(new Point(bitmap.getWidth(), bitmap.getHeight()));
            keynoteView.setImage(bitmap);
        }
    }

    /** The page that shows. */
    public int getProgress() {
        return progress;
    }

    public String getKeynoteDir() {
        return keynoteDir;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // After this, engine events no longer reach showPage or the view.
        engine.removeCallbackListener(engineListener);
    }

    /** What the keynote is drawn on. */
    public interface KeynoteView {
        void setImage(Bitmap bitmap);

        void setKeynoteSize(Point keynoteSize);

        void clearStrokeView();

        void addKeynoteStroke(Stroke stroke);

        void setStrokes(List<Stroke> strokes);

        void addGraph(Graph graph);

        void setGraphs(List<Graph> graphs);

        void clearGraphs();

        void deleteGraph(GraphDelete delete);

        void clearStrokes();

        void addStroke(Stroke stroke);

        void addDrawnGraph(Graph graph);

        void addResourceGraph(Graph graph);

        void clearResourceGraphs();

        void deleteResourceGraph(GraphDelete delete);

        void setResourceStrokes(List<Stroke> resourceStrokes);

        void setResourceGraphs(List<Graph> graphs);

        void hideUserCard();

        void showUserInfo(ResourceInfo info);
    }
}
