/*
 * Manages the user's friend sections by loading them from the registry server and listing each as
 * its name followed by a count. sections and the ArrayAdapter's strings are filled together in the
 * same order, so a tapped position indexes both. Without a friendUserId a tap opens the section
 * dialog to rename it, and the add button opens it empty; either dialog reloads the list when it
 * reports a result. With a friendUserId a tap sends a move request and closes the screen if it
 * succeeds.
 */
package com.cytalin.unificationimmodule.ui.contact.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.entity.ImContactGroupEntity;
import com.cytalin.unificationapilibrary.im.contact.response.ImContactGroupResponse;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.ui.contact.dialog.CreateSectionDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * The friend sections (分组) of the signed-in user: adds one, renames one on a tap; opened with a
 * "friendUserId" extra, a tap moves that friend into the section instead.
 */
public class SectionalizationActivity extends CommonActivity {
    /**
     * Parallel to the adapter's rows; position i in the list view is sections.get(i).
     */
    private final List<ImContactGroupEntity> sections = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String friendUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sectionalization_layout);
        super.onCreate(savedInstanceState);
        // A null or blank value puts the screen in manage mode rather than move mode.
        friendUserId = getIntent().getStringExtra("friendUserId");
        setActionBarTitle(getString(R.string.contacts_section_manage), R.id.title);
        setActionbarIcon(R.drawable.back, R.id.left_icon, v -> finish());
        ListView list = findViewById(R.id.list_sections);
        // Starts empty; loadSections fills it once the server answers.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            ImContactGroupEntity section = sections.get(position);
            if (StringUtils.isBlank(friendUserId)) {
                // Passing the tapped section makes the dialog act on it; after a result the whole
                // list is reloaded from the server.
                new CreateSectionDialog(this, section).tipShow(result -> loadSections());
            } else {
                moveFriend(section);
            }
        });
        // A null section tells the dialog to create a new one.
        findViewById(R.id.tv_section_add).setOnClickListener(v -> new CreateSectionDialog(this, null).tipShow(result -> loadSections()));
        loadSections();
    }

    private void loadSections() {
        ImContactRequestApi.getContactGroupList(ApiApplication::getRegistryServerUrl, ImApplication.getAppImp().getHeader(), new RequestListener<ImContactGroupResponse>() {
            @Override
            public void requestCallBack(ImContactGroupResponse response) {
                // A failed, invalid or empty answer leaves the current list untouched.
                if (response != null && response.isVaild() && response.getData() != null) {
                    // Both lists are cleared and refilled from the same data, which keeps their
                    // positions aligned.
                    sections.clear();
                    sections.addAll(response.getData());
                    adapter.clear();
                    for (ImContactGroupEntity section : sections) {
                        // A row reads as the name plus the count in brackets, for example "Family
                        // (3)" for a section named Family with 3 friends.
                        adapter.add(section.getFriendGroupName() + " (" + StringUtils.nullToString(section.getFriendCount()) + ")");
                    }
                }
            }
        });
    }

    private void moveFriend(ImContactGroupEntity section) {
        // LinkedMap keeps insertion order, so the parameters go out as friendUserId and then
        // groupId.
        Map<String, String> params = new LinkedMap();
        params.put("friendUserId", friendUserId);
        params.put("groupId", section.getFriendGroupId());
        ImContactRequestApi.moveFriendToGroup(ApiApplication::getRegistryServerUrl, ImApplication.getAppImp().getHeader(), params, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse response) {
                // The screen closes only on a valid answer; a failure keeps it open and shows
                // nothing.
                if (response != null && response.isVaild()) {
                    finish();
                }
            }
        });
    }
}
