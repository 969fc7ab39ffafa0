/*
 * Lists a card's FileEntity items, each row showing file name and size with its delete mark always
 * shown. Tapping the mark sends deleteAttachmentInCard with the file's attachId; on a valid
 * response the file leaves the adapter and the OnDeleteFile listener, if set, gets the position
 * the file had, while a failure shows a toast.
 */
package com.cytalin.unificationxietongmodule.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationxietongmodule.R;
import com.cytalin.unificationxietongmodule.app.XietongApplication;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/** A card's files; each row's delete mark removes the file from the card and tells OnDeleteFile. */
public class CardDetailAttachmentFileListAdapter extends MyBaseAdapter<FileEntity> {
    private final String loginTokenInfo;
    /**
     * Optional; when null, a deletion updates only this adapter.
     */
    private OnDeleteFile onDeleteFile;

    /**
     * Receives the index the file had before removal, so the caller can update data kept in step
     * with this list.
     */
    public interface OnDeleteFile {
        void onDeleteFile(int position);
    }

    public CardDetailAttachmentFileListAdapter(Context context, String loginTokenInfo) {
        super(context);
        this.loginTokenInfo = loginTokenInfo;
    }

    public void setOnDeleteFile(OnDeleteFile onDeleteFile) {
        this.onDeleteFile = onDeleteFile;
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.card_detail_row_item, parent, false);
        }
        final FileEntity file = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_row_title)).setText(file.getFileName());
        ((TextView) convertView.findViewById(R.id.tv_row_desc)).setText(file.getFileSize());
        View delete = convertView.findViewById(R.id.iv_row_delete);
        delete.setVisibility(View.VISIBLE);
        // The listener holds this row's FileEntity rather than its position, so a tap after the
        // list has shifted still deletes the right file.
        delete.setOnClickListener(v -> deleteFile(file));
        return convertView;
    }

    private void deleteFile(final FileEntity file) {
        Map<String, String> header = XietongApplication.getAppImp().getHeader();
        header.put("Authorization", XietongApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        Map<String, String> args = new LinkedMap();
        args.put("attachId", file.getAttachId());
        CardRequestApi.deleteAttachmentInCard(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return XietongApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, header, new JSONObject(args), (BaseResponse response) -> {
            if (response != null && response.isVaild()) {
                // The index is taken before deleteObj so it is the old position; a file already
                // gone from the list gives -1, which is passed on as is.
                int position = list.indexOf(file);
                deleteObj(file);
                if (onDeleteFile != null) {
                    onDeleteFile.onDeleteFile(position);
                }
            } else {
                // A null response gets a fixed failure message, otherwise the server's message is
                // shown.
                ToastUtil.showToast(mContext, response == null ? "删除失败" : response.getMessage());
            }
        });
    }
}
