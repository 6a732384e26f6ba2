/*
 * Injection contract the fragment component implements;
 * Hilt_DirectAccountTransferFragment.inject() casts to it.
 */
package com.solbenix.sibmobileapp.activities.financialService.accountTransfer;

public interface DirectAccountTransferFragment_GeneratedInjector {
    void injectDirectAccountTransferFragment(DirectAccountTransferFragment directAccountTransferFragment);
}
