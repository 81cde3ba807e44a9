// Stand-in for the Tencent IM SDK (com.tencent.imsdk.friendship, not served by any registry): only the members this app calls.
package com.tencent.imsdk.friendship;

import java.util.ArrayList;
import java.util.List;

/** One page of friend requests; the item list is never null. */
public class TIMFriendPendencyResponse {
    private final List<TIMFriendPendencyItem> items;

    public TIMFriendPendencyResponse(List<TIMFriendPendencyItem> items) {
        this.items = items == null ? new ArrayList<TIMFriendPendencyItem>() : items;
    }

    public List<TIMFriendPendencyItem> getItems() {
        return items;
    }
}
