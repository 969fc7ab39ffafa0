/*
 * Wraps a ListView whose ArrayAdapter shows one text line per sign-in entry, built by row. datas
 * keeps the entries in the same order, so a tapped position maps back to its entry for onItem.
 * addDatas replaces both lists together, and subclasses override row and onItem to change the text
 * and the tap. setdate should be called before rows are tapped, since its value goes into the
 * intent.
 */
package com.cytalin.unificationattendancemodule.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.attendance.entity.TrackByTeamDataEntity;

import java.util.ArrayList;
import java.util.List;

/** The members who signed on the date: latest time and place; a row opens that member's track. */
public class TrackListNewSignView {
    protected final Context context;
    private final ListView rootView;
    private final ArrayAdapter<String> adapter;
    /**
     * Must stay index-aligned with the adapter's strings, because click positions index into it.
     */
    protected final List<TrackByTeamDataEntity.SigninList> datas = new ArrayList<>();
    protected String date;

    public TrackListNewSignView(Context context) {
        this.context = context;
        rootView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        rootView.setAdapter(adapter);
        rootView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItem(datas.get(position));
            }
        });
    }

    public View getRootView() {
        return rootView;
    }

    public void setdate(String date) {
        this.date = date;
    }

    public void addDatas(List<TrackByTeamDataEntity.SigninList> list) {
        datas.clear();
        // Both lists are cleared together, so a null list leaves an empty view with nothing to
        // tap.
        adapter.clear();
        if (list != null) {
            datas.addAll(list);
            for (TrackByTeamDataEntity.SigninList item : list) {
                adapter.add(row(item));
            }
        }
    }

    protected String row(TrackByTeamDataEntity.SigninList item) {
        return item.memberName + " " + item.signTime + " " + item.address + " (" + item.signCount + "次)";
    }

    protected void onItem(TrackByTeamDataEntity.SigninList item) {
        Intent intent = StartActivityTools.getActivityIntent(context, "PersonTrackDetailActivity");
        // Requires the context to be an Activity, or the cast throws; the token is passed on from
        // the hosting screen's own intent.
        intent.putExtra("loginTokenInfo", ((Activity) context).getIntent().getStringExtra("loginTokenInfo"));
        intent.putExtra("identityId", item.identityId);
        intent.putExtra("currentDay", date);
        intent.putExtra("memberName", item.memberName);
        intent.putExtra("memberPhoto", item.memberPhoto);
        intent.putExtra("title", item.memberName);
        context.startActivity(intent);
    }
}
