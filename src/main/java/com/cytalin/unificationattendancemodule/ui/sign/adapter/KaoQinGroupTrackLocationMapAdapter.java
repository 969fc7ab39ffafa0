/*
 * Keeps its own copy of the sign-in list and builds each card in code as a padded TextView, so no
 * layout file or view lookup is involved. setDatas replaces the copy and redraws every row, and
 * onBindViewHolder reads the entry at the row's position.
 */
package com.cytalin.unificationattendancemodule.ui.sign.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytalin.unificationapilibrary.attendance.entity.TrackByTeamDataEntity;

import java.util.ArrayList;
import java.util.List;

/** The signed members under the map, one card each: name, time, place. */
public class KaoQinGroupTrackLocationMapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * The adapter's own list: later changes to the caller's list don't show until setDatas is
     * called again.
     */
    private final List<TrackByTeamDataEntity.SigninList> datas = new ArrayList<>();

    public KaoQinGroupTrackLocationMapAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<TrackByTeamDataEntity.SigninList> list) {
        datas.clear();
        // A null list just leaves the adapter empty.
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView card = new TextView(context);
        // These padding values are raw pixels, not dp, so the spacing varies with screen density.
        card.setPadding(24, 16, 24, 16);
        return new RecyclerView.ViewHolder(card) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TrackByTeamDataEntity.SigninList item = datas.get(position);
        ((TextView) holder.itemView).setText(item.memberName + "\n" + item.signTime + "\n" + item.address);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
