/*
 * Runs an audio and video device check in a local test room and reports success to the caller
 * through a result code. onCreate must call initViewModel before enterTestRoom, because
 * enterTestRoom posts the created engine into the view model's engineData. The engineData observer
 * then sets up the test pager, and the testCounter observer moves between the camera and
 * microphone pages or finishes on success. The engine is released through the view model in
 * onDestroy.
 */
package com.vallenix.android.module.video.devicetest

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.vallenix.android.app.ui.dialog.ConfirmDialog
import com.vallenix.android.app.ui.dialog.ConfirmDialog.DialogListener
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.ke.common.video.engine.MediaConfigCenter
import com.vallenix.android.common.FbAppConfig
import com.vallenix.android.module.video.databinding.DeviceTestActivityBinding
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.truman.common.data.Ticket
import com.vallenix.android.truman.engine.LiveEngine
import unnamed.AccountManager
import unnamed.DeviceTestPagerAdapter
import unnamed.EngineManager
import unnamed.JsonUtils
import unnamed.LiveTestViewModel
import unnamed.ToastHelper

@Route("/device/test")
class DeviceTestActivity : BaseActivity() {
    private lateinit var binding: DeviceTestActivityBinding
    private lateinit var viewModel: LiveTestViewModel

    @RequestParam
    private var virtualBackgroundEnable = false

    @RequestParam
    private val cameraTestFailedMsg = ""

    @RequestParam
    private val microphoneTestFailedMsg = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = DeviceTestActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViewModel()
        enterTestRoom()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The engine created in enterTestRoom is released through the view model here, which ties
        // its lifetime to this activity.
        viewModel.releaseEngine()
    }

    private fun initViewModel() {
        val factory =
            LiveTestViewModel.Factory(cameraTestFailedMsg, microphoneTestFailedMsg, virtualBackgroundEnable)
        viewModel = ViewModelProvider(this, factory)[LiveTestViewModel::class.java]
        viewModel.testCounter.observe(this) { onTestStateChanged(it) }
        viewModel.engineData.observe(this) { bindTestPages(it) }
    }

    private fun enterTestRoom() {
        val engine: LiveEngine = EngineManager.getInstance()
            .createTestEngine(
                this@DeviceTestActivity,
                FbAppConfig.getInstance().getProductId(),
                FbAppConfig.getInstance().getVersionName(),
                0,
                JsonUtils.toJson(MediaConfigCenter.getConfig(0))
            )
        // Only a successful room entry publishes the engine. On failure the activity shows a toast
        // and finishes, so the pager is never set up.
        if (enterRoomWithTicket(engine)) {
            // postValue hands the engine over asynchronously on the main thread. The observer
            // registered in initViewModel receives it once the activity is at least started.
            viewModel.engineData.postValue(engine)
        } else {
            ToastHelper.show("进入测试房间失败，请重试～")
            finish()
        }
    }

    private fun bindTestPages(engine: LiveEngine) {
        // Swiping is disabled so that only testCounter changes move between pages. An offscreen
        // limit of 1 keeps the neighbouring page built.
        binding.viewPager.setUserInputEnabled(false)
        binding.viewPager.setOffscreenPageLimit(1)
        binding.viewPager.setAdapter(DeviceTestPagerAdapter(activity))
    }

    private fun enterRoomWithTicket(engine: LiveEngine): Boolean {
        // Dummy ticket for the local device-test room
        val ticket = Ticket(version_name)
        ticket.setId(AccountManager.getInstance().getUser().getId())
        ticket.setType(7)
        ticket.setUserType(2)
        ticket.setHost("127.0.0.1")
        ticket.setTcpPort(1024)
        ticket.setRtpPort(1025)
        ticket.setRtcpPort(1026)
        ticket.setSignature("test")
        ticket.setSess("test")
        // enterRoom's return value is treated as a status code: zero or a positive value counts as
        // success, and any negative value as failure.
        val res = engine.enterRoom(JsonUtils.toJson(ticket))
        return res >= 0
    }

    private val version_name: String
        get() {
            // Falls back to an empty string when the package is not found or has no versionName,
            // so the Ticket is always given a non-null value.
            var version: String
            try {
                val manager = this.packageManager
                val info = manager.getPackageInfo(this.packageName, 0)
                version = info.versionName ?: ""
                return version
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return ""
        }

    // 0: camera test, 1: microphone test, 2: all tests passed
    private fun onTestStateChanged(state: Int?) {
        // Null or any other value does nothing. State 2 sets TEST_RESULT_CODE with no data Intent
        // before finishing.
        if (state == 0) {
            showCameraPage()
        } else if (state == 1) {
            showMicrophonePage()
        } else if (state == 2) {
            ToastHelper.show("音视频设备检测成功")
            setResult(TEST_RESULT_CODE)
            finish()
        }
    }

    private fun showCameraPage() {
        binding.viewPager.setCurrentItem(0, false)
    }

    private fun showMicrophonePage() {
        binding.viewPager.setCurrentItem(1, false)
    }

    override fun onBackPressed() {
        // The dialog is built with setCancelable(false). Only the positive button runs the
        // superclass back handling, so cancelling keeps the test running, and the negative handler
        // defers to the listener's default.
        ConfirmDialog.Builder(activity)
            .setTitle("测试未完成确认退出？")
            .setNegativeText("取消")
            .setPositiveText("确定")
            .setCancelable(false)
            .setDialogManager(dialogManager)
            .setListener(object : DialogListener {
                override fun onPositiveClick() {
                    super@DeviceTestActivity.onBackPressed()
                }

                override fun onNegativeClick() {
                    super.onNegativeClick()
                }
            })
            .build().show()
    }


    companion object {
        /**
         * Passed to setResult once all tests pass; callers compare the result code against this
         * value.
         */
        const val TEST_RESULT_CODE = 100
    }
}
