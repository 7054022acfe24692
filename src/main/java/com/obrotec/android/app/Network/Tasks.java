/*
 * Wraps each BalaAPI REST call in its own AsyncTask subclass, so screens can vote, comment, post
 * links, log in and load links, balachehs, topics, users, activities and comments without blocking
 * the main thread. Tasks that take arguments read them from the varargs passed to execute(),
 * turning numeric strings into Integers and leaving absent or unparsable values null; PostLink
 * instead reads a public Model. doInBackground runs the Retrofit call synchronously, and
 * onPostExecute passes the result on the main thread to the listener or SessionManager given to
 * the constructor. Every task gets the same lazily built client through getClient(). List loaders
 * answer failures with an empty list, single-item loaders with null, and vote tasks with the
 * object they were given.
 */
package com.obrotec.android.app.Network;

import android.os.AsyncTask;

import com.obrotec.android.app.Obrotec;
import com.obrotec.android.app.Extras.Utils;
import com.obrotec.android.app.Models.AccessToken;
import com.obrotec.android.app.Models.Activity;
import com.obrotec.android.app.Models.Balacheh;
import com.obrotec.android.app.Models.Comment;
import com.obrotec.android.app.Models.Error;
import com.obrotec.android.app.Models.Link;
import com.obrotec.android.app.Models.Topic;
import com.obrotec.android.app.Models.User;
import com.obrotec.android.app.Models.UserProfile;
import com.obrotec.android.app.UserManagement.SessionManager;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Holder for the task classes; the private constructor keeps it from being instantiated, so
 * everything is reached through its static members.
 */
public class Tasks {

    private static final String TAG = Tasks.class.getSimpleName();
    /**
     * Taken from Obrotec once, when this class is first loaded; SessionUserProfileTask checks it
     * before asking for the signed-in user's profile, while LoginTask uses its own instance
     * instead.
     */
    private static SessionManager sessionManager = Obrotec.getSessionManager();
    /**
     * Cached client; null until getClient() first runs, then reused.
     */
    private static BalaAPI mClient = null;

    private Tasks() {

    }

    /**
     * Builds the client through ServiceGenerator on the first call and returns that same instance
     * afterwards, so every task in this class sends its requests through one shared client object.
     */
    public static BalaAPI getClient() {
        if(mClient == null) {
            mClient = ServiceGenerator.createService(BalaAPI.class);
        }

        return mClient;
    }


    /**
     * Sends a downvote for one comment. The comment passed to the constructor is what the listener
     * gets back on every failure path, so the screen can restore the earlier vote state; on
     * success it is replaced by the comment the server returns.
     */
    public static class DownvoteComment extends AsyncTask<Integer, Void, Comment> {
        private Callbacks.CommentVoteListener mListener;
        private Error error;
        private Comment comment;

        public DownvoteComment(Callbacks.CommentVoteListener mListener, Comment comment) {
            this.mListener = mListener;
            this.comment = comment;
        }

        @Override
        protected Comment doInBackground(Integer... params) {
            Integer commentId;
            retrofit2.Response<Response.Comment> response;
            try {
                // The comment id is the first argument and extra arguments are ignored; with no
                // arguments the index lookup throws, and the task fails with a default Error
                // before any request is made.
                commentId = params[0];
            } catch (ArrayIndexOutOfBoundsException e) {
                error = new Error();
                return comment;
            }

            BalaAPI client = getClient();
            // Building the Call sends nothing; execute() below sends it and blocks this background
            // thread until a reply arrives or the connection fails.
            Call<Response.Comment> call = client.downvoteComment(commentId);

            try {
                try {
                    response = call.execute();
                    // On a 2xx status the server's comment replaces the constructor value; a 401
                    // records a plain default Error, and any other status is turned into an Error
                    // by Utils.parseError.
                    if (response.isSuccess()) {
                        comment = response.body().getComment();
                    } else if (response.code() == 401) {
                        /* Unauthorized */
                        error = new Error();
                    } else {
                        error = Utils.parseError(response);
                    }
                } catch (IOException e) {
                    // Connection or read failures are logged to Crashlytics and become a default
                    // Error, while comment keeps the value given to the constructor.
                    Crashlytics.logException(e);
                    error = new Error();
                }
            } catch (Throwable throwable) {
                // Any other failure, such as an unreadable reply, is a failed vote too.
                error = new Error();
                return comment;
            }

            return comment;
        }

        @Override
        protected void onPostExecute(Comment comment) {
            // Runs on the main thread. Success is decided by error still being null, not by the
            // returned comment, so a failed vote hands the listener the original comment together
            // with the Error. Without a listener the result is dropped.
            super.onPostExecute(comment);
            if(mListener != null) {
                if(error == null) {
                    mListener.onCommentVoteSuccessful(comment);
                } else {
                    mListener.onCommentVoteFailed(error, comment);
                }
            }
        }
    }


    /**
     * Same flow as DownvoteComment but against the upvote endpoint: the first argument is the
     * comment id, and on failure the listener receives the original comment together with the
     * Error.
     */
    public static class UpvoteComment extends AsyncTask<Integer, Void, Comment> {
        private Callbacks.CommentVoteListener mListener;
        private Error error;
        private Comment comment;

        public UpvoteComment(Callbacks.CommentVoteListener mListener, Comment comment) {
            this.mListener = mListener;
            this.comment = comment;
        }

        @Override
        protected Comment doInBackground(Integer... params) {
            Integer commentId;
            retrofit2.Response<Response.Comment> response;
            try {
                commentId = params[0];
            } catch (ArrayIndexOutOfBoundsException e) {
                error = new Error();
                return comment;
            }

            BalaAPI client = getClient();
            Call<Response.Comment> call = client.upvoteComment(commentId);

            try {
                try {
                    response = call.execute();
                    // A 2xx reply replaces comment with the server's copy; a 401 records a plain
                    // default Error rather than Error.UNAUTHORIZED, and other statuses are turned
                    // into an Error by Utils.parseError.
                    if (response.isSuccess()) {
                        comment = response.body().getComment();
                    } else if (response.code() == 401) {
                        /* Unauthorized */
                        error = new Error();
                    } else {
                        error = Utils.parseError(response);
                    }
                } catch (IOException e) {
                    // IO failures are logged to Crashlytics, and the constructor's comment is
                    // returned with a default Error.
                    Crashlytics.logException(e);
                    error = new Error();
                }
            } catch (Throwable throwable) {
                // Any other failure, such as an unreadable reply, is a failed vote too.
                error = new Error();
                return comment;
            }

            return comment;
        }

