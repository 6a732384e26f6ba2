/*
 * Builds a lookup form from the host LookupActivity's field list, submits the entered values
 * through LookupFormViewModel and moves the flow on when the request ends. onViewCreated creates
 * one TextInputLayout for each STRING, NUMBER, DATE or GENDER field and records each one in
 * formFields in page order. onSubmitClick converts and length-checks every entry and calls
 * viewModel.lookup only when all of them pass. The observers copy HIDDEN values from the answer
 * into lookupManager.fields, then either finish with RESULT_OK or navigate to the OTP step; errors
 * end in a dialog and a failure trace.
 */
package io.talbevo.sdk.lookup.view

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.talbevo.sdk.ApiErrorHandler
import io.talbevo.sdk.ClearableEditText
import io.talbevo.sdk.FieldEditText
import io.talbevo.sdk.FieldType
import io.talbevo.sdk.FragmentLookupFormBinding
import io.talbevo.sdk.LoadingState
import io.talbevo.sdk.LookupFormViewModel
import io.talbevo.sdk.MaskedTextWatcher
import io.talbevo.sdk.LookupViewModelFactory
import io.talbevo.sdk.R
import io.talbevo.sdk.TalbevoActivity
import io.talbevo.sdk.TraceSender
import io.talbevo.sdk.core.TalbevoSDK
import io.talbevo.sdk.core.analytics.Trace
import io.talbevo.sdk.core.analytics.TraceCategory
import io.talbevo.sdk.core.analytics.TraceEvent
import io.talbevo.sdk.core.analytics.TracePage
import io.talbevo.sdk.core.analytics.TraceStatus
import io.talbevo.sdk.core.analytics.TraceStatusCode
import io.talbevo.sdk.core.exceptions.ApiException
import io.talbevo.sdk.core.view.custom.CustomProgressDialog
import io.talbevo.sdk.dp
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Every access to activity is cast to LookupActivity, so this fragment must be hosted by that
 * activity; any other host throws ClassCastException at the first cast in onCreate.
 */
class LookupFormFragment : Fragment() {

    // View bindings
    private var binding: FragmentLookupFormBinding? = null

    //Dialog
    private var dialog: Dialog? = null

    // View models
    private val viewModel: LookupFormViewModel by viewModels {
        // The factory hands the SDK-wide lookupRepository to the view model; viewModels creates it
        // lazily on first access and keeps the same instance across configuration changes.
        LookupViewModelFactory(TalbevoSDK.appContainer.lookupRepository)
    }

