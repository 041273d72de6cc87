package com.android.livematch.useful;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Keeps AppGlobal.ReceivedPhoneCall true while a call rings or is off the hook, so that
 * MeetingActivity keeps its meeting while it is stopped by the call.
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        AppGlobal.ReceivedPhoneCall = TelephonyManager.EXTRA_STATE_RINGING.equals(state)
                || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state);
    }
}
