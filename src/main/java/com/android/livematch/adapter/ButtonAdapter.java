/*
 * Renders one numbered tab button per entry of the shared AppGlobal.MeetingList and forwards taps
 * on live entries to the hosting context. Both the item count and each bind read the global list
 * directly, so the adapter must be notified after that list changes.
 */
package com.android.livematch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.livematch.R;
import com.android.livematch.interfaces.MeetingInterface;
import com.android.livematch.useful.AppGlobal;

public class ButtonAdapter extends RecyclerView.Adapter<ButtonAdapter.ItemHolder> {

    //region Variables
    //standard
    Context mContext;
    //endregion

    public ButtonAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewtype) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_itembtn_list, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, final int position) {

        // Labels are 1-based, so position 0 shows "1".
        holder.btnMeetingTab.setText("" + (position + 1));

        // Non-live entries are hidden with GONE while labels stay tied to position, so the visible
        // numbers can skip; with entry 2 not live, the tabs read 1, 3.
        if (AppGlobal.MeetingList.get(position).IsLive) {
            holder.btnMeetingTab.setClickable(true);
            holder.btnMeetingTab.setVisibility(View.VISIBLE);
            holder.btnMeetingTab.setBackgroundResource(R.drawable.button_tab_green);
        } else {
            holder.btnMeetingTab.setClickable(false);
            holder.btnMeetingTab.setVisibility(View.GONE);
            holder.btnMeetingTab.setBackgroundResource(R.drawable.button_tab_red);
        }

        holder.btnMeetingTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // IsLive is checked again at tap time against the global list, using the position
                // captured when the row was bound.
                if (AppGlobal.MeetingList.get(position).IsLive) {
                    // The context passed to the constructor must implement MeetingInterface,
                    // otherwise this cast throws ClassCastException.
                    MeetingInterface meetingInterface = (MeetingInterface) mContext;
                    meetingInterface.onClickCallback(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return AppGlobal.MeetingList.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        Button btnMeetingTab;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            btnMeetingTab = itemView.findViewById(R.id.btnMeetingTab);
        }
    }
}
