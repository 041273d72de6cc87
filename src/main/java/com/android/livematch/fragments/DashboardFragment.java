/*
 * Shows a list of matches split into a live tab and an upcoming tab, fetched from the server with
 * the user's stored session credentials. When the view is created, it copies the Zoom settings
 * from the session into Constants, wires both tab buttons, loads the live tab and posts the device
 * location. Each successful load clears and rebuilds the shared AppGlobal.MeetingList with the
 * live events, then fills the RecyclerView for the current AppGlobal.matchType. It then starts
 * Zoom SDK initialization if the SDK has not finished initializing. The progress dialog opened by
 * a load is closed on error, on a non-success status, or once the Zoom SDK reports that it is
 * initialized.
 */
package com.android.livematch.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.livematch.R;
import com.android.livematch.activity.Constants;
import com.android.livematch.adapter.MatchListAdapter;
import com.android.livematch.networks.ApiClient;
import com.android.livematch.networks.ApiInterface;
import com.android.livematch.networks.ProgressDialogLoader;
import com.android.livematch.response_model.EventGetAllResponse;
import com.android.livematch.response_model.EventPojo;
import com.android.livematch.response_model.UpdatelocationResponse;
import com.android.livematch.sessions.SessionManager;
import com.android.livematch.useful.AppGlobal;
import com.android.livematch.useful.UtilityMethod;
import com.android.livematch.useful.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import us.zoom.sdk.ZoomError;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;

/**
 * Registers itself as the Zoom SDK initialize listener, so the two callbacks below receive the
 * result of the initialize call made in initializeSdk.
 */
public class DashboardFragment extends Fragment implements ZoomSDKInitializeListener {

    Context mContext;
    View mainView;
    Button btnLiveMatch,btnUpcomingMatch;
ApiInterface apiInterface;
    SessionManager sessionManager;
    RecyclerView matchListRecycleView;
    MatchListAdapter matchListAdapter;
    /**
     * Rows shown in the RecyclerView; replaced with a new empty list at the start of each
     * getAllEvents call and filled only when the response has a success status.
     */
    ArrayList<EventGetAllResponse.DataBean> matchList;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        mContext = getActivity();

        // findControls also starts the first network calls, so they go out as soon as the view is
        // created.
        findControls(mainView);

