package com.welsalia.base.arch

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of every activity; StateView recognises it as an activity host.
 */
open class BaseActivity : AppCompatActivity()
