/*
 * Offers the next fourteen days that fall on the inventory's office days, collects the time slots
 * chosen in the adapter and opens the request form with them. The inventory is passed as a
 * fragment argument and read in onCreate, and loadTimeSlots builds the list once the view exists.
 * Each adapter click replaces the selected map and enables or disables Next. Next hides the
 * fragment tagged "timeslots" and adds the form on the back stack. Cancel is forwarded to the host
 * activity, which must implement RequestTourActions.
 */
package com.talvonor.lib.tour.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talvonor.lib.fragment.BaseFragment
import com.talvonor.lib.tour.R
import com.talvonor.lib.tour.adapter.RequestTourAdapter
import com.talvonor.networking.model.RPInventory

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class RequestTourTimeFragment : BaseFragment(), RequestTourAdapter.OnItemClickListener {
    private val mRecyclerView: RecyclerView by lazy {
        requireView().findViewById<RecyclerView>(R.id.dates_recyclerview)
    }
    private val mNextButton: Button by lazy {
        requireView().findViewById<Button>(R.id.next_btn)
    }
    private val mCancel: TextView by lazy {
        requireView().findViewById<TextView>(R.id.cancel)
    }
    // Day names are compared with the English office-hour names below
    private val dayFormat = SimpleDateFormat("EEEE", Locale.ENGLISH)
    private var mInventory: RPInventory? = null
    private lateinit var requestTourFragmentActions: RequestTourActions
    /**
     * Starts empty and is replaced, not merged, by each onItemClicked call; whatever it holds when
     * Next is tapped is what the form receives.
     */
    private var mSelectedTimeSlots = hashMapOf<Date, String>()

    /**
     * Called on a throwaway instance; it returns a new fragment whose arguments hold the inventory
     * under "inventory", the key onCreate reads back.
     */
    fun newInstance(inventory: RPInventory?): RequestTourTimeFragment {
        return RequestTourTimeFragment().apply { arguments = Bundle().apply { putParcelable("inventory", inventory) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from the arguments, so a fragment the system restores keeps its inventory.
        mInventory = arguments?.getParcelable("inventory")
    }

    override fun getActionBarTitle(): Int = 0
    override fun getScreenName() = "request tour time slots"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_request_tour_time, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A null activity makes the elvis throw and a host that is not RequestTourActions
            // fails the cast; both are rethrown as ClassCastException, so a wrong host fails at
            // attach and not on Cancel.
            requestTourFragmentActions = activity as RequestTourActions?
                    ?: throw NullPointerException("null cannot be cast to non-null type com.talvonor.lib.tour.fragment.RequestTourActions")
        } catch (e: Exception) {
            throw ClassCastException(activity.toString() + "  implement RequestTourActions")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView.layoutManager = LinearLayoutManager(context)

        loadTimeSlots()
        mNextButton.setOnClickListener {
            mTrackingUtil.trackRequestTourTimeSlotNext()
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            // Hiding keeps this screen and its list in place; popping the back stack undoes both
            // the hide and the add. With no fragment under the tag, the form is added without
            // hiding anything.
            requireActivity().supportFragmentManager.findFragmentByTag("timeslots")?.let { fragment ->
                transaction.hide(fragment)
            }
            // id is this fragment's id, so the form goes into the same container.
            transaction.add(id, RequestTourFormFragment().newInstance(mInventory, mSelectedTimeSlots)).addToBackStack("form")
            transaction.commit()
        }

        mCancel.setOnClickListener {
            mTrackingUtil.trackRequestTourTimeSlotCancel()
            requestTourFragmentActions.onCancelButtonClick()
        }
    }

    private fun loadTimeSlots() {
        val textDaysList = arrayListOf<String>()
        val office_day_of_week = arrayListOf<String>()
        val allDatesList = arrayListOf<Date>()
        val filterDatesList = arrayListOf<Int>()
        var isOfficeTimePresent = false

        // Without an inventory nothing is built and the list gets no adapter.
        mInventory?.let { inventory ->
            if (inventory.officeHours.isEmpty()){
                // With no office hours, Monday to Saturday is assumed, so Sunday is never offered.
                office_day_of_week.add("Monday")
                office_day_of_week.add("Tuesday")
                office_day_of_week.add("Wednesday")
                office_day_of_week.add("Thursday")
                office_day_of_week.add("Friday")
                office_day_of_week.add("Saturday")
            }else{
                for (hours in inventory.officeHours){
                    // Entries without a day, open time or close time are ignored and do not set
                    // isOfficeTimePresent.
                    if (hours.dayOfWeek == null || hours.openTime == null || hours.closeTime == null){
                        continue
                    }
                    isOfficeTimePresent = true
                    var dayOfWeek = hours.dayOfWeek
                    if(dayOfWeek.isNotEmpty())
                    {
                        // Only the first letter is raised, so "monday" matches dayFormat's
                        // "Monday", but "MONDAY" matches nothing.
                        dayOfWeek = dayOfWeek[0].uppercase(Locale.ROOT) + dayOfWeek.substring(1)
                    }
                    office_day_of_week.add(dayOfWeek)
                }

                // Reached when every entry was incomplete; the same Monday to Saturday set is
                // used.
                if (!isOfficeTimePresent){
                    office_day_of_week.add("Monday")
                    office_day_of_week.add("Tuesday")
                    office_day_of_week.add("Wednesday")
                    office_day_of_week.add("Thursday")
                    office_day_of_week.add("Friday")
                    office_day_of_week.add("Saturday")
                }
            }

            // Counting starts at tomorrow, and each Date keeps the current time of day. Example:
            // on a Sunday with the default days, offsets 1 to 6 and 8 to 13 pass, giving 12 dates.
            for (i in 1..14) {
                val calendar = GregorianCalendar()
                calendar.add(Calendar.DATE, i)
                textDaysList.add(dayFormat.format(calendar.time))
                allDatesList.add(calendar.time)
            }

            // Both lists are filled in the same loop, so each kept index also picks the matching
            // Date from allDatesList.
            textDaysList.forEachIndexed { index, day ->
                if (office_day_of_week.contains(day)) {
                    filterDatesList.add(index)
                }
            }
            //should show officeOpen days only
            val showDatesList = arrayListOf<Date>()
            filterDatesList.forEach { index ->
                showDatesList.add(allDatesList[index])
            }

            // This fragment is the click listener, so selections come back through onItemClicked.
            val requestTourAdapter = RequestTourAdapter(requireActivity(), showDatesList, this)
            mRecyclerView.adapter = requestTourAdapter
        }
    }

    override fun onSessionCreated(requestTag: String?, requestArgs: Bundle?) {}

    private fun updateNextButton(timeSlots: HashMap<Date, String>) {
        if (timeSlots.isNotEmpty()) {
            // Clickable, enabled, background and text color change together, so the button looks
            // and acts in one state.
            mNextButton.isClickable = true
            mNextButton.isEnabled = true
            mNextButton.background = ResourcesCompat.getDrawable(resources, R.drawable.onboard_enable_button, null)
            checkIfFragmentAttached { context -> mNextButton.setTextColor(ContextCompat.getColor(context, R.color.white)) }
        } else {
            mNextButton.isClickable = false
            mNextButton.isEnabled = false
            mNextButton.background = ResourcesCompat.getDrawable(resources, R.drawable.onboard_disabled_button, null)
            checkIfFragmentAttached { context ->
                mNextButton.setTextColor(ContextCompat.getColor(context, R.color.onboarding_continue_cta_text_color))
            }
        }
    }

    override fun onItemClicked(timeSlots: HashMap<Date, String>) {
        // The button is updated before the map is stored; an empty map turns Next off again.
        updateNextButton(timeSlots)
        mSelectedTimeSlots = timeSlots
    }

    private fun checkIfFragmentAttached(operation: (Context) -> Unit) {
        // The operation runs only when an activity and a context exist and the fragment is not
        // detached; otherwise it is skipped.
        if (activity != null && !isDetached && context != null) {
            operation(requireContext())
        }
    }
}
