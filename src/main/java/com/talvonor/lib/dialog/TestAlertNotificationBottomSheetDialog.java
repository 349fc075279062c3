package com.talvonor.lib.dialog;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.talvonor.lib.RPApplication;
import com.talvonor.networking.api.RPNetworkingService;

import javax.inject.Inject;

/**
 * Bottom sheet that sends test alert notifications, given the REST service by the Application's
 * graph.
 */
public class TestAlertNotificationBottomSheetDialog extends BottomSheetDialogFragment {
    @Inject
    RPNetworkingService mService;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injected right after super.onAttach, so mService is set before onCreate and any view
        // code.
        RPApplication.get(context).getComponent().inject(this);
    }
}
