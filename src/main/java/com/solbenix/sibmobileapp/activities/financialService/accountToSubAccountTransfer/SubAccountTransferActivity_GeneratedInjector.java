/*
 * Injection contract the activity component implements; Hilt_SubAccountTransferActivity.inject()
 * casts its component to it.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountToSubAccountTransfer;

public interface SubAccountTransferActivity_GeneratedInjector {
    void injectSubAccountTransferActivity(SubAccountTransferActivity subAccountTransferActivity);
}
