package com.obrotec.android.app.Models;

import com.google.gson.annotations.SerializedName;

/**
 * One tag of a balacheh.
 */
public class Tag {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
