/*
 * Holds one template as Gson reads it from the service's JSON. The fields keep the JSON's
 * snake_case names, so renaming one breaks parsing. Numbers and flags that are missing from the
 * JSON read as 0 and false.
 */
package com.ixriria.vigovideomaker.thisMeGetSettermodel;

public class thisMeModelVideoList {

    private int id;
    private String title;
    private String thumb_url;
    private int width;
    private int height;
    private boolean is_hot;
    private boolean is_new;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumb_url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean getIsHot() {
        return is_hot;
    }

    public boolean getIsNew() {
        return is_new;
    }
}
