package com.obrotec.android;

import com.amazonaws.mobileconnectors.apigateway.annotation.Operation;
import com.amazonaws.mobileconnectors.apigateway.annotation.Parameter;
import com.amazonaws.mobileconnectors.apigateway.annotation.Service;
import com.obrotec.android.model.Balacheh;
import com.obrotec.android.model.Balachehs;
import com.obrotec.android.model.Link;
import com.obrotec.android.model.Links;
import com.obrotec.android.model.Topic;
import com.obrotec.android.model.Topics;
import com.obrotec.android.model.User;

/**
 * Every operation below is an HTTP GET whose path is appended to this endpoint. Path parameters
 * fill the matching {name} placeholder, and query parameters are sent under the name given in
 * their annotation.
 */
@Service(endpoint = "https://apigateway-sandbox.example/sandbox")
public interface ObrotecAPIClient {

    /**
     * Displays featured Balachehs
     * @per_page Number of items per page to be included in the response
     * @page The page number in which data are paginated
     * @return Balachehs
     */
    @Operation(method = "GET", path = "/api/v1/balachehs/featured")
    Balachehs apiV1BalachehsFeaturedGet(@Parameter(name="per_page", location="query") String perPage, @Parameter(name="page", location="query") String page);
    
    /**
     * Extensive list of Balachehs
     * @filter_type The type of filtering used to construct the response data
     * @sort_type The way data is being sorted
     * @page The page number in which data are paginated
     * @per_page Number of items per page to be included in the response
     * @return Balachehs
     */
    @Operation(method = "GET", path = "/api/v1/balachehs")
    Balachehs apiV1BalachehsGet(@Parameter(name="filter_type", location="query") String filterType, @Parameter(name="sort_type", location="query") String sortType, @Parameter(name="page", location="query") String page, @Parameter(name="per_page", location="query") String perPage);
    
    /**
     * Gets a specific Balacheh by id
     * @param id Balacheh id
     * @return Balacheh
     */
    @Operation(method = "GET", path = "/api/v1/balachehs/{id}")
    Balacheh apiV1BalachehsIdGet(@Parameter(name="id", location="path") String id);
    
    /**
     * Queries links based on multiple options
     * @balacheh_id Query links from specified Balacheh
     * @category The Balachehs that contains the link
     * @sort_type The type of sorting the user needs
     * @page The page number in which data are paginated
     * @mediatype The type of Balachehs in which the links are placed
     * @per_page Number of items per page to be included in the response
     * @return Links
     */
    @Operation(method = "GET", path = "/api/v1/links")
    Links apiV1LinksGet(@Parameter(name="balacheh_id", location="query") String balachehId, @Parameter(name="category", location="query") String category, @Parameter(name="sort_type", location="query") String sortType, @Parameter(name="page", location="query") String page, @Parameter(name="mediatype", location="query") String mediatype, @Parameter(name="per_page", location="query") String perPage);
    
    /**
     * Queries comments of a specific link
     * @param id Link ID
     * @return Balachehs
     */
    @Operation(method = "GET", path = "/api/v1/links/{id}/comments")
    Balachehs apiV1LinksIdCommentsGet(@Parameter(name="per_page", location="query") String perPage, @Parameter(name="page", location="query") String page, @Parameter(name="id", location="path") String id);
    
    /**
     * Queries a specific Link by link id
     * @param id Link ID
     * @return Link
     */
    @Operation(method = "GET", path = "/api/v1/links/{id}")
    Link apiV1LinksIdGet(@Parameter(name="id", location="path") String id);
    
    /**
     * Grabs popular links
     * @sort_type The type of sorting the user needs
     * @per_page Number of items per page to be included in the response
     * @page The page number in which data are paginated
     * @return Links
     */
    @Operation(method = "GET", path = "/api/v1/links/popular")
    Links apiV1LinksPopularGet(@Parameter(name="sort_type", location="query") String sortType, @Parameter(name="per_page", location="query") String perPage, @Parameter(name="page", location="query") String page);
    
    /**
     * Grabs recently submitted links
     * @sort_type The type of sorting the user needs
     * @per_page Number of items per page to be included in the response
     * @page The page number in which data are paginated
     * @return Links
     */
    @Operation(method = "GET", path = "/api/v1/links/recent")
    Links apiV1LinksRecentGet(@Parameter(name="sort_type", location="query") String sortType, @Parameter(name="per_page", location="query") String perPage, @Parameter(name="page", location="query") String page);
    
    /**
     * Grabs Links of a specific tagname
     * @param  name name of tag
     * @sort_type The type of sorting the user needs
     * @page The page number in which data are paginated
     * @per_page Number of items per page to be included in the response
     * @return Links
     */
    @Operation(method = "GET", path = "/api/v1/tags/{name}")
    Links apiV1TagsNameGet(@Parameter(name="sort_type", location="query") String sortType, @Parameter(name="page", location="query") String page, @Parameter(name="name", location="path") String name, @Parameter(name="per_page", location="query") String perPage);
    
    /**
     * Gets topic by ID
     * @param id
     * @return Topic
     */
    @Operation(method = "GET", path = "/api/v1/topic/{id}")
    Topic apiV1TopicIdGet(@Parameter(name="id", location="path") String id);
    
    /**
     * Returns a list of topics
     * @per_page Number of items per page to be included in the response
     * @page The page number in which data are paginated
     * @return Topics
     */
    @Operation(method = "GET", path = "/api/v1/topics")
    Topics apiV1TopicsGet(@Parameter(name="per_page", location="query") String perPage, @Parameter(name="page", location="query") String page);

    /**
     * Grabs Links of a specific topic id
     * @param id id of topic
     * @sort_type The type of sorting the user needs
     * @page The page number in which data are paginated
     * @per_page Number of items per page to be included in the response
     * @return Links
     */
    @Operation(method = "GET", path = "/api/v1/topics/{id}")
    Links apiV1TopicsIdGet(@Parameter(name="sort_type", location="query") String sortType, @Parameter(name="page", location="query") String page, @Parameter(name="per_page", location="query") String perPage, @Parameter(name="id", location="path") String id);
    
    /**
     * Get specific user by login
     * @param login
     * @return User
     */
    @Operation(method = "GET", path = "/api/v1/users/{login}")
    User apiV1UsersLoginGet(@Parameter(name="login", location="path") String login);
    
    /**
     * Grabs Links of a specific user
     * @param  login login of User
     * @sort_type The type of sorting the user needs
     * @page The page number in which data are paginated
     * @per_page Number of items per page to be included in the response
     * @return Links
     */
    @Operation(method = "GET", path = "/api/v1/users/{login}/links")
    Links apiV1UsersLoginLinksGet(@Parameter(name="sort_type", location="query") String sortType, @Parameter(name="page", location="query") String page, @Parameter(name="login", location="path") String login, @Parameter(name="per_page", location="query") String perPage);

}
