/*
 * Drives a LotteryComponent in a plain FbActivity through room events. Its LiveEngine has a
 * CallbackHandler as its callback, and the engine package is instrumented so its native calls do
 * nothing. The send helper delivers an event to every listener the handler holds: a start status
 * shows a LotteryDialog, an end status clears the component's dialog, and a result status shows a
 * LotteryResultDialog that loads its winners from the stub server. Joining and the result data go
 * through the server asynchronously, so the tests wait for them.
 */
package com.vallenix.android.module.video.play.common.lottery;

import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.lottery.result.LotteryResultDialog;
import com.vallenix.android.truman.common.data.RoomEvent;
import com.vallenix.android.truman.engine.CallbackHandler;
import com.vallenix.android.truman.engine.CallbackListener;
import com.vallenix.android.truman.engine.LiveEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.ApiStubServer;
import unnamed.JsonUtils;

/**
 * The live room's lottery as the room's events drive it: a started draw opens the draw dialog and
 * joining it goes to the stand-in server; a drawn result opens the result with the server's winners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.vallenix.android.truman.engine")
public class LotteryComponentTest {
    private FbActivity activity;
    private CallbackHandler handler;
    private LotteryComponent component;

    @Before
    public void setUp() {
        ApiStubServer.start();
        TestAppConfig.install();
        activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        ConstraintLayout container = new ConstraintLayout(activity);
        activity.setContentView(container);
        LiveEngine engine = new LiveEngine(activity);
        handler = new CallbackHandler();
        engine.setCallback(handler);
        Episode episode = JsonUtils.fromJson("{\"id\":3001,\"bizId\":9,\"bizType\":1}", Episode.class);
        // The episode is parsed from JSON with only its id, bizId and bizType.
        component = new LotteryComponent(() -> 11, episode, engine, container);
    }

    /**
     * Builds a lottery event whose extra JSON holds activity item 77 and the given status, and
     * calls onRoomEvent on each listener that registered with the handler, as the engine would.
     */
    private void send(int status) {
        RoomEvent event = new RoomEvent();
        event.type = RoomEvent.TYPE_LOTTERY;
        event.extra = "{\"activityItemId\":77,\"status\":" + status + "}";
        for (CallbackListener listener : handler.getListeners()) {
            listener.onRoomEvent(event);
        }
    }

    @Test
    public void aStartedDrawIsJoinedOnTheServer() {
        send(RoomEvent.LotteryData.STATUS_START);
        LotteryDialog dialog = (LotteryDialog) component.dialog;
        assertTrue(dialog.isShowing());
        // The dialog shows before joining; only the tap sends the join, and the test waits for
        // that reply before checking the label.
        assertFalse(component.presenter.isJoined());
        assertTrue(tap(dialog.binding.lotteryText));
        waitFor(() -> component.presenter.isJoined());
        assertEquals("等待开奖", dialog.binding.lotteryText.getText().toString());

        send(RoomEvent.LotteryData.STATUS_END);
        // The end event leaves the component with no dialog.
        assertTrue(component.dialog == null);
    }

    @Test
    public void theResultListsTheServersWinners() {
        send(RoomEvent.LotteryData.STATUS_RESULT);
        LotteryResultDialog dialog = (LotteryResultDialog) component.dialog;
        assertTrue(dialog.isShowing());
        // Three items: a header at position 0, followed by the two winners it counts, so position
        // 1 is the first winner.
        waitFor(() -> dialog.adapter.getDataCount() == 3);
        assertEquals("小明", ((com.vallenix.android.business.common.model.User) dialog.adapter.getItem(1)).getNickname());
        RecyclerView list = dialog.findViewById(R.id.list_view);
        // The header is created and bound by hand so its text can be read without laying out the
        // list.
        RecyclerView.ViewHolder header = dialog.adapter.onCreateViewHolder(list, dialog.adapter.getItemViewType(0));
        dialog.adapter.onBindViewHolder(header, 0);
        assertEquals("共2人中奖", ((TextView) header.itemView.findViewById(R.id.user_count)).getText().toString());
        assertEquals("定制笔记本", ((TextView) header.itemView.findViewById(R.id.title)).getText().toString());
        // A won physical prize asks for the address; the default one comes from the server.
        waitFor(() -> dialog.lotteryRsp != null && dialog.lotteryRsp.mallingAddress != null);
        assertEquals("确定", dialog.binding.addressButton.getText().toString());
    }
}
