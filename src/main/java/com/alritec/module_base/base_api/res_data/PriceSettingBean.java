package com.alritec.module_base.base_api.res_data;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's current prices and, per kind, the price choices offered in the picker.
 */
public class PriceSettingBean {

    private int chatPrice;
    private int videoPrice;
    private int voicePrice;
    private List<Item> chatPriceConfig = new ArrayList<>();
    private List<Item> videoPriceConfig = new ArrayList<>();
    private List<Item> voicePriceConfig = new ArrayList<>();

    public int getChatPrice() {
        return chatPrice;
    }

    public int getVideoPrice() {
        return videoPrice;
    }

    public int getVoicePrice() {
        return voicePrice;
    }

    public List<Item> getChatPriceConfig() {
        return chatPriceConfig;
    }

    public List<Item> getVideoPriceConfig() {
        return videoPriceConfig;
    }

    public List<Item> getVoicePriceConfig() {
        return voicePriceConfig;
    }

    public static class Item {
        private int price;
        private String name;

        public int getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }

        /**
         * The options picker shows each option by its text, which is the name.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
