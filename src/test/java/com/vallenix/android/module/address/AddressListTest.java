/*
 * Opens the address list through its route and checks the rows, adding and editing in mode 1, and
 * choosing in mode 2. The list starts AddressEditActivity, but that screen is not run
 * automatically. saveIn builds it from the started Intent, saves a form, then hands its result
 * code and Intent back to the list through receiveResult. Rows are found by the name they display.
 */
package com.vallenix.android.module.address;

import static com.dalrovel.android.shouna.TestViews.idleUntil;
import static com.dalrovel.android.shouna.TestViews.route;
import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.address.activity.AddressEditActivity;
import com.vallenix.android.module.address.activity.AddressListActivity;
import com.vallenix.android.module.address.data.Address;
import com.vallenix.android.module.address.view.AddressItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStubServer;

/** The address list (/user/address/list): the user's addresses in their rows, added, edited and chosen. */
@RunWith(RobolectricTestRunner.class)
public class AddressListTest {

    @Before
    public void startServer() {
        ApiStubServer.start();
        TestAppConfig.install();
    }

    private static AddressListActivity open(String url) {
        Intent intent = route(url);
        // The route must resolve to AddressListActivity before the activity is built from its
        // Intent.
        assertEquals(AddressListActivity.class.getName(), intent.getComponent().getClassName());
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        // Rows appear only after the server's answer, so the helper waits for the first child.
        waitFor(() -> list.listView.getChildCount() > 0);
        return list;
    }

    private static AddressItemView row(AddressListActivity list, String name) {
        // Only rows the ListView currently holds as children are searched; null means no such row
        // among them.
        for (int i = 0; i < list.listView.getChildCount(); i++) {
            AddressItemView row = (AddressItemView) list.listView.getChildAt(i);
            if (row.nameView.getText().toString().equals(name)) {
                return row;
            }
        }
        return null;
    }

    /** Runs the edit page that the list started, lets it save, and hands its answer back to the list. */
    private static void saveIn(AddressListActivity list, Intent editIntent, String name) {
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, editIntent).setup().get();
        // Waits for the region list so the form can save, then fills fixed phone and street so
        // only the name differs between saves.
        idleUntil(() -> edit.provinceAdapter != null);
        edit.nameView.setText(name);
        edit.phoneView.setText("13900000000");
        edit.streetView.setText("建国路8号");
        assertTrue(tap(edit.saveBtn));
        waitFor(edit::isFinishing);
        // The same Intent is passed back so the list can match the result to the request it
        // started.
        shadowOf(list).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    @Test
    public void addsAnAddressAndEditsItFromItsRow() {
        AddressListActivity list = open("/user/address/list?mode=1");
        AddressItemView first = row(list, "张三");
        assertEquals("13800000000", first.phoneView.getText().toString());
        // The address text is province, city, district and street joined with no separators.
        assertEquals("北京北京市东城区长安街1号", first.addressView.getText().toString());

        // This overload of tap finds the view in the window by its text.
        assertTrue(com.dalrovel.android.shouna.TestViews.tap(list.getWindow().getDecorView(), "新增收货地址"));
        Intent add = started(list);
        // An add starts the editor with mode 1; an edit uses mode 2 and passes the address as a
        // JSON string holding its name.
        assertEquals(1, add.getIntExtra("mode", 0));
        saveIn(list, add, "王五");
        waitFor(() -> row(list, "王五") != null);

        assertTrue(tap(row(list, "王五").actionImageView));
        Intent edit = started(list);
        assertEquals(2, edit.getIntExtra("mode", 0));
        assertTrue(edit.getStringExtra("address").contains("\"name\":\"王五\""));
        saveIn(list, edit, "王五一");
        waitFor(() -> row(list, "王五一") != null);
    }

    @Test
    public void theChooseModeAnswersTheAddressTapped() {
        AddressListActivity list = open("/user/address/list?mode=2");
        assertTrue(tap(row(list, "张三")));
        // In mode 2 a tap on a row finishes the list with RESULT_OK and the tapped Address, id
        // 501, as the result.
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(501, ((Address) shadowOf(list).getResultIntent().getSerializableExtra("address")).getId());
    }
}
