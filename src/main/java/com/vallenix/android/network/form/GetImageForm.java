package com.vallenix.android.network.form;

/**
 * The form of a request that fetches an image, such as a captcha: it has no fields, everything is
 * in the URL.
 */
public class GetImageForm {
}
