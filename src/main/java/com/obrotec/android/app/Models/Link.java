/*
 * Gson fills the fields from the JSON keys named in the SerializedName annotations, and the
 * getters hand them out. The two flags read as false when absent, and only the three vote fields
 * can be changed after parsing. Identity rests only on id through equals and hashCode. clone gives
 * a shallow copy whose date and user objects are shared with the source.
 */
package com.obrotec.android.app.Models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Gson model of one link, as sent in the "link" and "links" envelopes. Two links are equal when
 * their ids are, so a refreshed copy from the server replaces the row it came from.
 */
public class Link implements Cloneable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("url")
    private String url;
    @SerializedName("domain")
    private String domain;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("hot_at")
    private Date hotAt;
    @SerializedName("hot")
    private Boolean hot;
    @SerializedName("selflink")
    private Boolean selfLink;
    @SerializedName("category_id")
    private Integer categoryId;
    @SerializedName("balacheh_name")
    private String balache;
    @SerializedName("balacheh_title")
    private String balacheTitle;
    @SerializedName("user")
    private UserMinified user;
    @SerializedName("comments_count")
    private Integer commentsCount;
    @SerializedName("votes_up")
    private Integer votesUp;
    @SerializedName("votes_down")
    private Integer votesDown;
    /**
     * The signed-in user's own vote: 1 up, -1 down, 0 or null none.
     */
    @SerializedName("voted")
    private Integer voted;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getDomain() {
        return domain;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getHotAt() {
        return hotAt;
    }

    /**
     * A missing or null hot key reads as false instead of failing on unboxing.
     */
    public boolean isHot() {
        return hot != null && hot;
    }

    public boolean isSelfLink() {
        return selfLink != null && selfLink;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getBalache() {
        return balache;
    }

    public String getBalacheTitle() {
        return balacheTitle;
    }

    public UserMinified getUser() {
        return user;
    }

    public Integer getCommentsCount() {
        return commentsCount;
    }

    public Integer getVotesUp() {
        return votesUp;
    }

    public void setVotesUp(Integer votesUp) {
        this.votesUp = votesUp;
    }

    public Integer getVotesDown() {
        return votesDown;
    }

    public void setVotesDown(Integer votesDown) {
        this.votesDown = votesDown;
    }

    public Integer getVoted() {
        return voted;
    }

    public void setVoted(Integer voted) {
        this.voted = voted;
    }

    /**
     * Object.clone copies each field, so a copy's vote values can be replaced on their own, while
     * createdAt, hotAt and user stay the same objects in both. The cast cannot fail because the
     * copy has this class.
     */
    @Override
    public Link clone() throws CloneNotSupportedException {
        return (Link) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        // A link with a null id equals no link, itself included, so lookups by equals never find
        // it. Two links with the same id match whatever their other fields hold.
        return o instanceof Link && id != null && id.equals(((Link) o).id);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: the id itself, or 0 for a null id; for example, id 42
        // hashes to 42.
        return id != null ? id : 0;
    }
}
