/*
 * Part of the stand-in for the app's GraphQL endpoint (see GraphQLStubServer): answers every root
 * field the app's operations ask for, from the stub data file (stubs/data.json: listings,
 * locations, users) and from what earlier calls stored (accounts, saved listings and searches,
 * viewed and contacted listings, leads, tours, reviews, devices, activity records). Failures carry
 * the error codes the app maps: UNKNOWN_ZUTRON_ERROR (with data.errors.zid for a missing or unknown
 * zid), BAD_CREDENTIALS, EMAIL_IN_USE, PRE_EXISTING_TOUR, PROPERTY_NOT_FOUND, BAD_USER_INPUT,
 * VALIDATION_ERROR.
 */
@file:Suppress("UNCHECKED_CAST")

package stubs.graphql

import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID

private typealias Obj = Map<String, Any?>
private typealias MutableObj = MutableMap<String, Any?>

internal class StubGraph(data: Obj, private val clock: () -> Instant = Instant::now) {
  private val listings: Map<String, Obj> = (data["listings"] as List<Obj>).associateBy { it["id"] as String }
  private val locations = data["locations"] as List<Obj>
  private val users: MutableMap<String, MutableObj> =
    (data["users"] as List<Obj>).associate { it["zutronId"] as String to mutableCopy(it) as MutableObj }.toMutableMap()
  private val reviews: Map<String, MutableList<MutableObj>> =
    listings.mapValues { (_, listing) -> (listing["reviews"] as List<Obj>).map { mutableCopy(it) as MutableObj }.toMutableList() }
  private val helpfulMarks = mutableSetOf<String>()
  private val tours = mutableListOf<Obj>()
  private val leads = mutableListOf<Obj>()
  private val records = mutableListOf<Obj>()
  private var nextSavedSearchId = users.values.flatMap { it.list("savedSearches") }.maxOfOrNull { (it["id"] as Number).toInt() }?.plus(1) ?: 1

  /** What earlier calls stored: "lead", "tour", or the kind of a record (e.g. "abuseReport"). */
  fun stored(kind: String): List<Obj> = when (kind) {
    "lead" -> leads.toList()
    "tour" -> tours.toList()
    else -> records.filter { it["kind"] == kind }
  }

  /** Answers one root field; [zid] is the request's zid header. */
  fun resolve(operationType: String, field: String, args: Obj, zid: String?): Any? =
    if (operationType == "mutation") mutation(field, args, user(zid)) else query(field, args, zid)

  // Subscription operations land here too and get a single answer, where GraphQL would return a
  // stream of events.
  private fun query(field: String, args: Obj, zid: String?): Any? = when (field) {
    "listing" -> listings[args["id"]]?.let(::listingNode)
    "location" -> location(args.obj("input"))
    "locationSearch" -> locationSearch(args["queryText"] as String, args.int("limit") ?: 10)
    "propertySearch" -> propertySearch(args["propertyName"] as String, args.int("resultsPerPage") ?: 10)
    "userAnonymous" -> userView(newUser())
    "user" -> user(zid).let { userView(user(args["zutronId"] as String?)) }
    "viewedListingsInfo" -> user(zid).let { viewedListingsInfo(args.obj("input")) }
    "recommendedListingsForUser" -> user(zid).let { recommended(args.obj("input")) }
    "reviews" -> reviewsPage(args.obj("input"))
    else -> throw GraphQLError("Cannot query field \"$field\" on type \"Query\".", "GRAPHQL_VALIDATION_FAILED")
  }

