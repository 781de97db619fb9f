package com.welsalia.common.module.dialog

/** Texts and button actions of the layout ahzy_dialog_common_confirm. */
abstract class CommonConfirmDialogViewModel(
    val title: String,
    val content: String,
    val negative: String,
    val positive: String
) {
    abstract fun onClickNegative()

    abstract fun onClickPositive()
}
