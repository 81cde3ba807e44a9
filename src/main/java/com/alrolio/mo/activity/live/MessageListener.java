/*
 * Callbacks for unread state, a c2c return and message clicks.
 */
package com.alrolio.mo.activity.live;

public interface MessageListener {

    void unRead(boolean isUnRead);

    void c2cBack();

    void msgClick(String name, String fromUserIcon);

}
