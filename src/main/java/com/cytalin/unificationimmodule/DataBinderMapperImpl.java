/*
 * Maps this module's 92 data-bound layouts to their binding classes, and maps root-view tags and
 * property ids back to layout ids and names. getDataBinder turns an incoming layout id into a
 * dense local id from 1 to 92 through INTERNAL_LAYOUT_ID_LOOKUP, requires the root view's tag, and
 * then hands off by id range to one of two helper methods that check the tag string and construct
 * the matching binding. getLayoutId and convertBrIdToString run the other way, reading tables in
 * two nested holder classes that are filled on first use. collectDependencies returns eight
 * further mappers from other packages and the base adapters library. Four things must stay in step
 * for every layout: its LAYOUT_ constant, its put in INTERNAL_LAYOUT_ID_LOOKUP, its tag key in
 * InnerLayoutIdLookup, and its case in the helper that covers its local id.
 */
package com.cytalin.unificationimmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cytalin.unificationimmodule.databinding.ActivityGroupDetailsBindingImpl;
import com.cytalin.unificationimmodule.databinding.AnnouncementItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.CardRecordListItemBindingImpl;
import com.cytalin.unificationimmodule.databinding.ChatAtMemberListItemBindingImpl;
import com.cytalin.unificationimmodule.databinding.ChatListHeaderBakBindingImpl;
import com.cytalin.unificationimmodule.databinding.ChatListHeaderBindingImpl;
import com.cytalin.unificationimmodule.databinding.ChatOptionItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.CompanyKefuItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.CompanyManagerLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.CompanyShenheRecordListItemBindingImpl;
import com.cytalin.unificationimmodule.databinding.CompanyTechnicalItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.ContactItemBindingImpl;
import com.cytalin.unificationimmodule.databinding.EmActivityUserProfileBindingImpl;
import com.cytalin.unificationimmodule.databinding.GroupAdminManagerItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.JoinenterpriseApplyinfoLayoutBakBindingImpl;
import com.cytalin.unificationimmodule.databinding.JoinenterpriseApplyinfoLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.LoginStatusItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.MessageReadStatusListLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.MessageReadstatusItemBindingImpl;
import com.cytalin.unificationimmodule.databinding.MyfriendItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.OrganDetailLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.OrganInfoFieldItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.RegistryUserOptionItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowInviteMsgBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedApplyAdminItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedApplyClientItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedApplyPostAdminItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedApplyPostClientItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedBusinessBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedCompanyShenheBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedFileBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedFriendApplyItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedGuideMsgBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedLinkEnterpriseMsgBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedLocationBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedLoginInfoBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedMessageBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedNewsBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedNewuserGuide22MsgBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedNewuserGuideMsgBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedOptionBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedPictureBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedRegistryAdminMsgBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedRobotBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedShareJoinOrganBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedUserCardBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedVideoCallBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedVideoMeetItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedVoiceBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowReceivedVoiceCallBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentBusinessBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentCompanyShenheBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentFileBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentGuideMsgBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentLocationBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentLoginInfoBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentMessageBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentNewsBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentNewuserGuide22MsgBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentNewuserGuideMsgBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentOptionBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentPictureBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentRegistryAdminMsgBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentRegistryinfoBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentRobotBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentShareJoinOrganBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentUserCardBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentVideoCallBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentVideoMeetItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentVoiceBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSentVoiceCallBindingImpl;
import com.cytalin.unificationimmodule.databinding.RowSysMessageBindingImpl;
import com.cytalin.unificationimmodule.databinding.SameUserItemForXiaoyouLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.SameUserItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.SearchCompanyItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.SearchRecordGroupItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.SearchRecordMessageItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.SearchRecordSingleItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.SearchRecordZhutiItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.SearchUserFirstLineItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.SearchUserInOrganItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.SearchUserSecondLineItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.ShareJoinCompanyItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.ShenhequnContentItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.SysMsgContentItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.SystemMessageItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.SystemMessageLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.SystemMessagePayItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.TopOrganItemLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.UserProfileFromQrcodeLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.UserProfileFromRegistryLayoutBindingImpl;
import com.cytalin.unificationimmodule.databinding.WorkremindActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout handled here has four linked entries: a LAYOUT_ constant, a put in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the helper whose range holds that constant, and a key in
 * InnerLayoutIdLookup. The string a helper case compares against is the same text as that layout's
 * InnerLayoutIdLookup key. Because of this, a tag that getDataBinder accepts resolves through
 * getLayoutId to the same layout id the caller passed in.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 92, with no gaps and no repeats, in ascending character order of the
   * layout names. 0 is never assigned because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout that this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYGROUPDETAILS = 1;

  private static final int LAYOUT_ANNOUNCEMENTITEMLAYOUT = 2;

  private static final int LAYOUT_CARDRECORDLISTITEM = 3;

  private static final int LAYOUT_CHATATMEMBERLISTITEM = 4;

  /**
   * chat_list_header is a prefix of chat_list_header_bak, so it sorts first and gets 5, and the
   * _bak variant gets 6.
   */
  private static final int LAYOUT_CHATLISTHEADER = 5;

  private static final int LAYOUT_CHATLISTHEADERBAK = 6;

  private static final int LAYOUT_CHATOPTIONITEMLAYOUT = 7;

  /**
   * The four company_ layouts sort by the text after "company_": kefu, manager, shenhe, technical,
   * which gives ids 8 to 11. contact_item follows at 12 because "comp" sorts before "cont".
   */
  private static final int LAYOUT_COMPANYKEFUITEMLAYOUT = 8;

  private static final int LAYOUT_COMPANYMANAGERLAYOUT = 9;

  private static final int LAYOUT_COMPANYSHENHERECORDLISTITEM = 10;

  private static final int LAYOUT_COMPANYTECHNICALITEMLAYOUT = 11;

  private static final int LAYOUT_CONTACTITEM = 12;

  private static final int LAYOUT_EMACTIVITYUSERPROFILE = 13;

  private static final int LAYOUT_GROUPADMINMANAGERITEMLAYOUT = 14;

  /**
   * joinenterprise_applyinfo_layout is a prefix of the _bak name, so it gets 15 and the _bak
   * layout gets 16.
   */
  private static final int LAYOUT_JOINENTERPRISEAPPLYINFOLAYOUT = 15;

  private static final int LAYOUT_JOINENTERPRISEAPPLYINFOLAYOUTBAK = 16;

  private static final int LAYOUT_LOGINSTATUSITEMLAYOUT = 17;

  /**
   * This id is 19, one above the next field, because the ids follow layout-name order rather than
   * field order. The names share "message_read" and then differ: '_' (code 95) in
   * message_read_status_list_layout sorts before 's' (code 115) in message_readstatus_item. So the
   * list layout gets 18 and this item gets 19.
   */
  private static final int LAYOUT_MESSAGEREADSTATUSITEM = 19;

  private static final int LAYOUT_MESSAGEREADSTATUSLISTLAYOUT = 18;

  private static final int LAYOUT_MYFRIENDITEMLAYOUT = 20;

  private static final int LAYOUT_ORGANDETAILLAYOUT = 21;

  private static final int LAYOUT_ORGANINFOFIELDITEMLAYOUT = 22;

  private static final int LAYOUT_REGISTRYUSEROPTIONITEMLAYOUT = 23;

  /**
   * row_invite_msg sorts before every row_received_ name because 'i' comes before 'r', so it gets
   * 24, just ahead of the received block.
   */
  private static final int LAYOUT_ROWINVITEMSG = 24;

  /**
   * The four apply layouts sort as apply_admin, apply_client, apply_post_admin, apply_post_client,
   * because 'a' < 'c' < 'p' after "apply_" and then 'a' < 'c' after "post_". That gives ids 25 to
   * 28.
   */
  private static final int LAYOUT_ROWRECEIVEDAPPLYADMINITEMLAYOUT = 25;

  private static final int LAYOUT_ROWRECEIVEDAPPLYCLIENTITEMLAYOUT = 26;

  private static final int LAYOUT_ROWRECEIVEDAPPLYPOSTADMINITEMLAYOUT = 27;

  private static final int LAYOUT_ROWRECEIVEDAPPLYPOSTCLIENTITEMLAYOUT = 28;

  private static final int LAYOUT_ROWRECEIVEDBUSINESS = 29;

  private static final int LAYOUT_ROWRECEIVEDCOMPANYSHENHE = 30;

  private static final int LAYOUT_ROWRECEIVEDFILE = 31;

  private static final int LAYOUT_ROWRECEIVEDFRIENDAPPLYITEMLAYOUT = 32;

  private static final int LAYOUT_ROWRECEIVEDGUIDEMSG = 33;

  private static final int LAYOUT_ROWRECEIVEDLINKENTERPRISEMSG = 34;

  /**
   * row_received_location sorts before row_received_login_info because "loc" has 'c' where "log"
   * has 'g', giving 35 and 36.
   */
  private static final int LAYOUT_ROWRECEIVEDLOCATION = 35;

  private static final int LAYOUT_ROWRECEIVEDLOGININFO = 36;

  private static final int LAYOUT_ROWRECEIVEDMESSAGE = 37;

  private static final int LAYOUT_ROWRECEIVEDNEWS = 38;

  /**
   * After "newuser_guide", '2' (code 50) sorts before '_' (code 95). So the guide22 layout gets 39
   * and the plain guide layout gets 40.
   */
  private static final int LAYOUT_ROWRECEIVEDNEWUSERGUIDE22MSG = 39;

  private static final int LAYOUT_ROWRECEIVEDNEWUSERGUIDEMSG = 40;

  private static final int LAYOUT_ROWRECEIVEDOPTION = 41;

  private static final int LAYOUT_ROWRECEIVEDPICTURE = 42;

  private static final int LAYOUT_ROWRECEIVEDREGISTRYADMINMSG = 43;

  private static final int LAYOUT_ROWRECEIVEDROBOT = 44;

  private static final int LAYOUT_ROWRECEIVEDSHAREJOINORGAN = 45;

  private static final int LAYOUT_ROWRECEIVEDUSERCARD = 46;

  private static final int LAYOUT_ROWRECEIVEDVIDEOCALL = 47;

  private static final int LAYOUT_ROWRECEIVEDVIDEOMEETITEMLAYOUT = 48;

  /**
   * row_received_voice is a prefix of row_received_voice_call, so it gets 49 and the call layout
   * gets 50.
   */
  private static final int LAYOUT_ROWRECEIVEDVOICE = 49;

  /**
   * 50 is the last id that internalGetViewDataBinding0 handles, because (50 - 1) / 50 = 0. Any
   * constant above it is handled by the second helper.
   */
  private static final int LAYOUT_ROWRECEIVEDVOICECALL = 50;

  /**
   * 51 is the first id for internalGetViewDataBinding1, because (51 - 1) / 50 = 1. The row_sent_
   * block starts here because "row_r" sorts before "row_s".
   */
  private static final int LAYOUT_ROWSENTBUSINESS = 51;

  private static final int LAYOUT_ROWSENTCOMPANYSHENHE = 52;

  private static final int LAYOUT_ROWSENTFILE = 53;

  private static final int LAYOUT_ROWSENTGUIDEMSG = 54;

  private static final int LAYOUT_ROWSENTLOCATION = 55;

  private static final int LAYOUT_ROWSENTLOGININFO = 56;

  private static final int LAYOUT_ROWSENTMESSAGE = 57;

  private static final int LAYOUT_ROWSENTNEWS = 58;

  /**
   * As in the received block, '2' sorts before '_' after "newuser_guide", so the guide22 layout
   * gets 59 and the plain guide layout gets 60.
   */
  private static final int LAYOUT_ROWSENTNEWUSERGUIDE22MSG = 59;

  private static final int LAYOUT_ROWSENTNEWUSERGUIDEMSG = 60;

  private static final int LAYOUT_ROWSENTOPTION = 61;

  private static final int LAYOUT_ROWSENTPICTURE = 62;

  /**
   * row_sent_registry_admin_msg gets 63 and row_sent_registryinfo gets 64. After
   * "row_sent_registry", '_' (code 95) sorts before 'i' (code 105).
   */
  private static final int LAYOUT_ROWSENTREGISTRYADMINMSG = 63;

  private static final int LAYOUT_ROWSENTREGISTRYINFO = 64;

  private static final int LAYOUT_ROWSENTROBOT = 65;

  private static final int LAYOUT_ROWSENTSHAREJOINORGAN = 66;

  private static final int LAYOUT_ROWSENTUSERCARD = 67;

  private static final int LAYOUT_ROWSENTVIDEOCALL = 68;

  private static final int LAYOUT_ROWSENTVIDEOMEETITEMLAYOUT = 69;

  private static final int LAYOUT_ROWSENTVOICE = 70;

  private static final int LAYOUT_ROWSENTVOICECALL = 71;

  /**
   * row_sys_message follows every row_sent_ layout because "row_se" sorts before "row_sy". It gets
   * 72 and is handled in the second helper.
   */
  private static final int LAYOUT_ROWSYSMESSAGE = 72;

  /**
   * After "same_user_item_", 'f' sorts before 'l', so the for_xiaoyou layout gets 73 and
   * same_user_item_layout gets 74.
   */
  private static final int LAYOUT_SAMEUSERITEMFORXIAOYOULAYOUT = 73;

  private static final int LAYOUT_SAMEUSERITEMLAYOUT = 74;

  private static final int LAYOUT_SEARCHCOMPANYITEMLAYOUT = 75;

  /**
   * The search_record_ layouts sort as group, message, single, zhuti and get 76 to 79. The
   * search_user_ layouts follow as first_line, in_organ, second_line at 80 to 82.
   */
  private static final int LAYOUT_SEARCHRECORDGROUPITEMLAYOUT = 76;

  private static final int LAYOUT_SEARCHRECORDMESSAGEITEMLAYOUT = 77;

  private static final int LAYOUT_SEARCHRECORDSINGLEITEMLAYOUT = 78;

  private static final int LAYOUT_SEARCHRECORDZHUTIITEMLAYOUT = 79;

  private static final int LAYOUT_SEARCHUSERFIRSTLINEITEMLAYOUT = 80;

  private static final int LAYOUT_SEARCHUSERINORGANITEMLAYOUT = 81;

  private static final int LAYOUT_SEARCHUSERSECONDLINEITEMLAYOUT = 82;

  private static final int LAYOUT_SHAREJOINCOMPANYITEMLAYOUT = 83;

  private static final int LAYOUT_SHENHEQUNCONTENTITEMLAYOUT = 84;

  /**
   * sys_msg_content_item_layout gets 85 and sorts before the system_ names, because "sys_" has '_'
   * (code 95) where "syst" has 't' (code 116).
   */
  private static final int LAYOUT_SYSMSGCONTENTITEMLAYOUT = 85;

  /**
   * After "system_message_", 'i' < 'l' < 'p', so the item, plain and pay layouts get 86, 87 and
   * 88.
   */
  private static final int LAYOUT_SYSTEMMESSAGEITEMLAYOUT = 86;

  private static final int LAYOUT_SYSTEMMESSAGELAYOUT = 87;

  private static final int LAYOUT_SYSTEMMESSAGEPAYITEMLAYOUT = 88;

  private static final int LAYOUT_TOPORGANITEMLAYOUT = 89;

  private static final int LAYOUT_USERPROFILEFROMQRCODELAYOUT = 90;

  private static final int LAYOUT_USERPROFILEFROMREGISTRYLAYOUT = 91;

  /**
   * 92 is the highest local id. It is handled by the second helper, because (92 - 1) / 50 = 1.
   */
  private static final int LAYOUT_WORKREMINDACTIVITY = 92;

  /**
   * The capacity of 92 matches the 92 puts below. Keys are the layout ids that callers pass to
   * getDataBinder, and values are the LAYOUT_ constants. SparseIntArray keeps its keys sorted and
   * finds them by binary search, so a lookup over 92 keys takes at most 7 comparisons.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(92);

  static {
    // The static block runs once, during class initialization, before any getDataBinder call can
    // read the table, so a lookup never sees it half filled. The order of puts does not affect
    // lookups, since SparseIntArray sorts by key, and it is kept in name order to match the
    // constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_details, LAYOUT_ACTIVITYGROUPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.announcement_item_layout, LAYOUT_ANNOUNCEMENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_record_list_item, LAYOUT_CARDRECORDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_at_member_list_item, LAYOUT_CHATATMEMBERLISTITEM);
    // These two puts give the header layout 5 and its _bak variant 6. A layout id put twice would
    // keep only the later value, so each layout id must appear once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_header, LAYOUT_CHATLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_list_header_bak, LAYOUT_CHATLISTHEADERBAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_option_item_layout, LAYOUT_CHATOPTIONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_kefu_item_layout, LAYOUT_COMPANYKEFUITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_manager_layout, LAYOUT_COMPANYMANAGERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_shenhe_record_list_item, LAYOUT_COMPANYSHENHERECORDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_technical_item_layout, LAYOUT_COMPANYTECHNICALITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_item, LAYOUT_CONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.em_activity_user_profile, LAYOUT_EMACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_admin_manager_item_layout, LAYOUT_GROUPADMINMANAGERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.joinenterprise_applyinfo_layout, LAYOUT_JOINENTERPRISEAPPLYINFOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.joinenterprise_applyinfo_layout_bak, LAYOUT_JOINENTERPRISEAPPLYINFOLAYOUTBAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_status_item_layout, LAYOUT_LOGINSTATUSITEMLAYOUT);
    // The puts follow layout-name order here, so local id 18 is put just before 19, the reverse of
    // the field order above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_read_status_list_layout, LAYOUT_MESSAGEREADSTATUSLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_readstatus_item, LAYOUT_MESSAGEREADSTATUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.myfriend_item_layout, LAYOUT_MYFRIENDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.organ_detail_layout, LAYOUT_ORGANDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.organ_info_field_item_layout, LAYOUT_ORGANINFOFIELDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registry_user_option_item_layout, LAYOUT_REGISTRYUSEROPTIONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_invite_msg, LAYOUT_ROWINVITEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_apply_admin_item_layout, LAYOUT_ROWRECEIVEDAPPLYADMINITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_apply_client_item_layout, LAYOUT_ROWRECEIVEDAPPLYCLIENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_apply_post_admin_item_layout, LAYOUT_ROWRECEIVEDAPPLYPOSTADMINITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_apply_post_client_item_layout, LAYOUT_ROWRECEIVEDAPPLYPOSTCLIENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_business, LAYOUT_ROWRECEIVEDBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_company_shenhe, LAYOUT_ROWRECEIVEDCOMPANYSHENHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_file, LAYOUT_ROWRECEIVEDFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_friend_apply_item_layout, LAYOUT_ROWRECEIVEDFRIENDAPPLYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_guide_msg, LAYOUT_ROWRECEIVEDGUIDEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_link_enterprise_msg, LAYOUT_ROWRECEIVEDLINKENTERPRISEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_location, LAYOUT_ROWRECEIVEDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_login_info, LAYOUT_ROWRECEIVEDLOGININFO);
    // Example: after this put, INTERNAL_LAYOUT_ID_LOOKUP.get(R.layout.row_received_message)
    // returns 37. getDataBinder then computes (37 - 1) / 50 = 0 and calls the first helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_message, LAYOUT_ROWRECEIVEDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_news, LAYOUT_ROWRECEIVEDNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_newuser_guide22_msg, LAYOUT_ROWRECEIVEDNEWUSERGUIDE22MSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_newuser_guide_msg, LAYOUT_ROWRECEIVEDNEWUSERGUIDEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_option, LAYOUT_ROWRECEIVEDOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_picture, LAYOUT_ROWRECEIVEDPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_registry_admin_msg, LAYOUT_ROWRECEIVEDREGISTRYADMINMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_robot, LAYOUT_ROWRECEIVEDROBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_share_join_organ, LAYOUT_ROWRECEIVEDSHAREJOINORGAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_user_card, LAYOUT_ROWRECEIVEDUSERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_video_call, LAYOUT_ROWRECEIVEDVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_video_meet_item_layout, LAYOUT_ROWRECEIVEDVIDEOMEETITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_voice, LAYOUT_ROWRECEIVEDVOICE);
    // This put maps the last layout that internalGetViewDataBinding0 handles, local id 50.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_received_voice_call, LAYOUT_ROWRECEIVEDVOICECALL);
    // This put maps the first layout in the second helper's range, local id 51.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_business, LAYOUT_ROWSENTBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_company_shenhe, LAYOUT_ROWSENTCOMPANYSHENHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_file, LAYOUT_ROWSENTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_guide_msg, LAYOUT_ROWSENTGUIDEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_location, LAYOUT_ROWSENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_login_info, LAYOUT_ROWSENTLOGININFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_message, LAYOUT_ROWSENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_news, LAYOUT_ROWSENTNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_newuser_guide22_msg, LAYOUT_ROWSENTNEWUSERGUIDE22MSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_newuser_guide_msg, LAYOUT_ROWSENTNEWUSERGUIDEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_option, LAYOUT_ROWSENTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_picture, LAYOUT_ROWSENTPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_registry_admin_msg, LAYOUT_ROWSENTREGISTRYADMINMSG);
    // Local id 64. (64 - 1) / 50 = 1, so a view inflated from this layout is built in
    // internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_registryinfo, LAYOUT_ROWSENTREGISTRYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_robot, LAYOUT_ROWSENTROBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_share_join_organ, LAYOUT_ROWSENTSHAREJOINORGAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_user_card, LAYOUT_ROWSENTUSERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_video_call, LAYOUT_ROWSENTVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_video_meet_item_layout, LAYOUT_ROWSENTVIDEOMEETITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_voice, LAYOUT_ROWSENTVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sent_voice_call, LAYOUT_ROWSENTVOICECALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sys_message, LAYOUT_ROWSYSMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.same_user_item_for_xiaoyou_layout, LAYOUT_SAMEUSERITEMFORXIAOYOULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.same_user_item_layout, LAYOUT_SAMEUSERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_company_item_layout, LAYOUT_SEARCHCOMPANYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_record_group_item_layout, LAYOUT_SEARCHRECORDGROUPITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_record_message_item_layout, LAYOUT_SEARCHRECORDMESSAGEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_record_single_item_layout, LAYOUT_SEARCHRECORDSINGLEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_record_zhuti_item_layout, LAYOUT_SEARCHRECORDZHUTIITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_user_first_line_item_layout, LAYOUT_SEARCHUSERFIRSTLINEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_user_in_organ_item_layout, LAYOUT_SEARCHUSERINORGANITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_user_second_line_item_layout, LAYOUT_SEARCHUSERSECONDLINEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_join_company_item_layout, LAYOUT_SHAREJOINCOMPANYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shenhequn_content_item_layout, LAYOUT_SHENHEQUNCONTENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sys_msg_content_item_layout, LAYOUT_SYSMSGCONTENTITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.system_message_item_layout, LAYOUT_SYSTEMMESSAGEITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.system_message_layout, LAYOUT_SYSTEMMESSAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.system_message_pay_item_layout, LAYOUT_SYSTEMMESSAGEPAYITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_organ_item_layout, LAYOUT_TOPORGANITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile_from_qrcode_layout, LAYOUT_USERPROFILEFROMQRCODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile_from_registry_layout, LAYOUT_USERPROFILEFROMREGISTRYLAYOUT);
    // This is the last of the 92 puts, and it maps the highest local id, 92.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.workremind_activity, LAYOUT_WORKREMINDACTIVITY);
  }

  /**
   * Builds the binding for a root view inflated from one of this module's layouts. An unknown
   * layout id returns null without reading the tag. For a known id, a null tag throws
   * RuntimeException, and a tag that differs from the layout's expected string throws
   * IllegalArgumentException from the helper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. Example: the layout id for contact_item
    // gives 12, while a layout id this table does not hold gives 0, which skips straight to the
    // null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be in the table, so views from layouts not
      // listed here are never inspected.
      final Object tag = view.getTag();
      // This check runs before dispatch, so a missing tag fails here with RuntimeException and
      // never reaches a helper's IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split across helper methods in groups of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // The existing comment gives the split of 50; here is how ids fall. Local id 50 gives (50 -
      // 1) / 50 = 0 and goes to internalGetViewDataBinding0, and 51 gives 50 / 50 = 1. The highest
      // id, 92, gives 91 / 50 = 1. Only indexes 0 and 1 have cases, which covers ids 1 to 100; an
      // index of 2 or more would fall through to the null return.
      switch(methodIndex) {
        case 0: {
          // This branch handles local ids 1 to 50. Each of them has a case in this helper, so it
          // either returns a binding or throws.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // This branch handles local ids 51 to 92. Each of them has a case in this helper.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // This null is reached for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, and for any
    // method index without a case.
    return null;
  }

  /**
   * Overload for a layout whose root is given as an array of views. A null or empty array returns
   * null at once. For a known layout id, only the first view's tag is read and checked for null.
   * The switch after that check has no cases, so for every one of the 92 layouts, any path that
   * does not throw ends at the null return.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check comes before views[0] is read, so a null or zero-length array returns null
    // instead of throwing NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same lookup as the single-view overload, and 0 again means the layout id is
    // not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read. The other views in the array are not inspected, and
      // if the first element is null this line throws NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    // This null is returned for unknown layout ids and for known ids whose first view has a
    // non-null tag.
    return null;
  }

  /**
   * Works in the opposite direction from getDataBinder, turning a root tag back into a layout id.
   * Example: "layout/contact_item_0" gives the layout id for contact_item. A null or unlisted tag
   * gives 0, the same value INTERNAL_LAYOUT_ID_LOOKUP uses for a missing key.
   */
  @Override
  public int getLayoutId(String tag) {
    // No null key is ever put, so HashMap.get(null) would also give null. Returning 0 early also
    // avoids initializing InnerLayoutIdLookup for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first access here triggers InnerLayoutIdLookup's static block, which fills all 92
    // entries; later calls reuse the same map. A lookup is an exact, case-sensitive string match.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing entry is turned into
    // 0 before it is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id into the name of its bindable property, for example BR.message to "message" and 0
   * to "_all". Ids not listed return null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call triggers InnerBrLookup's static block. Later calls read the same 39 entries
    // without rebuilding them.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call. It holds the base adapters mapper from the data binding
   * library and seven DataBinderMapperImpl instances from other packages, each constructed fresh.
   * This mapper never calls them itself; it only returns them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 8 equals the eight adds that follow, so the list never has to grow
    // while it is built.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // This is the data binding library's own base adapters mapper. The seven adds after it
    // construct the DataBinderMapperImpl of another package each, in the order listed.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cytalin.commonunification.DataBinderMapperImpl());
    result.add(new com.cytalin.expressionlibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.huanxinlibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.instantmessage.library.DataBinderMapperImpl());
    result.add(new com.cytalin.modulebridgelibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationapilibrary.DataBinderMapperImpl());
    result.add(new com.cytalin.unificationbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local ids 1 to 50, from LAYOUT_ACTIVITYGROUPDETAILS through
   * LAYOUT_ROWRECEIVEDVOICECALL. Each case compares the tag with one fixed string and constructs
   * that layout's binding from the component and the view on a match. Any other tag throws
   * IllegalArgumentException with the received tag in its message. getDataBinder has already
   * rejected a null tag before calling this method.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Case labels are the LAYOUT_ constants, which are compile-time constants. Two constants with
    // the same value would be a duplicate case label, which does not compile, so this switch
    // enforces unique ids within its range.
    switch(localizedLayoutId) {
      // Local id 1, the first in this helper's range, since (1 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYGROUPDETAILS: {
        // The string literal's equals is true only for a String with exactly the same characters.
        // A tag of any other type, or a differently spelled string, falls through to the throw
        // below.
        if ("layout/activity_group_details_0".equals(tag)) {
          return new ActivityGroupDetailsBindingImpl(component, view);
        }
        // Concatenation formats the received tag with String.valueOf, so a tag that is not a
        // String appears in the message through its toString.
        throw new IllegalArgumentException("The tag for activity_group_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ANNOUNCEMENTITEMLAYOUT: {
        if ("layout/announcement_item_layout_0".equals(tag)) {
          return new AnnouncementItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for announcement_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDRECORDLISTITEM: {
        if ("layout/card_record_list_item_0".equals(tag)) {
          return new CardRecordListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_record_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATATMEMBERLISTITEM: {
        if ("layout/chat_at_member_list_item_0".equals(tag)) {
          return new ChatAtMemberListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_at_member_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATLISTHEADER: {
        if ("layout/chat_list_header_0".equals(tag)) {
          return new ChatListHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_list_header is invalid. Received: " + tag);
      }
      // Local id 6. The "_bak" tag string is distinct from the one in the case above, so a view
      // from chat_list_header cannot be bound as chat_list_header_bak, and the reverse also fails.
      case  LAYOUT_CHATLISTHEADERBAK: {
        if ("layout/chat_list_header_bak_0".equals(tag)) {
          return new ChatListHeaderBakBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_list_header_bak is invalid. Received: " + tag);
      }
      case  LAYOUT_CHATOPTIONITEMLAYOUT: {
        if ("layout/chat_option_item_layout_0".equals(tag)) {
          return new ChatOptionItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_option_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPANYKEFUITEMLAYOUT: {
        if ("layout/company_kefu_item_layout_0".equals(tag)) {
          return new CompanyKefuItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for company_kefu_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPANYMANAGERLAYOUT: {
        if ("layout/company_manager_layout_0".equals(tag)) {
          return new CompanyManagerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for company_manager_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPANYSHENHERECORDLISTITEM: {
        if ("layout/company_shenhe_record_list_item_0".equals(tag)) {
          return new CompanyShenheRecordListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for company_shenhe_record_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMPANYTECHNICALITEMLAYOUT: {
        if ("layout/company_technical_item_layout_0".equals(tag)) {
          return new CompanyTechnicalItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for company_technical_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTITEM: {
        if ("layout/contact_item_0".equals(tag)) {
          return new ContactItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EMACTIVITYUSERPROFILE: {
        if ("layout/em_activity_user_profile_0".equals(tag)) {
          return new EmActivityUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for em_activity_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_GROUPADMINMANAGERITEMLAYOUT: {
        if ("layout/group_admin_manager_item_layout_0".equals(tag)) {
          return new GroupAdminManagerItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for group_admin_manager_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_JOINENTERPRISEAPPLYINFOLAYOUT: {
        if ("layout/joinenterprise_applyinfo_layout_0".equals(tag)) {
          return new JoinenterpriseApplyinfoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for joinenterprise_applyinfo_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_JOINENTERPRISEAPPLYINFOLAYOUTBAK: {
        if ("layout/joinenterprise_applyinfo_layout_bak_0".equals(tag)) {
          return new JoinenterpriseApplyinfoLayoutBakBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for joinenterprise_applyinfo_layout_bak is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINSTATUSITEMLAYOUT: {
        if ("layout/login_status_item_layout_0".equals(tag)) {
          return new LoginStatusItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_status_item_layout is invalid. Received: " + tag);
      }
      // Cases appear in name order, so id 18 is listed before id 19 here as well. The order of
      // cases does not change which case runs, because each label is distinct.
      case  LAYOUT_MESSAGEREADSTATUSLISTLAYOUT: {
        if ("layout/message_read_status_list_layout_0".equals(tag)) {
          return new MessageReadStatusListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_read_status_list_layout is invalid. Received: " + tag);
      }
      // Local id 19, message_readstatus_item. Its tag string has no underscore between "read" and
      // "status", unlike the list layout in the case above.
      case  LAYOUT_MESSAGEREADSTATUSITEM: {
        if ("layout/message_readstatus_item_0".equals(tag)) {
          return new MessageReadstatusItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_readstatus_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MYFRIENDITEMLAYOUT: {
        if ("layout/myfriend_item_layout_0".equals(tag)) {
          return new MyfriendItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for myfriend_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORGANDETAILLAYOUT: {
        if ("layout/organ_detail_layout_0".equals(tag)) {
          return new OrganDetailLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for organ_detail_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ORGANINFOFIELDITEMLAYOUT: {
        if ("layout/organ_info_field_item_layout_0".equals(tag)) {
          return new OrganInfoFieldItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for organ_info_field_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_REGISTRYUSEROPTIONITEMLAYOUT: {
        if ("layout/registry_user_option_item_layout_0".equals(tag)) {
          return new RegistryUserOptionItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for registry_user_option_item_layout is invalid. Received: " + tag);
      }
      // Local id 24. The row_received_ cases that follow run from 25 to 50 and make up the rest of
      // this helper.
      case  LAYOUT_ROWINVITEMSG: {
        if ("layout/row_invite_msg_0".equals(tag)) {
          return new RowInviteMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_invite_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDAPPLYADMINITEMLAYOUT: {
        if ("layout/row_received_apply_admin_item_layout_0".equals(tag)) {
          return new RowReceivedApplyAdminItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_apply_admin_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDAPPLYCLIENTITEMLAYOUT: {
        if ("layout/row_received_apply_client_item_layout_0".equals(tag)) {
          return new RowReceivedApplyClientItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_apply_client_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDAPPLYPOSTADMINITEMLAYOUT: {
        if ("layout/row_received_apply_post_admin_item_layout_0".equals(tag)) {
          return new RowReceivedApplyPostAdminItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_apply_post_admin_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDAPPLYPOSTCLIENTITEMLAYOUT: {
        if ("layout/row_received_apply_post_client_item_layout_0".equals(tag)) {
          return new RowReceivedApplyPostClientItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_apply_post_client_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDBUSINESS: {
        if ("layout/row_received_business_0".equals(tag)) {
          return new RowReceivedBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_business is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDCOMPANYSHENHE: {
        if ("layout/row_received_company_shenhe_0".equals(tag)) {
          return new RowReceivedCompanyShenheBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_company_shenhe is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDFILE: {
        if ("layout/row_received_file_0".equals(tag)) {
          return new RowReceivedFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDFRIENDAPPLYITEMLAYOUT: {
        if ("layout/row_received_friend_apply_item_layout_0".equals(tag)) {
          return new RowReceivedFriendApplyItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_friend_apply_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDGUIDEMSG: {
        if ("layout/row_received_guide_msg_0".equals(tag)) {
          return new RowReceivedGuideMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_guide_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDLINKENTERPRISEMSG: {
        if ("layout/row_received_link_enterprise_msg_0".equals(tag)) {
          return new RowReceivedLinkEnterpriseMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_link_enterprise_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDLOCATION: {
        if ("layout/row_received_location_0".equals(tag)) {
          return new RowReceivedLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDLOGININFO: {
        if ("layout/row_received_login_info_0".equals(tag)) {
          return new RowReceivedLoginInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_login_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDMESSAGE: {
        if ("layout/row_received_message_0".equals(tag)) {
          return new RowReceivedMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDNEWS: {
        if ("layout/row_received_news_0".equals(tag)) {
          return new RowReceivedNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_news is invalid. Received: " + tag);
      }
      // Local id 39. This tag contains "guide22", which makes it a different string from the plain
      // guide tag in the next case (id 40).
      case  LAYOUT_ROWRECEIVEDNEWUSERGUIDE22MSG: {
        if ("layout/row_received_newuser_guide22_msg_0".equals(tag)) {
          return new RowReceivedNewuserGuide22MsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_newuser_guide22_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDNEWUSERGUIDEMSG: {
        if ("layout/row_received_newuser_guide_msg_0".equals(tag)) {
          return new RowReceivedNewuserGuideMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_newuser_guide_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDOPTION: {
        if ("layout/row_received_option_0".equals(tag)) {
          return new RowReceivedOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDPICTURE: {
        if ("layout/row_received_picture_0".equals(tag)) {
          return new RowReceivedPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDREGISTRYADMINMSG: {
        if ("layout/row_received_registry_admin_msg_0".equals(tag)) {
          return new RowReceivedRegistryAdminMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_registry_admin_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDROBOT: {
        if ("layout/row_received_robot_0".equals(tag)) {
          return new RowReceivedRobotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_robot is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDSHAREJOINORGAN: {
        if ("layout/row_received_share_join_organ_0".equals(tag)) {
          return new RowReceivedShareJoinOrganBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_share_join_organ is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDUSERCARD: {
        if ("layout/row_received_user_card_0".equals(tag)) {
          return new RowReceivedUserCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_user_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDVIDEOCALL: {
        if ("layout/row_received_video_call_0".equals(tag)) {
          return new RowReceivedVideoCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_video_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDVIDEOMEETITEMLAYOUT: {
        if ("layout/row_received_video_meet_item_layout_0".equals(tag)) {
          return new RowReceivedVideoMeetItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_video_meet_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWRECEIVEDVOICE: {
        if ("layout/row_received_voice_0".equals(tag)) {
          return new RowReceivedVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_voice is invalid. Received: " + tag);
      }
      // Local id 50, the last id this helper handles. (50 - 1) / 50 = 0, while 51 already maps to
      // the second helper.
      case  LAYOUT_ROWRECEIVEDVOICECALL: {
        if ("layout/row_received_voice_call_0".equals(tag)) {
          return new RowReceivedVoiceCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_received_voice_call is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends only ids 1 to 50 here, and each of them has a case above that returns or
    // throws. So this line is reached only if the method is called with an id outside that range.
    return null;
  }

  /**
   * Handles local ids 51 to 92, from LAYOUT_ROWSENTBUSINESS through LAYOUT_WORKREMINDACTIVITY,
   * with the same rules as the first helper. A matching tag string constructs the binding, and any
   * other tag throws IllegalArgumentException naming the layout and the received tag.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 51, the first id sent here, since (51 - 1) / 50 = 1.
      case  LAYOUT_ROWSENTBUSINESS: {
        if ("layout/row_sent_business_0".equals(tag)) {
          return new RowSentBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_business is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTCOMPANYSHENHE: {
        if ("layout/row_sent_company_shenhe_0".equals(tag)) {
          return new RowSentCompanyShenheBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_company_shenhe is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTFILE: {
        if ("layout/row_sent_file_0".equals(tag)) {
          return new RowSentFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTGUIDEMSG: {
        if ("layout/row_sent_guide_msg_0".equals(tag)) {
          return new RowSentGuideMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_guide_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTLOCATION: {
        if ("layout/row_sent_location_0".equals(tag)) {
          return new RowSentLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTLOGININFO: {
        if ("layout/row_sent_login_info_0".equals(tag)) {
          return new RowSentLoginInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_login_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTMESSAGE: {
        if ("layout/row_sent_message_0".equals(tag)) {
          return new RowSentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTNEWS: {
        if ("layout/row_sent_news_0".equals(tag)) {
          return new RowSentNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTNEWUSERGUIDE22MSG: {
        if ("layout/row_sent_newuser_guide22_msg_0".equals(tag)) {
          return new RowSentNewuserGuide22MsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_newuser_guide22_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTNEWUSERGUIDEMSG: {
        if ("layout/row_sent_newuser_guide_msg_0".equals(tag)) {
          return new RowSentNewuserGuideMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_newuser_guide_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTOPTION: {
        if ("layout/row_sent_option_0".equals(tag)) {
          return new RowSentOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTPICTURE: {
        if ("layout/row_sent_picture_0".equals(tag)) {
          return new RowSentPictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_picture is invalid. Received: " + tag);
      }
      // Local id 63. Its tag shares the "row_sent_registry" prefix with the next case but
      // continues with "_admin_msg", so the two strings never match each other.
      case  LAYOUT_ROWSENTREGISTRYADMINMSG: {
        if ("layout/row_sent_registry_admin_msg_0".equals(tag)) {
          return new RowSentRegistryAdminMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_registry_admin_msg is invalid. Received: " + tag);
      }
      // Local id 64. The tag "layout/row_sent_registryinfo_0" has no underscore after "registry",
      // which is exactly what the equals check requires.
      case  LAYOUT_ROWSENTREGISTRYINFO: {
        if ("layout/row_sent_registryinfo_0".equals(tag)) {
          return new RowSentRegistryinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_registryinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTROBOT: {
        if ("layout/row_sent_robot_0".equals(tag)) {
          return new RowSentRobotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_robot is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTSHAREJOINORGAN: {
        if ("layout/row_sent_share_join_organ_0".equals(tag)) {
          return new RowSentShareJoinOrganBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_share_join_organ is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTUSERCARD: {
        if ("layout/row_sent_user_card_0".equals(tag)) {
          return new RowSentUserCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_user_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTVIDEOCALL: {
        if ("layout/row_sent_video_call_0".equals(tag)) {
          return new RowSentVideoCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_video_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTVIDEOMEETITEMLAYOUT: {
        if ("layout/row_sent_video_meet_item_layout_0".equals(tag)) {
          return new RowSentVideoMeetItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_video_meet_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTVOICE: {
        if ("layout/row_sent_voice_0".equals(tag)) {
          return new RowSentVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_ROWSENTVOICECALL: {
        if ("layout/row_sent_voice_call_0".equals(tag)) {
          return new RowSentVoiceCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sent_voice_call is invalid. Received: " + tag);
      }
      // Local id 72, row_sys_message. It falls in this helper because (72 - 1) / 50 = 1.
      case  LAYOUT_ROWSYSMESSAGE: {
        if ("layout/row_sys_message_0".equals(tag)) {
          return new RowSysMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for row_sys_message is invalid. Received: " + tag);
      }
      // Local ids 73 and 74 come next. "same_user_item_for_xiaoyou_layout" and
      // "same_user_item_layout" are compared in full, so one layout's tag cannot satisfy the
      // other's case.
      case  LAYOUT_SAMEUSERITEMFORXIAOYOULAYOUT: {
        if ("layout/same_user_item_for_xiaoyou_layout_0".equals(tag)) {
          return new SameUserItemForXiaoyouLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for same_user_item_for_xiaoyou_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SAMEUSERITEMLAYOUT: {
        if ("layout/same_user_item_layout_0".equals(tag)) {
          return new SameUserItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for same_user_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHCOMPANYITEMLAYOUT: {
        if ("layout/search_company_item_layout_0".equals(tag)) {
          return new SearchCompanyItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_company_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRECORDGROUPITEMLAYOUT: {
        if ("layout/search_record_group_item_layout_0".equals(tag)) {
          return new SearchRecordGroupItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_record_group_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRECORDMESSAGEITEMLAYOUT: {
        if ("layout/search_record_message_item_layout_0".equals(tag)) {
          return new SearchRecordMessageItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_record_message_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRECORDSINGLEITEMLAYOUT: {
        if ("layout/search_record_single_item_layout_0".equals(tag)) {
          return new SearchRecordSingleItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_record_single_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRECORDZHUTIITEMLAYOUT: {
        if ("layout/search_record_zhuti_item_layout_0".equals(tag)) {
          return new SearchRecordZhutiItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_record_zhuti_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHUSERFIRSTLINEITEMLAYOUT: {
        if ("layout/search_user_first_line_item_layout_0".equals(tag)) {
          return new SearchUserFirstLineItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_user_first_line_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHUSERINORGANITEMLAYOUT: {
        if ("layout/search_user_in_organ_item_layout_0".equals(tag)) {
          return new SearchUserInOrganItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_user_in_organ_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHUSERSECONDLINEITEMLAYOUT: {
        if ("layout/search_user_second_line_item_layout_0".equals(tag)) {
          return new SearchUserSecondLineItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_user_second_line_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SHAREJOINCOMPANYITEMLAYOUT: {
        if ("layout/share_join_company_item_layout_0".equals(tag)) {
          return new ShareJoinCompanyItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_join_company_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SHENHEQUNCONTENTITEMLAYOUT: {
        if ("layout/shenhequn_content_item_layout_0".equals(tag)) {
          return new ShenhequnContentItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shenhequn_content_item_layout is invalid. Received: " + tag);
      }
      // Local id 85. The three system_message_ cases that follow cover 86 to 88.
      case  LAYOUT_SYSMSGCONTENTITEMLAYOUT: {
        if ("layout/sys_msg_content_item_layout_0".equals(tag)) {
          return new SysMsgContentItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sys_msg_content_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SYSTEMMESSAGEITEMLAYOUT: {
        if ("layout/system_message_item_layout_0".equals(tag)) {
          return new SystemMessageItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for system_message_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SYSTEMMESSAGELAYOUT: {
        if ("layout/system_message_layout_0".equals(tag)) {
          return new SystemMessageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for system_message_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SYSTEMMESSAGEPAYITEMLAYOUT: {
        if ("layout/system_message_pay_item_layout_0".equals(tag)) {
          return new SystemMessagePayItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for system_message_pay_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPORGANITEMLAYOUT: {
        if ("layout/top_organ_item_layout_0".equals(tag)) {
          return new TopOrganItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for top_organ_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_USERPROFILEFROMQRCODELAYOUT: {
        if ("layout/user_profile_from_qrcode_layout_0".equals(tag)) {
          return new UserProfileFromQrcodeLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_profile_from_qrcode_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_USERPROFILEFROMREGISTRYLAYOUT: {
        if ("layout/user_profile_from_registry_layout_0".equals(tag)) {
          return new UserProfileFromRegistryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_profile_from_registry_layout is invalid. Received: " + tag);
      }
      // Local id 92, the highest, since (92 - 1) / 50 = 1.
      case  LAYOUT_WORKREMINDACTIVITY: {
        if ("layout/workremind_activity_0".equals(tag)) {
          return new WorkremindActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for workremind_activity is invalid. Received: " + tag);
      }
    }
    // Ids 93 to 100 would also give method index 1 but have no case here, so they would end at
    // this null. getDataBinder cannot produce them, because INTERNAL_LAYOUT_ID_LOOKUP holds no
    // value above 92.
    return null;
  }

  /**
   * Holder class whose static block runs on the first access to sKeys. The 39 names are therefore
   * built only when convertBrIdToString is first called, not when DataBinderMapperImpl itself is
   * loaded.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 39 is one entry for each put below, so the array never has to grow.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(39);

    static {
      // Id 0 maps to "_all", the entry that stands for every property rather than a single one.
      sKeys.put(BR._all, "_all");
      // The remaining entries are in ascending order of property name. SparseArray keeps entries
      // sorted by key, so this order only keeps the list readable. Each string is spelled exactly
      // like the field it is keyed by.
      sKeys.put(BR.adapter, "adapter");
      sKeys.put(BR.announcement, "announcement");
      sKeys.put(BR.applyAddFriendEntity, "applyAddFriendEntity");
      sKeys.put(BR.applyInfo, "applyInfo");
      // The underscores in apply_user_type appear in both the field and the string, so the name
      // returned is "apply_user_type" as written, not a camel-case form.
      sKeys.put(BR.apply_user_type, "apply_user_type");
      sKeys.put(BR.certificationStatus, "certificationStatus");
      sKeys.put(BR.company, "company");
      sKeys.put(BR.companyActivity, "companyActivity");
      sKeys.put(BR.contact, "contact");
      sKeys.put(BR.contentMap, "contentMap");
      sKeys.put(BR.dynamicData, "dynamicData");
      sKeys.put(BR.enterpriseName, "enterpriseName");
      sKeys.put(BR.firstLine, "firstLine");
      sKeys.put(BR.friendStatus, "friendStatus");
      sKeys.put(BR.groupInfo, "groupInfo");
      sKeys.put(BR.groupMap, "groupMap");
      sKeys.put(BR.groupMem, "groupMem");
      sKeys.put(BR.groupUser, "groupUser");
      sKeys.put(BR.identity, "identity");
      sKeys.put(BR.invitationShareActivity, "invitationShareActivity");
      // Example: convertBrIdToString(BR.message) returns "message" once this entry is in place.
      sKeys.put(BR.message, "message");
      sKeys.put(BR.messageContentJson, "messageContentJson");
      sKeys.put(BR.msgReadUser, "msgReadUser");
      sKeys.put(BR.myfriend, "myfriend");
      sKeys.put(BR.organ, "organ");
      sKeys.put(BR.organEntity, "organEntity");
      sKeys.put(BR.organField, "organField");
      sKeys.put(BR.organInfo, "organInfo");
      sKeys.put(BR.record, "record");
      sKeys.put(BR.registerInfoMap, "registerInfoMap");
      sKeys.put(BR.sameUser, "sameUser");
      sKeys.put(BR.selected, "selected");
      sKeys.put(BR.shareParams, "shareParams");
      sKeys.put(BR.showContent, "showContent");
      sKeys.put(BR.technicalEntity, "technicalEntity");
      sKeys.put(BR.templateName, "templateName");
      sKeys.put(BR.user, "user");
      // This is the last of the 39 entries, which matches the capacity given to sKeys.
      sKeys.put(BR.userInfo, "userInfo");
    }
  }

  /**
   * Holder for the map read by getLayoutId. Its static block runs on the first access to sKeys, so
   * the map is built only when getLayoutId first receives a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a capacity of 92 up to a table of 128 buckets. With the default load factor
     * its resize threshold is 128 * 0.75 = 96, so the 92 puts below fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(92);

    static {
      // Each key must match, character for character, the string compared in the corresponding
      // helper case. That way a tag accepted by getDataBinder maps back here to the same layout
      // id.
      sKeys.put("layout/activity_group_details_0", com.cytalin.unificationimmodule.R.layout.activity_group_details);
      sKeys.put("layout/announcement_item_layout_0", com.cytalin.unificationimmodule.R.layout.announcement_item_layout);
      sKeys.put("layout/card_record_list_item_0", com.cytalin.unificationimmodule.R.layout.card_record_list_item);
      sKeys.put("layout/chat_at_member_list_item_0", com.cytalin.unificationimmodule.R.layout.chat_at_member_list_item);
      sKeys.put("layout/chat_list_header_0", com.cytalin.unificationimmodule.R.layout.chat_list_header);
      sKeys.put("layout/chat_list_header_bak_0", com.cytalin.unificationimmodule.R.layout.chat_list_header_bak);
      sKeys.put("layout/chat_option_item_layout_0", com.cytalin.unificationimmodule.R.layout.chat_option_item_layout);
      sKeys.put("layout/company_kefu_item_layout_0", com.cytalin.unificationimmodule.R.layout.company_kefu_item_layout);
      sKeys.put("layout/company_manager_layout_0", com.cytalin.unificationimmodule.R.layout.company_manager_layout);
      sKeys.put("layout/company_shenhe_record_list_item_0", com.cytalin.unificationimmodule.R.layout.company_shenhe_record_list_item);
      sKeys.put("layout/company_technical_item_layout_0", com.cytalin.unificationimmodule.R.layout.company_technical_item_layout);
      sKeys.put("layout/contact_item_0", com.cytalin.unificationimmodule.R.layout.contact_item);
      sKeys.put("layout/em_activity_user_profile_0", com.cytalin.unificationimmodule.R.layout.em_activity_user_profile);
      sKeys.put("layout/group_admin_manager_item_layout_0", com.cytalin.unificationimmodule.R.layout.group_admin_manager_item_layout);
      sKeys.put("layout/joinenterprise_applyinfo_layout_0", com.cytalin.unificationimmodule.R.layout.joinenterprise_applyinfo_layout);
      sKeys.put("layout/joinenterprise_applyinfo_layout_bak_0", com.cytalin.unificationimmodule.R.layout.joinenterprise_applyinfo_layout_bak);
      sKeys.put("layout/login_status_item_layout_0", com.cytalin.unificationimmodule.R.layout.login_status_item_layout);
      // In a HashMap the order of puts has no effect. These two entries follow name order like the
      // other tables, not local id order.
      sKeys.put("layout/message_read_status_list_layout_0", com.cytalin.unificationimmodule.R.layout.message_read_status_list_layout);
      sKeys.put("layout/message_readstatus_item_0", com.cytalin.unificationimmodule.R.layout.message_readstatus_item);
      sKeys.put("layout/myfriend_item_layout_0", com.cytalin.unificationimmodule.R.layout.myfriend_item_layout);
      sKeys.put("layout/organ_detail_layout_0", com.cytalin.unificationimmodule.R.layout.organ_detail_layout);
      sKeys.put("layout/organ_info_field_item_layout_0", com.cytalin.unificationimmodule.R.layout.organ_info_field_item_layout);
      sKeys.put("layout/registry_user_option_item_layout_0", com.cytalin.unificationimmodule.R.layout.registry_user_option_item_layout);
      sKeys.put("layout/row_invite_msg_0", com.cytalin.unificationimmodule.R.layout.row_invite_msg);
      sKeys.put("layout/row_received_apply_admin_item_layout_0", com.cytalin.unificationimmodule.R.layout.row_received_apply_admin_item_layout);
      sKeys.put("layout/row_received_apply_client_item_layout_0", com.cytalin.unificationimmodule.R.layout.row_received_apply_client_item_layout);
      sKeys.put("layout/row_received_apply_post_admin_item_layout_0", com.cytalin.unificationimmodule.R.layout.row_received_apply_post_admin_item_layout);
      sKeys.put("layout/row_received_apply_post_client_item_layout_0", com.cytalin.unificationimmodule.R.layout.row_received_apply_post_client_item_layout);
      sKeys.put("layout/row_received_business_0", com.cytalin.unificationimmodule.R.layout.row_received_business);
      sKeys.put("layout/row_received_company_shenhe_0", com.cytalin.unificationimmodule.R.layout.row_received_company_shenhe);
      sKeys.put("layout/row_received_file_0", com.cytalin.unificationimmodule.R.layout.row_received_file);
      sKeys.put("layout/row_received_friend_apply_item_layout_0", com.cytalin.unificationimmodule.R.layout.row_received_friend_apply_item_layout);
      sKeys.put("layout/row_received_guide_msg_0", com.cytalin.unificationimmodule.R.layout.row_received_guide_msg);
      sKeys.put("layout/row_received_link_enterprise_msg_0", com.cytalin.unificationimmodule.R.layout.row_received_link_enterprise_msg);
      sKeys.put("layout/row_received_location_0", com.cytalin.unificationimmodule.R.layout.row_received_location);
      sKeys.put("layout/row_received_login_info_0", com.cytalin.unificationimmodule.R.layout.row_received_login_info);
      sKeys.put("layout/row_received_message_0", com.cytalin.unificationimmodule.R.layout.row_received_message);
      sKeys.put("layout/row_received_news_0", com.cytalin.unificationimmodule.R.layout.row_received_news);
      // The guide22 key and the plain guide key on the next line differ only in the "22". Both are
      // kept as separate entries because HashMap keys are compared in full.
      sKeys.put("layout/row_received_newuser_guide22_msg_0", com.cytalin.unificationimmodule.R.layout.row_received_newuser_guide22_msg);
      sKeys.put("layout/row_received_newuser_guide_msg_0", com.cytalin.unificationimmodule.R.layout.row_received_newuser_guide_msg);
      sKeys.put("layout/row_received_option_0", com.cytalin.unificationimmodule.R.layout.row_received_option);
      sKeys.put("layout/row_received_picture_0", com.cytalin.unificationimmodule.R.layout.row_received_picture);
      sKeys.put("layout/row_received_registry_admin_msg_0", com.cytalin.unificationimmodule.R.layout.row_received_registry_admin_msg);
      sKeys.put("layout/row_received_robot_0", com.cytalin.unificationimmodule.R.layout.row_received_robot);
      sKeys.put("layout/row_received_share_join_organ_0", com.cytalin.unificationimmodule.R.layout.row_received_share_join_organ);
      sKeys.put("layout/row_received_user_card_0", com.cytalin.unificationimmodule.R.layout.row_received_user_card);
      sKeys.put("layout/row_received_video_call_0", com.cytalin.unificationimmodule.R.layout.row_received_video_call);
      sKeys.put("layout/row_received_video_meet_item_layout_0", com.cytalin.unificationimmodule.R.layout.row_received_video_meet_item_layout);
      sKeys.put("layout/row_received_voice_0", com.cytalin.unificationimmodule.R.layout.row_received_voice);
      sKeys.put("layout/row_received_voice_call_0", com.cytalin.unificationimmodule.R.layout.row_received_voice_call);
      // From this line on, the keys belong to layouts whose bindings internalGetViewDataBinding1
      // constructs, starting with local id 51.
      sKeys.put("layout/row_sent_business_0", com.cytalin.unificationimmodule.R.layout.row_sent_business);
      sKeys.put("layout/row_sent_company_shenhe_0", com.cytalin.unificationimmodule.R.layout.row_sent_company_shenhe);
      sKeys.put("layout/row_sent_file_0", com.cytalin.unificationimmodule.R.layout.row_sent_file);
      sKeys.put("layout/row_sent_guide_msg_0", com.cytalin.unificationimmodule.R.layout.row_sent_guide_msg);
      sKeys.put("layout/row_sent_location_0", com.cytalin.unificationimmodule.R.layout.row_sent_location);
      sKeys.put("layout/row_sent_login_info_0", com.cytalin.unificationimmodule.R.layout.row_sent_login_info);
      sKeys.put("layout/row_sent_message_0", com.cytalin.unificationimmodule.R.layout.row_sent_message);
      sKeys.put("layout/row_sent_news_0", com.cytalin.unificationimmodule.R.layout.row_sent_news);
      sKeys.put("layout/row_sent_newuser_guide22_msg_0", com.cytalin.unificationimmodule.R.layout.row_sent_newuser_guide22_msg);
      sKeys.put("layout/row_sent_newuser_guide_msg_0", com.cytalin.unificationimmodule.R.layout.row_sent_newuser_guide_msg);
      sKeys.put("layout/row_sent_option_0", com.cytalin.unificationimmodule.R.layout.row_sent_option);
      sKeys.put("layout/row_sent_picture_0", com.cytalin.unificationimmodule.R.layout.row_sent_picture);
      sKeys.put("layout/row_sent_registry_admin_msg_0", com.cytalin.unificationimmodule.R.layout.row_sent_registry_admin_msg);
      sKeys.put("layout/row_sent_registryinfo_0", com.cytalin.unificationimmodule.R.layout.row_sent_registryinfo);
      sKeys.put("layout/row_sent_robot_0", com.cytalin.unificationimmodule.R.layout.row_sent_robot);
      sKeys.put("layout/row_sent_share_join_organ_0", com.cytalin.unificationimmodule.R.layout.row_sent_share_join_organ);
      sKeys.put("layout/row_sent_user_card_0", com.cytalin.unificationimmodule.R.layout.row_sent_user_card);
      sKeys.put("layout/row_sent_video_call_0", com.cytalin.unificationimmodule.R.layout.row_sent_video_call);
      sKeys.put("layout/row_sent_video_meet_item_layout_0", com.cytalin.unificationimmodule.R.layout.row_sent_video_meet_item_layout);
      sKeys.put("layout/row_sent_voice_0", com.cytalin.unificationimmodule.R.layout.row_sent_voice);
      sKeys.put("layout/row_sent_voice_call_0", com.cytalin.unificationimmodule.R.layout.row_sent_voice_call);
      // This key is for row_sys_message (local id 72), one of the second helper's layouts.
      sKeys.put("layout/row_sys_message_0", com.cytalin.unificationimmodule.R.layout.row_sys_message);
      sKeys.put("layout/same_user_item_for_xiaoyou_layout_0", com.cytalin.unificationimmodule.R.layout.same_user_item_for_xiaoyou_layout);
      sKeys.put("layout/same_user_item_layout_0", com.cytalin.unificationimmodule.R.layout.same_user_item_layout);
      sKeys.put("layout/search_company_item_layout_0", com.cytalin.unificationimmodule.R.layout.search_company_item_layout);
      sKeys.put("layout/search_record_group_item_layout_0", com.cytalin.unificationimmodule.R.layout.search_record_group_item_layout);
      sKeys.put("layout/search_record_message_item_layout_0", com.cytalin.unificationimmodule.R.layout.search_record_message_item_layout);
      sKeys.put("layout/search_record_single_item_layout_0", com.cytalin.unificationimmodule.R.layout.search_record_single_item_layout);
      sKeys.put("layout/search_record_zhuti_item_layout_0", com.cytalin.unificationimmodule.R.layout.search_record_zhuti_item_layout);
      sKeys.put("layout/search_user_first_line_item_layout_0", com.cytalin.unificationimmodule.R.layout.search_user_first_line_item_layout);
      sKeys.put("layout/search_user_in_organ_item_layout_0", com.cytalin.unificationimmodule.R.layout.search_user_in_organ_item_layout);
      sKeys.put("layout/search_user_second_line_item_layout_0", com.cytalin.unificationimmodule.R.layout.search_user_second_line_item_layout);
      sKeys.put("layout/share_join_company_item_layout_0", com.cytalin.unificationimmodule.R.layout.share_join_company_item_layout);
      sKeys.put("layout/shenhequn_content_item_layout_0", com.cytalin.unificationimmodule.R.layout.shenhequn_content_item_layout);
      sKeys.put("layout/sys_msg_content_item_layout_0", com.cytalin.unificationimmodule.R.layout.sys_msg_content_item_layout);
      sKeys.put("layout/system_message_item_layout_0", com.cytalin.unificationimmodule.R.layout.system_message_item_layout);
      sKeys.put("layout/system_message_layout_0", com.cytalin.unificationimmodule.R.layout.system_message_layout);
      sKeys.put("layout/system_message_pay_item_layout_0", com.cytalin.unificationimmodule.R.layout.system_message_pay_item_layout);
      sKeys.put("layout/top_organ_item_layout_0", com.cytalin.unificationimmodule.R.layout.top_organ_item_layout);
      sKeys.put("layout/user_profile_from_qrcode_layout_0", com.cytalin.unificationimmodule.R.layout.user_profile_from_qrcode_layout);
      sKeys.put("layout/user_profile_from_registry_layout_0", com.cytalin.unificationimmodule.R.layout.user_profile_from_registry_layout);
      // This is the last of the 92 entries. One key for each LAYOUT_ constant keeps getLayoutId
      // and getDataBinder covering the same set of layouts.
      sKeys.put("layout/workremind_activity_0", com.cytalin.unificationimmodule.R.layout.workremind_activity);
    }
  }
}
