/*
 * Opens a customer-support web chat in a WebView for a logged-in user, with the page URL carrying
 * signed account, device and product parameters. onCreate first checks the login state, then loads
 * the support config. Only after that does it create the Browser, attach both clients, build the
 * URL with UrlBuilder, record it in currentUrl and load it. FileChooserChromeClient serves the
 * page's file inputs from the album or the camera and shows full-screen custom views. The web
 * client keeps same-host, same-path navigation inside the WebView and hands every other URL to an
 * external opener. Account broadcasts recreate or close the screen.
 */
package com.vallenix.android.kefu.udesk.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.common.api.ApcIdManager
import com.vallenix.android.business.common.browser.Browser
import com.vallenix.android.common.FbAppConfig
import com.vallenix.android.common.FbRuntime
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.kefu.databinding.KefuUdeskWebActivityBinding
import com.vallenix.android.kefu.udesk.KefuAppConfig
import com.vallenix.android.kefu.udesk.UdeskKefuModule
import com.vallenix.android.router.annotation.RequestParam
import com.vallenix.android.router.annotation.Route
import com.vallenix.android.viewbinding.ViewBinding

import java.io.File
import java.net.URLEncoder
import java.util.UUID

import unnamed.AccountManager
import unnamed.ActivityUtils
import unnamed.BaseChromeClient
import unnamed.BroadcastRegistration
import unnamed.ChooserDialog
import unnamed.ExternalUrlOpener
import unnamed.LocalFileUtils
import unnamed.KefuWebViewClient
import unnamed.PermissionRequest
import unnamed.StatusBarUtils
import unnamed.StorageState
import unnamed.StringUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.EncryptUtils

@Route(value = ["/kefu/web"])
class KefuWebActivity : BaseActivity() {
    companion object TempFileFactory {
        /**
         * Uses the external cache dir when StorageState reports external storage available, else
         * internal filesDir, inside a "kefu" subfolder. The name is the "fbkefu" prefix, a random
         * part and the given suffix. Any exception yields null, which the camera path treats as a
         * failure and answers the page with null.
         */
        private fun createTempFile(type: String): File? {
            return try {
                val rootDir = if (StorageState.getInstance().isExternalAvailable()) {
                    Utils.getApp().externalCacheDir
                } else {
                    Utils.getApp().filesDir
                }
                val targetDir = File(rootDir, "/kefu").apply { LocalFileUtils.createOrExistsDir(this) }
                File.createTempFile("fbkefu", type, targetDir)
            } catch (_: Exception) {
                null
            }
        }
    }

    class UrlBuilder {
        companion object ParamAppender {
            /**
             * Skips the pair entirely when the key or value is null or blank, so optional values
             * simply vanish from the query. Each written pair is URL-encoded and ends with '&',
             * e.g. ("group_id", "7") appends "group_id=7&". It returns the same builder for
             * chaining.
             */
            private fun appendEncodedParam(builder: StringBuilder, key: String?, value: String?): StringBuilder {
                if (!key.isNullOrBlank() && !value.isNullOrBlank()) {
                    builder.append(URLEncoder.encode(key, "utf-8"))
                    builder.append("=")
                    builder.append(URLEncoder.encode(value, "utf-8"))
                    builder.append('&')
                }
                return builder
            }
        }

        /**
         * All three inputs are optional and set through the fluent setters below before buildUrl
         * is called.
         */
        private var pluginId: String? = null
        private var groupId: String? = null
        private var productInfo: ProductInfo? = null

        fun setPluginId(pluginId: String?): UrlBuilder {
            this.pluginId = pluginId
            return this
        }

        fun setGroupId(groupId: String?): UrlBuilder {
            this.groupId = groupId
            return this
        }

        fun setProductInfo(productInfo: ProductInfo?): UrlBuilder {
            this.productInfo = productInfo
            return this
        }

