package com.normeza.remote.control.tv.model.db;

import org.litepal.crud.LitePalSupport;

/**
 * A video of the cast playlist and its place in it (1 = first).
 */
public class VideoQueue extends LitePalSupport {
    private String filePath;
    private int index;

    /**
     * LitePal needs a no-argument constructor to build rows it reads.
     */
    public VideoQueue() {
    }

    /**
     * index is not checked here; callers keep the positions starting from 1.
     */
    public VideoQueue(String filePath, int index) {
        this.filePath = filePath;
        this.index = index;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getIndex() {
        return index;
    }
}
