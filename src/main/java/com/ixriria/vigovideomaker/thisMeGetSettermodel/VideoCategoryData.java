package com.ixriria.vigovideomaker.thisMeGetSettermodel;

public class VideoCategoryData {

    private int id;
    private String name;
    // Not in the JSON: the start sets it to an index into the category backgrounds.
    private transient int drawableCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDrawableCount() {
        return drawableCount;
    }

    public void setDrawableCount(int drawableCount) {
        this.drawableCount = drawableCount;
    }
}