        fun buildUrl(): String {
            val kefuConfig = UdeskKefuModule.kefuConfig
            val account = AccountManager.getInstance()
            val env = FbAppConfig.getInstance()
            val builder = StringBuilder(UdeskKefuModule.kefuConfig.baseUrl)
            if (!builder.contains('/')) {
                builder.append("/")
            }
            builder.append("?")
            appendEncodedParam(
                builder, "web_plugin_id", pluginId
                    ?: kefuConfig.webPluginId.toString()
            )
            appendEncodedParam(builder, "group_id", groupId)
            // transfer=true is sent only alongside a non-empty group id.
            if (!TextUtils.isEmpty(groupId)) {
                appendEncodedParam(builder, "transfer", "true")
            }
            // Guest accounts get the fixed "游客" prefix. The same name is sent both as c_name and
            // as a custom field.
            val userName = account.getAccount().let { userName ->
                if (account.isGuest()) "游客$userName" else userName
            }
            val userAccount = account.getUserId().toString()
            appendEncodedParam(builder, "c_name", userName)
            appendEncodedParam(builder, "c_cf_粉笔账号", userName)
            // In the test environment the user id gets a "d" prefix, e.g. 42 becomes "d42".
            // webToken below applies the same rule, so the signed token matches this field.
            appendEncodedParam(
                builder,
                "c_cf_用户ID",
                if (env.isTestEnvironment()) "d$userAccount" else userAccount
            )
            appendEncodedParam(builder, "c_cf_昵称", account.getNickname())
            appendEncodedParam(builder, "c_cf_渠道", env.getChannel())
            appendEncodedParam(builder, "c_cf_APP版本号", env.getVersionName())
            appendEncodedParam(
                builder,
                "c_cf_设备系统",
                if (ApcIdManager.isPad()) "Android Pad" else "Android"
            )
            appendEncodedParam(builder, "c_cf_系统版本号", Build.VERSION.RELEASE)
            appendEncodedParam(builder, "c_cf_设备品牌", Build.BRAND)
            appendEncodedParam(builder, "c_cf_设备型号", Build.MODEL)
            //构建nonce、timestamp、signature
            val nonce = UUID.randomUUID().toString().replace("-", "")
            val time = System.currentTimeMillis()
            val webToken = account.getUserId().toString().let {
                if (env.isTestEnvironment()) "d$it" else it
            }
            // Null when no webPluginIdConfig is present. The signature is then computed without a
            // key.
            val imKey = kefuConfig.webPluginIdConfig?.imUserKey
            // These three pairs must carry exactly the values passed to buildSignature, or the
            // server-side hash will not match.
            appendEncodedParam(builder, "nonce", nonce)
            appendEncodedParam(builder, "timestamp", time.toString())
            appendEncodedParam(builder, "web_token", webToken)
            appendEncodedParam(
                builder, "signature", buildSignature(
                    nonce, time, webToken, imKey
                )
            )
            //商品信息
            val title = if (StringUtils.isEmpty(productInfo?.title)) "暂无" else productInfo?.title
            val desc = if (StringUtils.isEmpty(productInfo?.desc)) "暂无" else productInfo?.desc
            val price = if (StringUtils.isEmpty(productInfo?.price)) "暂无" else productInfo?.price
            val url = if (StringUtils.isEmpty(productInfo?.url)) "暂无" else productInfo?.url
            appendEncodedParam(builder, "c_cn_商品名", title)
            appendEncodedParam(builder, "c_cf_商品名", title)
            appendEncodedParam(builder, "c_cn_商品描述", desc)
            appendEncodedParam(builder, "c_cf_商品描述", desc)
            appendEncodedParam(builder, "c_cn_商品价格", price)
            appendEncodedParam(builder, "c_cf_商品价格", price)
            appendEncodedParam(builder, "c_cn_商品链接", url)
            appendEncodedParam(builder, "c_cf_商品链接", url)
            appendEncodedParam(builder, "h5push", "true")
            // h5push is always appended last and always ends with '&', so this removes that
            // trailing separator. For example, "...&h5push=true&" becomes "...&h5push=true".
            if (builder.contains('&')) {
                builder.deleteCharAt(builder.lastIndex)
            }
            return builder.toString()
        }

        /**
         * 构建签名
         */
        fun buildSignature(randomStr: String, time: Long, token: String, imUserKey: String?): String {
            // The signature input is the same encoded "nonce=…&timestamp=…&web_token=…&" text that
            // buildUrl sends, with imUserKey glued directly after the trailing '&', e.g.
            // "nonce=ab12&timestamp=1000&web_token=42&" followed by the key. The SHA-1 is taken
            // over that string, so key names, their order, the encoding and the trailing '&' must
            // all stay in step with the query parameters.
            val builder = appendEncodedParam(StringBuilder(), "nonce", randomStr)
                .let { appendEncodedParam(it, "timestamp", time.toString()) }
                .let { appendEncodedParam(it, "web_token", token) }
            // With a null key the hashed text is just the three pairs, still ending in '&'.
            if (imUserKey != null) {
                builder.append(imUserKey)
            }
            val string = builder.toString()
            // Returns the SHA-1 digest as a hex string, which buildUrl sends as the signature
            // parameter.
            return EncryptUtils.encryptSHA1ToString(string)
        }
    }

