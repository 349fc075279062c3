/*
 * Implements RPNetworkingService without any network traffic. Every endpoint method builds a fresh
 * anonymous MockCall: its enqueue drops the callback and its timeout returns null, while the
 * shared MockCall base answers execute, clone and request with null. No argument is ever read and
 * no state is kept between calls, so the only thing the returned calls share is the enclosing
 * instance that each inner-class object references. A caller that enqueues never hears back
 * through onResponse or onFailure, and a caller that executes gets null instead of a Response. The
 * @Singleton scope and @Inject constructor let a dependency-injection graph supply this class
 * wherever the interface is requested.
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

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The class declares no fields, so the single scoped instance carries no state from one call to
 * the next.
 */
@Singleton
public class RPMockNetworkingService implements RPNetworkingService {
    /**
     * An empty no-argument constructor is enough for the injector to build the class; the
     * annotation silences the warning for a member with no direct callers in source.
     */
    @SuppressWarnings("unused")
    @Inject
    public RPMockNetworkingService() {

    }

    /**
     * Session creation never completes through this call: the callback is dropped, so a flow
     * waiting for a session in onResponse does not continue. Each invocation yields a new object.
     */
    @Override
    public Call<RPSession> createSession() {
        // The anonymous subclass supplies the two members MockCall leaves abstract, enqueue and
        // timeout; every other Call method comes from the shared base.
        return new MockCall<RPSession>() {
            // The callback is neither stored nor invoked, so no response, failure or thread switch
            // ever happens here.
            @Override
            public void enqueue(Callback<RPSession> callback) {
            }

            // Retrofit's Call declares timeout as returning an okio Timeout.
            @Override
            public Timeout timeout() {
                // Null is returned in place of a Timeout instance, so any method chained on the
                // result would throw NullPointerException.
                return null;
            }
        };
    }

