/*
 * Turns push messages into one status-bar notification about fresh listings or buildings.
 * onHandleIntent runs on the IntentService worker thread and keeps only non-empty regular
 * messages. onNewNotification then keeps those for the logged-in user whose type is new listing or
 * new building. setupNotificationData fetches that inventory synchronously, wraps it in an
 * RPNotification and passes it to RPApplication. handleInventoryResult picks a detailed
 * single-item layout when RPApplication's notification list holds one entry, and a summary
 * otherwise. The setup methods create mNotificationBuilder, mBigPictureStyle and
 * mFreshListingsContent, which the matching handle and display methods then fill and post, so
 * setup must run first.
 */
package com.talvonor.lib;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.instantapps.InstantApps;
import com.talvonor.lib.util.AccountManager;
import com.talvonor.lib.util.FormatUtil;
import com.talvonor.lib.util.PicturesUrlFormatter;
import com.talvonor.lib.util.PreferencesUtil;
import com.talvonor.lib.util.Strings;
import com.talvonor.networking.api.RPNetworkingService;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPInventoryContentType;
import com.talvonor.networking.model.RPNotification;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import retrofit2.Call;

public class GcmIntentService extends IntentService {

    /**
     * Extra keys under which the tracking action and label strings are put into the intents this
     * service builds.
     */
    public static final String TRACKING_NOTIFICATION_ACTION = "nofitication_action";
    public static final String TRACKING_NOTIFICATION_LABEL = "nofitication_label";
    /**
     * Action set on the activity intents opened by tapping these notifications, so the receiving
     * screens can tell they came from an alert notification.
     */
    public static final String FROM_ALERT_NOTIFICATIONS = "from_alerts_notifications";

    /**
     * Keys read from the push payload extras; values arrive as strings, so the type is parsed to
     * an int before it is matched against NotificationType.
     */
    private static final String KEY_NOTIFICATION_TYPE = "t";
    private static final String KEY_LISTING_ID = "i";
    private static final String KEY_ALERT_ID = "a";
    private static final String KEY_ALERT_NAME = "at";
    private static final String KEY_LISTING_PICTURE = "ph";
    private static final String KEY_USER_ID = "u";

    /**
     * Every notification is posted under this one id, so each new post replaces the one shown
     * before.
     */
    public static final int ALERT_NOTIFICATION_ID = 1;
    /**
     * Shared between setupSingleInventoryNotification and handleSingleInventory; it is non-null
     * only when the message carried a picture URL.
     */
    private NotificationCompat.BigPictureStyle mBigPictureStyle;

    private NotificationCompat.Builder mNotificationBuilder;
    private NotificationManager mNotificationManager;
    /**
     * Body text built by updateListingsString, with one line per inventory or per alert; the setup
     * and multiple-inventory paths reset it before each use.
     */
    private StringBuilder mFreshListingsContent = new StringBuilder();

