/*
 * Wraps a single UserMinified read by Gson from the JSON key "user", with plain getter and setter.
 */
package com.obrotec.android.app.Models;

import com.google.gson.annotations.SerializedName;

public class DummyUser {

    @SerializedName("user")
    private UserMinified user;

    public UserMinified getUser() {
        return user;
    }

    public void setUser(UserMinified user) {
        this.user = user;
    }


}
