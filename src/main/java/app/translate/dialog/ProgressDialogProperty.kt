/*
 * Built around one TranslateDialog; every get and set casts the stored receiver back to that type
 * before touching mProgressDialog.
 */
package app.translate.dialog

import android.app.Dialog
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Property reference to TranslateDialog.mProgressDialog; get and set read and write the receiver's
 * field directly.
 */
internal class ProgressDialogProperty(owner: TranslateDialog) : MutablePropertyReference0Impl(owner, TranslateDialog::class.java, "mProgressDialog", "getMProgressDialog()Landroid/app/Dialog;", 0) {
    public override fun get(): Any? {
        return (receiver as TranslateDialog).mProgressDialog
    }

    /**
     * Only a non-null Dialog passes the cast; any other value, null included, throws.
     */
    public override fun set(value: Any?) {
        (receiver as TranslateDialog).mProgressDialog = value as Dialog
    }
}
