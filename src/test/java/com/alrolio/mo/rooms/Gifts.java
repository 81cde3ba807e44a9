/*
 * Fills the store's gift log with a fixed set of gifts, each a map timed relative to now, so the
 * ranking tests can check exact sums. For example, 3002's week total is 300 + 1200 = 1500. 1002's
 * received total for the day is 600 + 300 + 100 + 50 = 1050.
 */
package com.alrolio.mo.rooms;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Store;

/**
 * Gifts given before the test, as the room's gift sending leaves them in the stand-in's gift log.
 * Sent (contribution) in the last day: 3001 600, 3002 300, 3003 200, 3004 100, 1001 50; the last
 * week adds 3002 1200 and 3005 50; the last month adds 3006 4800; 3007's 9600 is older. Received
 * (charm): 1002 and 3001; 1002's room (1002) holds all but 3003's, 3005's and 3006's (room 3001).
 */
final class Gifts {
    private Gifts() {
    }

    /** The gift log holds these gifts only (other areas' seeds left out, so that the sums are known). */
    static void given(Store s) {
        // Clearing first drops any seeded gifts, which would otherwise change the sums.
        s.giftLog.clear();
        give(s, "3001", "1002", "1002", 600, 1);
        give(s, "3002", "1002", "1002", 300, 2);
        give(s, "3003", "3001", "3001", 200, 3);
        give(s, "3004", "1002", "1002", 100, 4);
        give(s, "1001", "1002", "1002", 50, 5);
        give(s, "3002", "1002", "1002", 1200, 50);
        give(s, "3005", "3001", "3001", 50, 60);
        give(s, "3006", "3001", "3001", 4800, 240);
        give(s, "3007", "1002", "1002", 9600, 1000);
    }

    private static void give(Store s, String from, String to, String room, long money, int hoursAgo) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("from", from);
        g.put("to", to);
        g.put("roomid", room);
        g.put("gift_id", "1");
        // num is money divided by ten, so 600 gives 60.
        g.put("num", (int) (money / 10));
        g.put("money", money);
        // The long literal keeps the product in long: 1000 hours is 3,600,000,000 ms, which is
        // beyond int range.
        g.put("time", System.currentTimeMillis() - hoursAgo * 3600_000L);
        s.giftLog.add(g);
    }
}
