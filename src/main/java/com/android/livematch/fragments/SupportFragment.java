/*
 * Shows support contact details and turns taps on them into outside actions. The email view opens
 * a compose intent to a fixed support address, and the phone view opens the dialer with the number
 * as displayed. Both send helpers build an ACTION_SEND intent and pin it to a matching mail app
 * when one is installed.
 */
package com.android.livematch.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.livematch.R;

import java.util.List;

public class SupportFragment extends Fragment implements View.OnClickListener {

    Context mContext;
    View mainView;
    TextView tv_email,tv_mobile1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_support, container, false);


        findControls(mainView);

        return mainView;
    }

    /*Find controls*/
    private void findControls(View mainView) {
        mContext = getActivity();


        tv_email=mainView.findViewById(R.id.tv_email);
        tv_mobile1=mainView.findViewById(R.id.tv_mobile1);
        tv_email.setOnClickListener(this);
        tv_mobile1.setOnClickListener(this);

    }

    /*Click events*/
    @Override
    public void onClick(View view) {

        // Dispatches on the tapped view id; views not listed here do nothing.
        switch (view.getId())
        {
            case R.id.tv_email:
            {
                sendEmail("help@support.example");

                break;
            }
            case R.id.tv_mobile1:
            {
                // The number is taken from the TextView text, so changing the layout text changes
                // the dialed number; ACTION_DIAL only fills in the dialer and needs no call
                // permission.
                Uri call = Uri.parse("tel:" + tv_mobile1.getText().toString());
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, call);
                startActivity(dialIntent);
                break;
            }
        }

    }

    public void sendEmail(String emailAddress)
    {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{ emailAddress});

        // prompts email client only
        email.setType("message/rfc822");

        // Lists the activities that can handle the intent; the loop keeps the last one whose
        // package ends in .gm or whose class name contains gmail, ignoring case.
        List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(email, 0);
        ResolveInfo resolveInfo = null;

        for (ResolveInfo resInfo : resInfoList) {
            if (!resInfo.activityInfo.packageName.endsWith(".gm") && !resInfo.activityInfo.name.toLowerCase().contains("gmail")) {
                continue;
            }
            //If gmail
            resolveInfo = resInfo;
        }
        // With no match, the intent stays implicit and the system picks or asks for a handler.
        if(resolveInfo != null)
            email.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);

        mContext.startActivity(email);
    }
    /**
     * Same selection as sendEmail, but takes a whole recipient array and uses the text/plain type,
     * so the query can match apps beyond those that handle message/rfc822.
     */
    public void shareToGMail(String[] email) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, email);

        // prompts email client only
        emailIntent.setType("text/plain");

        List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(emailIntent, 0);
        ResolveInfo resolveInfo = null;

        for (ResolveInfo resInfo : resInfoList) {
            if (!resInfo.activityInfo.packageName.endsWith(".gm") && !resInfo.activityInfo.name.toLowerCase().contains("gmail")) {
                continue;
            }
            //If gmail
            resolveInfo = resInfo;
        }
        if(resolveInfo != null)
            emailIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);

        mContext.startActivity(emailIntent);
    }
}
