package e.x;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Stand-in for AndroidX Navigation's graph iterator under its short name: the graph's children. */
public class j_2$a implements Iterator<i_2> {
    private final j_2 graph;
    private int index;

    public j_2$a(j_2 graph) {
        this.graph = graph;
    }

    @Override
    public boolean hasNext() {
        return index < graph.children.size();
    }

    @Override
    public i_2 next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return graph.children.get(index++);
    }
}
