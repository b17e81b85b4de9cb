/*
 * Holds one shared integer constant, DEFAULT, equal to 0.
 */
package com.alritec.room;

public class RoomConstants
{
    public static final int DEFAULT = 0;
}
