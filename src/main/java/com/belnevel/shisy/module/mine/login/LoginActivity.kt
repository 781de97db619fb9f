/*
 * Login screen on AhzyLoginActivity with ActivityLoginBinding, started through IntentStarter from
 * the companion. Once the activity is created, page is bound to it. onClickBack closes the screen,
 * and activity results are passed to AhzyLib.mQqLoginPlugin when that is set.
 */
package com.belnevel.shisy.module.mine.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.AhzyLib
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.belnevel.shisy.databinding.ActivityLoginBinding

class LoginActivity : AhzyLoginActivity<ActivityLoginBinding>() {

    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startActivity(LoginActivity::class.java)
        }

        fun startNewTask(any: Any) {
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a caller that is not an activity,
            // such as an application context.
            IntentStarter.create(any).withFlag(Intent.FLAG_ACTIVITY_NEW_TASK).startActivity(LoginActivity::class.java)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.page = this
    }

    fun onClickBack(view: View) {
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AhzyLib.mQqLoginPlugin?.bindActivityResult(requestCode, resultCode, data)
    }
}
