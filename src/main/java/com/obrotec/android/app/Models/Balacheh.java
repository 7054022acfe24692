package com.obrotec.android.app.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a balacheh in a list; the full record is BalacheDetail. Serializable because User
 * holds lists of it.
 */
public class Balacheh implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("title")
    private String title;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("links_count")
    private Integer linksCount;
    @SerializedName("subscribed_users_count")
    private Integer subscribedUsersCount;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getLinksCount() {
        return linksCount;
    }

    public Integer getSubscribedUsersCount() {
        return subscribedUsersCount;
    }
}
