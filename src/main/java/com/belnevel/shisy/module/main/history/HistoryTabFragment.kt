/*
 * Hosts three child list fragments in a ViewPager under a fixed-mode tab strip with a custom
 * indicator. On activity creation the fragment registers itself as the view model's action
 * receiver, binds the page, view model and lifecycle owner, then builds the tabs. mTabTxtList
 * drives the page count, the titles and the offscreen limit, so its order must match the positions
 * in getItem.
 */
package com.belnevel.shisy.module.main.history

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.welsalia.base.util.IntentStarter
import com.welsalia.base.widget.itab.IQMUITabSegment
import com.welsalia.base.widget.itab.IndicatorDrawable
import com.welsalia.topon.module.interstitial.InterstitialAdHelper
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.belnevel.shisy.databinding.FragmentHistoryTabBinding
import com.belnevel.shisy.module.base.MYBaseFragment
import com.belnevel.shisy.module.main.home.music.list.MusicListFragment
import com.belnevel.shisy.module.main.home.photo.list.PhotoListFragment
import com.belnevel.shisy.module.main.home.video.list.VideoListFragment
import org.koin.android.viewmodel.ext.android.viewModel

class HistoryTabFragment : MYBaseFragment<FragmentHistoryTabBinding, HistoryTabViewModel>(), HistoryTabViewModel.ViewModelAction {


    companion object {

        /**
         * Launches this fragment through IntentStarter, using whatever caller object is passed in.
         */
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(HistoryTabFragment::class.java)
        }
    }

    override val mViewModel: HistoryTabViewModel by viewModel()

    private val mTabTxtList = listOf("视频", "图片", "音频")

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel.setViewModelAction(this)
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        // Setting the lifecycle owner lets LiveData used in the layout bindings update the views.
        mViewBinding.lifecycleOwner = this

        initTab()
        initInterAd()
    }

    override fun isSupportToolbar(): Boolean {
        return false
    }

    private val mInterstitialAdHelper: InterstitialAdHelper by lazy {
        InterstitialAdHelper(
            requireActivity(),
            this
        )
    }

    private fun initInterAd() {
    }

    private fun initTab() {

        // With three tabs the limit is 3, which is more than the two neighbours any page has, so
        // all three pages stay created once built. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT still
        // resumes only the visible page.
        mViewBinding.viewPager.offscreenPageLimit = mTabTxtList.size
        mViewBinding.viewPager.adapter =
            object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return mTabTxtList.size
                }

                override fun getItem(position: Int): Fragment {
                    return when (position) {
                        0 -> VideoListFragment.getInstance(childFragmentManager)
                        1 -> {
                            PhotoListFragment.getInstance(childFragmentManager)
                        }
                        2 -> MusicListFragment.getInstance(childFragmentManager)
                        else -> return PhotoListFragment.getInstance(childFragmentManager)
                    }
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return mTabTxtList[position]
                }
            }
        val indicatorDrawable = object : IndicatorDrawable(requireContext()) {
            init {
                // Converts 38 dp by 5 dp into pixels for the current screen density.
                indicatorWidth = QMUIDisplayHelper.dp2px(requireContext(), 38)
                indicatorHeight = QMUIDisplayHelper.dp2px(requireContext(), 5)
            }

            // The dark and light variants return the same value, so the indicator colour is the
            // same in both modes.
            override fun getDarkColor(): Int {
                return -0x824b01
            }

            override fun getLightColor(): Int {
                return -0x824b01
            }
        }
        mViewBinding.tabLayout.setIndicatorDrawable(indicatorDrawable)
        mViewBinding.tabLayout.setScrollMode(IQMUITabSegment.ScrollMode.Fixed)
        // Runs after the adapter is assigned, so the tab strip has the pages and their titles to
        // link to.
        mViewBinding.tabLayout.setupWithViewPager(mViewBinding.viewPager)
    }
}
