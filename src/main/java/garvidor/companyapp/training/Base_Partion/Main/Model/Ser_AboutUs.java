/*
 * Gson maps about_us to an AboutUs holding a SocialNetworks object of link strings and a
 * Communication object whose own about_us key carries the about text. Each getter returns whatever
 * was parsed, null where a key or object is absent.
 */
package garvidor.companyapp.training.Base_Partion.Main.Model;

import com.google.gson.annotations.SerializedName;

/**
 * The about/contact page: social links and the about HTML.
 */
public class Ser_AboutUs {
    @SerializedName("about_us")
    private AboutUs aboutUs;

    public AboutUs getAboutUs() {
        return aboutUs;
    }

    public static class AboutUs {
        @SerializedName("social_networks")
        private SocialNetworks socialNetworks;
        @SerializedName("communication")
        private Communication communication;

        public SocialNetworks getSocialNetworks() {
            return socialNetworks;
        }

        public Communication getCommunication() {
            return communication;
        }
    }

    public static class SocialNetworks {
        /**
         * With no SerializedName, each field name is its JSON key; a network left out of the
         * response stays null.
         */
        private String telegram, instagram, website, eitaa, whatsapp, youtube, aparat;

        public String getTelegram() { return telegram; }
        public String getInstagram() { return instagram; }
        public String getWebsite() { return website; }
        public String getEitaa() { return eitaa; }
        public String getWhatsapp() { return whatsapp; }
        public String getYoutube() { return youtube; }
        public String getAparat() { return aparat; }
    }

    public static class Communication {
        /**
         * Same key as the outer one, one level deeper; here it is a string, not an object.
         */
        @SerializedName("about_us")
        private String aboutUs;

        public String getAboutUs() {
            return aboutUs;
        }
    }
}
