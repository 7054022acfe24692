/*
 * Holds one balacheh's full record as Gson fills it from JSON: each field's @SerializedName gives
 * the JSON key it is read from and written to, and the getters and setters only read and replace
 * those fields. Response.Balache wraps one of these under the "balacheh" key, and
 * BalacheDetailLoadedListener hands it on to its receiver.
 */
package com.obrotec.android.app.Models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class BalacheDetail {

    /**
     * Boxed types let a key absent from the JSON leave the field null rather than 0, so callers
     * unboxing id or the counts must check for null first.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("submission_guide")
    private String submissionGuide;
    /**
     * Gson turns the created_at text into a Date using whatever date handling its instance was
     * configured with; text it cannot parse makes deserialization fail.
     */
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("subscribed_users_count")
    private Integer subscribedUsersCount;
    @SerializedName("links_count")
    private Integer linksCount;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("author")
    private UserMinified author;
    @SerializedName("moderators")
    private List<UserMinified> moderators;
    /**
     * The JSON key is "tags" while the field is tagList; the field can be renamed without
     * affecting the JSON, but changing the annotation string would leave it null on reading.
     */
    @SerializedName("tags")
    private List<Tag> tagList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubmissionGuide() {
        return submissionGuide;
    }

    public void setSubmissionGuide(String submissionGuide) {
        this.submissionGuide = submissionGuide;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getSubscribedUsersCount() {
        return subscribedUsersCount;
    }

    public void setSubscribedUsersCount(Integer subscribedUsersCount) {
        this.subscribedUsersCount = subscribedUsersCount;
    }

    public Integer getLinksCount() {
        return linksCount;
    }

    public void setLinksCount(Integer linksCount) {
        this.linksCount = linksCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public UserMinified getAuthor() {
        return author;
    }

    public void setAuthor(UserMinified author) {
        this.author = author;
    }

    public List<UserMinified> getModerators() {
        return moderators;
    }

    public void setModerators(List<UserMinified> moderators) {
        this.moderators = moderators;
    }

    public List<Tag> getTagList() {
        return tagList;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }

}
