/*
 * Shows a non-cancelable loading dialog with a message and keeps it to one instance through the
 * fragment tag "dialog" and a companion-held reference. DialogHelper.show either updates the
 * message of the dialog already found under that tag or creates a new one. A new dialog carries
 * its message in its arguments under TITLE, and onViewCreated reads it back and starts a
 * ProgressTimer on the message view. DialogHelper.dismiss acts on the companion reference, which
 * show sets and onDetach clears, so dismiss does nothing before the first show or after the last
 * dialog has detached.
 */
package io.talbevo.sdk.core.view.custom

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import io.talbevo.sdk.R
import io.talbevo.sdk.RelativeRootBinding
import androidx.viewbinding.ViewBindings

class CustomProgressDialog : DialogFragment() {
    /**
     * Held so that onDestroyView and onDetach can cancel the timer started in onViewCreated; it is
     * null before the view exists and after it is destroyed.
     */
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.uq_loading_dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.uq_core_fragment_custom_progress_dialog, null, false)
        val root = view as RelativeLayout
        val messageId = R.id.tvMessage
        // A layout without tvMessage fails here, and the error names the missing resource rather
        // than surfacing later as a null dereference in onViewCreated.
        val messageView = ViewBindings.findChildViewById(view, messageId) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(messageId))
        // The binding is only built to make sure the layout holds the message view
        RelativeRootBinding(root, root, messageView)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        timer = null
    }

    override fun onDetach() {
        super.onDetach()
        timer?.cancel()
        currentDialog = null
    }

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or TITLE entry falls back to the default string, so the
        // dialog always shows some text.
        val title = arguments?.getString(TITLE) ?: getString(R.string.uq_initiating_data)

        val messageView = view.findViewById<TextView>(R.id.tvMessage).apply {
            text = title
        }
        timer = ProgressTimer(messageView, this).start()
    }

    companion object {
        private const val TITLE = "title"
        /**
         * Shared by every instance through the companion object; only the dialog most recently
         * created by show is tracked.
         */
        private var currentDialog: CustomProgressDialog? = null
    }

    object DialogHelper {

        fun show(fragmentManager: FragmentManager, message: String) {
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            // The fixed tag "dialog" is what lets a later call find the first dialog instead of
            // stacking another one.
            val existingDialog: Fragment? = fragmentManager.findFragmentByTag("dialog")
            if (existingDialog != null) {
                // An existing dialog gets its message updated in place rather than a second dialog
                // being added. It is shown again only if it is no longer added.
                existingDialog.view?.findViewById<TextView?>(R.id.tvMessage)?.apply {
                    text = message
                }
                if (!existingDialog.isAdded) (existingDialog as DialogFragment).show(fragmentManager, "dialog")
            } else {
                transaction.addToBackStack(null)
                val dialog = CustomProgressDialog()
                val args = Bundle()
                args.putString(TITLE, message)
                dialog.arguments = args
                // Back presses and outside taps don't close the dialog, so dismiss is the way to
                // close it.
                dialog.setCancelable(false)
                dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.uq_loading_dialog_style)
                transaction.add(dialog, "dialog")
                currentDialog = dialog
            }
            // Committed in both branches; in the update branch the transaction holds no
            // operations.
            transaction.commit()
        }

        fun dismiss() {
            currentDialog?.dismiss()
        }
    }
}
