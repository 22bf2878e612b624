package com.velsalin.cercanias;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velsalin.cercanias";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.3.2";
  public static final String API_BASE_URL = "http://horarios.renfe.com/cer/horarios/horarios.jsp";
}
