/*
 * Holds the answer for one category: only the "data" list, which is null when absent.
 */
package com.ixriria.vigovideomaker.thisMeGetSettermodel;

import java.util.ArrayList;

public class thisMeModelVideoListDataByCategory {

    private ArrayList<thisMeModelVideoList> data;

    public ArrayList<thisMeModelVideoList> getData() {
        return data;
    }
}
