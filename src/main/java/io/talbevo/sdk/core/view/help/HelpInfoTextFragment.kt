/*
 * Shows one page of a static help sequence on a ScanLayoutBinding: title, description, an optional
 * image and a page number label. Each text prefers its nonzero string resource from the arguments
 * over the plain string. The image is set only when its resource is nonzero. The page number and
 * total come only through setPageInfo and are not written to saved state here, so they read 0
 * after the fragment is recreated.
 */
package io.talbevo.sdk.core.view.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.talbevo.sdk.R
import io.talbevo.sdk.ScanLayoutBinding
import io.talbevo.sdk.core.view.BaseFragment

/**
 * A class to show static images and info text.
 */
internal class HelpInfoTextFragment : BaseFragment() {
    private var binding: ScanLayoutBinding? = null
    private var titleString: String? = null
    private var titleRes: Int? = null
    private var descriptionRes: Int? = null
    private var descriptionString: String? = null
    private var imageRes: Int? = null
    private var pageNumber: Int = 0
    private var totalPages: Int = 0

    override fun setPageInfo(pageNumber: Int, totalPages: Int) {
        this.pageNumber = pageNumber
        this.totalPages = totalPages
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            titleString = it.getString("title_string")
            // Absent "title" or "description" keys give 0, which onViewCreated treats as a request
            // for the matching plain string.
            titleRes = it.getInt("title")
            descriptionRes = it.getInt("description")
            descriptionString = it.getString("description_string")
            imageRes = it.getInt("image", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScanLayoutBinding.bind(layoutInflater.inflate(R.layout.uq_core_fragment_help_info_text, null, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.titleText.text =
            titleRes?.let { if (it != 0) getString(it) else titleString }
        binding!!.descriptionText.text =
            descriptionRes?.let { if (it != 0) getString(it) else descriptionString }

        // A missing "image" key gives 0 and leaves the layout's own image in place; unlike
        // HelpFragment, no square sizing is done.
        if (imageRes == null || imageRes != 0) {
            imageRes?.let {
                binding!!.gifImage.setImageResource(it)
            }
        }

        // The page numbers are filled in the same order as on the animated page, showing 0 and 0
        // if setPageInfo was never called.
        binding!!.pageNumberText.text = String.format(getString(R.string.uq_page_number), pageNumber, totalPages)
        binding!!.pageNumberText.visibility = View.VISIBLE
    }
}
