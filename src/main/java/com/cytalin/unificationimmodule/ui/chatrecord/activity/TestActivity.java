/*
 * Test screen that fills text fields from app properties and opens the entered address, or a local
 * page built from two fields, in a web view activity. Two toggle rows set the extras sent with
 * that address. It also stores a theme name, reads the first field aloud through TextToSpeech, and
 * picks a contact after a READ_CONTACTS permission check. The contact flow runs requestPermission,
 * onRequestPermissionsResult, checkPermissionResult, the system picker, then onActivityResult,
 * which logs the name, first phone and first email. setListener creates the speech engine and
 * onDestroy shuts it down.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.dialog.HintDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.PermissionUtil;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.app.ImApplication;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

import java.util.Locale;

public class TestActivity extends CommonActivity{
    /**
     * Toggle row whose selected state sets the tokenFlag extra for the web view; setListener
     * starts it unselected.
     */
    private LinearLayout linear_token;
    //显示原生ActionBar
    private LinearLayout linear_show_actionbar;
    private EditText edit_test,edit_test1,edit_test2;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    //打开
    private TextView tv_open;
    //打开本地
    private TextView tv_open_local;

    private LinearLayout linear_test_select_contact, linear_test_speak;

    /**
     * Created in setListener. Its language, pitch and rate are set only once onInit reports
     * success. Released in onDestroy.
     */
    private TextToSpeech tts;
    private LinearLayout linear_test_theme_blue,linear_test_theme_red,linear_test_ali_pay,linear_test_sdk_pay;
    private LinearLayout linear_test_weixin_pay,linear_test_weixinsdk_pay;

    private LinearLayout linear_test_play;

    /**
     * Order: layout, base setup, action bar height, initial texts, then listeners, so the click
     * handlers read the values that initView already placed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.test_layout);
        super.onCreate(savedInstanceState);
        setActionbarHeight(R.id.linear_actionbar_root);
        initView();
        setListener();
    }

    private void initView(){
        setActionBarTitle("测试",R.id.title);

        // The first three texts come from the app properties by key. Tapping any of the four views
        // copies its text into edit_test.
        tv_1.setText(ImApplication.getAppImp().getValueByKeyFromProperties("main"));
        tv_2.setText(ImApplication.getAppImp().getValueByKeyFromProperties("enterprise"));
        tv_3.setText(ImApplication.getAppImp().getValueByKeyFromProperties("mobile"));
        tv_4.setText("http://192.168.2.205:9091/#/");

        edit_test.setText("file:///android_asset/webcamjs/demos/basic.html");
        // This second setText replaces the asset path set just above, so edit_test starts with
        // this value.
        edit_test.setText("http://192.168.2.205:9091/#/nonstaff/detail?id=37579f7a38480d1976e92592e1de8bd8&dataSource=0004");

        // Logs shade levels 1 and 2 of the theme primary color. The loop below logs tint levels 1
        // through 9, nine more lines.
        LogUtils.paintE(true,"color-1   "+UserInfoUtils.getTintColorByPrimaryColor(UserInfoUtils.getThemeValue("colorRes.primary"),1,"shade"),this);
        LogUtils.paintE(true,"color-2   "+UserInfoUtils.getTintColorByPrimaryColor(UserInfoUtils.getThemeValue("colorRes.primary"),2,"shade"),this);

        for(int i=1;i<=9;i++) {
            LogUtils.paintE(true,"color-"+i+"   " + UserInfoUtils.getTintColorByPrimaryColor(UserInfoUtils.getThemeValue("colorRes.primary"), i, "tint"),this);
        }
    }

    private void setListener(){
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_test.setText(tv_1.getText());
            }
        });
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_test.setText(tv_2.getText());
            }
        });
        tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_test.setText(tv_3.getText());
            }
        });
        tv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_test.setText(tv_4.getText());
            }
        });

        setActionbarIcon(R.drawable.back, R.id.left_icon, new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null));

        // Both toggles start unselected, so by default tokenFlag is "1" and showNativeActionbar is
        // "0".
        linear_token.setSelected(false);
        linear_token.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linear_token.setSelected(!linear_token.isSelected());
            }
        }, null));

        linear_show_actionbar.setSelected(false);
        linear_show_actionbar.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linear_show_actionbar.setSelected(!linear_show_actionbar.isSelected());
            }
        }, null));

        tv_open.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = StartActivityTools.getActivityIntent(TestActivity.this, "MyWebViewActivity");
                intent.putExtra("url", edit_test.getText().toString());
                // tokenFlag uses the opposite mapping: a selected token row sends "0" and an
                // unselected one "1". showNativeActionbar maps directly, so selected sends "1".
                // showBackFlag is always "1".
                intent.putExtra("tokenFlag", linear_token.isSelected() ? "0" : "1");
                intent.putExtra("showNativeActionbar", linear_show_actionbar.isSelected()?"1":"0");
                intent.putExtra("showBackFlag", "1");
                startActivity(intent);
            }
        },null));
        tv_open_local.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //本地网页
                String url = H5ViewUtils.getH5LocalUrl(edit_test1.getText().toString(), edit_test2.getText().toString());

                Intent intent = StartActivityTools.getActivityIntent(TestActivity.this, "MyWebViewActivity");
                intent.putExtra("url", url);
                intent.putExtra("tokenFlag", linear_token.isSelected() ? "0" : "1");
                intent.putExtra("showNativeActionbar", linear_show_actionbar.isSelected()?"1":"0");
                intent.putExtra("showBackFlag", "1");
                startActivity(intent);
            }
        },null));

        linear_test_ali_pay.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }, null));

        linear_test_sdk_pay.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }, null));

        linear_test_weixin_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        linear_test_weixinsdk_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        linear_test_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without WiFi on, only a hint dialog shows and the host activity is not started.
                if(!UserInfoUtils.isOpenWifi()) {
                    new HintDialog(TestActivity.this, "打开WiFi,无需连接,WiFi提高定位准确", false).tipShow();
                    return;
                }

                Intent intent = StartActivityTools.getActivityIntent(TestActivity.this, "KaoQinHostActivity");
                startActivity(intent);
            }
        });

        linear_test_select_contact.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestPermission();
            }
        });

        linear_test_theme_blue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stores "blue" under the key "theme" through ShareInfo. The red row writes "red"
                // to the same key, so the last tap wins.
                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("theme", "blue");
            }
        });
        linear_test_theme_red.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShareInfo.newInstance(CommonApplication.getAppImp().getApplication()).put("theme", "red");
            }
        });

        // Engine setup is asynchronous, and its result arrives in onInit.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // 设置语言
                    int result = tts.setLanguage(Locale.CHINESE);
                    // If Chinese data is missing or unsupported, it falls back to US English.
                    // Other result codes keep Chinese.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        // 语言数据丢失或不支持该语言
                        tts.setLanguage(Locale.US); // 设置为英语
                    }

                    // 设置语调和语速
                    tts.setPitch(0.02f);
                    tts.setSpeechRate(1.0f);

                    // 监听合成进度
                    tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {
                            // 开始合成
                        }

                        @Override
                        public void onDone(String utteranceId) {
                            // 合成完成
                        }

                        @Override
                        public void onError(String utteranceId) {
                            // 合成出错
                        }
                    });
                }
            }
        });

        // Speaks the current edit_test text. QUEUE_ADD appends to the queue, so repeated taps play
        // one after another instead of cutting off the current utterance.
        linear_test_speak.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 要朗读的文字
                String text = edit_test.getText().toString();

                // 调用合成方法
                tts.speak(text, TextToSpeech.QUEUE_ADD, null);
            }
        });
    }

    /**
     * The request code comes from PermissionUtil's mapping for READ_CONTACTS, and the answer
     * arrives in onRequestPermissionsResult.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.READ_CONTACTS));
    }

    /**
     * Handles two kinds of result: the contact picker (code 1000, started in
     * checkPermissionResult) and results carrying the READ_CONTACTS permission code, which run the
     * permission check again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 处理从联系人应用程序返回的结果
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // 获取用户选择的联系人的Uri
            Uri contactUri = data.getData();

            // 查询联系人信息
            Cursor cursor = getContentResolver().query(contactUri, null, null, null, null);
            // Reads the picked contact's first row. If the cursor is null or empty, nothing is
            // logged, but a non-null cursor is still closed below.
            if (cursor != null && cursor.moveToFirst()) {
                // 获取联系人姓名
                String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                // 获取联系人电话号码
                Cursor phones = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID)),
                        null,
                        null
                );

                // Phones and emails are matched on CONTACT_ID equal to the picked contact's _ID.
                // Only the first row of each is used.
                Cursor emailCursor = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID)),
                        null,
                        null
                );

                // Both default to empty strings, so a contact with no phone or email is logged
                // with blank fields.
                String contactPhone = "";
                String contactEmail = "";
                if (phones != null && phones.moveToFirst()) {
                    contactPhone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                // Each cursor is closed on its own null check, whether or not it had a row.
                if (phones != null) {
                    phones.close();
                }

                if (emailCursor != null && emailCursor.moveToFirst()) {
                    contactEmail = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                }
                if (emailCursor != null) {
                    emailCursor.close();
                }

                LogUtils.paintE(true,"Selected contact: " + contactName + ", " + contactPhone + ", " + contactEmail,this);
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        // Runs after the picker block too, so a result with this code goes back through
        // checkPermissionResult.
        if(requestCode == PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.READ_CONTACTS)) {
            checkPermissionResult(Manifest.permission.READ_CONTACTS, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission is checked. An empty array, as happens when the request is
        // cancelled, does nothing.
        if (permissions.length > 0) {
            checkPermissionResult(permissions[0], requestCode);
        }
    }

    private void checkPermissionResult(String permission, int requestCode) {
        // shouldShowRequestPermissionRationale is true when the user has denied before without
        // choosing not to be asked again. The flag is used with that meaning below.
        boolean neverAsk = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);//是否仍可再次申请（未勾选不再询问）

        //当返回false总共有2种情况,1,之前权限通过后，选择了拒绝并禁止后不再询问。2,第一次安装后初次运行程序
        int permissionResult = ContextCompat.checkSelfPermission(this, permission);
        boolean hasPermission = false;
        boolean showDialog = false;
        // checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so a
        // negative value means denied. Cases: denied with rationale true goes to requestPermission
        // again; denied with rationale false opens the settings dialog; granted opens the picker.
        if (permissionResult < 0) {//拒绝
            if (neverAsk) {//未勾选禁止提示
                showDialog = false;
            } else {//勾选禁止提示
                showDialog = true;
            }
        } else {//允许
            hasPermission = true;
            showDialog = false;
        }

        // Confirming the dialog passes the same requestCode to getAppDetailSettingIntent, so a
        // result with that code comes back through onActivityResult.
        if (showDialog) {// 用户选择了拒绝并禁止不再询问
            new HintDialog(this, PermissionUtil.PermissionDesc.getPermissionDesc(permission) , "", "去设置", true).tipShow(new BaseDialog.TipCallBack() {

                @Override
                public void tipCallBack(Object obj) {
                    CommonApplication.getAppImp().getAppDetailSettingIntent(TestActivity.this, requestCode);
                }
            });
        } else if (hasPermission) {//有权限
            // 启动联系人应用程序，返回选择的联系人信息
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // The code 1000 must match the picker check in onActivityResult.
            startActivityForResult(intent, 1000);
        } else {
            requestPermission();
        }
    }

    @Override
    protected void onDestroy() {
        // Shuts down the engine created in setListener before the base teardown runs.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }

}