    /**
     * Filled in onCreate by the application component; onHandleIntent and everything it calls rely
     * on these.
     */
    @Inject AccountManager mAccountManager;
    @Inject PreferencesUtil mGeneralPreferences;
    @Inject protected RPNetworkingService mService;
    @Inject PicturesUrlFormatter mPicturesUrlFormatter;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must happen here, before any onHandleIntent call reads the @Inject fields.
        RPApplication.get(this).getComponent().inject(this);
    }

    public GcmIntentService() {
        // IntentService uses this name for its worker thread.
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!InstantApps.isInstantApp(this)) {  // EXCEPTION: don't process push if that's an Instant App
            Bundle extras = intent.getExtras();
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
            // The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
            String messageType = gcm.getMessageType(intent);
            // Only regular data messages with a payload become notifications; the notification
            // manager is fetched here because both posting paths use it.
            if (!extras.isEmpty() && GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                onNewNotification(extras);
            }
            // Releases the wake lock that GcmBroadcastReceiver holds for this intent, once
            // handling is done.
            GcmBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    private void onNewNotification(Bundle extras) {
        // A message is dropped unless a user is logged in, its KEY_USER_ID value equals that
        // user's id, and it names a type; a missing user id never matches.
        if (mAccountManager.isLoggedIn() && mAccountManager.getUserId().equals(extras.getString(KEY_USER_ID)) &&
                extras.containsKey(KEY_NOTIFICATION_TYPE)) {
            // The type arrives as a string: for example, "2" becomes 2 and takes the building
            // branch, while payment types and any other value post nothing here.
            switch (Integer.valueOf(extras.getString(KEY_NOTIFICATION_TYPE))) {
                case NotificationType.NEW_LISTING:
                    setupNotificationData(extras, RPInventoryContentType.LISTING);
                    break;
                case NotificationType.NEW_BUILDING:
                    setupNotificationData(extras, RPInventoryContentType.BUILDING);
                    break;
                case NotificationType.PAYMENT_REMINDER:
                case NotificationType.PAYMENT_BANK_ACCOUNT_MISSING_REMINDER:
                case NotificationType.PAYMENT_TRANSACTION_FAILED:
                case NotificationType.PAYMENT_SUCCESS:
                    break;
            }
        }
    }

    private void setupNotificationData(Bundle extras, RPInventoryContentType inventoryContentType) {
        // Reset Notification Style
        mBigPictureStyle = null;
        RPInventory inventory = null;

        if (inventoryContentType == RPInventoryContentType.LISTING) {
            try {
                // This is a synchronous call, allowed because onHandleIntent runs off the main
                // thread; any failure or empty body ends handling with nothing recorded or shown.
                Call<RPInventory> getListingCall = mService.getListing(extras.getString(KEY_LISTING_ID));
                inventory = getListingCall.execute().body();
            } catch (Exception e1) {
                //Invalid listing id
                return;
            }
            if (inventory == null) {
                return;
            }

            // Stamped here because later steps copy the content type into the details intent and
            // the favorite action.
            inventory.setContentType(RPInventoryContentType.LISTING);

        } else if (inventoryContentType == RPInventoryContentType.BUILDING) {
            try {
                // Same flow as the listing branch, but through getBuilding with a null second
                // argument.
                Call<RPInventory> getBuildingCall = mService.getBuilding(extras.getString(KEY_LISTING_ID), null);
                inventory = getBuildingCall.execute().body();
            } catch (Exception e1) {
                //Invalid listing id
                return;
            }
            if (inventory == null) {
                return;
            }

            inventory.setContentType(RPInventoryContentType.BUILDING);
        }

        // The picture URL is built only when the payload has KEY_LISTING_PICTURE; a null URL later
        // makes the single-item layout skip the big picture.
        RPNotification notification = new RPNotification(
                extras.getString(KEY_ALERT_ID), extras.getString(KEY_ALERT_NAME),
                inventory, extras.containsKey(KEY_LISTING_PICTURE) ?
                mPicturesUrlFormatter.formatLargeImageUrl(extras.getString(KEY_LISTING_PICTURE)) : null);

        // RPApplication is told first, so handleInventoryResult reads its notification list after
        // onNewListing has run.
        RPApplication.onNewListing(notification);
        handleInventoryResult(notification);
    }

    /**
     * Marks the bundle so the opened screen can record the notification click; it mutates and
     * returns the same bundle.
     */
    private Bundle addTrackNotificationsExtras(Bundle bundleExtras) {
        bundleExtras.putBoolean("track_notification_click", true);
        return bundleExtras;
    }

    /**
     * Builds, but does not post, the single-item notification: a three-level back stack on tap, a
     * dismiss broadcast, and a big-picture style when a picture URL exists.
     */
    private void setupSingleInventoryNotification(final RPNotification notification) {
        final RPInventory inventory = notification.getInventory();

        // Opens the details screen for this inventory, carrying its type name, its id and the
        // tracking extras.
        Intent detailsIntent = new Intent("action_ag_listing_details");
        detailsIntent.setPackage(getPackageName());
        detailsIntent.setAction(FROM_ALERT_NOTIFICATIONS);
        Bundle extras = new Bundle();
        extras.putString("inventory_type", inventory.getContentType().name());
        extras.putString("inventory_id", inventory.getId());
        extras = addTrackNotificationsExtras(extras);
        extras.putString(TRACKING_NOTIFICATION_ACTION, "notification alerts");
        extras.putString(TRACKING_NOTIFICATION_LABEL, "Single listing");
        detailsIntent.putExtras(extras);

        // Setup pending intent onClick
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Stack order is main, alert, details, so tapping opens details and Back walks to the
        // alert screen, then to the main screen.
        Intent mainIntent = new Intent("action_ag_main");
        mainIntent.setPackage(getPackageName());
        stackBuilder.addNextIntent(mainIntent);

        Intent intentAlert = new Intent("action_ag_alert");
        intentAlert.setPackage(getPackageName());
        Bundle extrasAlert = new Bundle();
        extrasAlert.putString("alert_id", notification.getAlertId());
        extrasAlert.putString("alert_name", notification.getAlertName());
        intentAlert.putExtras(extrasAlert);

        stackBuilder.addNextIntent(intentAlert);
        stackBuilder.addNextIntent(detailsIntent);
        // Indices 0 and 1 are the main and alert intents; the details intent already carries this
        // action.
        stackBuilder.editIntentAt(0).setAction(FROM_ALERT_NOTIFICATIONS);
        stackBuilder.editIntentAt(1).setAction(FROM_ALERT_NOTIFICATIONS);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0 so the new
        // extras take effect.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                0, PendingIntent.FLAG_CANCEL_CURRENT);

        // Flags that unseen alerts exist; this is set whenever a single-item notification is
        // built.
        mAccountManager.setHasNewAlerts(true);
        // Reset so that handleSingleInventory's updateListingsString writes exactly one line with
        // no leading newline.
        mFreshListingsContent = new StringBuilder();
        mNotificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.notification_fresh_listing, notification.getAlertName()))
                .setAutoCancel(true);
        mNotificationBuilder.setContentIntent(resultPendingIntent);
        mNotificationBuilder.setDeleteIntent(getDeleteIntent());

        if (notification.getPictureUrl() != null) {

            Bitmap largeIcon;
            final String alertNotificationName = notification.getAlertName();
            try {
                // Blocking load at the original image size, since Integer.MIN_VALUE is Glide's
                // original-size marker; if loading fails or is interrupted, the notification icon
                // is used instead.
                largeIcon = Glide.with(this)
                        .asBitmap()
                        .load(notification.getPictureUrl())
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
            } catch (ExecutionException | InterruptedException e) {
                largeIcon = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_notification);
            }

            // The same bitmap serves as both the expanded picture and the large icon.
            mBigPictureStyle = new NotificationCompat.BigPictureStyle()
                    .bigPicture(largeIcon);
            mBigPictureStyle.setBigContentTitle(getString(R.string.notification_fresh_listing, alertNotificationName));
            // Moves the big view style object into the notification object.
            mNotificationBuilder
                    .setStyle(mBigPictureStyle)
                    .setLargeIcon(largeIcon).build();
        } else {
            // No picture URL received
            mBigPictureStyle = null;
        }
    }

    /**
     * Builds, but does not post, the summary notification: a count of fresh listings for one alert
     * when RPApplication.isSameAlert() holds, otherwise a list of all the alerts involved.
     */
    private void setupMultipleNotification(RPNotification notification) {
        int notificationsCount = RPApplication.getNotificationList().size();
        boolean isSameAlert = RPApplication.isSameAlert();
        if (isSameAlert) {
            // Tapping opens the alert's listings, with a parent stack taken from the manifest
            // entry for AlertListingsActivity.
            final Intent alertResultIntent = new Intent("action_ag_alert");

            alertResultIntent.setPackage(getPackageName());
            Bundle extrasAlert = new Bundle();
            extrasAlert.putString("alert_id", notification.getAlertId());
            extrasAlert.putString("alert_name", notification.getAlertName());
            alertResultIntent.setAction(FROM_ALERT_NOTIFICATIONS);
            alertResultIntent.putExtras(addTrackNotificationsExtras(extrasAlert));
            Bundle extras = alertResultIntent.getExtras();
            extras.putString(TRACKING_NOTIFICATION_ACTION, "notification alerts");
            extras.putString(TRACKING_NOTIFICATION_LABEL, "Multiple listings");
            alertResultIntent.putExtras(extras);
            // The stack builder object will contain an artificial back stack for the
            // started Activity.
            // This ensures that navigating backward from the Activity leads out of
            // your app to the Home screen.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            final ComponentName alertResultComponentName = new ComponentName(getPackageName(), "com.talvonor.lib.search.activity.AlertListingsActivity");
            stackBuilder.addParentStack(alertResultComponentName);
            stackBuilder.addNextIntent(alertResultIntent);
            // Index 0 is the first parent from the manifest stack, or the alert intent if there is
            // no parent.
            stackBuilder.editIntentAt(0).setAction(FROM_ALERT_NOTIFICATIONS);
            final PendingIntent alertResultPendingIntent = stackBuilder.getPendingIntent(
                    0, PendingIntent.FLAG_CANCEL_CURRENT);

            mNotificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setAutoCancel(true)
                    .setContentTitle(getString(R.string.notification_number_fresh_listings,
                            notificationsCount));
            mNotificationBuilder.setContentIntent(alertResultPendingIntent);
            mNotificationBuilder.setDeleteIntent(getDeleteIntent());
        } else {
            // Several alerts are involved, so tapping only opens the main screen.
            Intent notificationIntent = new Intent("action_ag_main");
            notificationIntent.setPackage(getPackageName());
            notificationIntent.setAction(FROM_ALERT_NOTIFICATIONS);
            Bundle extras = new Bundle(3);
            extras = addTrackNotificationsExtras(extras);
            extras.putString(TRACKING_NOTIFICATION_ACTION, "notification alerts");
            extras.putString(TRACKING_NOTIFICATION_LABEL, "Multiple Alerts");
            notificationIntent.putExtras(extras);

            // Removes duplicate titles while keeping their order; for example, Loft, Loft, Studio
            // yields "Loft, Studio" after the join below.
            List<String> sAlertsName = new ArrayList<>();
            for (int index = 0; index < RPApplication.getAlertTitles().length; index++) {
                if (!sAlertsName.contains(RPApplication.getAlertTitles()[index])) {
                    sAlertsName.add(RPApplication.getAlertTitles()[index]);
                }
            }

            String sAlertsText = TextUtils.join(", ", sAlertsName); // String of multiple alerts which fetched fresh listings
            PendingIntent contentIntent =
                    PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            // Plural forms are chosen by notificationsCount; the content string also receives the
            // count and the joined alert names.
            String freshListingsStringForm = getResources().getQuantityString(R.plurals.fresh_listings, notificationsCount);
            String fresListingsContent = getResources().getQuantityString(R.plurals.notification_content, notificationsCount, notificationsCount, sAlertsText);

            // For example, a count of 3 gives "3 " followed by the plural form for 3.
            String contentTitle = notificationsCount + " " + freshListingsStringForm;

            mNotificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(contentTitle)
                    .setContentText(fresListingsContent)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setColor(getResources().getColor(R.color.colorPrimary));

            mNotificationBuilder.setContentIntent(contentIntent);
            mNotificationBuilder.setDeleteIntent(getDeleteIntent());
        }
    }

    /**
     * Posts the summary built by setupMultipleNotification after clearing this app's other
     * notifications. A non-null notificationTitle replaces the content text; otherwise the text
     * set during setup stays.
     */
    private void displayMultipleNotification(String notificationTitle, String notificationContent) {
        mNotificationManager.cancelAll();
        mNotificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(notificationContent))
                .build();

        if (notificationTitle != null) {
            mNotificationBuilder.setContentText(notificationTitle);
        }

        mNotificationBuilder.setAutoCancel(true);

        // Builds the notification and issues it.
        mNotificationManager.notify(ALERT_NOTIFICATION_ID, mNotificationBuilder.build());
    }

    /**
     * Appends one line for an inventory to mFreshListingsContent, separated from earlier lines by
     * a newline: price, beds and baths, and a title taken from the street or, failing that, the
     * title field.
     */
    private void updateListingsString(RPInventory inventory) {
        if (mFreshListingsContent.length() != 0) {
            mFreshListingsContent.append("\n");
        }

        // Setting Title of listing/building either of address or title
        String listingTitle = "";
        // Street wins over title when an address exists and its street is not empty; with neither,
        // the title part stays empty.
        if (inventory.getAddress() != null
                && !"".equals(inventory.getAddress().getStreet())) {
            listingTitle = inventory.getAddress().getStreet();
        } else if (inventory.getTitle() != null && !"".equals(inventory.getTitle())) {
            listingTitle = inventory.getTitle();
        }

        // Setting Bed and Bath of the listing/building. Some listings may not have beds or baths
        String bedBath = "";
        // Baths are shown only when beds are; when both are present, the result is the bed text
        // plus " Bd/" plus the bath text plus " Bath".
        if (inventory.getBeds() != null) {
            bedBath += Strings.formatFloat(inventory.getBeds()) + " Bd";

            if (inventory.getBaths() != null) {
                bedBath += "/" +
                        Strings.formatFloat(inventory.getBaths()) + " Bath";
            }
        }

        // No decimal places, with grouped thousands; for example, 2500 prints as 2,500 under a
        // locale that groups with commas.
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        String price = decimalFormat.format(inventory.getPrice()).toString();

        // Setting the body string which contains Price, Bed and Baths and Title for the
        // particular listing/ Building
        mFreshListingsContent.append(getString(R.string.notification_fresh_content_detail,
                price, bedBath, listingTitle));
    }

    /**
     * Completes and posts the single-item notification. It adds share and favorite actions and
     * writes the one-line body. When there is a picture, that body is also used as the summary
     * text under it.
     */
    private void handleSingleInventory(RPNotification notification) {
        setupSingleInventoryNotification(notification);
        RPInventory inventory = notification.getInventory();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The share text puts the listing URL, built from the inventory's absolute URL, into
        // share_listing_content and is offered through a chooser.
        sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(
                getString(R.string.share_listing_content), FormatUtil.generateListingUrl(inventory.getAbsoluteUrl())));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_listing_title));
        sendIntent.setType("text/plain");
        PendingIntent pendingShareIntent = PendingIntent.getActivity(this, 0,
                Intent.createChooser(sendIntent,
                        getString(R.string.share_ellipsis)),
                PendingIntent.FLAG_UPDATE_CURRENT);

        mNotificationBuilder.addAction(android.R.drawable.ic_menu_share,
                getString(R.string.share), pendingShareIntent);

        // Broadcast to GcmFavoriteReceiver with the listing id, its content type, the current user
        // and is_favorite set to false.
        Intent cancelIntent = new Intent(this, GcmFavoriteReceiver.class);
        cancelIntent.putExtra("listing_id", inventory.getId());
        cancelIntent.putExtra("listing_content_type", inventory.getContentType());
        cancelIntent.putExtra("user_id", mAccountManager.getUserId());
        cancelIntent.putExtra("is_favorite", false);
        // FLAG_UPDATE_CURRENT keeps one pending intent for request code 0 and swaps in these
        // extras.
        PendingIntent pendingIntentCancel = PendingIntent.getBroadcast(this, 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mNotificationBuilder.addAction(android.R.drawable.star_off,
                getString(R.string.favorite), pendingIntentCancel);
        updateListingsString(inventory);
        // The big picture style only exists when a picture URL was received
        if (mBigPictureStyle != null) {
            mBigPictureStyle.setSummaryText(mFreshListingsContent);
            // Moves the big view style object into the notification object.
            mNotificationBuilder.setStyle(mBigPictureStyle);
        }
        mNotificationBuilder.setContentText(mFreshListingsContent);

        mNotificationBuilder.setAutoCancel(true);

        // Builds the notification and issues it.
        mNotificationManager.notify(ALERT_NOTIFICATION_ID, mNotificationBuilder.build());
    }

    /**
     * Fills and posts the summary. For one alert it writes one line per inventory in
     * notificationList; for several alerts it writes one line per distinct alert, with that
     * alert's count from RPApplication.getAlertsAccumulator().
     */
    private void handleMultipleInventory(RPNotification notification, ArrayList<RPNotification> notificationList) {
        setupMultipleNotification(notification);
        // Reset after setup so the body holds only the lines written below.
        mFreshListingsContent = new StringBuilder();

        if (RPApplication.isSameAlert()) {
            for (RPNotification notif : notificationList) {
                RPInventory inventory = notif.getInventory();

                updateListingsString(inventory);
            }

            // Passed as the content text; the same-alert setup set only a title.
            String notificationtitle = getString(R.string.notification_listing_in, notification.getAlertName());
            displayMultipleNotification(notificationtitle, mFreshListingsContent.toString());
        } else {
            HashMap<String, Integer> listings = RPApplication.getAlertsAccumulator();
            // Used as a set of alert ids already written, so each alert appears once. For example,
            // alerts A, A, B with counts A=2 and B=1 give a plural line for A with 2 and a
            // singular line for B with 1.
            HashMap<String, Object> alertId = new HashMap<>();
            for (RPNotification notif : notificationList) {
                String alId = notif.getAlertId();

                if (!alertId.containsKey(alId)) {
                    int currentListings = listings.get(alId);
                    String listName = notif.getAlertName();

                    alertId.put(alId, null);

                    // Exactly one listing takes the singular string; any other count takes the
                    // plural one.
                    if (currentListings == 1) {
                        String freshListings = getString(R.string.notification_listing_singular, listName, currentListings);
                        mFreshListingsContent.append(freshListings);
                    } else {
                        String freshListings = getString(R.string.notification_listings_plural, listName, currentListings);
                        mFreshListingsContent.append(freshListings);
                    }

                    mFreshListingsContent.append("\n");
                }
            }
            // Null keeps the content text chosen in setupMultipleNotification.
            displayMultipleNotification(null, mFreshListingsContent.toString());
        }
    }

    /**
     * Broadcast to GcmClearReceiver when the user dismisses the notification; request code 0 with
     * FLAG_UPDATE_CURRENT reuses one pending intent.
     */
    private PendingIntent getDeleteIntent() {
        Intent deleteIntent = new Intent(this, GcmClearReceiver.class);
        return PendingIntent.getBroadcast(this, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void handleInventoryResult(RPNotification notification) {
        // One entry means this is the only pending notification, so the detailed layout is used;
        // any other size takes the summary path.
        if (RPApplication.getNotificationList().size() == 1) {
            handleSingleInventory(notification);
        } else {
            handleMultipleInventory(notification, RPApplication.getNotificationList());
        }
    }

    /**
     * Payload type codes compared against the parsed KEY_NOTIFICATION_TYPE; UNKNOWN matches no
     * case in onNewNotification.
     */
    private class NotificationType {
        static final int UNKNOWN = -1;
        static final int NEW_LISTING = 1;
        static final int NEW_BUILDING = 2;
        static final int PAYMENT_BANK_ACCOUNT_MISSING_REMINDER = 3;
        static final int PAYMENT_TRANSACTION_FAILED = 4;
        static final int PAYMENT_REMINDER = 5;
        static final int PAYMENT_SUCCESS = 6;
    }
}