    /**
     * The raw HashMap is never read, so its keys and values have no effect, and a null map is
     * accepted just the same.
     */
    @Override
    public Call<RPSession> exchangeSession(HashMap params) {
        return new MockCall<RPSession>() {
            @Override
            public void enqueue(Callback<RPSession> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * Credentials in params are ignored, and no RPSession is produced through either the callback
     * or execute.
     */
    @Override
    public Call<RPSession> login(HashMap params) {
        return new MockCall<RPSession>() {
            @Override
            public void enqueue(Callback<RPSession> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * Typed to RPZid rather than RPSession, but built the same way: params are ignored and no
     * RPZid is ever delivered.
     */
    @Override
    public Call<RPZid> socialLogin(HashMap params) {
        return new MockCall<RPZid>() {
            @Override
            public void enqueue(Callback<RPZid> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The email is not checked, so an empty or null string returns the same inert call.
     */
    @Override
    public Call<ResponseBody> forgotPassword(String email) {
        return new MockCall<ResponseBody>() {
            @Override
            public void enqueue(Callback<ResponseBody> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The userId is ignored, and synchronous callers receive null from execute rather than a
     * Response wrapping a null body.
     */
    @Override
    public Call<RPUser> getUser(String userId) {
        return new MockCall<RPUser>() {
            @Override
            public void enqueue(Callback<RPUser> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The update map is not applied anywhere, so a later getUser still delivers nothing.
     */
    @Override
    public Call<RPUser> updateUser(String userId, Map params) {
        return new MockCall<RPUser>() {
            @Override
            public void enqueue(Callback<RPUser> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * Despite the Sync in its name, this call is built exactly as in getUser, and execute on it
     * returns null.
     */
    @Override
    public Call<RPUser> getUserSync(String userId) {
        return new MockCall<RPUser>() {
            @Override
            public void enqueue(Callback<RPUser> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The RPRegisterParams object is never inspected, so even a null argument does not throw here.
     */
    @Override
    public Call<RPRegisterResponse> createUser(RPRegisterParams params) {
        return new MockCall<RPRegisterResponse>() {
            @Override
            public void enqueue(Callback<RPRegisterResponse> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * This user-keyed overload ignores page and pageType, so any page number, including zero or a
     * negative value, gives the same call.
     */
    @Override
    public Call<RPResultPage<RPFavorite>> getFavorites(String userId, int page, String pageType) {
        return new MockCall<RPResultPage<RPFavorite>>() {
            @Override
            public void enqueue(Callback<RPResultPage<RPFavorite>> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * Java picks between the two getFavorites overloads by argument list at compile time. Both
     * return equivalent calls here.
     */
    @Override
    public Call<RPResultPage<RPFavorite>> getFavorites(int page, String pageType) {
        return new MockCall<RPResultPage<RPFavorite>>() {
            @Override
            public void enqueue(Callback<RPResultPage<RPFavorite>> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * Neither userId nor id is looked up, so no RPFavorite reaches the caller.
     */
    @Override
    public Call<RPFavorite> getFavorite(String userId, String id) {
        return new MockCall<RPFavorite>() {
            @Override
            public void enqueue(Callback<RPFavorite> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The single-id overload behaves the same as the two-argument form above.
     */
    @Override
    public Call<RPFavorite> getFavorite(String id) {
        return new MockCall<RPFavorite>() {
            @Override
            public void enqueue(Callback<RPFavorite> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The raw Map is left untouched, so nothing is created, and a later getFavorites call cannot
     * show the new favorite.
     */
    @Override
    public Call<RPFavorite> createFavorite(String userId, Map params) {
        return new MockCall<RPFavorite>() {
            @Override
            public void enqueue(Callback<RPFavorite> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The overload without userId ignores its map in the same way.
     */
    @Override
    public Call<RPFavorite> createFavorite(Map params) {
        return new MockCall<RPFavorite>() {
            @Override
            public void enqueue(Callback<RPFavorite> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * Nothing was ever stored, so deletion changes nothing, and the call reports neither success
     * nor failure.
     */
    @Override
    public Call<RPFavorite> deleteFavorite(String userId, String id) {
        return new MockCall<RPFavorite>() {
            @Override
            public void enqueue(Callback<RPFavorite> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The id-only delete is equally inert; a missing or repeated id makes no difference.
     */
    @Override
    public Call<RPFavorite> deleteFavorite(String id) {
        return new MockCall<RPFavorite>() {
            @Override
            public void enqueue(Callback<RPFavorite> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The listing id is not resolved, so no RPInventory is returned for any id.
     */
    @Override
    public Call<RPInventory> getListing(String id) {
        return new MockCall<RPInventory>() {
            @Override
            public void enqueue(Callback<RPInventory> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * geoname, page, pageSize and sortby are all ignored, so no paging arithmetic takes place.
     */
    @Override
    public Call<RPListings> getListings(String geoname, int page, int pageSize, String sortby) {
        return new MockCall<RPListings>() {
            @Override
            public void enqueue(Callback<RPListings> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The building id and pageType are ignored; the result type matches getListing, but nothing is
     * delivered.
     */
    @Override
    public Call<RPInventory> getBuilding(String id, String pageType) {
        return new MockCall<RPInventory>() {
            @Override
            public void enqueue(Callback<RPInventory> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    @Override
    public Call<RPSearchResult<RPMapInventoryCluster>> searchListings(int tileX, int y, int zoom, int pageSize, @QueryMap Map<String, Object> params) {
        return new MockCall<RPSearchResult<RPMapInventoryCluster>>() {
            @Override
            public void enqueue(Callback<RPSearchResult<RPMapInventoryCluster>> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * This is one of two search overloads: the tile-based form returns List<RPCluster>, and the
     * compiler selects it by its five-argument signature.
     */
    @Override
    public Call<List<RPCluster>> search(int x, int y, int zoom, int clusters, @QueryMap() Map<String, Object> params) {
        return new MockCall<List<RPCluster>>() {
            @Override
            public void enqueue(Callback<List<RPCluster>> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The maxListings cap is never applied, since no cluster list is produced.
     */
    @Override
    public Call<List<RPCluster>> neighborhoodSearch(int x, int y, int zoom, int maxListings, @QueryMap() Map<String, Object> params) {
        return new MockCall<List<RPCluster>>() {
            @Override
            public void enqueue(Callback<List<RPCluster>> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    @Override
    public Call<RPListings> search(@Query("geoname") String geoname, @Query("page") int page, @Query("page_size") int pageSize, @Query("sortby") String sortby, @Query("page_type") String pageType, @QueryMap() Map<String, Object> params) {
        return new MockCall<RPListings>() {
            @Override
            public void enqueue(Callback<RPListings> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * boundingBox is taken as a plain string and never parsed, so a malformed in_bbox value raises
     * no error.
     */
    @Override
    public Call<RPListings> searchFromProjection(@Query("in_bbox") String boundingBox, @Query("page") int page, @Query("page_size") int pageSize, @Query("sortby") String sortby, @Query("page_type") String pageType, @QueryMap() Map<String, Object> params) {
        return new MockCall<RPListings>() {
            @Override
            public void enqueue(Callback<RPListings> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The call is typed to Gson's JsonObject; because the callback is never invoked, no JSON is
     * ever parsed.
     */
    @Override
    public Call<JsonObject> getPhonesFromCallRail(HashMap params) {
        return new MockCall<JsonObject>() {
            @Override
            public void enqueue(Callback<JsonObject> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * Filter parameters are ignored, so no RPFilterResults counts are computed.
     */
    @Override
    public Call<RPFilterResults> getFilterResults(@QueryMap() Map<String, Object> params) {
        return new MockCall<RPFilterResults>() {
            @Override
            public void enqueue(Callback<RPFilterResults> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The report payload is discarded, and the ResponseBody type means no body ever reaches the
     * caller.
     */
    @Override
    public Call<ResponseBody> report(HashMap params) {
        return new MockCall<ResponseBody>() {
            @Override
            public void enqueue(Callback<ResponseBody> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The renterCardId is not looked up, so no RPRenterCard is delivered.
     */
    @Override
    public Call<RPRenterCard> getRenterCard(String renterCardId) {
        return new MockCall<RPRenterCard>() {
            @Override
            public void enqueue(Callback<RPRenterCard> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The update params are not applied, so a later getRenterCard reflects nothing.
     */
    @Override
    public Call<RPRenterCard> updateRenterCard(String id, HashMap params) {
        return new MockCall<RPRenterCard>() {
            @Override
            public void enqueue(Callback<RPRenterCard> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * Picture data in params is never read or sent, and no ResponseBody arrives for the caller to
     * consume.
     */
    @Override
    public Call<ResponseBody> updateRenterCardPicture(String id, HashMap params) {
        return new MockCall<ResponseBody>() {
            @Override
            public void enqueue(Callback<ResponseBody> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The boxed Float latitude and longitude may be null without effect, since neither is unboxed
     * here.
     */
    @Override
    public Call<RPResultPage<RPLocation>> getLocations(String search, Float latitude, Float longitude, String inBbox, String type, int page) {
        return new MockCall<RPResultPage<RPLocation>>() {
            @Override
            public void enqueue(Callback<RPResultPage<RPLocation>> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * This tile-based overload of getLocations differs only in its parameters and is otherwise the
     * same inert call.
     */
    @Override
    public Call<RPResultPage<RPLocation>> getLocations(String search, String tile, String type, int page) {
        return new MockCall<RPResultPage<RPLocation>>() {
            @Override
            public void enqueue(Callback<RPResultPage<RPLocation>> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * latLonSearch is taken as a single string and never split into coordinates.
     */
    @Override
    public Call<RPSearchResult<RPSchool>> getSchoolInfo(String latLonSearch) {
        return new MockCall<RPSearchResult<RPSchool>>() {
            @Override
            public void enqueue(Callback<RPSearchResult<RPSchool>> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The six query-annotated arguments mirror the first getLocations overload, yet none of them
     * is read.
     */
    @Override
    public Call<RPSearchResult<RPLocationSearchResult>> getLocationsAndListings(@Query("search") String search, @Query("latitude") Float latitude, @Query("longitude") Float longitude, @Query("in_bbox") String inBbox, @Query("type") String type, @Query("page") int page) {
        return new MockCall<RPSearchResult<RPLocationSearchResult>>() {
            @Override
            public void enqueue(Callback<RPSearchResult<RPLocationSearchResult>> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The message map is not sent, so no RPMessage comes back.
     */
    @Override
    public Call<RPMessage> createMessage(Map params) {
        return new MockCall<RPMessage>() {
            @Override
            public void enqueue(Callback<RPMessage> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The device token in params is not registered for userId.
     */
    @Override
    public Call<RPDeviceToken> createDeviceToken(String userId, HashMap params) {
        return new MockCall<RPDeviceToken>() {
            @Override
            public void enqueue(Callback<RPDeviceToken> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * Deleting returns the same kind of inert call, whether or not the id was ever created.
     */
    @Override
    public Call<RPDeviceToken> deleteDeviceToken(String userId, String id) {
        return new MockCall<RPDeviceToken>() {
            @Override
            public void enqueue(Callback<RPDeviceToken> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The page argument is ignored, so paging through device tokens never yields a page.
     */
    @Override
    public Call<RPResultPage<RPDeviceToken>> getDeviceTokens(String userId, int page) {
        return new MockCall<RPResultPage<RPDeviceToken>>() {
            @Override
            public void enqueue(Callback<RPResultPage<RPDeviceToken>> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * No viewed history exists, so any page number gives the same call.
     */
    @Override
    public Call<RPResultPage<RPViewed>> getViewed(int page) {
        return new MockCall<RPResultPage<RPViewed>>() {
            @Override
            public void enqueue(Callback<RPResultPage<RPViewed>> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * Recording a view stores nothing, so getViewed cannot reflect it.
     */
    @Override
    public Call<RPViewed> createViewed(Map params) {
        return new MockCall<RPViewed>() {
            @Override
            public void enqueue(Callback<RPViewed> callback) {
            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * No form definition is loaded, so a caller building a report form from this list receives
     * nothing.
     */
    @Override
    public Call<List<RPFormInput>> getReviewAbusiveForm() {
        return new MockCall<List<RPFormInput>>() {
            @Override
            public void enqueue(Callback<List<RPFormInput>> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * buildingId, page and the query map are all ignored when fetching reviews.
     */
    @Override
    public Call<RPResultPage<RPReview>> getReviews(String buildingId, int page, @QueryMap Map<String, Object> params) {
        return new MockCall<RPResultPage<RPReview>>() {
            @Override
            public void enqueue(Callback<RPResultPage<RPReview>> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * Marking a review helpful updates no count, and no RPReview is returned.
     */
    @Override
    public Call<RPReview> reportReviewHelpful(String buildingId, String reviewId) {
        return new MockCall<RPReview>() {
            @Override
            public void enqueue(Callback<RPReview> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The abuse report params are discarded along with both ids.
     */
    @Override
    public Call<RPReview> reportReviewAbusive(String buildingId, String reviewId, HashMap params) {
        return new MockCall<RPReview>() {
            @Override
            public void enqueue(Callback<RPReview> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * No availability is computed for the listingId.
     */
    @Override
    public Call<RPAvailabilityResponse> getViewingAvailability(String listingId) {
        return new MockCall<RPAvailabilityResponse>() {
            @Override
            public void enqueue(Callback<RPAvailabilityResponse> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The review params are not submitted, so getReviews cannot show the review.
     */
    @Override
    public Call<ResponseBody> submitReview(String listingId, HashMap params) {
        return new MockCall<ResponseBody>() {
            @Override
            public void enqueue(Callback<ResponseBody> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The visit filters in the query map are ignored, so no RPVisitPage is delivered.
     */
    @Override
    public Call<RPVisitPage<RPBooking>> getVisits(@QueryMap Map<String, Object> params) {
        return new MockCall<RPVisitPage<RPBooking>>() {
            @Override
            public void enqueue(Callback<RPVisitPage<RPBooking>> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The booking request is not recorded, so getVisits cannot list it.
     */
    @Override
    public Call<RPBookAViewingResponse> submitBookingRequest(HashMap params) {
        return new MockCall<RPBookAViewingResponse>() {
            @Override
            public void enqueue(Callback<RPBookAViewingResponse> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * Cancelling touches no booking, because none was made through this class.
     */
    @Override
    public Call<ResponseBody> cancelBooking(String visitId, HashMap params) {
        return new MockCall<ResponseBody>() {
            @Override
            public void enqueue(Callback<ResponseBody> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * No guest checklists exist to return.
     */
    @Override
    public Call<List<RPTourChecklist>> getGuestChecklists() {
        return new MockCall<List<RPTourChecklist>>() {
            @Override
            public void enqueue(Callback<List<RPTourChecklist>> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The listingId is ignored for the guest lookup.
     */
    @Override
    public Call<RPTourChecklist> getGuestChecklist(String listingId) {
        return new MockCall<RPTourChecklist>() {
            @Override
            public void enqueue(Callback<RPTourChecklist> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The userId is ignored, so every user gets the same empty-behaving call.
     */
    @Override
    public Call<List<RPTourChecklist>> getChecklists(String userId) {
        return new MockCall<List<RPTourChecklist>>() {
            @Override
            public void enqueue(Callback<List<RPTourChecklist>> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * Neither userId nor listingId selects anything.
     */
    @Override
    public Call<RPTourChecklist> getChecklist(String userId, String listingId) {
        return new MockCall<RPTourChecklist>() {
            @Override
            public void enqueue(Callback<RPTourChecklist> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The checklist is not persisted, so getGuestChecklist for the same listingId cannot return
     * it.
     */
    @Override
    public Call<RPTourChecklist> saveGuestChecklist(String listingId, RPTourChecklist checklist) {
        return new MockCall<RPTourChecklist>() {
            @Override
            public void enqueue(Callback<RPTourChecklist> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The user-scoped save is equally inert; the passed RPTourChecklist is not read and not echoed
     * back.
     */
    @Override
    public Call<RPTourChecklist> saveChecklist(String userId, String listingId, RPTourChecklist checklist) {
        return new MockCall<RPTourChecklist>() {
            @Override
            public void enqueue(Callback<RPTourChecklist> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    @Override
    public Call<RPGeoJSON> geoJson(@Url String id) {
        return new MockCall<RPGeoJSON>() {
            @Override
            public void enqueue(Callback<RPGeoJSON> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * No activities exist to list.
     */
    @Override
    public Call<List<RPActivity>> getActivities() {
        return new MockCall<List<RPActivity>>() {
            @Override
            public void enqueue(Callback<List<RPActivity>> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The RPActivity argument is not stored or returned.
     */
    @Override
    public Call<RPActivity> createActivity(RPActivity activity) {
        return new MockCall<RPActivity>() {
            @Override
            public void enqueue(Callback<RPActivity> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The id and activity are ignored, so no update is recorded.
     */
    @Override
    public Call<RPActivity> updateActivity(String id, RPActivity activity) {
        return new MockCall<RPActivity>() {
            @Override
            public void enqueue(Callback<RPActivity> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * Deleting an activity has no effect and reports no result.
     */
    @Override
    public Call<RPActivity> deleteActivity(String id) {
        return new MockCall<RPActivity>() {
            @Override
            public void enqueue(Callback<RPActivity> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * ids arrives as one string and is never split, so its separator format does not matter here.
     */
    @Override
    public Call<List<RPInventory>> getActivityInventoriesForIds(String ids) {
        return new MockCall<List<RPInventory>>() {
            @Override
            public void enqueue(Callback<List<RPInventory>> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * Like the other methods, this returns a stub call. The neighborhood id and query map are
     * never read.
     */
    @Override
    public Call<List<RPInventory>> getNeighborhoodListings(String neighborhoodId, @QueryMap Map<String, Object> queryMap) {
        return new MockCall<List<RPInventory>>() {
            @Override
            public void enqueue(Callback<List<RPInventory>> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * No push tokens are ever listed.
     */
    @Override
    public Call<List<RPPushToken>> getPushTokens() {
        return new MockCall<List<RPPushToken>>() {
            @Override
            public void enqueue(Callback<List<RPPushToken>> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The token is not saved, so getPushTokens cannot include it.
     */
    @Override
    public Call<RPPushToken> createPushToken(RPPushToken token) {
        return new MockCall<RPPushToken>() {
            @Override
            public void enqueue(Callback<RPPushToken> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * inboxId and token are ignored, so the update changes nothing.
     */
    @Override
    public Call<RPPushToken> updatePushToken(String inboxId, RPPushToken token) {
        return new MockCall<RPPushToken>() {
            @Override
            public void enqueue(Callback<RPPushToken> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The argument, named found, is never used to select a token.
     */
    @Override
    public Call<ResponseBody> deletePushToken(String found) {
        return new MockCall<ResponseBody>() {
            @Override
            public void enqueue(Callback<ResponseBody> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * startDate, endDate and tz are not parsed, so no date format or time zone rules apply.
     */
    @Override
    public Call<ResponseBody> getTourTimeSlots(String listingId, String startDate, String endDate, String tz) {
        return new MockCall<ResponseBody>() {
            @Override
            public void enqueue(Callback<ResponseBody> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * The view params are discarded, just as in createViewed.
     */
    @Override
    public Call<ResponseBody> submitView(Map params) {
        return new MockCall<ResponseBody>() {
            @Override
            public void enqueue(Callback<ResponseBody> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * Scheduling records no tour, and the caller receives no ResponseBody.
     */
    @Override
    public Call<ResponseBody> scheduleTour(HashMap params) {
        return new MockCall<ResponseBody>() {
            @Override
            public void enqueue(Callback<ResponseBody> callback) {

            }

            @Override
            public Timeout timeout() {
                return null;
            }
        };
    }

    /**
     * A non-static inner class, so each instance holds a reference to the enclosing service. It is
     * abstract because it leaves enqueue and timeout to the anonymous subclasses above.
     */
    private abstract class MockCall<T> implements Call<T> {

        /**
         * Returns null rather than a Response, and never throws the declared IOException.
         */
        @Override
        public Response<T> execute() throws IOException {
            return null;
        }

        /**
         * There is nothing to stop, because nothing runs; since no flag is kept, isCanceled still
         * reports false afterwards.
         */
        @Override
        public void cancel() {

        }

        /**
         * Reports true even for a call that never ran, so code that checks isExecuted before
         * enqueueing sees every new call as already used.
         */
        @Override
        public boolean isExecuted() {
            return true;
        }

        /**
         * Always false, regardless of any earlier cancel.
         */
        @Override
        public boolean isCanceled() {
            return false;
        }

        /**
         * Returns null instead of a copy, so a caller that clones a call to retry it gets null.
         */
        @Override
        public Call<T> clone() {
            return null;
        }

        /**
         * No okhttp3 Request is ever built, so request details such as URL or headers are
         * unavailable from these calls.
         */
        @Override
        public Request request() {
            return null;
        }
    }
}
