/*
 * Launches other apps from a Context through implicit intents: app settings, the share sheet,
 * email, the dialer, a browser, maps, the calendar and the Play store. It also keeps a
 * per-permission "first request" flag. Most launchers follow one path: build the intent, check
 * whether any activity can handle it, then start it directly or fall back to a chooser. If
 * anything throws, they pass the throwable to the caller's onError and usually show a short toast.
 * The permission helpers share one SharedPreferences file named after the package, keyed by the
 * permission string. Store launches try a market URI first and retry with a web URL when that
 * start fails.
 */
package com.elvotec.base.foundation.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.CalendarContract
import android.provider.Settings
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.annotation.DrawableRes
import com.google.android.play.core.review.ReviewManagerFactory
import com.elvotec.R
import com.elvotec.domain.model.Listing
import com.elvotec.domain.model.TourSource
import timber.log.Timber

fun Context.openAppSettings() {
    Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The URI uses a fixed package string rather than this Context's packageName, so the
        // details page always belongs to that package.
        data = Uri.fromParts("package", "com.primedia.apartmentguide", null)
        flags = 0
        startActivity(this)
    }
}

/**
 * isPdpSharing only selects which app link Listing.getShareUrl receives; the resulting text goes
 * to whatever app the user picks in the chooser.
 */
fun Context.shareProperty(listing: Listing, isPdpSharing: Boolean = false) {
    Intent(Intent.ACTION_SEND).let { shareIntent ->
        shareIntent.type = "text/plain"
        val appLink = (if (isPdpSharing) "https://links.example/hx28/9d78892d" else "https://links.example/hx28/4f8dcbf5")
        val shareBody = listing.getShareUrl(appLink
        )
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        shareIntent.putExtra(Intent.EXTRA_TITLE, listing.name)
        // A null chooser title leaves the system's default heading.
        startActivity(Intent.createChooser(shareIntent, null))
    }
}

/**
 * ACTION_SENDTO with a bare mailto: URI limits resolution to email handlers, and emailTo is passed
 * whole as the recipient array.
 */
fun Context.sendEmail(emailTo: Array<String?>, emailSubject: String, emailBody: String, onError: (Throwable) -> Unit) {
    try {
        Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, emailTo)
            putExtra(Intent.EXTRA_SUBJECT, emailSubject)
            putExtra(Intent.EXTRA_TEXT, emailBody)

            // With no handler, only a toast is shown; onError runs only when something throws.
            if (resolveActivity(packageManager) != null) {
                startActivity(this)
            } else {
                Toast.makeText(this@sendEmail, getString(R.string.email_app_error), LENGTH_SHORT).show()
            }
        }
    } catch (throwable: Throwable) {
        onError(throwable)
        Toast.makeText(this, getString(R.string.email_app_error), LENGTH_SHORT).show()
    }
}

/**
 * Returns true only after the dialer was started; the no-handler case and any throwable both call
 * onError and fall through to false.
 */
fun Context.phoneCall(phoneNumber: String, onError: (Throwable) -> Unit): Boolean {
    try {
        Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phoneNumber")

            if (canMakePhoneCall(this)) {
                startActivity(this)
                return true
            } else {
                // Wraps the no-handler case in an ActivityNotFoundException so onError always
                // receives a Throwable describing the intent.
                onError(ActivityNotFoundException("cannot make phone call for intent: $this"))
            }
        }
    } catch (throwable: Throwable) {
        onError(throwable)
    }
    return false
}

/**
 * Even when resolveActivity finds nothing, a chooser is still started; if that start throws, the
 * catch reports it and shows the generic toast.
 */
fun Context.externalLink(uriString: String, onError: (Throwable) -> Unit) {
    try {
        val viewIntent = openBrowserIntent(uriString)
        if (viewIntent.resolveActivity(packageManager) != null) {
            startActivity(viewIntent)
        } else {
            startActivity(Intent.createChooser(viewIntent, getString(R.string.open_in_browser)))
        }
    } catch (throwable: Throwable) {
        onError(throwable)
        Toast.makeText(this, getString(R.string.something_went_wrong_try_again_error_message), LENGTH_SHORT).show()
    }
}

fun Context.getDirections(address: Uri, onError: (Throwable) -> Unit) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, address)
        // Pins the intent to the Maps app package, so the chooser fallback below still only
        // targets that package.
        intent.setPackage("com.google.android.apps.maps")
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            startActivity(Intent.createChooser(intent, getString(R.string.open_in_browser)))
        }

    } catch (throwable: Throwable) {
        onError(throwable)
        Toast.makeText(this, getString(R.string.something_went_wrong_try_again_error_message), LENGTH_SHORT).show()
    }
}

fun openBrowserIntent(uriString: String): Intent {
    // The selector limits resolution to apps that handle plain web links
    val intent = Intent().setAction(Intent.ACTION_VIEW)
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .setData(Uri.parse("http:"))
    // The returned intent keeps uriString as its data, so the activity picked through the selector
    // opens that address.
    return Intent().setAction(Intent.ACTION_VIEW)
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .setData(Uri.parse(uriString))
        .apply { selector = intent }
}

/**
 * Title and the all-day flag are always put, even when the title is null; location, start and end
 * extras are added only when non-null, and the times are epoch milliseconds as CalendarContract
 * expects.
 */
