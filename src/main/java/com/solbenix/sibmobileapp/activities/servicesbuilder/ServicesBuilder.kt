/*
 * Parses the services configuration saved in the app's private file "servicesConfigurations.json"
 * into model objects for the service screens. The methods that take a Context read and parse the
 * file again on each call through readFromFile. They keep only entries whose serviceState id is 1
 * and turn each sub service's nested JSON into parallel arrays of request fields, response fields
 * and amount limits. getMainServiceByCategory gathers main services as column lists and hands each
 * entry's subService text to getSubServices and getGroupServices, while getSubServiceGroup builds
 * one SingleSubService per matching sub service. The two mappers turn a ServiceResponseFields into
 * lookup maps, and no state is kept between calls.
 */
@file:Suppress("UNCHECKED_CAST")

package com.solbenix.sibmobileapp.activities.servicesbuilder

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.solbenix.sibmobileapp.SuperApplication
import com.solbenix.sibmobileapp.beans.AccHomeTransferData
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.AmountLimitConfigurations
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.GroupServices
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceCategory
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceConfigurations
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceRequestFields
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.ServiceResponseFields
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.SingleSubService
import com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration.SubServiceConfiguration
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * All members sit in the companion object, so callers use them as ServicesBuilder.method(...)
 * without making an instance.
 */