  private fun mutation(field: String, args: Obj, caller: MutableObj): Any? {
    val input = args["input"] as? Obj ?: emptyMap()
    return when (field) {
      "userLogin" -> login(input)
      "userLoginSocial" -> loginSocial(input)
      "userCreate" -> createUser(input)
      "userUpdate" -> updateUser(input)
      "userDelete" -> result(users.remove(user(input["zutronId"] as String?)["zutronId"] as String) != null, "User deleted")
      "userResetPassword" -> result(accountWithEmail(args["email"]) != null)
      "userAddSavedListing" -> saveListing(user(args["zutronId"] as String?), args["listingId"] as String)
      "userRemoveSavedListing" -> unsaveListing(user(args["zutronId"] as String?), args["listingId"] as String)
      "userAddViewedListing" -> addEvent(user(args["zutronId"] as String?), "viewed", args["listingId"] as String, "viewedAt")
      "userAddCalledListing" -> addEvent(user(args["zutronId"] as String?), "contacted", args["listingId"] as String, "contactedAt")
      "userAddEmailedListing" -> addEvent(user(args["zutronId"] as String?), "contacted", args["listingId"] as String, "contactedAt")
      "savedSearchCreate" -> mapOf("savedSearch" to createSavedSearch(input))
      "savedSearchUpdate" -> mapOf("savedSearch" to updateSavedSearch(input))
      "savedSearchDelete" -> result(user(input["zutronId"] as String?).list("savedSearches").removeIf { it.int("id") == input.int("savedSearchId") })
      "leadSubmission" -> submitLead(caller, input)
      "tourSchedule" -> scheduleTour(caller, input)
      "tourScheduleWithLead" -> submitLead(caller, input).let { scheduleTour(caller, input) }
      "reviewListing" -> submitReview(input)
      "reviewMarkHelpful" -> markHelpful(input)
      "reviewMarkAbusive" -> record("abuseReport", input, reviewOf(input) != null, "Review not found")
      "registerDevice" -> record("device", input + ("zutronId" to caller["zutronId"]))
      "recordPushNotificationOpened" -> record("pushOpened", input)
      "pushActivity" -> record("pushActivity", input, users.containsKey(input["zutronId"]), "Unknown user")
      "userActivity" -> record("userActivity", input, listings.containsKey(input["listingId"]), "Listing not found")
      else -> throw GraphQLError("Cannot query field \"$field\" on type \"Mutation\".", "GRAPHQL_VALIDATION_FAILED")
    }
  }

  // Users

  private fun user(zid: String?): MutableObj {
    val problem = if (zid.isNullOrBlank()) "Zutron Id Required" else if (users.containsKey(zid)) null else "Unknown Zutron Id"
    if (problem != null) throw GraphQLError(problem, "UNKNOWN_ZUTRON_ERROR", mapOf("errors" to mapOf("zid" to listOf(problem))))
    return users.getValue(zid!!)
  }

  private fun newUser(): MutableObj {
    val zid = UUID.randomUUID().toString()
    return mutableMapOf<String, Any?>(
      "id" to null, "zutronId" to zid, "email" to null, "password" to null, "givenName" to null, "familyName" to null,
      "savedListings" to mutableListOf<Obj>(), "savedSearches" to mutableListOf<Obj>(),
      "viewed" to mutableListOf<Obj>(), "contacted" to mutableListOf<Obj>(),
    ).also { users[zid] = it }
  }

  private fun userView(user: Obj): Obj {
    val saved = user.list("savedListings")
    return mapOf(
      "id" to user["id"], "email" to user["email"], "givenName" to user["givenName"], "familyName" to user["familyName"],
      "fullName" to listOfNotNull(user["givenName"], user["familyName"]).joinToString(" ").ifEmpty { null },
      "zutronId" to user["zutronId"],
      "savedListings" to saved.map { mapOf("savedAt" to it["savedAt"], "listing" to listings[it["listingId"]]?.let(::listingNode)) },
      "savedListingsIds" to saved.map { it["listingId"] },
      "savedSearches" to user.list("savedSearches"),
    )
  }

  private fun accountWithEmail(email: Any?) = users.values.firstOrNull { it["email"].equalsIgnoringCase(email) }

  /** The anonymous user's saved listings and searches move to the account it signs in to. */
  private fun signIn(account: MutableObj, zid: Any?): Obj {
    val anonymous = users[zid]
    if (anonymous != null && anonymous !== account && anonymous["email"] == null) {
      for (key in listOf("savedListings", "savedSearches", "viewed", "contacted")) {
        val target = account.list(key)
        anonymous.list(key).filter { item -> key != "savedListings" || target.none { it["listingId"] == item["listingId"] } }.forEach { target += it }
      }
      users.remove(zid)
    }
    return userView(account)
  }

