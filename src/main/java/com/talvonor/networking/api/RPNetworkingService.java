/*
 * Retrofit declaration of the app's HTTP API: each method maps to one request, with @Path values
 * filled into the URL template, @Query and @QueryMap values appended as query parameters, and
 * @Body objects serialized by the configured converter. Calling a method sends nothing; the
 * returned Call runs once through execute() or enqueue(), and clone() gives a fresh copy for a
 * retry. Several endpoints come as overloads that differ only by whether a userId sits in the
 * path. Paths starting with a slash replace any path on the base URL, while the few without one
 * resolve against it.
 */
package com.talvonor.networking.api;

import com.google.gson.JsonObject;
import com.talvonor.networking.model.RPActivity;
import com.talvonor.networking.model.RPAvailabilityResponse;
import com.talvonor.networking.model.RPBookAViewingResponse;
import com.talvonor.networking.model.RPBooking;
import com.talvonor.networking.model.RPCluster;
import com.talvonor.networking.model.RPDeviceToken;
import com.talvonor.networking.model.RPFavorite;
import com.talvonor.networking.model.RPFilterResults;
import com.talvonor.networking.model.RPFormInput;
import com.talvonor.networking.model.RPGeoJSON;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPListings;
import com.talvonor.networking.model.RPLocation;
import com.talvonor.networking.model.RPLocationSearchResult;
import com.talvonor.networking.model.RPMapInventoryCluster;
import com.talvonor.networking.model.RPMessage;
import com.talvonor.networking.model.RPPushToken;
import com.talvonor.networking.model.RPRegisterParams;
import com.talvonor.networking.model.RPRegisterResponse;
import com.talvonor.networking.model.RPRenterCard;
import com.talvonor.networking.model.RPResultPage;
import com.talvonor.networking.model.RPReview;
import com.talvonor.networking.model.RPSchool;
import com.talvonor.networking.model.RPSearchResult;
import com.talvonor.networking.model.RPSession;
import com.talvonor.networking.model.RPTourChecklist;
import com.talvonor.networking.model.RPUser;
import com.talvonor.networking.model.RPViewed;
import com.talvonor.networking.model.RPVisitPage;
import com.talvonor.networking.model.RPZid;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit.create builds a proxy for this interface that reads these annotations at call time, so
 * a malformed annotation fails when the method is first used.
 */
public interface RPNetworkingService {

    /**
     * Argument order is x, y, zoom but the URL puts zoom first, so search(3, 5, 10, 20, map)
     * requests /api/search/10/3/5.json?max_listings_per_cluster=20 followed by the map's pairs.
     * With encoded = false Retrofit percent-encodes each key and value, and a null value in the
     * map makes building the request throw IllegalArgumentException.
     */
    @GET("/api/search/{zoom}/{x}/{y}.json")
    Call<List<RPCluster>> search(@Path("x") int x,
                                 @Path("y") int y,
                                 @Path("zoom") int zoom,
                                 @Query("max_listings_per_cluster") int max_listings_per_cluster,
                                 @QueryMap(encoded = false) Map<String, Object> query_values);

    /**
     * Same tile layout and argument order as search, under the neighborhoods path; the int cluster
     * limit is always sent, 0 included.
     */
    @GET("/api/neighborhoods/{zoom}/{x}/{y}.json")
    Call<List<RPCluster>> neighborhoodSearch(@Path("x") int x,
                                             @Path("y") int y,
                                             @Path("zoom") int zoom,
                                             @Query("max_listings_per_cluster") int max_listings_per_cluster,
                                             @QueryMap(encoded = false) Map<String, Object> query_values);
    /**
     * The tile goes as query parameters rather than path segments, e.g.
     * tile_x=3&tile_y=5&zoom=10&limit=50, then the map entries; a map key repeating one of these
     * names adds a second parameter instead of replacing it.
     */
    @GET("/api/map_listings")
    Call<RPSearchResult<RPMapInventoryCluster>> searchListings(@Query("tile_x") int tile_x,
                                             @Query("tile_y") int tile_y,
                                             @Query("zoom") int zoom,
                                             @Query("limit") int limit,
                                             @QueryMap(encoded = false) Map<String, Object> query_values);

    /**
     * Only the map supplies parameters, so an empty map sends a bare /api/search/matches.
     */
    @GET("/api/search/matches")
    Call<RPFilterResults> getFilterResults(@QueryMap(encoded = false) Map<String, Object> query_values);

    /**
     * Null String arguments such as geoname or sortby are left out of the URL, while page and
     * pageSize, being int, are always present.
     */
    @GET("/api/search/list")
    Call<RPListings> getListings(@Query("geoname") String geoname,
                         @Query("page") int page,
                         @Query("page_size") int pageSize,
                         @Query("sortby") String sortby);

