/*
 * Carries an error code and message, either filled by Gson from JSON or built from one of the
 * local codes, whose message is looked up in a fixed table.
 */
package com.obrotec.android.app.Models;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Error {

    public static final int UNAUTHORIZED = 2001;
    public static final int USER_DATA_LOAD_FAILED = 2002;

    @SerializedName("code")
    private Integer code = null;
    @SerializedName("message")
    private String message = null;

    public Error() {
    }

    /**
     * Looks the message up in the static table: new Error(2001) gets "The user is not
     * authenticated.", while a code with no entry leaves message null.
     */
    public Error(int errorCode) {
        code = errorCode;
        message = messages.get(errorCode);
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private static final Map<Integer, String> messages;
    static {
        Map<Integer, String> temp = new HashMap<>();
        temp.put(UNAUTHORIZED, "The user is not authenticated.");
        temp.put(USER_DATA_LOAD_FAILED, "Failed to load user account data.");
        messages = Collections.unmodifiableMap(temp);
    }

}
