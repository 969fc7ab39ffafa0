package com.cytalin.unificationappmodule.ui.sharecenter.adapter;

import com.cytalin.unificationappmodule.ui.appmarket.adapter.HomePagerAdapter;

/** The share center's pages, one ShareWebView per style of the shared company. */
public class ShareCenterPagerAdapter extends HomePagerAdapter {
}
