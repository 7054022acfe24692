package com.obrotec.android.app.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of a user's activity feed: a link, with the user's comments on it.
 */
public class Activity {

    @SerializedName("link")
    private Link link;
    @SerializedName("comments")
    private List<Comment> comments;

    public Link getLink() {
        return link;
    }

    public List<Comment> getComments() {
        return comments;
    }
}
