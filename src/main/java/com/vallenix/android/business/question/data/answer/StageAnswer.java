/*
 * Multi-stage answer listing the option picked at each stage, done once any option is present and
 * equal by that list.
 */
package com.vallenix.android.business.question.data.answer;

import java.util.List;
import java.util.Objects;

/**
 * The option picked at each stage of a multi-stage question.
 */
public class StageAnswer extends Answer {
    public List<String> options;

    public StageAnswer() {
        type = MULTI_STAGE_OPTION_TYPE;
    }

    @Override
    public boolean isDone() {
        // A null or empty options list reads as not done.
        return options != null && !options.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StageAnswer && Objects.equals(options, ((StageAnswer) o).options);
    }

    @Override
    public int hashCode() {
        return options != null ? options.hashCode() : 0;
    }
}
