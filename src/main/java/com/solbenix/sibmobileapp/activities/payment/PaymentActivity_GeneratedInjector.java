/*
 * Declares the single method that Hilt_PaymentActivity.inject() calls on the activity component,
 * after casting it to this type.
 */
package com.solbenix.sibmobileapp.activities.payment;

public interface PaymentActivity_GeneratedInjector {
  void injectPaymentActivity(PaymentActivity paymentActivity);
}
