/*
 * Shows the current user's notifications for the month to date. onCreate sets up the toolbar,
 * sends one request through the view model while a blur overlay is shown, and then observes the
 * response. On success the list fills a RecyclerView, and taps on its rows come back through
 * ItemListener to open a detail dialog. On either success or error the overlay is removed and the
 * observer is detached.
 */
package com.solbenix.sibmobileapp.activities.notification

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonObject
import com.solbenix.sibmobileapp.R
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.activities.home.MainActivity
import com.solbenix.sibmobileapp.data.models.responses.notification.NotificationContent
import com.solbenix.sibmobileapp.data.viewmodels.NotificationViewModel
import com.solbenix.sibmobileapp.databinding.ActivityNotificationBinding
import com.solbenix.sibmobileapp.utils.HelperFunctions
import com.solbenix.sibmobileapp.utils.Resource
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.YearMonth
import java.util.UUID

@AndroidEntryPoint
class NotificationActivity : Hilt_NotificationActivity(), NotificationAdapter.ItemListener {
    private lateinit var binding: ActivityNotificationBinding
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: NotificationAdapter
    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes.
     */
    private val viewModel: NotificationViewModel by viewModels()

    private fun observerNotification() {
        // Because LiveData hands its latest value to a newly active observer, a response set
        // before this call is still handled.
        viewModel.notificationResponse.observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    response.data?.let {
                        // The list is built only when content is non-null; otherwise no adapter is
                        // set, but the overlay is still removed below.
                        response.data.content?.let {
                            recyclerView = binding.recyclerViewNotifications
                            recyclerView.layoutManager = LinearLayoutManager(this@NotificationActivity)
                            adapter = NotificationAdapter(response.data.content, this)
                            recyclerView.adapter = adapter
                        }
                    }

                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie,
                    )

                    // Calling emptyLiveData and then removing this observer means each result is
                    // handled once; a new activity instance registers again in onCreate.
                    viewModel.emptyLiveData()
                    viewModel.notificationResponse.removeObservers(this@NotificationActivity)
                }

                Resource.Status.ERROR -> {
                    HelperFunctions.removeBlurLoading(
                        binding.blurView,
                        window,
                        binding.loadingLottie.loadingLottie,
                    )

                    viewModel.emptyLiveData()
                    viewModel.notificationResponse.removeObservers(this@NotificationActivity)
                }

                else -> {}
            }
        }
    }

    private fun setGetNotificationRequest() {
        HelperFunctions.showBlurLoading(
            binding.blurView,
            window,
            binding.loadingLottie.loadingLottie,
        )

        // The range runs from the first of the current month to today, both as yyyy-MM-dd from
        // LocalDate.toString; on the 15th of a month it covers days 1 through 15.
        val currentDate: LocalDate = LocalDate.now()
        // Start of the requested range, derived from the current month
        val firstDayOfMonth: LocalDate = YearMonth.from(currentDate).atDay(1)
        val jsonObject = JsonObject()
        // A fresh random UUID gives each request a distinct requestId.
        jsonObject.addProperty("requestId", UUID.randomUUID().toString())
        jsonObject.addProperty("type", "info")
        jsonObject.addProperty("cif", SuperApplication.get().usersCIF)
        jsonObject.addProperty("fromDate", firstDayOfMonth.toString())
        jsonObject.addProperty("toDate", currentDate.toString())
        // Only one page of up to 100 items is asked for, so entries beyond 100 in the range are
        // not requested here.
        jsonObject.addProperty("pageSize", 100)
        jsonObject.addProperty("pageIndex", 1)
        viewModel.notificationRequest(jsonObject)
    }

    /**
     * The unused View parameter lets the function reference match View.OnClickListener; finishing
     * keeps this screen off the back stack.
     */
    private fun navigateToHome(view: View) {
        startActivity(Intent(this@NotificationActivity, MainActivity::class.java))
        finish()
    }

    /**
     * Returning true marks the menu click as consumed.
     */
    private fun handleMenuItemClick(item: MenuItem): Boolean = run {
        finish()
        true
    }

    private fun showDetailsDialog(notificationItem: NotificationContent) {
        MaterialAlertDialogBuilder(this)
            .also {
                it.setTitle(notificationItem.title)
                // The body is shown with a leading space.
                it.setMessage(" ${notificationItem.body}")
                it.setPositiveButton(
                    getString(R.string.okay_label)
                ) { dialog, _ -> dialog.dismiss() }
                // The dialog is built and shown inside also; the builder itself is discarded.
                it.create().show()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        binding.toolbar.also {
            it.toolbarTitle.text = getString(R.string.notification_title)
            it.generalToolbar.setOnClickListener(::navigateToHome)
            it.generalToolbar.menu.findItem(R.id.homeNavigation)
                .setOnMenuItemClickListener(::handleMenuItemClick)
        }

        // The request goes out before the observer is attached, which works because LiveData
        // replays its latest value.
        setGetNotificationRequest()

        observerNotification()
    }

    override fun onItemDetailsClicked(notification: NotificationContent) {
        showDetailsDialog(notification)
    }
}