    /**
     * Overloads the tile search by argument types; Java picks this one when the first argument is
     * a String rather than an int.
     */
    @GET("/api/search/list")
    Call<RPListings> search(@Query("geoname") String geoname,
                         @Query("page") int page,
                         @Query("page_size") int pageSize,
                         @Query("sortby") String sortby,
                         @Query("page_type") String pageType,
                         @QueryMap(encoded = false) Map<String, Object> query_values);

    /**
     * Same list endpoint as the geoname search, scoped instead by a single in_bbox string that is
     * sent as one parameter.
     */
    @GET("/api/search/list")
    Call<RPListings> searchFromProjection(@Query("in_bbox") String inBbox,
                         @Query("page") int page,
                         @Query("page_size") int pageSize,
                         @Query("sortby") String sortby,
                         @Query("page_type") String pageType,
                         @QueryMap(encoded = false) Map<String, Object> query_values);

    /**
     * The id is percent-encoded into one path segment, so an id containing a slash becomes %2F
     * rather than a new segment.
     */
    @GET("/api/buildings/{id}/")
    Call<RPInventory> getBuilding(@Path("id") String id,
                                  @Query("page_type") String pageType);

    @GET("/api/listings/{id}/")
    Call<RPInventory> getListing(@Path("id") String id);

    /**
     * All ids travel in one ids parameter, so a caller wanting several must join them into a
     * single string first.
     */
    @GET("/api/buildingList")
    Call<List<RPInventory>> getActivityInventoriesForIds(@Query(value = "ids") String ids);

    @GET("/api/users/{userId}/")
    Call<RPUser> getUser(@Path("userId") String userId);

    /**
     * PATCH with a raw Map body: only the keys present in the map are serialized, so fields left
     * out are not sent.
     */
    @PATCH("/api/users/{userId}/")
    Call<RPUser> updateUser(@Path("userId") String userId,
                            @Body Map params);

    @GET("/api/activities")
    Call<List<RPActivity>> getActivities();

    @POST("/api/activities")
    Call<RPActivity> createActivity(@Body RPActivity activity);

    /**
     * The path id selects the activity; the body is serialized in full as its replacement.
     */
    @PUT("/api/activities/{activityId}")
    Call<RPActivity> updateActivity(@Path("activityId") String activityId,
                                          @Body RPActivity activity);

    /**
     * DELETE carries no body, yet the Call still parses an RPActivity from the response.
     */
    @DELETE("/api/activities/{activityId}")
    Call<RPActivity> deleteActivity(@Path("activityId") String activityId);

    /**
     * Builds the same GET as getUser; whether it blocks depends only on the caller using execute()
     * rather than enqueue().
     */
    @GET("/api/users/{userId}/")
    Call<RPUser> getUserSync(@Path("userId") String userId);

    /**
     * Each favorite operation pairs a user-scoped path with one lacking userId; the overloads are
     * told apart by argument count, e.g. two Strings versus one.
     */
    @GET("/api/users/{userId}/favorites/{id}/")
    Call<RPFavorite> getFavorite(@Path("userId") String userId, @Path("id") String listingId);

    @GET("/api/users/favorites/{id}/")
    Call<RPFavorite> getFavorite(@Path("id") String listingId);

    @POST("/api/users/favorites/")
    Call<RPFavorite> createFavorite(@Body Map params);

    @POST("/api/users/{userId}/favorites/")
    Call<RPFavorite> createFavorite(@Path("userId") String userId,
                                    @Body Map params);

    /**
     * Results come wrapped in RPResultPage; page is an int and always sent, page_type only when
     * non-null.
     */
    @GET("/api/users/favorites/")
    Call<RPResultPage<RPFavorite>> getFavorites(@Query("page") int page,
                                                @Query("page_type") String pageType);

    @GET("/api/users/{userId}/favorites/")
    Call<RPResultPage<RPFavorite>> getFavorites(@Path("userId") String userId,
                                                      @Query("page") int page,
                                                      @Query("page_type") String pageType);

    @DELETE("/api/users/favorites/{id}/")
    Call<RPFavorite> deleteFavorite(@Path("id") String listingId);

    @DELETE("/api/users/{userId}/favorites/{id}/")
    Call<RPFavorite> deleteFavorite(@Path("userId") String userId, @Path("id") String listingId);

    @GET("/api/users/{userId}/device_tokens/")
    Call<RPResultPage<RPDeviceToken>> getDeviceTokens(@Path("userId") String userId,
                                                      @Query("page") int page);

