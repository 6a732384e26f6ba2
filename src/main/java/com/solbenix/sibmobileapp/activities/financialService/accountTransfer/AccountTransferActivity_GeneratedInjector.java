/*
 * Injection contract the activity component implements; Hilt_AccountTransferActivity.inject()
 * casts its component to it to fill the activity's fields.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountTransfer;

public interface AccountTransferActivity_GeneratedInjector {
    void injectAccountTransferActivity(com.solbenix.sibmobileapp.activities.financialService.accountTransfer.AccountTransferActivity accountTransferActivity);
}
