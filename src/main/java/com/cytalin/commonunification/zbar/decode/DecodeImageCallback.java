package com.cytalin.commonunification.zbar.decode;

import com.google.zxing.Result;

/** What DecodeImageThread found in a picture; called on the main thread. */
public interface DecodeImageCallback {
    void decodeSucceed(Result result);

    /** type: DecodeImageThread.NO_CODE or NO_IMAGE; realData says so in words. */
    void decodeFail(int type, String realData);
}
