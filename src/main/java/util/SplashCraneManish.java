package util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the settings response. "msgcode" is 1 when the server knows the package, and then
 * "app_setting" holds the settings as its first entry.
 */
public class SplashCraneManish {

    /**
     * This is 0 when the field is absent, since Gson leaves the int default.
     */
    @SerializedName("msgcode")
    @Expose
    private int msgcode;

    /**
     * This stays null when the response has no app_setting, so check it before reading entry 0.
     */
    @SerializedName("app_setting")
    @Expose
    private List<AppSetting> appSetting = null;

    public int getMsgcode() {
        return msgcode;
    }

    public List<AppSetting> getAppSetting() {
        return appSetting;
    }

    public class AppSetting {

        /**
         * The preferred interstitial network: admob, iron, appnext or any other value.
         */
        @SerializedName("ads_platform_1")
        @Expose
        private String adsPlatform1;
        /**
         * 0 shows the manual layout of LikerFreeAuto, any other value its tool cards.
         */
        @SerializedName("video_scroll_count")
        @Expose
        private int videoScrollCount;
        /**
         * The newest version code of the app. Above 14 the hub asks to update.
         */
        @SerializedName("version_code")
        @Expose
        private int versionCode;
        /**
         * 1 when the update can't be put off.
         */
        @SerializedName("is_compulsory_update")
        @Expose
        private int isCompulsoryUpdate;
        /**
         * The package the update prompt opens in the store.
         */
        @SerializedName("external_package")
        @Expose
        private String externalPackage;

        /**
         * A value other than admob, iron or appnext gives the order iron, appnext, admob.
         */
        public String getAdsPlatform1() {
            return adsPlatform1;
        }

        public int getVideoScrollCount() {
            return videoScrollCount;
        }

        public int getVersionCode() {
            return versionCode;
        }

        /**
         * Only 1 counts as compulsory. Any other value lets the prompt be put off.
         */
        public int getIsCompulsoryUpdate() {
            return isCompulsoryUpdate;
        }

        public String getExternalPackage() {
            return externalPackage;
        }
    }
}
