/*
 * Holds one saved video: its absolute path and its pixel size, read from the file's metadata. The
 * size is used to give its thumbnail the right height, and the path to open it.
 */
package com.ixriria.vigovideomaker.thisMeGetSettermodel;

public class MyCreationVideoData {

    private String filePath;
    private int width;
    private int height;

    public MyCreationVideoData(String filePath, int width, int height) {
        this.filePath = filePath;
        this.width = width;
        this.height = height;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
