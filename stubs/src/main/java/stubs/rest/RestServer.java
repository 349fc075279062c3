/*
 * Stub of the older part's REST API (com.talvonor.networking.api.RPNetworkingService): a small HTTP
 * server on loopback that answers from the shared data file stubs/data.json (listings, locations,
 * users, the blank tour checklist) and from what earlier calls stored (sessions, accounts, favorites, views, messages,
 * activities, tour checklists, tours and visits, push tokens). Requests carry the session as
 * "Authorization: Token <key>"; what a session stores belongs to its user once it is logged in.
 */
package stubs.rest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the app's REST calls from a loopback HTTP server that reads stubs/data.json once at
 * start and keeps everything later calls store in memory, so it is lost when the server closes.
 * Each request goes through serve, which passes it to the synchronized dispatch, so only one
 * handler at a time touches the shared maps. Dispatch takes the first route in registration order
 * whose pattern matches the whole raw path and whose method matches; a path that some route
 * matches under another method gets 405, and any other path 404. Serve turns an HttpError into its
 * status and any RuntimeException into 400, both with an {"error"} body. A POST that returns
 * anything but an empty JSON object gets 201. Stored items are keyed by "session:<token>" until
 * the session logs in or registers; from then on they are keyed by "user:<id>", and login moves
 * the anonymous session's favorites, views, activities and checklists to the user.
 */
public final class RestServer implements AutoCloseable {
    /** Amenity names of the data file and the codes the app's filters use for them. */
    private static final Map<String, Integer> AMENITY_CODES = new HashMap<>();
    /** The tour types a property that takes tours offers: in person and by video call. */
    private static final JsonArray TOUR_TYPES = new Gson().fromJson(
            "[{\"name\":\"AGENT_GUIDED\",\"title\":\"In-Person Tour\"},{\"name\":\"VIDEO_CALL\",\"title\":\"Video Tour\"}]", JsonArray.class);

    static {
        Object[] pairs = {"POOL", 2, "FIREPLACE", 3, "FITNESS_CENTER", 4, "ELEVATOR", 5, "DOORMAN", 6, "DISHWASHER", 7,
                "PATIO", 8, "LAUNDRY_FACILITIES", 13, "HARDWOOD_FLOORS", 14, "AIR_CONDITIONING", 17, "STORAGE", 18,
                "GARAGE", 20, "PARKING", 21, "WASHER_DRYER_IN_UNIT", 22, "FURNISHED", 30, "GATED", 32, "VIEW", 33,
                "WASHER_DRYER_HOOKUP", 35};
        for (int i = 0; i < pairs.length; i += 2) {
            AMENITY_CODES.put((String) pairs[i], (Integer) pairs[i + 1]);
        }
    }

