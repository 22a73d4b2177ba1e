package com.vallenix.android.home.dialog;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import unnamed.PopupInterceptor;

/**
 * Stand-in for the larger program's home popups (promotions that its server pushes onto the home
 * tabs, an ad service): no popup is ever asked for or offered.
 */
public class HomePopupManager {
    private static final HomePopupManager instance = new HomePopupManager();

    public static HomePopupManager getInstance() {
        return instance;
    }

    public Disposable requestPopup(String course, int examType, KeApi.HomePopupRequestType type, Consumer<BaseRsp<?>> callback) {
        return Disposables.disposed();
    }

    public static void showPopup(Context context, Fragment fragment, DialogManager dialogManager, PopupInterceptor interceptor,
                                 String course, KeApi.HomePopupRequestType type, BaseRsp<?> rsp) {
    }
}
