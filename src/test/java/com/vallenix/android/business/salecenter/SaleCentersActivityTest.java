/*
 * Checks SaleCentersActivity against the stub API server. Each page is opened by routing its URL
 * and building the screen with the routed intent. The test then waits on the main looper for the
 * adapter before reading title, list texts and price. setUp installs the test config, starts the
 * stub server, signs in user 1001 and sets a kefu preference; tearDown signs out. One test taps
 * the customer service button and list rows and checks what each starts or shows. The other
 * expects centre 99 to finish the page.
 */
package com.vallenix.android.business.salecenter;

import static com.dalrovel.android.shouna.TestViews.layout;
import static com.dalrovel.android.shouna.TestViews.route;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.texts;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.business.sales_view.group.subpage.select_teacher.SelectTeacherActivity;
import com.vallenix.android.kefu.chat.ChatActivity;
import com.vallenix.android.module.account.TestAppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.ApiStubServer;
import unnamed.AccountManager;
import unnamed.PrefStore;

/** A sale centre (/sale/guide/center/{centerId}): its contents, the one shown, and its customer service. */
@RunWith(RobolectricTestRunner.class)
public class SaleCentersActivityTest {

    @Before
    public void setUp() {
        TestAppConfig.install();
        ApiStubServer.start();
        User user = new User();
        user.setId(1001);
        user.setPhone("13800000000");
        // Signs in user 1001 under the phone number before any screen opens; tearDown's logout
        // removes the user again.
        AccountManager.getInstance().saveUser("13800000000", user);
        PrefStore.put("module.kefu", "permission.dialog.showed", true);
    }

    @After
    public void tearDown() {
        AccountManager.getInstance().logout();
    }

    private static SaleCentersActivity open(String url) {
        Intent intent = route(url);
        assertEquals(SaleCentersActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SaleCentersActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCentresContentsAndTheContentTapped() {
        SaleCentersActivity page = open("/sale/guide/center/12?courseId=3");
        // The adapter appears only after the stubbed answer is handled on the main looper; waitFor
        // idles it for up to about ten seconds and fails otherwise.
        waitFor(() -> page.adapter != null);
        assertEquals("整理收纳师认证课", page.titleView.getText().toString());
        // layout gives the list 1080×2000 px so its rows exist to be read; texts skips hidden
        // views, so rows that are not shown don't appear.
        assertEquals(List.of("基础班", "进阶班", "上课时间", "周末", "工作日"), texts(layout(page.listView, 2000)));
        assertEquals("¥299", page.priceView.getText().toString());

        // The centre's one channel, online chat, opens the chat.
        assertTrue(tap(page.kefuButton));
        // started waits for the next started screen and takes its intent, so the later started
        // call sees only the teacher screen.
        assertEquals(ChatActivity.class.getName(), started(page).getComponent().getClassName());

        // Taps the first visible TextView whose text starts with "进阶班", through its nearest
        // clickable ancestor, and fails if another view covers it.
        assertTrue(tap(page.listView, "进阶班"));
        // A content that can choose its teacher has the teacher row; sold below its price, the slogan.
        assertEquals(List.of("基础班", "进阶班", "班型", "小班", "根据所选班型为您精选老师", "限时立减"),
                texts(layout(page.listView, 2000)));
        assertEquals("¥499", page.priceView.getText().toString());
        assertTrue(tap(page.listView, "根据所选班型"));
        assertEquals(SelectTeacherActivity.class.getName(), started(page).getComponent().getClassName());

        // Its own config offers chat and phone, so the button asks which.
        assertTrue(tap(page.kefuButton));
        // The latest dialog is the chooser that this second tap opened.
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals(List.of("导购页面", "在线咨询", "电话咨询"), texts(chooser.getWindow().getDecorView()));
    }

    @Test
    public void aCentreThatTheServerDoesntHoldClosesThePage() {
        SaleCentersActivity page = open("/sale/guide/center/99");
        // Passes only if the page starts finishing within waitFor's limit.
        waitFor(page::isFinishing);
    }
}
