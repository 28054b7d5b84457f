/*
 * Holds the "result" object of the settings JSON. Gson matches each JSON key to a field through
 * @SerializedName and sets the field directly, so the setters are not needed for parsing. All
 * fields are Strings, so numeric settings such as the ratios are parsed by their readers. A key
 * missing from the JSON leaves its field null. GetAdds copies twelve of these values into SaveAds.
 * @Expose has no effect with the default Gson that GsonConverterFactory.create() builds.
 */
package joiner.video.videojoiner.NewAdds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("agent")
    @Expose
    private String agent;
    @SerializedName("rate_url")
    @Expose
    private String rateUrl;
    @SerializedName("notification_url")
    @Expose
    private String notificationUrl;
    @SerializedName("inpage_ad")
    @Expose
    private String inpageAd;
    @SerializedName("close_btn")
    @Expose
    private String closeBtn;
    @SerializedName("banner_url")
    @Expose
    private String bannerUrl;
    @SerializedName("web_url")
    @Expose
    private String webUrl;
    @SerializedName("status_start")
    @Expose
    private String statusStart;
    @SerializedName("status_end")
    @Expose
    private String statusEnd;
    @SerializedName("packages")
    @Expose
    private String packages;
    @SerializedName("domain")
    @Expose
    private String domain;
    @SerializedName("live")
    @Expose
    private String live;
    @SerializedName("player")
    @Expose
    private String player;
    /**
     * Saved by SaveAds under the different key "downloadbtn" and read back by GetDownloadValue,
     * with "" as the default.
     */
    @SerializedName("download")
    @Expose
    private String download;
    /**
     * Stored under "admob_appid"; SaveAds.GetAdmobAppid returns "0" when it is absent.
     */
    @SerializedName("admob_appid")
    @Expose
    private String admobAppid;
    /**
     * May list several banner unit ids separated by commas; SaveAds.GetAdmobBanner returns one of
     * them at random on each call.
     */
    @SerializedName("admob_banner")
    @Expose
    private String admobBanner;
    /**
     * Saved under "admob_Insertial", not this JSON key, so a rename must change SaveAddsDetail and
     * GetAdmobIntersial together. A comma-separated list is allowed, and one entry is picked at
     * random per call.
     */
    @SerializedName("admob_intesterial")
    @Expose
    private String admobIntesterial;
    @SerializedName("admob_native")
    @Expose
    private String admobNative;
    /**
     * Field and getter keep the JSON spelling with an underscore; stored as "admob_appopen" with
     * default "0".
     */
    @SerializedName("admob_appopen")
    @Expose
    private String admob_appopen;
    @SerializedName("adcolony_appid")
    @Expose
    private String adcolonyAppid;
    @SerializedName("adcolony_zoneid")
    @Expose
    private String adcolonyZoneid;
    /**
     * Used whole as one placement id by ShowAdds.Fbbanner; no list splitting applies.
     */
    @SerializedName("facebook_banner")
    @Expose
    private String facebookBanner;
    /**
     * Used whole as the placement id in ShowAdds.FbAdds.
     */
    @SerializedName("facebook_intesterial")
    @Expose
    private String facebookIntesterial;
    /**
     * Passed as the first id to StartAppAd.init in both StartApp paths of ShowAdds; stored as
     * "startapp_developer".
     */
    @SerializedName("startapp_developer")
    @Expose
    private String startappDeveloper;
    /**
     * Passed as the second id to StartAppAd.init, next to startappDeveloper.
     */
    @SerializedName("startapp_appid")
    @Expose
    private String startappAppid;
    /**
     * Four comma-separated integer weights read by ShowAdds.CalcAddsProb: entry 0 for Admob, 2 for
     * Facebook, 3 for StartApp. Example: "70,0,20,10" makes Admob the banner network about seven
     * times in ten.
     */
    @SerializedName("banner_ratio")
    @Expose
    private String bannerRatio;
    /**
     * Same four-weight format as bannerRatio, applied to interstitials in ShowAdds.AllAdds; any
     * count other than four entries means no interstitial is loaded.
     */
    @SerializedName("intesterial_ratio")
    @Expose
    private String intesterialRatio;
    @SerializedName("appodeal")
    @Expose
    private String appodeal;
    /**
     * The JSON key is camelCase, unlike the others. It may hold several keys separated by commas,
     * and SaveAds.GetYtKey returns one at random.
     */
    @SerializedName("youtubeApiKey")
    @Expose
    private String youtubeApiKey;

    public String getAdmob_appopen() {
        return admob_appopen;
    }

    public void setAdmob_appopen(String admob_appopen) {
        this.admob_appopen = admob_appopen;
    }

    public String getYoutubeApiKey() {
        return youtubeApiKey;
    }

    public void setYoutubeApiKey(String youtubeApiKey) {
        this.youtubeApiKey = youtubeApiKey;
    }

    public String getAdmobAppid() {
        return admobAppid;
    }

    public void setAdmobAppid(String admobAppid) {
        this.admobAppid = admobAppid;
    }

    public String getAdmobBanner() {
        return admobBanner;
    }

    public void setAdmobBanner(String admobBanner) {
        this.admobBanner = admobBanner;
    }

    public String getAdmobIntesterial() {
        return admobIntesterial;
    }

    public void setAdmobIntesterial(String admobIntesterial) {
        this.admobIntesterial = admobIntesterial;
    }

    public String getAdmobNative() {
        return admobNative;
    }

    public void setAdmobNative(String admobNative) {
        this.admobNative = admobNative;
    }

    public String getAdcolonyAppid() {
        return adcolonyAppid;
    }

    public void setAdcolonyAppid(String adcolonyAppid) {
        this.adcolonyAppid = adcolonyAppid;
    }

    public String getAdcolonyZoneid() {
        return adcolonyZoneid;
    }

    public void setAdcolonyZoneid(String adcolonyZoneid) {
        this.adcolonyZoneid = adcolonyZoneid;
    }

    public String getFacebookBanner() {
        return facebookBanner;
    }

    public void setFacebookBanner(String facebookBanner) {
        this.facebookBanner = facebookBanner;
    }

    public String getFacebookIntesterial() {
        return facebookIntesterial;
    }

    public void setFacebookIntesterial(String facebookIntesterial) {
        this.facebookIntesterial = facebookIntesterial;
    }

    public String getStartappDeveloper() {
        return startappDeveloper;
    }

    public void setStartappDeveloper(String startappDeveloper) {
        this.startappDeveloper = startappDeveloper;
    }

    public String getStartappAppid() {
        return startappAppid;
    }

    public void setStartappAppid(String startappAppid) {
        this.startappAppid = startappAppid;
    }

    public String getBannerRatio() {
        return bannerRatio;
    }

    public void setBannerRatio(String bannerRatio) {
        this.bannerRatio = bannerRatio;
    }

    public String getIntesterialRatio() {
        return intesterialRatio;
    }

    public void setIntesterialRatio(String intesterialRatio) {
        this.intesterialRatio = intesterialRatio;
    }

    public String getAppodeal() {
        return appodeal;
    }

    public void setAppodeal(String appodeal) {
        this.appodeal = appodeal;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getInpageAd() {
        return inpageAd;
    }

    public void setInpageAd(String inpageAd) {
        this.inpageAd = inpageAd;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRateUrl() {
        return rateUrl;
    }

    public void setRateUrl(String rateUrl) {
        this.rateUrl = rateUrl;
    }

    public String getNotificationUrl() {
        return notificationUrl;
    }

    public void setNotificationUrl(String notificationUrl) {
        this.notificationUrl = notificationUrl;
    }

    public String getCloseBtn() {
        return closeBtn;
    }

    public void setCloseBtn(String closeBtn) {
        this.closeBtn = closeBtn;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getStatusStart() {
        return statusStart;
    }

    public void setStatusStart(String statusStart) {
        this.statusStart = statusStart;
    }

    public String getStatusEnd() {
        return statusEnd;
    }

    public void setStatusEnd(String statusEnd) {
        this.statusEnd = statusEnd;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

}
