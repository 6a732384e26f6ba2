/*
 * Builds the support screen inside MainActivity. It hides the host's action bar, bottom navigation
 * bar and transfer button, sets the toolbar title and fills in the contact details shown on each
 * row. Each row opens an outside app through an Intent, such as a dialer, an email client or a
 * browser link, while live chat opens LiveChatActivity in this app. The toolbar's home item and
 * the toolbar itself both return to the first page of the host ViewPager.
 */
package com.solbenix.sibmobileapp.activities.home.support

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.activities.LiveChatActivity
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.databinding.ActivitySupportBinding
import com.solbenix.sibmobileapp.utils.gone

class SupportFragment : Fragment() {

    private lateinit var binding: ActivitySupportBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivitySupportBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The contact texts set below are literal strings rather than resources, and that is what this
     * suppression covers.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity?)?.supportActionBar?.hide()
        (activity as MainActivity?)?.binding?.bottomNavigationBar?.gone()
        (activity as MainActivity?)?.binding?.transferButton?.gone()

        binding.supportToolBar.generalToolbar.menu
            .findItem(R.id.homeNavigation)
            .setOnMenuItemClickListener {
                (activity as MainActivity?)?.binding?.viewPager?.currentItem = 0
                // Returning true marks the menu click as handled.
                return@setOnMenuItemClickListener true
            }
        binding.supportToolBar.toolbarTitle.text = getString(R.string.support_title)

        binding.supportToolBar.generalToolbar.setOnClickListener {
            (activity as MainActivity?)?.binding?.viewPager?.currentItem = 0
        }

        binding.hotlinenumber.text = "5555"
        binding.hotline.setOnClickListener {
            // ACTION_VIEW with a tel URI opens the dialer with the number filled in instead of
            // placing the call.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tel:5555")))
        }

        binding.emailaddress.text = "support@bank.example"
        binding.email.setOnClickListener {
            // SENDTO with a mailto URI limits the match to email apps; if resolveActivity returns
            // null, none is installed, so a toast is shown instead.
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.data = Uri.parse("mailto:support@bank.example")
            if (emailIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(emailIntent)
            } else {
                Toast.makeText(
                    requireContext(), getString(R.string.no_email_app_found),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.facebookurl.text = "https://www.facebook.com/ExampleBankPage"
        binding.facebook.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/ExampleBankPage"),
                )
            )
        }

        binding.whatsappnumber.text = "+15555550100"
        binding.whatsapp.setOnClickListener {
            val whatsappIntent = Intent(Intent.ACTION_VIEW)
            // The number goes into the phone query parameter of the web link, which is opened with
            // ACTION_VIEW.
            whatsappIntent.data = Uri.parse("https://api.whatsapp.com/send?phone=+15555550100")
            startActivity(whatsappIntent)
        }

        binding.liveChat.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    LiveChatActivity::class.java
                )
            )
        }
    }
}