  private fun login(input: Obj): Obj {
    val account = accountWithEmail(input["email"])
    if (account == null || account["password"] == null || account["password"] != input["password"]) throw GraphQLError("Invalid email or password", "BAD_CREDENTIALS")
    return signIn(account, input["zutronId"])
  }

  /** The token of a social sign-in is an ID token: its payload names the email and the person. */
  private fun loginSocial(input: Obj): Obj {
    val claims = (input["token"] as String).split('.').getOrNull(1)?.let {
      runCatching { gson.fromJson(String(java.util.Base64.getUrlDecoder().decode(it)), Map::class.java) as Obj }.getOrNull()
    }
    val email = claims?.get("email") as? String ?: throw GraphQLError("Invalid ${input["provider"]} token", "BAD_CREDENTIALS")
    val account = accountWithEmail(email) ?: user(input["zutronId"] as String?).also {
      it["id"] = "u-" + UUID.randomUUID()
      it["email"] = email
      it["givenName"] = input["firstName"] ?: claims["given_name"]
      it["familyName"] = input["lastName"] ?: claims["family_name"]
    }
    return signIn(account, input["zutronId"])
  }

  private fun createUser(input: Obj): Obj {
    val user = user(input["zutronId"] as String?)
    if (accountWithEmail(input["email"]) != null) throw GraphQLError("Email is already in use", "EMAIL_IN_USE")
    if ((input["password"] as String).length < 8) throw GraphQLError("Password must be at least 8 characters", "VALIDATION_ERROR")
    if (user["email"] != null) throw GraphQLError("Zutron Id belongs to an account", "UNKNOWN_ZUTRON_ERROR")
    user["id"] = "u-" + UUID.randomUUID()
    for (key in listOf("email", "password", "givenName", "familyName")) user[key] = input[key]
    return userView(user)
  }

  private fun updateUser(input: Obj): Obj {
    val user = user(input["zutronId"] as String?)
    val other = accountWithEmail(input["email"])
    if (input["email"] != null && other != null && other !== user) {
      return mapOf("success" to false, "message" to "Email is already in use", "meta" to mapOf("code" to "EMAIL_IN_USE"), "user" to user.pick("id", "email", "givenName", "familyName"))
    }
    for (key in listOf("email", "givenName", "familyName")) if (input[key] != null) user[key] = input[key]
    return mapOf("success" to true, "message" to "User updated", "meta" to null, "user" to user.pick("id", "email", "givenName", "familyName"))
  }

  // Saved, viewed and contacted listings

  private fun saveListing(user: MutableObj, listingId: String): Obj {
    if (!listings.containsKey(listingId)) return result(false, "Listing not found", mapOf("listingId" to listingId))
    val saved = user.list("savedListings")
    if (saved.none { it["listingId"] == listingId }) saved += mapOf("listingId" to listingId, "savedAt" to now())
    return result(true, "Listing saved", mapOf("savedListingsIds" to saved.map { it["listingId"] }))
  }

  private fun unsaveListing(user: MutableObj, listingId: String): Obj {
    val removed = user.list("savedListings").removeIf { it["listingId"] == listingId }
    return result(removed, if (removed) "Listing removed" else "Listing was not saved", mapOf("listingId" to listingId))
  }

  private fun addEvent(user: MutableObj, key: String, listingId: String, timeKey: String): Obj {
    if (!listings.containsKey(listingId)) return result(false, "Listing not found")
    user.list(key) += mapOf("listingId" to listingId, timeKey to now())
    return result(true)
  }

  private fun viewedListingsInfo(input: Obj): Obj {
    val user = user(input["zutronId"] as String?)
    val since = input.int("daysSinceLastViewed")?.let { clock().minus(Duration.ofDays(it.toLong())) }
    val latest = user.list("viewed").filter { it["listingId"] != input["excludedListingId"] && listings.containsKey(it["listingId"]) }
      .groupBy { it["listingId"] }.map { (_, views) -> views.maxBy { it["viewedAt"] as String } }
      .filter { since == null || Instant.parse(it["viewedAt"] as String) >= since }
      .sortedByDescending { it["viewedAt"] as String }
    return mapOf("total" to latest.size, "viewedListings" to latest.take(input.int("count") ?: latest.size).map { view ->
      mapOf(
        "listing" to listingNode(listings.getValue(view["listingId"] as String)),
        "viewedAt" to view["viewedAt"],
        "contactedAt" to user.list("contacted").filter { it["listingId"] == view["listingId"] }.maxOfOrNull { it["contactedAt"] as String },
      )
    })
  }

