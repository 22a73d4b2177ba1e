/*
 * Adapts the inherited settings screen: it hides the recommend-config and welcome-audio cells,
 * reports isGwyApp as true and skips privacy-cell updates.
 */
package com.vallenix.android.snsetting.setting

import android.os.Bundle
import android.view.View

import com.vallenix.android.router.annotation.Route
import com.vallenix.android.setting.setting.SettingsActivity
import com.vallenix.android.snsetting.R

@Route(value = ["/profile/settings"], priority = 1)
class SettingActivity : SettingsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recommendConfigCell.setVisibility(View.GONE)
    }

    override fun isGwyApp() = true

    /**
     * This override replaces the base welcome-audio loading with hiding that cell and restyling
     * the clean-cache cell.
     */
    override fun loadWelcomeAudioSetting() {
        welcomeAudioSettingCell.setVisibility(View.GONE)
        cleanCacheCell.setBackgroundResource(R.drawable.profile_me_item_round_bottom)
    }

    /**
     * An empty override, so the base version never runs for this screen.
     */
    override fun updatePrivacyCells() {
    }
}
