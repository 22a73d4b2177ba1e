/*
 * Plugin settings for Moshi, holding an optional imUserKey.
 */
package com.vallenix.android.kefu.udesk

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PluginConfig(val imUserKey: String?) : IJsonable
