/*
 * Shows the help page before scanning. It inflates its layout by hand, binds the content and
 * toolbar sub-views, and fills the title and description with the document type's name from the
 * navigation arguments, picking an animation by document type. The scan button makes the host
 * ScannerActivity the listener of ScannerExecutorHelper and feeds it the current model status,
 * which moves the flow on from this page. The back button defers to the activity's back handling.
 */
package io.talbevo.sdk.scanner.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBindings
import io.talbevo.sdk.LayoutBindings
import io.talbevo.sdk.R
import io.talbevo.sdk.ScanLayoutBinding
import io.talbevo.sdk.ScannerExecutorHelper
import io.talbevo.sdk.ScannerExecutorHelper.ScannerStatus
import io.talbevo.sdk.ScannerHelpFragmentArgs
import io.talbevo.sdk.ToolbarBinding
import io.talbevo.sdk.TalbevoLogger
import io.talbevo.sdk.core.domain.model.DocumentType

class ScannerHelpFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and the !! accesses in onViewCreated
     * rely on that window.
     */
    private var binding: LayoutBindings? = null
    /**
     * Arguments are parsed lazily on first use of navArgs; a fragment without arguments throws
     * IllegalStateException at that point.
     */
    private val navArgs by NavArgsLazy(ScannerHelpFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is later cast to LinearLayout, so the layout's root view must be one.
        val view = layoutInflater.inflate(R.layout.uq_scan_fragment_scanner_help, null, false)
        // The id variable tracks the view being looked up, so the error below names whichever
        // required view was missing first.
        var id = R.id.layout
        val layoutView = ViewBindings.findChildViewById<View>(view, id)
        if (layoutView != null) {
            val contentBinding = ScanLayoutBinding.bind(layoutView)
            id = R.id.toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, id)
            if (toolbarView != null) {
                val toolbarBinding = ToolbarBinding.bind(toolbarView)
                val root = view as LinearLayout
                binding = LayoutBindings(root, contentBinding, toolbarBinding)
                return root
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null document type or description fills the placeholder with an empty string rather
        // than failing.
        binding!!.contentBinding.titleText.text = String.format(getString(R.string.uq_scan_help_page_title), navArgs.document.documentType?.description?.let { getString(it) } ?: "")
        binding!!.contentBinding.descriptionText.text = String.format(getString(R.string.uq_scan_help_page_description), navArgs.document.documentType?.description?.let { getString(it) } ?: "")
        binding!!.contentBinding.descriptionText.gravity = Gravity.CENTER_HORIZONTAL

        val gifImageView = binding!!.contentBinding.gifImage

        // Passports and UAE visas get the passport animation; every other type, including null,
        // gets the ID animation.
        if (navArgs.document.documentType == DocumentType.PASSPORT || navArgs.document.documentType == DocumentType.UAE_VISA) {
            gifImageView.setImageResource(R.raw.uq_animation_scan_passport)
        } else {
            gifImageView.setImageResource(R.raw.uq_animation_scan_id)
        }

        binding!!.toolbarBinding.backButton.setOnClickListener {
            // On this page the current destination is help rather than camera, so
            // ScannerActivity's back handling shows the quit confirmation.
            requireActivity().onBackPressed()
        }

        binding!!.contentBinding.scanButton.visibility = View.VISIBLE
        binding!!.contentBinding.scanButton.setOnClickListener {
            (requireActivity() as ScannerActivity).apply {
                TalbevoLogger.logInfo("scanner ml listener set and status is ${ScannerExecutorHelper.status}")

                // Inside apply, this is the activity, so the activity becomes the listener,
                // matching what its onCreate does when help is skipped.
                ScannerExecutorHelper.listener = this

                val status = ScannerExecutorHelper.status
                when (status) {
                    ScannerStatus.ERROR -> onError(status, ScannerExecutorHelper.initError)
                    else -> onError(status, null)
                }
            }
        }
    }
}
