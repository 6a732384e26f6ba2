/*
 * Shows a help page made of a title, a centered description and an optional image, all read from
 * the fragment arguments in onCreate and applied to a ScanLayoutBinding in onViewCreated. The
 * binding exists only between onCreateView and onDestroyView. When an image is shown, a one-shot
 * global layout listener makes the image view square by copying its laid-out width into its
 * height.
 */
package io.talbevo.sdk.core.view.help

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import io.talbevo.sdk.R
import io.talbevo.sdk.ScanLayoutBinding

internal class HelpFragment : Fragment() {

    private var binding: ScanLayoutBinding? = null

    private var titleText: String? = null

    private var descriptionText: String? = null

    private var imageResId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            titleText = it.getString("title_string")
            descriptionText = it.getString("description_string")
            // A missing "image" key yields 0, which onViewCreated treats as having no image.
            imageResId = it.getInt("image", 0)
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

        binding!!.titleText.isAllCaps = false
        binding!!.titleText.text = titleText

        binding!!.descriptionText.text = descriptionText
        binding!!.descriptionText.gravity = Gravity.CENTER

        // Only an explicit 0 skips the image and the square sizing; with no arguments at all
        // imageResId stays null, so no resource is set but the listener is still added.
        if (imageResId == null || imageResId != 0) {
            imageResId?.let {
                binding!!.gifImage.setImageResource(it)
            }
            val imageView = binding!!.gifImage
            val vto = imageView.viewTreeObserver
            vto.addOnGlobalLayoutListener(SquareHeightListener(imageView, this))
        }
    }

    private class SquareHeightListener(val view: View, private val fragment: HelpFragment) :
        ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Removed first so the height change below, which causes another layout pass, does not
            // run this listener again.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // The cast requires gifImage's parent to be a RelativeLayout; a laid-out width of 300
            // px, for example, sets the height to 300 px.
            val layoutParams = fragment.binding!!.gifImage.layoutParams as RelativeLayout.LayoutParams
            // Set height = width
            layoutParams.height = fragment.binding!!.gifImage.width
            fragment.binding!!.gifImage.layoutParams = layoutParams
        }
        }
    }
