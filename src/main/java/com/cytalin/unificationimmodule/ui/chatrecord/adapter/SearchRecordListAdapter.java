/*
 * Binds search-result rows of chat records to one of four data-bound layouts, picked by the uiType
 * string given to the constructor ("group", "zhuti", "local_message" or "single"). convertToView
 * inflates the matching layout once per new row and stores its binding in a SearchRecordHolder
 * tag. It then sends the row's ImRecord to the handler for that uiType. Each handler fills the
 * name, enterprise, content and avatar views. Avatars load through ImageLoader when a photo key is
 * present and otherwise fall back to a default drawable.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.utils.ColorUtil;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationimmodule.databinding.SearchRecordGroupItemLayoutBinding;
import com.cytalin.unificationimmodule.databinding.SearchRecordMessageItemLayoutBinding;
import com.cytalin.unificationimmodule.databinding.SearchRecordSingleItemLayoutBinding;
import com.cytalin.unificationimmodule.databinding.SearchRecordZhutiItemLayoutBinding;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

public class SearchRecordListAdapter extends MyBaseAdapter<ImRecord> {

    /**
     * Assigned only in the constructor, so every row of one adapter uses the same layout. This is
     * why a recycled row's holder always has the binding that the second switch reads.
     */
    private String uiType;
    private DbUser user;

    public SearchRecordListAdapter(Context context, String uiType) {
        super(context);

        this.uiType = uiType;

        // Looks up the current user's DbUser record through DbUserService, using the application's
        // user id, when the adapter is built.
        user = DbUserService.getInstance(ImApplication.getAppImp().getApplication(), DbUser.class).getUser(ImApplication.getAppImp().getUserId());
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ImRecord entity = getItem(position);

        // The holder keeps the one binding that was inflated for this row, so a recycled row is
        // rebound without inflating again.
        SearchRecordHolder searchRecordHolder = null;
        if (convertView == null) {
            searchRecordHolder = new SearchRecordHolder();

            switch (uiType) {
                case "group":
                    searchRecordHolder.searchRecordGroupItemLayoutBinding = DataBindingUtil.inflate(mInflater, R.layout.search_record_group_item_layout, parent, false);
                    convertView = searchRecordHolder.searchRecordGroupItemLayoutBinding.getRoot();
                    break;
                case "zhuti":
                    searchRecordHolder.searchRecordZhutiItemLayoutBinding = DataBindingUtil.inflate(mInflater, R.layout.search_record_zhuti_item_layout, parent, false);
                    convertView = searchRecordHolder.searchRecordZhutiItemLayoutBinding.getRoot();
                    break;
                case "local_message":
                    searchRecordHolder.searchRecordMessageItemLayoutBinding = DataBindingUtil.inflate(mInflater, R.layout.search_record_message_item_layout, parent, false);
                    convertView = searchRecordHolder.searchRecordMessageItemLayoutBinding.getRoot();
                    break;
                case "single":
                    searchRecordHolder.searchRecordSingleItemLayoutBinding = DataBindingUtil.inflate(mInflater, R.layout.search_record_single_item_layout, parent, false);
                    convertView = searchRecordHolder.searchRecordSingleItemLayoutBinding.getRoot();
                    break;
            }

            // The holder is stored as the view tag so the else branch can get the same binding
            // back when the list recycles this row.
            convertView.setTag(searchRecordHolder);
        } else {
            searchRecordHolder = (SearchRecordHolder) convertView.getTag();
        }

        // Binding runs on every call, for both new and recycled rows, so each handler must
        // overwrite every view it uses.
        switch (uiType) {
            case "group":
                handleGroupSession(entity, position, searchRecordHolder);
                break;
            case "zhuti":
                handleZhuti(entity, position, searchRecordHolder);
                break;
            case "local_message":
                handleMessage(entity, position, searchRecordHolder);
                break;
            case "single":
                handleSingleSession(entity, position, searchRecordHolder);
                break;

        }

        return convertView;
    }

    private void handleSingleSession(ImRecord entity, int position, SearchRecordHolder searchRecordHolder) {
        searchRecordHolder.searchRecordSingleItemLayoutBinding.name.setText(entity.getSessionName());
        // The enterprise name gets a leading "· " here. The other handlers instead put "·" after
        // the session name and show the company in its own view.
        searchRecordHolder.searchRecordSingleItemLayoutBinding.tvEnterprise.setText("· " + entity.getTargetEnterpriseName());

        // The avatar comes from the user record that UserInfoUtils returns for the target user id
        // in a listener callback. A null record falls back to the default drawable.
        UserInfoUtils.getUserInfoByUserId(entity.getTargetUserId(), new UserInfoUtils.UserInfoUtilsListener() {
            @Override
            public void infoUtilsListener(Object object) {
                DbUser dbUser = (DbUser) object;
                if (dbUser != null) {
                    ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(dbUser.getUserAvator()), searchRecordHolder.searchRecordSingleItemLayoutBinding.avatar, ImApplication.userLogoDisplayImgOption);
                } else {
                    searchRecordHolder.searchRecordSingleItemLayoutBinding.avatar.setImageResource(R.drawable.unification_resource_module_signin_local_gallry);
                }
            }
        });
    }

    private void handleGroupSession(ImRecord entity, int position, SearchRecordHolder searchRecordHolder) {
        // For example, session name "Sales" and enterprise "Acme" show as "Sales·" in name and
        // "Acme" in tvRecordCurrentCompany.
        searchRecordHolder.searchRecordGroupItemLayoutBinding.name.setText(entity.getSessionName() + "·");
        searchRecordHolder.searchRecordGroupItemLayoutBinding.tvRecordCurrentCompany.setText(entity.getTargetEnterpriseName());
        searchRecordHolder.searchRecordGroupItemLayoutBinding.message.setSpanText(entity.getLastestContent());

        // The message text is set on the line above, but the view is then hidden, so group rows
        // show no content line.
        searchRecordHolder.searchRecordGroupItemLayoutBinding.message.setVisibility(View.GONE);

        // Session types "3", "4", "7" and "8" show the session-type badge; every other type hides
        // it. Both branches must set visibility because a recycled row may still carry the badge
        // from an earlier item.
        if("3".equals(entity.getSessionType())||"4".equals(entity.getSessionType())||"7".equals(entity.getSessionType())||"8".equals(entity.getSessionType())){
            //主题沟通
            searchRecordHolder.searchRecordGroupItemLayoutBinding.scardviewSessionType.setVisibility(View.VISIBLE);
            searchRecordHolder.searchRecordGroupItemLayoutBinding.tvSessionType.setText("主题沟通");
        }else{
            searchRecordHolder.searchRecordGroupItemLayoutBinding.scardviewSessionType.setVisibility(View.GONE);
        }

        // Clearing the image first stops a recycled row from showing the previous item's avatar
        // while ImageLoader fetches the new one.
        searchRecordHolder.searchRecordGroupItemLayoutBinding.avatar.setImageBitmap(null);

        // A blank photo key uses the default drawable. Otherwise RegisterRequestApi turns the key
        // into the URL that ImageLoader loads.
        if (!StringUtils.isBlank(entity.getSessionPhoto())) {
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(entity.getSessionPhoto()), searchRecordHolder.searchRecordGroupItemLayoutBinding.avatar, ImApplication.userLogoDisplayImgOption);
        } else {
            searchRecordHolder.searchRecordGroupItemLayoutBinding.avatar.setImageResource(R.drawable.unification_resource_module_signin_local_gallry);
        }
    }

    private void handleZhuti(ImRecord entity, int position, SearchRecordHolder searchRecordHolder) {
        searchRecordHolder.searchRecordZhutiItemLayoutBinding.name.setText(entity.getSessionName() + "·");
        searchRecordHolder.searchRecordZhutiItemLayoutBinding.tvRecordCurrentCompany.setText(entity.getTargetEnterpriseName());
        // The title color is derived from the "messageTheme.record_company_name_color" theme value
        // through UserInfoUtils.getTintColorByPrimaryColor and converted to a color int by
        // ColorUtil.
        searchRecordHolder.searchRecordZhutiItemLayoutBinding.tvZhuti.setTextColor(ColorUtil.convertToColorInt(UserInfoUtils.getTintColorByPrimaryColor(UserInfoUtils.getThemeValue("messageTheme.record_company_name_color"), 4, "tint")));

        String businessArgs = entity.getBusinessArgs();
        Gson gson = new Gson();
        // businessArgs is JSON read into a raw Map. A null or empty string parses to null and
        // skips the title. The title source is, in order: taskTitle, then applyTitle, then
        // briefTitle. If none is found, tvZhuti's text stays empty. A non-string value at these
        // keys throws ClassCastException.
        searchRecordHolder.searchRecordZhutiItemLayoutBinding.tvZhuti.setText("");
        Map obj = gson.fromJson(businessArgs, Map.class);
        if(obj!=null&&!obj.isEmpty()){
            // For example, {"taskTitle":"Q3 plan"} shows "#Q3 plan", and
            // {"taskTitle":"","applyTitle":"Leave"} falls through to "#Leave".
            if(!StringUtils.isBlank((String)obj.get("taskTitle"))){
                searchRecordHolder.searchRecordZhutiItemLayoutBinding.tvZhuti.setText("#"+StringUtils.nullToString(obj.get("taskTitle")));
            }else if(!StringUtils.isBlank((String)obj.get("applyTitle"))){
                searchRecordHolder.searchRecordZhutiItemLayoutBinding.tvZhuti.setText("#"+StringUtils.nullToString(obj.get("applyTitle")));
            }else{
                // messageContent is itself a JSON string nested inside businessArgs, so it is
                // parsed a second time. For example, "{\"briefTitle\":\"Weekly\"}" gives
                // "#Weekly".
                String messageContent = (String) obj.get("messageContent");
                Map temObj = gson.fromJson(messageContent, Map.class);
                if (temObj!=null&&!temObj.isEmpty()) {
                    if(!StringUtils.isBlank((String) temObj.get("briefTitle"))) {
                        searchRecordHolder.searchRecordZhutiItemLayoutBinding.tvZhuti.setText("#"+StringUtils.nullToString(temObj.get("briefTitle")));
                    }
                }
            }
        }

        // Cleared for the same recycling reason as in the group handler, before the new avatar is
        // requested.
        searchRecordHolder.searchRecordZhutiItemLayoutBinding.avatar.setImageBitmap(null);

        if (!StringUtils.isBlank(entity.getSessionPhoto())) {
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(entity.getSessionPhoto()), searchRecordHolder.searchRecordZhutiItemLayoutBinding.avatar, ImApplication.userLogoDisplayImgOption);
        } else {
            searchRecordHolder.searchRecordZhutiItemLayoutBinding.avatar.setImageResource(R.drawable.unification_resource_module_signin_local_gallry);
        }
    }

    private void handleMessage(ImRecord entity, int position, SearchRecordHolder searchRecordHolder) {
        searchRecordHolder.searchRecordMessageItemLayoutBinding.name.setText(entity.getSessionName() + "·");
        searchRecordHolder.searchRecordMessageItemLayoutBinding.tvRecordCurrentCompany.setText(entity.getTargetEnterpriseName());
        // The latest content goes through setSpanText on the message view, and unlike group rows
        // the view stays visible.
        searchRecordHolder.searchRecordMessageItemLayoutBinding.message.setSpanText(entity.getLastestContent());

        searchRecordHolder.searchRecordMessageItemLayoutBinding.avatar.setImageBitmap(null);

        if (!StringUtils.isBlank(entity.getSessionPhoto())) {
            ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(entity.getSessionPhoto()), searchRecordHolder.searchRecordMessageItemLayoutBinding.avatar, ImApplication.userLogoDisplayImgOption);
        } else {
            searchRecordHolder.searchRecordMessageItemLayoutBinding.avatar.setImageResource(R.drawable.unification_resource_module_signin_local_gallry);
        }
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    private String keyWord;

    /**
     * Four binding slots share one holder type. Only the slot that matches the adapter's uiType is
     * ever filled, so the others stay null.
     */
    private static final class SearchRecordHolder {
        SearchRecordGroupItemLayoutBinding searchRecordGroupItemLayoutBinding;
        SearchRecordZhutiItemLayoutBinding searchRecordZhutiItemLayoutBinding;
        SearchRecordMessageItemLayoutBinding searchRecordMessageItemLayoutBinding;
        SearchRecordSingleItemLayoutBinding searchRecordSingleItemLayoutBinding;
    }
}