    private interface Handler {
        Object handle(Request request) throws HttpError;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    private static final class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final class Request {
        final Matcher match;
        final Map<String, String> query;
        final JsonObject body;
        final String token;

        Request(Matcher match, Map<String, String> query, JsonObject body, String token) {
            this.match = match;
            this.query = query;
            this.body = body;
            this.token = token;
        }

        String path(int group) {
            return match.group(group);
        }

        /** Whom what this request stores belongs to: the logged-in user, else the session. */
        String owner() throws HttpError {
            if (token == null || !sessions.containsKey(token)) {
                throw new HttpError(401, "no session");
            }
            String user = sessions.get(token);
            return user != null ? "user:" + user : "session:" + token;
        }

        String user() throws HttpError {
            String user = token == null ? null : sessions.get(token);
            if (user == null) {
                throw new HttpError(401, "not logged in");
            }
            return user;
        }

        String body(String key) {
            JsonElement e = body == null ? null : body.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final List<Route> routes = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Map<String, JsonObject>> favorites = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> viewed = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> activities = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> checklists = new HashMap<>();
    private final Map<String, JsonObject> pushTokens = new LinkedHashMap<>();
    private final Map<String, JsonObject> visits = new LinkedHashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> tours = new ArrayList<>();

    private RestServer(HttpServer server) throws IOException {
        this.server = server;
        try (Reader reader = new InputStreamReader(RestServer.class.getResourceAsStream("/stubs/data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            users.put(user.get("id").getAsString(), user);
        }
        routes();
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server on a free loopback port (or the given one). */
    public static RestServer start(int port) throws IOException {
        return new RestServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    /** Base URL for the app's REST setting (RPEnvironment's "talvonor.api.url"). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Messages (leads) received so far. */
    public synchronized List<JsonObject> messages() {
        return new ArrayList<>(messages);
    }

    /** Tours booked so far. */
    public synchronized List<JsonObject> tours() {
        return new ArrayList<>(tours);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void routes() {
        String id = "([^/]+)";
        route("POST", "/api/session/?", r -> {
            String key = UUID.randomUUID().toString();
            sessions.put(key, null);
            return session(key, null);
        });
        route("POST", "/api/auth/?", r -> login(r, r.body("email"), r.body("password")));
        route("POST", "/api/authentication/?", this::socialLogin);
        route("POST", "/api/authentication/register", this::register);
        route("POST", "/api/auth/exchange/?", r -> {
            r.owner();
            return session(r.token, sessions.get(r.token));
        });
        route("GET", "/api/users/forgot_password/?", r -> {
            for (JsonObject u : users.values()) {
                if (u.get("email").getAsString().equalsIgnoreCase(String.valueOf(r.query.get("email")))) {
                    return new JsonObject();
                }
            }
            throw new HttpError(404, "no account with this email");
        });
        route("GET", "/api/users/favorites/" + id + "/?", r -> one(favorites, r.owner(), r.path(1)));
        route("DELETE", "/api/users/favorites/" + id + "/?", r -> remove(favorites, r.owner(), r.path(1)));
        route("GET", "/api/users/favorites/?", r -> page(new ArrayList<>(store(favorites, r.owner()).values()), r));
        route("POST", "/api/users/favorites/?", r -> favorite(r, r.owner()));
        route("GET", "/api/users/" + id + "/favorites/" + id + "/?", r -> one(favorites, self(r), r.path(2)));
        route("DELETE", "/api/users/" + id + "/favorites/" + id + "/?", r -> remove(favorites, self(r), r.path(2)));
        route("GET", "/api/users/" + id + "/favorites/?", r -> page(new ArrayList<>(store(favorites, self(r)).values()), r));
        route("POST", "/api/users/" + id + "/favorites/?", r -> favorite(r, self(r)));
        route("GET", "/?api/users/checklists/?", r -> new ArrayList<>(store(checklists, r.owner()).values()));
        route("GET", "/api/users/checklists/" + id, r -> checklistOf(r.owner(), r.path(1)));
        route("POST", "/api/users/checklists/" + id, r -> checklist(r, r.owner(), r.path(1)));
        route("GET", "/?api/users/" + id + "/checklists/?", r -> new ArrayList<>(store(checklists, self(r)).values()));
        route("GET", "/api/users/" + id + "/checklists/" + id, r -> checklistOf(self(r), r.path(2)));
        route("POST", "/api/users/" + id + "/checklists/" + id, r -> checklist(r, self(r), r.path(2)));
        route("GET", "/api/users/" + id + "/?", r -> user(users.get(self(r).substring(5))));
        route("PATCH", "/api/users/" + id + "/?", this::updateUser);
        route("GET", "/api/buildings/" + id + "/reviews/?", this::reviews);
        route("GET", "/api/buildings/" + id + "/?", r -> inventory(listing(r.path(1)), true));
        route("GET", "/api/listings/" + id + "/?", r -> inventory(listing(r.path(1)), true));
        route("GET", "/api/buildingList", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (String each : String.valueOf(r.query.get("ids")).split(",")) {
                JsonObject l = find(each.trim());
                if (l != null) found.add(inventory(l, false));
            }
            return found;
        });
        route("GET", "/api/search/matches", r -> {
            JsonObject count = new JsonObject();
            count.addProperty("count", search(r.query).size());
            return count;
        });
        route("GET", "/api/search/list", this::searchList);
        route("GET", "/api/(search|neighborhoods)/(\\d+)/(\\d+)/(\\d+)\\.json", this::clusters);
        route("GET", "/api/map_listings", this::mapListings);
        route("GET", "/api/locations/?", this::locations);
        route("GET", "/api/matching_locations/?", this::matchingLocations);
        route("POST", "/api/views/?", r -> {
            JsonObject view = stored(r.body("object_id"), r.body("content_type"));
            store(viewed, r.owner()).put(view.get("id").getAsString(), view);
            return view;
        });
        route("GET", "/api/views/?", r -> page(new ArrayList<>(store(viewed, r.owner()).values()), r));
        route("POST", "/api/messages/?", this::message);
        route("POST", "/api/tours/schedule", this::scheduleTour);
        route("GET", "/api/tours/timeslots", this::timeSlots);
        route("GET", "/api/activities", r -> new ArrayList<>(store(activities, r.owner()).values()));
        route("POST", "/api/activities", r -> {
            JsonObject activity = r.body.deepCopy();
            activity.addProperty("id", ids.incrementAndGet());
            store(activities, r.owner()).put(activity.get("id").getAsString(), activity);
            return activity;
        });
        route("PUT", "/api/activities/" + id, r -> {
            one(activities, r.owner(), r.path(1));
            JsonObject activity = r.body.deepCopy();
            activity.addProperty("id", Integer.parseInt(r.path(1)));
            store(activities, r.owner()).put(r.path(1), activity);
            return activity;
        });
        route("DELETE", "/api/activities/" + id, r -> remove(activities, r.owner(), r.path(1)));
        route("POST", "/api/tokens", r -> {
            r.owner();
            JsonObject token = r.body.deepCopy();
            token.addProperty("id", String.valueOf(ids.incrementAndGet()));
            pushTokens.put(token.get("id").getAsString(), token);
            return token;
        });
        route("GET", "/api/tokens", r -> new ArrayList<>(pushTokens.values()));
        route("PUT", "/api/tokens/" + id, r -> {
            if (!pushTokens.containsKey(r.path(1))) throw new HttpError(404, "no such token");
            JsonObject token = r.body.deepCopy();
            token.addProperty("id", r.path(1));
            pushTokens.put(r.path(1), token);
            return token;
        });
        route("DELETE", "/api/tokens/" + id, r -> {
            if (pushTokens.remove(r.path(1)) == null) throw new HttpError(404, "no such token");
            return new JsonObject();
        });
        route("POST", "/api/visits/?", r -> {
            inventory(listing(String.valueOf(r.body("listing_id"))), false);
            JsonObject visit = r.body.deepCopy();
            visit.addProperty("id", String.valueOf(ids.incrementAndGet()));
            visit.addProperty("status", "requested");
            visits.put(visit.get("id").getAsString(), visit);
            return visit;
        });
        route("GET", "/api/visits/?", r -> {
            JsonObject page = new JsonObject();
            page.addProperty("count", visits.size());
            page.add("results", gson.toJsonTree(new ArrayList<>(visits.values())));
            return page;
        });
        route("PUT", "/api/visits/" + id + "/?", r -> {
            JsonObject visit = visits.get(r.path(1));
            if (visit == null) throw new HttpError(404, "no such visit");
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) visit.add(e.getKey(), e.getValue());
            return visit;
        });
        route("POST", "/api/flags/?", r -> new JsonObject());
        route("POST", "/api/events/user-activities", r -> new JsonObject());
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (HttpExchange ex = exchange) {
            String path = ex.getRequestURI().getRawPath();
            int status = 200;
            Object result;
            try {
                result = dispatch(ex, path);
                if (ex.getRequestMethod().equals("POST") && !(result instanceof JsonObject && ((JsonObject) result).size() == 0)) {
                    status = 201;
                }
            } catch (HttpError e) {
                status = e.status;
                JsonObject error = new JsonObject();
                error.addProperty("error", e.getMessage());
                result = error;
            } catch (RuntimeException e) {
                status = 400;
                JsonObject error = new JsonObject();
                error.addProperty("error", String.valueOf(e.getMessage()));
                result = error;
            }
            byte[] bytes = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private synchronized Object dispatch(HttpExchange ex, String path) throws HttpError, IOException {
        boolean pathMatched = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            pathMatched = true;
            if (!route.method.equals(ex.getRequestMethod())) continue;
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = raw.isEmpty() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Token ") ? auth.substring(6) : null;
            return route.handler.handle(new Request(m, query(ex.getRequestURI().getRawQuery()), body, token));
        }
        throw new HttpError(pathMatched ? 405 : 404, "no route for " + ex.getRequestMethod() + " " + path);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---- accounts and sessions

    private JsonObject session(String key, String userId) {
        JsonObject s = new JsonObject();
        s.addProperty("token", key);
        s.addProperty("key", key);
        s.add("user", userId == null ? JsonNull.INSTANCE : user(users.get(userId)));
        return s;
    }

    private JsonObject user(JsonObject u) {
        JsonObject out = new JsonObject();
        out.addProperty("id", u.get("id").getAsString());
        out.addProperty("email", u.get("email").getAsString());
        out.addProperty("first_name", text(u, "givenName"));
        out.addProperty("last_name", text(u, "familyName"));
        out.addProperty("phone", text(u, "phone"));
        out.addProperty("zid", text(u, "zutronId"));
        return out;
    }

    private JsonObject login(Request r, String email, String password) throws HttpError {
        for (JsonObject u : users.values()) {
            if (u.get("email").getAsString().equalsIgnoreCase(String.valueOf(email))) {
                if (!u.get("password").getAsString().equals(password)) break;
                String key = UUID.randomUUID().toString();
                sessions.put(key, u.get("id").getAsString());
                adoptSessionItems(r.token, u.get("id").getAsString());
                return session(key, u.get("id").getAsString());
            }
        }
        throw new HttpError(401, "Incorrect email or password.");
    }

    /** Only email sign-in can be checked here; the other providers' servers are not. */
    private Object socialLogin(Request r) throws HttpError {
        if (!"email".equals(r.body("provider"))) {
            throw new HttpError(401, "Sign-in with " + r.body("provider") + " is not available.");
        }
        JsonObject params = r.body.getAsJsonObject("provider_params");
        JsonObject session = login(r, text(params, "email"), text(params, "password"));
        JsonObject zid = new JsonObject();
        zid.addProperty("zid", text(users.get(session.getAsJsonObject("user").get("id").getAsString()), "zutronId"));
        zid.add("session", session);
        return zid;
    }

    private Object register(Request r) throws HttpError {
        JsonObject u = r.body.getAsJsonObject("user");
        String email = text(u, "email");
        String password = text(u, "password");
        if (email == null || !email.contains("@")) throw new HttpError(422, "email is invalid");
        if (password == null || password.length() < 6) throw new HttpError(422, "password is too short");
        for (JsonObject existing : users.values()) {
            if (existing.get("email").getAsString().equalsIgnoreCase(email)) throw new HttpError(409, "email already registered");
        }
        JsonObject created = new JsonObject();
        String userId = "u-" + ids.incrementAndGet();
        created.addProperty("id", userId);
        created.addProperty("zutronId", "zid-" + userId);
        created.addProperty("email", email);
        created.addProperty("password", password);
        created.addProperty("givenName", text(u, "first_name"));
        created.addProperty("familyName", text(u, "last_name"));
        users.put(userId, created);
        String key = UUID.randomUUID().toString();
        sessions.put(key, userId);
        adoptSessionItems(r.token, userId);
        JsonObject zid = new JsonObject();
        zid.addProperty("id", userId);
        zid.add("session", session(key, userId));
        JsonObject response = new JsonObject();
        response.add("zid", zid);
        return response;
    }

    /** What an anonymous session stored moves to the user it logs in as. */
    private void adoptSessionItems(String token, String userId) {
        if (token == null || !sessions.containsKey(token) || sessions.get(token) != null) return;
        for (Map<String, Map<String, JsonObject>> kind : List.of(favorites, viewed, activities, checklists)) {
            Map<String, JsonObject> anonymous = kind.remove("session:" + token);
            if (anonymous != null) store(kind, "user:" + userId).putAll(anonymous);
        }
    }

    private Object updateUser(Request r) throws HttpError {
        JsonObject u = users.get(self(r).substring(5));
        if (r.body.has("first_name")) u.addProperty("givenName", r.body("first_name"));
        if (r.body.has("last_name")) u.addProperty("familyName", r.body("last_name"));
        if (r.body.has("phone")) u.addProperty("phone", r.body("phone"));
        return user(u);
    }

    /** The path's user must be the session's. */
    private String self(Request r) throws HttpError {
        String user = r.user();
        if (!user.equals(r.path(1))) throw new HttpError(403, "not this user's");
        return "user:" + user;
    }

    // ---- stored items

    private static Map<String, JsonObject> store(Map<String, Map<String, JsonObject>> kind, String owner) {
        return kind.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    private static JsonObject one(Map<String, Map<String, JsonObject>> kind, String owner, String id) throws HttpError {
        JsonObject item = store(kind, owner).get(id);
        if (item == null) throw new HttpError(404, "not found");
        return item;
    }

    private static JsonObject remove(Map<String, Map<String, JsonObject>> kind, String owner, String id) throws HttpError {
        JsonObject item = store(kind, owner).remove(id);
        if (item == null) throw new HttpError(404, "not found");
        return item;
    }

    /** A favorite or view of a listing: its own id, the listing's id and type, and the listing. */
    private JsonObject stored(String objectId, String contentType) throws HttpError {
        JsonObject l = listing(String.valueOf(objectId));
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(ids.incrementAndGet()));
        item.addProperty("object_id", objectId);
        item.addProperty("content_type", contentType == null ? "building" : contentType);
        item.add("inventory", inventory(l, false));
        item.addProperty("create_date", LocalDate.now() + "T00:00:00.000");
        return item;
    }

    private JsonObject favorite(Request r, String owner) throws HttpError {
        Map<String, JsonObject> mine = store(favorites, owner);
        for (JsonObject existing : mine.values()) {
            if (existing.get("object_id").getAsString().equals(r.body("object_id"))) return existing;
        }
        JsonObject fav = stored(r.body("object_id"), r.body("content_type"));
        mine.put(fav.get("id").getAsString(), fav);
        return fav;
    }

    /** The owner's checklist of a listing; before one is saved, the data file's blank one (id 0, no answers). */
    private JsonObject checklistOf(String owner, String listingId) throws HttpError {
        JsonObject saved = store(checklists, owner).get(listingId);
        if (saved != null) return saved;
        JsonObject blank = data.getAsJsonObject("tourChecklist").deepCopy();
        blank.addProperty("id", 0);
        blank.addProperty("listing_id", listingId);
        blank.addProperty("property_name", listing(listingId).get("name").getAsString());
        return blank;
    }

    private JsonObject checklist(Request r, String owner, String listingId) throws HttpError {
        JsonObject l = listing(listingId);
        JsonObject c = r.body.deepCopy();
        c.addProperty("id", listingId);
        c.addProperty("listing_id", listingId);
        if (!c.has("property_name")) c.addProperty("property_name", l.get("name").getAsString());
        store(checklists, owner).put(listingId, c);
        return c;
    }

    private JsonObject page(List<?> items, Request r) {
        int page = r.query.containsKey("page") ? Integer.parseInt(r.query.get("page")) : 1;
        int size = 20;
        int from = Math.min(items.size(), (page - 1) * size);
        int to = Math.min(items.size(), from + size);
        JsonObject out = new JsonObject();
        out.addProperty("count", items.size());
        out.add("next", to < items.size() ? gsonString("?page=" + (page + 1)) : JsonNull.INSTANCE);
        out.add("previous", page > 1 ? gsonString("?page=" + (page - 1)) : JsonNull.INSTANCE);
        out.add("results", gson.toJsonTree(items.subList(from, to)));
        return out;
    }

    private static JsonElement gsonString(String s) {
        return new com.google.gson.JsonPrimitive(s);
    }

    // ---- listings

    private JsonObject find(String id) {
        for (JsonElement e : data.getAsJsonArray("listings")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject listing(String id) throws HttpError {
        JsonObject l = find(id);
        if (l == null) throw new HttpError(404, "Not found.");
        return l;
    }

    /** A listing of the data file as the app's RPInventory reads it. */
    private JsonObject inventory(JsonObject l, boolean withSimilar) throws HttpError {
        JsonObject loc = l.getAsJsonObject("location");
        JsonObject inv = new JsonObject();
        inv.addProperty("id", l.get("id").getAsString());
        inv.addProperty("content_type", "building");
        inv.addProperty("title", text(l, "name"));
        inv.addProperty("abstract", text(l, "description"));
        String street = text(l, "address");
        JsonObject address = new JsonObject();
        int space = street == null ? -1 : street.indexOf(' ');
        address.addProperty("number", space > 0 ? street.substring(0, space) : null);
        address.addProperty("street", space > 0 ? street.substring(space + 1) : street);
        inv.add("address", address);
        inv.addProperty("city", text(loc, "city"));
        inv.addProperty("state", text(loc, "stateAbbr"));
        inv.addProperty("zip", text(loc, "zip"));
        inv.addProperty("latitude", loc.get("lat").getAsDouble());
        inv.addProperty("longitude", loc.get("lng").getAsDouble());
        inv.addProperty("location_title", text(loc, "hood"));
        inv.addProperty("absolute_url", text(l, "urlPathname"));
        inv.addProperty("phone", text(l, "phoneApps"));
        inv.addProperty("create_date", "2025-09-01T00:00:00.000");
        inv.addProperty("expired", false);
        inv.addProperty("spotlight", "SPOTLIGHT".equals(text(l, "listingTier")));
        inv.addProperty("revenue", l.get("revenue").getAsFloat());
        inv.add("lease_terms", l.get("leasingTerms"));
        inv.add("property_type", gson.toJsonTree(List.of(text(l, "propertyType").toLowerCase())));
        JsonObject pmc = l.getAsJsonObject("propertyManagementCompany");
        inv.addProperty("management", pmc == null ? null : text(pmc, "name"));
        JsonArray photos = new JsonArray();
        for (JsonElement p : l.getAsJsonArray("photos")) {
            JsonObject photo = new JsonObject();
            photo.addProperty("url", "photos/" + text(p.getAsJsonObject(), "id") + ".jpg");
            photo.addProperty("category", text(p.getAsJsonObject(), "category"));
            photo.addProperty("caption", text(p.getAsJsonObject(), "caption"));
            photos.add(photo);
        }
        inv.add("photos", photos);
        JsonArray amenities = new JsonArray();
        for (JsonElement a : l.getAsJsonArray("amenities")) {
            Integer code = AMENITY_CODES.get(a.getAsString());
            if (code != null) amenities.add(code);
        }
        inv.add("amenities", amenities);
        boolean cats = false;
        boolean dogs = false;
        JsonArray pets = new JsonArray();
        for (JsonElement p : l.getAsJsonArray("petPolicies")) {
            String pid = text(p.getAsJsonObject(), "id");
            cats |= "CATS_ALLOWED".equals(pid);
            dogs |= "DOGS_ALLOWED".equals(pid);
            JsonObject policy = new JsonObject();
            policy.addProperty("title", text(p.getAsJsonObject(), "label"));
            policy.addProperty("cat_ok", "CATS_ALLOWED".equals(pid));
            policy.addProperty("dog_ok", "DOGS_ALLOWED".equals(pid));
            policy.addProperty("description", text(p.getAsJsonObject(), "comment"));
            pets.add(policy);
        }
        inv.add("pet_policies", pets);
        inv.addProperty("cats_allowed", cats);
        inv.addProperty("dogs_allowed", dogs);
        int minPrice = Integer.MAX_VALUE, maxPrice = 0, minBed = Integer.MAX_VALUE, maxBed = 0, available = 0;
        float minBath = Float.MAX_VALUE;
        JsonArray floorplans = new JsonArray();
        for (JsonElement f : l.getAsJsonArray("floorPlans")) {
            JsonObject fp = f.getAsJsonObject();
            JsonObject range = fp.getAsJsonObject("priceRange");
            minPrice = Math.min(minPrice, range.get("min").getAsInt());
            maxPrice = Math.max(maxPrice, range.get("max").getAsInt());
            minBed = Math.min(minBed, fp.get("bedCount").getAsInt());
            maxBed = Math.max(maxBed, fp.get("bedCount").getAsInt());
            minBath = Math.min(minBath, fp.get("bathCount").getAsFloat());
            available += fp.get("availableCount").getAsInt();
            JsonObject unit = new JsonObject();
            unit.addProperty("id", text(fp, "id"));
            unit.addProperty("title", text(fp, "name"));
            unit.addProperty("beds", fp.get("bedCount").getAsFloat());
            unit.addProperty("baths", fp.get("bathCount").getAsFloat());
            unit.addProperty("min_price", range.get("min").getAsInt());
            unit.addProperty("max_price", range.get("max").getAsInt());
            unit.addProperty("square_feet", fp.getAsJsonObject("sqFtRange").get("min").getAsInt());
            unit.addProperty("available", fp.get("availableCount").getAsInt() > 0);
            unit.addProperty("available_unit_display", text(fp, "availabilityText"));
            JsonArray layouts = new JsonArray();
            for (JsonElement u : fp.getAsJsonArray("units")) {
                JsonObject one = u.getAsJsonObject();
                JsonObject layout = new JsonObject();
                layout.addProperty("id", text(one, "unitId"));
                layout.addProperty("price", text(one, "rent"));
                layout.addProperty("square_feet", one.get("minSqft").getAsInt());
                layout.addProperty("beds", fp.get("bedCount").getAsFloat());
                layout.addProperty("baths", fp.get("bathCount").getAsFloat());
                layout.addProperty("available", one.get("isAvailable").getAsBoolean());
                layout.addProperty("available_date", text(one, "dateAvailable"));
                layouts.add(layout);
            }
            unit.add("layouts", layouts);
            JsonObject plan = new JsonObject();
            plan.addProperty("title", text(fp, "bedText"));
            plan.addProperty("count", 1);
            plan.addProperty("available_unit_display", text(fp, "availabilityText"));
            JsonArray units = new JsonArray();
            units.add(unit);
            plan.add("units", units);
            floorplans.add(plan);
        }
        inv.add("floorplans", floorplans);
        inv.addProperty("floorplan_count", floorplans.size());
        inv.addProperty("price", minPrice == Integer.MAX_VALUE ? l.get("price").getAsInt() : minPrice);
        inv.addProperty("min_price", minPrice == Integer.MAX_VALUE ? null : minPrice);
        inv.addProperty("max_price", maxPrice == 0 ? null : maxPrice);
        inv.addProperty("beds", minBed == Integer.MAX_VALUE ? null : (float) minBed);
        inv.addProperty("baths", minBath == Float.MAX_VALUE ? null : minBath);
        inv.addProperty("min_bed", minBed == Integer.MAX_VALUE ? null : minBed);
        inv.addProperty("max_bed", maxBed);
        inv.addProperty("available_unit_count", available);
        inv.addProperty("has_availability", available > 0);
        JsonArray hours = new JsonArray();
        for (JsonElement d : l.getAsJsonArray("officeHours")) {
            JsonObject day = d.getAsJsonObject();
            for (JsonElement t : day.getAsJsonArray("times")) {
                JsonObject h = new JsonObject();
                h.addProperty("day_of_week", text(day, "day").toLowerCase());
                h.addProperty("open_time", clock24(text(t.getAsJsonObject(), "open")));
                h.addProperty("close_time", clock24(text(t.getAsJsonObject(), "close")));
                h.addProperty("comments", text(t.getAsJsonObject(), "comment"));
                hours.add(h);
            }
        }
        inv.add("office_hours", hours);
        inv.addProperty("source", text(l, "tplsource"));
        JsonArray schools = new JsonArray();
        for (JsonElement s : l.getAsJsonArray("schools")) {
            JsonObject school = new JsonObject();
            school.addProperty("name", text(s.getAsJsonObject(), "name"));
            school.addProperty("type", text(s.getAsJsonObject(), "type"));
            school.addProperty("grade", text(s.getAsJsonObject(), "grade"));
            String rating = text(s.getAsJsonObject(), "overallRating");
            school.addProperty("rating", rating == null ? null : Integer.valueOf(rating));
            schools.add(school);
        }
        inv.add("schools", schools);
        JsonArray reviews = l.getAsJsonArray("reviews");
        float sum = 0;
        for (JsonElement rv : reviews) sum += rv.getAsJsonObject().get("rating").getAsFloat();
        inv.addProperty("review_count", reviews.size());
        inv.addProperty("rating_count", reviews.size());
        inv.addProperty("rating", reviews.size() == 0 ? 0f : sum / reviews.size());
        inv.addProperty("show_rating", reviews.size() > 0);
        JsonObject tour = new JsonObject();
        tour.addProperty("vendor", "stub");
        tour.addProperty("property_id", l.get("id").getAsString());
        tour.addProperty("enabled", !l.get("requestTourOptOut").getAsBoolean());
        tour.add("tour_types", TOUR_TYPES);
        inv.add("schedule_tour", tour);
        inv.addProperty("lead_phone_required", l.get("leadPhoneRequired").getAsBoolean());
        JsonObject leadDetails = new JsonObject();
        leadDetails.addProperty("phone_required", l.get("leadPhoneRequired").getAsBoolean());
        leadDetails.addProperty("sms_opt_in", false);
        leadDetails.addProperty("sms_consent_entities", pmc == null ? text(l, "name") : text(pmc, "name"));
        leadDetails.addProperty("consent_text", "By sending, you agree that " + (pmc == null ? text(l, "name") : text(pmc, "name"))
                + " may contact you, and to the Terms of Service and Privacy Policy.");
        inv.add("lead_details", leadDetails);
        if (withSimilar) {
            JsonArray similar = new JsonArray();
            for (JsonElement s : l.getAsJsonArray("similarIds")) {
                JsonObject other = find(s.getAsString());
                if (other != null) similar.add(inventory(other, false));
            }
            inv.add("similar_properties", similar);
        }
        return inv;
    }

    /** Listings matching the request's place (geoname or in_bbox) and filters. */
    private List<JsonObject> search(Map<String, String> q) throws HttpError {
        JsonObject place = q.containsKey("geoname") ? location(q.get("geoname")) : null;
        double[] box = q.containsKey("in_bbox") ? bbox(q.get("in_bbox")) : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("listings")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject loc = l.getAsJsonObject("location");
            if (place != null && !inPlace(loc, place)) continue;
            if (box != null && !inBox(loc.get("lat").getAsDouble(), loc.get("lng").getAsDouble(), box)) continue;
            JsonObject inv = inventory(l, false);
            if (q.containsKey("min_price") && inv.get("max_price").getAsInt() < Integer.parseInt(q.get("min_price"))) continue;
            if (q.containsKey("max_price") && inv.get("price").getAsInt() > Integer.parseInt(q.get("max_price"))) continue;
            if (q.containsKey("cats_allowed") && !inv.get("cats_allowed").getAsBoolean()) continue;
            if (q.containsKey("dogs_allowed") && !inv.get("dogs_allowed").getAsBoolean()) continue;
            if (q.containsKey("beds") && !hasBeds(l, q.get("beds"))) continue;
            found.add(inv);
        }
        String sort = q.get("sortby");
        if ("listingpricelow_asc".equals(sort)) found.sort(Comparator.comparingInt(i -> i.get("price").getAsInt()));
        if ("sortpropertyname_asc".equals(sort)) found.sort(Comparator.comparing(i -> i.get("title").getAsString()));
        if ("sortpropertyname_desc".equals(sort)) found.sort(Comparator.comparing((JsonObject i) -> i.get("title").getAsString()).reversed());
        return found;
    }

    /** "0,1,4+": a floor plan with one of these bed counts (4+: four or more). */
    private static boolean hasBeds(JsonObject l, String beds) {
        for (JsonElement f : l.getAsJsonArray("floorPlans")) {
            int count = f.getAsJsonObject().get("bedCount").getAsInt();
            for (String b : beds.split(",")) {
                if (b.endsWith("+") ? count >= Integer.parseInt(b.substring(0, b.length() - 1)) : count == Integer.parseInt(b)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Object searchList(Request r) throws HttpError {
        List<JsonObject> found = search(r.query);
        int page = Integer.parseInt(r.query.getOrDefault("page", "1"));
        int size = Integer.parseInt(r.query.getOrDefault("page_size", "20"));
        int from = Math.min(found.size(), (page - 1) * size);
        JsonObject out = new JsonObject();
        out.addProperty("total", found.size());
        out.addProperty("page", page);
        out.addProperty("page_size", size);
        out.add("inventory", gson.toJsonTree(found.subList(from, Math.min(found.size(), from + size))));
        return out;
    }

    /** One map tile (Web Mercator x/y at a zoom): its listings as one cluster at their centre. */
    private Object clusters(Request r) throws HttpError {
        int zoom = Integer.parseInt(r.path(2));
        int x = Integer.parseInt(r.path(3));
        int y = Integer.parseInt(r.path(4));
        List<JsonObject> inside = tile(x, y, zoom, r.query);
        List<JsonObject> clusters = new ArrayList<>();
        if (!inside.isEmpty()) {
            JsonObject cluster = new JsonObject();
            double lat = 0, lng = 0;
            int low = Integer.MAX_VALUE, high = 0;
            for (JsonObject i : inside) {
                lat += i.get("latitude").getAsDouble();
                lng += i.get("longitude").getAsDouble();
                low = Math.min(low, i.get("price").getAsInt());
                high = Math.max(high, i.get("max_price").isJsonNull() ? i.get("price").getAsInt() : i.get("max_price").getAsInt());
            }
            cluster.addProperty("id", zoom + "/" + x + "/" + y);
            cluster.addProperty("latitude", lat / inside.size());
            cluster.addProperty("longitude", lng / inside.size());
            cluster.addProperty("inventory_ct", inside.size());
            cluster.addProperty("low", String.valueOf(low));
            cluster.addProperty("high", String.valueOf(high));
            cluster.addProperty("full_annotation", inside.size() == 1);
            int max = Integer.parseInt(r.query.getOrDefault("max_listings_per_cluster", "10"));
            cluster.add("inventory", gson.toJsonTree(inside.subList(0, Math.min(max, inside.size()))));
            clusters.add(cluster);
        }
        return clusters;
    }

    /** One map tile's listings as one cluster at their centre. */
    private Object mapListings(Request r) throws HttpError {
        int zoom = Integer.parseInt(r.query.get("zoom"));
        List<JsonObject> inside = tile(Integer.parseInt(r.query.get("tile_x")), Integer.parseInt(r.query.get("tile_y")), zoom, r.query);
        JsonObject out = new JsonObject();
        out.addProperty("total", inside.size());
        if (inside.isEmpty()) {
            return out;
        }
        double lat = 0, lng = 0;
        for (JsonObject i : inside) {
            lat += i.get("latitude").getAsDouble();
            lng += i.get("longitude").getAsDouble();
        }
        JsonObject cluster = new JsonObject();
        cluster.addProperty("latitude", lat / inside.size());
        cluster.addProperty("longitude", lng / inside.size());
        cluster.addProperty("count", inside.size());
        int limit = Integer.parseInt(r.query.getOrDefault("limit", "50"));
        cluster.add("inventory", gson.toJsonTree(inside.subList(0, Math.min(limit, inside.size()))));
        out.add("results", cluster);
        return out;
    }

    private List<JsonObject> tile(int x, int y, int zoom, Map<String, String> q) throws HttpError {
        double n = Math.pow(2, zoom);
        double west = x / n * 360.0 - 180.0;
        double east = (x + 1) / n * 360.0 - 180.0;
        double north = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / n))));
        double south = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * (y + 1) / n))));
        Map<String, String> filters = new HashMap<>(q);
        filters.remove("geoname");
        filters.put("in_bbox", west + "," + south + "," + east + "," + north);
        return search(filters);
    }

    // ---- locations

    private JsonObject location(String slug) throws HttpError {
        for (JsonElement e : data.getAsJsonArray("locations")) {
            JsonObject loc = e.getAsJsonObject();
            if (loc.get("id").getAsString().equals(slug) || slug.equals(text(loc, "locationSlug"))) return loc;
        }
        throw new HttpError(404, "Unknown location " + slug);
    }

    private static boolean inPlace(JsonObject listingLocation, JsonObject place) {
        switch (place.get("type").getAsString()) {
            case "HOOD":
                return place.get("hood").getAsString().equals(text(listingLocation, "hood"))
                        && place.get("city").getAsString().equals(text(listingLocation, "city"));
            case "ZIP":
                return place.get("name").getAsString().equals(text(listingLocation, "zip"));
            default:
                return place.get("city").getAsString().equals(text(listingLocation, "city"))
                        && place.get("stateAbbr").getAsString().equals(text(listingLocation, "stateAbbr"));
        }
    }

    /** "west,south,east,north". */
    private static double[] bbox(String value) {
        String[] p = value.split(",");
        return new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1]), Double.parseDouble(p[2]), Double.parseDouble(p[3])};
    }

    private static boolean inBox(double lat, double lng, double[] box) {
        return lng >= box[0] && lat >= box[1] && lng <= box[2] && lat <= box[3];
    }

    /** A location of the data file as the app's RPLocation reads it. */
    private static JsonObject rpLocation(JsonObject loc) {
        JsonObject out = new JsonObject();
        String type = loc.get("type").getAsString();
        out.addProperty("id", text(loc, "id"));
        out.addProperty("object_id", text(loc, "id"));
        out.addProperty("name", text(loc, "name"));
        out.addProperty("display_name", text(loc, "name"));
        out.addProperty("search_name", text(loc, "name"));
        out.addProperty("name_key", text(loc, "locationSlug"));
        out.addProperty("type", "HOOD".equals(type) ? "neighborhood" : type.toLowerCase());
        out.addProperty("latitude", loc.get("lat").getAsDouble());
        out.addProperty("longitude", loc.get("lng").getAsDouble());
        JsonArray b = loc.getAsJsonArray("bbox");
        JsonObject bbox = new JsonObject();
        bbox.add("southwest", point(b.get(1).getAsDouble(), b.get(0).getAsDouble()));
        bbox.add("northeast", point(b.get(3).getAsDouble(), b.get(2).getAsDouble()));
        out.add("bbox", bbox);
        return out;
    }

    /** A data file time ("9:00 AM") as the API sends it ("09:00:00"). */
    private static String clock24(String time) {
        return time == null ? null : LocalTime.parse(time, DateTimeFormatter.ofPattern("h:mm a", Locale.US))
                .format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    private static JsonObject point(double lat, double lng) {
        JsonObject p = new JsonObject();
        p.addProperty("latitude", lat);
        p.addProperty("longitude", lng);
        return p;
    }

    private List<JsonObject> matchLocations(Map<String, String> q) {
        String search = q.get("search") == null ? "" : q.get("search").toLowerCase();
        String type = q.get("type");
        double[] box = q.containsKey("in_bbox") ? bbox(q.get("in_bbox")) : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("locations")) {
            JsonObject loc = e.getAsJsonObject();
            JsonObject rp = rpLocation(loc);
            if (!loc.get("name").getAsString().toLowerCase().contains(search)) continue;
            if (type != null && !type.isEmpty() && !type.equals(rp.get("type").getAsString())) continue;
            if (box != null && !inBox(loc.get("lat").getAsDouble(), loc.get("lng").getAsDouble(), box)) continue;
            found.add(rp);
        }
        if (q.get("latitude") != null && q.get("longitude") != null) {
            double lat = Double.parseDouble(q.get("latitude"));
            double lng = Double.parseDouble(q.get("longitude"));
            found.sort(Comparator.comparingDouble(l -> Math.hypot(l.get("latitude").getAsDouble() - lat, l.get("longitude").getAsDouble() - lng)));
        }
        return found;
    }

    private Object locations(Request r) {
        return page(matchLocations(r.query), r);
    }

    /** Places whose name matches, and listings whose name matches (as locations of their buildings). */
    private Object matchingLocations(Request r) throws HttpError {
        List<JsonObject> places = matchLocations(r.query);
        // The app tells places from buildings by the building id ("id"), which only buildings carry here.
        places.forEach(p -> p.remove("id"));
        List<JsonObject> buildings = new ArrayList<>();
        String search = r.query.get("search") == null ? "" : r.query.get("search").toLowerCase();
        for (JsonElement e : data.getAsJsonArray("listings")) {
            JsonObject l = e.getAsJsonObject();
            if (!search.isEmpty() && l.get("name").getAsString().toLowerCase().contains(search)) {
                JsonObject inv = inventory(l, false);
                JsonObject building = new JsonObject();
                building.addProperty("id", text(l, "id"));
                building.addProperty("object_id", text(l, "id"));
                building.addProperty("name", text(l, "name"));
                building.addProperty("display_name", text(l, "addressFull"));
                building.addProperty("type", "building");
                building.addProperty("latitude", inv.get("latitude").getAsDouble());
                building.addProperty("longitude", inv.get("longitude").getAsDouble());
                buildings.add(building);
            }
        }
        JsonObject results = new JsonObject();
        results.add("locations", gson.toJsonTree(places));
        results.add("listings", gson.toJsonTree(buildings));
        JsonObject out = new JsonObject();
        out.addProperty("total", places.size() + buildings.size());
        out.add("results", results);
        return out;
    }

    // ---- leads, tours, reviews

    private Object message(Request r) throws HttpError {
        String objectId = r.body("object_id");
        listing(String.valueOf(objectId));
        String email = r.body("email");
        if (email != null && !email.contains("@")) throw new HttpError(422, "{\"code\":\"VALIDATION_ERROR\"}");
        JsonObject msg = r.body.deepCopy();
        msg.addProperty("id", String.valueOf(ids.incrementAndGet()));
        msg.addProperty("create_date", LocalDate.now() + "T00:00:00.000");
        messages.add(msg);
        return msg;
    }

    /**
     * Office hours of the listing on each asked date (yyyy-MM-dd), hourly, less the hours already
     * booked: "result" holds, as a JSON string, each date's times with the listing's zone offset.
     */
    private Object timeSlots(Request r) throws HttpError {
        JsonObject l = listing(String.valueOf(r.query.get("propertyId")));
        ZoneId zone = ZoneId.of(text(l, "timeZoneId") == null ? "UTC" : text(l, "timeZoneId"));
        JsonObject byDate = new JsonObject();
        for (String date : String.valueOf(r.query.get("dates")).split(",")) {
            LocalDate day = LocalDate.parse(date.trim());
            String weekday = day.getDayOfWeek().name().charAt(0) + day.getDayOfWeek().name().substring(1).toLowerCase();
            JsonArray slots = new JsonArray();
            for (JsonElement d : l.getAsJsonArray("officeHours")) {
                if (!text(d.getAsJsonObject(), "day").equals(weekday)) continue;
                for (JsonElement t : d.getAsJsonObject().getAsJsonArray("times")) {
                    int open = hour(text(t.getAsJsonObject(), "open"));
                    int close = hour(text(t.getAsJsonObject(), "close"));
                    for (int h = open; h < close; h++) {
                        String time = day.atTime(h, 0).atZone(zone).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
                        if (!booked(l.get("id").getAsString(), time)) slots.add(time);
                    }
                }
            }
            byDate.add(date.trim(), slots);
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", byDate.toString());
        out.addProperty("sms_opt_in", false);
        return out;
    }

    private boolean booked(String propertyId, String time) {
        for (JsonObject t : tours) {
            if (propertyId.equals(text(t, "propertyId")) && time.equals(text(t, "timeslot"))) return true;
        }
        return false;
    }

    /** A tour request takes a free time slot of the property; a taken one is refused (409). */
    private Object scheduleTour(Request r) throws HttpError {
        String propertyId = r.body("propertyId") != null ? r.body("propertyId") : r.body("listingId");
        listing(String.valueOf(propertyId));
        if (r.body("email") == null || !r.body("email").contains("@")) throw new HttpError(422, "email is invalid");
        if (r.body("timeslot") != null && booked(propertyId, r.body("timeslot"))) {
            throw new HttpError(409, "TIME_SLOT_TAKEN");
        }
        JsonObject tour = r.body.deepCopy();
        tour.addProperty("propertyId", propertyId);
        tour.addProperty("id", String.valueOf(ids.incrementAndGet()));
        tours.add(tour);
        return tour;
    }

    /** "9:00 AM" -> 9, "6:00 PM" -> 18. */
    private static int hour(String time) {
        String[] parts = time.split("[: ]");
        int h = Integer.parseInt(parts[0]) % 12;
        return time.endsWith("PM") ? h + 12 : h;
    }

    private Object reviews(Request r) throws HttpError {
        JsonObject l = listing(r.path(1));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : l.getAsJsonArray("reviews")) {
            JsonObject rv = e.getAsJsonObject();
            JsonObject review = new JsonObject();
            review.addProperty("id", text(rv, "id"));
            review.addProperty("author", text(rv, "author"));
            review.addProperty("body", text(rv, "review"));
            review.addProperty("rating", rv.get("rating").getAsFloat());
            review.addProperty("create_date", text(rv, "date"));
            review.addProperty("helpful_count", rv.get("helpfulCount").getAsInt());
            out.add(review);
        }
        return page(out, r);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