fun Context.addToCalendar(
    eventTitle: String?,
    eventLocation: String?,
    eventStartTime: Long?,
    eventEndTime: Long?,
    isAllDay: Boolean = false,
    onError: (Throwable) -> Unit) {
    try {
        val intent = Intent(Intent.ACTION_INSERT)
        intent.type = "vnd.android.cursor.item/event"
        intent.putExtra(CalendarContract.Events.TITLE, eventTitle)
        eventLocation?.let { intent.putExtra(CalendarContract.Events.EVENT_LOCATION, it) }
        eventStartTime?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it) }
        eventEndTime?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it) }
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, isAllDay)
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            startActivity(Intent.createChooser(intent, getString(R.string.add_to_calendar)))
        }
    } catch (throwable: Throwable) {
        onError(throwable)
        Toast.makeText(this, getString(R.string.something_went_wrong_try_again_error_message), LENGTH_SHORT).show()
    }
}

fun Context.isPermissionAskedForFirstTime(permission: String): Boolean {
    val sharedPreference = getSharedPreferences(packageName, Context.MODE_PRIVATE)
    // An absent key reads as true, so a permission never recorded counts as asked for the first
    // time.
    return sharedPreference.getBoolean(permission, true)
}

fun Context.permissionAskedForFirsTime(permission: String) {
    val sharedPreference = getSharedPreferences(packageName, Context.MODE_PRIVATE)
    val editor: SharedPreferences.Editor = sharedPreference.edit()
    // apply writes to disk asynchronously, but the in-memory preferences reflect false at once for
    // the next isPermissionAskedForFirstTime call.
    editor.putBoolean(permission, false)
    editor.apply()
}

fun Context.clearPermissionRequested(permission: String) {
    val sharedPreference = getSharedPreferences(packageName, Context.MODE_PRIVATE)
    val editor: SharedPreferences.Editor = sharedPreference.edit()
    // Writing true restores the same answer as an absent key.
    editor.putBoolean(permission, true)
    editor.apply()
}

fun Activity.reviewApp(inAppReview: Boolean = true) {
    // The default uses the Play in-app review API; passing false goes straight to the store
    // listing.
    if (inAppReview) openInAppReview(this) else openGooglePlayIntentReview()
}

private fun Context.getGoogleStoreReviewIntent(url: String): Intent {
    // The format resource is filled with url first, then this app's packageName.
    val marketLink = String.format(getString(R.string.market_google_play_uri_id_format), url, packageName)
    return Intent(Intent.ACTION_VIEW, Uri.parse(marketLink)).apply {
        // NEW_DOCUMENT with MULTIPLE_TASK opens the store in its own task, and NO_HISTORY keeps it
        // off the back stack.
        addFlags(
            (
                Intent.FLAG_ACTIVITY_NO_HISTORY
                    or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                )
        )
    }
}

private fun openInAppReview(activity: Activity) {
    val manager = ReviewManagerFactory.create(activity)
    val request = manager.requestReviewFlow()

    // Only a successful request launches the flow; the launch outcome is just logged.
    request.addOnSuccessListener {
        val flow = manager.launchReviewFlow(activity, it)
        flow.addOnSuccessListener {
            Timber.i("Review posted successfully")
        }.addOnFailureListener {
            Timber.e("Review failed with message: ${it.message}")
        }
    }
}

fun Context.openGooglePlayIntentReview() {
    try {
        // Only ActivityNotFoundException triggers the web-URL retry; other exceptions, and a
        // failure of the retry, propagate to the caller.
        startActivity(getGoogleStoreReviewIntent(getString(R.string.market_google_play_uri)))
    } catch (exception: ActivityNotFoundException) {
        startActivity(getGoogleStoreReviewIntent(getString(R.string.market_google_play_url)))
    }
}

fun getTourSource(): TourSource {
    // isAG returns true unconditionally, so this yields APARTMENT_GUIDE.
    return if (isAG()) TourSource.APARTMENT_GUIDE else TourSource.RENT
}

fun Context.openGooglePlayStore(trackException: (exception: Exception) -> Unit): Boolean {
    // Returns true if either the market URI or the web URL started; trackException runs only when
    // both fail, and it receives the second exception.
    return openGooglePlayStoreMarket { openGooglePlayStoreApp(trackException) }
}

private fun Context.openGooglePlayStoreMarket(openPlayStore: () -> Boolean): Boolean {
    try {
        startActivity(getGoogleStoreIntent(getString(R.string.market_google_play_uri)))
    } catch (exception: Exception) {
        // The first exception is dropped, and the fallback's result becomes the return value.
        return openPlayStore()
    }
    return true
}

private fun Context.openGooglePlayStoreApp(trackException: (exception: Exception) -> Unit): Boolean {
    try {
        startActivity(getGoogleStoreIntent(getString(R.string.market_google_play_url)))
    } catch (exception: Exception) {
        trackException(exception)
        return false
    }
    return true
}

private fun Context.getGoogleStoreIntent(url: String): Intent {
    val marketLink = String.format(getString(R.string.market_google_play_uri_id_format), url, "com.primedia.apartmentguide")
    return Intent(Intent.ACTION_VIEW, Uri.parse(marketLink)).apply {
        // NEW_TASK lets this start from a non-Activity Context.
        addFlags(
            (
                Intent.FLAG_ACTIVITY_NO_HISTORY
                    or Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                )
        )
    }
}

private fun Context.canMakePhoneCall(intent: Intent): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // API 33 and later need the ResolveInfoFlags overload; MATCH_DEFAULT_ONLY keeps only
        // activities that accept CATEGORY_DEFAULT, as startActivity requires for implicit intents.
        packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())).isNotEmpty()
    } else {
        packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
    }
}

@DrawableRes
fun Context.getLocalResource(name: String): Int? {
    // Each drawable has two accepted aliases, so "ic_call" and "callIcon" both give ic_phone; any
    // other name gives null.
    return when (name) {
        "callIcon", "ic_call" -> R.drawable.ic_phone
        "emailIcon", "ic_email" -> R.drawable.ic_email
        else -> null
    }
}

fun isAG(): Boolean {
    return true
}
