package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/** Makes the queues that object pools keep their spare objects in. */
public final class Queues {

    public static <T> Queue<T> newQueue(int capacity) {
        return new ArrayDeque<>(capacity);
    }
}
