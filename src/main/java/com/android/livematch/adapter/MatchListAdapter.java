/*
 * Shows a card per match from the given event list: team names and logos, the formatted start
 * time, the event name and a watch button colored by live state. Tapping watch on a live match
 * copies its event, scraping and meeting details into static AppGlobal fields and then starts
 * MeetingActivity, so those fields are set right before that screen opens. Tapping a match that is
 * not live only shows a toast.
 */
package com.android.livematch.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.livematch.R;
import com.android.livematch.activity.MeetingActivity;
import com.android.livematch.response_model.EventGetAllResponse;
import com.android.livematch.useful.AppGlobal;
import com.android.livematch.useful.UtilityMethod;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.Itemholder> {

    //region Variables

    //standard
    Context mContext;
    /**
     * Assigned without copying, so changes the caller makes to this list appear here once the
     * adapter is notified.
     */
    List<EventGetAllResponse.DataBean> matchDataList;

    //endregion

    public MatchListAdapter(Context mContext, List<EventGetAllResponse.DataBean> matchDataList) {
        this.mContext = mContext;
        this.matchDataList = matchDataList;
    }

    @NonNull
    @Override
    public Itemholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_itemmatch_sec, parent, false);
        return new Itemholder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Itemholder holder, final int position) {

        holder.team1_name.setText(matchDataList.get(position).getTeam1());
        holder.team2_name.setText(matchDataList.get(position).getTeam2());
        // Logo paths are appended to AppGlobal.ImageUrl. NO_CACHE on both the network and memory
        // policies skips Picasso's caches, so each bind loads the logo again, and fit scales it to
        // the ImageView's bounds.
        Picasso.get().load(AppGlobal.ImageUrl + matchDataList.get(position).getTeam1Logo()).
                networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.img_team1);

        Picasso.get().load(AppGlobal.ImageUrl + matchDataList.get(position).getTeam2Logo()).
                networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).fit().into(holder.img_team2);

        // The " GMT+5:30" suffix is literal text appended after whatever getRealDate returns.
        holder.tvMatchDate.setText(UtilityMethod.getRealDate(matchDataList.get(position).getEventDateTime(), "dd/MMM/yyyy hh:mm a") + " GMT+5:30");
        holder.tvMatchName.setText(matchDataList.get(position).getEventName());

        if (matchDataList.get(position).isIsLive()) {
            holder.btnWatch.setBackgroundResource(R.drawable.button_watch_green);
        } else {
            holder.btnWatch.setBackgroundResource(R.drawable.button_watch_red);
        }

        holder.btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Live state is read again on tap, using the position captured when the row was
                // bound.
                if (matchDataList.get(position).isIsLive()) {

                    // The selected match's ids and meeting password travel in static fields rather
                    // than intent extras, so they must be written before startActivity.
                    AppGlobal.EventID = matchDataList.get(position).getEventID();
                    AppGlobal.ScrappingID = matchDataList.get(position).getScrapingID();
                    AppGlobal.MeetingFinished = false;
                    AppGlobal.MeetingID = matchDataList.get(position).getMeetingID();
                    AppGlobal.MeetingPassword = matchDataList.get(position).getPassword();
                    AppGlobal.MeetingFinished = false;
                    Intent intent = new Intent(mContext, MeetingActivity.class);
                    // NEW_TASK allows starting from a non-activity context. CLEAR_TOP finishes the
                    // activities above an existing MeetingActivity in the task instead of stacking
                    // a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    Toast.makeText(mContext, "This Match Is Not Available Now", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return matchDataList.size();
    }

    public class Itemholder extends RecyclerView.ViewHolder {
        ImageView img_team1, img_team2;
        TextView team1_name, team2_name;
        TextView tvMatchDate, tvMatchName;
        ImageButton btnWatch;

        /**
         * Views are looked up once per holder and reused on every later bind.
         */
        public Itemholder(View view) {
            super(view);
            btnWatch = view.findViewById(R.id.btnWatch);
            team1_name = view.findViewById(R.id.team1_name);
            team2_name = view.findViewById(R.id.team2_name);

            img_team1 = view.findViewById(R.id.img_team1);
            img_team2 = view.findViewById(R.id.img_team2);

            tvMatchDate = view.findViewById(R.id.tvMatchDate);
            tvMatchName = view.findViewById(R.id.tvMatchName);
        }
    }
}
