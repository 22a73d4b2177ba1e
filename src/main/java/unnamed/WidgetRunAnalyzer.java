/*
 * Thin subclass of ConstraintLayout's DependencyNode that only forwards its widget run to the
 * parent constructor.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

public class WidgetRunAnalyzer extends androidx.constraintlayout.core.widgets.analyzer.DependencyNode {

    public WidgetRunAnalyzer(WidgetRun run) {
        super(run);
    }
}
