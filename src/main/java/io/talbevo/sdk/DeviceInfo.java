/*
 * Holds device and SDK details that Gson serializes under the listed JSON keys, with Kotlin-style
 * null checks, equality, hashing and printing. The no-argument constructor chains to a defaults
 * constructor that sets every field to an empty string except the platform (Android) and the SDK
 * type (KYC_MOBILE). Platform and SDK type are final, while the other six fields are public and
 * can be reassigned after construction.
 */
package io.talbevo.sdk;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfo {
    @SerializedName("deviceModel")
    public String deviceModel;

    @SerializedName("devicePlatform")
    public final String devicePlatform;

    @SerializedName("deviceVersion")
    public String deviceVersion;

    @SerializedName("deviceManufacturer")
    public String deviceManufacturer;

    @SerializedName("deviceNfcAvailable")
    public String deviceNfcAvailable;

    @SerializedName("sdkVersion")
    public String sdkVersion;

    @SerializedName("sdkType")
    public final String sdkType;

    @SerializedName("deviceIdentifier")
    public String deviceIdentifier;

    /**
     * Gson uses a no-argument constructor when one exists, so fields missing from parsed JSON keep
     * these defaults.
     */
    public DeviceInfo() {
        this(0);
    }

    /**
     * The int argument is never read; it only gives the defaults constructor a signature of its
     * own.
     */
    public DeviceInfo(int ignored) {
        this("", "Android", "", "", "", "", "KYC_MOBILE", "");
    }

    /**
     * Every argument is checked for null before any field is assigned, so a null argument throws
     * before the object is usable.
     */
    public DeviceInfo(String deviceModel, String devicePlatform, String deviceVersion, String deviceManufacturer, String deviceNfcAvailable, String sdkVersion, String sdkType, String deviceIdentifier) {
        Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        Intrinsics.checkNotNullParameter(devicePlatform, "devicePlatform");
        Intrinsics.checkNotNullParameter(deviceVersion, "deviceVersion");
        Intrinsics.checkNotNullParameter(deviceManufacturer, "deviceManufacturer");
        Intrinsics.checkNotNullParameter(deviceNfcAvailable, "deviceNfcAvailable");
        Intrinsics.checkNotNullParameter(sdkVersion, "sdkVersion");
        Intrinsics.checkNotNullParameter(sdkType, "sdkType");
        Intrinsics.checkNotNullParameter(deviceIdentifier, "deviceIdentifier");
        this.deviceModel = deviceModel;
        this.devicePlatform = devicePlatform;
        this.deviceVersion = deviceVersion;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceNfcAvailable = deviceNfcAvailable;
        this.sdkVersion = sdkVersion;
        this.sdkType = sdkType;
        this.deviceIdentifier = deviceIdentifier;
    }

    public boolean equals(Object obj) {
        // The same instance is equal at once, and any other type or null is unequal; otherwise all
        // eight fields are compared with null-safe equality.
        if (this != obj) {
            if (obj instanceof DeviceInfo) {
                DeviceInfo deviceInfo = (DeviceInfo) obj;
                return Intrinsics.areEqual(this.deviceModel, deviceInfo.deviceModel) && Intrinsics.areEqual(this.devicePlatform, deviceInfo.devicePlatform) && Intrinsics.areEqual(this.deviceVersion, deviceInfo.deviceVersion) && Intrinsics.areEqual(this.deviceManufacturer, deviceInfo.deviceManufacturer) && Intrinsics.areEqual(this.deviceNfcAvailable, deviceInfo.deviceNfcAvailable) && Intrinsics.areEqual(this.sdkVersion, deviceInfo.sdkVersion) && Intrinsics.areEqual(this.sdkType, deviceInfo.sdkType) && Intrinsics.areEqual(this.deviceIdentifier, deviceInfo.deviceIdentifier);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the eight field hashes in declaration order as h = h*31 + next, with int overflow
        // wrapping. If only the last three hashes were nonzero, at 1, 2 and 3, the result would be
        // 1*961 + 2*31 + 3 = 1026. It calls hashCode on each field directly, so it relies on the
        // reassignable fields still being non-null.
        int hashCode = this.deviceModel.hashCode() * 31;
        int hashCode2 = (hashCode + this.devicePlatform.hashCode()) * 31;
        int hashCode3 = (hashCode2 + this.deviceVersion.hashCode()) * 31;
        int hashCode4 = (hashCode3 + this.deviceManufacturer.hashCode()) * 31;
        int hashCode5 = (hashCode4 + this.deviceNfcAvailable.hashCode()) * 31;
        int hashCode6 = (hashCode5 + this.sdkVersion.hashCode()) * 31;
        int hashCode7 = (hashCode6 + this.sdkType.hashCode()) * 31;
        return this.deviceIdentifier.hashCode() + hashCode7;
    }

    public String toString() {
        return "DeviceInfo(" + "deviceModel=" + this.deviceModel + ", devicePlatform=" + this.devicePlatform + ", deviceVersion=" + this.deviceVersion + ", deviceManufacturer=" + this.deviceManufacturer + ", deviceNfcAvailable=" + this.deviceNfcAvailable + ", sdkVersion=" + this.sdkVersion + ", sdkType=" + this.sdkType + ", deviceIdentifier=" + this.deviceIdentifier + ")";
    }
}
