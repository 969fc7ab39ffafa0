/*
 * Queries the contacts provider's phone-number rows and copies each into a MobileContactEntity,
 * returning them in the order the cursor gives.
 */
package com.cytalin.commonunification.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.cytalin.unificationapilibrary.mobileapi.entity.MobileContactEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's address book: one entry for each phone number, with its contact's name.
 */
public class MobileContactGenerator {
    private final Context context;

    public MobileContactGenerator(Context context) {
        this.context = context;
    }

    public List<MobileContactEntity> generateList() {
        List<MobileContactEntity> list = new ArrayList<>();
        // The projection fixes column 0 as the display name and column 1 as the number, which the
        // loop reads by index.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        // A null cursor gives an empty list rather than null.
        if (cursor == null) {
            return list;
        }
        // A contact with two numbers yields two entries with the same name.
        while (cursor.moveToNext()) {
            MobileContactEntity entity = new MobileContactEntity();
            entity.setRealName(cursor.getString(0));
            entity.setMobile(cursor.getString(1));
            list.add(entity);
        }
        cursor.close();
        return list;
    }
}
