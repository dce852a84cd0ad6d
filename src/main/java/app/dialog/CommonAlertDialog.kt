/*
 * Builds and shows an alert dialog with one or two buttons from a fixed layout. The Builder
 * collects the title, message, button labels and click callbacks. build() passes them to the
 * private constructor, so the Builder is the only way to create one, and show() builds and shows
 * in one step. onCreate then fills the layout: a missing title hides the title view and switches
 * the message colour, and a null cancel label leaves only the confirm button. Each button runs its
 * callback before dismissing.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.garmedex.armscomponent.commonres.R

/**
 * 通用弹窗
 *
 */
class CommonAlertDialog private constructor(
    context: Context,
    private val title: String?,
    private val content: String,
    private val cancelText: String?,
    private val confirmText: String,
    private val onConfirm: (() -> Unit)?,
    private val onCancel: (() -> Unit)?,
    private val onOutCancel: (() -> Unit)?
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.public_alert_no_pic_dialog)
        // Neither outside touches nor the back key cancel the dialog, so it normally closes
        // through a button or an explicit call.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // This listener runs only when the dialog is cancelled, not when a button dismisses it.
        setOnCancelListener(this::handleOutsideCancel)
        // Each !! throws when the dialog is created if the layout lacks that ID.
        val titleTv = findViewById<TextView>(R.id.titleTv)!!
        val contentTv = findViewById<TextView>(R.id.contentTv)!!
        val cancelBtn = findViewById<TextView>(R.id.cancelBtn)!!
        val confirmBtn = findViewById<TextView>(R.id.confirmBtn)!!
        val dividerView = findViewById<View>(R.id.vertical_divider)!!
        // Null and empty titles are treated the same, and each case gets its own message colour
        // resource.
        if (title.isNullOrEmpty()) {
            titleTv.visibility = View.GONE
            contentTv.setTextColor(context.resources.getColor(R.color.public_color_222222))
        } else {
            titleTv.visibility = View.VISIBLE
            titleTv.text = title
            contentTv.setTextColor(context.resources.getColor(R.color.public_color_666666))
        }
        contentTv.text = content
        // Only null removes the cancel button, so an empty string still shows a blank button.
        if (cancelText == null) {
            cancelBtn.visibility = View.GONE
            dividerView.visibility = View.GONE
            // This cast requires the confirm button's parent to be a LinearLayout. A weight of 1
            // lets the button take the row's remaining width once the cancel button and divider
            // are gone.
            val layoutParams =
                confirmBtn.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = 1F
            confirmBtn.layoutParams = layoutParams
        } else {
            cancelBtn.visibility = View.VISIBLE
            dividerView.visibility = View.VISIBLE
            cancelBtn.text = cancelText
        }
        confirmBtn.text = confirmText
        cancelBtn.setOnClickListener(this::handleCancelClick)
        confirmBtn.setOnClickListener(this::handleConfirmClick)
    }

    /**
     * The callback runs while the dialog is still showing, and dismiss follows even when no
     * callback was set.
     */
    private fun handleCancelClick(view: View) {
        onCancel?.invoke()
        dismiss()
    }

    private fun handleConfirmClick(view: View) {
        onConfirm?.invoke()
        dismiss()
    }

    private fun handleOutsideCancel(di: DialogInterface) {
        onOutCancel?.invoke()
    }

    class Builder(private val context: Context) {
        private var title: String? = null
        private var content: String = ""
        /**
         * Because this has a default label, callers must pass null to cancelText to get a
         * single-button dialog.
         */
        private var cancelText: String? = "取消"
        private var confirmText: String = "确认"
        private var onConfirm: (() -> Unit)? = null
        private var onCancel: (() -> Unit)? = null
        private var onOutCancel: (() -> Unit)? = null

        fun title(title: String?): Builder {
            this.title = title;return this
        }

        fun content(content: String): Builder {
            this.content = content; return this
        }

        fun cancelText(cancelText: String?): Builder {
            this.cancelText = cancelText; return this
        }

        fun confirmText(confirmText: String): Builder {
            this.confirmText = confirmText; return this
        }

        fun onConfirm(onConfirm: () -> Unit): Builder {
            this.onConfirm = onConfirm; return this
        }

        fun onCancel(onCancel: () -> Unit): Builder {
            this.onCancel = onCancel; return this
        }


        /**
         * Each call creates a new dialog from the current settings, so one Builder can produce
         * several dialogs.
         */
        fun build(): CommonAlertDialog {
            return CommonAlertDialog(
                context = context,
                title = title,
                content = content,
                cancelText = cancelText,
                confirmText = confirmText,
                onConfirm = onConfirm,
                onCancel = onCancel,
                onOutCancel = onOutCancel
            )
        }

        fun show(): CommonAlertDialog {
            val dialog = build()
            dialog.show()
            return dialog
        }

    }

    companion object
}
