package com.obrotec.android.app.Models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Gson model of one comment, as sent in the "comment" and "comments" envelopes and inside an
 * activity. Two comments are equal when their ids are.
 */
public class Comment implements Cloneable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("body")
    private String body;
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("user")
    private UserMinified user;
    @SerializedName("up_votes")
    private Integer upVotes;
    @SerializedName("down_votes")
    private Integer downVotes;
    /**
     * The signed-in user's own vote: 1 up, -1 down, 0 or null none.
     */
    @SerializedName("voted")
    private Integer voted;

    public Integer getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public UserMinified getUser() {
        return user;
    }

    public Integer getUpVotes() {
        return upVotes;
    }

    public void setUpVotes(Integer upVotes) {
        this.upVotes = upVotes;
    }

    public Integer getDownVotes() {
        return downVotes;
    }

    public void setDownVotes(Integer downVotes) {
        this.downVotes = downVotes;
    }

    public Integer getVoted() {
        return voted;
    }

    public void setVoted(Integer voted) {
        this.voted = voted;
    }

    @Override
    public Comment clone() throws CloneNotSupportedException {
        return (Comment) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Comment && id != null && id.equals(((Comment) o).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id : 0;
    }
}