    /**
     * Each HashMap entry becomes one field of the serialized request body.
     */
    @POST("/api/users/{userId}/device_tokens/")
    Call<RPDeviceToken> createDeviceToken(@Path("userId") String userId,
                                          @Body HashMap<String, Object> params);

    @DELETE("/api/users/{userId}/device_tokens/{id}/")
    Call<RPDeviceToken> deleteDeviceToken(@Path("userId") String userId, @Path("id") String id);

    @POST("/api/authentication/register")
    Call<RPRegisterResponse> createUser(@Body RPRegisterParams registerParams);

    /**
     * The email travels as a query parameter of a GET; the raw ResponseBody must be closed by
     * whoever reads it, or OkHttp cannot release the connection.
     */
    @GET("/api/users/forgot_password/")
    Call<ResponseBody> forgotPassword(@Query("email") String email);

    @GET Call<RPGeoJSON> geoJson(@Url String url);

    @POST("/api/auth/")
    Call<RPSession> login(@Body HashMap<String, Object> map);

    @POST("/api/auth/exchange/")
    Call<RPSession> exchangeSession(@Body HashMap<String, Object> map);

    @POST("/api/session/")
    Call<RPSession> createSession();

    @GET("/api/users/{userId}/renter_card/")
    Call<RPRenterCard> getRenterCard(@Path("userId") String userId);

    @PATCH("/api/users/{userId}/renter_card/")
    Call<RPRenterCard> updateRenterCard(@Path("userId") String userId,
                                        @Body HashMap<String, Object> params);

    /**
     * PUT returns a raw ResponseBody, which the caller must close after reading or discarding it.
     */
    @PUT("/api/users/{userId}/renter_card/photo/")
    Call<ResponseBody> updateRenterCardPicture(@Path("userId") String userId,
                                               @Body HashMap<String, Object> params);

    @POST("/api/views/")
    Call<RPViewed> createViewed(@Body Map params);

    @GET("/api/views/")
    Call<RPResultPage<RPViewed>> getViewed(@Query("page") int page);

    /**
     * The reply is kept as a Gson JsonObject, leaving field extraction to the caller.
     */
    @POST("/api/rent/callrail/swap")
    Call<JsonObject> getPhonesFromCallRail(@Body HashMap<String, Object> map);

    @POST("/api/tours/schedule")
    Call<ResponseBody> scheduleTour(@Body HashMap<String, Object> params);

    @POST("/api/flags/")
    Call<ResponseBody> report(@Body HashMap<String, Object> params);

    /**
     * page is always sent; the map adds any other filters, and a null value in it fails the
     * request as in search.
     */
    @GET("/api/buildings/{buildingId}/reviews/")
    Call<RPResultPage<RPReview>> getReviews(@Path("buildingId") String buildingId,
                                            @Query("page") int page,
                                            @QueryMap(encoded = false) Map<String, Object> query_values);

    @GET("/api/reviews/form/abusive/")
    Call<List<RPFormInput>> getReviewAbusiveForm();

    /**
     * All four filters are Strings, so any passed as null are omitted; dates is sent as one
     * string.
     */
    @GET("/api/tours/timeslots")
    Call<ResponseBody> getTourTimeSlots(@Query("vendor") String vendor,
                                        @Query("propertyId") String propertyId,
                                        @Query("type") String type,
                                        @Query("dates") String dates);

    @POST("/api/visits/")
    Call<RPBookAViewingResponse> submitBookingRequest(@Body HashMap<String, Object> params);

    /**
     * Cancelling is a PUT to the visit path with a body, not a DELETE; the reply is left unparsed.
     */
    @PUT("/api/visits/{visitId}/")
    Call<ResponseBody> cancelBooking(@Path("visitId") String visitId, @Body HashMap<String, Object> params);

    /**
     * latitude and longitude are boxed Floats, so null drops them from the URL and a caller can
     * search by text or by in_bbox alone; page is an int and always sent.
     */
    @GET("/api/matching_locations/")
    Call<RPSearchResult<RPLocationSearchResult>> getLocationsAndListings(@Query(value = "search") String search,
                                                                                      @Query(value = "latitude") Float latitude,
                                                                                      @Query(value = "longitude") Float longitude,
                                                                                      @Query(value = "in_bbox") String inBbox,
                                                                                      @Query(value = "type") String type,
                                                                                      @Query(value = "page") int page);

    @GET("/api/locations/")
    Call<RPResultPage<RPLocation>> getLocations(@Query(value = "search") String search,
                                                      @Query(value = "latitude") Float latitude,
                                                      @Query(value = "longitude") Float longitude,
                                                      @Query(value = "in_bbox") String inBbox,
                                                      @Query(value = "type") String type,
                                                      @Query(value = "page") int page);

