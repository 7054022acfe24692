/*
 * Holds a user's profile and statistics as Gson reads them from JSON, each field bound to its key
 * by @SerializedName and exposed through plain getters and setters. Two users compare equal when
 * their logins match, and the hash is taken from the login so the pair stays consistent in
 * hash-based collections. Response.User wraps one under the "user" key, and
 * UserDetailLoadedListener passes it to its receiver.
 */
package com.obrotec.android.app.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Implementing Serializable lets an instance go through Java object serialization, which at run
 * time also needs the Date and every Balacheh held in the two lists to be serializable.
 */
public class User implements Serializable {

    /**
     * Fields start as null and Gson leaves any key missing from the JSON at null, so counts such
     * as linksCount must be null-checked before unboxing.
     */
    @SerializedName("login")
    private String login = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("email")
    private String email = null;

    @SerializedName("avatar_url")
    private String avatarUrl = null;

    @SerializedName("bio")
    private String bio;

    @SerializedName("blog_url")
    private String blogUrl;

    /**
     * joined_at is parsed into a Date by the Gson instance's configured date handling.
     */
    @SerializedName("joined_at")
    private Date joinedAt = null;

    @SerializedName("links_count")
    private Integer linksCount = null;

    @SerializedName("comments_count")
    private Integer commentsCount = null;

    @SerializedName("selflinks_count")
    private Integer selflinksCount = null;

    @SerializedName("votes_count")
    private Integer votesCount = null;

    @SerializedName("positive_votes_count")
    private Integer positiveVotesCount = null;

    @SerializedName("links_tot_points")
    private Integer linksTotPoints = null;

    @SerializedName("karma")
    private Integer karma;

    @SerializedName("energy")
    private Integer energy = null;

    /**
     * A Double, unlike the Integer counts, so a fractional percentage from the JSON is kept as
     * sent.
     */
    @SerializedName("percentage_popular_links")
    private Double percentagePopularLinks = null;

    /**
     * The JSON key spells "balachehs_authored" while the field and its accessors say
     * authoredBalacheh; only the annotation string has to match the server.
     */
    @SerializedName("balachehs_authored")
    private List<Balacheh> authoredBalacheh;

    @SerializedName("balachehs_moderated")
    private List<Balacheh> balachehsModerated;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getBlogUrl() {
        return blogUrl;
    }

    public void setBlogUrl(String blogUrl) {
        this.blogUrl = blogUrl;
    }

    public Date getJoinedAt() {
        return joinedAt;
    }

    public void setJoinedAt(Date joinedAt) {
        this.joinedAt = joinedAt;
    }

    public Integer getLinksCount() {
        return linksCount;
    }

    public void setLinksCount(Integer linksCount) {
        this.linksCount = linksCount;
    }

    public Integer getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(Integer commentsCount) {
        this.commentsCount = commentsCount;
    }

    public Integer getSelflinksCount() {
        return selflinksCount;
    }

    public void setSelflinksCount(Integer selflinksCount) {
        this.selflinksCount = selflinksCount;
    }

    public Integer getVotesCount() {
        return votesCount;
    }

    public void setVotesCount(Integer votesCount) {
        this.votesCount = votesCount;
    }

    public Integer getPositiveVotesCount() {
        return positiveVotesCount;
    }

    public void setPositiveVotesCount(Integer positiveVotesCount) {
        this.positiveVotesCount = positiveVotesCount;
    }

    public Integer getLinksTotPoints() {
        return linksTotPoints;
    }

    public void setLinksTotPoints(Integer linksTotPoints) {
        this.linksTotPoints = linksTotPoints;
    }

    public Integer getKarma() {
        return karma;
    }

    public void setKarma(Integer karma) {
        this.karma = karma;
    }

    public Integer getEnergy() {
        return energy;
    }

    public void setEnergy(Integer energy) {
        this.energy = energy;
    }

    public Double getPercentagePopularLinks() {
        return percentagePopularLinks;
    }

    public void setPercentagePopularLinks(Double percentagePopularLinks) {
        this.percentagePopularLinks = percentagePopularLinks;
    }

    /**
     * Returns the list Gson stored, not a copy, so changes made through it alter this user.
     */
    public List<Balacheh> getAuthoredBalacheh() {
        return authoredBalacheh;
    }

    public void setAuthoredBalacheh(List<Balacheh> authoredBalacheh) {
        this.authoredBalacheh = authoredBalacheh;
    }

    public List<Balacheh> getBalachehsModerated() {
        return balachehsModerated;
    }

    public void setBalachehsModerated(List<Balacheh> balachehsModerated) {
        this.balachehsModerated = balachehsModerated;
    }

    /**
     * Equality rests on login alone; no other field is compared. The call and cast expect this
     * user's login to be non-null and obj to be a User. hashCode rests on the login too.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && getLogin().equals(((User)obj).getLogin());
    }

    @Override
    public int hashCode() {
        // A null login hashes to 0, and two users with the same login always get the same hash.
        return login != null ? login.hashCode() : 0;
    }


}
