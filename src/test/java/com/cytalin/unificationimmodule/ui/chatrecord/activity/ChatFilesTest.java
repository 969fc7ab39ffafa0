/*
 * Checks the chat-file and chat-picture search screens of session rus-1, which both show their
 * results through a SearchChatFileAdapter that groups messages by month. The test opens the file
 * screen, narrows it with a keyword search, and then opens the picture screen with the same
 * extras. Loading runs off the test thread, so every check polls with await first.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import static com.cytalin.unificationimmodule.ui.chatrecord.activity.RecordsTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.SearchChatFileAdapter;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A chat's files and pictures: by month from the stand-in, files searchable by name. */
@RunWith(RobolectricTestRunner.class)
public class ChatFilesTest {

    @Test
    public void filesByMonthSearchableAndPictures() throws Exception {
        RecordsTestSupport.signIn();
        Intent extras = new Intent().putExtra("userSessionId", "rus-1").putExtra("messageGatewayUrl", RecordsTestSupport.URL);
        SearchChatFileActivity files = RecordsTestSupport.open(SearchChatFileActivity.class, "SearchChatFileActivity", extras);
        SearchChatFileAdapter a = adapter(files, R.id.listview_chat_file);
        // getCount counts month groups, not messages, so 2 means two months. getMapItem(month)
        // returns the list of messages inside one group.
        await(() -> a.getCount() == 2);
        assertEquals(2, ((List<?>) a.getMapItem("2024年05月")).size());

        EditText keyword = files.findViewById(R.id.et_search_record);
        keyword.setText("合同");
        // The search runs from the editor's search action, so the keyword is set first and
        // IME_ACTION_SEARCH is sent afterwards.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both months are still listed, but the first checked month drops from two entries to one.
        // The keyword filters entries inside the groups and leaves the groups in place.
        await(() -> a.getCount() == 2 && ((List<?>) a.getMapItem("2024年05月")).size() == 1);
        assertEquals("四月合同附件.doc", SearchChatFileAdapterNames.first(a, "2024年04月"));

        SearchChatImgActivity imgs = RecordsTestSupport.open(SearchChatImgActivity.class, "SearchChatImgActivity", extras);
        SearchChatFileAdapter i = adapter(imgs, R.id.listview_chat_img);
        await(() -> i.getCount() == 1);
        assertEquals(2, ((List<?>) i.getMapItem("2024年05月")).size());
    }

    /**
     * A ListView with header or footer views returns a WrapperListAdapter, so it must be unwrapped
     * to reach the SearchChatFileAdapter. Any other adapter is cast directly.
     */
    private static SearchChatFileAdapter adapter(android.app.Activity a, int id) {
        android.widget.ListAdapter la = ((PullToRefreshListView) a.findViewById(id)).getRefreshableView().getAdapter();
        return (SearchChatFileAdapter) (la instanceof android.widget.WrapperListAdapter ? ((android.widget.WrapperListAdapter) la).getWrappedAdapter() : la);
    }

    private static final class SearchChatFileAdapterNames {
        static String first(SearchChatFileAdapter a, String month) {
            // Takes the first message of the month's group and parses its messageContent JSON with
            // Gson into a Map to read fileName. An empty group would throw on get(0).
            ImChatMessageEntity m = (ImChatMessageEntity) ((List<?>) a.getMapItem(month)).get(0);
            return (String) new com.google.gson.Gson().fromJson(m.getMessageContent(), java.util.Map.class).get("fileName");
        }
    }
}