    /**
     * Holds one entry per rendered field, pairing its definition with its TextInputLayout.
     * onSubmitClick compares its size with the count of valid values to decide whether to submit.
     * Fields of any type other than the four handled in onViewCreated, such as HIDDEN, are never
     * added.
     */
    private val formFields = ArrayList<FieldEditText>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as LookupActivity).showSystemBars()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached; the fragment manager attaches the returned
        // root itself.
        val rootView = layoutInflater.inflate(R.layout.fragment_lookup_form, null, false)
        val binding = FragmentLookupFormBinding.bind(rootView)
        // Binding configuration
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setup ViewModel observers
        observeViewModel()

        // Set listeners
        binding!!.toolbar.backButton.setOnClickListener {
            onBackClick()
        }
        binding!!.btnSubmit.setOnClickListener {
            onSubmitClick()
        }

        // The title is the document type's description string resource. Pages are iterated in
        // order, so fields appear top to bottom in the order lookupManager lists them.
        binding!!.title.text = getString((activity as LookupActivity).lookupManager.documentType.description)
        (activity as LookupActivity).lookupManager.pages.forEach { field ->
            when (field.type) {
                // STRING fields take free text, capped by maxLength when it is set, and are
                // watched by TextFieldWatcher with the field's format.
                FieldType.STRING -> {
                    val editText = ClearableEditText(ContextThemeWrapper(context, R.style.uq_lookup_text_field_style))

                    // Without maxLength no filter is installed and any length can be typed; the
                    // limit is still checked again on submit.
                    field.maxLength?.let {
                        editText.filters = arrayOf(InputFilter.LengthFilter(it))
                    }
                    // The EditText must sit inside the TextInputLayout because formFields keeps
                    // only the layout, and both submit and setFieldError reach the text through
                    // layout.editText.
                    val editTextInputLayout = TextInputLayout(requireActivity(), null)
                    editTextInputLayout.addView(editText)

                    val textFieldContainerMargin =
                        15.dp
                    // Width matches the container and height wraps the content.
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(
                        0,
                        0,
                        0,
                        0
                    )
                    editTextInputLayout.layoutParams = layoutParams//...set layout params
                    editText.hint = getString(field.label)
                    editText.onEditorAction(EditorInfo.IME_ACTION_NEXT)
                    editText.addTextChangedListener(
                        TextFieldWatcher(
                            editText,
                            editTextInputLayout,
                            field.format
                        )
                    )
                    // Adding the field to the container and to formFields in the same step keeps
                    // both in the same order.
                    binding!!.container.addView(editTextInputLayout)
                    formFields.add(FieldEditText(field, editTextInputLayout))
                }
                // NUMBER fields are built like STRING fields but use NumericFieldWatcher and a
                // number keyboard.
                FieldType.NUMBER -> {
                    val editText = ClearableEditText(ContextThemeWrapper(context, R.style.uq_lookup_text_field_style))

                    field.maxLength?.let {
                        editText.filters = arrayOf(InputFilter.LengthFilter(it))
                    }
                    val editTextInputLayout = TextInputLayout(requireActivity(), null)
                    editTextInputLayout.addView(editText)


                    val textFieldContainerMargin =
                        15.dp
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(
                        0,
                        0,
                        0,
                        0
                    )
                    editTextInputLayout.layoutParams = layoutParams//...set layout params
                    editText.hint = getString(field.label)

                    editText.addTextChangedListener(
                        NumericFieldWatcher(
                            editText,
                            editTextInputLayout,
                            field.format
                        )
                    )
                    // TYPE_CLASS_NUMBER without signed or decimal flags gives a digits-only field,
                    // so minus signs and decimal points cannot be typed.
                    editText.inputType = InputType.TYPE_CLASS_NUMBER
                    binding!!.container.addView(editTextInputLayout)

                    formFields.add(FieldEditText(field, editTextInputLayout))
                }
                // DATE fields hold read-only text written by the date picker. No length filter is
                // installed, so only the check on submit limits them.
                FieldType.DATE -> {
                    val editText = EditText(
                        ContextThemeWrapper(context, R.style.uq_lookup_text_field_style),
                        null,
                        0
                    )
                    val editTextInputLayout = TextInputLayout(requireActivity(), null)
                    editTextInputLayout.addView(editText)


                    val textFieldContainerMargin =
                        15.dp
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(
                        0,
                        0,
                        0,
                        0
                    )
                    editTextInputLayout.layoutParams = layoutParams//...set layout params
                    // Relative drawables put the calendar icon on the end side, so it follows
                    // right-to-left layouts.
                    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null,
                        resources.getDrawable(R.drawable.calendar_icon, null),
                        null
                    )
                    editText.hint = getString(field.label)
                    editText.addTextChangedListener(
                        DateFieldWatcher(
                            editText, editTextInputLayout,
                            field.format
                        )
                    )
                    // Not focusable, so a tap reaches the click listener and opens the picker
                    // instead of a keyboard; the text changes only through onDateSet.
                    editText.isSingleLine = true
                    editText.isFocusable = false
                    editText.isFocusableInTouchMode = false
                    editText.setOnClickListener {
                        onDateClick(editTextInputLayout)
                    }
                    binding!!.container.addView(editTextInputLayout)
                    formFields.add(FieldEditText(field, editTextInputLayout))
                }
                // GENDER fields show the chosen label. The submitted value comes from the option
                // index stored in the layout's tag, not from the text.
                FieldType.GENDER -> {
                    val editText = EditText(
                        ContextThemeWrapper(context, R.style.uq_lookup_text_field_style),
                        null,
                        0
                    )

                    val editTextInputLayout = TextInputLayout(requireActivity(), null)
                    editTextInputLayout.addView(editText)


                    val textFieldContainerMargin =
                        15.dp
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(
                        0,
                        0,
                        0,
                        0
                    )
                    editTextInputLayout.layoutParams = layoutParams//...set layout params
                    editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        resources.getDrawable(R.drawable.arrow_down_icon, null),
                        null
                    )
                    editText.hint = getString(field.label)
                    editText.addTextChangedListener(
                        GenderFieldWatcher(
                            editText, editTextInputLayout,
                            field.format
                        )
                    )
                    // not focusable, so a click opens the gender options instead of the keyboard
                    editText.isFocusable = false
                    editText.isFocusableInTouchMode = false
                    // The layout itself is passed so onGenderSelected can set both its text and
                    // its tag.
                    editText.setOnClickListener {
                        onGenderClick(editTextInputLayout)
                    }
                    binding!!.container.addView(editTextInputLayout)
                    formFields.add(FieldEditText(field, editTextInputLayout))
                }
                else -> {}
            }
        }
    }

    private fun observeViewModel() {
        // resultData carries the lookup answer as a JSON object string; a null result is treated
        // as an empty string.
        viewModel.resultData.observe(viewLifecycleOwner) { result ->
            val data = result as String? ?: ""
            // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson can
            // build a Map<String, String>.
            val listType = object : TypeToken<Map<String, String>>() {}.type
            // An empty answer parses to null, which counts as no values.
            val dataValues: Map<String, String> = Gson().fromJson(data, listType) ?: emptyMap()
            // Only fields returned by next() are considered. A value is stored only when the
            // answer has that name and the field is HIDDEN, and a JSON null becomes an empty
            // string. For example, with {"a":"1"} a HIDDEN field "a" gets "1", while a STRING
            // field named "a" is ignored.
            val fields = (activity as LookupActivity).lookupManager.next()
            if (fields.isNotEmpty()) {
                fields.forEach { field ->
                    val fieldName = field.name
                    if (dataValues.containsKey(fieldName) && field.type == FieldType.HIDDEN) {
                        val value = dataValues[fieldName]
                        (activity as LookupActivity).lookupManager.fields[fieldName] = value ?: ""
                    }
                }
            }
        }

        viewModel.statusData.observe(viewLifecycleOwner) { state ->
            when (state.step) {
                LoadingState.LOADING -> {
                    CustomProgressDialog.DialogHelper.show(
                        childFragmentManager,
                        getString(R.string.uq_lookup_check_sending_status)
                    )
                }
                // next() decides the outcome. An empty list means there is no further step, so the
                // activity returns RESULT_OK with an empty Intent and finishes; otherwise the nav
                // action to the OTP screen is taken.
                LoadingState.DONE -> {
                    val fields = (activity as LookupActivity).lookupManager.next()
                    if (fields.isEmpty()){
                        val resultIntent = Intent()
                        activity?.setResult(Activity.RESULT_OK, resultIntent)
                        activity?.finish()
                    }else{
                        ActionOnlyNavDirections(R.id.action_lookup_to_otp)
                            .apply {
                                (activity as LookupActivity).navController.navigate(
                                    this
                                )
                            }
                    }
                }
                LoadingState.ERROR -> {
                    CustomProgressDialog.DialogHelper.dismiss()
                    // An ERROR state must carry an error; a null one throws NullPointerException
                    // here.
                    val t = state.error!!
                    t.message
                    // handleError gets the first chance at the error. Only when it returns null
                    // does the fragment show its own dialog, and then only for ApiException; other
                    // throwables with a null result show nothing here.
                    if (ApiErrorHandler(
                            requireContext()
                        ).handleError(
                            requireActivity() as TalbevoActivity,
                            t, false
                        ) == null
                    ) {
                        if (t is ApiException) {
                            showApiError(t)
                        }
                    }
                }
            }
        }
    }

    private fun onBackClick() {
        // Delegates to the activity's back handling, so the toolbar button and the system back key
        // behave the same.
        activity?.onBackPressed()
    }

    private fun onSubmitClick() {
        // LinkedHashMap keeps the values in form order for both updateFields and the lookup
        // request.
        val values = LinkedHashMap<String, String>()
        formFields.forEach { field ->
            val formField = field.field
            val layout = field.editText
            val key = formField.name
            var value = when (formField.type) {
                // Gender uses the index that onGenderSelected stores in the tag: 0 gives "M" and
                // any other index gives "F". With no selection the tag is null and the value is
                // empty, which fails the check below.
                FieldType.GENDER -> layout.tag?.let { assignedValue ->
                    if (assignedValue.toString().toInt() == 0) {
                        "M"
                    } else {
                        "F"
                    }
                } ?: ""
                // Text written by the picker in the display pattern is parsed and rewritten in the
                // field's dateFormat. For example, with display pattern dd/MM/yyyy and dateFormat
                // yyyy-MM-dd, 05/03/2021 is sent as 2021-03-05. A null parse result keeps the
                // shown text, and an empty field stays empty and fails validation.
                FieldType.DATE -> (if (layout.editText?.text.toString().isNotEmpty()){
                        val dateSourceFormat =
                            SimpleDateFormat(
                                getString(R.string.uq_lookup_date_format_text),
                                Locale.ENGLISH
                            )
                        val dateDestinationFormat =
                            SimpleDateFormat(formField.dateFormat, Locale.ENGLISH)
                        val date = dateSourceFormat.parse(layout.editText?.text.toString())
                        date?.let {
                            dateDestinationFormat.format(it)
                        } ?: layout.editText?.text.toString()
                }else{
                    layout.editText?.text.toString()
                })
                else -> {
                    // STRING and NUMBER entries are taken as typed.
                    layout.editText?.text.toString()
                }
            }
            val minLength = formField.minLength
            val maxLength = formField.maxLength
            // Length is checked before spaces are stripped, so with minLength 5 the entry "12 34"
            // passes and is sent as "1234". An empty value always fails, whatever minLength is,
            // and the field shows its feedback string.
            if (value.isEmpty() || (minLength != null && value.length < minLength) || maxLength != null && value.length > maxLength) {
                setFieldError(layout,true,formField.feedback
                )
            } else {
                setFieldError(layout,false, 0)
                // trim plus replace removes every space, inner ones included; other whitespace,
                // such as tabs, is removed only at the ends.
                value = value.trim().replace(" ", "")
                values[key] = value
            }
        }
        // Every field must pass. One invalid field leaves values short, so nothing is sent, and
        // the errors set above stay visible. Two fields with the same name share one key, so the
        // sizes could not match.
        if (values.size == formFields.size) {
            val sessionId = (activity as LookupActivity).getSessionId()
            val type = (activity as LookupActivity).lookupManager.documentType
            // A START/SUCCESS trace with the document type is sent before the request goes out.
            val trace = Trace(sessionId,TraceCategory.LOOKUP,TraceEvent.START,TraceStatus.SUCCESS,TracePage.LOOKUP,documentType = type)
            TraceSender.getInstance().send(trace)
            (activity as LookupActivity).lookupManager.updateFields(
                LinkedHashMap(values)
            )
            // The activity's token and session id are sent with lookupManager's own sessionId and
            // the checked values; updateFields above got its own copy of the map. The outcome
            // comes back through statusData and resultData.
            viewModel.lookup((activity as LookupActivity).token,(activity as LookupActivity).getSessionId(),(activity as LookupActivity).lookupManager.sessionId,values)
        }
    }

    private fun showApiError(error: ApiException) {
        // The alert layout is inflated without a parent, and its title is hidden so only the
        // description shows.
        val view = layoutInflater.inflate(R.layout.uq_core_alert_scan, null)
        view.findViewById<TextView>(R.id.title).visibility =
            View.GONE
        val description = view.findViewById<TextView>(R.id.description)
        // Two server error codes have their own messages; any other falls back to
        // ApiErrorHandler's resource for that error.
        description.text = when {
            error.errorMessage == "ID_NOT_FOUND" -> getString(R.string.uq_lookup_error_id_not_found)
            error.errorMessage == "INVALID_INPUT" -> getString(R.string.uq_lookup_error_invalid_input)
            else -> getString(ApiErrorHandler.getErrorMessageResId(error))
        }
        val btnContinue = view.findViewById<Button>(R.id.btnContinue)
        btnContinue.setOnClickListener {
            onCancelClick()
        }
        btnContinue.text = getString(R.string.uq_lookup_alert_btn)
        // The dialog is not cancelable, so back presses and outside taps do not close it; only the
        // button does, through onCancelClick and the stored dialog field.
        val dialog = Dialog(requireActivity(), R.style.uq_dialog_theme)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.dialog = dialog
        dialog.show()
        val sessionId = (activity as LookupActivity).getSessionId()
        // The failure trace maps the same two codes to their status codes and every other message
        // to UNEXPECTED_ERROR.
        val traceStatusCode = when (error.errorMessage) {
            "ID_NOT_FOUND" -> TraceStatusCode.LOOKUP_ID_NOT_FOUND
            "INVALID_INPUT" -> TraceStatusCode.LOOKUP_INVALID_INPUT
            else -> TraceStatusCode.UNEXPECTED_ERROR
        }
        val type = (activity as LookupActivity).lookupManager.documentType
        val trace = Trace(sessionId,TraceCategory.LOOKUP,TraceEvent.COMPLETE,TraceStatus.FAILURE,TracePage.LOOKUP,traceStatusCode,documentType = type)
        TraceSender.getInstance().send(trace)
    }

    private fun onCancelClick() {
        // Dismisses the dialog last stored by showApiError; does nothing if none has been shown.
        dialog?.dismiss()
    }

    /**
     * Passes its arguments to MaskedTextWatcher unchanged; format is the field's format string and
     * may be null.
     */
    class TextFieldWatcher(
        editText: ClearableEditText,
        layout: TextInputLayout,
        format: String?
    ) : MaskedTextWatcher(
        editText,
        layout,
        format
    )

    /**
     * Same pass-through as TextFieldWatcher, attached to NUMBER fields.
     */
    class NumericFieldWatcher(
        editText: ClearableEditText,
        layout: TextInputLayout,
        format: String?
    ) : MaskedTextWatcher(
        editText,
        layout,
        format
    )

    /**
     * Same pass-through, taking a plain EditText for DATE fields.
     */
    class DateFieldWatcher(
        editText: EditText,
        layout: TextInputLayout,
        format: String?
    ) : MaskedTextWatcher(
        editText,
        layout,
        format
    )

    /**
     * Same pass-through, taking a plain EditText for GENDER fields.
     */
    class GenderFieldWatcher(
        editText: EditText,
        layout: TextInputLayout,
        format: String?
    ) : MaskedTextWatcher(
        editText,
        layout,
        format
    )

    /**
     * Called by the picker with a zero-based month, which Calendar.set also expects; picking 5
     * March 2021 arrives as (2021, 2, 5). The field's error is cleared and the date is written in
     * the display pattern.
     */
    private fun onDateSet(
        format: String,
        view: DatePicker,
        textInputLayout: TextInputLayout,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        /**
         * getInstance starts at the current moment, so only the date parts are replaced and the
         * time of day stays the current time.
         */
        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)
        /**
         * Formatting uses the default locale, while onSubmitClick parses the same pattern with
         * Locale.ENGLISH.
         */
        val dateFormat = SimpleDateFormat(format, Locale.getDefault())
        val date = dateFormat.format(calendar.time)
        setFieldError(textInputLayout,false, 0)
        textInputLayout.editText?.setText(date)
    }

    private fun showDatePicker(
        textInputLayout: TextInputLayout,
        context: Context,
        format: String
    ) {
        // The picker opens on today's date each time; an earlier pick is not used as the start.
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val datePicker =
            DatePickerDialog(
                ContextThemeWrapper(context, R.style.uq_lookup_date_picker_style),
                { view, year, month, dayOfMonth ->
                    onDateSet(
                        format,
                        view,
                        textInputLayout,
                        year,
                        month,
                        dayOfMonth
                    )
                },
                year,
                month,
                day
            )
        datePicker.show()
    }

    /**
     * This is the same display pattern resource that onSubmitClick parses with, which lets the
     * conversion on submit read the picked text.
     */
    private fun onDateClick(textInputLayout: TextInputLayout) {
        showDatePicker(
            textInputLayout,
            requireContext(),
            getString(R.string.uq_lookup_date_format_text)
        )
    }

    /**
     * message is a string resource id that is read only when show is true, so callers pass 0 when
     * clearing. Clearing also removes the EditText's compound drawables, including the calendar
     * and arrow icons on date and gender fields.
     */
    private fun setFieldError(layout: TextInputLayout, show: Boolean, message: Int) {
        if (show) {
            layout.isErrorEnabled = true
            layout.error = getString(message)
        } else {
            layout.isErrorEnabled = false
            layout.error = null
            val editText = layout.editText
            editText?.let { view ->
                view.error = null
                view.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    private fun onGenderClick(textInputLayout: TextInputLayout) {
        showGenderDialog(
            R.array.uq_lookup_gender_options,
            textInputLayout,
            requireContext()
        )
    }

    /**
     * i is the tapped row's index in genderOptions. The AlertDialog closes itself after an adapter
     * item is tapped.
     */
    private fun onGenderSelected(
        genderOptions: Array<String>,
        textInputLayout: TextInputLayout,
        dialog: DialogInterface,
        i: Int
    ) {
        val selectedGenderOption =  genderOptions[i]
        textInputLayout.editText?.setText(selectedGenderOption)
        setFieldError(textInputLayout,false, 0)
        // The tag holds an Int, which onSubmitClick reads back through toString().toInt().
        textInputLayout.tag = i
    }

    /**
     * Rows come from uq_dialog_item with their text in text_view. That layout must contain
     * divider_view, because getView looks it up for every row.
     */
    class GenderOptionsAdapter(
        context: Context,
        genderOptions: Array<String>,
        resId: Int,
        textViewId: Int
    ) :
        ArrayAdapter<String>(
            context, resId, textViewId,
            genderOptions
        ) {
        override fun getView(i: Int, convertView: View?, parent: ViewGroup):
                View {
            val view = super.getView(i, convertView, parent)
            // The divider shows under every row except the last: with two options, row 0 shows it
            // and row 1 hides it.
            view.findViewById<View>(R.id.divider_view).visibility =
                if (i < count - 1) View.VISIBLE else View.GONE
            return view
        }
    }

    private fun showGenderDialog(
        genderOptionsRes: Int,
        textInputLayout: TextInputLayout,
        context: Context
    ) {
        // The options are read again each time the dialog opens. Their order fixes the submitted
        // code, since index 0 becomes "M" and every other index becomes "F".
        val genderOptions = textInputLayout.resources.getStringArray(genderOptionsRes)
        val adapter = GenderOptionsAdapter(
            context,
            genderOptions, R.layout.uq_dialog_item, R.id.text_view
        )
        MaterialAlertDialogBuilder(context)
            .setAdapter(adapter) { dialog, i ->
                onGenderSelected(
                    genderOptions,
                    textInputLayout,
                    dialog,
                    i
                )
            }
            .show()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
