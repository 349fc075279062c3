/*
 * Hosts the tour-request flow. It maps the origin extra to a lead-source label kept in
 * originatedFrom and reads the inventory extra. On first creation it places a
 * RequestTourTimeFragment built from that inventory into the container. The fragments'
 * RequestTourActions callbacks end up either popping the back stack or finishing the activity.
 */
package com.talvonor.lib.tour.activity

import android.os.Bundle

import com.talvonor.lib.RPApplication
import com.talvonor.lib.activity.BaseActivity
import com.talvonor.lib.tour.R
import com.talvonor.lib.tour.fragment.RequestTourActions
import com.talvonor.lib.tour.fragment.RequestTourTimeFragment
import com.talvonor.networking.model.RPInventory

class RequestATourActivity : BaseActivity(),RequestTourActions {
    private var mInventory: RPInventory? = null
    var originatedFrom: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set the content view
        appContainer.setContentView(this, RPApplication.get(this), R.layout.activity_request_tour)
        // A missing extra defaults to "from_search_map", which maps to "Area Map". An extra that
        // is present but null makes origin null, and the else branch then yields "null".
        val origin = if (intent.hasExtra("origin")) intent.getStringExtra("origin") else "from_search_map"

        // Map the origin extra to the lead source label
        originatedFrom = when (origin) {
            "from_schedule_tour" -> "PDP_Schedule_Tour"
            "from_pdp_similar_properties" -> "PDP_Similar_properties"
            "from_pdp" -> "PDP_Footer"
            "from_search_list" -> "SRL"
            "from_search_map" -> "Area Map"
            "from_favorites" -> "My Places"
            "from_floor_plan_activity" -> "Floor_Plan_Details"
            "from_post_lead_similar_properties" -> "Post_Lead_Similar_properties"
            else -> origin.toString()
        }

        mInventory = intent?.getParcelableExtra("inventory")

        // The type extra becomes the fragment's tag and may be null.
        var tag: String? = intent?.getStringExtra("type")
        // After recreation the fragment manager restores the existing fragment, so replacing it
        // again would create a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, RequestTourTimeFragment().newInstance(mInventory), tag)
                .commit()
        }

    }

    override fun onBackPressed() {
        // With no entries on the back stack, the default handling closes the activity.
        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onBackButtonClick() {
        onBackPressed()
    }

    /**
     * Cancel closes the activity whatever is on the back stack.
     */
    override fun onCancelButtonClick() {
        finish()
    }
}