        @Override
        protected void onPostExecute(Comment comment) {
            super.onPostExecute(comment);
            // error lives on this instance and is only written in doInBackground; since an
            // AsyncTask instance runs once, a null error here always refers to this single
            // request.
            if(mListener != null) {
                if(error == null) {
                    mListener.onCommentVoteSuccessful(comment);
                } else {
                    mListener.onCommentVoteFailed(error, comment);
                }
            }
        }
    }


    /**
     * Posts a new comment on a link and delivers the comment the server creates to the listener.
     * It takes two string arguments, the link id and the comment text.
     */
    public static class CommentLink extends AsyncTask<String, Void, Comment> {
        private Callbacks.CommentLinkListener mListener;
        private Error error;

        public CommentLink(Callbacks.CommentLinkListener mListener) {
            this.mListener = mListener;
        }

        @Override
        protected Comment doInBackground(String... params) {
            Integer linkId = null;
            String body = null;
            retrofit2.Response<Response.Comment> response;
            Comment comment = null;

            try {
                // Example: execute("42", "Nice") sends the text "Nice" for link 42, while
                // execute("abc", "Nice") or execute() fails with a default Error and sends
                // nothing.
                linkId = Integer.parseInt(params[0]);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                error = new Error();
                return comment;
            }


            try {
                // A missing body, as in execute("42"), also fails before any request; a null body
                // string is passed through to commentLink unchanged.
                body = params[1];
            } catch (ArrayIndexOutOfBoundsException e) {
                error = new Error();
                return comment;
            }

            BalaAPI client = getClient();
            Call<Response.Comment> call = client.commentLink(linkId, body);

            try {
                try {
                    response = call.execute();
                    // A 401 is reported as Error.UNAUTHORIZED. Other error statuses go through
                    // Utils.parseError.
                    if (response.isSuccess()) {
                        comment = response.body().getComment();
                    } else if (response.code() == 401) {
                        /* Unauthorized */
                        error = new Error(Error.UNAUTHORIZED);
                    } else {
                        error = Utils.parseError(response);
                    }
                } catch (IOException e) {
                    // IO failures are logged, leave comment null and record a default Error.
                    Crashlytics.logException(e);
                    error = new Error();
                }
            } catch (Throwable ignored) {

            }

            // Null means failure; when a non-IO throwable was swallowed above, error stays null as
            // well.
            return comment;

        }

        @Override
        protected void onPostExecute(Comment comment) {
            super.onPostExecute(comment);
            if(mListener != null) {
                // Unlike the vote tasks, success is judged by a non-null comment, so
                // onCommentLinkFailed can receive a null Error when nothing was recorded.
                if(comment != null) {
                    mListener.onCommentLinkSuccessful(comment);
                } else {
                    mListener.onCommentLinkFailed(error);
                }
            }
        }
    }


    /**
     * Downvotes a link identified by the first Integer argument. Like the comment votes, it
     * returns the Link passed to the constructor when anything fails and the server's updated Link
     * on success.
     */
    public static class DownvoteLink extends AsyncTask<Integer, Void, Link> {
        private Callbacks.LinkVoteListener mListener;
        private Error error;
        private Link link;

        public DownvoteLink(Callbacks.LinkVoteListener mListener, Link link) {
            this.mListener = mListener;
            this.link = link;
        }

        @Override
        protected Link doInBackground(Integer... params) {
            Integer linkId;
            retrofit2.Response<Response.Link> response;
            try {
                // No argument means no request and a default Error, with the constructor's link
                // returned.
                linkId = params[0];
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                error = new Error();
                return link;
            }

            BalaAPI client = getClient();
            Call<Response.Link> call = client.downvoteLink(linkId);

            try {
                try {
                    response = call.execute();
                    // Here a 401 is recorded as Error.UNAUTHORIZED; other non-2xx statuses go
                    // through Utils.parseError, and only a 2xx reply replaces link.
                    if (response.isSuccess()) {
                        link = response.body().getLink();
                    } else if (response.code() == 401) {
                        /* Unauthorized */
                        error = new Error(Error.UNAUTHORIZED);
                    } else {
                        error = Utils.parseError(response);
                    }
                } catch (IOException e) {
                    // Network failures are logged to Crashlytics and reported as a default Error.
                    Crashlytics.logException(e);
                    error = new Error();
                }
            } catch (Throwable throwable) {
                // Any other failure, such as an unreadable reply, is a failed vote too.
                error = new Error();
            }

            // After a failure link still holds the constructor value, because it is only
            // overwritten inside the success branch, and a null success body throws before that
            // assignment.
            return link;
        }

        @Override
        protected void onPostExecute(Link link) {
            super.onPostExecute(link);
            if(mListener != null) {
                // Failure is signalled by a recorded Error; the listener receives a Link either
                // way, so it can redraw the vote state from it.
                if(error == null) {
                    mListener.onLinkVoteSuccessful(link);
                } else {
                    mListener.onLinkVoteFailure(error, link);
                }
            }
        }
    }

    /**
     * Upvotes a link; the flow matches DownvoteLink, except that the inner handler catches every
     * Exception, so parse failures and a null success body are also logged to Crashlytics before
     * becoming a default Error.
     */
    public static class UpvoteLink extends AsyncTask<Integer, Void, Link> {
        private Callbacks.LinkVoteListener mListener;
        private Error error = null;
        private Link link;

        public UpvoteLink(Callbacks.LinkVoteListener mListener, Link link) {
            this.mListener = mListener;
            this.link = link;
        }

        @Override
        protected Link doInBackground(Integer... params) {
            Integer linkId;
            retrofit2.Response<Response.Link> response;
            try {
                linkId = params[0];
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                error = new Error();
                return link;
            }

            BalaAPI client = getClient();
            Call<Response.Link> call = client.upvoteLink(linkId);

            try {
                try {
                    response = call.execute();
                    if (response.isSuccess()) {
                        // A 2xx reply swaps in the server's Link; a 401 records Error.UNAUTHORIZED
                        // and other statuses are turned into an Error by Utils.parseError.
                        link = response.body().getLink();
                    } else if (response.code() == 401) {
                        /* Unauthorized */
                        error = new Error(Error.UNAUTHORIZED);
                    } else {
                        error = Utils.parseError(response);
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    error = new Error();
                }
            } catch (Throwable throwable) {
                // Any other failure, such as an unreadable reply, is a failed vote too.
                error = new Error();
            }

            return link;
        }

        @Override
        protected void onPostExecute(Link link) {
            super.onPostExecute(link);
            if(mListener != null) {
                // A null error means the request went through; otherwise the listener gets the
                // Error and the Link it can fall back on.
                if(error == null) {
                    mListener.onLinkVoteSuccessful(link);
                } else {
                    mListener.onLinkVoteFailure(error, link);
                }
            }
        }
    }


