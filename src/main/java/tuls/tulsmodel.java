/*
 * Gson model of the list response. The tllnks array becomes a list of Urlik entries, each with
 * display text, two links and a block flag. @SerializedName maps the JSON keys to Java field names
 * that differ from them.
 */
package tuls;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class tulsmodel {

    @SerializedName("tllnks")
    @Expose
    private List<Urlik> links = null;

    public List<Urlik> getUrliks() {
        return links;
    }

    public void setUrliks(List<Urlik> links) {
        this.links = links;
    }

    /**
     * An inner class, so each Urlik instance belongs to an enclosing tulsmodel.
     */
    public class Urlik {

        @SerializedName("main")
        @Expose
        private String mainText;
        @SerializedName("ur1")
        @Expose
        private String url1;
        @SerializedName("ur2")
        @Expose
        private String url2;
        /**
         * TulsViewer receives this as isblk, and 1 turns on host blocking and the banner.
         */
        @SerializedName("isblock")
        @Expose
        private int isBlock;

        public String getMain() {
            return mainText;
        }

        public void setMain(String mainText) {
            this.mainText = mainText;
        }

        public String getUr1() {
            return url1;
        }

        public void setUr1(String url1) {
            this.url1 = url1;
        }

        public String getUr2() {
            return url2;
        }

        public void setUr2(String url2) {
            this.url2 = url2;
        }

        public int getIsBlock() {
            return isBlock;
        }

        public void setIsBlock(int isBlock) {
            this.isBlock = isBlock;
        }
    }


}
