/*
 * Collects a renter's contact details for a tour request on one listing, validates them, and posts
 * a message built from the chosen time slots. The slots arrive in the fragment arguments as a
 * Date-to-label map. onCreate reads them, and loadSlots sorts them into parallel lists and derives
 * the slot rows, short dates, per-date message lines and office-hours list; createMessageBundle
 * later folds all of these into one Bundle. onSendClicked routes that bundle by account state:
 * send at once, update the user's first name and then send, log out, or open sign-up through
 * mLoginLauncher, whose result sends again. On success MessageRequestCallbackForFavorite may
 * favorite the listing, then opens the success screen and finishes the host; on a 422 validation
 * error it marks the rejected fields and re-runs validateForm.
 */
package com.talvonor.lib.tour.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.talvonor.lib.activity.BaseActivity
import com.talvonor.lib.activity.WebViewActivity
import com.talvonor.lib.data.api.RetrofitException
import com.talvonor.lib.data.api.model.LeadErrorResponse
import com.talvonor.lib.data.api.model.RPErrorResponse
import com.talvonor.lib.data.callback.RPSubscriber
import com.talvonor.lib.fragment.BaseFragment
import com.talvonor.lib.notification.GFMinimalNotification
import com.talvonor.lib.tour.R
import com.talvonor.lib.tour.activity.RequestATourActivity
import com.talvonor.lib.tour.activity.RequestTourSuccessActivity
import com.talvonor.lib.util.NavigationUtil
import com.talvonor.lib.view.FormTextInputEditText
import com.talvonor.networking.db.InventoryDb
import com.talvonor.networking.model.RPFavorite
import com.talvonor.networking.model.RPInventory
import com.talvonor.networking.model.RPMessage
import com.talvonor.networking.model.RPUser
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale
import kotlin.math.abs
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The host activity must implement RequestTourActions, which onAttach checks. The arguments must
 * carry an inventory and a time_slots map, because loadSlots and createMessageBundle dereference
 * mInventory with !!.
 */
