package com.obrotec.android.app.Models;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token returned by auth/login. created_at is in epoch seconds and expires_in in seconds.
 */
public class AccessToken {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("expires_in")
    private Integer expiresIn;
    @SerializedName("created_at")
    private Long createdAt;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Integer getExpiresIn() {
        return expiresIn;
    }

    public Long getCreatedAt() {
        return createdAt;
    }
}
