/*
 * Empty marker class that declares no members and holds no state.
 */
package com.solbenix.sibmobileapp;

public final class SuperApplication_ComponentTreeDeps {
}
