/*
 * Shows one floor plan passed in the intent's "floorplan" extra. When a "unit_layout" extra is
 * also present, it shows that unit's figures under the floor plan's title instead. Counts and size
 * go through FormatUtil. A unit's price and availability are shown as given, while a floor plan's
 * price is built from its min and max through the inherited price formatter.
 */
package com.talvonor.lib.pdp.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.talvonor.lib.R;
import com.talvonor.lib.activity.BaseActivity;
import com.talvonor.lib.util.FormatUtil;
import com.talvonor.networking.model.RPFloorplanUnit;
import com.talvonor.networking.model.RPFloorplanUnitLayout;

/**
 * One floor plan of a listing page ("floorplan"), or one of its units ("unit_layout"): its name,
 * bedrooms, bathrooms, size, price and availability.
 */
public class FloorplanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floorplan);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RPFloorplanUnit floorplan = getIntent().getParcelableExtra("floorplan");
        RPFloorplanUnitLayout unit = getIntent().getParcelableExtra("unit_layout");
        // Without a floor plan there is no title to show, so the screen closes even if a unit was
        // passed; return stops the rest of onCreate from filling views on a finishing screen.
        if (floorplan == null) {
            finish();
            return;
        }
        setTitle(floorplan.getTitle());
        TextView beds = findViewById(R.id.floorplan_beds);
        TextView baths = findViewById(R.id.floorplan_baths);
        TextView size = findViewById(R.id.floorplan_square_feet);
        TextView price = findViewById(R.id.floorplan_price);
        TextView availability = findViewById(R.id.floorplan_availability);
        // The unit wins when both extras are present: a floor plan of 1 to 2 beds with a 2-bed
        // unit shows the unit's 2.
        if (unit != null) {
            beds.setText(FormatUtil.formatBedCount(this, unit.getBeds()));
            baths.setText(FormatUtil.formatBathCount(this, unit.getBaths()));
            size.setText(FormatUtil.formatSquareFeet(this, unit.getSqft()));
            price.setText(unit.getPrice());
            availability.setText(unit.getAvailableUnitDisplay());
        } else {
            beds.setText(FormatUtil.formatBedCount(this, floorplan.getBeds()));
            baths.setText(FormatUtil.formatBathCount(this, floorplan.getBaths()));
            size.setText(FormatUtil.formatSquareFeet(this, floorplan.getSquareFeet()));
            price.setText(mPriceFormatter.getMinMaxPriceString(this, floorplan.getMinPrice(), floorplan.getMaxPrice()));
            availability.setText(floorplan.getAvailableUnitDisplay());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up only finishes this screen; true reports the navigation as handled.
        finish();
        return true;
    }
}
