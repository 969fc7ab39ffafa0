/*
 * Loads every board of the user with one request when the view is created and shows them in a
 * ListView through BoardAdapter, the response replacing the adapter's contents. The login token
 * info is read from the hosting activity's intent and serves both for the Authorization header and
 * for resolving the server URL.
 */
package com.cytalin.unificationxietongmodule.ui.board.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.board.BoardRequestApi;
import com.cytalin.unificationapilibrary.board.response.BoardListResponse;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;
import com.cytalin.unificationxietongmodule.ui.board.adapter.BoardAdapter;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/** The list view of the boards: every board of the user in one list. */
public class BoardListMainFragment extends Fragment {
    private BoardAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be a ListView for this cast to hold.
        ListView listView = (ListView) inflater.inflate(R.layout.board_list_main_fragment, container, false);
        adapter = new BoardAdapter(getContext());
        listView.setAdapter(adapter);
        // requireActivity throws if the fragment is not attached; during onCreateView it is.
        final String loginTokenInfo = requireActivity().getIntent().getStringExtra("loginTokenInfo");
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        BoardRequestApi.getBoardList(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, new LinkedMap(), (BoardListResponse response) -> {
            // On failure the list stays as it was; clearing before adding keeps a reload from
            // doubling the rows.
            if (response != null && response.isVaild()) {
                adapter.clear();
                adapter.addData(response.getData());
            }
        });
        return listView;
    }
}