    /**
     * Holds at most one pending page callback at a time. fileCallback is stored just before a
     * picker or camera is launched, is answered once from onActivityResult or retryUpload, and is
     * then cleared. The same client also swaps the page view and the full-screen container for
     * custom views.
     */
    class FileChooserChromeClient(
        private val activity: FbActivity,
        private val binding: KefuUdeskWebActivityBinding
    ) : BaseChromeClient(), FbActivity.OnActivityResultListener {
        private var customViewCallback: WebChromeClient.CustomViewCallback? = null
        /**
         * The WebView's file-chooser callback awaiting an answer. It must receive exactly one
         * value, null for a cancel, before the next chooser can work.
         */
        private var fileCallback: ValueCallback<Array<Uri>>? = null
        /**
         * File-scheme URI of the temp file the camera writes into. It is used both to check the
         * file's size and as the value returned to the page.
         */
        private var cameraUri: Uri? = null

        /**
         * Polls every 500 ms while the captured file is still zero bytes, keeping a progress
         * dialog up. Once the file has content it delivers the URI and clears the state. It stops
         * silently if the activity is gone, and answers null when no camera URI is pending.
         */
        fun retryUpload() {
            if (!ActivityUtils.isActivityAlive(activity)) return
            val uri = cameraUri
            if (uri == null) {
                fileCallback?.onReceiveValue(null)
                fileCallback = null
                return
            }

            //防止上传的时候，文件还未生成完毕
            if (LocalFileUtils.getFileSize(UriUtils.uri2File(uri)) <= 0L) {
                activity.getDialogManager().showProgress(activity, "正在发送")
                FbRuntime.getInstance().postDelayed({ retryUpload() }, 500L)
            } else {
                activity.getDialogManager().dismissProgress()
                fileCallback?.onReceiveValue(arrayOf(uri))
                cameraUri = null
                fileCallback = null
            }
        }

        /**
         * After the read-storage permission is granted, it stores the callback, registers this
         * client as the result listener and launches the chooser's own intent under request code
         * 1997. On denial it toasts and answers null.
         */
        private fun requestStoragePermission(
            callback: ValueCallback<Array<Uri>>?,
            params: WebChromeClient.FileChooserParams?
        ) {
            PermissionRequest.with(activity)
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .request { granted: Boolean ->
                    if (granted) {
                        fileCallback = callback
                        val intent = params?.createIntent()
                        activity.setOnActivityResultListener(this)
                        activity.startActivityForResult(intent, 1997)
                    } else {
                        ToastUtils.showShort("请允许存储权限申请")
                        callback?.onReceiveValue(null)
                        fileCallback = null
                    }
                }
        }

        /**
         * Each dialog outcome answers the page. Album goes through the storage permission path and
         * cancel answers null. Camera asks for camera permission, then captures a photo or video
         * into a temp file under request code 1998.
         */
        fun showChooserDialog(
            callback: ValueCallback<Array<Uri>>?, params: WebChromeClient.FileChooserParams?,
            isVideo: Boolean
        ) {
            ChooserDialog(activity, object : ChooserDialog.Listener {

                override fun onAlbumSelected() {
                    requestStoragePermission(callback, params)
                }

                override fun onChooserCancelled() {
                    callback?.onReceiveValue(null)
                }

                override fun onCameraSelected() {
                    PermissionRequest.with(activity)
                        .permission("android.permission.CAMERA")
                        .request { granted: Boolean ->
                            if (!granted) {
                                ToastUtils.showShort("请允许相机权限")
                                callback?.onReceiveValue(null)
                                return@request
                            }
                            //用相机拍摄，结果写入临时文件
                            val intent = if (isVideo)
                                Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                            else
                                Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            // The suffix follows the media kind: ".mp4" for video capture, ".jpeg"
                            // for photos.
                            val file =
                                createTempFile(if (isVideo) ".mp4" else ".jpeg")
                            // Needs both an app that can handle the capture intent and a created
                            // temp file. Otherwise the page gets null right away.
                            if (intent.resolveActivity(activity.packageManager) != null && file != null) {
                                fileCallback = callback
                                cameraUri = Uri.fromFile(file)
                                // The camera app writes through the URI from UriUtils.file2Uri.
                                // The grant flags below let it read and write that URI.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(file))
                                //添加临时权限
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                activity.setOnActivityResultListener(this@FileChooserChromeClient)
                                activity.startActivityForResult(intent, 1998)
                            } else {
                                callback?.onReceiveValue(null)
                            }
                        }
                }
            }).show()
        }

        /**
         * Code 1997 converts the picked URI to a file and back with UriUtils. If conversion yields
         * no file, the page receives null. Code 1998 hands a successful capture to retryUpload and
         * answers null otherwise. Both codes return true, and any other code returns false.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            if (requestCode == 1997) {
                var result: Array<Uri>? = null
                val uri = data?.data
                if (resultCode == Activity.RESULT_OK && uri != null) {
                    val file = UriUtils.uri2File(uri)
                    result = file?.let { arrayOf(UriUtils.file2Uri(it)) }
                }
                fileCallback?.onReceiveValue(result)
                fileCallback = null
                return true
            } else if (requestCode == 1998) {
                if (resultCode == Activity.RESULT_OK && cameraUri != null) {
                    retryUpload()
                } else {
                    fileCallback?.onReceiveValue(null)
                    fileCallback = null
                }
                return true
            }
            return false
        }

        /**
         * Reverses onShowCustomView: shows the status bar and page again, empties the full-screen
         * container, then tells the WebView the view was hidden.
         */
        override fun onHideCustomView() {
            StatusBarUtils.showStatusBar(activity.window)
            binding.contentView.visibility = View.VISIBLE
            binding.fullScreenView.visibility = View.GONE
            binding.fullScreenView.removeAllViews()
            customViewCallback?.onCustomViewHidden()
            customViewCallback = null
        }

        /**
         * Hides the status bar and page, then places the WebView's view in the full-screen
         * container. The callback is kept for onHideCustomView.
         */
        override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
            StatusBarUtils.hideStatusBar(activity.window)
            binding.contentView.visibility = View.GONE
            binding.fullScreenView.addView(view)
            binding.fullScreenView.visibility = View.VISIBLE
            customViewCallback = callback
        }

