/*
 * Answer listing the symmetry lines drawn; done once one line is present, equal by the list of
 * lines.
 */
package com.vallenix.android.business.question.data.answer;

import java.util.List;
import java.util.Objects;

/**
 * The symmetry lines drawn, one a line.
 */
public class SymmetryLineAnswer extends Answer {
    public List<String> lines;

    public SymmetryLineAnswer() {
        type = SYMMETRY_LINE_TYPE;
    }

    @Override
    public boolean isDone() {
        return lines != null && !lines.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        // Order counts, since lists compare element by element.
        return o instanceof SymmetryLineAnswer && Objects.equals(lines, ((SymmetryLineAnswer) o).lines);
    }

    @Override
    public int hashCode() {
        return lines != null ? lines.hashCode() : 0;
    }
}
