/*
 * Copies the two inputs into FeedbackViewModel's LiveData only when submit is clicked, then lets
 * the view model submit. The fragment registers itself as the view model's action callback, so a
 * successful submission reaches onSubmitSuccess and finishes the activity.
 */
package com.welsalia.common.module.mine.feedback

import android.os.Bundle
import android.view.View
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.databinding.AhzyFragmentFeedbackBinding
import org.koin.android.viewmodel.ext.android.viewModel

/** Feedback page: content and optional contact, submitted by [FeedbackViewModel]; closes on success. */
class FeedbackFragment : BaseVMFragment<AhzyFragmentFeedbackBinding, FeedbackViewModel>(),
    FeedbackViewModel.ViewModelAction {

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(FeedbackFragment::class.java)
        }
    }

    override val mViewModel by viewModel<FeedbackViewModel>()

    override fun onFragmentCreated(view: View, savedInstanceState: Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        mToolBar?.setTitle("意见反馈")
        mViewBinding.btnSubmit.setOnClickListener {
            // Values are pushed right before onClickSubmit, so the view model sees the text as
            // typed at click time.
            mViewModel.oContent.value = mViewBinding.etContent.text.toString()
            mViewModel.oPhone.value = mViewBinding.etContact.text.toString()
            mViewModel.onClickSubmit(it)
        }
        // Setting the callback after the listener is enough, since clicks can only arrive after
        // onFragmentCreated returns.
        mViewModel.setViewModelAction(this)
    }

    /**
     * Finishing the activity closes the page; it does nothing if the fragment is detached.
     */
    override fun onSubmitSuccess() {
        activity?.finish()
    }
}
