package com.gallelor.android.domain;

/**
 * The meeting settings. Int fields other than frameRate, flow, max_rcvvideo and the protocols are
 * indices into the settings dialog's lists. The initial values are the dialog's defaults.
 */
public class ConfigEntity {
	// video
	public int videoCompact = 1;
	public int frameRate = 15;
	public String previewSize = "640*480";
	public int quality = 1;
	/** kbps */
	public int flow = 512;
	// audio
	public int isAECEnable = 0;
	public int audioAlgorithm = 1;
	// network and display
	public int hardware_expedite = 1;
	public int max_rcvvideo = 4;
	public boolean isShowVideoInfo = false;
	/** receive protocol: 0 TCP, 1 UDP */
	public int protocol = 1;
	/** send protocol: 0 TCP, 1 UDP */
	public int protocolsend = 0;
	public int open_hard_solution = 1;
}
