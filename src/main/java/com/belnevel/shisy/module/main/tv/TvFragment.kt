/*
 * Shows a two-level list of web links in three titled sections and opens a tapped entry in a web
 * page screen. The init block builds the groups once per fragment instance into data.
 * onActivityCreated then binds data to an outer vertical list, where each row holds a four-column
 * grid of that group's entries. The outer adapter's onCreate sets up each nested grid once per row
 * view holder, and its onBind only swaps the title and the nested models, so recycled rows keep
 * their grid's adapter.
 */
package com.belnevel.shisy.module.main.tv

import android.os.Bundle
import com.welsalia.common.module.web.WebPageFragment
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.belnevel.shisy.R
import com.belnevel.shisy.data.bean.TvBean
import com.belnevel.shisy.databinding.FragmentTvBinding
import com.belnevel.shisy.databinding.ItemTitleBinding
import com.belnevel.shisy.databinding.ItemTvBinding
import com.belnevel.shisy.module.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class TvFragment : MYBaseFragment<FragmentTvBinding, TvViewModel>() {

    /**
     * Filled only by the init block; the order of its three add calls is the top-to-bottom order
     * of the sections on screen.
     */
    private var data = ArrayList<TvBean>()

    /**
     * Read by index in the init block, so each name there pairs with a URL by position. Reordering
     * entries here shifts that pairing. Removing one below fifteen makes init throw
     * ArrayIndexOutOfBoundsException while the fragment is being constructed.
     */
    private val satellitePaths =
        arrayOf(
            "https://www.brtn.cn/btv/btvsy_index",
            "https://www.hebtv.com/19/19js/st/xdszb/index.shtml",
            "http://www.jlntv.cn/newpc/wlt/live/index.php?channel_id=9",
            "https://www.hljtv.com/live/folder418/",
            "https://www.ahtv.cn/folder9000/folder20193?channelIndex=0",
            "https://www.jxntv.cn/live/#/",
            "http://v.iqilu.com/live/sdtv/",
            "https://static.hntv.tv/kds/#/",
            "http://live.mgtv.com/",
            "https://www.gdtv.cn/tvChannelDetail/43",
            "https://tv.gxtv.cn/channel/channelivePlay_e7a7ab7df9fe11e88bcfe41f13b60c62.html",
            "https://www.cbg.cn/web/list/4918/1.html",
            "https://www.gzstv.com/tv/ch01",
            "http://www.yntv.cn/live.html",
            "http://www.sxtvs.com/sxtvs_sxws/index.html"
        )

    override val mViewModel: TvViewModel by viewModel()

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block must stay
     * below satellitePaths, which it reads.
     */
    init {
        val satellite = arrayListOf(
            TvBean.CommonMDBean("北京卫视", satellitePaths[0]),
            TvBean.CommonMDBean("河北卫视", satellitePaths[1]),
            TvBean.CommonMDBean("吉林卫视", satellitePaths[2]),
            TvBean.CommonMDBean("黑龙江卫", satellitePaths[3]),
            TvBean.CommonMDBean("安徽卫视", satellitePaths[4]),
            TvBean.CommonMDBean("江西卫视", satellitePaths[5]),
            TvBean.CommonMDBean("山东卫视", satellitePaths[6]),
            TvBean.CommonMDBean("河南卫视", satellitePaths[7]),
            TvBean.CommonMDBean("湖南卫视", satellitePaths[8]),
            TvBean.CommonMDBean("广东卫视", satellitePaths[9]),
            TvBean.CommonMDBean("广西卫视", satellitePaths[10]),
            TvBean.CommonMDBean("重庆卫视", satellitePaths[11]),
            TvBean.CommonMDBean("贵州卫视", satellitePaths[12]),
            TvBean.CommonMDBean("云南卫视", satellitePaths[13]),
            TvBean.CommonMDBean("陕西卫视", satellitePaths[14])
        )

        val video = arrayListOf(
            TvBean.CommonMDBean("腾讯视频", "https://v.qq.com/"),
            TvBean.CommonMDBean("优酷视频", "https://youku.com/"),
            TvBean.CommonMDBean("好看视频", "https://haokan.baidu.com/"),
            TvBean.CommonMDBean("哔哩哔哩", "https://www.bilibili.com/"),
            TvBean.CommonMDBean("爱奇艺", "https://www.iqiyi.com/")
        )

        val tv = arrayListOf(
            TvBean.CommonMDBean("cctv1", "https://tv.cctv.com/live/index.shtml?spm=C28340.PKIGaXubtUxb.E9Z1drS1RHfE.2"),
            TvBean.CommonMDBean("cctv2", "https://tv.cctv.com/cctv2/index.shtml?spm=C28340.Pcvexaaw66Mb.E9Z1drS1RHfE.6"),
            TvBean.CommonMDBean("cctv3", "https://tv.cctv.com/cctv3/index.shtml?spm=C28340.P4hQlpYBT2vN.E2PQtIunpEaz.6"),
            TvBean.CommonMDBean("cctv5", "https://tv.cctv.com/cctv5/index.shtml?spm=C28340.Pt4HIOyckvxg.E9Z1drS1RHfE.11"),
            TvBean.CommonMDBean("cctv6", "https://tv.cctv.com/cctv6/index.shtml?spm=C28340.P9mj1V5B06xk.E9Z1drS1RHfE.13"),
            TvBean.CommonMDBean("cctv7", "https://tv.cctv.com/cctv7/index.shtml?spm=C28340.PR17Ltvvya3U.E9Z1drS1RHfE.14"),
            TvBean.CommonMDBean("cctv8", "https://tv.cctv.com/cctv8/index.shtml?spm=C28340.P3GbPoIN6ktz.E9Z1drS1RHfE.15"),
            TvBean.CommonMDBean("cctv9", "https://tv.cctv.com/cctv9/index.shtml?spm=C28340.P5jaHsfs0PXP.E9Z1drS1RHfE.16"),
            TvBean.CommonMDBean("cctv10", "https://tv.cctv.com/cctv10/index.shtml?spm=C28340.PKpSO2EXsfPO.E9Z1drS1RHfE.17"),
            TvBean.CommonMDBean("cctv11", "https://tv.cctv.com/cctv11/index.shtml?spm=C28340.PnyTlSRFd34f.E9Z1drS1RHfE.18"),
            TvBean.CommonMDBean("cctv12", "https://tv.cctv.com/cctv12/index.shtml?spm=C28340.PEsdcBkf3Oyb.E9Z1drS1RHfE.19"),
            TvBean.CommonMDBean("cctv13", "https://tv.cctv.com/cctv13/index.shtml?spm=C28340.PurRv8YEU0Wn.E9Z1drS1RHfE.20"),
            TvBean.CommonMDBean("cctv14", "https://tv.cctv.com/cctv14/index.shtml?spm=C28340.PxtGka5hyWPX.E9Z1drS1RHfE.21")
        )

        // The sections are added in a different order than they are built: the satellite group is
        // built first but shown second.
        data.add(TvBean("央视频道", tv))
        data.add(TvBean("卫视频道", satellite))
        data.add(TvBean("影视站点", video))

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        // Called before super so the status bar is already translucent when the base class runs
        // its own setup.
        QMUIStatusBarHelper.translucent(requireActivity())

        super.onActivityCreated(savedInstanceState)

        // Lets LiveData expressions in the fragment layout observe this fragment's lifecycle.
        mViewBinding.lifecycleOwner = this

        // setup returns the adapter, and setModels(data) on it feeds the three TvBean rows; each
        // row is bound with the title layout.
        mViewBinding.rv.linear().setup {

            addType<TvBean>(R.layout.item_title)

            onCreate {
                // onCreate runs once per created row view holder, not on every bind, so each
                // nested grid gets its adapter only once and later binds just replace its models.
                getBinding<ItemTitleBinding>().rv2.grid(4).setup {
                    addType<TvBean.CommonMDBean>(R.layout.item_tv)

                    onBind {
                        val model = getModel<TvBean.CommonMDBean>()
                        getBinding<ItemTvBinding>().tvName.text = model.tvName
                    }

                    // The model is read at click time, so it follows whatever entry the recycled
                    // view holder currently shows.
                    onClick(R.id.item_tv) {
                        val model = getModel<TvBean.CommonMDBean>()
                        // Passes the entry's URL and name as the page address and title; the
                        // remaining flags are forwarded unchanged.
                        WebPageFragment.start(requireActivity(), model.tvPath, model.tvName, true, null, true, false)
                    }
                }
            }

            onBind {
                val model = getModel<TvBean>()
                getBinding<ItemTitleBinding>().tvTitle.text = model.title
                // Replaces the nested grid's models on every bind. For example, fifteen entries in
                // four columns lay out as four rows, with three in the last.
                getBinding<ItemTitleBinding>().rv2.setModels(model.list)
            }
        }.setModels(data)
    }

    /**
     * Both hooks answer false unconditionally, so this screen never opts into the base class's top
     * padding or toolbar.
     */
    override fun isNeedPaddingTop(): Boolean = false

    override fun isSupportToolbar(): Boolean = false
}
