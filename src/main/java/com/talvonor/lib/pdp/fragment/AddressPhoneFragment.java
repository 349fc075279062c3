/*
 * Shows a property's street address, city and state line, phone button and today's office hours.
 * updateWithInventory fills the views bound in onViewCreated, so it must run after the view
 * exists, and it stores the inventory that the call path later reads. A tap on the phone button
 * goes to onPhoneButtonClick, which either starts an instant-app call intent or checks the
 * CALL_PHONE permission on API 23 and above. When the permission is missing, the system request is
 * made and onRequestPermissionsResult continues with callPhone once it is granted. callPhone
 * records a tracking event with an origin label taken from the fragment arguments, then starts an
 * ACTION_CALL intent.
 */
package com.talvonor.lib.pdp.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talvonor.lib.notification.GFMinimalNotification;
import com.google.android.instantapps.InstantApps;
import com.talvonor.lib.R;
import com.talvonor.lib.util.ContactUtils;
import com.talvonor.lib.util.NavigationUtil;
import com.talvonor.networking.model.RPAddress;
import com.talvonor.networking.model.RPInventory;
import com.talvonor.networking.model.RPOfficeHour;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AddressPhoneFragment extends BasePdpFragment {

    TextView mAddress1;

    TextView mAddress2;

    Button mPhone;

    TextView mDivider;

    TextView mHours;

    /**
     * Set by updateWithInventory and read by the click and call paths; it is null until the first
     * update.
     */
    private RPInventory mInventory;
    /**
     * Matched in onRequestPermissionsResult to send a granted CALL_PHONE request back into
     * callPhone.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    public static final String TAG = "pdp_address_phone";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.section_address_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAddress1 = (TextView) view.findViewById(R.id.address_line_1);
        mAddress2 = (TextView) view.findViewById(R.id.address_line_2);
        mPhone = (Button) view.findViewById(R.id.phone);
        mDivider = (TextView) view.findViewById(R.id.divider);
        mHours = (TextView) view.findViewById(R.id.hours);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Only one permission is requested, so only the first grant result is checked.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Phone call permission was granted
                    callPhone();
                } else {
                    // notify the user
                    GFMinimalNotification.make(getView(), "Call permission must be enabled", 0).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void updateWithInventory(RPInventory inventory) {
        mInventory = inventory;
        mIsShown = true;
        RPAddress address = inventory.getAddress();
        StringBuilder sb = new StringBuilder();
        // The number and a space are prefixed only when present; for example, number 12 and street
        // Main St give "12 Main St", and with no number only the street is shown.
        if (address.getNumber() != null) {
            sb.append(address.getNumber());
            sb.append(" ");
        }
        sb.append(address.getStreet());
        mAddress1.setText(sb.toString());
        mAddress2.setText(inventory.getCityStateString(false));

        // The divider is hidden here when there is no phone and again below when there are no
        // hours, so it stays visible only when both a phone and a non-empty hours list exist.
        if (inventory.getPhone() == null || inventory.getPhone().isEmpty()) {
            mPhone.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        } else {
            mPhone.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
            mPhone.setText(PhoneNumberUtils.formatNumber(inventory.getPhone()));

            // Without call support no click listener is attached, and the button only displays the
            // number.
            if (ContactUtils.isCallSupportAvailable(getContext())) {
                mPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onPhoneButtonClick();
                    }
                });
            }
        }

        List<RPOfficeHour> officeHours = inventory.getOfficeHours();
        if (officeHours == null || officeHours.size() == 0) {
            mHours.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        } else {
            mHours.setVisibility(View.VISIBLE);
            // A missing entry for today, an entry whose day is not a recognised day of week, and
            // an empty open or close time all fall back to the closed-today text.
            RPOfficeHour todaysOfficeHours = getTodaysOfficeHours(officeHours);
            if (todaysOfficeHours != null) {
                RPOfficeHour.DayOfWeek day = todaysOfficeHours.getDayAsDayOfWeek();
                if (day != null) {
                    String openTime = todaysOfficeHours.getFormattedOpenTime();
                    String closeTime = todaysOfficeHours.getFormattedCloseTime();
                    if (openTime != null && openTime.length() > 0 && closeTime != null && closeTime.length() > 0) {
                        // Both times are lowercased before they go into the open_close_time format
                        // and are placed after the "open" string.
                        String hours = getString(R.string.open) + " "
                                + getString(R.string.open_close_time, openTime.toLowerCase(), closeTime.toLowerCase());
                        mHours.setText(hours);
                    } else {
                        mHours.setText(R.string.closed_today);
                    }
                } else {
                    mHours.setText(R.string.closed_today);
                }
            }
            else {
                mHours.setText(R.string.closed_today);
            }
        }
    }

    private RPOfficeHour getTodaysOfficeHours(List<RPOfficeHour> officeHours) {
        RPOfficeHour todaysOfficeHours = null;
        if(officeHours!=null && officeHours.size()>0) {
            // Today's name comes from the default locale and is lowercased, for example "monday"
            // in English. Entries match only if getDayOfWeek returns exactly that string, and the
            // first match wins. If nothing matches, null is returned.
            String day = Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()).toLowerCase();

            for (RPOfficeHour officeHour : officeHours ) {
                if(officeHour.getDayOfWeek().equals(day)) {
                    todaysOfficeHours = officeHour;
                    break;
                }
            }
        }
        return todaysOfficeHours;
    }
    
    private void onPhoneButtonClick() {
        // Instant apps get their call intent from NavigationUtil and skip the runtime permission
        // flow.
        if (InstantApps.isInstantApp(getContext())) {
            Intent callIntent = NavigationUtil.INSTANT_APPS.getCallIntent(getContext(), mInventory.getFormattedPhone());
            startActivity(callIntent);
        } else {
            // Below API 23 permissions are granted at install time, so the check is skipped. When
            // checkPhonePermission returns false it has already issued the request, and the call
            // continues in onRequestPermissionsResult.
            final boolean hasPermission = (Build.VERSION.SDK_INT < 23) || checkPhonePermission();
            if (hasPermission) {
                callPhone();
            }
        }
    }
    
    /**
     * 
     * @return true if the permission is already enabled
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkPhonePermission() {
        boolean hasPermission = false;
        // Activity.checkSelfPermission exists from API 23; the SDK check in onPhoneButtonClick
        // ensures this method is only reached there.
        int permissionCheck = getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // Returns false after issuing the request, so the caller does not dial yet.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_PERMISSIONS);
        } else {
            hasPermission = true;
        }

        return hasPermission;
    }

    public void callPhone() {
        //Tracking
        if(getArguments() != null){
            // The "origin" argument defaults to "from_search_map". The value "from_smart_banner"
            // maps to "Smart Banners", "from_search_list" to "Search Result List" and
            // "from_favorites" to "My Places". Any other value picks "Neighborhood Map" or "Area
            // Map" depending on the current search.
            String origin = getArguments().getString("origin", "from_search_map").equals("from_smart_banner") ?
                    "Smart Banners":
                    (getArguments() != null && getArguments().getString("origin", "from_search_map").equals("from_search_list")) ?
                            "Search Result List":
                            (getArguments() != null && getArguments().getString("origin", "from_search_map").equals("from_favorites")) ?
                                    "My Places" :
                                    mSearchManager.isNeighborhoodSearch() ?
                                            "Neighborhood Map":
                                            "Area Map";

            mTrackingUtil.trackPhoneFromAddressOrigin(getActivity(), mInventory.getId(),
                    mInventory.getSource(), origin);
        } else {
            // With no arguments, the call is tracked as a map origin with the "pdp_contact_info"
            // label.
            mTrackingUtil.trackPhoneFromMapOrigin(getActivity(), mInventory.getId(),
                    mInventory.getSource(), mSearchManager.isNeighborhoodSearch(), "pdp_contact_info");
        }
        // ACTION_CALL dials directly and needs the CALL_PHONE permission, which the paths above
        // obtain first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mInventory.getFormattedPhone()));
        startActivity(intent);
    }    
}
