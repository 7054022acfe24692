/*
 * Declares the server's REST endpoints for Retrofit, which builds an implementation from these
 * annotations: each method maps to one HTTP request whose relative path is resolved against the
 * Retrofit base URL, and returns a Call that sends nothing until execute or enqueue is run on it.
 * Replies are converted into the Response wrapper classes, AccessToken or UserProfile, and
 * loginBasic sends its six arguments as a form-encoded POST body.
 */
package com.obrotec.android.app.Network;

import com.obrotec.android.app.Models.AccessToken;
import com.obrotec.android.app.Models.UserProfile;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BalaAPI {

    /**
     * Fields declared in an interface are implicitly public, static and final, so callers read
     * these as BalaAPI.clientId and so on, and can pass them as the matching arguments of
     * loginBasic.
     */
    String clientId     = "YOUR_CLIENT_ID";
    String clientSecret = "YOUR_CLIENT_SECRET";
    String redirectUri  = "obrotec://com.obrotec.android";

    //Authentication
    @FormUrlEncoded
    @POST("auth/login")
    Call<AccessToken> loginBasic(
            @Field("client_id") String clientId,
            @Field("client_secret") String clientSecret,
            @Field("redirect_uri") String redirectUri,
            @Field("grant_type") String grantType,
            @Field("username") String username,
            @Field("password") String password
    );

    /**
     * Takes no arguments, so nothing in this declaration attaches a token; the request carries
     * only what the Retrofit client adds to every call.
     */
    @GET("auth/refreshToken")
    Call<AccessToken> refreshToken();

    //Links
    @GET("links/recent")
    Call<Response.Links> getRecentLinks(
            @Query("page") Integer page,
            @Query("per_page") Integer perPage,
            @Query("sort_type") String sortType
    );

    @GET("links/popular")
    Call<Response.Links> getPopularLinks(
            @Query("page") Integer page,
            @Query("per_page") Integer perPage,
            @Query("sort_type") String sortType
    );

    @GET("links/my_feed")
    Call<Response.Links> getMyFeedLinks(
            @Query("page") Integer page,
            @Query("per_page") Integer perPage,
            @Query("sort_type") String sortType
    );

    @GET("links/best_of")
    Call<Response.Links> bestLinks(
            @Query("period") String bestLinksPeriod
    );

    @GET("links/most_discussed")
    Call<Response.Links> mostDiscussedLinks();

    /**
     * {user_login} is filled from login with URL encoding; Retrofit rejects a null login with an
     * IllegalArgumentException.
     */
    @GET("users/{user_login}")
    Call<Response.User> getUserByLogin(@Path("user_login") String login);

    /**
     * The converter reads the body straight into UserProfile, with no wrapping key as the Response
     * classes expect.
     */
    @GET("users/me")
    Call<UserProfile> getAuthenticatedUser();

    @GET("users/{login}/links")
    Call<Response.Links> getUserLinks(
            @Path("login") String login,
            @Query("page") Integer page, @Query("per_page") Integer perPage, @Query("sort_type") String sortType);


    @GET("users/{user_login}/activities")
    Call<Response.Activities> getActivitiesByLogin(
            @Path("user_login") String login,
            @Query("type") String type,
            @Query("page") Integer page,
            @Query("per_page") Integer perPage);

    @GET("links/{id}")
    Call<Response.Link> getLinkById(@Path("id") Integer id);

    @GET("links/search")
    Call<Response.Links> searchLinks(
            @Query("q") String query,
            @Query("page") Integer page,
            @Query("per_page") Integer perPage);

    /**
     * Each POST except loginBasic carries this fixed User-Agent header; the GET calls send the
     * client's default.
     */
    @Headers("User-Agent: Android+Mobile")
    @POST("links/{id}/upvote")
    Call<Response.Link> upvoteLink(@Path("id") Integer linkId);

    @GET("links/{id}/comments")
    Call<Response.Comments> getLinkComments(
            @Path("id") Integer id,
            @Query("page") Integer page, @Query("per_page") Integer perPage, @Query("sort_type") String sortType);

    @Headers("User-Agent: Android+Mobile")
    @POST("links/{id}/downvote")
    Call<Response.Link> downvoteLink(@Path("id") Integer linkId);

    @GET("balachehs/{balacheh_name}/links")
    Call<Response.Links> getLinksByBalache(
            @Path("balacheh_name") String balachehName,
            @Query("page") Integer page,
            @Query("per_page") Integer perPage,
            @Query("sort_type") String sortType);

    @FormUrlEncoded
    @Headers("User-Agent: Android+Mobile")
    @POST("comments")
    Call<Response.Comment> commentLink(
            @Field("link_id") Integer linkId,
            @Field("comment") String comment);

    /**
     * Boolean fields are sent as the strings true or false, a null argument is left out of the
     * form, and tag_list travels as one string, so any joining of several tags happens before the
     * call.
     */
    @FormUrlEncoded
    @Headers("User-Agent: Android+Mobile")
    @POST("links")
    Call<Response.Link> postLink(
            @Field("url") String url,
            @Field("title") String title,
            @Field("description") String description,
            @Field("selflink") Boolean selflink,
            @Field("balacheh_name") String balachehName,
            @Field("category_id") Integer categoryId,
            @Field("language_id") Integer languageId,
            @Field("mediatype_id") Integer mediatypeId,
            @Field("tag_list") String tagList,
            @Field("nsfw") Boolean nsfw
    );

    //Balachehs
    @GET("balachehs/my")
    Call<Response.Balachehs> getMyBalachehs(@Query("type") String type);

    /**
     * The reply's "balacheh" key is read into Response.Balache, which holds a BalacheDetail rather
     * than the Balacheh type used by the list calls.
     */
    @GET("balachehs/{balacheh_name}")
    Call<Response.Balache> getBalacheByName(@Path("balacheh_name") String balachehName);

    @GET("balachehs")
    Call<Response.Balachehs> getBalachehs(
            @Query("page") Integer page,
            @Query("per_page") Integer perPage,
            @Query("sort_type") String sortType,
            @Query("filter_type") String filterType);

    @GET("balachehs/list")
    Call<Response.Balachehs> getBalachehsSuggestList();

    @GET("balachehs/featured")
    Call<Response.Balachehs> getPopularBalachehs(
            @Query("page") Integer page,
            @Query("per_page") Integer perPage);

    //Topics
    @GET("topics")
    Call<Response.Topics> getTopics(
            @Query("page") Integer page,
            @Query("per_page") Integer perPage);

    /**
     * {id} takes the Integer's decimal text, e.g. topicId 7 gives topics/7.
     */
    @GET("topics/{id}")
    Call<Response.Topic> getTopicById(@Path("id") Integer topicId);

    @GET("topics/{id}/links")
    Call<Response.Links> getTopicLinks(
            @Path("id") Integer topicId,
            @Query("page") Integer page, @Query("per_page") Integer perPage, @Query("sort_type") String sortType);

    //Comments
    @Headers("User-Agent: Android+Mobile")
    @POST("comments/{id}/upvote")
    Call<Response.Comment> upvoteComment(@Path("id") Integer commentId);

    @Headers("User-Agent: Android+Mobile")
    @POST("comments/{id}/downvote")
    Call<Response.Comment> downvoteComment(@Path("id") Integer commentId);


}
