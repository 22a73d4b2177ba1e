package com.vallenix.android.business.ke.common.video.stroke;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vallenix.android.truman.common.data.Graph;
import com.vallenix.android.truman.common.data.GraphDelete;

import java.util.ArrayList;
import java.util.List;

/** Draws the teacher's shapes over the keynote page. */
public class GraphView extends View {
    public final List<Graph> graphs = new ArrayList<>();

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addGraph(Graph graph) {
        graphs.add(graph);
        invalidate();
    }

    public void setGraphList(List<Graph> list) {
        graphs.clear();
        if (list != null) {
            graphs.addAll(list);
        }
        invalidate();
    }

    public void clearGraphs() {
        setGraphList(null);
    }

    // The engine's shapes carry no id in this build, so a deletion only redraws what is held.
    public void deleteGraph(GraphDelete delete) {
        invalidate();
    }
}
