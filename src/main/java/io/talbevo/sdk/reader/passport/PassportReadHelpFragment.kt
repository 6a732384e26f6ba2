/*
 * Shows a passport-reading help screen made of four swipeable pages of titles and animations, with
 * a page indicator, a toolbar and a back button. onCreateView inflates the layout and checks, in
 * order, for the page indicator, the toolbar and the pager; it throws if any one is absent.
 * onViewCreated then calls setupHelpPages, which needs the finished view to attach the pager
 * adapter and the back button listener. The back button passes control to the host activity's back
 * handling.
 */
package io.talbevo.sdk.reader.passport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.rd.PageIndicatorView
import io.talbevo.sdk.BaseFragmentPagerAdapter
import io.talbevo.sdk.R
import io.talbevo.sdk.ToolbarBinding
import io.talbevo.sdk.core.view.BaseFragment
import io.talbevo.sdk.core.view.help.HelpInfoAnimationFragment

internal class PassportReadHelpFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses the fragment's own layoutInflater with a null parent, so layout params from the
        // container are not applied.
        val root = layoutInflater.inflate(R.layout.uq_read_activity_passport_help, null, false)
        // Every required child view must be present in the inflated layout
        var id = R.id.pageIndicatorView
        if (ViewBindings.findChildViewById<PageIndicatorView>(root, id) != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(root, id)
            if (toolbar != null) {
                ToolbarBinding.bind(toolbar)
                id = R.id.viewPager
                if (ViewBindings.findChildViewById<ViewPager>(root, id) != null) {
                    // The cast requires the layout's root to be a FrameLayout; any other root type
                    // throws ClassCastException.
                    return root as FrameLayout
                }
            }
        }
        // Example: if the indicator is found but the toolbar is not, id is still R.id.toolbar, and
        // the message names the toolbar's resource.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs here rather than in onCreateView because setupHelpPages reads view, which
        // stays null until onCreateView has returned.
        setupHelpPages()
    }

    /**
     * Adds the pages in pager order. Each page's arguments carry resource ids under the keys
     * "title" and "anim". The first page's anim is a drawable, while the other three are raw
     * resources.
     */
    fun setupHelpPages() {
        val list = ArrayList<BaseFragment>()

        val page2 = HelpInfoAnimationFragment().apply {
            arguments = Bundle().apply {
                putInt("title", R.string.uq_read_passport_help_page2_title)
                putInt("anim", R.drawable.uq_read_passport_ic_remove_cover)
            }
        }
        list.add(page2)

        val page3 = HelpInfoAnimationFragment().apply {
            arguments = Bundle().apply {
                putInt("title", R.string.uq_read_passport_help_page3_title)
                putInt("anim", R.raw.uq_animation_read_passport_nfc_help_1)
            }
        }
        list.add(page3)

        val page4 = HelpInfoAnimationFragment().apply {
            arguments = Bundle().apply {
                putInt("title", R.string.uq_read_passport_help_page4_title)
                putInt("anim", R.raw.uq_animation_read_passport_nfc_help_2)
            }
        }
        list.add(page4)

        val page5 = HelpInfoAnimationFragment().apply {
            arguments = Bundle().apply {
                putInt("title", R.string.uq_read_passport_help_page5_title)
                putInt("anim", R.raw.uq_animation_read_passport_nfc_help_3)
            }
        }
        list.add(page5)

        // childFragmentManager makes this fragment the owner of the page fragments.
        val pagerAdapter = BaseFragmentPagerAdapter(childFragmentManager, list)
        // The safe calls mean that if the view or the pager is absent, no adapter is set and no
        // error is raised.
        view?.findViewById<ViewPager?>(R.id.viewPager).apply {
            this?.adapter = pagerAdapter
        }

        view?.findViewById<ImageButton?>(R.id.btnBack).apply {
            this?.setOnClickListener { onBackButtonClick(it) }
        }
    }

    fun onBackButtonClick(view: View) {
        requireActivity().onBackPressed()
    }
}
