/*
 * Shows a list of dates, each row with five time-slot checkboxes, and collects at most three
 * chosen slots across the whole list. onBindViewHolder restores each row's checkboxes from
 * per-position boolean arrays. It then attaches listeners that turn the row's date plus a fixed
 * hour into a slot Date and pass it to addRemoveObject. addRemoveObject adds or removes that Date
 * in the shared selectedTimeSlots map, refuses a fourth pick, and hands the whole map to the
 * listener after every change.
 */
package com.talvonor.lib.tour.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.talvonor.lib.tour.R
import com.talvonor.lib.view.RPRecyclerView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

import kotlin.math.abs

class RequestTourAdapter(private var mContext: Context, private var datesList: ArrayList<Date>, private var mListener: OnItemClickListener) :
    RecyclerView.Adapter<RequestTourAdapter.RequestTourViewHolder>() {

    /**
     * Keyed by slot Date, so each slot type on each day is its own entry. Shared by every row;
     * addRemoveObject keeps it at three entries or fewer.
     */
    private var selectedTimeSlots = HashMap<Date, String>()

    /**
     * Checked state per slot type, indexed by adapter position, so a recycled row view shows the
     * state of the date it is bound to.
     */
    private var morningArray = BooleanArray(datesList.size)
    private var midDayArray = BooleanArray(datesList.size)
    private var afternoonArray = BooleanArray(datesList.size)
    private var firstArray = BooleanArray(datesList.size)
    private var anytimeArray = BooleanArray(datesList.size)

    /**
     * Parses strings such as "<yyyy-MM-dd>T09:00:00" built in the listeners; the other two formats
     * only render dates.
     */
    private val timeSlotFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    private val displayDateFormat = SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestTourViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_request_tour_time, parent, false)
        return RequestTourViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RequestTourViewHolder, position: Int) {
        val itemDate = datesList[position]
        val dateDisplay = displayDateFormat.format(itemDate)
        val dateTimeSlot = dateFormat.format(itemDate)

        // Listeners must be removed before isChecked is restored, or setting it on a recycled view
        // would fire the previous row's listener and add or remove that row's slots.
        holder.morning.setOnCheckedChangeListener(null)
        holder.midDay.setOnCheckedChangeListener(null)
        holder.afternoon.setOnCheckedChangeListener(null)
        holder.firstAvailable.setOnCheckedChangeListener(null)
        holder.anytime.setOnCheckedChangeListener(null)

        holder.morning.isChecked = morningArray[position]
        holder.midDay.isChecked = midDayArray[position]
        holder.afternoon.isChecked = afternoonArray[position]
        holder.firstAvailable.isChecked = firstArray[position]
        holder.anytime.isChecked = anytimeArray[position]

        // Only the first row can get the "Tomorrow" prefix.
        if (position == 0) {
            // Add "Tomorrow" display prefix to the date
            val calStart: GregorianCalendar = GregorianCalendar.getInstance() as GregorianCalendar
            // Whole days are truncated from the absolute gap, so past and future gaps count alike.
            // For example, 20 hours gives 72000 s, 0 days and daysOfRequest 1, which shows
            // "Tomorrow". 30 hours gives 1 day and 2, which shows the plain date.
            val seconds = abs(itemDate.time - calStart.time.time) / 1000
            val days = seconds / 60L / 60L / 24L
            val daysOfRequest = days + 1L
            if (daysOfRequest <= 1L) { // 1 day to request
                holder.date.text = "Tomorrow, $dateDisplay"
            } else {
                holder.date.text = dateDisplay
            }
        } else {
            holder.date.text = dateDisplay
        }

        // The array is updated only when below the cap or when unchecking, so a refused fourth
        // check leaves the stored state false.
        holder.morning.setOnCheckedChangeListener { v, isChecked ->
            if (selectedTimeSlots.size < 3 || !isChecked) {
                morningArray[position] = isChecked
            }
            this.timeSlotFormat.parse("${dateTimeSlot}T09:00:00")?.let {
                addRemoveObject(it, dateDisplay, v, isChecked)
            }
        }

        holder.afternoon.setOnCheckedChangeListener { v, isChecked ->
            if (selectedTimeSlots.size < 3 || !isChecked) {
                afternoonArray[position] = isChecked
            }
            this.timeSlotFormat.parse("${dateTimeSlot}T14:00:00")?.let {
                addRemoveObject(it, dateDisplay, v, isChecked)
            }
        }

        holder.midDay.setOnCheckedChangeListener { v, isChecked ->
            if (selectedTimeSlots.size < 3 || !isChecked) {
                midDayArray[position] = isChecked
            }
            this.timeSlotFormat.parse("${dateTimeSlot}T12:00:00")?.let {
                addRemoveObject(it, dateDisplay, v, isChecked)
            }
        }

        holder.firstAvailable.setOnCheckedChangeListener { v, isChecked ->
            if (selectedTimeSlots.size < 3 || !isChecked) {
                firstArray[position] = isChecked
            }
            this.timeSlotFormat.parse("${dateTimeSlot}T08:00:00")?.let {
                addRemoveObject(it, dateDisplay, v, isChecked)
            }
        }

        holder.anytime.setOnCheckedChangeListener { v, isChecked ->
            if (selectedTimeSlots.size < 3 || !isChecked) {
                anytimeArray[position] = isChecked
            }
            // The hours differ per type (first 08, morning 09, midday 12, afternoon 14, anytime
            // 00), which keeps each type a distinct map key for the same day.
            this.timeSlotFormat.parse("${dateTimeSlot}T00:00:00")?.let {
                addRemoveObject(it, dateDisplay, v, isChecked)
            }
        }
    }

    override fun getItemCount(): Int {
        return datesList.size
    }

    /**
     * More than two entries means three are already held. Unchecking the button here re-enters its
     * listener with isChecked false, which removes a key that is absent and notifies the listener
     * a second time.
     */
    private fun addRemoveObject(timeslot: Date, date: String, compoundButton: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (selectedTimeSlots.size > 2) {
                compoundButton.isChecked = false
                Toast.makeText(mContext, "Choose no more than 3 options", Toast.LENGTH_SHORT).show()
            } else {
                // The value joins the row's display date with the checkbox's own label text.
                selectedTimeSlots[timeslot] = "$date, ${compoundButton.text}" // "Date, interval"
            }
        } else {
            selectedTimeSlots.remove(timeslot)
        }

        // The listener receives the adapter's own map instance, not a snapshot.
        mListener.onItemClicked(selectedTimeSlots)
    }

    /**
     * Looks up the row's date label and five checkboxes once per inflated view.
     */
    class RequestTourViewHolder(view: View) : RPRecyclerView.ItemViewHolder(view) {

        var date: TextView = view.findViewById(R.id.date)
        var morning: CheckBox = view.findViewById(R.id.morning)
        var anytime: CheckBox = view.findViewById(R.id.anytime)
        var firstAvailable: CheckBox = view.findViewById(R.id.first_available)
        var midDay: CheckBox = view.findViewById(R.id.mid_day)
        var afternoon: CheckBox = view.findViewById(R.id.afternoon)
    }

    /**
     * Called after every check change, including refused ones, with the full current selection.
     */
    interface OnItemClickListener {
        fun onItemClicked(timeSlots: HashMap<Date, String>)
    }
}
