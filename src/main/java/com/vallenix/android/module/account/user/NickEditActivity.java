/*
 * onCreate fills the field with the current nickname when a user exists and wires the title bar's
 * right button to save. save trims the text and refuses empty input with a toast. Otherwise it
 * shows a progress dialog and sends the nickname; on success it asks the account manager to
 * refresh the user and finishes with RESULT_OK, and onFinish removes the progress dialog.
 * showInstructionTip is a static helper that does not touch this activity's state.
 */
package com.vallenix.android.module.account.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.account.R;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.Route;

import unnamed.AccountManager;
import unnamed.AccountService;

/**
 * Edits the user's nickname: the title bar's save sends it, and the page closes with RESULT_OK
 * once the server took it.
 */
@Route("/account/nick/edit")
public class NickEditActivity extends BaseActivity {
    public TitleBar titleBar;
    public EditText nickInput;

    @Override
    public int getLayoutId() {
        return R.layout.account_user_nick_edit_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        nickInput = findViewById(R.id.nick_input);
        // With no user object, the field is left empty.
        if (AccountManager.getInstance().getUser() != null) {
            nickInput.setText(AccountManager.getInstance().getNickname());
        }
        titleBar.setRightText(getString(R.string.account_save));
        titleBar.setRightVisible(true);
        titleBar.setListener(new TitleBar.Listener() {
            @Override
            public void onRightClick() {
                save();
            }
        });
    }

    public final void save() {
        // Trimmed before both the empty check and the request, so "  Tom " is sent as "Tom" and
        // input of only spaces is refused.
        String nickname = nickInput.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showShort(R.string.account_user_nick_empty);
            return;
        }
        // This dialog is dismissed in onFinish below rather than in onSuccess.
        dialogManager.showProgress(this, getString(R.string.submitting));
        AccountService.getApi().editNickname(nickname).subscribe(new BaseRspObserver<Void>(this) {
            @Override
            public void onSuccess(Void data) {
                // The cached user is refreshed before RESULT_OK is set and the page closes.
                AccountManager.getInstance().refreshUser();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {
                dialogManager.dismissProgress();
            }
        });
    }

    /** Shows the server's notice on profile edits, its parts in order, in the tip view. */
    public static void showInstructionTip(android.app.Activity activity, android.widget.TextView tipView,
            java.util.List<String> frags) {
        // The parts are joined with no separator: ["Use a ", "clear photo"] shows as "Use a clear
        // photo".
        tipView.setText(TextUtils.join("", frags));
        tipView.setVisibility(android.view.View.VISIBLE);
    }
}