        return mainView;
    }

    /*Find controls*/
    private void findControls(View mainView) {
        mContext = getActivity();
        sessionManager =new SessionManager(mContext);
        // The Zoom settings are copied into static Constants here, before getAllEvents can reach
        // initializeSdk, which reads SDK_SECRET, SDK_KEY and WEB_DOMAIN from Constants.
        Constants.WEB_DOMAIN=sessionManager.getValuesSession("webDomain");
        Constants.SDK_SECRET=sessionManager.getValuesSession("sdk_secrate");
        Constants.SDK_KEY=sessionManager.getValuesSession("sdk_key");
        Constants.USER_EMAIL=sessionManager.getValuesSession("email");
        Constants.ZOOM_TOKEN=sessionManager.getValuesSession("zoomtoken");

        btnLiveMatch=mainView.findViewById(R.id.btnLiveMatch);
        btnUpcomingMatch=mainView.findViewById(R.id.btnUpcomingMatch);
        matchListRecycleView=mainView.findViewById(R.id.matchListRecycleView);

        btnLiveMatch.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // matchType 1 selects live events; it is read only when the response
                        // arrives, so a tab switched before then decides which rows are shown.
                        AppGlobal.matchType=1;
                        AppGlobal.MatchTabClicked=true; 
                        getAllEvents();

                        btnLiveMatch.setBackgroundResource(R.drawable.list_button_green);
                        btnLiveMatch.setTextColor(getResources().getColor(R.color.white));

                        btnUpcomingMatch.setBackgroundResource(R.drawable.list_button_red_blank);

                        // ColorStateList takes the first state set that matches, so the empty
                        // default entry must stay last; a press or focus gives white text, an idle
                        // button gives red_dark text on the blank red background.
                        int[][] states = new int[][] {
                                new int[] { android.R.attr.state_pressed}, // pressed
                                new int[] { android.R.attr.state_focused}, // focused
                                new int[] {} // default
                        };

                        int[] colors = new int[] {
                                getResources().getColor(R.color.white), // pressed
                                getResources().getColor(R.color.white), // focused
                                getResources().getColor(R.color.red_dark)  // default
                        };

                        ColorStateList myColorList = new ColorStateList(states, colors);

                        btnUpcomingMatch.setTextColor(myColorList);
                    }
                }
        );
        btnUpcomingMatch.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // matchType 2 selects events that are not live.
                        AppGlobal.matchType=2;
                        AppGlobal.MatchTabClicked=true;
                        getAllEvents();
                        btnUpcomingMatch.setBackgroundResource(R.drawable.list_button_red);
                        btnUpcomingMatch.setTextColor(getResources().getColor(R.color.white));

                        btnLiveMatch.setBackgroundResource(R.drawable.list_button_green_blank);


                        int[][] states = new int[][] {
                                new int[] { android.R.attr.state_pressed}, // pressed
                                new int[] { android.R.attr.state_focused}, // focused
                                new int[] {} // default
                        };

                        // Mirror of the live tab: the deselected live button shows dark_green text
                        // when idle and white when pressed or focused.
                        int[] colors = new int[] {
                                getResources().getColor(R.color.white), // pressed
                                getResources().getColor(R.color.white), // focused
                                getResources().getColor(R.color.dark_green)  // default
                        };

                        ColorStateList myColorList = new ColorStateList(states, colors);

                        btnLiveMatch.setTextColor(myColorList);
                    }
                }
        );
        // The initial load uses the live tab without setting MatchTabClicked, which only the tab
        // buttons set.
        AppGlobal.matchType=1;
        getAllEvents();
        // Location is sent once per view creation, independently of the event load.
        updateLocation();
    }
    /**
     * Starts Zoom SDK initialization with the settings in Constants. The initialize call reports
     * to onZoomSDKInitializeResult, while a background thread polls isInitialized once per second
     * and then hides the progress dialog on the UI thread.
     */
    private void initializeSdk() {
        // For handling the zoom api

        AppGlobal.zoomSDK = ZoomSDK.getInstance();
        ZoomSDKInitParams params = new ZoomSDKInitParams();

        params.appSecret = Constants.SDK_SECRET;
        params.appKey = Constants.SDK_KEY;
        params.domain = Constants.WEB_DOMAIN;

        AppGlobal.zoomSDK.initialize(mContext, this, params);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Checks once per second; an interrupt is printed and polling continues.
                while (!AppGlobal.zoomSDK.isInitialized()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The dialog must be touched on the main thread, so the check and hide are posted
                // there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (ProgressDialogLoader.IsShowing()) {
                            ProgressDialogLoader.HideDialog();
                        }


                    }
                });
            }
        }).start();
    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        // Only failure is reported to the user; on success the polling thread already handles the
        // dialog.
        if (errorCode != ZoomError.ZOOM_ERROR_SUCCESS) {
            Toast.makeText(mContext, "Failed to initialize Zoom SDK", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onZoomAuthIdentityExpired() {
        Toast.makeText(mContext, "Something Wrong Happened With The Meeting", Toast.LENGTH_SHORT).show();
    }
    /*Calls*/
    private void getAllEvents() {

    // A fresh list is made for each load, so rows from an earlier tab or response are dropped once
    // the adapter is replaced below.
    matchList=new ArrayList<EventGetAllResponse.DataBean>();
        // Opened here and closed by whichever branch of the response ends the load.
        if (!ProgressDialogLoader.IsShowing()) {
            ProgressDialogLoader.ShowDialog((Activity) mContext);

        }
        // Credentials and ids are read from the session on every call, so values saved there apply
        // to the next load.
        Map<String, String> map = new HashMap<>();
        map.put("UserName", sessionManager.getValuesSession("Username"));
        map.put("Password", sessionManager.getValuesSession("Password"));
        map.put("Passptr",sessionManager.token().trim());
        map.put("AdminID", sessionManager.getValuesSession("adminid"));

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The request runs on the IO scheduler and the callbacks run on the main thread, so onNext
        // can touch views directly.
        apiInterface.eventgetAll(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<EventGetAllResponse>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (ProgressDialogLoader.IsShowing()) {
                    ProgressDialogLoader.HideDialog();
                }

                UtilityMethod.showAlert(mContext.getString(R.string.MsgNotResponse), mContext);

            }

            @Override
            public void onNext(Response<EventGetAllResponse> getAllEventResponse) {
                if (getAllEventResponse.body().getStatus().equals(mContext.getResources().getString(R.string.Status_Success))) {

                    // Decode meeting ids and collect live meetings for sharing

                    AppGlobal.MeetingList.clear();
                    // Each event with a non-empty meeting id has it rewritten as (value - 26) / 2
                    // with integer division, e.g. "1026" becomes "500"; the id must be a decimal
                    // number that fits a long, and empty ids are left as they are.
                    for (int i=0;i<getAllEventResponse.body().getData().size();i++)
                    {
                        if (!getAllEventResponse.body().getData().get(i).getMeetingID().equals(""))
                        {
                            String meetingidcalculation=String.valueOf((Long.parseLong(getAllEventResponse.body().getData().get(i).getMeetingID())-26)/2);

                            getAllEventResponse.body().getData().get(i).setMeetingID(meetingidcalculation);
                        }

                        // Because the id is rewritten first, both the MeetingList entries and the
                        // rows shown later carry the decoded id; MeetingList takes live events
                        // from the whole response, whatever tab is selected.
                        if (getAllEventResponse.body().getData().get(i).isIsLive()) {
                            AppGlobal.MeetingList.add(new EventPojo(getAllEventResponse.body().getData().get(i).getEventID(),
                                    getAllEventResponse.body().getData().get(i).getMeetingID(),
                                    getAllEventResponse.body().getData().get(i).getScrapingID(),
                                    getAllEventResponse.body().getData().get(i).isIsLive(),
                                    getAllEventResponse.body().getData().get(i).getPassword()));
                        }
                    }


                    //string data to display on list

                    if (AppGlobal.matchType==1)
                    {
                        // Tab filter: matchType 1 keeps live events and 2 keeps the rest; any
                        // other value leaves the list empty.
                        for (int i=0;i<getAllEventResponse.body().getData().size();i++)
                        {
                            if (getAllEventResponse.body().getData().get(i).isIsLive())
                            {
                                matchList.add(getAllEventResponse.body().getData().get(i));
                            }
                        }
                    }
                    else if (AppGlobal.matchType==2)
                    {
                        for (int i=0;i<getAllEventResponse.body().getData().size();i++)
                        {
                            if (!getAllEventResponse.body().getData().get(i).isIsLive())
                            {
                                matchList.add(getAllEventResponse.body().getData().get(i));
                            }
                        }
                    }
                    // A new adapter and layout manager are attached on every successful load
                    // instead of updating the old adapter.
                    matchListAdapter=new MatchListAdapter(mContext,matchList);
                    LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
                    matchListRecycleView.setLayoutManager(linearLayoutManager);
                    matchListRecycleView.setAdapter(matchListAdapter);
                    // Zoom setup waits for a successful list load; once the SDK is initialized,
                    // later loads only close the dialog.
                    if (AppGlobal.zoomSDK == null || (AppGlobal.zoomSDK != null && !AppGlobal.zoomSDK.isInitialized())) {
                        initializeSdk();
                    }
                    else {
                        if (ProgressDialogLoader.IsShowing()) {
                            ProgressDialogLoader.HideDialog();
                        }
                    }

                } else {
                    // A non-success status gets the same alert as a network error.
                    if (ProgressDialogLoader.IsShowing()) {
                        ProgressDialogLoader.HideDialog();
                    }
                    UtilityMethod.showAlert(mContext.getResources().getString(R.string.MsgNotResponse), mContext);
                }
            }
        });

    }
    /**
     * Sends the user id, the coordinates held in AppGlobal and the device IP address; the server
     * reply and any error are ignored. The MAC addresses for wlan0 and eth0 are only written to
     * the log and are not sent.
     */
    private void updateLocation() {

        Map<String, String> map = new HashMap<>();

        map.put("Userid",sessionManager.getValuesSession("USERID"));
        map.put("Latitude", AppGlobal.Latitude);
        map.put("Longitude",AppGlobal.Longtitude);
        map.put("IpAddress",""+Utils.getIPAddress(true));
        Log.d("ip",""+Utils.getIPAddress(true));
        Log.d("macw",""+Utils.getMACAddress("wlan0"));
        Log.d("mace",""+Utils.getMACAddress("eth0"));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.locationupdate(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<UpdatelocationResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Response<UpdatelocationResponse> response) {

            }
        });


    }

}
