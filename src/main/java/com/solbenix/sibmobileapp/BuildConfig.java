package com.solbenix.sibmobileapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.example.bankapp";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "production";

  public static final String DIRECT_ELECTRICITY_SERVICEID = "126";
  public static final String Env = "prod";

  public static final int VERSION_CODE = 21;

  public static final String VERSION_NAME = "1.20.0";

  public static final String SIB_APP_BASEURL = "https://gateway.bank.example/";
}
