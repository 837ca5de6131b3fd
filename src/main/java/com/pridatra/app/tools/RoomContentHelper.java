package com.pridatra.app.tools;

import android.text.TextUtils;

import com.pridatra.app.entity.HornMsg;
import com.pridatra.app.entity.RoomContent;

import java.util.List;

public class RoomContentHelper {

    /**
     * The text of the horn message with that key, or null when there is none.
     */
    public static RoomContent genRoomContent(String key, List<HornMsg> hornMsgs) {
        if (hornMsgs == null) {
            return null;
        }
        for (HornMsg hornMsg : hornMsgs) {
            if (TextUtils.equals(key, hornMsg.getKey())) {
                RoomContent roomContent = new RoomContent();
                roomContent.setContent(hornMsg.getContent());
                return roomContent;
            }
        }
        return null;
    }
}
