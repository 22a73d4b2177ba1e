/*
 * On create, the image behind imageUri is read through the content resolver, decoded, cut to its
 * centre square and scaled to a fixed size. The result is kept in avatar and shown on the page. If
 * any step gives null, the page shows a toast and closes. The title bar's right button calls
 * finishClip, which puts avatar into the result intent and closes with RESULT_OK.
 */
package com.vallenix.android.module.account.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.account.R;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import java.io.IOException;
import java.io.InputStream;

/**
 * Clips the picked image to the square avatar: the centre square, scaled to AVATAR_SIZE. The
 * title bar's done returns it as a bitmap under "clip.avatar".
 */
@Route("/account/avatar/clip")
public class ClipAvatarActivity extends BaseActivity {
    public static final int AVATAR_SIZE = 300;

    @RequestParam
    public String imageUri;

    public Bitmap avatar;

    @Override
    public int getLayoutId() {
        return R.layout.account_user_clip_avatar_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setRightText(getString(R.string.account_finish));
        titleBar.setRightVisible(true);
        titleBar.setListener(new TitleBar.Listener() {
            @Override
            public void onRightClick() {
                finishClip();
            }
        });
        // load and clip both pass null through, so a missing uri, an unreadable stream or an image
        // that cannot be decoded all end in the branch below.
        avatar = clip(load(imageUri));
        if (avatar == null) {
            ToastUtils.showShort(R.string.load_data_fail);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.avatar)).setImageBitmap(avatar);
    }

    private Bitmap load(String uri) {
        if (uri == null) {
            return null;
        }
        // try-with-resources closes the stream whether decoding succeeds or not.
        try (InputStream in = getContentResolver().openInputStream(Uri.parse(uri))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static Bitmap clip(Bitmap source) {
        if (source == null) {
            return null;
        }
        // Example: an 800 x 600 source gives side 600, x offset (800 - 600) / 2 = 100 and y offset
        // 0; that 600 x 600 square is then scaled to 300 x 300.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, AVATAR_SIZE, AVATAR_SIZE, true);
    }

    public final void finishClip() {
        // The result carries the bitmap itself as a Parcelable extra, not a uri.
        setResult(RESULT_OK, new Intent().putExtra("clip.avatar", avatar));
        finish();
    }
}
