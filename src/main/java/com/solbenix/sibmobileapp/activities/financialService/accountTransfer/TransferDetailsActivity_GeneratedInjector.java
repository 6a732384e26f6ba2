/*
 * Contract that Hilt_TransferDetailsActivity.inject() casts the activity component to.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountTransfer;

public interface TransferDetailsActivity_GeneratedInjector {
    void injectTransferDetailsActivity(TransferDetailsActivity transferDetailsActivity);
}
