/*
 * Holds one found photo's path and selection flag, plus its extension and a readable size, both
 * computed once in the constructor from the file on disk.
 */
package com.zennoren.ralravio.bean;

import java.io.File;
import java.util.Locale;

/** A photo found on storage: its path, whether it is selected, its type and size as a cell shows them, and where it was last tapped. */
public class ImageData {
    private final String path;
    private boolean selected;
    private final String ext;
    private final String size;
    /**
     * Both stay -1 until their setters are called.
     */
    private int groupIndex = -1;
    private int position = -1;

    public ImageData(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
        File file = new File(path);
        int dot = file.getName().lastIndexOf('.');
        // Takes the text after the last dot of the name, e.g. photo.jpeg gives JPEG; a name with
        // no dot gives an empty string.
        ext = dot < 0 ? "" : file.getName().substring(dot + 1).toUpperCase(Locale.ROOT);
        long bytes = file.length();
        // Uses binary units: 800 bytes give 800 B, 123456 give 121 KB (120.56 rounded), and
        // 1572864 give 1.5 MB; a missing file reads as length 0, so it shows 0 B.
        size = bytes < 1024 ? bytes + " B" : bytes < 1024 * 1024 ? Math.round(bytes / 1024.0) + " KB"
                : String.format(Locale.ROOT, "%.1f MB", bytes / (1024.0 * 1024));
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The file type in capitals, e.g. "JPG". */
    public String getExt() {
        return ext;
    }

    /** The file length for reading, e.g. "120 KB". */
    public String getSize() {
        return size;
    }

    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
