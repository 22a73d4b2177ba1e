/*
 * setUp starts the stub API server, logs in and sets user 42, releases GroupInfoManager and
 * creates three groups: g_owned owned by 42, g_course owned by 7 with 42 as a member, and g_other
 * owned by 7 without 42. open routes to the group's profile path and starts the screen from the
 * routed intent, and desc reads the second child of a ProfileItem as its value text. The owner
 * test checks the owner's controls and the intent for the name editor. The second test has the
 * member leave through the confirm dialog, then opens g_other and expects the screen to finish
 * with a toast.
 */
package com.vallenix.android.im.group;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.ui.ProfileItem;
import com.vallenix.android.im.chat.ChatActivityTest;
import com.vallenix.android.im.group.profile.EditGroupNameActivity;
import com.vallenix.android.im.group.profile.GroupProfileActivity;
import com.vallenix.android.im.logic.GroupInfoManager;
import com.vallenix.android.im.logic.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import stubs.ApiStubServer;
import unnamed.Router;

/**
 * /im/group/{identify}/profile: a group's settings as the IM service holds them, by the user's
 * role in it; members of a course group may leave it, and outsiders are turned away.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupProfileActivityTest {

    @Before
    public void setUp() {
        ApiStubServer.start();
        ChatActivityTest.login("42");
        UserInfoManager.getInstance().setUser("42", "42");
        // GroupInfoManager is released before the groups below are created, so group data from an
        // earlier test does not carry over into this one.
        GroupInfoManager.getInstance().release();
        TIMGroupDetailInfo owned = new TIMGroupDetailInfo("g_owned", "学习群", "42");
        // The owned and course groups differ in their ContentType custom field, 1 and 5, stored as
        // UTF-8 bytes.
        owned.getCustom().put("ContentType", "1".getBytes(StandardCharsets.UTF_8));
        TIMGroupManager.getInstance().createGroup(owned);
        TIMGroupDetailInfo course = new TIMGroupDetailInfo("g_course", "课程群", "7");
        course.getCustom().put("ContentType", "5".getBytes(StandardCharsets.UTF_8));
        TIMGroupManager.getInstance().createGroup(course);
        // 42 joins the course group as a plain member, not its owner.
        TIMGroupManager.getInstance().addMember("g_course", new TIMGroupMemberInfo("42"));
        // g_other never gets member 42, which makes 42 an outsider there.
        TIMGroupManager.getInstance().createGroup(new TIMGroupDetailInfo("g_other", "别人的群", "7"));
    }

    static GroupProfileActivity open(String groupId) {
        FbActivity from = Robolectric.buildActivity(FbActivity.class).setup().get();
        assertTrue(Router.getInstance().open(from, "/im/group/" + groupId + "/profile"));
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(GroupProfileActivity.class, next).setup().get();
    }

    static String desc(GroupProfileActivity activity, int id) {
        // Relies on each ProfileItem keeping its value text as child 1; any other layout breaks
        // this cast.
        return ((TextView) ((ProfileItem) activity.findViewById(id)).getChildAt(1)).getText().toString();
    }

    @Test
    public void ownerSeesTheGroupsSettings() {
        GroupProfileActivity activity = open("g_owned");
        // The group's data arrives asynchronously, so the name is polled before the other rows are
        // read.
        waitFor(() -> "学习群".equals(desc(activity, com.vallenix.android.im.R.id.groupName)));
        assertEquals(View.VISIBLE, activity.setAllShutUpView.getVisibility());
        assertEquals("需要验证", desc(activity, com.vallenix.android.im.R.id.addOpt));
        assertEquals("接收并提醒", desc(activity, com.vallenix.android.im.R.id.messageNotify));
        assertEquals(View.VISIBLE, activity.groupNoticeView.getVisibility());
        // The owner gets no leave button.
        assertEquals(View.GONE, activity.quitGroupBtn.getVisibility());
        // The owner's tap on the name opens the name editor with the name.
        assertTrue(tap(activity.findViewById(com.vallenix.android.im.R.id.groupName)));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditGroupNameActivity.class.getName(), edit.getComponent().getClassName());
        // The current name goes to the editor as the currName extra.
        assertEquals("学习群", edit.getStringExtra("currName"));
    }

    @Test
    public void memberLeavesACourseGroupAndOutsidersAreTurnedAway() {
        GroupProfileActivity activity = open("g_course");
        // The leave button's text is empty until the group has loaded, so its length is polled.
        waitFor(() -> activity.quitGroupBtn.length() > 0);
        assertEquals("退出该群", activity.quitGroupBtn.getText().toString());
        assertEquals(View.GONE, activity.setAllShutUpView.getVisibility());
        assertTrue(tap(activity.quitGroupBtn));
        // Idling lets the confirm dialog show before it is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE)));
        waitFor(activity::isFinishing);
        // Leaving must have sent a DELETE for member 42 of g_course.
        assertTrue(ApiStubServer.get().posted.containsKey("DELETE /im/groups/g_course/members/42"));

        GroupProfileActivity outsider = open("g_other");
        // The outsider's screen finishes by itself, and the toast it shows is checked next.
        waitFor(outsider::isFinishing);
        assertEquals("非法操作", ShadowToast.getTextOfLatestToast());
    }
}
