/*
 * Opens the account page against the stub server and waits until its loading flag clears. It then
 * checks how the server's user instruction shapes the page. With the usual reply, the avatar
 * notice joins its fragments into one line and the nickname row opens the nickname editor. When
 * the reply sets closeUpdate, tapping the row starts nothing and a dialog shows the server's
 * message instead. The closed reply is held only inside try, and the usual reply is held again in
 * finally.
 */
package com.vallenix.android.setting.account;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.setting.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.ApiStubServer;

/** The account page that the profile header opens: the server's notice on profile edits gates them. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    @Before
    public void setUp() {
        TestAppConfig.install();
        ApiStubServer.start();
    }

    private static AccountActivity open() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Idles until loading is false, so the instruction reply has been applied before any view
        // is read.
        idleUntil(Duration.ofMillis(100), () -> !account.loading);
        return account;
    }

    @Test
    public void showsTheAvatarNoticeAndOpensTheNicknameEditor() {
        AccountActivity account = open();
        assertEquals(View.VISIBLE, account.avatarTip.getVisibility());
        // The notice is the two fragments of the usual reply, 头像审核通过后 and 对其他用户可见, joined.
        assertEquals("头像审核通过后对其他用户可见", account.avatarTip.getText().toString());
        assertTrue(tap(account.findViewById(R.id.account_item_nick)));
        assertEquals("com.vallenix.android.module.account.user.NickEditActivity",
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closedEditsShowTheServersReasonInsteadOfTheEditor() {
        // hold makes the stub answer this request with the given body; here closeUpdate is true
        // and closeUpdateToastContent carries the message.
        ApiStubServer.get().hold("GET /android/user/instruction",
                "{\"code\":1,\"msg\":\"\",\"data\":{\"closeUpdate\":true,\"closeUpdateToastContent\":\"系统维护中，暂不能修改资料\"}}");
        try {
            AccountActivity account = open();
            assertTrue(tap(account.findViewById(R.id.account_item_nick)));
            // A null started intent shows that the editor was not opened.
            assertNull(shadowOf(account).getNextStartedActivity());
            Dialog tip = ShadowDialog.getLatestDialog();
            assertTrue(tip.isShowing());
            // The message view uses the app module's confirm dialog id.
            assertEquals("系统维护中，暂不能修改资料", ((TextView) tip.findViewById(
                    com.vallenix.android.app.R.id.confirm_dialog_message)).getText().toString());
        } finally {
            // Holds the reply whose fragments give the notice the other test expects, so the
            // closed reply does not reach later tests even when an assertion fails.
            ApiStubServer.get().hold("GET /android/user/instruction",
                    "{\"code\":1,\"msg\":\"\",\"data\":{\"closeUpdate\":false,\"avatarInstructionFrags\":[\"头像审核通过后\",\"对其他用户可见\"]}}");
        }
    }
}
