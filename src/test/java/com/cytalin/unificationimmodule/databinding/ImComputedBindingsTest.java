/*
 * Inflates three generated data-binding classes, gives each an ImChatMessageEntity built by
 * message(), and checks what their expressions put on the tagged views. Each setter is followed by
 * executePendingBindings() before the asserts, and bound()/text() reach a tagged view by its
 * position under the root. Each binding is then given a second entity, which shows its views are
 * recomputed and not only set once.
 */
package com.cytalin.unificationimmodule.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationimmodule.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The held bindings that compute: status icons and texts, visibilities and texts from two entities each. */
@RunWith(RobolectricTestRunner.class)
public class ImComputedBindingsTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void computedBindingsFollowTheirEntity() throws Exception {
        RowReceivedApplyAdminItemLayoutBinding admin = RowReceivedApplyAdminItemLayoutBinding.inflate(inflater, null, false);
        admin.setMessage(message("2.0", null, null, null));
        // Data binding applies a new variable only on the next frame; this call applies it now, so
        // the asserts below read the updated views.
        admin.executePendingBindings();
        // processStatus "2.0", given in decimal form, creates the icon from
        // company_shenhe__status_success, shows it and puts "同意" at binding_2.
        assertEquals(R.drawable.company_shenhe__status_success, shadowOf(((ImageView) bound(admin, 1)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, bound(admin, 1).getVisibility());
        assertEquals("同意", text(admin, 2));
        // Same binding with status "4": binding_1 turns GONE and the text becomes "自动审核", so a
        // recompute must also undo the earlier visibility.
        admin.setMessage(message("4", null, null, null));
        admin.executePendingBindings();
        assertEquals(View.GONE, bound(admin, 1).getVisibility());
        assertEquals("自动审核", text(admin, 2));

        RowSentCompanyShenheBinding sent = RowSentCompanyShenheBinding.inflate(inflater, null, false);
        // Status "3" gives "已拒绝" in colour 0xffd83a3b, and "-1" below gives "待审核" in 0xfff38a01:
        // both the text and the colour follow the status.
        sent.setMessage(message("3", null, null, null));
        sent.executePendingBindings();
        assertEquals("已拒绝", text(sent, 1));
        assertEquals(0xffd83a3b, ((TextView) bound(sent, 1)).getCurrentTextColor());
        sent.setMessage(message("-1", null, null, null));
        sent.executePendingBindings();
        assertEquals("待审核", text(sent, 1));
        assertEquals(0xfff38a01, ((TextView) bound(sent, 1)).getCurrentTextColor());

        AnnouncementItemLayoutBinding announcement = AnnouncementItemLayoutBinding.inflate(inflater, null, false);
        // The identity's enterprise "e1" decides binding_3: a message from e1 hides it, and one
        // from e2 shows "▪Co e2" there.
        DbIdentityEntity identity = new DbIdentityEntity();
        identity.setEnterpriseId("e1");
        announcement.setIdentity(identity);
        // binding_4 takes its text from this JSON's messageTitle, not from the entity.
        announcement.setMessageContentJson(new JSONObject().put("messageTitle", "Holiday"));
        // unreadFlag "1" shows binding_1 and "0" below hides it; binding_2 holds fromObjectName in
        // both cases.
        announcement.setAnnouncement(message(null, "1", "Li", "e1"));
        announcement.executePendingBindings();
        assertEquals(View.VISIBLE, bound(announcement, 1).getVisibility());
        assertEquals("Li", text(announcement, 2));
        assertEquals(View.GONE, bound(announcement, 3).getVisibility());
        assertEquals("Holiday", text(announcement, 4));
        announcement.setAnnouncement(message(null, "0", "Wang", "e2"));
        announcement.executePendingBindings();
        assertEquals(View.GONE, bound(announcement, 1).getVisibility());
        assertEquals("Wang", text(announcement, 2));
        assertEquals(View.VISIBLE, bound(announcement, 3).getVisibility());
        assertEquals("▪Co e2", text(announcement, 3));
    }

    /**
     * Sets only the fields these bindings read; enterpriseName is "Co " plus the id, so "e2" gives
     * "Co e2".
     */
    private static ImChatMessageEntity message(String processStatus, String unreadFlag, String from, String enterpriseId) {
        ImChatMessageEntity message = new ImChatMessageEntity();
        message.setProcessStatus(processStatus);
        message.setUnreadFlag(unreadFlag);
        message.setFromObjectName(from);
        message.setEnterpriseId(enterpriseId);
        message.setEnterpriseName("Co " + enterpriseId);
        return message;
    }

    /** The view tagged binding_n: the layouts hold them first, in order. */
    private static View bound(androidx.databinding.ViewDataBinding binding, int n) {
        return ((ViewGroup) binding.getRoot()).getChildAt(n - 1);
    }

    private static String text(androidx.databinding.ViewDataBinding binding, int n) {
        return ((TextView) bound(binding, n)).getText().toString();
    }
}