class RequestTourFormFragment : BaseFragment() {
    /**
     * Used twice: to parse the text built in the date picker and to write the move_date sent to
     * the server, so both uses depend on this MM/dd/yyyy pattern.
     */
    private val mMoveInOutFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
    /**
     * Display form of the move-in date in mMoveInDate. createMessageBundle parses the field back
     * with this pattern, so the two conversions must stay symmetric.
     */
    private val mMoveInDateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
    /**
     * Formats the earliest slot's Date into mToutDateTime, which is sent as tour_date_time. No
     * zone is written, so the text is in the device's default time zone.
     */
    private val mTimeSlotFormat : SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    /**
     * Maps each slot Date to its display label. Each label is read as comma-separated parts: part
     * 0 a day name, part 1 a month and day matching mOriginalFormat, and part 2 the time text.
     * Replaced in onCreate from the arguments.
     */
    private var mSelectedTimeSlots: Map<Date, String> = HashMap()
    /**
     * Filled by sortTimeSlots in ascending Date order; index i here pairs with index i in
     * mTimeSlotValues.
     */
    private val mTimeSlotKeys: ArrayList<Date> = ArrayList()
    private val mTimeSlotValues: ArrayList<String> = ArrayList()
    private lateinit var requestTourFragmentActions: RequestTourActions
    /**
     * The leading space matches the text after the first comma of a slot label, which keeps that
     * space after split.
     */
    private val mOriginalFormat = SimpleDateFormat(" MMM dd", Locale.getDefault())
    private val mTargetFormat = SimpleDateFormat("MM/dd", Locale.getDefault())
    /**
     * Holds one day prefix plus MM/dd per slot, e.g. Mo 03/05. createMessageBundle joins the
     * distinct entries with or into the message body.
     */
    private val mShortDates: ArrayList<String> = ArrayList()
    /**
     * Holds per-slot day lines, with opening hours when the listing has a matching entry; sent as
     * selectedTimes.
     */
    private val showList: ArrayList<String> = ArrayList()
    /**
     * Per-date slot lines for the message body, built by loadSlots. Stays empty unless the map
     * holds one to three slots.
     */
    private var message = ""
    /**
     * Read only by isFavorited, which returns false while this is null.
     */
    private var mInventoryDb: InventoryDb? = null
    /**
     * The earliest slot as mTimeSlotFormat text; stays empty until sortTimeSlots runs.
     */
    private var mToutDateTime = ""
    /**
     * Set from the bundle's origin key in sendMessage and handed to the message callback for
     * purchase tracking.
     */
    private var originatedFrom = ""
    private var mInventory: RPInventory? = null
    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * fragment is created, as the Activity Result API requires. On an OK result with data, the
     * bundle is rebuilt from the current form and sent. The branch passes !isFavorited(), so the
     * listing is marked as favorite only when it is not favorited yet.
     */
    private var mLoginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val messageBundle = createMessageBundle()
                if (isFavorited()) sendMessage(messageBundle, !isFavorited())
                else sendMessage(messageBundle, true)
            }
        }
    /**
     * If either flag is set, onSendClicked updates the user on the server before it sends the
     * message.
     */
    private var mUserHasNoFirstName = false
    private var mUserHasNoLastName = false

    /**
     * Server-side verdicts on email and phone. They are reset to true on each Next click and set
     * false by a 422 validation error in MessageRequestCallbackForFavorite. validateForm reads
     * them, so the next pass shows the field error.
     */
    private var validEmail = true
    private var validPhone = true

    /**
     * Each view is looked up lazily on first access and then cached. requireView throws if that
     * first access comes before onCreateView has returned a view.
     */
    private val mTermsAndPrivacyText: TextView by lazy {
        requireView().findViewById(R.id.terms_and_privacy_text)
    }

    private val mBack: TextView by lazy {
        requireView().findViewById(R.id.back)
    }

    private val mEdit: TextView by lazy {
        requireView().findViewById(R.id.edit_tour)
    }

    private val mCancel: TextView by lazy {
        requireView().findViewById(R.id.cancel)
    }

    private val mSlotOne: TextView by lazy {
        requireView().findViewById(R.id.slot1)
    }

    private val mSlotTwo: TextView by lazy {
        requireView().findViewById(R.id.slot2)
    }

    private val mSlotThree: TextView by lazy {
        requireView().findViewById(R.id.slot3)
    }

    private val mMoveInDateContainer: TextInputLayout by lazy {
        requireView().findViewById(R.id.move_date_container)
    }

    private val mPhoneContainer: TextInputLayout by lazy {
        requireView().findViewById(R.id.phone_container)
    }

    private val mEmailContainer: TextInputLayout by lazy {
        requireView().findViewById(R.id.email_container)
    }

    private val mNameContainer: TextInputLayout by lazy {
        requireView().findViewById(R.id.name_container)
    }

    private val mMessageContainer: TextInputLayout by lazy {
        requireView().findViewById(R.id.message_container)
    }

    private val mMoveInDate: TextInputEditText by lazy {
        requireView().findViewById(R.id.ed_move_date)
    }

    private val mMessage: TextInputEditText by lazy {
        requireView().findViewById(R.id.ed_message)
    }

    private val mEmail: FormTextInputEditText by lazy {
        requireView().findViewById(R.id.ed_email)
    }

    private val mName: FormTextInputEditText by lazy {
        requireView().findViewById(R.id.ed_name)
    }

    private val mPhone: FormTextInputEditText by lazy {
        requireView().findViewById(R.id.ed_phone)
    }

    private val mNextBtn : Button by lazy {
        requireView().findViewById(R.id.next_btn)
    }

    private val mProgressBar: ProgressBar by lazy {
        requireView().findViewById(R.id.request_tour_form_progress_bar)
    }

    /**
     * The inventory and slots go into the fragment arguments, so a fragment the system restores
     * keeps them. A null inventory leaves mInventory unchanged.
     */
    fun newInstance(inventory: RPInventory?, timeSlots: HashMap<Date,
            String>): RequestTourFormFragment {
        // Declared as an instance method, so callers need an existing instance to build a new one;
        // the receiver itself is not changed.
        val requestTourFormFragment = RequestTourFormFragment()
        requestTourFormFragment.arguments = Bundle().apply {
            putParcelable("inventory", inventory)
            // HashMap and Date are both Serializable, which lets the whole map travel as one
            // argument.
            putSerializable("time_slots", timeSlots)
        }
        return requestTourFormFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here, before onViewCreated calls loadSlots, which needs the map.
        arguments?.let { args ->
            args.getParcelable<RPInventory>("inventory")?.let { mInventory = it }
            // The cast throws when time_slots is missing, because getSerializable then returns
            // null and the target type is non-null.
            @Suppress("UNCHECKED_CAST")
            mSelectedTimeSlots = args.getSerializable("time_slots") as HashMap<Date, String>
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_request_tour_form, container, false)
    }

    override fun onAttach(context: Context) {
       super.onAttach(context)
        // A host that does not implement RequestTourActions fails here at attach time with a
        // ClassCastException naming the activity, rather than at the first button click.
        try {
            requestTourFragmentActions = activity as RequestTourActions
        } catch (e: Exception){
            throw ClassCastException("$activity  implement RequestTourActions")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Slots are laid out before any listener is attached, so loadSlots only fills views and
        // state.
        loadSlots()

        mMoveInDate.setOnClickListener {
            showDatePicker()
        }

        mCancel.setOnClickListener {
            mTrackingUtil.trackRequestTourContactFormCancel()
            requestTourFragmentActions.onCancelButtonClick()
        }

        mBack.setOnClickListener {
            mTrackingUtil.trackRequestTourContactFormBack()
            requestTourFragmentActions.onBackButtonClick()
        }

        // Edit uses the same callback as Back; only the tracked event differs.
        mEdit.setOnClickListener {
            mTrackingUtil.trackRequestTourContactFormEdit()
            requestTourFragmentActions.onBackButtonClick()
        }

        mNextBtn.setOnClickListener {
            // The server-side flags are cleared so an earlier 422 rejection does not block a
            // corrected submission. Until the next server reply, validateForm checks only local
            // rules.
            validEmail = true
            validPhone = true
           mTrackingUtil.trackRequestTourSubmit()
           if (validateForm()) {
               onSendClicked()
           }
        }

    }

    /**
     * Rebuilds mTimeSlotKeys and mTimeSlotValues in ascending Date order, sets mToutDateTime from
     * the earliest slot and fills slot one. The map must not be empty, or the index 0 reads throw;
     * loadSlots calls this only for one to three slots. Clearing the lists first keeps repeated
     * calls from appending duplicates.
     */
    private fun sortTimeSlots() {
        mTimeSlotKeys.clear()
        mTimeSlotValues.clear()
        val map = LinkedHashMap<Date, String>()

        // The !! holds because every key comes from the same map's key set.
        for (key in mSelectedTimeSlots.keys.sorted()) {
            map[key] = mSelectedTimeSlots[key]!!
        }

        for ((key, value) in map) {
            mTimeSlotKeys.add(key)
            mTimeSlotValues.add(value)
        }

       mToutDateTime =  mTimeSlotFormat.format(mTimeSlotKeys[0])

        // Slots less than a day away are labelled as tomorrow.
        val currentDate: Date = GregorianCalendar.getInstance().time
        // Integer division by 86,400,000 ms, then +1. A slot 10 hours away gives 0 + 1 = 1 and
        // gets the prefix; 30 hours away gives 1 + 1 = 2 and does not. Because of abs, a slot up
        // to a day in the past also counts.
        val totalDifferenceInDays = ((abs(mTimeSlotKeys[0].time - currentDate.time) / (1000 * 60 * 60 * 24)) + 1);
        if (totalDifferenceInDays <= 1) {
            mSlotOne.text = "Tomorrow, ${mTimeSlotValues[0]}"
        } else {
            mSlotOne.text = (mTimeSlotValues[0])
        }
            // Slot one is shown for every map size that reaches this method; loadSlots shows slots
            // two and three itself.
            mSlotOne.visibility = View.VISIBLE
        }

    /**
     * For each slot count, derives the visible slot rows, mShortDates, message and showList. Any
     * size outside one to three leaves them all empty and mToutDateTime blank. Every label must
     * split into at least three comma parts, and part 1 must parse with mOriginalFormat; a short
     * label or a failed parse throws here uncaught. mInventory and its officeHours must be
     * non-null because of the !! reads.
     */
    private fun loadSlots() {
        when (mSelectedTimeSlots.size) {
            1 -> {
                sortTimeSlots()

                // Example label Monday, Mar 05, 10:00 AM: part 0 gives Mon, and part 1 parses as
                // March 5 and formats as 03/05, so dateOne is Mon 03/05. The month name is parsed
                // in the default locale.
                val dateOne = (mTimeSlotValues[0].split(",")[0].substring(0, 3) + " " + mOriginalFormat.parse(mTimeSlotValues[0].split(",")[1])?.let { mTargetFormat.format(it) })

                // Keeps characters 0 and 1 and everything from index 3 on, dropping the third
                // letter of the day: Mon 03/05 becomes Mo 03/05.
                mShortDates.add(dateOne.substring(0, 2) + dateOne.substring(3))

                // Part 2 keeps its leading space, so the line reads -Mon 03/05: 10:00 AM.
                message= ("-" + dateOne + ":" + mTimeSlotValues[0].split(",")[2])

                // With no office hours at all, only the day name is listed.
                if (mInventory?.officeHours!!.isEmpty()) {
                    showList.add(mTimeSlotValues[0].split(",")[0])
                } else {
                    // This flag turns true as soon as any entry has a day, an open time and a
                    // close time, whatever day that entry is for.
                    var firstDayWithOfficeHours = false
                    for (i in  mInventory?.officeHours!!) {
                        if (i.dayOfWeek != null && i.openTime != null && i.closeTime != null) {
                            firstDayWithOfficeHours = true
                        }
                        // Matching uses the full day name, ignoring case. Each matching complete
                        // entry adds its own line, so two entries for the same day give two lines.
                        if (i.dayOfWeek != null && i.dayOfWeek.equals(
                                mTimeSlotValues[0].split(",")[0], ignoreCase = true) && i.openTime != null && i.closeTime != null) {
                            showList.add(mTimeSlotValues[0].split(",")[0] + ": " + convert24to12Hours(i.openTime) + " - " + convert24to12Hours(i.closeTime))
                        }
                    }
                    // Bare day names appear only when no entry is complete. If complete entries
                    // exist but none matches the slot's day, that slot adds nothing to showList.
                    if(!firstDayWithOfficeHours) {
                        showList.add(mTimeSlotValues[0].split(",")[0])
                    }
                }
            }
            2 -> {
                sortTimeSlots()
                // Two or three slots show their extra rows here; sortTimeSlots has already filled
                // slot one.
                mSlotTwo.text = (mTimeSlotValues[1])
                mSlotTwo.visibility = View.VISIBLE

                val dateOne = (mTimeSlotValues[0].split(",")[0].substring(0, 3) + " " + mOriginalFormat.parse(mTimeSlotValues[0].split(",")[1])?.let { mTargetFormat.format(it) })
                val dateTwo = (mTimeSlotValues[1].split(",")[0].substring(0, 3) + " " + mOriginalFormat.parse(mTimeSlotValues[1].split(",")[1])?.let { mTargetFormat.format(it) })


                mShortDates.add(dateOne.substring(0, 2) + dateOne.substring(3))
                mShortDates.add(dateTwo.substring(0, 2) + dateTwo.substring(3))

                // Two slots on the same date share one line, e.g. -Mon 03/05: 10:00 AM and 2:00
                // PM. Different dates get one line each, separated by a newline.
                if (dateOne == dateTwo) {
                    message= ("-" + dateOne + ":" + mTimeSlotValues[0].split(",")[2] + " and" + mTimeSlotValues[1].split(",")[2])
                } else {
                    message= ("-" + dateOne + ":" + mTimeSlotValues[0].split(",")[2] + "\n-" + dateTwo + ":" + mTimeSlotValues[1].split(",")[2])
                }

                if (mInventory?.officeHours!!.isEmpty()) {
                    showList.add(mTimeSlotValues[0].split(",")[0])
                    showList.add(mTimeSlotValues[1].split(",")[0])
                } else {
                    var firstDayWithOfficeHours = false
                    for (i in  mInventory?.officeHours!!) {
                        if (i.dayOfWeek != null && i.openTime != null && i.closeTime != null) {
                            firstDayWithOfficeHours = true
                        }
                        if (i.dayOfWeek != null && i.dayOfWeek.equals(
                                mTimeSlotValues[0].split(",")[0], ignoreCase = true) && i.openTime != null && i.closeTime != null) {
                            // Because of the else-if, one entry adds at most one line, for the
                            // first slot whose day it matches. When both slots fall on the same
                            // day, each entry is listed once, not twice.
                            showList.add(mTimeSlotValues[0].split(",")[0] + ": " + convert24to12Hours(i.openTime) + " - " + convert24to12Hours(i.closeTime))
                        } else if (i.dayOfWeek != null && i.dayOfWeek.equals(
                                mTimeSlotValues[1].split(",")[0], ignoreCase = true) && i.openTime != null && i.closeTime != null) {
                            showList.add(mTimeSlotValues[1].split(",")[0] + ": " + convert24to12Hours(i.openTime) + " - " + convert24to12Hours(i.closeTime))
                        }
                    }
                    if(!firstDayWithOfficeHours) {
                        showList.add(mTimeSlotValues[0].split(",")[0])
                        showList.add(mTimeSlotValues[1].split(",")[0])
                    }
                }
            }
            3 -> {
                sortTimeSlots()
                mSlotTwo.text = (mTimeSlotValues[1])
                mSlotTwo.visibility = View.VISIBLE
                mSlotThree.text = mTimeSlotValues[2]
                mSlotThree.visibility = View.VISIBLE

                val dateOne = (mTimeSlotValues[0].split(",")[0].substring(0, 3) + " " + mOriginalFormat.parse(mTimeSlotValues[0].split(",")[1])?.let { mTargetFormat.format(it) })
                val dateTwo = (mTimeSlotValues[1].split(",")[0].substring(0, 3) + " " + mOriginalFormat.parse(mTimeSlotValues[1].split(",")[1])?.let { mTargetFormat.format(it) })
                val dateThree = (mTimeSlotValues[2].split(",")[0].substring(0, 3) + " " + mOriginalFormat.parse(mTimeSlotValues[2].split(",")[1])?.let { mTargetFormat.format(it) })

                mShortDates.add(dateOne.substring(0, 2) + dateOne.substring(3))
                mShortDates.add(dateTwo.substring(0, 2) + dateTwo.substring(3))
                mShortDates.add(dateThree.substring(0, 2) + dateThree.substring(3))

                // Dates are compared as day-plus-MM/dd text. Times are trimmed and written after a
                // colon and a space. Slots that share a date are grouped on one line, and each
                // other date starts a new dash line.
                if (dateOne == dateTwo && dateOne == dateThree) {
                    message= ("-" + dateOne + ": " + mTimeSlotValues[0].split(",")[2].trim() + "," + mTimeSlotValues[1].split(",")[2].trim() + " and" + mTimeSlotValues[2].split(",")[2].trim())
                } else if (dateOne == dateTwo) {
                    message= ("-" + dateOne + ": " + mTimeSlotValues[0].split(",")[2].trim() + " and" + mTimeSlotValues[1].split(",")[2].trim() + "\n-" + dateThree + ": " + mTimeSlotValues[2].split(",")[2].trim())
                } else if (dateTwo == dateThree) {
                    message= ("-" + dateOne + ": " + mTimeSlotValues[0].split(",")[2].trim() + "\n-" + dateTwo + ": " + mTimeSlotValues[1].split(",")[2].trim() + " and" + mTimeSlotValues[2].split(",")[2].trim())
                } else if (dateOne == dateThree) {
                    message= ("-" + dateOne + ": " + mTimeSlotValues[0].split(",")[2].trim() + " and" + mTimeSlotValues[2].split(",")[2].trim() + "\n-" + dateThree + ": " + mTimeSlotValues[2].split(",")[2].trim())
                } else {
                    message= ("-" + dateOne + ": " + mTimeSlotValues[0].split(",")[2].trim() + "\n-" + dateTwo + ": " + mTimeSlotValues[1].split(",")[2].trim() + "\n-" + dateThree + ": " + mTimeSlotValues[2].split(",")[2].trim())
                }

                // Follows the same office-hours rules as the one- and two-slot cases, with one
                // more else-if arm for slot three.
                if (mInventory?.officeHours!!.isEmpty()) {
                    showList.add(mTimeSlotValues[0].split(",")[0])
                    showList.add(mTimeSlotValues[1].split(",")[0])
                    showList.add(mTimeSlotValues[2].split(",")[0])
                } else {
                    var firstDayWithOfficeHours = false
                    for (i in  mInventory?.officeHours!!) {
                        if (i.dayOfWeek != null && i.openTime != null && i.closeTime != null) {
                            firstDayWithOfficeHours = true
                        }
                        if (i.dayOfWeek != null && i.dayOfWeek.equals(
                                mTimeSlotValues[0].split(",")[0], ignoreCase = true) && i.openTime != null && i.closeTime != null) {
                            showList.add(mTimeSlotValues[0].split(",")[0] + ": " + convert24to12Hours(i.openTime) + " - " + convert24to12Hours(i.closeTime))
                        } else if (i.dayOfWeek != null && i.dayOfWeek.equals(
                                mTimeSlotValues[1].split(",")[0], ignoreCase = true) && i.openTime != null && i.closeTime != null) {
                            showList.add(mTimeSlotValues[1].split(",")[0] + ": " + convert24to12Hours(i.openTime) + " - " + convert24to12Hours(i.closeTime))
                        } else if (i.dayOfWeek != null && i.dayOfWeek.equals(
                                mTimeSlotValues[2].split(",")[0], ignoreCase = true) && i.openTime != null && i.closeTime != null) {
                            showList.add(mTimeSlotValues[2].split(",")[0] + ": " + convert24to12Hours(i.openTime) + " - " + convert24to12Hours(i.closeTime))
                        }
                    }

                    if(!firstDayWithOfficeHours) {
                        showList.add(mTimeSlotValues[0].split(",")[0])
                        showList.add(mTimeSlotValues[1].split(",")[0])
                        showList.add(mTimeSlotValues[2].split(",")[0])
                    }
                }
            }
        }
    }

    /**
     * Turns a HH:mm:ss time into hh:mm a, e.g. 17:30:00 gives 05:30 PM, with the marker text taken
     * from the default locale. A value that does not parse is logged and gives an empty string, so
     * its showList line has blank times.
     */
    private fun convert24to12Hours(time: String): String {
        var output = ""
        try {
            val s : SimpleDateFormat = SimpleDateFormat("HH:mm:ss")
            output = s.parse(time)?.let { SimpleDateFormat("hh:mm a").format(it) }.toString()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return output
    }


    /**
     * Runs after onViewCreated. setFormValidators runs first so the fields carry their checks
     * before anything validates. addListeners runs before updateNameAndEmailFromAccount, so the
     * prefilled name and email fire the text watchers, and validation sets the Next button state
     * from them.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setFormValidators()
        addListeners()
        updateNameAndEmailFromAccount()
        updateTermsAndPrivacyText()
    }

    /**
     * Joins the account's first and last names with one space. With only a last name, the result
     * starts with a space; with neither, the name field is left as it is. The email is copied
     * either way. The phone hint follows leadPhoneRequired, and a null value counts as optional.
     */
    private fun updateNameAndEmailFromAccount() {
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(mAccountManager.userFirstName)) {
            sb.append(mAccountManager.userFirstName)
        }
        if (!TextUtils.isEmpty(mAccountManager.userLastName)) {
            sb.append(" ")
            sb.append(mAccountManager.userLastName)
        }

        val name = sb
        if (!TextUtils.isEmpty(name)) {
            mName.setText(name)
        }
        mEmail.setText(mAccountManager.email)

        if (mInventory?.leadPhoneRequired == true) {
            mPhoneContainer.hint = (resources.getString(R.string.lead_form_hint_phone))
        } else {
            mPhoneContainer.hint = (resources.getString(R.string.lead_form_hint_phone_optional))
        }
    }

    /**
     * Locks every input and shows the progress bar while a request is in flight. stopLoading
     * reverses each step, so the two methods must list the same views.
     */
    private fun startLoading() {
        mName.isEnabled = false
        mEmail.isEnabled = false
        mPhone.isEnabled = false
        mMoveInDate.isEnabled = false
        mMessage.isEnabled = false
        mNextBtn.isEnabled = false
        mNextBtn.isClickable = false
        mProgressBar.visibility = View.VISIBLE
    }

    private fun stopLoading() {
        mName.isEnabled = true
        mEmail.isEnabled = true
        mPhone.isEnabled = true
        mMoveInDate.isEnabled = true
        mMessage.isEnabled = true
        mNextBtn.isEnabled = true
        mNextBtn.isClickable = true
        mProgressBar.visibility = View.GONE
    }


    /**
     * Checks name, email and phone, sets or clears each container's error, and returns false if
     * any check fails. Every field is checked even after an earlier failure, so all errors show at
     * once. validEmail and validPhone add the server's verdict to the local checks.
     */
    private fun validateForm(): Boolean {
        var valid = true

        // Name
        if (mName.text != null) {
            if (!mName.validate()) {
                mNameContainer.error = resources.getString(com.talvonor.lib.R.string.lead_form_error_name)
                valid = false
            } else {
                val nameToValidate = mName.text.toString()
                // A name made only of digits, such as 12345, is rejected; any letter or space, as
                // in Unit 5, lets it pass.
                if (nameToValidate.matches("[0-9]+".toRegex())) {
                    mNameContainer.error = (resources.getString(com.talvonor.lib.R.string.lead_form_invalid_name))
                    valid = false
                } else {
                    mNameContainer.error = ("")
                }
            }
        }

        if (mEmail.text != null) {
            val email = mEmail.text.toString()
            // An empty email gets its own message, separate from the invalid-format one.
            if (email.isNotEmpty()) {
                if (!mEmail.validate() || !validEmail) {
                    mEmailContainer.error = resources.getString(R.string.lead_form_error_invalid_email)
                    valid = false
                } else {
                    mEmailContainer.error = ("")
                }
            } else {
                mEmailContainer.error = resources.getString(R.string.lead_form_error_empty_email)
                valid = false
            }
        }

        // Update name and email used to send emails
        if (mName.text != null && mEmail.text != null) {
            // Runs on every Next click, whether or not the form is valid. It passes the whole name
            // field as the first name, with the account's stored last name.
            mAccountManager.setLastUsedContactIfNeeded(
                mName.text.toString().trim(), mAccountManager.userLastName,
                mEmail.text.toString().trim { it <= ' ' }
            )
        }


        // Phone
        if(mInventory?.leadPhoneRequired != null && mInventory?.leadPhoneRequired!!) {
            // With a required phone, empty is an error. In the optional branch below, empty clears
            // the error, but a non-empty number must still pass the same checks.
            if (mPhone.text!!.isNotEmpty()) {
                if (!mPhone.validate() || !validPhone) {
                    mPhoneContainer.error = (resources.getString(com.talvonor.lib.R.string.lead_form_error_phone_invalid))
                    valid = false
                } else {
                    mPhoneContainer.error = ("")
                }
            } else if (mPhone.text!!.isEmpty()) {
                mPhoneContainer.error = (resources.getString(com.talvonor.lib.R.string.lead_form_error_empty_phone))
                valid = false
            } else {
                mPhoneContainer.error = ("")
            }
        } else {
            if (mPhone.text!!.isNotEmpty()) {
                if (!mPhone.validate() || !validPhone) {
                    mPhoneContainer.error = (resources.getString(com.talvonor.lib.R.string.lead_form_error_phone_invalid))
                    valid = false
                } else {
                    mPhoneContainer.error = ("")
                }
            } else {
                mPhoneContainer.error = ("")
            }
        }
        return valid
    }

    /**
     * The lambdas are handed to setFormValidator on each field, and validateForm then calls
     * validate() on those fields.
     */
    private fun setFormValidators() {
        // Name
        mName.setFormValidator { s -> !TextUtils.isEmpty(s) && TextUtils.getTrimmedLength(s) != 0 }
        // Email
        // This regex already marks empty emails as invalid.
        mEmail.setFormValidator { s -> Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches() }
        // Phone
        mPhone.setFormValidator { s -> isValidPhone(s!!) }
    }

    /**
     * Valid when getPhoneAsLong does not throw. An empty field returns null without throwing, so
     * it counts as valid here, and validateForm decides whether empty is allowed.
     */
    private fun isValidPhone(phoneText: Editable?): Boolean {
        try {
            getPhoneAsLong(phoneText)
        } catch (e: NumberFormatException) {
            return false
        }

        return true
    }

    /**
     * Strips separators and requires exactly 10 remaining characters that do not start with 0 or 1
     * and that parse as a Long. (234) 567-8901 strips to 2345678901 and passes. 1-234-567-8901
     * starts with 1 and fails. A leading + survives stripping, and either the length check or
     * parseLong rejects it.
     */
    private fun getPhoneAsLong(phoneText: Editable?): Long? {
        if (TextUtils.isEmpty(phoneText)) {
            return null
        }
        val phoneNumber = PhoneNumberUtils.stripSeparators(phoneText.toString())
        if (phoneNumber.startsWith("0") || phoneNumber.startsWith("1")) {
            throw NumberFormatException()
        }
        return if (phoneNumber.length != 10) {
            throw NumberFormatException()
        } else {
            java.lang.Long.parseLong(phoneNumber)
        }
    }

    private fun showDatePicker() {

        val currentDate = Calendar.getInstance()

        // The picker opens on today. Its month is 0-based, hence the + 1. The chosen date is
        // formatted through R.string.date_format, parsed with mMoveInOutFormat and shown with
        // mMoveInDateFormat; if the parse fails, the unconverted text is shown.
        val datePicker = DatePickerDialog(requireActivity(), { _, year, month, day ->
            val userSelectedDate = String.format(getString(R.string.date_format), (month + 1), day, year)

            val formattedDate: String? = try {
                mMoveInOutFormat.parse(userSelectedDate)?.let { mMoveInDateFormat.format(it) }
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
            mMoveInDate.setText(formattedDate ?: userSelectedDate)
        }, currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH))

        // Uses the current instant, so today stays selectable and earlier days do not.
        datePicker.datePicker.minDate = System.currentTimeMillis()

        datePicker.show()
    }

    /**
     * Bolds the two phrases, renders the consent HTML, and swaps each link span for a
     * ClickableSpan from makeLinkClickable. LinkMovementMethod lets those spans receive taps. With
     * no inventory, the text view keeps its layout text.
     */
    private fun updateTermsAndPrivacyText() {
        if (mInventory != null) {
            var updatedConsentText = mInventory!!.leadDetails.consentText
            // replace acts on every occurrence, so each appearance of a phrase is bolded.
            if (updatedConsentText.contains("Terms of Service")) updatedConsentText =
                updatedConsentText.replace("Terms of Service", "<b>Terms of Service</b>")
            if (updatedConsentText.contains("Privacy Policy")) updatedConsentText =
                updatedConsentText.replace("Privacy Policy", "<b>Privacy Policy</b>")

            val textHtml = Html.fromHtml(updatedConsentText)
            val stringBuilder = SpannableStringBuilder(textHtml)
            val urls = stringBuilder.getSpans(0, textHtml.length, URLSpan::class.java)
            for (urlSpan in urls) {
                makeLinkClickable(stringBuilder, urlSpan)
            }
            mTermsAndPrivacyText.text = stringBuilder
            mTermsAndPrivacyText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * The new span copies the old span's range and flags, so it covers exactly the same text. The
     * URLSpan is then removed, so only the in-app handler reacts to a tap.
     */
    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Open the link in the in-app web view matching its target
                val url = span.url
                // Order matters: a URL that contains both privacy and terms opens as the privacy
                // policy.
                when {
                    url.contains("privacy", ignoreCase = true) -> showPrivacyPolicy(url)
                    url.contains("terms", ignoreCase = true) -> showTermsOfService(url)
                    else -> showOtherLinks(url)
                }
            }

            // Not calling super skips the default link styling; updateTextColor sets the colour
            // and removes the underline instead.
            override fun updateDrawState(ds: TextPaint) {
                updateTextColor(ds)
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    /**
     * Called for each link span when it is drawn. It sets the link colour and always turns the
     * underline off.
     */
    internal fun updateTextColor(ds: TextPaint) {
        // The "ag" realm uses the dedicated terms colour, others the primary colour
        if ("ag" == "ag") {
            ds.color = ContextCompat.getColor(requireActivity(), R.color.terms_of_service)
        } else {
            ds.color = ContextCompat.getColor(requireActivity(), R.color.colorPrimary)
        }
        ds.isUnderlineText = false
    }

    /**
     * Each link opener starts WebViewActivity with the URL, a screen title resource id, and two
     * lists under hide_html_elements and hide_html_classes; the openers differ only in the title
     * and the tracking extra. The casts to Serializable select the putExtra overload that takes a
     * Serializable.
     */
    internal fun showPrivacyPolicy(url: String) {
        val hideElementIds = arrayListOf("smartbanner", "masthead", "page-toolbar", "company-side-nav")
        val hideClassNames = arrayListOf("site-header", "toolbar", "company-side-nav", "site-footer")

        val intent = Intent(requireActivity(), WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("tracking", "Privacy Policy")
        intent.putExtra("hide_html_elements", hideElementIds as Serializable)
        intent.putExtra("hide_html_classes", hideClassNames as Serializable)
        intent.putExtra("screenTitle", R.string.privacy_policy)
        startActivity(intent)
    }

    /**
     * Links that are neither privacy nor terms get no tracking extra.
     */
    internal fun showOtherLinks(url: String) {
        val hideElementIds = arrayListOf("smartbanner", "masthead", "page-toolbar", "company-side-nav")
        val hideClassNames = arrayListOf("site-header", "toolbar", "company-side-nav", "site-footer")

        val intent = Intent(requireActivity(), WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("hide_html_elements", hideElementIds as Serializable)
        intent.putExtra("hide_html_classes", hideClassNames as Serializable)
        intent.putExtra("screenTitle", R.string.talvonor)
        startActivity(intent)
    }

    internal fun showTermsOfService(url: String) {
        val hideElementIds = arrayListOf("smartbanner", "masthead", "page-toolbar", "company-side-nav")
        val hideClassNames = arrayListOf("site-header", "toolbar", "company-side-nav", "site-footer")

        val intent = Intent(requireActivity(), WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("tracking", "Terms of Use")
        intent.putExtra("hide_html_elements", hideElementIds as Serializable)
        intent.putExtra("hide_html_classes", hideClassNames as Serializable)
        intent.putExtra("screenTitle", R.string.lead_terms_of_service)
        startActivity(intent)
    }

    /**
     * validateForm has already passed when this runs. The first branch covers skipped sign-up or a
     * logged-in account with a usable id. A logged-in account whose id equals -1 is logged out.
     * Anyone else goes to sign-up, and mLoginLauncher sends after an OK result.
     */
    private fun onSendClicked() {
        startLoading()

        val messageBundle = createMessageBundle()

        // && binds tighter than ||, so shouldSkipSignUp alone is enough to send without checking
        // the account.
        if (mGeneralPreferences.shouldSkipSignUp() || mAccountManager.isLoggedIn &&
            mAccountManager.userId != "-1"
        ) {
            // When a name part is flagged missing, the user's first name is updated from the form
            // before the message is sent. A non-successful update response sends nothing and
            // stops loading.
            if (!mUserHasNoLastName && !mUserHasNoFirstName) {
                if (isFavorited()) sendMessage(messageBundle, !isFavorited())
                else sendMessage(messageBundle, true)
            } else {
                val currentUserUpdate = HashMap<String, String>()
                // Only first_name is sent, and it holds the whole name field, last name included.
                currentUserUpdate["first_name"] = mName.text.toString()

                val callback = object : Callback<RPUser> {
                    override fun onResponse(call: Call<RPUser>, response: Response<RPUser>) {
                        if (response.isSuccessful) {
                            val user: RPUser? = response.body()
                            // The stored account names and email are replaced with the server's
                            // copy before the message is sent.
                            mAccountManager.setUser(user?.firstName, user?.lastName, user?.email)
                            if (isFavorited()) sendMessage(messageBundle, !isFavorited())
                            else sendMessage(messageBundle, true)
                        } else {
                            stopLoading()
                        }
                    }

                    // A failure ends the flow here: loading stops, a snackbar shows, and no
                    // message is sent.
                    override fun onFailure(call: Call<RPUser>, t: Throwable) {
                        stopLoading()
                        val rpErrorResponse = RPErrorResponse(t)
                        val message = RPSubscriber.getErrorMessage(rpErrorResponse, resources)
                        GFMinimalNotification.make(
                            requireActivity().findViewById(com.talvonor.lib.R.id.coordinator_layout),
                            message,
                            Snackbar.LENGTH_LONG,
                            2
                        ).show()
                    }
                }
                mService.updateUser(mAccountManager.userId, currentUserUpdate)
                    .enqueue(callback)
            }
        } else if (mAccountManager.isLoggedIn && mAccountManager.userId == "-1") {
            logoutUser()
        } else {
            launchAuthenticateActivity(messageBundle)
        }
    }

    /**
     * Copies the bundle's lead fields into the request body, leaving out keys the bundle lacks
     * rather than sending them as null. It then adds the inventory fields, tracks the lead and
     * enqueues createMessage. markAsFavorite is carried to the callback, which favorites the
     * listing only after the message succeeds.
     */
    private fun sendMessage(messageBundle: Bundle, markAsFavorite: Boolean) {
        Log.d("TalvoNor", "Sending message")

        val requestBody = HashMap<String, Any?>()
        if (messageBundle.containsKey("first_name")) {
            requestBody["first_name"] = messageBundle.getString("first_name")
        }

        if (messageBundle.containsKey("last_name")) {
            requestBody["last_name"] = messageBundle.getString("last_name")
        }

        if (messageBundle.containsKey("email")) {
            requestBody["email"] = messageBundle.getString("email")
        }

        if (messageBundle.containsKey("phone")) {
            requestBody["phone"] = messageBundle.getString("phone")
        }

        if (messageBundle.containsKey("move_date")) {
            requestBody["move_date"] = messageBundle.getString("move_date")
        }

        if (messageBundle.containsKey("request_tour")) {
            requestBody["request_tour"] = messageBundle.getBoolean("request_tour")
        }

        if (messageBundle.containsKey("tour_date_time")) {
            requestBody["tour_date_time"] = messageBundle.getString("tour_date_time")
        }

        // getBoolean returns false for a key the bundle lacks, and createMessageBundle never adds
        // this one.
        val isRenterCardAttached = messageBundle.getBoolean("is_renter_card_attached")
        val inventoryId = messageBundle.getString("inventory_id")

        if (messageBundle.containsKey("body")) {
            requestBody["body"] = messageBundle.getString("body")
        }

        requestBody["is_renter_card_attached"] = isRenterCardAttached

        requestBody["sms_opt_in"] = messageBundle.getBoolean("sms_opt_in")
        requestBody["sms_consent_entities"] = messageBundle.getString("sms_consent_entities")


        // createMessageBundle stores the content type through toString, so for those bundles this
        // value is non-null. It is lowercased in the default locale before it is sent as
        // content_type.
        var inventoryType = messageBundle.getString("inventory_type")

        if (inventoryType != null) {
            inventoryType = inventoryType.lowercase(Locale.getDefault())
            requestBody["content_type"] = inventoryType
        }

        requestBody["object_id"] = inventoryId


        val source: String?
        val name: String?
        val revenue: Float
        val dealCategory: String?

        if (mInventory != null) {
            // Tracking values come from mInventory when it is present, otherwise from the bundle.
            // The !! on revenue throws when the listing has none.
            source = mInventory!!.source
            name = mInventory!!.title
            revenue = mInventory!!.revenue!!
            dealCategory = mInventory!!.dealCategory
        } else {
            source = messageBundle.getString("inventory_source")
            name = messageBundle.getString("inventory_name")
            revenue = messageBundle.getFloat("inventory_revenue")
            dealCategory = messageBundle.getString("deal_category")
        }

        // putString with a null value still creates the key. A bundle built outside
        // RequestATourActivity therefore passes this check, and toString turns the null into the
        // text null.
        if (messageBundle.containsKey("origin")) {
            originatedFrom = messageBundle.getString("origin") .toString()
        }

        // Tracked before the request is enqueued, so the lead is recorded even when the send later
        // fails.
        mTrackingUtil.trackLead(
            "email", inventoryId, source, name, revenue, null, "request_tour_similar_properties",
            mGeneralPreferences.getmLeadOriginatedFrom(), dealCategory
        )

        // inventoryId and source must be non-null, because the !! in the callback's arguments
        // throws before the call is enqueued.
        val call = mService.createMessage(requestBody)
        call.enqueue(
            MessageRequestCallbackForFavorite(
                markAsFavorite,
                messageBundle,
                inventoryId!!,
                source!!,
                originatedFrom
            )
        )
    }

    /**
     * Builds the one bundle used three ways: sendMessage reads the lead keys, the sign-up intent
     * receives it whole, and on success it becomes the success activity's extras. That is why it
     * holds keys that sendMessage never reads. mInventory and its revenue must be non-null, or the
     * !! reads throw.
     */
    private fun createMessageBundle(): Bundle {
        val messageBundle = Bundle()

        // The distinct short dates are joined by stripping the list brackets and turning each
        // comma into or: [Mo 03/05, Tu 03/06] becomes Mo 03/05 or Tu 03/06.
        val body =  mName.text.toString() + resources.getString(R.string.wants_tour) +
                mShortDates.distinct().toList().toString().replace("[","").replace("]","").replace(",", " or")  +
                resources.getString(R.string._at) + mInventory?.title + ".\n"+ resources.getString(R.string.request_following) + "\n"  + message + "\n" +
                resources.getString(R.string.please_contact) + mName.text.toString()+ resources.getString(R.string.finalize_date) + "\n" +
                mMessage.text.toString()

        if (mName.text != null) messageBundle.putString("first_name", mName.text.toString())

        if (mEmail.text != null) {
            messageBundle.putString(
                "email",
                mEmail.text.toString().trim { it <= ' ' })
        }

        if (mPhone.text != null && !TextUtils.isEmpty(mPhone.text.toString())) {
            messageBundle.putString("phone", mPhone.text.toString())
        }

        if (mMoveInDate.text != null && !TextUtils.isEmpty(mMoveInDate.text.toString())) {
            // Converts the displayed move-in date back to MM/dd/yyyy. If parsing fails, the key is
            // still written with a null value, and sendMessage forwards that null.
            val formattedDate: String? = try {
                mMoveInDateFormat.parse(mMoveInDate.text.toString())?.let {
                    mMoveInOutFormat.format(
                        it
                    )
                }
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
            messageBundle.putString("move_date", formattedDate)
        }

        messageBundle.putBoolean("request_tour", true)
        // Only the earliest slot goes out here; the other slots reach the server only inside the
        // body text.
        messageBundle.putString("tour_date_time", mToutDateTime)

        messageBundle.putBoolean("sms_opt_in", mInventory!!.leadDetails.isSmsOptIn)
        messageBundle.putString("sms_consent_entities", mInventory!!.leadDetails.smsConsentEntities)

        messageBundle.putString("body", body)
        messageBundle.putString("inventory_id", mInventory!!.id)
        messageBundle.putString("inventory_type", mInventory?.contentType.toString())
        messageBundle.putParcelable("inventory", mInventory)

        messageBundle.putString("inventory_source", mInventory!!.source)
        val revenue = mInventory!!.revenue
        messageBundle.putFloat("inventory_revenue", revenue!!)

        messageBundle.putString("inventoryId", mInventory!!.id)

        // as? gives null for any other host, and a null origin is still stored under the key.
        messageBundle.putString("origin", (activity as? RequestATourActivity)?.originatedFrom)

        messageBundle.putString("contentType", mInventory?.contentType.toString())
        messageBundle.putString("city", mInventory!!.city)
        messageBundle.putString("state", mInventory!!.state)
        // The day and office-hours lines built in loadSlots go out under selectedTimes.
        messageBundle.putStringArrayList("selectedTimes", showList)
        messageBundle.putString("section", "request_a_tour")

        return messageBundle
    }

    /**
     * Focus listeners only track which field was entered. The text watchers on name, email and
     * move-in date re-run validation on every change. The phone field gets UsPhoneNumberFormatter,
     * which also calls validation, only when the default locale equals Locale.US; elsewhere, phone
     * edits leave the Next button state unchanged.
     */
    private fun addListeners() {
        mName.onFocusChangeListener = RPFormInputEditTextFocusChangeListener(requireActivity(),
            mNameContainer)
        mEmail.onFocusChangeListener = RPFormInputEditTextFocusChangeListener(requireActivity(),
            mEmailContainer)
        mPhone.onFocusChangeListener = RPFormInputEditTextFocusChangeListener(requireActivity(),
            mPhoneContainer)
        mMessage.onFocusChangeListener = RPFormInputEditTextFocusChangeListener(requireActivity(),
            mMessageContainer)

        mName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                validation()
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        mEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                validation()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        mMoveInDate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                validation()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // Locale equality needs both language and country to match, so a locale such as en_GB or
        // es_US gets no formatter.
        if (Locale.US == Locale.getDefault()) {
            mPhone.addTextChangedListener(UsPhoneNumberFormatter())
        }
    }

    /**
     * Tracks only focus gain, keyed by the view's tag; a tag outside the four names, or no tag,
     * tracks nothing. The view must be a TextInputEditText, or the cast throws.
     */
    inner class RPFormInputEditTextFocusChangeListener(
        var context: Context,
        var layout: TextInputLayout,
    ) : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            val editText = view as TextInputEditText
            if (hasFocus) {
                when (editText.tag.toString()) {
                    "name"-> {
                        mTrackingUtil.trackLeadFormInputName("request_tour", null)
                    }

                    "email" -> {
                        mTrackingUtil.trackLeadFormInputEmail("request_tour", null)
                    }

                    "phone" -> {
                        mTrackingUtil.trackLeadFormInputPhone("request_tour", null)
                    }

                    "message" -> {
                        mTrackingUtil.trackLeadFormInputMessage("request_tour", null)
                    }
                }
            }
        }
    }

    /**
     * Formats US numbers as (234) 567-8901 while the user types. Each setText re-enters
     * onTextChanged with the new length, so one keystroke can trigger several insertions. Typing 5
     * after (234 gives length 5 and becomes (234)5, and the re-entry at length 6 inserts the
     * space, giving (234) 5. Typing 8 after (234) 567 reaches length 10 and becomes (234) 567-8.
     */
    inner class UsPhoneNumberFormatter : TextWatcher {
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            validation()
            var phone = ""
            var length = 0

            if (mPhone.text != null) {
                phone = mPhone.text.toString()
                length = mPhone.text.toString().length
            }

            // Only the first raw keystroke can reach this, because formatted text starts with (. A
            // leading 0 or 1 shows the error and skips formatting.
            if (phone.startsWith("0") || phone.startsWith("1")) {
                mPhoneContainer.error = (resources.getString(com.talvonor.lib.R.string.lead_form_error_phone_invalid))
                return
            }

            mPhoneContainer.error = ("")

            // Skipping text that ends in a separator lets backspace delete past (, ), space and -
            // without the watcher adding them straight back.
            if (phone.endsWith("(") ||
                phone.endsWith(")") ||
                phone.endsWith(" ") ||
                phone.endsWith("-")
            ) {
                return
            }

            // Each insertion goes before the last typed character, and setSelection moves the
            // cursor back to the end after setText.
            when (length) {
                1 -> {
                    // The contains checks keep text that already has the bracket from getting a
                    // second one.
                    if (!phone.contains("(")) {
                        mPhone.setText(StringBuilder(phone).insert(phone.length - 1, "(").toString())
                        mPhone.setSelection(mPhone.text.toString().length)
                    }
                }
                5 -> {
                    if (!phone.contains(")")) {
                        mPhone.setText(StringBuilder(phone).insert(phone.length - 1, ")").toString())
                        mPhone.setSelection(mPhone.text.toString().length)
                    }
                }
                6 -> {
                    mPhone.setText(StringBuilder(phone).insert(phone.length - 1, " ").toString())
                    mPhone.setSelection(mPhone.text.toString().length)
                }
                10 -> {
                    mPhone.setText(StringBuilder(phone).insert(phone.length - 1, "-").toString())
                    mPhone.setSelection(mPhone.text.toString().length)
                }
            }
        }

        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int,
        ) {
        }

        override fun afterTextChanged(editable: Editable) {
            //nothing to do here
        }
    }

    /**
     * Enables Next only when name and email are non-empty and, if leadPhoneRequired is true, the
     * phone too. Format checks wait for validateForm on click. Along with the enabled state, it
     * swaps the button drawable and text colour.
     */
    fun validation() {
        val name = mName.text
        val email = mEmail.text
        val phone = mPhone.text

        val optionalPhoneValidation = mInventory?.leadPhoneRequired != true

        var enable = (name != null && name.isNotEmpty()) && (email != null && email.isNotEmpty())

        // When the phone is optional, the check below resets enable to the name-and-email result,
        // so the phone never affects it.
        if (enable && mInventory?.leadPhoneRequired == true) {
            enable = !(phone == null || phone.isEmpty())
        }
        if (optionalPhoneValidation) {
            enable = (name != null && name.isNotEmpty()) && (email != null && email.isNotEmpty())
        }

        if (enable) {
                mNextBtn.isClickable = true
                mNextBtn.isEnabled = true
                mNextBtn.background = ResourcesCompat.getDrawable(resources, R.drawable.onboard_enable_button,null)
                mNextBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        } else {
                mNextBtn.isClickable = false
                mNextBtn.isEnabled = false
                mNextBtn.background = ResourcesCompat.getDrawable(resources, R.drawable.onboard_disabled_button,null)
                mNextBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.onboarding_continue_cta_text_color))
        }
    }

    /**
     * Records that favorites were the last save option on every call, even when isFavorited is
     * false. When true, it creates the favorite for a logged-in account, logs out an account whose
     * id equals -1, or creates the favorite without a user. In each of these branches it then
     * submits a favorited view event.
     */
    private fun onFavoriteStatusChanged(inventory: RPInventory?, isFavorited: Boolean) {
        mGeneralPreferences.setLastSavedOptionWasFavorites(true)

        if (isFavorited) {
            // A null inventory or a null id ends the call here, after the preference write.
            val inv = inventory ?: return
            val id: String = inv.id ?: return
            val contentType: String = inv.contentType.strName()

            mGeneralPreferences.setHasFavoritedListing(true)

            val requestBody = HashMap<String, Any?>()
            requestBody["object_id"] = id
            requestBody["content_type"] = contentType


            val callback = FavoriteRequestCallback()

            if (mAccountManager.isLoggedIn && mAccountManager.userId != "-1") {
                mService.createFavorite(mAccountManager.userId, requestBody).enqueue(callback)
            } else if (mAccountManager.isLoggedIn && mAccountManager.userId == "-1") {
                logoutUser()
            } else {
                mService.createFavorite(requestBody).enqueue(callback)
            }

            submitUserView(id)
        }
    }

    /**
     * Sends a favorited view event through the host's submitView, only for a logged-in account.
     * The host must be a BaseActivity, or the cast and !! throw. external_id is added only when an
     * auth token exists.
     */
    private fun submitUserView(listingId: String) {
        if (mAccountManager != null) {
            if (mAccountManager.isLoggedIn) {
                val requestBody = HashMap<String, Any?>()
                val email = mAccountManager.email
                requestBody["email"] = email
                if (mAccountManager.authToken != null) {
                    requestBody["external_id"] = mAccountManager.authToken
                }
                requestBody["first_name"] = mAccountManager.userFirstName
                requestBody["last_name"] = mAccountManager.userLastName
                requestBody["listing_id"] = listingId
                requestBody["realm"] = "ag"
                requestBody["registered"] = mAccountManager.isLoggedIn
                requestBody["type"] = "favorited"
                (activity as BaseActivity?)!!.submitView(requestBody)
            }
        }
    }


    /**
     * The result of this launch arrives in mLoginLauncher's callback, which rebuilds the bundle
     * from the form instead of using the one passed here.
     */
    private fun launchAuthenticateActivity(messageBundle: Bundle) {
        val intent = NavigationUtil.AUTHENTICATE.getSignUpAuthenticateIntent(requireActivity(), messageBundle)
        if (activity?.intent?.hasExtra("origin") == true) intent.putExtra("origin",intent.getStringExtra("origin"))
        intent.putExtra("from_send_email", true)
        intent.putExtra("section", "request_a_tour")
        if (mInventory != null) intent.putExtra("inventory", mInventory)
        mLoginLauncher.launch(intent)
    }

    private fun isFavorited(): Boolean {
        return mInventoryDb != null && mInventoryDb!!.isFavorited
    }

    override fun onSessionCreated(requestTag: String?, requestArgs: Bundle?) {
        // Do nothing.
    }

    override fun getScreenName(): String {
        return ""
    }

    override fun getActionBarTitle(): Int {
        return 0
    }

    /**
     * On success, the returned favorite is inserted into the local inventory database when it
     * carries an inventory; a success without one shows the generic error snackbar. Each path that
     * touches the activity first returns if the fragment is detached or has no activity.
     */
    private inner class FavoriteRequestCallback : Callback<RPFavorite> {

        override fun onResponse(call: Call<RPFavorite>, response: Response<RPFavorite>) {
            if (response.isSuccessful) {
                if (isDetached || activity == null) {
                    return
                }
                val favorite: RPFavorite? = response.body()
                if (favorite?.inventory != null) {
                    mSearchManager.inventoryDbHelper.insert(activity, response.body())
                } else {
                    GFMinimalNotification.make(
                        requireActivity().findViewById(com.talvonor.lib.R.id.coordinator_layout),
                        getString(com.talvonor.lib.pdp.R.string.error_fragment_message),
                        Snackbar.LENGTH_LONG,
                        2
                    ).show()
                }
            } else {
                onError(RPErrorResponse(response))
            }
        }

        override fun onFailure(call: Call<RPFavorite>, t: Throwable) {
            if (isDetached || activity == null) {
                return
            }
            GFMinimalNotification.make(
                requireActivity().findViewById(com.talvonor.lib.R.id.coordinator_layout),
                getString(com.talvonor.lib.pdp.R.string.error_fragment_message),
                Snackbar.LENGTH_LONG,
                2
            ).show()
        }

        private fun onError(response: RPErrorResponse) {
            if (isDetached || activity == null) {
                return
            }
            // For other error responses, only the 401 check runs; no snackbar is shown here.
            RPSubscriber.isResponseStatusCode(401, response)
        }
    }

    /**
     * The bundle and ids are captured at send time, so the success screen gets the bundle exactly
     * as it was sent.
     */
    private inner class MessageRequestCallbackForFavorite (
        private val markAsFavorite: Boolean,
        private val messageBundle: Bundle, private val mInventoryId: String,
        private val mSource: String, private val mOriginatedFrom: String,
    ) : Callback<RPMessage> {

        override fun onResponse(call: Call<RPMessage>, response: Response<RPMessage>) {
            if (response.isSuccessful) {
                if (isDetached || activity == null) {
                    return
                }
                // On success, loading stops, the host shows its rating prompt, the favorite
                // request is enqueued when markAsFavorite is true, and success is tracked. Then
                // the success screen opens when the listing has an id.
                stopLoading()
                (activity as BaseActivity?)!!.requestTourRatingPrompt(context)
                onFavoriteStatusChanged(mInventory, markAsFavorite)
                mTrackingUtil.trackEmailSuccess(
                    mInventoryId, mSource, mInventory?.title,
                    mInventory!!.revenue!!
                )
                mTrackingUtil.trackECommercePurchase(
                    mInventory, null, "request_tour", mOriginatedFrom
                )
                mTrackingUtil.trackRequestTourSuccess()

                if (mInventory != null) {
                    if(mInventory?.id != null){
                        val intent = Intent(requireActivity(), RequestTourSuccessActivity::class.java)
                        intent.putExtras(messageBundle)
                        startActivity(intent)
                    }
                }
                // The host finishes even when no success screen was started.
                activity?.finish()
            } else {
                onError(response)
            }
        }

        override fun onFailure(call: Call<RPMessage>, t: Throwable) {
            // stopLoading runs before the visibility guard, so the form is unlocked even when no
            // message is shown.
            stopLoading()
            if (isDetached || activity == null || !userVisibleHint) {
                return
            }

            if (t is RetrofitException) {
                // Only a 422 with a body is parsed. A 422 without a body shows no message, but the
                // failure is still tracked below.
                if (t.response != null && t.response.code() == 422) {
                    if (t.response.errorBody() != null) {
                        try {
                            val responseBody = t.response.errorBody()
                            // The error body is read in one string() call. Text that is not a JSON
                            // object throws and falls to the catch, which shows the generic
                            // snackbar.
                            val jObjError = JSONObject(responseBody!!.string())
                            val gfErrorResponse = Gson().fromJson(
                                jObjError.toString(),
                                LeadErrorResponse::class.java
                            )
                            // Only email and phone errors are mapped, and other field names are
                            // ignored. validateForm then shows the inline errors without
                            // resubmitting.
                            if (gfErrorResponse.code == "VALIDATION_ERROR") {
                                for (fieldErr in gfErrorResponse.errors) {
                                    if (fieldErr.name != null) {
                                        if (fieldErr.name == "email") validEmail = false
                                        else if (fieldErr.name == "phone") validPhone = false
                                    }
                                }
                                validateForm()
                            } else {
                                GFMinimalNotification.make(
                                    requireActivity().findViewById(com.talvonor.lib.R.id.coordinator_layout),
                                    RPSubscriber.getErrorMessage(RPErrorResponse(t), resources),
                                    Snackbar.LENGTH_LONG,
                                    2
                                ).show()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            GFMinimalNotification.make(
                                requireActivity().findViewById(com.talvonor.lib.R.id.coordinator_layout),
                                RPSubscriber.getErrorMessage(RPErrorResponse(t), resources),
                                Snackbar.LENGTH_LONG,
                                2
                            ).show()
                        }
                    }
                } else {
                    GFMinimalNotification.make(
                        requireActivity().findViewById(com.talvonor.lib.R.id.coordinator_layout),
                        RPSubscriber.getErrorMessage(RPErrorResponse(t), resources),
                        Snackbar.LENGTH_LONG,
                        2
                    ).show()
                }
            } else {
                GFMinimalNotification.make(
                    requireActivity().findViewById(com.talvonor.lib.R.id.coordinator_layout),
                    RPSubscriber.getErrorMessage(RPErrorResponse(t), resources),
                    Snackbar.LENGTH_LONG,
                    2
                ).show()
            }
            // Runs for every failure that passes the guard, whichever message was shown.
            mTrackingUtil.trackEmailFailed()
            mTrackingUtil.trackRequestTourFail()
        }

        /**
         * Handles non-success responses: loading stops and a snackbar shows, but no failure is
         * tracked.
         */
        private fun onError(response: Response<*>) {
            stopLoading()
            if (isDetached || activity == null || !userVisibleHint) {
                return
            }
            GFMinimalNotification.make(
                requireActivity().findViewById(com.talvonor.lib.R.id.coordinator_layout),
                RPSubscriber.getErrorMessage(RPErrorResponse(response), resources),
                Snackbar.LENGTH_LONG,
                2
            ).show()
        }

    }

}
