/*
 * Holds the text, media and campaign metadata of one rent notification and turns it into an
 * Android Parcel. A creator rebuilds it by reading the fields in the same order they were written.
 * Two derived properties decide whether a save action applies and which image URL to show.
 * getNotificationStateString looks up the posted notification by id among the system's active
 * notifications to build a diagnostic string.
 */
package com.elvotec.domain.model

import android.app.NotificationManager
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.random.Random

/**
 * @param id Optional, but useful for deleting notifications for example
 * @param title Notification title
 * @param message Notification message
 * @param media URL to media to be displayed in notification
 * @param listingId ID of the listing
 * @param campaignChannel Optional channel name
 * @param campaignId Optional campaign ID
 * @param campaignName Optional campaign name
 * @param actions Optional notification actions
 * @param saveEnabled Whether saving is enabled for the listing
 * @param uri Optional uri
 * */
data class RentNotification(
        val id: Int = Random.nextInt(),
        val title: String? = null,
        val message: String? = null,
        val media: String? = null,
        val listingId: String? = null,
        val campaignChannel: String? = null,
        val campaignId: String? = null,
        val campaignName: String? = null,
        val actions: List<RentNotificationAction>? = null,
        val saveEnabled: Boolean = false,
        val iterable: IterableData? = null,
        val uri: String? = null
) : Parcelable {

    /**
     * True only when listingId has non-blank text and saveEnabled is set; for example, a listingId
     * of "  " with saveEnabled true gives false.
     */
    val shouldShowSave: Boolean
        get() =  !listingId.isNullOrBlank() && saveEnabled

    /**
     * Blank media such as "" counts as absent, so the iterable attachment URL is used instead; the
     * result is null when neither is present.
     */
    val imageUrl: String?
        get() = media?.takeUnless { it.isBlank() } ?: iterable?.attachmentUrl

    /**
     * The string always starts with id and listingId. Details are appended only when an active
     * notification has the same id, so a null manager, null active list or no match returns just
     * that base text.
     */
    fun getNotificationStateString(notificationManager: NotificationManager?): String {
        var notificationStateString = "Current Notification State: id=$id, listingId=$listingId"

        notificationManager?.activeNotifications?.find { it.id == id }?.let {
            // hasImage is only available from API level S, so older devices leave that field out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                notificationStateString += ", hasImage=${it.notification.hasImage()}"
            }

            notificationStateString += ", hasSmallIcon=${it.notification.smallIcon != null}"

            notificationStateString += ", hasActions=${it.notification.actions?.isNotEmpty() == true}"

            notificationStateString += ", hasIntent=${it.notification.contentIntent != null}"

            notificationStateString += ", postTime=${it.postTime}"

            // clickSaveTime is the current wall-clock time in epoch milliseconds when this string
            // is built, not a value read from the posted notification.
            notificationStateString += ", clickSaveTime=${LocalDateTime.now().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()}"
        }

        return notificationStateString
    }

    /**
     * The write order here must match createFromParcel exactly, because a Parcel is read back by
     * position; any added, removed or reordered field must change both sides together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(media)
        parcel.writeString(listingId)
        parcel.writeString(campaignChannel)
        parcel.writeString(campaignId)
        parcel.writeString(campaignName)
        // An int marker of 0 or 1 comes before the nullable list so the reader can tell null from
        // empty. A present list then writes its size, followed by each action in turn.
        if (actions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(actions.size)
            actions.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // The Boolean is stored as int 1 or 0 and read back as any nonzero value meaning true.
        parcel.writeInt(if (saveEnabled) 1 else 0)
        // The same 0/1 presence marker guards iterable, so a null value writes nothing after the
        // marker.
        if (iterable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            iterable.writeToParcel(parcel, flags)
        }
        parcel.writeString(uri)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val RE_ENGAGE_TAG = "re_engage_tag"
        const val LOCAL_PUSH = "local_push"
        const val CLEAR_NOTIFICATION_COUNT_TAG = "clear_local_notifications_tag"

        @JvmField
        val CREATOR = object : Parcelable.Creator<RentNotification> {
            override fun createFromParcel(parcel: Parcel): RentNotification {
                return RentNotification(
                        id = parcel.readInt(),
                        title = parcel.readString(),
                        message = parcel.readString(),
                        media = parcel.readString(),
                        listingId = parcel.readString(),
                        campaignChannel = parcel.readString(),
                        campaignId = parcel.readString(),
                        campaignName = parcel.readString(),
                        actions = if (parcel.readInt() == 0) null else {
                            // Exactly size actions are read, and each one consumes its own icon,
                            // title and PendingIntent from the parcel; a size of 0 gives an empty
                            // list, not null.
                            val size = parcel.readInt()
                            val actions: MutableList<RentNotificationAction> = mutableListOf()
                            for (i in 0 until size) {
                                actions.add(RentNotificationAction.CREATOR.createFromParcel(parcel))
                            }
                            actions
                        },
                        saveEnabled = parcel.readInt() != 0,
                        iterable = if (parcel.readInt() == 0) null else IterableData.CREATOR.createFromParcel(parcel),
                        uri = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RentNotification?> {
                return arrayOfNulls(size)
            }
        }
    }

}
