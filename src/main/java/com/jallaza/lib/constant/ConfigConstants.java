/*
 * Holds the server host and the web page URLs built from it as mutable static strings. initHost
 * reads the host and base URL from the application's manifest meta-data, then initApiUrl derives
 * each page URL by appending a fixed path to the host. Until initHost or initApiUrl runs, the
 * derived URLs are empty strings, and callers read them through the static getters.
 */
package com.jallaza.lib.constant;

import android.content.Context;
import android.content.pm.PackageManager;


public class ConfigConstants {

    private final static String TAG = ConfigConstants.class.getSimpleName();

    /**
     * The only URL with a non-empty default; initApiUrl does not overwrite it, so only
     * setOnlineAttachment changes it.
     */
    private static String ONLINE_ATTACHMENT = "http://www.online-attachment.example/";

    /**
     * Empty until initHost or initApiUrl assigns it; reading earlier yields "".
     */
    private static String BASE_URL = "";
    private static String HOST = "";
    private static String CAPTCHA_URL = "";
    public static String IMAGE_BASE_URL = "";
    private static String HOME_NOTICE = "";
    private static String HOME_NOTICE_MORE = "";
    private static String INTEGRAL_URL = "";
    private static String SIGN_URL = "";
    private static String USER_AGREEMENT_URL = "";
    private static String PUBLIC_QUESTION = "";
    private static String CLASSROOM_CHECK = "";
    private static String TEST_URL = "";
    private static String TEST_CHECK_URL = "";
    private static String QUESTION_CHECK_URL = "";

    private static String ONLINE_SERVICE ="";

