/*
 * Lists UploadFile rows, each with a name plus download and delete buttons whose visibility
 * follows two adapter-wide flags. A row's delete button takes its file out of the list, redraws,
 * then calls the listener's delFile. The download button passes the row's file to downloadFile.
 * Every setter redraws, so flag changes and added files show at once.
 */
package com.cytalin.commonunification.showImg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.showImg.entity.UploadFile;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;

/**
 * Rows of NewAddFileShowView: the file name with optional download and delete buttons. Delete
 * removes the row and tells the listener.
 */
public class NewAddFileShowAdapter extends MyBaseAdapter<UploadFile> {

    public interface OnAddFileListener {
        void addFile();

        void delFile();

        void downloadFile(UploadFile file);
    }

    private OnAddFileListener onAddFileListener;
    private boolean showDownBtn;
    /**
     * Delete is shown and download hidden until the setters change them.
     */
    private boolean showDelBtn = true;

    public NewAddFileShowAdapter(Context context) {
        super(context);
    }

    public void setOnAddFileListener(OnAddFileListener onAddFileListener) {
        this.onAddFileListener = onAddFileListener;
    }

    /** Appends one file. */
    public void addData(UploadFile file) {
        getList().add(file);
        notifyDataSetChanged();
    }

    public void setShowDownBtn(boolean showDownBtn) {
        this.showDownBtn = showDownBtn;
        notifyDataSetChanged();
    }

    public void setShowDelBtn(boolean showDelBtn) {
        this.showDelBtn = showDelBtn;
        notifyDataSetChanged();
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.new_add_file_item, parent, false);
        }
        // Fetched per bind and captured by the listeners below. They are set again on every bind,
        // so a recycled row acts on its current file.
        final UploadFile file = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_file_name)).setText(file.getFileName());
        View del = convertView.findViewById(R.id.tv_file_del);
        View download = convertView.findViewById(R.id.tv_file_download);
        del.setVisibility(showDelBtn ? View.VISIBLE : View.GONE);
        download.setVisibility(showDownBtn ? View.VISIBLE : View.GONE);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // UploadFile does not override equals, so this removes this exact object, not
                // another file with the same name.
                getList().remove(file);
                notifyDataSetChanged();
                // Called after removal and redraw, so the listener sees the shorter list; with no
                // listener set, the call is skipped.
                if (onAddFileListener != null) {
                    onAddFileListener.delFile();
                }
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddFileListener != null) {
                    onAddFileListener.downloadFile(file);
                }
            }
        });
        return convertView;
    }
}