class ServicesBuilder {
    companion object {
        /**
         * Builds one SubServiceConfiguration of parallel arrays from a JSON array text, where slot
         * k of every array describes the k-th sub service with state id 1, in source order. For
         * entries with state ids 1, 2 and 1, the length is 2 and entries 0 and 2 fill slots 0 and
         * 1. Required keys that are missing throw JSONException, and the whole parse fails.
         */
        private fun getSubServices(subService: String): SubServiceConfiguration {
            val array = JSONArray(subService)
            //below block of code used to calculate length of subService depending on availability
            val subservicesNewLength = getSubservicesNewLength(array)
            // Arrays are sized to the kept count so each kept entry gets exactly one slot;
            // optional values left unset stay null in their slot.
            val activityName = arrayOfNulls<String>(subservicesNewLength)
            val subServicePaymentMethod = arrayOfNulls<String>(subservicesNewLength)
            val newSubService = arrayOfNulls<Boolean>(subservicesNewLength)
            val passToPaymentFields = arrayOfNulls<ServiceRequestFields>(subservicesNewLength)
            val responseFields = arrayOfNulls<ServiceResponseFields>(subservicesNewLength)
            val amountConfigurations = arrayOfNulls<AmountLimitConfigurations>(subservicesNewLength)
            val serviceId = arrayOfNulls<String>(subservicesNewLength)
            // serviceState is a list rather than an array; add(index, ...) appends because index
            // always equals the list's size at that point.
            val serviceState = ArrayList<String>(subservicesNewLength)
            val subServiceNamesEn = arrayOfNulls<String>(subservicesNewLength)
            val subServiceNamesAr = arrayOfNulls<String>(subservicesNewLength)
            val subServiceRoutes = arrayOfNulls<String>(subservicesNewLength)
            val tabGroup = arrayOfNulls<Int>(subservicesNewLength)
            val tabLogo = arrayOfNulls<String>(subservicesNewLength)
            val tabNameEn = arrayOfNulls<String>(subservicesNewLength)
            val tabNameAr = arrayOfNulls<String>(subservicesNewLength)
            val tabService = arrayOfNulls<Boolean>(subservicesNewLength)
            val amountInquiry = arrayOfNulls<Boolean>(subservicesNewLength)
            var index = 0
            // i walks every entry while index only counts kept ones, so index never passes i.
            for (i in 0 until array.length()) {
                val id: String =
                    JsonParser().parse(array.getJSONObject(i).getString("serviceState"))
                        .asJsonObject
                        .get("id")
                        .toString()
                // The id is the JSON text of Gson's element, so a numeric 1 gives "1" and is kept.
                if (id == "1") {
                    Log.d("subServiceState::", id)
                    tabService[index] = array.getJSONObject(i).getBoolean("tabService")
                    activityName[index] = array.getJSONObject(i).getString("activityName")
                    newSubService[index] = array.getJSONObject(i).getBoolean("newSubService")
                    // requestFields is read as text and re-parsed, so it works both as a nested
                    // array and as a string that holds an array.
                    passToPaymentFields[index] =
                        loadRequestFields(JSONArray(array.getJSONObject(i).getString("requestFields")))
                    responseFields[index] =
                        loadResponseFields(JSONArray(array.getJSONObject(i).getString("responseFields")))
                    // amountConfigurations is optional; when the key is absent that slot stays
                    // null.
                    if (array.getJSONObject(i).has("amountConfigurations"))
                        amountConfigurations[index] =
                            loadAmountConfiguration(JSONArray(array.getJSONObject(i).getString("amountConfigurations")))
                    serviceId[index] = array.getJSONObject(i).getString("serviceId")
                    serviceState.add(
                        index,
                        array.getJSONObject(i).getString("serviceState")
                    )
                    subServiceNamesEn[index] = array.getJSONObject(i).getString("subServiceNameEn")
                    subServiceNamesAr[index] = array.getJSONObject(i).getString("subServiceNameAr")
                    subServiceRoutes[index] = array.getJSONObject(i).getString("subServiceRoutes")
                    // isNull is true both for a missing key and for JSON null, and in either case
                    // the payment method slot stays null.
                    if (!array.getJSONObject(i).isNull("subServicePaymentMethod")) {
                        subServicePaymentMethod[index] = array.getJSONObject(i).getString("subServicePaymentMethod")
                    }
                    tabGroup[index] = array.getJSONObject(i).getInt("tabGroup")
                    amountInquiry[index] = array.getJSONObject(i).getBoolean("amountInquiryField")

                    // tabLogo also stays null when missing, while the tab names below fall back to
                    // an empty string.
                    if (!array.getJSONObject(i).isNull("tabLogo")) {
                        tabLogo[index] = array.getJSONObject(i).getString("tabLogo")
                    }
                    tabNameEn[index] = if (!array.getJSONObject(i).isNull("tabNameEn")) {
                        array.getJSONObject(i).getString("tabNameEn")
                    }else {
                        ""
                    }
                    tabNameAr[index] = if (!array.getJSONObject(i).isNull("tabNameAr")) {
                        array.getJSONObject(i).getString("tabNameAr")
                    }else {
                        ""
                    }

                    // Advancing only inside the branch keeps the arrays packed with no gaps for
                    // skipped entries.
                    index++
                }

            }
            Log.d("suServiceLength::", subservicesNewLength.toString())
            // These casts are unchecked, so slots left null, such as absent amount configurations,
            // are still null at run time.
            return SubServiceConfiguration(
                requestFields = passToPaymentFields as Array<ServiceRequestFields>,
                responseFields = responseFields as Array<ServiceResponseFields>,
                amountLimitConfigurations = amountConfigurations as Array<AmountLimitConfigurations>,
                activityName = activityName,
                serviceId = serviceId,
                serviceState = serviceState,
                subServiceRoutes = subServiceRoutes,
                subServicePaymentMethod = subServicePaymentMethod,
                tabService = tabService,
                tabLogo = tabLogo,
                newSubService = newSubService,
                subServiceNameEn = subServiceNamesEn,
                subServiceNameAr = subServiceNamesAr,
                tabNameEn = tabNameEn,
                tabNameAr = tabNameAr,
                tabGroup = tabGroup,
                amountInquiryField = amountInquiry
            )
        }

        // counts the sub services whose state id is 1
        private fun getSubservicesNewLength(subServiceArray: JSONArray): Int {
            var counter = 0
            for (i in 0 until subServiceArray.length()) {
                // Here serviceState must be a nested JSON object; a string value makes
                // getJSONObject throw JSONException.
                if (subServiceArray.getJSONObject(i).getJSONObject("serviceState").getInt("id") == 1) {
                    counter += 1
                }
            }
            return counter
        }

        /**
         * Produces parallel string arrays with one slot per limit entry, in array order. getString
         * turns numbers into text, so a minPerTransaction of 10 is stored as "10". Each element is
         * re-parsed from its text, so every element must be a JSON object.
         */
        private fun loadAmountConfiguration(amountConfiguration: JSONArray): AmountLimitConfigurations {
            val minPerTransaction = arrayOfNulls<String>(amountConfiguration.length())
            val maxPerTransaction = arrayOfNulls<String>(amountConfiguration.length())
            val maxPerDay = arrayOfNulls<String>(amountConfiguration.length())
            val serviceId = arrayOfNulls<String>(amountConfiguration.length())
            for (i in 0 until amountConfiguration.length()) {
                val jo = JSONObject(amountConfiguration.get(i).toString())
                minPerTransaction[i] = jo.getString("minPerTransaction")
                maxPerTransaction[i] = jo.getString("maxPerTransaction")
                maxPerDay[i] = jo.getString("maxPerDay")
                serviceId[i] = jo.getString("serviceId")
            }
            return AmountLimitConfigurations(
                minLimitPerTrxn = minPerTransaction,
                maxLimitPerTrxn = maxPerTransaction,
                maxLimitPerDay = maxPerDay,
                serviceId = serviceId
            )
        }

        /**
         * Produces parallel arrays with one slot per request field, in source order, and does not
         * sort them by order. Only optionValues (null), dropType (empty string) and transactional
         * (false) have defaults; every other key is required and throws JSONException when
         * missing.
         */
        private fun loadRequestFields(requestFields: JSONArray): ServiceRequestFields {
            val displayNameEn = arrayOfNulls<String>(requestFields.length())
            val displayNameAr = arrayOfNulls<String>(requestFields.length())
            val displayable = arrayOfNulls<Boolean>(requestFields.length())
            val dropType = arrayOfNulls<String>(requestFields.length())
            val optionValues = arrayOfNulls<String>(requestFields.length())
            val fieldName = arrayOfNulls<String>(requestFields.length())
            val inquiryField = arrayOfNulls<Boolean>(requestFields.length())
            val mandatory = arrayOfNulls<Boolean>(requestFields.length())
            val order = arrayOfNulls<Int>(requestFields.length())
            val paymentField = arrayOfNulls<Boolean>(requestFields.length())
            val precheckField = arrayOfNulls<Boolean>(requestFields.length())
            val regex = arrayOfNulls<String>(requestFields.length())
            val statusField = arrayOfNulls<Boolean>(requestFields.length())
            val transactional = arrayOfNulls<Boolean>(requestFields.length())
            val validationMessageEn = arrayOfNulls<String>(requestFields.length())
            val validationMessageAr = arrayOfNulls<String>(requestFields.length())
            val dropMenuValue = arrayOfNulls<String>(requestFields.length())


            for (i in 0 until requestFields.length()) {
                val jo = JSONObject(requestFields.get(i).toString())
                optionValues[i] =
                    if (!jo.isNull("optionValues")) jo.getString("optionValues") else null
                displayNameEn[i] = jo.getString("displayNameEn")
                displayNameAr[i] = jo.getString("displayNameAr")
                dropType[i] = if (!jo.isNull("dropType")) jo.getString("dropType") else ""
                // The drop menu values must be a JSON array and are kept as its serialized text,
                // for example "[]", for parsing later.
                dropMenuValue[i] = jo.getJSONArray("requestFiledDropMenuValue").toString()
                displayable[i] = jo.getBoolean("displayable")
                fieldName[i] = jo.getString("fieldName")
                inquiryField[i] = jo.getBoolean("inquiryField")
                mandatory[i] = jo.getBoolean("mandatory")
                order[i] = jo.getInt("order")
                paymentField[i] = jo.getBoolean("paymentField")
                precheckField[i] = jo.getBoolean("precheckField")
                regex[i] = jo.getString("regex")
                statusField[i] = jo.getBoolean("statusField")
                // A missing or null transactional flag counts as false, so fields are
                // non-transactional unless the config says otherwise.
                transactional[i] =
                    if (!jo.isNull("transactional")) jo.getBoolean("transactional") else false
                validationMessageEn[i] = jo.getString("validationMessageEn")
                validationMessageAr[i] = jo.getString("validationMessageAr")

            }
            // optionValues can hold nulls despite the unchecked cast to a non-null array type.
            return ServiceRequestFields(
                fieldName = fieldName as Array<String>,
                mandatory = mandatory as Array<Boolean>,
                displayable = displayable as Array<Boolean>,
                transactional = transactional as Array<Boolean>,
                regex = regex as Array<String>,
                validationMessageEn = validationMessageEn as Array<String>,
                validationMessageAr = validationMessageAr as Array<String>,
                displayNameEn = displayNameEn as Array<String>,
                displayNameAr = displayNameAr as Array<String>,
                inquiryField = inquiryField as Array<Boolean>,
                preCheckField = precheckField as Array<Boolean>,
                paymentField = paymentField as Array<Boolean>,
                statusField = statusField as Array<Boolean>,
                optionValues = optionValues as Array<String>,
                requestFiledDropMenuValue = dropMenuValue as Array<String>,
                dropType = dropType as Array<String>,
                order = order as Array<Int>
            )
        }

        /**
         * Produces parallel arrays with one slot per response field, in source order;
         * passToPayment is the only optional key and becomes null when missing or null.
         */
        private fun loadResponseFields(responseFields: JSONArray): ServiceResponseFields {
            val fieldName = arrayOfNulls<String>(responseFields.length())
            val displayNameEn = arrayOfNulls<String>(responseFields.length())
            val displayNameAr = arrayOfNulls<String>(responseFields.length())
            val order = arrayOfNulls<Int>(responseFields.length())
            val passToPaymentField = arrayOfNulls<String>(responseFields.length())


            for (i in 0 until responseFields.length()) {
                val jo = JSONObject(responseFields.get(i).toString())
                fieldName[i] = jo.getString("fieldName")
                displayNameEn[i] = jo.getString("displayNameEn")
                displayNameAr[i] = jo.getString("displayNameAr")
                order[i] = jo.getInt("order")
                passToPaymentField[i] = if (!jo.isNull("passToPayment")) jo.getString("passToPayment") else null
            }
            return ServiceResponseFields(
                fieldName = fieldName as Array<String>,
                displayNameEn = displayNameEn as Array<String>,
                displayNameAr = displayNameAr as Array<String>,
                order = order as Array<Int>,
                passToPayment = passToPaymentField as Array<String>
            )
        }

        /**
         * Returns the parsed root object of the private config file, or null when the file is
         * missing or cannot be read. Callers apply !! to the result, so a missing file surfaces as
         * a NullPointerException. Malformed content is not caught here and throws JSONException
         * from the final parse.
         */
        private fun readFromFile(context: Context): JSONObject? {
            var ret = ""
            try {
                val inputStream: InputStream = context.openFileInput("servicesConfigurations.json")
                val inputStreamReader = InputStreamReader(inputStream)
                val bufferedReader = BufferedReader(inputStreamReader)
                var receiveString: String? = ""
                val stringBuilder = StringBuilder()
                // also stores each line before the null check, so the loop ends at end of stream;
                // the leading newline added per line is only whitespace to the JSON parser.
                while (bufferedReader.readLine().also { receiveString = it } != null) {
                    stringBuilder.append("\n").append(receiveString)
                }
                inputStream.close()
                ret = stringBuilder.toString()
            } catch (e: FileNotFoundException) {
                Log.e("login activity", "File not found: $e")
                return null
            } catch (e: IOException) {
                Log.e("login activity", "Can not read file: $e")
                return null
            }
            return JSONObject(ret)
        }

         /**
          * Lists each distinct tabGroup once, in first-seen order, with labels and logo taken from
          * the first sub service in that group. Groups [2, 1, 2] give tabGroup [2, 1], named after
          * entries 0 and 1. The labels come from subServiceNameEn and subServiceNameAr, not from
          * the tab name keys, and no state filter is applied, so a group appears even when all of
          * its sub services are inactive.
          */
         fun getGroupServices(subService: String): GroupServices {
            val array = JSONArray(subService)
            val tabGroup = ArrayList<Int>()
            val  tabNameAr = ArrayList<String>()
             val  tabNameEn = ArrayList<String>()
            val  tabLogo = ArrayList<String>()

            for (i in 0 until array.length()) {
                val groupId: Int = array.getJSONObject(i).getInt("tabGroup")
                array.getJSONObject(i).getBoolean("tabService")
                // contains is a linear search, which is enough for the few tab groups one service
                // holds.
                if (!tabGroup.contains(groupId)) {
                    tabGroup.add(groupId)
                    tabNameAr.add(array.getJSONObject(i).getString("subServiceNameAr"))
                    tabNameEn.add(array.getJSONObject(i).getString("subServiceNameEn"))
                    tabLogo.add(array.getJSONObject(i).getString("tabLogo"))

                }
            }
            return GroupServices(
                tabGroup = tabGroup,
                tabNameEn = tabNameEn,
                tabNameAr = tabNameAr,
                tabLogo = tabLogo,
            )

        }

        /**
         * Collects every active main service in the given category into parallel lists, where
         * index k of each list, including subService and groupServices, describes the same
         * service. A category with no active service returns empty lists rather than failing.
         */
        fun getMainServiceByCategory(context: Context, categoryName: String): ServiceConfigurations {
            val serviceConfigurations = readFromFile(context)
            // The !! turns a missing or unreadable file into a NullPointerException.
            val serviceConfigurationsArray = serviceConfigurations!!.getJSONArray("serviceConfigurations")

            val id = ArrayList<Int>()
            val serviceNameEn = ArrayList<String>()
            val serviceNameAr = ArrayList<String>()
            val serviceState = ArrayList<String>()
            val serviceCategory = ArrayList<String>()
            val serviceColor = ArrayList<String>()
            val serviceIcon = ArrayList<String>()
            val grouped = ArrayList<Boolean>()
            val newService = ArrayList<Boolean>()
            val subServices = ArrayList<SubServiceConfiguration>()
            val groupServices = ArrayList<GroupServices>()


            for (i in 0 until serviceConfigurationsArray.length()) {
                // Both the category name and an active state id of 1 must match for a service to
                // be kept.
                if (serviceConfigurationsArray.getJSONObject(i).getJSONObject("serviceCategory").getString("categoryName") == categoryName
                    && serviceConfigurationsArray.getJSONObject(i).getJSONObject("serviceState").getInt("id") == 1
                ) {
                    id.add(serviceConfigurationsArray.getJSONObject(i).getInt("id"))
                    serviceNameEn.add(
                        serviceConfigurationsArray.getJSONObject(i)
                            .getString("serviceNameEn")
                    )
                    serviceNameAr.add(
                        serviceConfigurationsArray.getJSONObject(i)
                            .getString("serviceNameAr")
                    )
                    // serviceState and serviceCategory are nested objects stored here as their
                    // JSON text through getString.
                    serviceState.add(
                        serviceConfigurationsArray.getJSONObject(i)
                            .getString("serviceState")
                    )
                    serviceCategory.add(
                        serviceConfigurationsArray.getJSONObject(i)
                            .getString("serviceCategory")
                    )
                    serviceColor.add(
                        serviceConfigurationsArray.getJSONObject(i)
                            .getString("serviceColor")
                    )
                    serviceIcon.add(
                        serviceConfigurationsArray.getJSONObject(i)
                            .getString("serviceIcon")
                    )
                    grouped.add(
                        serviceConfigurationsArray.getJSONObject(i)
                            .getBoolean("grouped")
                    )
                    newService.add(
                        serviceConfigurationsArray.getJSONObject(i)
                            .getBoolean("newService")
                    )
                    // The same subService text is parsed twice: once filtered to active entries,
                    // and once unfiltered into tab groups.
                    subServices.add(
                        getSubServices(
                            serviceConfigurationsArray.getJSONObject(i).getString("subService")
                        )

                    )
                    groupServices.add(
                        getGroupServices(
                            serviceConfigurationsArray.getJSONObject(i).getString("subService")
                        )

                    )

                }
            }
            return ServiceConfigurations(
                id = id,
                serviceNameEn = serviceNameEn,
                serviceNameAr = serviceNameAr,
                serviceState = serviceState,
                serviceCategory = serviceCategory,
                serviceColor = serviceColor,
                serviceIcon = serviceIcon,
                grouped = grouped,
                newService = newService,
                subService = subServices,
                groupServices = groupServices
            )
        }
        /**
         * Returns the distinct categories of active services, in first-seen order. Duplicates are
         * dropped through contains, which relies on ServiceCategory's equals.
         */
        fun getServiceCategories(context: Context): ArrayList<ServiceCategory> {
            val serviceConfigurations = readFromFile(context)
            val serviceConfigurationsArray = serviceConfigurations!!.getJSONArray("serviceConfigurations")
            val serviceCategory: ArrayList<ServiceCategory> = ArrayList()
            for (i in 0 until serviceConfigurationsArray.length()) {
                // The state id is compared as Gson JSON text, the same way getSubServices does it.
                val id: String = JsonParser().parse(
                    serviceConfigurationsArray.getJSONObject(i).getString("serviceState")
                ).asJsonObject.get("id").toString()

                if (id == "1") {
                    val serviceCat = ServiceCategory(
                        id = serviceConfigurationsArray.getJSONObject(i).getJSONObject("serviceCategory").getInt("id"),
                        categoryName = serviceConfigurationsArray.getJSONObject(i).getJSONObject("serviceCategory").getString("categoryName"),
                        code = serviceConfigurationsArray.getJSONObject(i).getJSONObject("serviceCategory").getString("code")
                    )
                    if(!serviceCategory.contains(serviceCat))
                        serviceCategory.add(serviceCat)
                }
            }
            return serviceCategory
        }


        /**
         * Finds where a sub service with the given activity name sits among the active "bank" main
         * services and returns both positions with the whole main service list serialized by Gson.
         * The loops never stop early, so the last match wins. If the name matches at main 1, sub 3
         * and at main 2, sub 0, the result is (2, 0), and with no match the result is (0, 0).
         */
        fun getSubServiceByActivityName(context: Context, activityName: String): AccHomeTransferData {
            readFromFile(context)
            var mainServicePosition = 0
            var subServicePosition = 0
            val mainService = getMainServiceByCategory(context, "bank")
            val mainServiceLength = mainService.id.size
            for(mainServiceCounter in 0 until mainServiceLength){
                // Safe calls give a length of 0 when a main service has no sub service data, so
                // that service is skipped.
                val subServiceLength = mainService.subService.get(mainServiceCounter)?.activityName?.size ?: 0
                for (subServiceCounter in 0 until subServiceLength){
                    if(activityName == mainService.subService.get(mainServiceCounter)?.activityName?.get(subServiceCounter)){
                        mainServicePosition = mainServiceCounter
                        subServicePosition = subServiceCounter
                    }
                }
            }
            // The full ServiceConfigurations is sent as JSON so the receiving screen can rebuild
            // it and index it with the two positions.
            val mainServiceJson = Gson().toJson(mainService)
            Log.d("mainPosition:::", mainServicePosition.toString())
            Log.d("subServicePosition:::", subServicePosition.toString())
            return AccHomeTransferData(mainServicePosition,subServicePosition,mainServiceJson!!)
        }

        /**
         * Returns a flat list of active sub services in the given tab group, taken from every main
         * service whatever its category or state, in file order. Unlike getSubServices, this path
         * requires nested arrays and more keys; any missing key throws JSONException.
         */
        fun getSubServiceGroup(context: Context, groupId: Int): ArrayList<SingleSubService> {
            val serviceConfigurations = readFromFile(context)
            val serviceConfigurationsArray = serviceConfigurations!!.getJSONArray("serviceConfigurations")
             val singleSubServices = ArrayList<SingleSubService>()

            for(i in 0 until serviceConfigurationsArray.length()) {
                val subService: String = serviceConfigurationsArray.getJSONObject(i).getString("subService")
                val array = JSONArray(subService)
                GsonBuilder().create()
                for (i in 0 until array.length()) {
                    val itemObject: JSONObject = array.getJSONObject(i)
                    val subServiceId: Int = itemObject.getInt("tabGroup")
                    // Both conditions are needed: the sub service state id must be 1 and its
                    // tabGroup must equal groupId.
                    if (itemObject.getJSONObject("serviceState").getInt("id") == 1 && subServiceId == groupId) {



                        // getJSONArray accepts only a nested array; a string that holds an array
                        // throws here, while getSubServices re-parses it.
                        val requestFields = itemObject.getJSONArray("requestFields")
                        val requestFieldsJson = loadRequestFields(requestFields)

                        val responseFields = itemObject.getJSONArray("responseFields")
                        val responseFieldsJson = loadResponseFields(responseFields)

                        // This path reads the key "amountLimitConfigurations", or
                        // "amountConfigurations" when that is absent, and throws when both are
                        // absent. getSubServices reads "amountConfigurations" and tolerates
                        // its absence.
                        val amountLimitConfigurations = if (itemObject.has("amountLimitConfigurations"))
                            itemObject.getJSONArray("amountLimitConfigurations")
                        else
                            itemObject.getJSONArray("amountConfigurations")
                        val amountLimitConfigurationsJson = loadAmountConfiguration(amountLimitConfigurations)


                        val activityName= itemObject.getString("activityName")

                        val serviceId= itemObject.getString("serviceId")

                        val amountInquiryField= itemObject.getBoolean("amountInquiryField")

                        val serviceState= itemObject.getString("serviceState")

                        // subServiceRoutes must be a JSON array here, whereas getSubServices reads
                        // the same key as text.
                        val subServiceRoutes= itemObject.getJSONArray("subServiceRoutes")

                        // subServicePaymentMethod, tabLogo and both tab names are required on this
                        // path, while getSubServices lets them be null or missing.
                        val subServicePaymentMethod= itemObject.getString("subServicePaymentMethod")

                        val tabService= itemObject.getBoolean("tabService")

                        val tabLogo= itemObject.getString("tabLogo")

                        val newSubService= itemObject.getBoolean("newSubService")

                        val subServiceNameEn= itemObject.getString("subServiceNameEn")

                        val subServiceNameAr= itemObject.getString("subServiceNameAr")

                        val tabNameEn= itemObject.getString("tabNameEn")

                        val tabNameAr= itemObject.getString("tabNameAr")

                        val tabGroup= itemObject.getInt("tabGroup")

                        singleSubServices.add(
                            SingleSubService(
                                requestFields = requestFieldsJson,
                                responseFields = responseFieldsJson,
                                amountLimitConfigurations = amountLimitConfigurationsJson,
                                activityName = activityName,
                                serviceId = serviceId,
                                serviceState = serviceState,
                                subServiceRoutes = subServiceRoutes,
                                subServicePaymentMethod = subServicePaymentMethod,
                                tabService = tabService,
                                tabLogo = tabLogo,
                                newSubService = newSubService,
                                subServiceNameEn = subServiceNameEn,
                                subServiceNameAr = subServiceNameAr,
                                tabNameEn = tabNameEn,
                                tabNameAr = tabNameAr,
                                tabGroup = tabGroup,
                                amountInquiryField = amountInquiryField

                            )
                        )

                    }

                }

            }
            return singleSubServices

        }
        /**
         * Returns a map from each response fieldName to its passToPayment value, ordered by that
         * value. sortedBy puts null values first and compares the rest as strings, so values "2",
         * null and "1" give the order null, "1", "2", and "10" would come before "2". associate
         * keeps that order in a LinkedHashMap. The loop bound comes from displayNameEn, so the
         * other arrays must be at least as long.
         */
        fun passToPaymentMapper(responseFields: ServiceResponseFields?): Map<String, String?> {
            val tempMap: MutableMap<String, String> = HashMap()
            val tempPassToPaymentMap: MutableMap<String, String?> = HashMap()
            // A null argument throws NullPointerException here, before any map is built.
            responseFields!!
            for(i in responseFields.displayNameEn.indices){
                val passToPayment = responseFields.passToPayment.get(i)
                val responseField = responseFields.fieldName.get(i)!!
                // English labels are used only when the language is 0; any other value selects
                // Arabic.
                tempMap.put(if(SuperApplication.get().getLanguage() == 0) responseFields.displayNameEn.get(i)!! else responseFields.displayNameAr.get(i)!! , responseField )
                // A repeated fieldName overwrites the earlier entry, so each field name appears
                // once.
                tempPassToPaymentMap.put(responseField, passToPayment)
            }
            val sortedMap = tempPassToPaymentMap.entries.sortedBy { it.value }.associate { it.toPair() }

            return sortedMap
        }
        /**
         * Returns a map from display label to fieldName in response field order, kept by
         * LinkedHashMap. A repeated label keeps its first position but takes the later fieldName.
         * Arabic labels are used only when the language is 1 and English otherwise, the reverse of
         * the test in passToPaymentMapper, so a language value of 2 gets Arabic there and English
         * here.
         */
        fun responseMapper(responseFields: ServiceResponseFields?): Map<String, String> {
            val tempMap: MutableMap<String, String> = LinkedHashMap()
            val tempPassToPaymentMap: MutableMap<String, String?> = LinkedHashMap()
            responseFields!!
            for(i in responseFields.fieldName.indices){
                val passToPayment = responseFields.passToPayment.get(i)
                val responseField = responseFields.fieldName.get(i)!!
                tempMap.put(if(SuperApplication.get().getLanguage() == 1) responseFields.displayNameAr.get(i)!! else responseFields.displayNameEn.get(i)!! , responseField )
                tempPassToPaymentMap.put(responseField, passToPayment)
            }


            return tempMap
        }
    }
}