    /**
     * Reads the CHANNEL_HOST and BASE_URL meta-data entries of this package; each lookup asks the
     * PackageManager again.
     */
    public static void initHost(Context context){
        PackageManager mPackageManager = context.getPackageManager();
        try {
            setHOST(mPackageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("CHANNEL_HOST"));
            setBaseUrl(mPackageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("BASE_URL"));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Runs even after a failed lookup, deriving the URLs from whatever HOST holds then.
        initApiUrl();
    }

    /**
     * Rebuilds every derived URL from the current HOST, so it must run after setHOST, and any
     * setter value given before it is overwritten. BASE_URL is not used here. For example, with
     * HOST "H" the captcha URL becomes "H/platform/captcha?" and the image base becomes "H/".
     */
    public static void initApiUrl(){
        setHomeNotice(getHOST() + "/cycle/details");
        setHomeNoticeMore(getHOST() + "/cycle?app=app");
        // Ends in "/" so callers can append a relative image path directly.
        setImageBaseUrl(getHOST() + "/");
        // Ends in "?" so callers append query parameters without adding a separator.
        setCaptchaUrl(getHOST() + "/platform/captcha?");
        setIntegralUrl(getHOST() + "/cycle/myIntegral");
        // The paths ending in "?app=app" already carry a query string, so extra parameters need
        // "&".
        setSignUrl(getHOST() + "/cycle/privacy?app=app");
        setUserAgreementUrl(getHOST() + "/cycle/userAgreement?app=app");
        setPublicQuestion(getHOST()+"/phone/naires/index/page.html");
        setClassroomCheck(getHOST()+"/cycle/classRoom?app=app");
        setTestUrl(getHOST()+"/phone/exam/index/page.html?app=app");
        setTestCheckUrl(getHOST()+"/cycle/checkExam?app=app");
        setQuestionCheckUrl(getHOST()+"/cycle/checkQuestion?app=app");
        setQuestionCheckUrl(getHOST()+"/cycle/checkQuestion?app=app");
    }

    public static String getOnlineAttachment() {
        return ONLINE_ATTACHMENT;
    }

    public static void setOnlineAttachment(String onlineAttachment) {
        ONLINE_ATTACHMENT = onlineAttachment;
    }

    public static String getHOST() {
        return HOST;
    }

    public static void setHOST(String HOST) {
        ConfigConstants.HOST = HOST;
    }

    public static String getQuestionCheckUrl(){
        return QUESTION_CHECK_URL;
    }

    public static void setQuestionCheckUrl(String QUESTION_CHECK_URL){
        ConfigConstants.QUESTION_CHECK_URL = QUESTION_CHECK_URL;
    }

    public static String getTestCheckUrl(){
        return TEST_CHECK_URL;
    }

    public static void setTestCheckUrl(String TEST_CHECK_URL){
        ConfigConstants.TEST_CHECK_URL = TEST_CHECK_URL;
    }

    public static String getTestUrl(){
        return TEST_URL;
    }

    public static void setTestUrl(String TEST_URL){
        ConfigConstants.TEST_URL = TEST_URL;
    }

    public static String getClassroomCheck(){
        return CLASSROOM_CHECK;
    }

    public static void setClassroomCheck(String CLASSROOM_CHECKs){
        ConfigConstants.CLASSROOM_CHECK = CLASSROOM_CHECKs;
    }

    public static String getPublicQuestion(){
        return PUBLIC_QUESTION;
    }

    public static void setPublicQuestion(String PUBLIC_QUESTION){
        ConfigConstants.PUBLIC_QUESTION = PUBLIC_QUESTION;
    }

    public static String getSignUrl(){
        return SIGN_URL;
    }

    public static void setSignUrl(String SIGN_URL){
        ConfigConstants.SIGN_URL = SIGN_URL;
    }

    public static String getUserAgreementUrl(){
        return USER_AGREEMENT_URL;
    }

    public static void setUserAgreementUrl(String USER_AGREEMENT_URL){
        ConfigConstants.USER_AGREEMENT_URL = USER_AGREEMENT_URL;
    }

    public static String getImageBaseUrl(){
        return IMAGE_BASE_URL;
    }

    public static void setImageBaseUrl(String IMAGE_BASE_URL){
        ConfigConstants.IMAGE_BASE_URL = IMAGE_BASE_URL;
    }

    public static String getHomeNoticeMore(){
        return HOME_NOTICE_MORE;
    }

    public static void setHomeNoticeMore(String HOME_NOTICE_MORE){
        ConfigConstants.HOME_NOTICE_MORE = HOME_NOTICE_MORE;
    }

    public static void setBaseUrl(String BASE_URL) {
        ConfigConstants.BASE_URL = BASE_URL;
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }

    public static String getHomeNotice() {
        return HOME_NOTICE;
    }

    public static void setHomeNotice(String HOME_NOTICE) {
        ConfigConstants.HOME_NOTICE = HOME_NOTICE;
    }

    public static String getCaptchaUrl() {
        return CAPTCHA_URL;
    }

    public static void setCaptchaUrl(String CAPTCHA_URL) {
        ConfigConstants.CAPTCHA_URL = CAPTCHA_URL;
    }

    public static String getIntegralUrl() {
        return INTEGRAL_URL;
    }

    public static void setIntegralUrl(String INTEGRAL_URL) {
        ConfigConstants.INTEGRAL_URL = INTEGRAL_URL;
    }

    /**
     * Stores a value that getOnlineService does not read.
     */
    public static void setOnlineService(String onlineService) {
        ConfigConstants.ONLINE_SERVICE = onlineService;
    }

    // Builds the customer-service chat URL for the given user id.
    public static String getOnlineService(String uid) {
        // The uid goes into both the u and d parameters as given, with no URL encoding, so callers
        // must pass a value that needs none; every other parameter is fixed.
        return "https://qiyukf.com/client?k=YOUR_QIYU_APP_KEY&u=" + uid + "&d=" + uid
                + "&uuid=j1wknlv9845f8zsffqqy&gid=528355&sid=0&qtype=0&dvctimer=0&robotShuntSwitch=0&hc=0&t=%25E9%259B%2586%25E5%259B%25A2%25E9%2597%25A8%25E6%2588%25B7";
    }
}
