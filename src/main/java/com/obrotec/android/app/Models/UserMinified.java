package com.obrotec.android.app.Models;

import com.google.gson.annotations.SerializedName;

/**
 * The short form of a user that links, comments, topics and balachehs carry.
 */
public class UserMinified {

    @SerializedName("login")
    private String login;
    @SerializedName("avatar_url")
    private String avatarUrl;

    public String getLogin() {
        return login;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
