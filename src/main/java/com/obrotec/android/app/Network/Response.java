/*
 * Gathers the envelope types Gson reads API replies into: each inner class holds one field under
 * the JSON key the server wraps its payload in, such as "links" or "user", and BalaAPI's Call
 * types name these classes so callers unwrap the model with the matching getter. Error wraps a
 * model error the same way under the capitalized key "Error".
 */
package com.obrotec.android.app.Network;

import com.obrotec.android.app.Models.Activity;
import com.obrotec.android.app.Models.BalacheDetail;
import com.obrotec.android.app.Models.Balacheh;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Inside Response the simple names Error, Link, Comment, Topic and User mean the inner classes, so
 * the model classes of the same names are written fully qualified; Balacheh, Activity and
 * BalacheDetail have no clash and are imported.
 */
public class Response {

    public class Error {

        /**
         * The key is "Error" with a capital E; Gson matches names exactly, so a lowercase "error"
         * in the JSON would leave this field null.
         */
        @SerializedName("Error")
        private com.obrotec.android.app.Models.Error error = null;

        public com.obrotec.android.app.Models.Error getError() {
            return error;
        }

        public void setError(com.obrotec.android.app.Models.Error error) {
            this.error = error;
        }

    }

    public class Links {

        /**
         * A reply without a "links" key leaves the list null rather than empty, so callers need a
         * null check before iterating.
         */
        @SerializedName("links")
        private List<com.obrotec.android.app.Models.Link> links = null;

        public List<com.obrotec.android.app.Models.Link> getLinks() {
            return links;
        }

        public void setLinks(List<com.obrotec.android.app.Models.Link> links) {
            this.links = links;
        }

    }

    public class Comments {

        @SerializedName("comments")
        private List<com.obrotec.android.app.Models.Comment> comments = null;

        public List<com.obrotec.android.app.Models.Comment> getComments() {
            return comments;
        }

        public void setComments(List<com.obrotec.android.app.Models.Comment> comments) {
            this.comments = comments;
        }

    }

    public class Topics {

        @SerializedName("topics")
        private List<com.obrotec.android.app.Models.Topic> topics = null;

        public List<com.obrotec.android.app.Models.Topic> getTopics() {
            return topics;
        }

        public void setTopics(List<com.obrotec.android.app.Models.Topic> topics) {
            this.topics = topics;
        }

    }

    public class Balachehs {

        /**
         * Read from "balachehs" into a field named balaches; the annotation, not the field name,
         * ties it to the JSON.
         */
        @SerializedName("balachehs")
        private List<Balacheh> balaches = null;

        public List<Balacheh> getBalaches() {
            return balaches;
        }

        public void setBalaches(List<Balacheh> balaches) {
            this.balaches = balaches;
        }

    }

    public class Topic {

        /**
         * Topic wraps one model Topic under "topic", while Topics holds a list under "topics";
         * BalaAPI uses the single one for topics/{id}.
         */
        @SerializedName("topic")
        private com.obrotec.android.app.Models.Topic topic = null;

        public com.obrotec.android.app.Models.Topic getTopic() {
            return topic;
        }

        public void setTopic(com.obrotec.android.app.Models.Topic topic) {
            this.topic = topic;
        }

    }

    public class Comment {

        @SerializedName("comment")
        private com.obrotec.android.app.Models.Comment comment = null;

        public com.obrotec.android.app.Models.Comment getComment() {
            return comment;
        }

        public void setComment(com.obrotec.android.app.Models.Comment comment) {
            this.comment = comment;
        }

    }

    public class Link {

        @SerializedName("link")
        private com.obrotec.android.app.Models.Link link = null;

        public com.obrotec.android.app.Models.Link getLink() {
            return link;
        }

        public void setLink(com.obrotec.android.app.Models.Link link) {
            this.link = link;
        }

    }

    public class User {

        @SerializedName("user")
        private com.obrotec.android.app.Models.User user = null;

        public com.obrotec.android.app.Models.User getUser() {
            return user;
        }

        public void setUser(com.obrotec.android.app.Models.User user) {
            this.user = user;
        }

    }

    public class Activities {

        @SerializedName("activities")
        private List<Activity> activities = null;

        public List<Activity> getActivities() {
            return activities;
        }

        public void setActivities(List<Activity> activities) {
            this.activities = activities;
        }

    }

    public class Balache {

        /**
         * The key is the singular "balacheh", and the value is read as the full BalacheDetail.
         */
        @SerializedName("balacheh")
        private BalacheDetail balache = null;

        public BalacheDetail getBalache() {
            return balache;
        }

        public void setBalache(BalacheDetail balache) {
            this.balache = balache;
        }

    }




}
