/*
 * Nests one enum whose constants each carry a fixed lowercase string, read through getValue, that
 * names the profile item being checked.
 */
package com.alritec.module_base.config2;

/**
 * 资料修改前的锁定校验（user/check-lock）用到的场景
 */
public class CameraStorage {

    public enum PhotoScene {
        //头像
        AVATAR("avatar"),
        //昵称
        NICKNAME("nickname"),
        //相册
        PHOTO_ALBUM("photo");

        private final String value;

        PhotoScene(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