    /**
     * Submits a new link built from the public link Model and delivers the created Link to the
     * listener. The caller must assign link before execute(), since its fields are read while the
     * call is built, outside any try block.
     */
    public static class PostLink extends AsyncTask<Void, Void, Link> {

        /**
         * Filled in by the caller; each field is passed to postLink as it stands, so fields left
         * unset go as null.
         */
        public Model link;
        private Callbacks.PostLinkListener mListener = null;
        private Error error;

        public PostLink(Callbacks.PostLinkListener mListener) {
            this.mListener = mListener;
        }
        @Override
        protected Link doInBackground(Void... params) {
            retrofit2.Response<Response.Link> response;
            Link responseLink = null;

            BalaAPI client = getClient();
            // Argument order must match BalaAPI.postLink: url, title, description, selflink,
            // balacheh, category, language, mediaType, tags, nsfw.
            Call<Response.Link> call = client.postLink(link.url, link.title, link.description, link.selflink, link.balacheh, link.category, link.language, link.mediaType, link.tags, link.nsfw);

            try {
                try {
                    response = call.execute();
                    if (response.isSuccess()) {
                        // Only the Link in a 2xx body marks success; a 401 records
                        // Error.UNAUTHORIZED and other statuses use Utils.parseError, both leaving
                        // responseLink null.
                        responseLink = response.body().getLink();
                    } else if (response.code() == 401) {
                        /* Unauthorized */
                        error = new Error(Error.UNAUTHORIZED);
                        responseLink = null;
                    } else {
                        error = Utils.parseError(response);
                    }
                } catch (IOException e) {
                    // IO failures are logged to Crashlytics and become a default Error.
                    Crashlytics.logException(e);
                    error = new Error();
                }
            } catch (Throwable ignored) {

            }

            // A swallowed non-IO throwable leaves both responseLink and error null, so
            // onPostLinkFailed can be called with null.
            return responseLink;
        }

        @Override
        protected void onPostExecute(Link responseLink) {
            super.onPostExecute(responseLink);
            if(mListener != null) {
                // Success is judged only by a non-null Link, not by the error field.
                if(responseLink != null) {
                    mListener.onPostLinkSuccessful(responseLink);
                } else {
                    mListener.onPostLinkFailed(error);
                }
            }
        }

        /**
         * Holder for the form values sent with postLink; the boxed types let any of them be left
         * null.
         */
        public static class Model {
            public String url, title, description, balacheh, tags;
            public Boolean selflink, nsfw;
            public Integer category, language, mediaType;
        }
    }


    /**
     * Loads the profile of the signed-in user and hands it to the listener, or reports failure
     * with whatever Error was recorded.
     */
    public static class SessionUserProfileTask extends AsyncTask<Void, Void, UserProfile> {

        Callbacks.SessionUserProfileLoaderListener mListener;
        com.obrotec.android.app.Models.Error error;

        public SessionUserProfileTask(Callbacks.SessionUserProfileLoaderListener mListener) {
            this.mListener = mListener;
        }

        @Override
        protected UserProfile doInBackground(Void... params) {
            UserProfile userProfile = null;

            // Uses the class-level sessionManager; without an authenticated session it returns
            // null with a default Error and sends no request.
            if(!sessionManager.isAuthenticated()) {
                error = new Error();
                return userProfile;
            }

            BalaAPI client = getClient();
            Call<UserProfile> call = client.getAuthenticatedUser();

            try {
                try {
                    // body() is used without checking the status; Retrofit gives a null body for a
                    // non-2xx reply, which ends in the failure callback with error still null.
                    userProfile = call.execute().body();
                } catch (IOException e) {
                    // Only IO failures record an Error; other throwables are swallowed and also
                    // leave error null.
                    Crashlytics.logException(e);
                    error = new Error();
                }
            } catch (Throwable ignored) {

            }

            return userProfile;
        }

        @Override
        protected void onPostExecute(UserProfile userProfile) {
            super.onPostExecute(userProfile);

            if(mListener != null) {
                // A non-null profile is the only success test.
                if(userProfile != null) {
                    mListener.onUserProfileLoaded(userProfile);
                } else {
                    mListener.onUserProfileFailed(error);
                }
            }
        }
    }



    /**
     * Exchanges a username and password for an AccessToken and reports the outcome to the
     * SessionManager given to the constructor rather than to a listener.
     */
    public static class LoginTask extends AsyncTask<String, Void, AccessToken> {
        /**
         * Shadows the class-level sessionManager, so the result goes to the instance the caller
         * supplied.
         */
        private SessionManager sessionManager;
        private com.obrotec.android.app.Models.Error error;

        public LoginTask(SessionManager sessionManager) {
            this.sessionManager = sessionManager;
        }

        @Override
        protected AccessToken doInBackground(final String... params) {
            String username = null, password = null;
            retrofit2.Response<AccessToken> response = null;
            AccessToken accessToken = null;
            try {
                // Arguments are username then password; each read has its own guard, so a missing
                // one just leaves its variable null.
                username = params[0];
            } catch (ArrayIndexOutOfBoundsException e) {

            }

            try {
                password = params[1];
            } catch (ArrayIndexOutOfBoundsException e) {

            }

            // If either value is absent no request is sent, and the null token reaches
            // onLoginFailed with no Error recorded.
            if(username != null && password != null) {

                BalaAPI client = getClient();
                // Requests a token with the OAuth password grant, passing client credentials, a
                // redirect URI, the grant type and the user's credentials in the order loginBasic
                // declares.
                Call<AccessToken> call = client.loginBasic("YOUR_CLIENT_ID",
                        "YOUR_CLIENT_SECRET",
                        "obrotec://com.obrotec.android", "password", username, password);

                try {
                    response = call.execute();
                    // Only exactly 200 counts as success. Any other status, including other 2xx
                    // codes, becomes Error.UNAUTHORIZED.
                    if(response.code() != 200) {
                        error = new com.obrotec.android.app.Models.Error(
                                com.obrotec.android.app.Models.Error.UNAUTHORIZED);
                    } else {
                        accessToken = response.body();
                    }
                } catch (IOException e) {
                    // An IO failure is only logged, so onLoginFailed then receives a null Error.
                    Crashlytics.logException(e);
                }
            }

            return accessToken;
        }

        @Override
        protected void onPostExecute(AccessToken accessToken) {
            super.onPostExecute(accessToken);
            // Every null token, whatever the cause, goes to onLoginFailed with whatever Error was
            // recorded; only a token from an exactly 200 reply reaches onLoginCompleted.
            if (accessToken == null) {
                sessionManager.onLoginFailed(error);
            } else {
                sessionManager.onLoginCompleted(accessToken);
            }
        }
    }



