/*
 * An abstract SnakeYAML event whose constructor only passes its start and end marks to Event.
 */
package unnamed;

import org.yaml.snakeyaml.error.Mark;
import org.yaml.snakeyaml.events.Event;

public abstract class MarkedEvent extends Event {

    public MarkedEvent(Mark startMark, Mark endMark) {
        super(startMark, endMark);

    }
}
