/*
 * Shows one page of an animated help sequence: a title, a GIF in a GifImageView and a page number
 * label. The title and animation come from the fragment arguments. The page number and total
 * arrive through setPageInfo and survive recreation because onSaveInstanceState writes them and
 * onCreate reads them back. onCreateView builds the HelpInfoAnimationBinding by hand,
 * onViewCreated fills it, and onDestroyView clears it.
 */
package io.talbevo.sdk.core.view.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import io.talbevo.sdk.R
import io.talbevo.sdk.HelpInfoAnimationBinding
import io.talbevo.sdk.core.view.BaseFragment
import pl.droidsonroids.gif.GifImageView
import androidx.viewbinding.ViewBindings

/**
 * A class to show animation and tip view.
 */
internal class HelpInfoAnimationFragment : BaseFragment() {
    private var binding: HelpInfoAnimationBinding? = null
    private var titleRes: Int? = null
    private var titleString: String? = null
    private var animRes: Int? = null
    /**
     * Both stay 0 until setPageInfo is called or saved state restores them.
     */
    private var pageNumber: Int = 0
    private var totalPages: Int = 0

    override fun setPageInfo(pageNumber: Int, totalPages: Int) {
        this.pageNumber = pageNumber
        this.totalPages = totalPages
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the page info needs restoring here, because the title and animation are read again
        // from the arguments just below.
        savedInstanceState?.let {
            pageNumber = it.getInt("page_number")
            totalPages = it.getInt("total_pages")
        }

        arguments?.let {
            // getInt returns 0 when "title" is absent, which onViewCreated takes as the signal to
            // use titleString instead.
            titleRes = it.getInt("title")
            titleString = it.getString("title_string")
            animRes = it.getInt("anim")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.uq_core_fragment_help_info_animation, null, false)
        val root = view as RelativeLayout
        // missingId always holds the ID currently being looked up, so the exception after the
        // chain names the first view that was not found.
        var missingId = R.id.ivAnimation
        val animationView = ViewBindings.findChildViewById(view, missingId) as GifImageView?
        if (animationView != null) {
            missingId = R.id.page_number
            val pageNumberView = ViewBindings.findChildViewById(view, missingId) as TextView?
            if (pageNumberView != null) {
                missingId = R.id.title
                val titleView = ViewBindings.findChildViewById(view, missingId) as TextView?
                if (titleView != null) {
                    binding = HelpInfoAnimationBinding(root, animationView, pageNumberView, titleView)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("page_number", pageNumber)
        outState.putInt("total_pages", totalPages)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A nonzero titleRes wins over titleString; with no arguments titleRes is null and the
        // title is set to null.
        binding!!.titleText.text = titleRes?.let { if (it != 0) getString(it) else titleString }

        animRes?.let {
            binding!!.animationView.setImageResource(it)
        }

        // pageNumber and totalPages fill the format's arguments in that order, so setPageInfo(2,
        // 5) passes 2 and then 5.
        binding!!.pageNumberText.text = String.format(getString(R.string.uq_page_number), pageNumber, totalPages)
        binding!!.pageNumberText.visibility = View.VISIBLE
    }
}
