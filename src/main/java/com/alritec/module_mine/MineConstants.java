package com.alritec.module_mine;

/**
 * <pre>
 *     desc   : 常量
 * </pre>
 */
public class MineConstants {

    /**
     * Gift index GiftWallShowDialog starts at until showGift sets one.
     */
    public static final int DEFAULT_INDEX = 0;
  
}
