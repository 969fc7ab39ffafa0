package com.gallelor.android.ActiveMeeting7;

import android.hardware.Camera;

/**
 * The local camera's video window. mParameters holds the open camera's parameters, and stays null
 * while no camera is open (the settings dialog then offers every preview size).
 */
public class VidEncWindow {
	public static Camera.Parameters mParameters;
}
