package mod.tesslandia.railwand.utils;

import java.util.PriorityQueue;

/**
 * A priority queue that hands out its smallest key first.
 */
public class MinPQ<Key extends Comparable<? super Key>> {
    private final PriorityQueue<Key> queue = new PriorityQueue<>();

    public void insert(Key key) {
        queue.add(key);
    }

    public Key delMin() {
        return queue.remove();
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    /**
     * True when a key equal to this one is in the queue.
     */
    public boolean keyInList(Key key) {
        return queue.contains(key);
    }
}