  /** Listings in the cities the user saved or viewed, without those already saved; all others when there are none. */
  private fun recommended(input: Obj): Obj {
    val user = user(input["zid"] as String?)
    val savedIds = user.list("savedListings").map { it["listingId"] }
    val cities = (user.list("savedListings") + user.list("viewed")).mapNotNull { listings[it["listingId"]]?.obj("location")?.get("city") }.toSet()
    val candidates = listings.values.filter { it["id"] !in savedIds }
    val picked = candidates.filter { it.obj("location")["city"] in cities }.ifEmpty { candidates }
    return mapOf("total" to picked.size, "listings" to page(picked, input.int("page"), input.int("resultsPerPage")).map(::listingNode))
  }

  // Saved searches

  private fun createSavedSearch(input: Obj): Obj {
    val user = user(input["zutronId"] as String?)
    val location = input.obj("location")
    val known = runCatching { findLocation(location) }.getOrNull()
    val search = mutableMapOf<String, Any?>(
      "id" to nextSavedSearchId++,
      "name" to (input["name"] ?: known?.get("name") ?: listOfNotNull(location["city"], location["state"]).joinToString(", ").ifEmpty { "Map area" }),
      "notificationEmail" to input["notificationEmail"], "notificationPush" to input["notificationPush"],
      "searchUrl" to (input["searchUrl"] ?: input["locationSeoPath"] ?: known?.get("seoPath") ?: "/search"),
      "location" to listOf("bbox", "city", "hood", "lat", "lng", "locationSlug", "schoolDistrictId", "schoolIds", "schoolId", "state", "zip").associateWith { location[it] },
    )
    for (key in listOf("amenities", "bath", "baths", "bed", "beds", "moveInDate", "petPolicies", "prices", "propertyTypes", "squareFeet", "withDeals")) search[key] = input[key]
    user.list("savedSearches") += search
    return search
  }

  private fun updateSavedSearch(input: Obj): Obj {
    val search = user(input["zutronId"] as String?).list("savedSearches").firstOrNull { it.int("id") == input.int("savedSearchId") } as MutableObj?
      ?: throw GraphQLError("Saved search not found", "BAD_USER_INPUT")
    for (key in listOf("name", "notificationEmail", "notificationPush")) if (input[key] != null) search[key] = input[key]
    return search
  }

  // Leads and tours

  private fun submitLead(caller: MutableObj, input: Obj): Obj {
    val listingId = input["listingId"] as String
    if (!listings.containsKey(listingId)) throw GraphQLError("Listing not found", "PROPERTY_NOT_FOUND")
    if (!(input["email"] as? String).orEmpty().matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) throw GraphQLError("A valid email is required", "VALIDATION_ERROR")
    leads += input + ("zutronId" to caller["zutronId"]) + ("submittedAt" to now())
    caller.list("contacted") += mapOf("listingId" to listingId, "contactedAt" to now())
    return result(true, "Lead submitted")
  }

  private fun scheduleTour(caller: MutableObj, input: Obj): Obj {
    val listing = listings[input["listingId"]] ?: throw GraphQLError("Property not found", "PROPERTY_NOT_FOUND")
    val date = (input["date"] ?: input["tourDateTime"]) as? String ?: throw GraphQLError("A tour date is required", "BAD_USER_INPUT")
    if (tours.any { it["listingId"] == listing["id"] && it["zutronId"] == caller["zutronId"] }) {
      throw GraphQLError("A tour of this property is already scheduled", "PRE_EXISTING_TOUR")
    }
    val open = tourTimes(listing, mapOf("dates" to listOf(date))).single()["times"] as List<String>
    if (date.take(16) !in open.map { it.take(16) }) throw GraphQLError("$date is not an open tour time", "BAD_USER_INPUT")
    val tour = mapOf("id" to UUID.randomUUID().toString(), "listingId" to listing["id"], "zutronId" to caller["zutronId"], "date" to date, "type" to (input["type"] ?: "IN_PERSON"))
    tours += tour
    return result(true, "Tour scheduled", mapOf("tourId" to tour["id"]))
  }

