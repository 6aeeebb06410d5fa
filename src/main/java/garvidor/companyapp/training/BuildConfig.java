package garvidor.companyapp.training;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "vendor.companyapp.sampleshop";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final int VERSION_CODE = 33;
  public static final String VERSION_NAME = "1.2.1";
  public static final int pdf_version = 3;
  public static final String pdf_link = "http://panel.vendor.example/uploads/application/pdfReader_V3.apk";
  public static final String BASE_URL_API = "https://app.sampleshop.example/api/";
  public static final String APP_UUID = "00000000-0000-0000-0000-000000000000";
  public static final String RSA_KEY_CAFEBAZAAR = "";
  public static final String APPNAME = "sampleshop";
  public static final String folder_name = "sampleshop";
  public static final boolean isVideoSplash = true;
}
