/*
 * Shows the current user's friends as data-bound rows grouped under letter headers, and serves as
 * a SectionIndexer whose section numbers are the character codes of each friend's sort letters.
 * Each bind reuses the row's binding and sets the friend entity. It also starts an asynchronous
 * user lookup for the friend's details and avatar, and attaches the current user's identity. A row
 * shows its header only when getPositionForSection returns that row as the first of its section,
 * so items need to arrive grouped by sort letter.
 */
package com.cytalin.unificationimmodule.ui.contact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.databinding.DataBindingUtil;

import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.unificationapilibrary.im.contact.entity.ImFriendEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.MyfriendItemLayoutBinding;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyFriendListAdapter extends MyBaseAdapter<ImFriendEntity> implements SectionIndexer {
    private DbUser user;

    /**
     * Loads the logged-in user from the local database once, and every later bind reads its
     * current identity id from this stored object.
     */
    public MyFriendListAdapter(Context context) {
        super(context);
        user = DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class)
                .getUser(ImApplication.getAppImp().getUserId());
    }


    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        MyfriendItemLayoutBinding myfriendItemLayoutBinding;
        View view;
        // A new row stores its binding as the view tag, so a recycled convertView can get it back
        // without inflating again.
        if (convertView == null) {
            myfriendItemLayoutBinding =
                    DataBindingUtil.inflate(mInflater, R.layout.myfriend_item_layout, parent, false);
            view = myfriendItemLayoutBinding.getRoot();
            view.setTag(myfriendItemLayoutBinding);
        } else {
            view = convertView;
            myfriendItemLayoutBinding = (MyfriendItemLayoutBinding) convertView.getTag();
        }
        ImFriendEntity friendEntity = getItem(position);
        myfriendItemLayoutBinding.setMyfriend(friendEntity);
        // The friend's user and avatar are cleared first and set only when the lookup returns a
        // user for the friend this row still shows.
        myfriendItemLayoutBinding.setUser(null);
        ImageLoader.getInstance().displayImage(null, myfriendItemLayoutBinding.ivView,
                ImApplication.userLogoDisplayImgOption);
        UserInfoUtils.getUserInfoByIdentityId(friendEntity.getFriendIdentityId(), new UserInfoUtils.UserInfoUtilsListener() {
            @Override
            public void infoUtilsListener(Object object) {
                DbUser friendUser = (DbUser) object;
                // The identity check stops a late answer from painting over a recycled row: if a
                // row showed friend A and was reused for friend B before A's lookup returned,
                // getMyfriend() is now B and A's result is dropped.
                if (friendUser != null && myfriendItemLayoutBinding.getMyfriend() == friendEntity) {
                    myfriendItemLayoutBinding.setUser(friendUser);
                    ImageLoader.getInstance()
                            .displayImage(RegisterRequestApi.getUserAvatorUrl(friendUser.getUserAvator()),
                                    myfriendItemLayoutBinding.ivView,
                                    ImApplication.userLogoDisplayImgOption);
                }
            }
        });
        String enterpriseId = friendEntity.getEnterpriseId();
        // The identity belongs to the current user, not the friend, so every row gets the same
        // identity, though it is fetched again on each bind.
        DbIdentityEntity identity = DbIdentityService.getInstance(ImApplication.getAppImp().getApplication(), DbIdentityEntity.class).getIdentity(user.getCurrentIdentityId());
        myfriendItemLayoutBinding.setIdentity(identity);

        // Example: sorted letters A, A, B give sections 65, 65, 66; positions 0 and 2 are the
        // first of their sections and show the header, while position 1 gets 0 back and hides it.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            myfriendItemLayoutBinding.catalog.setVisibility(View.VISIBLE);
            myfriendItemLayoutBinding.catalog.setText(friendEntity.getSortLetters());
        } else {
            // GONE is set explicitly because a recycled row may still show a header from its
            // earlier item.
            myfriendItemLayoutBinding.catalog.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the top, comparing each item's upper-cased first sort letter with the section
        // code; the first match wins, and -1 means no item has that letter. Every item's sort
        // letters must be non-empty because charAt(0) is read.
        for (int i = 0; i < getCount(); i++) {
            ImFriendEntity friendEntity = getItem(i);
            String sortStr = friendEntity.getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        ImFriendEntity friendEntity = getItem(position);
        // The section is the first sort character taken as its int code, for example "B" gives 66.
        return friendEntity.getSortLetters().charAt(0);
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }


}
