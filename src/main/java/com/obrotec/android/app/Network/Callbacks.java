/*
 * Declares the listener interfaces through which results are handed back: the load listeners
 * receive decoded model objects, and listeners for actions that can fail have a separate failure
 * method carrying an Error. Error here is the model class, whose single-type import takes
 * precedence over java.lang.Error.
 */
package com.obrotec.android.app.Network;

import com.obrotec.android.app.Models.Activity;
import com.obrotec.android.app.Models.BalacheDetail;
import com.obrotec.android.app.Models.Balacheh;
import com.obrotec.android.app.Models.Comment;
import com.obrotec.android.app.Models.Error;
import com.obrotec.android.app.Models.Link;
import com.obrotec.android.app.Models.Topic;
import com.obrotec.android.app.Models.User;
import com.obrotec.android.app.Models.UserProfile;

import java.util.ArrayList;

public class Callbacks {

    /**
     * Only this listener and the paired failure methods receive errors; the single-method load
     * listeners have no failure path of their own.
     */
    public interface ErrorListener {
        void onTaskFailed(Error error);
    }

    public interface SessionUserProfileLoaderListener {
        void onUserProfileLoaded(UserProfile user);
        void onUserProfileFailed(Error error);
    }

    public interface LinksLoadedListener {
        void onLinksLoaded(ArrayList<Link> links);
    }

    public interface CommentsLoadedListener {
        void onCommentsLoaded(ArrayList<Comment> comments);
    }

    public interface TopicsLoadedListener {
        void onTopicsLoaded(ArrayList<Topic> topics);
    }

    public interface LinkDetailLoadedListener {
        void onLinkDetailLoaded(Link link);
    }

    /**
     * The failure method also receives the Link, so the receiver knows which item the failed vote
     * was for.
     */
    public interface LinkVoteListener {
        void onLinkVoteFailure(Error error, Link link);
        void onLinkVoteSuccessful(Link link);
    }

    public interface BalachehsLoadedListener {
        void onBalachehsLoaded(ArrayList<Balacheh> balacheh);
    }

    public interface UserDetailLoadedListener {
        void onUserDetailLoaded(User user);
    }

    public interface UserActivitiesLoadedListener {
        void onUserActivitiesLoaded(ArrayList<Activity> activities);
    }

    public interface BalacheDetailLoadedListener {
        void onBalacheDetailLoaded(BalacheDetail balache);
    }

    public interface TopicLoadedListener {
        void onTopicLoaded(Topic topic);
    }

    public interface CommentLinkListener {
        void onCommentLinkSuccessful(Comment comment);
        void onCommentLinkFailed(Error error);
    }

    /**
     * Like LinkVoteListener, the failure call carries the Comment alongside the Error.
     */
    public interface CommentVoteListener {
        void onCommentVoteSuccessful(Comment comment);
        void onCommentVoteFailed(Error error, Comment comment);
    }

    public interface PostLinkListener {
        void onPostLinkSuccessful(Link link);
        void onPostLinkFailed(Error error);
    }

}
