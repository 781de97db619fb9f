/*
 * Keeps the ad-related string constants in one object, so all callers use the same literal values.
 */
package com.belnevel.shisy.data.constant

object AdConstants {

    /**
     * One placement ID value for each ad format: splash, full-screen interstitial, interstitial
     * and native.
     */
    const val AD_POSITION_SPLASH = "YOUR_SPLASH_PLACEMENT_ID"
    const val AD_POSITION_FULL_INTER = "YOUR_FULL_INTER_PLACEMENT_ID"
    const val AD_POSITION_INTER = "YOUR_INTER_PLACEMENT_ID"
    const val AD_POSITION_NATIVE = "YOUR_NATIVE_PLACEMENT_ID"

    /**
     * Each key's value is its constant name in lowercase, except LAUNCH_INTERSTITIAL_AD, whose
     * value is just interstitial_ad.
     */
    const val HOME_BACK_INTER_AD = "home_back_inter_ad"
    const val HOME_TAB_INTER_AD = "home_tab_inter_ad"
    const val HOME_INTER_AD = "home_inter_ad"
    const val CONNECT_DEVICE_INTERSTITIAL_AD = "connect_device_interstitial_ad"
    const val LAUNCH_INTERSTITIAL_AD = "interstitial_ad"
    const val HOME_NATIVE_AD = "home_native_ad"
    const val TAB_INTER_AD = "tab_inter_ad"
    const val MEDIA_RESOURCE_INTER_AD = "media_resource_inter_ad"
    const val LAUNCH_VIP_TIPS_DIALOG = "launch_vip_tips_dialog"
    const val MINE_NATIVE_AD = "mine_native_ad"
    const val SHOW_MEMBER = "show_member"
    const val VIP_BACK_DIALOG = "vip_back_dialog"
    const val VIP_BACK2_DIALOG = "vip_back2_dialog"
    const val first_dialog_vip = "first_dialog_vip"
    const val is_show_tab_tv = "is_show_tab_tv"

}