  /** Hourly tour times within the office hours of each date, without those already booked. */
  private fun tourTimes(listing: Obj, args: Obj): List<Obj> = (args["dates"] as List<String>).map { value ->
    val date = LocalDate.parse(value.take(10))
    val dayName = date.dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, Locale.US)
    val booked = tours.filter { it["listingId"] == listing["id"] }.map { (it["date"] as String).take(16) }
    val times = if (listing["requestTourOptOut"] == true) emptyList() else listing.list("officeHours").filter { it["day"] == dayName }
      .flatMap { it.list("times") }
      .flatMap { span ->
        val open = LocalTime.parse(span["open"] as String, hours)
        val close = LocalTime.parse(span["close"] as String, hours)
        generateSequence(open) { it.plusHours(1) }.takeWhile { it.plusHours(1) <= close }.toList()
      }
      .map { "${date}T$it:00" }.filter { it.take(16) !in booked }
    mapOf("date" to date.toString(), "times" to times)
  }

  // Reviews

  private fun reviewsPage(input: Obj): Obj {
    val all = reviews[input["listingId"]] ?: throw GraphQLError("Listing not found", "PROPERTY_NOT_FOUND")
    return mapOf("reviews" to page(all.sortedByDescending { it["date"] as String }, input.int("page"), input.int("limit")))
  }

  private fun submitReview(input: Obj): Obj {
    val list = reviews[input["listing_id"]] ?: return result(false, "Listing not found")
    val rating = input.int("rating")
    if (rating == null || rating !in 1..5) return result(false, "Rating must be between 1 and 5")
    val author = users[input["user_id"]]?.get("givenName") ?: (input["email"] as? String)?.substringBefore('@') ?: "Anonymous"
    list += mutableMapOf("id" to "r-" + UUID.randomUUID(), "author" to author, "rating" to rating, "review" to input["details"],
      "date" to now(), "helpfulCount" to 0, "comments" to emptyList<Obj>(), "listingId" to input["listing_id"], "status" to input["status"])
    return result(true, "Review submitted")
  }

  private fun reviewOf(input: Obj): MutableObj? = reviews[input["listing_id"]]?.firstOrNull { it["id"] == input["review_id"] }

  private fun markHelpful(input: Obj): Obj {
    val review = reviewOf(input) ?: return result(false, "Review not found", mapOf("reviewId" to input["review_id"]))
    if (!helpfulMarks.add("${input["user_id"]}/${review["id"]}")) return result(false, "Already marked helpful", mapOf("reviewId" to review["id"]))
    review["helpfulCount"] = ((review["helpfulCount"] as Number?)?.toInt() ?: 0) + 1
    return result(true, "Marked helpful", mapOf("helpfulCount" to review["helpfulCount"]))
  }

  /** The activity records of one kind ("pushOpened", "pushActivity", "userActivity", ...) in the order they came. */
  fun records(kind: String): List<Map<String, Any?>> = records.filter { it["kind"] == kind }

  private fun record(kind: String, input: Obj, valid: Boolean = true, problem: String? = null): Obj {
    if (!valid) return result(false, problem)
    records += input + ("kind" to kind) + ("at" to now())
    return result(true)
  }

  // Listings and locations

  private fun listingNode(listing: Obj): FieldSource = FieldSource { name, args ->
    when (name) {
      "similar" -> (listing["similarIds"] as List<String>).mapNotNull { listings[it]?.let(::listingNode) }
      "optimizedPhotos" -> listing.list("photos").map { mapOf("id" to it["id"]) }
      "telephony" -> telephony(listing, args["input"] as Obj?)
      "tourTimes" -> tourTimes(listing, args)
      "reviews" -> reviews[listing["id"]]
      else -> listing[name]
    }
  }

  /** The app number follows the attribution's traffic source (push, sem or organic); without one it is the listing's own. */
  private fun telephony(listing: Obj, attribution: Obj?): Obj {
    val telephony = listing.obj("telephony")
    val source = (attribution?.get("traffic") as? String)?.lowercase()
    val app = when (source) {
      "push" -> listing["phoneAppsPush"]
      "sem" -> listing["phoneAppsSem"]
      "organic" -> listing["phoneAppsOrganic"]
      else -> null
    } ?: listing["phoneApps"]
    return telephony + ("appNumber" to mapOf("raw" to app))
  }

  private fun findLocation(input: Obj): Obj? = when {
    input["locationSlug"] != null -> locations.firstOrNull { it["locationSlug"] == input["locationSlug"] || it["type"] == "CITY" && citySlug(it) == input["locationSlug"] }
    input["zip"] != null -> locations.firstOrNull { it["zip"] == input["zip"] }
    input["hood"] != null -> locations.firstOrNull { it["hood"].equalsIgnoringCase(input["hood"]) && (input["city"] == null || it["city"].equalsIgnoringCase(input["city"])) }
    input["city"] != null -> locations.firstOrNull {
      it["type"] == "CITY" && it["city"].equalsIgnoringCase(input["city"]) && (input["state"] == null || it["stateAbbr"].equalsIgnoringCase(input["state"]) || it["state"].equalsIgnoringCase(input["state"]))
    }
    input["listingId"] != null -> listings[input["listingId"]]?.let { findLocation(mapOf("city" to it.obj("location")["city"], "state" to it.obj("location")["stateAbbr"])) }
    input["lat"] != null && input["lng"] != null -> locations.filter { inside(input.double("lat")!!, input.double("lng")!!, polygon(it)) }.minByOrNull { area(it.doubles("bbox")) }
    else -> null
  }

  /** A city's slug as the app's site and short links build it: "state/city", full names lower-case, words hyphenated. */
  private fun citySlug(location: Obj) = listOf(location["state"], location["city"]).joinToString("/") { (it as String).lowercase().replace(" ", "-") }

  private fun location(input: Obj): FieldSource {
    val bbox = (input["bbox"] as List<Number?>?)?.filterNotNull()?.map { it.toDouble() }?.takeIf { it.size == 4 }
    val known = if (bbox == null) findLocation(input) ?: throw GraphQLError("Location not found", "BAD_USER_INPUT") else null
    val shape = known?.let(::polygon) ?: rectangle(bbox!!)
    val box = known?.doubles("bbox") ?: bbox!!
    return FieldSource { name, args ->
      when (name) {
        "listingSearch" -> search(shape, args)
        "lat" -> known?.get("lat") ?: (box[1] + box[3]) / 2
        "lng" -> known?.get("lng") ?: (box[0] + box[2]) / 2
        "name" -> known?.get("name") ?: "Map area"
        "shapeFile" -> known?.let {
          mapOf("type" to "FeatureCollection", "features" to listOf(mapOf(
            "type" to "Feature", "bbox" to box, "properties" to mapOf("name" to it["name"]),
            "geometry" to mapOf("type" to "Polygon", "coordinates" to listOf(shape)),
          )))
        }
        "geoType" -> known?.get("type")
        "geoId" -> known?.get("id")
        else -> known?.get(name)
      }
    }
  }

  private fun locationSearch(text: String, limit: Int): List<Obj> {
    val query = text.trim().lowercase()
    return locations.map { it to listOfNotNull(it["name"], it["city"], it["zip"], it["hood"]).map { value -> (value as String).lowercase() } }
      .filter { (_, names) -> names.any { query in it } }
      .sortedBy { (_, names) -> if (names.any { it.startsWith(query) }) 0 else 1 }
      .take(limit).map { it.first }
  }

  private fun propertySearch(text: String, limit: Int): Obj {
    val found = listings.values.filter { (it["name"] as String).contains(text.trim(), ignoreCase = true) }
    return mapOf("total" to found.size, "listings" to found.take(limit).map(::listingNode))
  }

  private fun search(shape: List<List<Double>>, args: Obj): Obj {
    val filters = args["filters"] as Obj? ?: emptyMap()
    val matched = listings.values
      .filter { inside(it.obj("location").double("lat")!!, it.obj("location").double("lng")!!, shape) && matchesListing(it, filters) }
      .map { it to it.list("floorPlans").filter { plan -> matchesPlan(plan, filters) } }
      .filter { it.second.isNotEmpty() }
      .let { found ->
        when (args["sort"]) {
          "PRICE_LOW_TO_HIGH" -> found.sortedBy { (_, plans) -> plans.minOf { it.obj("priceRange").double("min")!! } }
          "PRICE_HIGH_TO_LOW" -> found.sortedByDescending { (_, plans) -> plans.maxOf { it.obj("priceRange").double("max")!! } }
          else -> found.sortedBy { (listing, _) -> if (listing["listingTier"] == "SPOTLIGHT") 0 else 1 }
        }
      }
    val shown = page(matched, args.int("page"), args.int("resultsPerPage"))
    return mapOf(
      "total" to matched.size,
      "listings" to shown.map { listingNode(it.first) },
      "filterMatchResults" to shown.map { (listing, plans) -> filterMatch(listing, plans) },
      "spotlightId" to matched.firstOrNull { it.first["listingTier"] == "SPOTLIGHT" }?.first?.get("id"),
    )
  }

  private fun matchesListing(listing: Obj, filters: Obj): Boolean {
    val amenities = listing["amenities"] as List<*>
    val pets = listing.list("petPolicies").map { it["id"] }.toSet()
    val types = (filters["propertyTypes"] as List<String>?)?.map { propertyTypes.getValue(it) }
    return (filters["listingId"] == null || filters["listingId"] == listing["id"]) &&
      (listing["id"] !in (filters["excludeListingIds"] as List<*>? ?: emptyList<Any>())) &&
      (filters["queryText"] == null || (listing["name"] as String).contains(filters["queryText"] as String, ignoreCase = true)) &&
      (types == null || listing["propertyType"] in types) &&
      amenities.containsAll(filters["amenities"] as List<*>? ?: emptyList<Any>()) &&
      (filters["withDeals"] != true || listing.list("deals").isNotEmpty()) &&
      when (filters["petPolicies"]) {
        "CATS_OK" -> "CATS_ALLOWED" in pets
        "DOGS_OK" -> "DOGS_ALLOWED" in pets
        "CATS_AND_DOGS_OK" -> pets.containsAll(listOf("CATS_ALLOWED", "DOGS_ALLOWED"))
        "PET_FRIENDLY" -> pets.any { it in listOf("CATS_ALLOWED", "DOGS_ALLOWED", "PETS_ACCEPTED", "NO_RESTRICTIONS") }
        "NO_PETS" -> "NO_PETS" in pets
        else -> true
      }
  }

  /** A list of bed or bath choices matches any of them; a single choice means at least that many. */
  private fun matchesPlan(plan: Obj, filters: Obj): Boolean {
    val beds = plan.int("bedCount")!!
    val baths = plan.int("bathCount")!!
    val price = plan.obj("priceRange")
    val size = plan.obj("sqFtRange")
    return (filters["beds"] as List<String>?)?.let { choices -> choices.any { bedCounts.getValue(it).let { n -> if (n == 4) beds >= 4 else beds == n } } } != false &&
      (filters["bed"] as String?)?.let { beds >= bedCounts.getValue(it) } != false &&
      (filters["baths"] as List<String>?)?.let { choices -> choices.any { bathCounts.getValue(it).let { n -> if (n == 3) baths >= 3 else baths == n } } } != false &&
      (filters["bath"] as String?)?.let { baths >= bathCounts.getValue(it) } != false &&
      overlaps(price.double("min")!!, price.double("max")!!, filters["prices"] as Obj?) &&
      overlaps(size.double("min")!!, size.double("max")!!, filters["squareFeet"] as Obj?)
  }

  private fun overlaps(low: Double, high: Double, range: Obj?) =
    range == null || ((range.double("min") ?: -Double.MAX_VALUE) <= high && (range.double("max") ?: Double.MAX_VALUE) >= low)

  private fun filterMatch(listing: Obj, plans: List<Obj>): Obj {
    fun range(key: String, low: String, high: String) = mapOf(low to plans.minOf { it.obj(key).int("min")!! }, high to plans.maxOf { it.obj(key).int("max")!! })
    val beds = plans.map { it.int("bedCount")!! }
    val baths = plans.map { it.int("bathCount")!! }
    val prices = range("priceRange", "low", "high")
    val available = plans.sumOf { it.int("availableCount") ?: 0 }
    return mapOf(
      "listingId" to listing["id"], "name" to listing["name"],
      "priceText" to "$%,d - $%,d".format(prices["low"], prices["high"]),
      "bedText" to plans.map { it["bedText"] }.distinct().joinToString(", "),
      "bathText" to plans.map { it["bathText"] }.distinct().joinToString(", "),
      "totalAvailable" to available, "unitsAvailableText" to "$available Units Available",
      "sqFtRange" to range("sqFtRange", "min", "max"), "prices" to prices,
      "bedCountData" to plans.groupBy { it.int("bedCount") }.map { (count, group) ->
        mapOf("beds" to count, "prices" to mapOf("low" to group.minOf { it.obj("priceRange").int("min")!! }, "high" to group.maxOf { it.obj("priceRange").int("max")!! }))
      },
      "beds" to mapOf("low" to beds.min(), "high" to beds.max()),
      "baths" to mapOf("low" to baths.min(), "high" to baths.max()),
    )
  }

  private fun <T> page(items: List<T>, page: Int?, perPage: Int?): List<T> {
    val size = perPage ?: 20
    return items.drop(((page ?: 1) - 1).coerceAtLeast(0) * size).take(size)
  }

  /** A DateTime as the app reads it: UTC with milliseconds. */
  private fun now() = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX").withZone(ZoneOffset.UTC).format(clock())

  private fun result(success: Boolean, message: String? = null, meta: Obj? = null): Obj =
    mapOf("success" to success, "message" to message, "meta" to meta)

  private companion object {
    val hours: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
    val bedCounts = mapOf("STUDIO" to 0, "ONE_BEDROOM" to 1, "TWO_BEDROOM" to 2, "THREE_BEDROOM" to 3, "FOUR_OR_MORE_BEDROOMS" to 4)
    val bathCounts = mapOf("ONE_BATHROOM" to 1, "TWO_BATHROOM" to 2, "THREE_OR_MORE_BATHROOMS" to 3)
    val propertyTypes = mapOf("APARTMENTS" to "APARTMENTS", "TOWNHOUSES" to "TOWNHOME", "CONDOS" to "CONDO", "HOUSES" to "HOUSE", "TRIPLEXES" to "TRIPLEX", "DUPLEXES" to "DUPLEX")

    fun polygon(location: Obj): List<List<Double>> = (location["polygon"] as List<List<Number>>).map { point -> point.map { it.toDouble() } }

    fun rectangle(box: List<Double>) = listOf(listOf(box[0], box[1]), listOf(box[2], box[1]), listOf(box[2], box[3]), listOf(box[0], box[3]), listOf(box[0], box[1]))

    fun area(box: List<Double>) = (box[2] - box[0]) * (box[3] - box[1])

    /** Ray casting over a ring of [lng, lat] points. */
    fun inside(lat: Double, lng: Double, ring: List<List<Double>>): Boolean {
      var inside = false
      for (i in ring.indices) {
        val (x1, y1) = ring[i]
        val (x2, y2) = ring[(i + 1) % ring.size]
        if ((y1 > lat) != (y2 > lat) && lng < (x2 - x1) * (lat - y1) / (y2 - y1) + x1) inside = !inside
      }
      return inside
    }

    fun mutableCopy(value: Any?): Any? = when (value) {
      is Map<*, *> -> value.entries.associateTo(LinkedHashMap()) { it.key as String to mutableCopy(it.value) }
      is List<*> -> value.mapTo(ArrayList(), ::mutableCopy)
      else -> value
    }
  }
}

private fun Obj.obj(key: String): Obj = this[key] as Obj? ?: emptyMap()

private fun Obj.list(key: String): MutableList<Obj> = this[key] as MutableList<Obj>? ?: mutableListOf()

private fun Obj.int(key: String): Int? = (this[key] as Number?)?.toInt()

private fun Obj.double(key: String): Double? = (this[key] as Number?)?.toDouble()

private fun Obj.doubles(key: String): List<Double> = (this[key] as List<Number>).map { it.toDouble() }

private fun Obj.pick(vararg keys: String): Obj = keys.associateWith { this[it] }

private fun Any?.equalsIgnoringCase(other: Any?) = this is String && other is String && equals(other, ignoreCase = true)
