/*
 * Holds the answer with all templates: the template list from "data" and the category list from
 * "category". Either is null when the JSON lacks it.
 */
package com.ixriria.vigovideomaker.thisMeGetSettermodel;

import java.util.ArrayList;

public class thisMeModelVideoListData {

    private ArrayList<thisMeModelVideoList> data;
    private ArrayList<VideoCategoryData> category;

    public ArrayList<thisMeModelVideoList> getData() {
        return data;
    }

    public ArrayList<VideoCategoryData> getCategory() {
        return category;
    }
}
