/*
 * SingletonC implements this interface, so it can set SuperApplication's injected fields.
 */
package com.solbenix.sibmobileapp;

public interface SuperApplication_GeneratedInjector {
    void injectSuperApplication(SuperApplication superApplication);
}
