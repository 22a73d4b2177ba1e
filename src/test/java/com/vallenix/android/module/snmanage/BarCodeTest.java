/*
 * Tests the bar code path from the item list: the add dialog's scan entry, then a code read from a
 * picked photo or typed into a dialog. A code is looked up on the stub server, its product page is
 * shown, and the product goes on to the add form and is saved. Each activity is built with
 * Robolectric from the intent the previous one started, because started activities are only
 * recorded, not launched. A user is saved before each test and logged out after it, and the camera
 * permission is granted so the scan page can set up.
 */
package com.vallenix.android.module.snmanage;

import static com.dalrovel.android.shouna.TestViews.started;
import static com.dalrovel.android.shouna.TestViews.tap;
import static com.dalrovel.android.shouna.TestViews.toastText;
import static com.dalrovel.android.shouna.TestViews.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.dalrovel.android.shouna.TestViews;
import com.vallenix.android.business.common.model.User;
import com.vallenix.android.module.account.TestAppConfig;
import com.vallenix.android.module.snmanage.add.ItemAddActivity;
import com.vallenix.android.module.snmanage.barcode.result.BarCodeQueryResultActivity;
import com.vallenix.android.module.snmanage.barcode.scan.BarCodeActivity;
import com.vallenix.android.module.snmanage.manage.ItemManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import stubs.ApiStubServer;
import stubs.paths.SnmanagePaths;
import unnamed.AccountManager;

/** The bar code scan page opened from the item list's add button: a code read from a photo or typed in, and its product added. */
@RunWith(RobolectricTestRunner.class)
public class BarCodeTest {

    @Before
    public void logIn() {
        ApiStubServer.start();
        TestAppConfig.install();
        User user = new User();
        user.setId(1001);
        // Saves a user with id 1001 under a phone number, so the item pages run as that user.
        AccountManager.getInstance().saveUser("13800000000", user);
        // Grants the camera permission beforehand, so the scan page never waits on a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void logOut() {
        // Logs out after every test, so no user carries over into the next one.
        AccountManager.getInstance().logout();
    }

    private static BarCodeActivity openScan() {
        // Opens the item list by its route, taps add, then taps the scan entry in the dialog that
        // appears.
        ItemManageActivity items = TestViews.open(ItemManageActivity.class, "/userItem/list");
        assertTrue(tap(items.binding.add));
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "扫码添加"));
        // Builds the scan activity from the intent the list recorded as started.
        return Robolectric.buildActivity(BarCodeActivity.class, started(items)).setup().get();
    }

    /** Picks a PNG of the picture in the album of the scan page. */
    private static void pick(BarCodeActivity scan, BufferedImage picture) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        // The URI ends in the PNG's byte size, so pictures of different sizes get different URIs.
        Uri picked = Uri.parse("content://media/external/images/media/" + png.size());
        shadowOf(scan.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        assertTrue(tap(scan.binding.photoAlbum));
        // The album button must start an ACTION_PICK intent. Its result is then fed back with the
        // registered URI as data, as a gallery would return it.
        Intent album = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(scan).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void aCodeReadFromAPhotoShowsItsProductWhichIsAdded() throws Exception {
        BarCodeActivity scan = openScan();
        // A non-null capture manager shows the scan page set up its camera scanning with the
        // permission granted.
        assertNotNull(scan.captureManager);
        // Encodes the 13-digit code as EAN-13 into a 400 by 160 bit matrix, where a set bit is
        // part of a bar.
        BitMatrix bars = new EAN13Writer().encode("6901234567892", BarcodeFormat.EAN_13, 400, 160);
        BufferedImage picture = new BufferedImage(bars.getWidth(), bars.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                // Set bits become black (0) and clear bits white (0xFFFFFF), giving dark bars on a
                // light field for the decoder.
                picture.setRGB(x, y, bars.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        pick(scan, picture);

        // A read code leads to starting the result page, which is built from that intent to show
        // the product the stub server has for the code.
        Intent result = started(scan);
        assertEquals(BarCodeQueryResultActivity.class.getName(), result.getComponent().getClassName());
        BarCodeQueryResultActivity page = Robolectric.buildActivity(BarCodeQueryResultActivity.class, result).setup().get();
        assertEquals("6901234567892", page.binding.barCode.getText().toString());
        assertEquals("保湿面霜 50g", page.binding.nameText.getText().toString());
        assertEquals("雅诗兰黛", page.binding.brand.getText().toString());
        assertEquals("50g", page.binding.standard.getText().toString());

        // The action button starts the add form, which arrives with the product's name filled in.
        assertTrue(tap(page.binding.action));
        ItemAddActivity add = Robolectric.buildActivity(ItemAddActivity.class, started(page)).setup().get();
        assertEquals("保湿面霜 50g", add.binding.itemName.getText().toString());
        assertTrue(tap(add.binding.submit));
        // Submitting opens a confirm dialog, and its positive button sends the save.
        assertTrue(tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn)));
        // Waits until the form finishes, then reads the newest entry the stub server stored.
        // Earlier tests may have stored others before it.
        waitFor(add::isFinishing);
        assertEquals("保湿面霜 50g", SnmanagePaths.saved.get(SnmanagePaths.saved.size() - 1).get("title").getAsString());
    }

    @Test
    public void aPhotoWithoutACodeAndAnUnknownTypedCodeFindNothing() throws Exception {
        BarCodeActivity scan = openScan();
        // A new TYPE_INT_RGB image starts with every pixel zero, so this 200 by 100 picture is all
        // black and holds no code.
        pick(scan, new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB));
        // The null check comes first, so the text is compared only once a toast exists.
        waitFor(() -> ShadowToast.getLatestToast() != null && "未识别到条形码".equals(toastText()));

        // The input button opens a dialog where the code is typed instead of scanned.
        assertTrue(tap(scan.binding.input));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("6923450657720");
        assertTrue(tap(dialog.findViewById(R.id.dialog_positive_btn)));
        waitFor(() -> "未查询到该商品".equals(toastText()));
        // When nothing is found, the page stays open and starts no other activity.
        assertFalse(scan.isFinishing());
        assertNull(shadowOf(scan).peekNextStartedActivity());
    }
}
