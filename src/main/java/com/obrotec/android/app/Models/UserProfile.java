/*
 * Gson fills the fields from the JSON keys named in the annotations, and the getters return them
 * unchanged.
 */
package com.obrotec.android.app.Models;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user, as returned by users/me and kept in the preferences by SessionManager.
 */
public class UserProfile {

    @SerializedName("login")
    private String login;
    @SerializedName("name")
    private String name;
    @SerializedName("avatar_url")
    private String avatarUrl;
    /**
     * These are primitive booleans, so a reply without these keys leaves both permissions false
     * rather than null.
     */
    @SerializedName("allowed_to_post_link")
    private boolean allowedToPostLink;
    @SerializedName("allowed_to_post_balablog")
    private boolean allowedToPostBalablog;

    public String getLogin() {
        return login;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean isAllowedToPostLink() {
        return allowedToPostLink;
    }

    public boolean isAllowedToPostBalablog() {
        return allowedToPostBalablog;
    }
}
