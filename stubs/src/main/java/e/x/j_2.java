package e.x;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Stand-in for AndroidX Navigation's graph under its short name. Read from an XML resource: the
 * root element is the graph, each child a destination (android:id, android:label, optional deep
 * link android:path); the first child is the start destination.
 */
public class j_2 extends i_2 {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** The start destination's id. */
    public int v;
    public final List<i_2> children = new ArrayList<>();

    public static j_2 inflate(Context context, int xmlResource) {
        j_2 graph = null;
        try (XmlResourceParser parser = context.getResources().getXml(xmlResource)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                i_2 node = graph == null ? new j_2() : new i_2();
                node.o = parser.getAttributeResourceValue(ANDROID, "id", 0);
                int label = parser.getAttributeResourceValue(ANDROID, "label", 0);
                node.label = label != 0 ? context.getText(label) : parser.getAttributeValue(ANDROID, "label");
                node.deepLink = parser.getAttributeValue(ANDROID, "path");
                if (graph == null) {
                    graph = (j_2) node;
                } else {
                    node.n = graph;
                    graph.children.add(node);
                    graph.v = graph.v == 0 ? node.o : graph.v;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Cannot read the navigation graph", e);
        }
        return graph;
    }

    /** The destination with this id in the graph, or null. */
    public i_2 find(int id) {
        if (o == id) {
            return this;
        }
        for (i_2 child : children) {
            i_2 found = child instanceof j_2 ? ((j_2) child).find(id) : child.o == id ? child : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The destination whose deep link is the request's URI, or null. */
    public i_2.a k(h_2 request) {
        for (i_2 child : children) {
            if (child.deepLink != null && request.uri != null && child.deepLink.equals(request.uri.toString())) {
                return new i_2.a(child, new Bundle());
            }
        }
        return null;
    }

    /** The graph's children, in order. */
    public static class a implements Iterator<i_2> {
        private final j_2 graph;
        private int index;

        public a(j_2 graph) {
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
}
