package com.vallenix.android.module.video.play.common.keynote;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.vallenix.android.truman.common.data.Graph;
import com.vallenix.android.truman.common.data.GraphDelete;
import com.vallenix.android.truman.common.data.ResourceInfo;
import com.vallenix.android.truman.common.data.Stroke;

import java.util.List;

/** Shows the live room's keynote: its page image, the teacher's strokes and shapes, and comments. */
public class KeynotePresenter {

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
