/*
 * Gson fills the fields from the JSON keys named in the annotations, and the getters hand them out
 * unchanged; equality and hashing rest only on id.
 */
package com.obrotec.android.app.Models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Gson model of one topic, as sent in the "topic" and "topics" envelopes. Two topics are equal
 * when their ids are.
 */
public class Topic {

    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("links_count")
    private Integer linkCount;
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("user")
    private UserMinified user;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getLinkCount() {
        return linkCount;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public UserMinified getUser() {
        return user;
    }

    @Override
    public boolean equals(Object o) {
        // A topic with a null id equals no topic, itself included; two topics with the same id
        // match whatever their titles or counts hold.
        return o instanceof Topic && id != null && id.equals(((Topic) o).id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the id value, or 0 when id is null.
        return id != null ? id : 0;
    }
}
