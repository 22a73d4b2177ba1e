/*
 * App configuration for Moshi: a base URL, a web plugin id and optional plugin settings.
 */
package com.vallenix.android.kefu.udesk

import com.vallenix.android.network.IJsonable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class KefuAppConfig(val baseUrl: String, val webPluginId: Long, val webPluginIdConfig: PluginConfig?)
    : IJsonable