    /**
     * Loads a page of activities for one user login, with an optional activity type, and delivers
     * them as an ArrayList.
     */
    public static class UserActivities extends AsyncTask<String, Void, List<Activity>> {

        Callbacks.UserActivitiesLoadedListener mListener;

        public UserActivities(Callbacks.UserActivitiesLoadedListener mListener) {
            this.mListener = mListener;
        }

        @Override
        protected List<Activity> doInBackground(String... params) {
            retrofit2.Response<Response.Activities> response;
            String login = null;
            String type = null;
            String page = null;
            String perPage = null;
            Integer pageParam = null;
            Integer perPageParam = null;
            ArrayList<Activity> activities = new ArrayList<>();


            try {
                // Arguments are login, type, page and perPage, each read under its own guard, so
                // trailing ones may be omitted; execute("user1", "post") leaves page and perPage
                // null.
                login = params[0];
            } catch (ArrayIndexOutOfBoundsException e) {
                /* Do nothing! */
            }

            try {
                type = params[1];
            } catch (ArrayIndexOutOfBoundsException e) {
                /* Do nothing! */
            }

            try {
                page = params[2];
            } catch (ArrayIndexOutOfBoundsException e) {
                /* Do nothing! */
            }

            try {
                perPage = params[3];
            } catch (ArrayIndexOutOfBoundsException e) {
                /* Do nothing! */
            }


            try {
                // Integer.parseInt(null) throws NumberFormatException, so an omitted or
                // non-numeric page becomes a null Integer instead of failing the task.
                pageParam = Integer.parseInt(page);
            } catch (NumberFormatException e) {

            }

            try {
                perPageParam = Integer.parseInt(perPage);
            } catch (NumberFormatException e) {

            }

            final BalaAPI client = getClient();
            // Null values, including a null login, are passed straight to getActivitiesByLogin.
            final Call<Response.Activities> call = client.getActivitiesByLogin(login, type, pageParam, perPageParam);

            try {
                try {
                    response = call.execute();
                    // response.body() is null for a non-2xx reply, so addAll throws; the outer
                    // catch swallows that and the list stays empty.
                    activities.addAll(response.body().getActivities());
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            } catch (Throwable throwable) {

            }

            // Always a fresh ArrayList, never null, which the cast in onPostExecute relies on.
            return activities;
        }

        @Override
        protected void onPostExecute(List<Activity> activities) {
            super.onPostExecute(activities);
            // Skipped if the task was cancelled; an IllegalStateException thrown by the listener
            // is swallowed so it does not escape onPostExecute.
            if(!isCancelled() && mListener!=null) {
                try {
                    mListener.onUserActivitiesLoaded((ArrayList<Activity>) activities);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }


    /**
     * Loads the suggested balachehs list; it takes no arguments and delivers an ArrayList, empty
     * on any failure.
     */
    public static class BalachehSuggestList extends AsyncTask<Void, Void, List<Balacheh>> {

        Callbacks.BalachehsLoadedListener mListener;

        public BalachehSuggestList(Callbacks.BalachehsLoadedListener mListener) {
            this.mListener = mListener;
        }

        @Override
        protected List<Balacheh> doInBackground(Void... params) {
            retrofit2.Response<Response.Balachehs> response;
            ArrayList<Balacheh> balachehsList = new ArrayList<>();

            final BalaAPI client = getClient();
            final Call<Response.Balachehs> call = client.getBalachehsSuggestList();

            try {
                try {
                    response = call.execute();
                    // A null body or any other failure leaves the list empty; only IOExceptions
                    // are logged to Crashlytics.
                    balachehsList.addAll(response.body().getBalaches());
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            } catch (Throwable throwable) {

            }

            return balachehsList;
        }

        @Override
        protected void onPostExecute(List<Balacheh> balachehs) {
            super.onPostExecute(balachehs);
            // The cast to ArrayList holds because doInBackground always returns the ArrayList it
            // created.
            if(!isCancelled() && mListener!=null) {
                try {
                    mListener.onBalachehsLoaded((ArrayList<Balacheh>) balachehs);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }


    /**
     * Loads one balacheh's detail by name, taken from the first argument. The class shares its
     * simple name with the model type, so the model is written fully qualified throughout.
     */
    public static class BalacheDetail extends AsyncTask<String, Void, com.obrotec.android.app.Models.BalacheDetail> {

        Callbacks.BalacheDetailLoadedListener mListener;

        public BalacheDetail(Callbacks.BalacheDetailLoadedListener mListener) {
            this.mListener = mListener;
        }

        @Override
        protected com.obrotec.android.app.Models.BalacheDetail doInBackground(String... params) {
            retrofit2.Response<Response.Balache> response;
            String name;
            com.obrotec.android.app.Models.BalacheDetail balache = null;
            try {
                name = params[0];
            } catch (ArrayIndexOutOfBoundsException e) {
                // With no name the task returns null without sending a request.
                return balache;
            }

            final BalaAPI client = getClient();
            final Call<Response.Balache> call = client.getBalacheByName(name);

            try {
                try {
                    response = call.execute();
                    // The inner handler catches every Exception, so a null body from an error
                    // status is logged to Crashlytics and the result stays null.
                    balache = response.body().getBalache();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            } catch (Throwable throwable) {

            }

            return balache;
        }

        @Override
        protected void onPostExecute(com.obrotec.android.app.Models.BalacheDetail balache) {
            super.onPostExecute(balache);
            if(!isCancelled() && mListener!=null) {
                try {
                    // The listener is called even when the result is null, so it has to treat null
                    // as a failed load.
                    mListener.onBalacheDetailLoaded(balache);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }


    /**
     * Loads a page of links in one balacheh; arguments are name, page, per_page and sort_type, all
     * as strings.
     */
    public static class BalacheLinks extends AsyncTask<String, Void, List<Link>> {

        Callbacks.LinksLoadedListener mListener;

        public BalacheLinks(Callbacks.LinksLoadedListener listener) {
            this.mListener = listener;
        }

        @Override
        protected List<Link> doInBackground(String... params) {
            retrofit2.Response<Response.Links> response;
            String name = null, page = null, per_page = null, sort_type = null;
            Integer pageInt = null, per_pageInt = null;
            ArrayList<Link> linksList = new ArrayList<>();
            linksList.clear();

            try {
                // All four reads share one try, so the first missing index stops the rest:
                // execute("tech", "2") sets name "tech" and page "2", leaving per_page and
                // sort_type null.
                name = params[0];
                page = params[1];
                per_page = params[2];
                sort_type = params[3];
            } catch (ArrayIndexOutOfBoundsException e) {

            }

            try {
                // Each number is parsed in its own try, so a bad page does not stop per_page from
                // being parsed, and either one may go to the API as null.
                pageInt = Integer.parseInt(page);
            } catch (NumberFormatException ignored) {

            }

            try {
                per_pageInt = Integer.parseInt(per_page);
            } catch (NumberFormatException ignored) {

            }

            BalaAPI client = getClient();
            Call<Response.Links> call = client.getLinksByBalache(name, pageInt, per_pageInt, sort_type);

            try {
                try {
                    response = call.execute();
                    // A non-2xx reply gives a null body; the exception this causes is swallowed
                    // and the list stays empty.
                    linksList.addAll(response.body().getLinks());
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            } catch (Throwable ignored) {

            }
            return linksList;
        }

        @Override
        protected void onPostExecute(List<Link> links) {
            super.onPostExecute(links);
            if(!isCancelled() && mListener!=null) {
                try {
                    // Not called if the task was cancelled; listener IllegalStateExceptions are
                    // swallowed.
                    mListener.onLinksLoaded((ArrayList<Link>) links);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }


    /**
     * Loads a list of balachehs selected by an optional type string in the first argument and
     * delivers it to the listener.
     */
    public static class MyBalachehs extends AsyncTask<String, Void, List<Balacheh>> {

        Callbacks.BalachehsLoadedListener mListener;

        public MyBalachehs(Callbacks.BalachehsLoadedListener mListener) {
            this.mListener = mListener;
        }

        @Override
        protected List<Balacheh> doInBackground(String... params) {
            retrofit2.Response<Response.Balachehs> response;
            String type = null;
            ArrayList<Balacheh> balachehsList = new ArrayList<>();
            balachehsList.clear();

            try {
                type = params[0];
            } catch (ArrayIndexOutOfBoundsException e) {

            }

            BalaAPI client = getClient();
            // type stays null when execute() was called without arguments and is sent that way.
            Call<Response.Balachehs> call = client.getMyBalachehs(type);

            try {
                try {
                    response = call.execute();
                    balachehsList.addAll(response.body().getBalaches());
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            } catch (Throwable ignored) {

            }

            return balachehsList;
        }

        @Override
        protected void onPostExecute(List<Balacheh> balachehs) {
            super.onPostExecute(balachehs);
            if(!isCancelled() && mListener!=null) {
                try {
                    mListener.onBalachehsLoaded((ArrayList<Balacheh>) balachehs);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }


    /**
     * Loads a page of popular balachehs; arguments are page and per_page as strings.
     */
    public static class PopularBalachehs extends AsyncTask<String, Void, List<Balacheh>> {

        Callbacks.BalachehsLoadedListener mListener;

        public PopularBalachehs(Callbacks.BalachehsLoadedListener mListener) {
            this.mListener = mListener;
        }

        @Override
        protected List<Balacheh> doInBackground(String... params) {
            retrofit2.Response<Response.Balachehs> response;
            String page = null, per_page = null;
            Integer pageInt = null, per_pageInt = null;
            ArrayList<Balacheh> balaches = new ArrayList<>();
            balaches.clear();

            try {
                page = params[0];
                per_page = params[1];
            } catch (ArrayIndexOutOfBoundsException e) {

            }

            try {
                // Both numbers share one try, so if page fails to parse, per_page is never parsed:
                // ("x", "20") sends both as null, while ("2", "y") sends page 2 and per_page null.
                pageInt = Integer.parseInt(page);
                per_pageInt = Integer.parseInt(per_page);
            } catch (NumberFormatException ignored) {

            }

            BalaAPI client = getClient();
            Call<Response.Balachehs> call = client.getPopularBalachehs(pageInt, per_pageInt);

            try {
                try {
                    response = call.execute();
                    balaches.addAll(response.body().getBalaches());
                } catch (Exception e) {
                    // All Exceptions are logged; the list stays empty on failure.
                    Crashlytics.logException(e);
                }
            } catch (Throwable ignored) {

            }
            return balaches;
        }

        @Override
        protected void onPostExecute(List<Balacheh> balaches) {
            super.onPostExecute(balaches);
            if(!isCancelled() && mListener!=null) {
                try {
                    mListener.onBalachehsLoaded((ArrayList<Balacheh>) balaches);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }


    /**
     * Loads a page of balachehs with optional sort and filter strings; arguments are page,
     * per_page, sort_type and filter_type.
     */
    public static class Balachehs extends AsyncTask<String, Void, List<Balacheh>> {

        Callbacks.BalachehsLoadedListener mListener;

        public Balachehs(Callbacks.BalachehsLoadedListener mListener) {
            this.mListener = mListener;
        }

        @Override
        protected List<Balacheh> doInBackground(String... params) {
            retrofit2.Response<Response.Balachehs> response;
            String page = null, per_page = null, sort_type = null, filter_type = null;
            Integer pageInt = null, per_pageInt = null;
            ArrayList<Balacheh> balachesList = new ArrayList<>();
            balachesList.clear();

            try {
                // With execute("1") page is "1" and per_page, sort_type and filter_type all stay
                // null; the separate guards below keep a short argument list from failing the
                // task.
                page = params[0];
                per_page = params[1];
            } catch (ArrayIndexOutOfBoundsException e) {

            }

            try {
                sort_type = params[2];
            } catch (ArrayIndexOutOfBoundsException e) {

            }

            try {
                filter_type = params[3];
            } catch (ArrayIndexOutOfBoundsException e) {

            }

            try {
                // As in PopularBalachehs, a failed page parse skips per_page, so both are sent as
                // null.
                pageInt = Integer.parseInt(page);
                per_pageInt = Integer.parseInt(per_page);
            } catch (NumberFormatException ignored) {

            }

            BalaAPI client = getClient();
            Call<Response.Balachehs> call = client.getBalachehs(pageInt, per_pageInt, sort_type, filter_type);

            try {
                try {
                    response = call.execute();
                    // Failures leave the list empty; only IOExceptions are logged.
                    balachesList.addAll(response.body().getBalaches());
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            } catch (Throwable ignored) {

            }
            return balachesList;
        }

        @Override
        protected void onPostExecute(List<Balacheh> balaches) {
            super.onPostExecute(balaches);
            if(!isCancelled() && mListener!=null) {
                try {
                    mListener.onBalachehsLoaded((ArrayList<Balacheh>) balaches);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }


    /**
     * Loads one link by id, given as a numeric string in the first argument.
     */
    public static class LinkDetail extends AsyncTask<String, Void, Link> {

        Callbacks.LinkDetailLoadedListener mListener;

        public LinkDetail(Callbacks.LinkDetailLoadedListener mListener) {
            this.mListener = mListener;
        }

        @Override
        protected Link doInBackground(String... params) {
            retrofit2.Response<Response.Link> response;
            Integer linkIdParam;
            Link link = null;

            try {
                // No argument or a non-numeric id returns null with no request.
                linkIdParam = Integer.parseInt(params[0]);
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                return link;
            }

            final BalaAPI client = getClient();
            final Call<Response.Link> call = client.getLinkById(linkIdParam);

            try {
                try {
                    response = call.execute();
                    // An error status leaves a null body; the resulting exception is swallowed and
                    // null goes to the listener.
                    link = response.body().getLink();
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            } catch (Throwable throwable) {

            }

            return link;
        }

        @Override
        protected void onPostExecute(Link link) {
            super.onPostExecute(link);
            if(!isCancelled() && mListener!=null) {
                try {
                    // onLinkDetailLoaded receives null on any failure.
                    mListener.onLinkDetailLoaded(link);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }

    /**
     * Loads one user by login name from the first argument; null is delivered on any failure.
     */
    public static class UserDetail extends AsyncTask<String, Void, User> {

        Callbacks.UserDetailLoadedListener mListener;

        public UserDetail(Callbacks.UserDetailLoadedListener mListener) {
            this.mListener = mListener;
        }

        @Override
        protected User doInBackground(String... params) {
            retrofit2.Response<Response.User> response;
            String name;
            User user = null;
            try {
                name = params[0];
            } catch (ArrayIndexOutOfBoundsException e) {
                return user;
            }

            final BalaAPI client = getClient();
            final Call<Response.User> call = client.getUserByLogin(name);

            try {
                try {
                    response = call.execute();
                    // Every Exception, including one from a null body, is logged to Crashlytics,
                    // and the result stays null.
                    user = response.body().getUser();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            } catch (Throwable throwable) {

            }

            return user;
        }

        @Override
        protected void onPostExecute(User user) {
            super.onPostExecute(user);
            if(!isCancelled() && mListener!=null) {
                try {
                    mListener.onUserDetailLoaded(user);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }


    /**
     * Loads a page of comments for one link; arguments are link id, page, per_page and sort_type.
     */
    public static class LinkComments extends AsyncTask<String, Void, List<Comment>> {

        Callbacks.CommentsLoadedListener mListener;

        public LinkComments(Callbacks.CommentsLoadedListener mListener) {
            this.mListener = mListener;
        }

        @Override
        protected List<Comment> doInBackground(String... params) {
            retrofit2.Response<Response.Comments> response;
            ArrayList<Comment> commentsList = new ArrayList<>();
            commentsList.clear();

            Integer linkIdInt, pageInt = null, per_pageInt = null;


            try {
                // A null or non-numeric link id returns the empty list without a request.
                linkIdInt = Integer.parseInt(params[0]);
            } catch (NullPointerException | NumberFormatException e) {
                return commentsList;
            }

            try {
                // page and per_page are each optional, and a missing or non-numeric value becomes
                // null: ("7", "abc", "20") sends page null and per_page 20.
                pageInt = Integer.parseInt(params[1]);
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {

            }


            try {
                per_pageInt = Integer.parseInt(params[2]);
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {

            }

            String sort_type = null;

            try {
                sort_type = params[3];
            } catch (ArrayIndexOutOfBoundsException e) {

            }

            BalaAPI client = getClient();
            Call<Response.Comments> call = client.getLinkComments(linkIdInt, pageInt, per_pageInt, sort_type);

            try {
                try {
                    response = call.execute();
                    // A failed request or null body leaves the list empty.
                    commentsList.addAll(response.body().getComments());
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            } catch (Throwable ignored) {

            }

            return commentsList;
        }

        @Override
        protected void onPostExecute(List<Comment> commentsList) {
            super.onPostExecute(commentsList);
            if(!isCancelled() && mListener!=null) {
                try {
                    mListener.onCommentsLoaded((ArrayList<Comment>) commentsList);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }


    /**
     * Loads a page of links under one topic; arguments are topic id, page, per_page and sort_type,
     * all as strings.
     */
    public static class TopicLinks extends AsyncTask<String, Void, List<Link>> {

        Callbacks.LinksLoadedListener mListener;

        public TopicLinks(Callbacks.LinksLoadedListener listener) {
            this.mListener = listener;
        }

        @Override
        protected List<Link> doInBackground(String... params) {
            retrofit2.Response<Response.Links> response;
            String id = null, page = null, per_page = null, sort_type = null;
            Integer idInt = null, pageInt = null, per_pageInt = null;
            ArrayList<Link> linksList = new ArrayList<>();
            linksList.clear();

            try {
                // The four reads share one try, so missing trailing arguments stay null.
                id = params[0];
                page = params[1];
                per_page = params[2];
                sort_type = params[3];
            } catch (ArrayIndexOutOfBoundsException e) {

            }

            try {
                // A missing or non-numeric id becomes null and is still sent, whereas LinkComments
                // returns early for a bad id.
                idInt = Integer.parseInt(id);
            } catch (NumberFormatException ignored) {

            }

            try {
                pageInt = Integer.parseInt(page);
            } catch (NumberFormatException ignored) {

            }

            try {
                per_pageInt = Integer.parseInt(per_page);
            } catch (NumberFormatException ignored) {

            }

            BalaAPI client = getClient();
            Call<Response.Links> call = client.getTopicLinks(idInt, pageInt, per_pageInt, sort_type);

            try {
                try {
                    response = call.execute();
                    linksList.addAll(response.body().getLinks());
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            } catch (Throwable ignored) {

            }
            return linksList;
        }

        @Override
        protected void onPostExecute(List<Link> links) {
            super.onPostExecute(links);
            if(!isCancelled() && mListener!=null) {
                try {
                    mListener.onLinksLoaded((ArrayList<Link>) links);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }


    /**
     * Loads one topic by id, given as a numeric string; a missing or non-numeric id, or any failed
     * request, delivers null.
     */
    public static class TopicDetail extends AsyncTask<String, Void, Topic> {

        Callbacks.TopicLoadedListener mListener;

        public TopicDetail(Callbacks.TopicLoadedListener mListener) {
            this.mListener = mListener;
        }

        @Override
        protected Topic doInBackground(String... params) {
            retrofit2.Response<Response.Topic> response;
            Integer topicIdParam;
            Topic topic = null;

            try {
                topicIdParam = Integer.parseInt(params[0]);
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                return topic;
            }

            final BalaAPI client = getClient();
            final Call<Response.Topic> call = client.getTopicById(topicIdParam);

            try {
                try {
                    response = call.execute();
                    // A null body from an error status throws here and is swallowed, leaving topic
                    // null.
                    topic = response.body().getTopic();
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            } catch (Throwable throwable) {

            }

            return topic;
        }

        @Override
        protected void onPostExecute(Topic topic) {
            super.onPostExecute(topic);
            if(!isCancelled() && mListener!=null) {
                try {
                    mListener.onTopicLoaded(topic);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }


    /**
     * Loads a page of topics from page and per_page strings.
     */
    public static class Topics extends AsyncTask<String, Void, List<Topic>> {

        Callbacks.TopicsLoadedListener mListener;

        public Topics(Callbacks.TopicsLoadedListener mListener) {
            this.mListener = mListener;
        }

        @Override
        protected List<Topic> doInBackground(String... params) {
            retrofit2.Response<Response.Topics> response;
            String page = null, per_page = null;
            Integer pageInt = null, per_pageInt = null;
            ArrayList<Topic> topicsList = new ArrayList<>();
            topicsList.clear();


            try {
                page = params[0];
                per_page = params[1];
            } catch (ArrayIndexOutOfBoundsException e) {

            }

            try {
                // Parsed separately, so ("x", "20") sends page null and per_page 20.
                pageInt = Integer.parseInt(page);
            } catch (NumberFormatException ignored) {

            }

            try {
                per_pageInt = Integer.parseInt(per_page);
            } catch (NumberFormatException ignored) {

            }

            BalaAPI client = getClient();
            Call<Response.Topics> call = client.getTopics(pageInt, per_pageInt);

            try {
                try {
                    response = call.execute();
                    // Failures leave the list empty; only IOExceptions are logged.
                    topicsList.addAll(response.body().getTopics());
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            } catch (Throwable ignored) {

            }

            return topicsList;
        }

        @Override
        protected void onPostExecute(List<Topic> topics) {
            super.onPostExecute(topics);
            if(!isCancelled() && mListener!=null) {
                try {
                    mListener.onTopicsLoaded((ArrayList<Topic>) topics);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }


    /**
     * Searches links by query text, with optional page and per_page strings.
     */
    public static class SearchLinks extends AsyncTask<String, Void, List<Link>> {

        Callbacks.LinksLoadedListener mListener;

        public SearchLinks(Callbacks.LinksLoadedListener mListener) {
            this.mListener = mListener;
        }

        @Override
        protected List<Link> doInBackground(String... params) {
            retrofit2.Response<Response.Links> response;
            String query = null, page = null, per_page = null;
            Integer pageInt = null, per_pageInt = null;
            ArrayList<Link> linksList = new ArrayList<>();
            linksList.clear();

            try {
                // With no arguments query stays null and is passed to searchLinks as null.
                query = params[0];
                page = params[1];
                per_page = params[2];
            } catch (ArrayIndexOutOfBoundsException e) {

            }


            try {
                pageInt = Integer.parseInt(page);
            } catch (NumberFormatException ignored) {

            }

            try {
                per_pageInt = Integer.parseInt(per_page);
            } catch (NumberFormatException ignored) {

            }

            BalaAPI client = getClient();
            Call<Response.Links> call = client.searchLinks(query, pageInt, per_pageInt);

            try {
                try {
                    response = call.execute();
                    // The results are copied into the list; any failure leaves it empty.
                    linksList.addAll(response.body().getLinks());
                    for(Link l: linksList) {
                    }
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            } catch (Throwable ignored) {

            }
            return linksList;
        }

        @Override
        protected void onPostExecute(List<Link> links) {
            super.onPostExecute(links);
            if(!isCancelled() && mListener!=null) {
                try {
                    mListener.onLinksLoaded((ArrayList<Link>) links);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }


    /**
     * Loads the most discussed links; it takes no arguments and delivers an ArrayList, empty on
     * failure.
     */
    public static class MostDiscussedLinks extends AsyncTask<Void, Void, List<Link>> {

        Callbacks.LinksLoadedListener mListener;

        public MostDiscussedLinks(Callbacks.LinksLoadedListener mListener) {
            this.mListener = mListener;
        }

        @Override
        protected List<Link> doInBackground(Void... params) {
            retrofit2.Response<Response.Links> response;
            ArrayList<Link> linksList = new ArrayList<>();
            linksList.clear();

            BalaAPI client = getClient();
            Call<Response.Links> call = client.mostDiscussedLinks();

            try {
                try {
                    response = call.execute();
                    // A null body from an error status throws here and is swallowed, leaving the
                    // list empty.
                    linksList.addAll(response.body().getLinks());
                    for(Link l: linksList) {
                    }
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            } catch (Throwable ignored) {

            }

            return linksList;
        }

        @Override
        protected void onPostExecute(List<Link> links) {
            super.onPostExecute(links);
            if(!isCancelled() && mListener!=null) {
                try {
                    mListener.onLinksLoaded((ArrayList<Link>) links);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }


    /**
     * Loads the best links for a period string given as the first argument, or for a null period
     * when none is given.
     */
    public static class BestLinks extends AsyncTask<String, Void, List<Link>> {

        Callbacks.LinksLoadedListener mListener;

        public BestLinks(Callbacks.LinksLoadedListener mListener) {
            this.mListener = mListener;
        }

        @Override
        protected List<Link> doInBackground(String... params) {
            retrofit2.Response<Response.Links> response;
            String period = null;
            ArrayList<Link> linksList = new ArrayList<>();
            linksList.clear();

            try {
                period = params[0];
            } catch (ArrayIndexOutOfBoundsException e) {

            }

            BalaAPI client = getClient();
            Call<Response.Links> call = client.bestLinks(period);

            try {
                try {
                    response = call.execute();
                    // On failure the list stays empty; only IOExceptions are logged.
                    linksList.addAll(response.body().getLinks());
                    for(Link l: linksList) {
                    }
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            } catch (Throwable ignored) {

            }

            return linksList;
        }

        @Override
        protected void onPostExecute(List<Link> links) {
            super.onPostExecute(links);
            if(!isCancelled() && mListener!=null) {
                try {
                    mListener.onLinksLoaded((ArrayList<Link>) links);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }


    /**
     * Loads a page of links posted by one user; arguments are user name, page, per_page and
     * sort_type.
     */
    public static class UserLinks extends AsyncTask<String, Void, List<Link>> {

        Callbacks.LinksLoadedListener mListener;

        public UserLinks(Callbacks.LinksLoadedListener listener) {
            this.mListener = listener;
        }

        @Override
        protected List<Link> doInBackground(String... params) {
            retrofit2.Response<Response.Links> response;
            String user_name = null, page = null, per_page = null, sort_type = null;
            Integer pageInt = null, per_pageInt = null;
            ArrayList<Link> linksList = new ArrayList<>();
            linksList.clear();

            try {
                // Missing trailing arguments stay null; the numbers below are parsed
                // independently.
                user_name = params[0];
                page = params[1];
                per_page = params[2];
                sort_type = params[3];
            } catch (ArrayIndexOutOfBoundsException e) {

            }

            try {
                pageInt = Integer.parseInt(page);
            } catch (NumberFormatException ignored) {

            }

            try {
                per_pageInt = Integer.parseInt(per_page);
            } catch (NumberFormatException ignored) {

            }

            BalaAPI client = getClient();
            Call<Response.Links> call = client.getUserLinks(user_name, pageInt, per_pageInt, sort_type);

            try {
                try {
                    response = call.execute();
                    // Failures leave the list empty.
                    linksList.addAll(response.body().getLinks());
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            } catch (Throwable ignored) {

            }
            return linksList;
        }

        @Override
        protected void onPostExecute(List<Link> links) {
            super.onPostExecute(links);
            if(!isCancelled() && mListener!=null) {
                try {
                    mListener.onLinksLoaded((ArrayList<Link>) links);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }


    /**
     * Loads a page of feed links; arguments are page, per_page and sort_type.
     */
    public static class MyFeedLinks extends AsyncTask<String, Void, List<Link>> {

        Callbacks.LinksLoadedListener mListener;

        public MyFeedLinks(Callbacks.LinksLoadedListener listener) {
            this.mListener = listener;
        }

        @Override
        protected List<Link> doInBackground(String... params) {
            retrofit2.Response<Response.Links> response;
            String page = null, per_page = null, sort_type = null;
            Integer pageInt = null, per_pageInt = null;
            ArrayList<Link> linksList = new ArrayList<>();
            linksList.clear();

            try {
                page = params[0];
                per_page = params[1];
                sort_type = params[2];
            } catch (ArrayIndexOutOfBoundsException e) {

            }

            try {
                // page and per_page are parsed independently, so ("2", "x") sends page 2 and
                // per_page null.
                pageInt = Integer.parseInt(page);
            } catch (NumberFormatException ignored) {

            }

            try {
                per_pageInt = Integer.parseInt(per_page);
            } catch (NumberFormatException ignored) {

            }

            BalaAPI client = getClient();
            Call<Response.Links> call = client.getMyFeedLinks(pageInt, per_pageInt, sort_type);

            try {
                try {
                    response = call.execute();
                    // A null body or IO failure leaves the list empty.
                    linksList.addAll(response.body().getLinks());
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            } catch (Throwable ignored) {

            }
            return linksList;
        }

        @Override
        protected void onPostExecute(List<Link> links) {
            super.onPostExecute(links);
            if(!isCancelled() && mListener!=null) {
                try {
                    mListener.onLinksLoaded((ArrayList<Link>) links);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }


    /**
     * Loads a page of popular links; arguments are page, per_page and sort_type.
     */
    public static class PopularLinks extends AsyncTask<String, Void, List<Link>> {

        Callbacks.LinksLoadedListener mListener;

        public PopularLinks(Callbacks.LinksLoadedListener listener) {
            this.mListener = listener;
        }

        @Override
        protected List<Link> doInBackground(String... params) {
            retrofit2.Response<Response.Links> response;
            String page = null, per_page = null, sort_type = null;
            Integer pageInt = null, per_pageInt = null;
            ArrayList<Link> linksList = new ArrayList<>();
            linksList.clear();

            try {
                page = params[0];
                per_page = params[1];
                sort_type = params[2];
            } catch (ArrayIndexOutOfBoundsException e) {

            }


            try {
                // A missing or non-numeric page becomes null and is still sent.
                pageInt = Integer.parseInt(page);
            } catch (NumberFormatException ignored) {

            }

            try {
                per_pageInt = Integer.parseInt(per_page);
            } catch (NumberFormatException ignored) {

            }

            BalaAPI client = getClient();
            Call<Response.Links> call = client.getPopularLinks(pageInt, per_pageInt, sort_type);

            try {
                try {
                    response = call.execute();
                    // Failures leave the list empty; only IOExceptions are logged.
                    linksList.addAll(response.body().getLinks());
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            } catch (Throwable ignored) {

            }
            return linksList;
        }

        @Override
        protected void onPostExecute(List<Link> links) {
            super.onPostExecute(links);
            if(!isCancelled() && mListener!=null) {
                try {
                    mListener.onLinksLoaded((ArrayList<Link>) links);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }


    /**
     * Loads a page of recent links; arguments are page, per_page and sort_type.
     */
    public static class RecentLinks extends AsyncTask<String, Void, List<Link>> {

        Callbacks.LinksLoadedListener mListener;

        public RecentLinks(Callbacks.LinksLoadedListener listener) {
            this.mListener = listener;
        }

        @Override
        protected List<Link> doInBackground(String... params) {
            retrofit2.Response<Response.Links> response;
            String page = null, per_page = null, sort_type = null;
            Integer pageInt = null, per_pageInt = null;
            ArrayList<Link> linksList = new ArrayList<>();
            linksList.clear();

            try {
                page = params[0];
                per_page = params[1];
                sort_type = params[2];
            } catch (ArrayIndexOutOfBoundsException e) {

            }


            try {
                // A missing or non-numeric page becomes null and is still sent.
                pageInt = Integer.parseInt(page);
            } catch (NumberFormatException ignored) {

            }

            try {
                per_pageInt = Integer.parseInt(per_page);
            } catch (NumberFormatException ignored) {

            }

            BalaAPI client = getClient();
            Call<Response.Links> call = client.getRecentLinks(pageInt, per_pageInt, sort_type);

            try {
                try {
                    response = call.execute();
                    // A null body from an error status throws and is swallowed, so the listener
                    // gets an empty list.
                    linksList.addAll(response.body().getLinks());
                } catch (IOException e) {
                    Crashlytics.logException(e);
                }
            } catch (Throwable ignored) {

            }
            return linksList;
        }

        @Override
        protected void onPostExecute(List<Link> links) {
            super.onPostExecute(links);
            // Skipped after cancellation; the cast holds because doInBackground always returns an
            // ArrayList.
            if(!isCancelled() && mListener!=null) {
                try {
                    mListener.onLinksLoaded((ArrayList<Link>) links);
                } catch (IllegalStateException e) {
                    /* ignore */
                }
            }
        }
    }

}