        override fun onShowFileChooser(
            webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {
            val acceptTypes = fileChooserParams?.acceptTypes
            if (acceptTypes.isNullOrEmpty()) {
                return false
            }
            val acceptType = acceptTypes[0]
            if (acceptType == "*/*") {
                requestStoragePermission(filePathCallback, fileChooserParams)
            } else {
                showChooserDialog(filePathCallback, fileChooserParams, acceptType.startsWith("video"))
            }
            return true
        }
    }

    @RequestParam
    private var pluginId: String? = null

    @RequestParam
    private var groupId: String? = null

    @RequestParam
    private var productInfo: ProductInfo? = null

    @ViewBinding
    private lateinit var binding: KefuUdeskWebActivityBinding

    private lateinit var browser: Browser

    /**
     * The built chat URL, assigned before loadUrl. The URL interceptor compares every navigation's
     * host and path against it.
     */
    private var currentUrl: String? = null

    /**
     * A logged-out user is turned away before any config request. If the config load fails, it
     * only toasts and still builds the page from whatever UdeskKefuModule.kefuConfig holds.
     * browser exists only after this callback runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AccountManager.getInstance().isLogin()) {
            ToastUtils.showShort("用户未登录")
            finish()
            return
        }
        dialogManager.showProgress(this, "")
        UdeskKefuModule.loadUdeskConfig { env: KefuAppConfig? ->
            if (env == null) {
                ToastUtils.showShort("获取配置失败")
            }
            dialogManager.dismissProgress()
            browser = Browser(this, binding.kefuWebView)
            binding.kefuWebView.webChromeClient = FileChooserChromeClient(this, binding)
            binding.kefuWebView.setWebViewClient(createWebViewClient())
            val url = UrlBuilder()
                .setPluginId(pluginId)
                .setGroupId(groupId)
                .setProductInfo(productInfo)
                .buildUrl()
            currentUrl = url
            browser.loadUrl(url)
        }
    }

    override fun onBackPressed() {
        // Goes back in web history first. The isInitialized check covers a back press before the
        // config callback has created browser.
        if (::browser.isInitialized && browser.goBack()) {
            return
        }
        super.onBackPressed()
    }

    private fun createWebViewClient(): WebViewClient {
        val client = KefuWebViewClient(this)
        // 与当前页面同域且同路径时不拦截，否则交给外部打开
        client.setUrlInterceptor { url ->
            val currentUri = android.net.Uri.parse(currentUrl)
            val nextUri = android.net.Uri.parse(url)
            val domainEqual = TextUtils.equals(currentUri.host, nextUri.host)
            val pathEqual = TextUtils.equals(currentUri.path, nextUri.path)
            //在同一个域，且 Path 相同，就不拦截了
            if (domainEqual && pathEqual) {
                false
            } else {
                ExternalUrlOpener.open(this, url)
                true
            }
        }
        // Shows a progress dialog at each page start and dismisses it at each page finish.
        client.setPageListener(object : KefuWebViewClient.PageListener {
            override fun onPageStarted(view: WebView?, url: String?) {
                dialogManager.showProgress(this@KefuWebActivity, "")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                dialogManager.dismissProgress()
            }
        })
        return client
    }

    /**
     * A login broadcast recreates the activity, so onCreate rebuilds the URL for the new account.
     * A logout closes the chat.
     */
    override fun createBroadcastRegistration(): BroadcastRegistration {
        return super.createBroadcastRegistration()
            .addReceiver("action.account.login") { _: Intent ->
                //登录之后直接重新创建
                recreate()
            }
            .addReceiver("user.logout") { _: Intent -> finish() }
    }
}
