/*
 * A mutable holder of three scan counters; only count has a getter, which RalraVioActivity reads
 * for the progress text.
 */
package com.zennoren.ralravio.bean;

/** A scan's progress: photos found so far, files in all, and the scan's stage. */
public class ProgressData {
    private int count;
    private int max;
    private int progress;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
