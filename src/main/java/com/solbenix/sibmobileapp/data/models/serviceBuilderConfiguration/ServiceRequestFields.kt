/*
 * Describes request fields column by column: each property is an array holding a field's name,
 * flags, pattern, messages, display names, menu values or order.
 */
package com.solbenix.sibmobileapp.data.models.serviceBuilderConfiguration

import java.io.Serializable

/**
 * Serializable lets it travel through Java serialization; because its properties are arrays, the
 * generated equals compares array references, not their contents.
 */
data class ServiceRequestFields(
        val fieldName:Array<String>,
        val mandatory:Array<Boolean>,
        val displayable:Array<Boolean>,
        val transactional:Array<Boolean>,
        val regex:Array<String>,
        val validationMessageEn:Array<String>,
        val validationMessageAr:Array<String>,
        val displayNameEn:Array<String>,
        val displayNameAr:Array<String>,
        val inquiryField: Array<Boolean>,
        val preCheckField: Array<Boolean>,
        val paymentField: Array<Boolean>,
        val statusField: Array<Boolean>,
        val optionValues: Array<String>,
        val requestFiledDropMenuValue:Array<String>,
        val dropType:Array<String>,
        val order:Array<Int>

):Serializable
