/*
 * Shows the video, audio and network settings held in a ConfigEntity loaded through ConfigService,
 * and lets the user change them by tapping rows that either toggle a value in place or open a
 * single-choice AlertDialog. The constructor runs in a set order: it sets the layout, loads the
 * config, binds the views and listeners in InitViewPager, and then builds the option arrays and
 * fills the text views in setData. Every onClick branch changes the shared configEntity only in
 * memory. Only the OK button persists it through saveConfig and then posts message 1066, carrying
 * the entity, to the activity's handler. Three tab buttons call SetGUIDShow to choose which group
 * of rows is visible.
 */
package com.gallelor.android.ActiveMeeting7;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Build;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.iactive.utils.AppMessage;

import com.gallelor.android.domain.ConfigEntity;
import com.gallelor.android.domain.ConfigService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SeetingDialog extends Dialog implements View.OnClickListener {
	ActiveMeeting7Activity m_context;
	private LayoutInflater inflater;
	/**
	 * In-memory settings loaded once in the constructor; each click handler edits its fields
	 * directly, and nothing is persisted until OK is pressed.
	 */
	private ConfigEntity configEntity;
	private String[] listVideoFps;
	/**
	 * Starts as the resource array and may be narrowed by filterUnsupported to sizes the camera
	 * reports, so it can end up shorter than the resource list, or empty.
	 */
	private String[] listSize;
	private String[] listQuality;
	/**
	 * Each entry must begin with a number followed by a space, because that number is parsed with
	 * substring up to the first space; entries above the activity's maximum bandwidth are cut off
	 * in setData.
	 */
	private String[] listFlow;
	private String[] listTcpUdp_Array;
	private String[] listvideo_compact_array;
	private String[] listhardware_expedite_array;
	private String[] listaudioAlgorithm;// 音频算法
	private String[]  listmaxrcvvideo_Array,listcheckbox_AEC,listShowVideoInfo;
	public int m_ncompact_array = 0;
	public int m_nVideoFps = 0;
	public int m_nlistSize = 0;
	public int m_nlistQuality = 0;
	public int m_nlistFlow = 0;
	public int m_expedite_array = 0;
	private TextView m_tvVideoFps;
	private TextView m_tvvideo_compact_array;
	private TextView m_tvlistSize;
	private TextView m_tvlistQuality;
	private TextView m_tvlistFlow;
	private TextView m_tvhardware_expedite_array;
	private TextView m_tv_showvedioinfo;
	private TextView m_tvaudioAlgorithm;// 音频算法初始值
	private TextView m_tvcheckbox_AEC;
	private TextView tv_tcpudp;
	private TextView tv_tcpudpsend;
	private TextView tv_maxrcvvideo;
	/**
	 * Tab button now highlighted; setButton keeps it so the previous button's background can be
	 * restored.
	 */
	private View currentButton;
	/**
	 * Index into listhardware_expedite_array that the hard-solution row cycles through; it is
	 * copied into configEntity.open_hard_solution on each change.
	 */
	private int m_openhardsolution = 1;
	/**
	 * Tab index 0, 1 or 2, set by SetGUIDShow and reset to 0 in setData.
	 */
	private int currIndex = 0;
	private Button tv_guid1, tv_guid2, tv_guid3;
	/**
	 * Rows 1 to 5 make up the first tab; m_linear7 and m_linear8 (AEC and audio algorithm) make up
	 * the second; m_linear6 belongs to the third tab together with the max-receive, show-video,
	 * TCP/UDP and hard-solution rows.
	 */
	public LinearLayout m_linear1 = null;
	public LinearLayout m_linear2 = null;
	public LinearLayout m_linear3 = null;
	public LinearLayout m_linear4 = null;
	public LinearLayout m_linear5 = null;
	public LinearLayout m_linear6 = null;
	public LinearLayout m_linear7 = null;
	public LinearLayout m_linear8 = null;
	public LinearLayout linearmaxrcvvideo = null;
	
	
	public LinearLayout linearLayoutsettcpudp = null;
	public LinearLayout linearLayoutsettcpudpsend = null;
	
	public LinearLayout m_linearshowvideo = null;
	/**
	 * Despite the name this is a Button, bound to the restore-defaults id handled in onClick.
	 */
	public Button m_linear9 = null;
	public Button m_setOK = null;
	public Button m_setCancel = null;
	public LinearLayout linearLayoutsethard_solution=null;
	public TextView tv_setting_hard_solution=null;
	
	public SeetingDialog(Context context, int theme) {
		super(context, theme);
		// The cast requires the context to be an ActiveMeeting7Activity; any other context throws
		// ClassCastException here.
		m_context = (ActiveMeeting7Activity)context; 
		// The content view has to be set before InitViewPager calls findViewById, otherwise every
		// lookup returns null.
		this.setContentView(R.layout.imm_setting_lay1);
		configEntity = ConfigService.LoadConfig(context);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		InitTextView();
		// InitViewPager must run before setData, because setData writes into the text views it
		// binds.
		InitViewPager();
		setData();
	}
	/**
	 * Formats each Camera.Size as "width*height", for example 640 by 480 becomes "640*480", the
	 * same format as the size resource array, so the two can be compared as strings.
	 */
	private static List<String> sizeListToStringList(List<Camera.Size> sizes) {
        ArrayList<String> strs = new ArrayList<String>();
        String format = "%d*%d";
        for (Camera.Size size : sizes)
        	strs.add(String.format(format, size.width, size.height));
        return strs;
	}

	/**
	 * Keeps only the listSize entries that appear in p_sizes and preserves the resource order. For
	 * example, {"320*240","640*480","1280*720"} filtered by {"640*480","320*240"} gives
	 * {"320*240","640*480"}. A null or empty p_sizes leaves listSize unchanged, and it must be
	 * called after listSize has been loaded.
	 */
	public void filterUnsupported(List<String> p_sizes)
	{
		if(p_sizes == null || p_sizes.size() <= 0)
			return;
		
		ArrayList<String> l_sizes = new ArrayList<String>();
		
		int len = listSize.length;
		for(int i=0; i<len; i++)
		{
			if( p_sizes.indexOf(listSize[i]) >= 0 )
				l_sizes.add(listSize[i]);
		}
		listSize = l_sizes.toArray(new String[l_sizes.size()]);
	}

	private void setData() {
		// Index 0 is TCP and index 1 is UDP, matching the 0/1 values of protocol and protocolsend.
		listTcpUdp_Array = new String[] { "TCP", "UDP" };
		listmaxrcvvideo_Array = new String[] { "4", "6", "9" };

		listSize = m_context.getResources().getStringArray(
				R.array.imm_camara_setting_size_array);
		
		// Filters only when the camera parameters are available; otherwise every resource size
		// stays selectable.
		if(VidEncWindow.mParameters != null)
			filterUnsupported(sizeListToStringList(VidEncWindow.mParameters.getSupportedPreviewSizes()));
		
		listQuality = m_context.getResources().getStringArray(
				R.array.imm_camara_setting_quality_array);
		listFlow = m_context.getResources().getStringArray(
				R.array.imm_camara_setting_flow_array);
		// Cuts the list at the first entry whose number exceeds m_MaxBandWidth, assuming ascending
		// order. For example, with {"128 kbps","256 kbps","512 kbps"} and a maximum of 300, i=2
		// gives 512 > 300 and copyOf keeps the first two. An entry without a space would make
		// substring(0,-1) throw.
		for (int i = 0; i < listFlow.length; i++) {
			int nFlow = Integer.parseInt(listFlow[i].substring(0, listFlow[i]
					.indexOf(' ')));
			if (nFlow > ActiveMeeting7Activity.m_MaxBandWidth) {
				listFlow = Arrays.copyOf(listFlow, i);
				break;
			}
		}
		listVideoFps = m_context.getResources().getStringArray(
				R.array.imm_setting_video_fps_array);
		listvideo_compact_array = m_context.getResources().getStringArray(
				R.array.imm_setting_video_compact_array);
		listhardware_expedite_array = m_context.getResources().getStringArray(
				R.array.imm_setting_video_hardware_expedite_array);
		listaudioAlgorithm = m_context.getResources().getStringArray(
				R.array.imm_setting_audio_algorithm_array);

		listcheckbox_AEC=m_context.getResources().getStringArray(R.array.imm_setting_checkbox_AEC);
		listShowVideoInfo=m_context.getResources().getStringArray(R.array.imm_setting_show_video);
		
		// The stored indices are used directly as array indexes, so videoCompact, quality,
		// hardware_expedite, isAECEnable and audioAlgorithm must lie within their resource arrays.
		m_tvvideo_compact_array
				.setText(listvideo_compact_array[configEntity.videoCompact]);
		m_tvVideoFps.setText(configEntity.frameRate + "");
		// Shows the stored size as it is, even if filtering removed it from listSize.
		m_tvlistSize.setText(configEntity.previewSize);
		m_tvlistQuality.setText(listQuality[configEntity.quality]);
		m_tvlistFlow.setText(configEntity.flow + " kbps");
		m_tvhardware_expedite_array
				.setText(listhardware_expedite_array[configEntity.hardware_expedite]);
		
		m_tvcheckbox_AEC.setText(listcheckbox_AEC[configEntity.isAECEnable]);
		
		// Index 0 of listShowVideoInfo means shown and index 1 means hidden; the toggle and the
		// defaults use the same mapping.
		if(configEntity.isShowVideoInfo){
			m_tv_showvedioinfo.setText(listShowVideoInfo[0]);
		}else{
			m_tv_showvedioinfo.setText(listShowVideoInfo[1]);
		}
		
		m_tvaudioAlgorithm.setText(listaudioAlgorithm[configEntity.audioAlgorithm]);
		
		// Any nonzero protocol value is displayed as UDP.
		if(configEntity.protocol==0){
			tv_tcpudp.setText("TCP");
		}else{
			tv_tcpudp.setText("UDP");
		}
		if(configEntity.protocolsend==0){
			tv_tcpudpsend.setText("TCP");
		}else{
			tv_tcpudpsend.setText("UDP");
		}
		tv_maxrcvvideo.setText(configEntity.max_rcvvideo+"");
		// The value is kept in a field so the hard-solution click can cycle from it.
		m_openhardsolution =configEntity.open_hard_solution;
		tv_setting_hard_solution.setText(listhardware_expedite_array[m_openhardsolution]);
		currIndex = 0;
		// Only highlights the first tab button; it does not call SetGUIDShow, so the rows start
		// with the visibility set in the layout.
		setButton(tv_guid1); 
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. Each id matches a view registered in InitViewPager.
		int currentId = v.getId();
		if (currentId == R.id.imm_linearLayoutsethard_solution) 
		{
			m_openhardsolution ++;
			// Cycles through the options with wrap-around; with two entries the index goes 1, then
			// 0, then 1.
			m_openhardsolution = m_openhardsolution%listhardware_expedite_array.length;
			tv_setting_hard_solution.setText(listhardware_expedite_array[m_openhardsolution]+"");
			configEntity.open_hard_solution =  m_openhardsolution;
		}
		else if (currentId == R.id.imm_linearLayoutsettcpudp) 
		{
			// Toggles between 0 and 1; any value other than 0 becomes 0.
			if(configEntity.protocol==0){
				configEntity.protocol=1;
			}else{
				configEntity.protocol=0;
			}
			tv_tcpudp.setText(listTcpUdp_Array[configEntity.protocol]);
		} else if(currentId == R.id.imm_linearmaxrcvvideo){
			// Stays -1 when max_rcvvideo is not "4", "6" or "9", so the dialog opens with no item
			// checked.
			int     checkedItem   = -1;
			try{ 
			for (int i = 0; i < listmaxrcvvideo_Array.length; i++) {
				if (listmaxrcvvideo_Array[i].equals(configEntity.max_rcvvideo+"")) {
					checkedItem = i;
					break;
				}
			} 
			}catch(Exception e){} 
			// A final local copy lets the anonymous listener read the array.
			final String[] listArray = listmaxrcvvideo_Array;
			new AlertDialog.Builder(m_context)
					.setTitle("请选择(重启生效)")
					.setSingleChoiceItems(listArray, checkedItem,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Parses the chosen label back to an int, for example "6"
									// becomes 6.
									configEntity.max_rcvvideo = Integer
											.parseInt(listArray[which]);
									tv_maxrcvvideo
											.setText(listArray[which]);
									dialog.dismiss();
								}
							}).show();
		} else if(currentId == R.id.imm_linearLayoutsettcpudpsend){
			//发送的视频协议
			if(configEntity.protocolsend==0){
				configEntity.protocolsend=1;
			}else{
				configEntity.protocolsend=0;
			}
			tv_tcpudpsend.setText(listTcpUdp_Array[configEntity.protocolsend]);
		} else if (currentId == R.id.imm_linearLayoutset1) 
		{
			new AlertDialog.Builder(m_context)
					.setTitle("请选择")
					.setSingleChoiceItems(listvideo_compact_array,
							configEntity.videoCompact,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									configEntity.videoCompact = which;
									m_tvvideo_compact_array
											.setText(listvideo_compact_array[configEntity.videoCompact]);
									dialog.dismiss();
								}
							}).show();
		} else if (currentId == R.id.imm_linearLayoutset2) {
			int     checkedItem   = -1;   
			for (int i = 0; i < listVideoFps.length; i++) {
				if (listVideoFps[i].equals(configEntity.frameRate + "")) {
					checkedItem = i;
					break;
				}
			} 
			final String[] listArray = listVideoFps;
			// The dialog opens only when the current frameRate matches an entry; otherwise the
			// click does nothing.
			if(checkedItem>=0 && checkedItem < listVideoFps.length){
			new AlertDialog.Builder(m_context)
					.setTitle("请选择")
					.setSingleChoiceItems(listArray, checkedItem,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									try{ 
									configEntity.frameRate = Integer
											.parseInt(listArray[which]);
									m_tvVideoFps
											.setText(configEntity.frameRate + "");
									}catch(Exception e){}
									dialog.dismiss();
								}
							}).show();
			}
		} 
		else if (currentId == R.id.imm_linearLayoutset3) 
		{
			// If no entry matches previewSize, checkedItems stays 0, so the first size is
			// preselected.
			int checkedItems = 0;
			int len = listSize.length;
			for(int i=0; i<len; i++)
			{
				if(configEntity.previewSize.equals(listSize[i]))
				{
					checkedItems = i;
					break;
				}
				if(i==(len-1))//must set preview size
					break;
			}
			new AlertDialog.Builder(m_context)
					.setTitle("请选择")
					.setSingleChoiceItems(listSize, checkedItems,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Reads listSize when the item is chosen, which gives the
									// filtered list built in setData.
									configEntity.previewSize = listSize[which];
									m_tvlistSize.setText(configEntity.previewSize);
									dialog.dismiss();
								}
							}).show();
		} 
		else if (currentId == R.id.imm_linearLayoutset4) 
		{
			new AlertDialog.Builder(m_context)
					.setTitle("请选择")
					.setSingleChoiceItems(listQuality, configEntity.quality,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									configEntity.quality = which;
									m_tvlistQuality
											.setText(listQuality[configEntity.quality]);
									dialog.dismiss();
								}
							}).show();
		} 
		else if (currentId == R.id.imm_linearLayoutset5) 
		{
			// Defaults to the first entry when the stored flow, formatted as "<flow> kbps", is not
			// in the truncated list.
			int     checkedItem   = 0;   
			for (int i = 0; i < listFlow.length; i++) {
				if (listFlow[i].equals(configEntity.flow + " kbps")) {
					checkedItem = i;
					break;
				}
			}
			if(checkedItem == listFlow.length ) checkedItem = 0;
			
			new AlertDialog.Builder(m_context)
					.setTitle("请选择")
					.setSingleChoiceItems(listFlow, checkedItem,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									try {
										// Takes the number before the first space, for example
										// "512 kbps" gives 512; if parsing fails, flow falls back
										// to 384.
										configEntity.flow = Integer
												.parseInt(listFlow[which]
														.substring(
																0,
																listFlow[which]
																		.indexOf(' ')));
									} catch (Exception e) {
										configEntity.flow = 384;
									}
									m_tvlistFlow
											.setText(configEntity.flow + " kbps");
									dialog.dismiss();
								}
							}).show();
		} else if (currentId == R.id.imm_linearLayoutset6) 
		{
			// Toggles hardware_expedite between 0 and 1; any nonzero value becomes 0.
			if(configEntity.hardware_expedite==0){
				configEntity.hardware_expedite=1;
			}else{
				configEntity.hardware_expedite=0;
			}
			m_tvhardware_expedite_array
					.setText(listhardware_expedite_array[configEntity.hardware_expedite]);
		}
		else if(currentId == R.id.imm_linearLayoutset2_1){
			//AEC开关	
			new AlertDialog.Builder(m_context)
					.setTitle("请选择")
					.setSingleChoiceItems(listcheckbox_AEC, configEntity.isAECEnable, 
							new DialogInterface.OnClickListener(){
								public void onClick(DialogInterface dialog,int which){
									// AEC is stored as the chosen index into listcheckbox_AEC.
									configEntity.isAECEnable = which;
									m_tvcheckbox_AEC.setText(listcheckbox_AEC[configEntity.isAECEnable]);
									dialog.dismiss();
								}
							}).show();
		} 
		else if(currentId == R.id.imm_linearLayoutset2_2){	
			//音频算法
			new AlertDialog.Builder(m_context).setTitle("请选择").setSingleChoiceItems(
					listaudioAlgorithm, configEntity.audioAlgorithm, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog,int which)
						{
							configEntity.audioAlgorithm = which;
							m_tvaudioAlgorithm.setText(listaudioAlgorithm[configEntity.audioAlgorithm]);
							dialog.dismiss();
						}
					}).show();	
		}
		else if(currentId == R.id.imm_linearLayoutsetshowvideo){
			//屏幕上显示网络状况信息
			int iPosShowIndex=0;
			// Flips the flag and picks the matching label: index 1 when hidden, index 0 when
			// shown.
			if(configEntity.isShowVideoInfo){
				configEntity.isShowVideoInfo=false;
				iPosShowIndex=1;
			}else{
				configEntity.isShowVideoInfo=true;
				iPosShowIndex=0;
			}
			m_tv_showvedioinfo.setText(listShowVideoInfo[iPosShowIndex]);
		}
		else if(currentId == R.id.imm_linearLayoutset2_3){
			//恢复默认
			if(Build.MANUFACTURER.contains("HUAWEI") || Build.MANUFACTURER.contains("huawei")){//如果公司的型号包涵有 华为这个字眼
				// Devices whose manufacturer string contains "HUAWEI" or "huawei" get option 0 and
				// all others get option 1.
				m_openhardsolution=0;
			}else{
				m_openhardsolution=1;
			}
			tv_setting_hard_solution.setText(listhardware_expedite_array[m_openhardsolution]+"");
			configEntity.open_hard_solution = m_openhardsolution;
			
			// The defaults below change only configEntity and the labels; they are saved only if
			// OK is pressed afterwards.
			configEntity.videoCompact = 1;
			m_tvvideo_compact_array.setText(listvideo_compact_array[configEntity.videoCompact]);
			// The default frame rate is the third fps entry, so that array needs at least three
			// numeric entries.
			configEntity.frameRate=Integer.parseInt(listVideoFps[2]);
			m_tvVideoFps.setText(configEntity.frameRate+"");
			
			tv_tcpudpsend.setText("TCP");
			tv_tcpudp.setText("UDP");
			configEntity.protocol=1;
			configEntity.protocolsend=0;
			// Prefers 640*480; the loop below replaces it with the first supported size when the
			// filtered list lacks it.
			configEntity.previewSize="640*480";
			configEntity.max_rcvvideo = 4;
			tv_maxrcvvideo.setText(configEntity.max_rcvvideo+"");
			
			// For example, with listSize {"320*240","1280*720"} no entry matches, so checkedItems
			// is 0 and previewSize becomes "320*240". listSize must not be empty, or the lookup on
			// the next statement throws.
			int checkedItems = 0;
			int len = listSize.length;
			for(int i=0; i<len; i++){
				if(configEntity.previewSize.equals(listSize[i])){
					checkedItems = i;
					break;
				}
				if(i==(len-1)){
					checkedItems = 0;
					break;
				}
			}
			configEntity.previewSize = listSize[checkedItems];
			m_tvlistSize.setText(configEntity.previewSize);
			
			configEntity.quality = 1;
			m_tvlistQuality.setText(listQuality[configEntity.quality]);
			
			// The default flow is the number from the fourth entry, so listFlow must still hold at
			// least four entries after bandwidth truncation.
			configEntity.flow = Integer.parseInt(listFlow[3].substring(0,listFlow[3].indexOf(' ')));
			m_tvlistFlow.setText(configEntity.flow + " kbps");
			
			configEntity.hardware_expedite=1;
			m_tvhardware_expedite_array.setText(listhardware_expedite_array[configEntity.hardware_expedite]);
			
			configEntity.isAECEnable=0;
			m_tvcheckbox_AEC.setText(listcheckbox_AEC[configEntity.isAECEnable]);
			
			configEntity.audioAlgorithm=1;
			m_tvaudioAlgorithm.setText(listaudioAlgorithm[configEntity.audioAlgorithm]);
			
			configEntity.isShowVideoInfo=false;
			m_tv_showvedioinfo.setText(listShowVideoInfo[1]);
		}
		else if (currentId == R.id.imm_set_layout1_ok) {
			// Saves before dismissing and notifying, so the 1066 handler receives an entity that
			// matches what was persisted.
			saveConfig();
			dismiss();
			Message msg = AppMessage.GetMessage(m_context.mHandler,
					1066, configEntity);
			m_context.mHandler.sendMessage(msg);

		} else if (currentId == R.id.imm_set_layout1_cancel) {
			// Dismisses without saving; edits stay only in this dialog's configEntity.
			dismiss();
		} else if (currentId == R.id.imm_tv_guid1) {
			SetGUIDShow(0);
		} else if (currentId == R.id.imm_tv_guid2) {
			SetGUIDShow(1);
		} else if (currentId == R.id.imm_tv_guid3) {
			SetGUIDShow(2);
		}
	}

	/**
	 * Makes one row group visible and hides the rest, then highlights the matching tab button. An
	 * index outside 0 to 2 matches no case and changes nothing.
	 */
	public void SetGUIDShow(int index) {
		switch (index) {
		case 0:
			currIndex = 0;
			m_linear1.setVisibility(View.VISIBLE);
			m_linear2.setVisibility(View.VISIBLE);
			m_linear3.setVisibility(View.VISIBLE);
			m_linear4.setVisibility(View.VISIBLE);
			m_linear5.setVisibility(View.VISIBLE);
			m_linear6.setVisibility(View.GONE);
			m_linear7.setVisibility(View.GONE);
			m_linear8.setVisibility(View.GONE);
			linearmaxrcvvideo.setVisibility(View.GONE);
			m_linearshowvideo.setVisibility(View.GONE);
			linearLayoutsettcpudp.setVisibility(View.GONE);
			linearLayoutsethard_solution.setVisibility(View.GONE);
			linearLayoutsettcpudpsend.setVisibility(View.GONE);
			setButton(tv_guid1);
			break;
		case 1:
			currIndex = 1;
			m_linear1.setVisibility(View.GONE);
			m_linear2.setVisibility(View.GONE);
			m_linear3.setVisibility(View.GONE);
			m_linear4.setVisibility(View.GONE);
			m_linear5.setVisibility(View.GONE);
			m_linear6.setVisibility(View.GONE);
			m_linear7.setVisibility(View.VISIBLE);
			m_linear8.setVisibility(View.VISIBLE);
			linearmaxrcvvideo.setVisibility(View.GONE);
			m_linearshowvideo.setVisibility(View.GONE);
			linearLayoutsettcpudp.setVisibility(View.GONE);
			linearLayoutsethard_solution.setVisibility(View.GONE);
			linearLayoutsettcpudpsend.setVisibility(View.GONE);
			setButton(tv_guid2);
			break;
		case 2:
			currIndex = 2;
			m_linear1.setVisibility(View.GONE);
			m_linear2.setVisibility(View.GONE);
			m_linear3.setVisibility(View.GONE);
			m_linear4.setVisibility(View.GONE);
			m_linear5.setVisibility(View.GONE);
			m_linear6.setVisibility(View.VISIBLE);
			m_linear7.setVisibility(View.GONE);
			m_linear8.setVisibility(View.GONE);
			linearmaxrcvvideo.setVisibility(View.VISIBLE);
			m_linearshowvideo.setVisibility(View.VISIBLE);
			linearLayoutsettcpudp.setVisibility(View.VISIBLE);
			linearLayoutsethard_solution.setVisibility(View.VISIBLE);
			linearLayoutsettcpudpsend.setVisibility(View.VISIBLE);
			setButton(tv_guid3);
			break;
		}
		
	}

	/**
	 * Looks up each row and label in imm_setting_lay1 and registers this dialog as the click
	 * listener for the clickable rows and buttons. An id missing from the layout yields null, and
	 * the listener call on it throws.
	 */
	private void InitViewPager() {
		m_tvvideo_compact_array = ((TextView) findViewById(R.id.imm_tv_video_compact));
		m_tvVideoFps = (TextView) findViewById(R.id.imm_tv_camara_fps);
		m_tvlistSize = (TextView) findViewById(R.id.imm_setting_camara_size);
		m_tvlistQuality = (TextView) findViewById(R.id.imm_setting_camara_quality);
		m_tvlistFlow = (TextView) findViewById(R.id.imm_setting_camara_flow);
		m_tvhardware_expedite_array = ((TextView) findViewById(R.id.imm_setting_camara_hardware_expedite));
		m_tvcheckbox_AEC=(TextView) findViewById(R.id.imm_tv_checkbox_aec);
		m_tvaudioAlgorithm=(TextView) findViewById(R.id.imm_tv_audioalgorithm);
		m_tv_showvedioinfo=(TextView) findViewById(R.id.imm_tv_showvedioinfo);
		tv_tcpudp = (TextView) findViewById(R.id.imm_tv_tcpudp);
		tv_tcpudpsend=(TextView)findViewById(R.id.imm_tv_tcpudpsend);
		tv_maxrcvvideo = (TextView) findViewById(R.id.imm_tv_maxrcvvideo);
		tv_setting_hard_solution=(TextView)findViewById(R.id.imm_tv_setting_hard_solution);
		linearLayoutsethard_solution=(LinearLayout)findViewById(R.id.imm_linearLayoutsethard_solution);
		linearLayoutsethard_solution.setOnClickListener(this);
		linearLayoutsettcpudp=(LinearLayout)findViewById(R.id.imm_linearLayoutsettcpudp);
		linearLayoutsettcpudpsend = (LinearLayout)findViewById(R.id.imm_linearLayoutsettcpudpsend);
		m_linear1 = (LinearLayout) findViewById(R.id.imm_linearLayoutset1);
		m_linear2 = (LinearLayout) findViewById(R.id.imm_linearLayoutset2);
		m_linear3 = (LinearLayout) findViewById(R.id.imm_linearLayoutset3);
		m_linear4 = (LinearLayout) findViewById(R.id.imm_linearLayoutset4);
		m_linear5 = (LinearLayout) findViewById(R.id.imm_linearLayoutset5);
		m_linear6 = (LinearLayout) findViewById(R.id.imm_linearLayoutset6);
		m_linear7 = (LinearLayout) findViewById(R.id.imm_linearLayoutset2_1);
		m_linear8 = (LinearLayout) findViewById(R.id.imm_linearLayoutset2_2);
		linearmaxrcvvideo = (LinearLayout) findViewById(R.id.imm_linearmaxrcvvideo);
		tv_guid1 = (Button) findViewById(R.id.imm_tv_guid1);
		tv_guid2 = (Button) findViewById(R.id.imm_tv_guid2);
		tv_guid3 = (Button) findViewById(R.id.imm_tv_guid3);
		m_linearshowvideo = (LinearLayout) findViewById(R.id.imm_linearLayoutsetshowvideo);
		m_linear9 = (Button) findViewById(R.id.imm_linearLayoutset2_3);
		
		m_linear1.setOnClickListener(this);
		tv_guid1.setOnClickListener(this);
		tv_guid2.setOnClickListener(this);
		tv_guid3.setOnClickListener(this);
		m_linear2.setOnClickListener(this);
		m_linear3.setOnClickListener(this);
		m_linear4.setOnClickListener(this);
		m_linear5.setOnClickListener(this);
		m_linear6.setOnClickListener(this);
		m_linear7.setOnClickListener(this);
		m_linear8.setOnClickListener(this);
		linearmaxrcvvideo.setOnClickListener(this);
		linearLayoutsettcpudpsend.setOnClickListener(this);
		linearLayoutsettcpudp.setOnClickListener(this);
		m_linearshowvideo.setOnClickListener(this);
		m_linear9.setOnClickListener(this);
		m_setOK = (Button) findViewById(R.id.imm_set_layout1_ok);
		m_setCancel = (Button) findViewById(R.id.imm_set_layout1_cancel);
		m_setOK.setOnClickListener(this);
		m_setCancel.setOnClickListener(this);
	}

	private void InitTextView() {
	}

	/**
	 * Restores the previous tab button's drawable only if a different button is chosen, then
	 * paints the new one with the highlight color. Choosing the same button again keeps it
	 * highlighted.
	 */
	private void setButton(View view) {
		if (currentButton != null) {
			if (currentButton.getId() != view.getId())
				currentButton.setBackgroundDrawable(m_context.getResources()
					.getDrawable(R.drawable.imm_set_btnitem1));
		}

		view.setBackgroundColor(m_context.getResources().getColor(
				R.color.imm_xiala_color));
		currentButton = view;

	}
	
	/**
	 * Writes the whole in-memory entity through ConfigService.SaveConfig, so toggles and defaults
	 * changed earlier in the dialog are persisted together.
	 */
	private void saveConfig() {
		ConfigService.SaveConfig(m_context, configEntity);
	}

}
