// Stand-in for the Tencent IM SDK (com.tencent.imsdk.friendship, not served by any registry): only the members this app calls.
package com.tencent.imsdk.friendship;

/**
 * Which friend requests to list. Get type: 1 incoming, 2 sent, 3 both. seq is the offset of the first
 * item (0 for the first page); numPerPage the page size.
 */
public class TIMFriendPendencyRequest {
    private int timPendencyGetType = 1;
    private long seq;
    private int numPerPage = 10;

    public TIMFriendPendencyRequest() {
    }

    public void setTimPendencyGetType(int type) {
        this.timPendencyGetType = type;
    }

    public int getTimPendencyGetType() {
        return timPendencyGetType;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public long getSeq() {
        return seq;
    }

    /** The service pages by seq alone. */
    public void setTimestamp(long timestamp) {
    }

    public void setNumPerPage(int numPerPage) {
        this.numPerPage = numPerPage;
    }

    public int getNumPerPage() {
        return numPerPage;
    }
}
