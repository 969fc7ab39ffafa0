/*
 * Lets the user pick pictures from the device's shared storage and returns their paths.
 * getAllImage scans in a background task: GetAllImage splits the folder tree over a fork/join
 * pool, the results are sorted newest first, and the adapter's list is replaced. Taps go through
 * selectImage, which edits checklist. The adapter reads checklist to tick each cell, and the done
 * button returns checklist in the result Intent.
 */
package com.cytalin.commonunification.localresource.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.OnItemClickProxy;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.RecursiveTask;

/**
 * 本地图片选择: the pictures in the device's storage folders, newest first. The "singleSelect"
 * extra picks one, otherwise several; "完成" hands the picked paths back under "data".
 */
public class ImagePickerActivity extends CommonActivity {
    /**
     * Bound by id name in super.onCreate, like FilePickActivity's views.
     */
    private GridView gridview_image;
    private ImageAdapter imageAdapter;
    private boolean singleSelect;
    /**
     * Picked paths in the order they were picked.
     */
    private ArrayList<String> checklist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which binds gridview_image from this layout.
        setContentView(R.layout.image_picker_activity);
        setLightStatusBar(R.id.view_actionbar_status);

        super.onCreate(savedInstanceState);
        // A missing extra means several pictures may be picked.
        singleSelect = getIntent().getBooleanExtra("singleSelect", false);
        setActionbarIcon(R.drawable.back, R.id.left_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setActionBarTitle(getString(R.string.image_picker_title), R.id.title);
        setTextViewVisibily(getString(R.string.image_picker_done), R.id.right_text, new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing picked the screen stays open.
                if (checklist.size() > 0) {
                    Intent intent = new Intent();
                    // The list itself is handed over, in pick order; with singleSelect it holds
                    // one path.
                    intent.putStringArrayListExtra("data", checklist);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }, null));
        imageAdapter = new ImageAdapter(context);
        gridview_image.setAdapter(imageAdapter);
        gridview_image.setOnItemClickListener(new OnItemClickProxy(200, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter's items are the File objects themselves, so this cast holds for
                // every cell.
                selectImage((File) adapterView.getAdapter().getItem(i));
            }
        }, null));
        getAllImage();
    }

    private void getAllImage() {
        new AsyncTask<Void, Void, List<File>>() {
            @Override
            protected List<File> doInBackground(Void... params) {
                // invoke blocks this background thread until the whole tree under the storage root
                // has been walked and joined.
                List<File> data = new ForkJoinPool().invoke(new GetAllImage(Environment.getExternalStorageDirectory()));
                Collections.sort(data, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        // Arguments are swapped for newest first: files stamped 200 and 100 come
                        // out 200, then 100.
                        return Long.compare(o2.lastModified(), o1.lastModified());
                    }
                });
                return data;
            }

            @Override
            protected void onPostExecute(List<File> data) {
                // Clearing first makes a repeated scan replace the list rather than append to it.
                imageAdapter.clear();
                imageAdapter.addData(data);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The pictures in a folder and, each in its own task, in its folders; hidden and unreadable
     * entries are skipped.
     */
    private static class GetAllImage extends RecursiveTask<List<File>> {
        private File mFile;

        GetAllImage(File file) {
            this.mFile = file;
        }

        @Override
        protected List<File> compute() {
            List<File> imageList = new ArrayList<>();
            // listFiles gives null when the path cannot be listed, for example a non-directory or
            // a folder without access; that folder then adds nothing.
            File[] files = mFile.listFiles();
            if (files == null) {
                return imageList;
            }
            List<GetAllImage> folders = new ArrayList<>();
            for (File file : files) {
                // A hidden or unreadable folder is skipped with everything inside it, so no task
                // is forked for it.
                if (file.isHidden() || !file.canRead()) {
                    continue;
                }
                if (file.isDirectory()) {
                    GetAllImage task = new GetAllImage(file);
                    // Every subfolder is forked before any join, so sibling folders are scanned in
                    // parallel while this loop goes on.
                    task.fork();
                    folders.add(task);
                } else if (file.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)")) {
                    imageList.add(file);
                }
            }
            for (GetAllImage task : folders) {
                // Subfolder results follow this folder's own files in listing order; that order is
                // lost when the caller sorts by date.
                imageList.addAll(task.join());
            }
            return imageList;
        }
    }

    /**
     * 选择图片: a second tap takes the pick back; with singleSelect a tap replaces the pick.
     */
    private void selectImage(File file) {
        // Paths are compared as strings, so a file has at most one entry.
        if (checklist.contains(file.getPath())) {
            checklist.remove(file.getPath());
        } else {
            if (singleSelect) {
                // Keeps at most one path: picking A then B leaves only B, and tapping B again
                // leaves none.
                checklist.clear();
            }
            checklist.add(file.getPath());
        }
        // Redraws every cell so the checkboxes follow checklist.
        imageAdapter.notifyDataSetChanged();
    }

    private class ImageAdapter extends MyBaseAdapter<File> {

        ImageAdapter(Context context) {
            super(context);
        }

        @Override
        public View convertToView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                convertView = mInflater.inflate(R.layout.image_picker_item, parent, false);
            }
            File info = getItem(position);
            ImageLoader.getInstance().displayImage("file://" + info.getPath(), (ImageView) convertView.findViewById(R.id.iv_image));
            ((CheckBox) convertView.findViewById(R.id.checkbox)).setChecked(checklist.contains(info.getPath()));
            return convertView;
        }
    }
}
