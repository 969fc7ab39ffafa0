/*
 * Receives a conversion's outcome: the new file, or the exception that stopped it.
 */
package com.cytalin.commonunification.utils.androidaudioconverter.callback;

import java.io.File;

public interface IConvertCallback {
    void onSuccess(File convertedFile);

    void onFailure(Exception error);
}
