/*
 * Base splash screen that shows a TopOn splash ad only after the privacy policy is accepted, with
 * a custom skip button that counts down the remaining seconds. After acceptance it waits up to the
 * timeout for the user's track id to stop being the default, then either shows the ad or closes
 * the splash. It also publishes a 0–100 progress value and preloads reward or interstitial ads
 * once the splash shows on a cold launch. All waiting runs in coroutines on MainScope, which
 * onDestroy cancels.
 */
package com.welsalia.common.module

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.AhzyApplication
import com.welsalia.common.R
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.module.policy.PrivacyPolicyDialog
import com.welsalia.common.util.AdOptionUtil
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.module.interstitial.InterstitialAdHelper2
import com.welsalia.topon.module.reward.RewardAdHelper2
import com.welsalia.topon.module.splash.SplashAdHelper
import com.welsalia.topon.module.splash.TopOnSplashAdActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.splashad.api.ATSplashSkipAdListener
import com.anythink.splashad.api.ATSplashSkipInfo
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class AhzySplashActivity : TopOnSplashAdActivity(), CoroutineScope by MainScope() {

	companion object {

		/**
		 * The "hot_launch" extra set here is read back in onCreate and decides whether the policy
		 * path and ad preloading run.
		 */
		fun hotLaunch(activity: Activity, splashActivityClass: Class<out AhzySplashActivity>) {
			IntentStarter.create(activity)
				.withData("hot_launch", true)
				.startActivity(splashActivityClass)
		}
	}

	private var mIsHotLaunch = false

	val isHotLaunch: Boolean
		get() = mIsHotLaunch

	/**
	 * With unit at 10dp the button is 60dp by 32dp with a 40dp top margin; the layout type follows
	 * the container so Gravity.END applies only inside a FrameLayout.
	 */
	private val mSkipView: QMUIRoundButton by lazy {
		QMUIRoundButton(this).apply {

			val context = this@AhzySplashActivity
			val unit = QMUIDisplayHelper.dp2px(context, 10)
			val margin = QMUIDisplayHelper.dp2px(context, 4)

			layoutParams =
				if (context.findViewById<View>(R.id.splashAdContainer) is FrameLayout) {
					FrameLayout.LayoutParams(
						unit * 6,
						(unit * 3.2).toInt()
					).apply {
						topMargin = margin * 10
						leftMargin = unit
						rightMargin = unit
						gravity = Gravity.END
					}
				} else {
					ViewGroup.MarginLayoutParams(unit * 6, (unit * 3.2).toInt()).apply {
						topMargin = margin * 10
						leftMargin = unit
						rightMargin = unit
					}
				}

			gravity = Gravity.CENTER
			setBgData(ColorStateList.valueOf(Color.parseColor("#30000000")))

			(background as QMUIRoundButtonDrawable).setIsRadiusAdjustBounds(true)

			textSize = 10F
			setTextColor(Color.WHITE)
			text = "跳过 5"
		}
	}

	override val timeout: Int
		get() = 10 * 1000

	/**
	 * onAdTick uses integer division, so a remainder of 3500 ms shows 3, and the button is hidden
	 * when the ad SDK cannot use a custom skip view.
	 */
	override val mSkipInfo by lazy {
		ATSplashSkipInfo(mSkipView, object : ATSplashSkipAdListener {

			// 更新跳过按钮上的剩余秒数
			override fun onAdTick(duration: Long, remainder: Long) {
				mSkipView.text = "跳过 ${remainder / 1000}"
			}

			override fun isSupportCustomSkipView(isSupport: Boolean) {
				mSkipView.visibility = if (isSupport) View.VISIBLE else View.GONE
			}
		})
	}

	override fun onCreate(savedInstanceState: Bundle?) {

		// The flag is set before super.onCreate runs, so any overridden method reached from there
		// already sees it.
		mIsHotLaunch = intent.getBooleanExtra("hot_launch", false)

		super.onCreate(savedInstanceState)
	}

	protected abstract val mPreLoadAdConfigList: List<PreLoadAdConfig>?

	open fun afterAgreePolicy() {

		(application as AhzyApplication).afterAgreePolicy {

			// When the "splash_ad" switch is off, the splash closes without starting the progress
			// counter.
			if (AdOptionUtil.adIsShow("splash_ad")) {

				realShowSplashAd()
				// 开启进度
				startProgress()
			} else {
				onSplashClosed()
			}

		}

	}

	override fun onSplashShow(adInfo: ATAdInfo?) {

		// Hot launches never preload the other ads.
		if (!mIsHotLaunch) {
			// 预加载广告
			preLoadAd()
		}
	}

	open fun preLoadAd() {
		mPreLoadAdConfigList?.apply {

			for (preLoadAdConfig in this) {

				// A config is preloaded when any one of its switches is on; ad types other than
				// REWARD and INTERSTITIAL are ignored.
				if (isNeedPreLoadAd(preLoadAdConfig.adSwitcherArr)) {
					if (preLoadAdConfig.adType == TopOnGlobalCallBack.AdType.REWARD) {

						RewardAdHelper2.preLoad(this@AhzySplashActivity, preLoadAdConfig.placementId)

					} else if (preLoadAdConfig.adType == TopOnGlobalCallBack.AdType.INTERSTITIAL) {

						InterstitialAdHelper2.preLoad(this@AhzySplashActivity, preLoadAdConfig.placementId)

					}
				}

			}
		}
	}

	/**
	 * A null or empty array gives false.
	 */
	protected fun isNeedPreLoadAd(switcherList: Array<String>?): Boolean {
		switcherList?.forEach {
			if (AdOptionUtil.adIsShow(it)) return true
		}
		return false
	}

	protected fun realShowSplashAd() {

		// 预加载开屏数据
		if (AdOptionUtil.userIsDefaultTrackId()) {
			SplashAdHelper.preLoad(application, placementId)
		}

		// With the 10000 ms timeout the loop polls ten times, once per second. If the id is still
		// the default after the tenth poll, the ad is shown without checking the switch again. An
		// earlier match re-checks "splash_ad" first, and a timeout under one second shows the ad
		// at once.
		launch {

			// 等待匹配结果
			var timeOutSecond = timeout / 1000

			if (1 > timeOutSecond) {
				super.showSplashAd()
			} else {
				var useTime = 1
				while (true) {
					// 每秒判断一次
					delay(1000)

					// 如果匹配到用户 则结束等待
					if (!AdOptionUtil.userIsDefaultTrackId()) break

					if (useTime == timeOutSecond) {

						super.showSplashAd()

						return@launch
					}
					useTime++
				}

				if (AdOptionUtil.adIsShow("splash_ad")) {
					super.showSplashAd()
				} else {
					onSplashClosed()
				}

			}

		}
	}

	override fun showSplashAd() {

		// Hot launches skip afterAgreePolicy, so they start no progress counter.
		if (!AhzySpHelper.isAgreement(this)) {
			PrivacyPolicyDialog(this) {
				AhzySpHelper.setAgreement(this)
				afterAgreePolicy()
			}.show()
		} else {
			if (mIsHotLaunch) realShowSplashAd() else afterAgreePolicy()
		}
	}

	val oProgress = MutableLiveData<Int>(0)

	/**
	 * Each step waits timeout/100, which is 100 ms here, so the value reaches 100 after about 101
	 * waits; the !! holds because the LiveData starts at 0.
	 */
	private fun startProgress() {
		launch {
			delay((timeout / 100).toLong())
			while (true) {

				if (oProgress.value!! >= 100) break

				oProgress.value = oProgress.value!! + 1
				delay((timeout / 100).toLong())
			}
		}
	}

	override fun onDestroy() {
		// Cancelling first stops the wait and progress loops before the activity is torn down.
		cancel()
		super.onDestroy()
	}

	data class PreLoadAdConfig(val placementId: String, val adType: TopOnGlobalCallBack.AdType, val adSwitcherArr: Array<String>)

}
