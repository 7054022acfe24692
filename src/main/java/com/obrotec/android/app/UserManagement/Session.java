/*
 * Holds the token, refresh token and expiry as final fields filled once from a Builder; the
 * Builder's chained add methods set each value before build copies them.
 */
package com.obrotec.android.app.UserManagement;

/**
 * The signed-in user's OAuth session. expiresIn holds the absolute expiry in epoch seconds.
 */
public class Session {

    private final String token;
    private final String refreshToken;
    private final Integer expiresIn;

    private Session(Builder builder) {
        token = builder.token;
        refreshToken = builder.refreshToken;
        expiresIn = builder.expiresIn;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Integer getExpiresIn() {
        return expiresIn;
    }

    public static class Builder {
        private String token;
        private String refreshToken;
        private Integer expiresIn;

        public Builder addToken(String token) {
            this.token = token;
            return this;
        }

        public Builder addRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

        /**
         * Takes an int, so expiresIn in the built Session stays null only when this method is
         * never called.
         */
        public Builder addExpiresIn(int expiresIn) {
            this.expiresIn = expiresIn;
            return this;
        }

        /**
         * Copies the current values, so one builder can make several sessions, and later changes
         * to the builder leave sessions already built untouched.
         */
        public Session build() {
            return new Session(this);
        }
    }
}
