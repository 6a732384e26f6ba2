/*
 * Six field kinds: STRING, NUMBER, DATE, GENDER, OTP and HIDDEN.
 */
package io.talbevo.sdk;

public enum FieldType {
    STRING,
    NUMBER,
    DATE,
    GENDER,
    OTP,
    HIDDEN;

    private FieldType() {
    }
}