    /**
     * Chosen over the six-argument overload by arity: a tile string takes the place of coordinates
     * and box.
     */
    @GET("/api/locations/")
    Call<RPResultPage<RPLocation>> getLocations(@Query(value = "search") String search,
                                                      @Query(value = "tile") String tile,
                                                      @Query(value = "type") String type,
                                                      @Query(value = "page") int page);

    @POST("/api/events/user-activities")
    Call<ResponseBody> submitView(@Body Map params);

    @GET("/api/availability/{listingId}/")
    Call<RPAvailabilityResponse> getViewingAvailability(@Path("listingId") String listingId);

    @POST("/api/messages/")
    Call<RPMessage> createMessage(@Body Map params);

    @POST("/api/buildings/{listing_id}/reviews")
    Call<ResponseBody> submitReview(@Path("listing_id") String listingId, @Body HashMap<String, Object> params);

    /**
     * Marks a review abusive with a body of extra fields; both ids are percent-encoded into their
     * own path segments.
     */
    @POST("/api/buildings/{buildingId}/reviews/{reviewId}/flag/abusive/")
    Call<RPReview> reportReviewAbusive(@Path("buildingId") String buildingId,
                                       @Path("reviewId") String reviewId,
                                       @Body HashMap<String, Object> params);

    /**
     * Same flag path with helpful and no body, so an empty POST body is sent.
     */
    @POST("/api/buildings/{buildingId}/reviews/{reviewId}/flag/helpful/")
    Call<RPReview> reportReviewHelpful(@Path("buildingId") String buildingId,
                                       @Path("reviewId") String reviewId);

    /**
     * A single school id still comes back wrapped in an RPSearchResult.
     */
    @GET("/api/schools/{id}")
    Call<RPSearchResult<RPSchool>> getSchoolInfo(@Path("id") String id);

    @GET("/api/neighborhoods/{neighborhoodId}/listings")
    Call<List<RPInventory>> getNeighborhoodListings(@Path("neighborhoodId") String neighborhoodId,
                                                    @QueryMap(encoded = false) Map<String, Object> query_values);

    /**
     * Only the map supplies filters, so an empty map requests every visit the server returns for
     * this session.
     */
    @GET("/api/visits/")
    Call<RPVisitPage<RPBooking>> getVisits(@QueryMap(encoded = false) Map<String, Object> query_values);

    @POST("/api/tokens")
    Call<RPPushToken> createPushToken(@Body RPPushToken pushTokenDetail);

    @GET("/api/tokens")
    Call<List<RPPushToken>> getPushTokens();

    @DELETE("/api/tokens/{tokenId}")
    Call<ResponseBody> deletePushToken(@Path("tokenId") String tokenId);

    /**
     * PUT sends the whole RPPushToken as the replacement for the token named in the path.
     */
    @PUT("/api/tokens/{tokenId}")
    Call<RPPushToken> updatePushToken(@Path("tokenId") String tokenId, @Body RPPushToken pushTokenDetail);


    /**
     * No leading slash: this path and getGuestChecklists resolve against the base URL's path, so a
     * base path of /v1/ yields /v1/api/users/..., unlike the slash-prefixed routes.
     */
    @GET("api/users/{userId}/checklists")
    Call<List<RPTourChecklist>> getChecklists(@Path("userId") String userId);

    @GET("api/users/checklists")
    Call<List<RPTourChecklist>> getGuestChecklists();

    /**
     * User-scoped and guest variants differ only by the userId segment; the guest form relies on
     * whatever session the client sends.
     */
    @GET("/api/users/{userId}/checklists/{listingId}")
    Call<RPTourChecklist> getChecklist(@Path("userId") String userId, @Path("listingId") String listingId);

    @GET("/api/users/checklists/{listingId}")
    Call<RPTourChecklist> getGuestChecklist(@Path("listingId") String listingId);


    /**
     * POST saves the checklist for one listing, sending the whole RPTourChecklist as the body.
     */
    @POST("/api/users/{userId}/checklists/{listingId}")
    Call<RPTourChecklist> saveChecklist(@Path("userId") String userId, @Path("listingId") String listingId, @Body RPTourChecklist tourChecklist);

    @POST("/api/users/checklists/{listingId}")
    Call<RPTourChecklist> saveGuestChecklist(@Path("listingId") String listingId, @Body RPTourChecklist tourChecklist);

    /**
     * Returns an RPZid rather than an RPSession, unlike login and exchangeSession.
     */
    @POST("/api/authentication/")
    Call<RPZid> socialLogin(@Body HashMap<String, Object> params);

}
