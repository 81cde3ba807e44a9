// Stand-in for the Tencent IM service (not served by any registry): the in-process replacement that
// the TIM SDK and TUIKit stand-ins share. One static, in-memory service for every client in the JVM:
// profiles, friends, friend requests (pendency), blacklists, C2C conversations, unread counts, the
// logged-in user and the message listeners. Other users act through the same static methods (a test or a
// try names the acting user), e.g. deliverIncoming(fromId, msg) hands a message from another user to the
// logged-in user as the service would deliver it.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendPendencyItem;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TIMStandInService {
    public static final String ALLOW_ANY = "AllowType_Type_AllowAny";
    public static final String ALLOW_NEED_CONFIRM = "AllowType_Type_NeedConfirm";
    public static final String ALLOW_DENY_ANY = "AllowType_Type_DenyAny";

    /** SDK not initialised (TUIKit.init not called). */
    public static final int ERR_NOT_INITIALIZED = 6013;
    /** No user logged in. */
    public static final int ERR_NOT_LOGGED_IN = 6014;
    /** A parameter is invalid. */
    public static final int ERR_INVALID_PARAMETERS = 6017;
    /** The receiver has the sender in its blacklist. */
    public static final int ERR_IN_PEER_BLACKLIST = 20007;

    /** Friend list size limit of one user. */
    public static final int MAX_FRIENDS = 3000;

    private static final Object LOCK = new Object();

    private static boolean initialized;
    private static String loginUser;
    private static long seqCounter;

    private static final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private static final Map<String, LinkedHashSet<String>> friends = new HashMap<>();
    private static final Map<String, LinkedHashSet<String>> blacklists = new HashMap<>();
    private static final List<FriendRequest> requests = new ArrayList<>();
    private static final Map<String, LinkedHashMap<String, Conversation>> conversations = new HashMap<>();

    private static final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private static final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();

    private static final class FriendRequest {
        final String from;
        final String to;

        FriendRequest(String from, String to) {
            this.from = from;
            this.to = to;
        }
    }

    private static final class Conversation {
        final List<TIMMessage> messages = new ArrayList<>();
        int unread;
        long lastSeq;
    }

    private TIMStandInService() {
    }

    // ------------------------------------------------------------------ test hooks and state

    /** Test hook: forgets every user, message, listener and the login. */
    public static void resetForTest() {
        synchronized (LOCK) {
            initialized = false;
            loginUser = null;
            seqCounter = 0;
            profiles.clear();
            friends.clear();
            blacklists.clear();
            requests.clear();
            conversations.clear();
        }
        messageListeners.clear();
        changeListeners.clear();
    }

    /**
     * Test hook: sets another user's profile as that user (or the server's account import) would.
     * Null strings keep the current value.
     */
    public static void putUserProfile(String id, String nickName, String faceUrl, int gender, long level,
                                      String allowType) {
        if (isEmpty(id)) {
            return;
        }
        synchronized (LOCK) {
            TIMUserProfile p = profileForWrite(id);
            if (nickName != null) p.nickName = nickName;
            if (faceUrl != null) p.faceUrl = faceUrl;
            if (allowType != null) p.allowType = allowType;
            p.gender = gender;
            p.level = level;
        }
        notifyChanged();
    }

    /**
     * Test hook: a C2C message from another user reaches the logged-in user, as the service would deliver
     * it: it lands in the conversation with fromId (unread + 1) and reaches the registered
     * TIMMessageListeners on the main thread. False if nobody is logged in, fromId is empty or the
     * logged-in user blocks fromId.
     */
    public static boolean deliverIncoming(String fromId, TIMMessage msg) {
        String to = getLoginUser();
        if (to == null) {
            return false;
        }
        return sendC2CMessage(fromId, to, msg) == 0;
    }

    public static void markInitialized() {
        synchronized (LOCK) {
            initialized = true;
        }
    }

    public static boolean isInitialized() {
        synchronized (LOCK) {
            return initialized;
        }
    }

    public static void login(String userId) {
        synchronized (LOCK) {
            loginUser = userId;
        }
        notifyChanged();
    }

    public static void logout() {
        synchronized (LOCK) {
            loginUser = null;
        }
        notifyChanged();
    }

    /** The user logged in in this process, or null. */
    public static String getLoginUser() {
        synchronized (LOCK) {
            return loginUser;
        }
    }

    /** 0 when logged in, else 6013 / 6014. */
    public static int checkLoggedIn() {
        synchronized (LOCK) {
            if (!initialized) return ERR_NOT_INITIALIZED;
            if (loginUser == null) return ERR_NOT_LOGGED_IN;
            return 0;
        }
    }

    public static String describe(int code) {
        switch (code) {
            case ERR_NOT_INITIALIZED:
                return "sdk not initialized";
            case ERR_NOT_LOGGED_IN:
                return "not logged in";
            case ERR_INVALID_PARAMETERS:
                return "invalid parameters";
            case ERR_IN_PEER_BLACKLIST:
                return "in peer blacklist";
            default:
                return "error " + code;
        }
    }

    /** Runs r on the main thread, later (never inline), as the SDK delivers its callbacks. */
    public static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    // ------------------------------------------------------------------ listeners

    public static void addMessageListener(TIMMessageListener l) {
        if (l != null && !messageListeners.contains(l)) {
            messageListeners.add(l);
        }
    }

    public static void removeMessageListener(TIMMessageListener l) {
        messageListeners.remove(l);
    }

    /** For the UI kit's panels: r runs on the main thread after any change of the service's data. */
    public static void addChangeListener(Runnable r) {
        if (r != null && !changeListeners.contains(r)) {
            changeListeners.add(r);
        }
    }

    public static void removeChangeListener(Runnable r) {
        changeListeners.remove(r);
    }

    private static void notifyChanged() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (Runnable r : changeListeners) {
                    r.run();
                }
            }
        });
    }

    // ------------------------------------------------------------------ profiles

    /** The user's profile; never null (a user the service has not seen yet has an empty profile). */
    public static TIMUserProfile getUserProfile(String id) {
        synchronized (LOCK) {
            TIMUserProfile p = id == null ? null : profiles.get(id);
            return p != null ? p.copy() : new TIMUserProfile(id);
        }
    }

    /**
     * Changes the acting user's profile. Keys: Tag_Profile_IM_Nick / Tag_Profile_IM_Image (text),
     * Tag_Profile_IM_Gender (0/1/2 as a number or a numeric text), Tag_Profile_IM_Level (number or numeric
     * text), Tag_Profile_IM_AllowType (one of the AllowType_Type_* texts). Null if done, else why not (code
     * 6017); nothing is changed then.
     */
    public static String modifyProfile(String actor, Map<String, Object> values) {
        if (isEmpty(actor) || values == null) {
            return "invalid parameters";
        }
        String nick = null, face = null, allow = null;
        Integer gender = null;
        Long level = null;
        for (Map.Entry<String, Object> e : values.entrySet()) {
            String key = e.getKey();
            Object v = e.getValue();
            if ("Tag_Profile_IM_Nick".equals(key)) {
                if (v == null) return "invalid value for " + key;
                nick = String.valueOf(v);
            } else if ("Tag_Profile_IM_Image".equals(key)) {
                if (v == null) return "invalid value for " + key;
                face = String.valueOf(v);
            } else if ("Tag_Profile_IM_Gender".equals(key)) {
                Long g = toLong(v);
                if (g == null || g < 0 || g > 2) return "invalid value for " + key;
                gender = g.intValue();
            } else if ("Tag_Profile_IM_Level".equals(key)) {
                level = toLong(v);
                if (level == null || level < 0) return "invalid value for " + key;
            } else if ("Tag_Profile_IM_AllowType".equals(key)) {
                if (!ALLOW_ANY.equals(v) && !ALLOW_NEED_CONFIRM.equals(v) && !ALLOW_DENY_ANY.equals(v)) {
                    return "invalid value for " + key;
                }
                allow = (String) v;
            } else {
                return "unknown profile tag " + key;
            }
        }
        synchronized (LOCK) {
            TIMUserProfile p = profileForWrite(actor);
            if (nick != null) p.nickName = nick;
            if (face != null) p.faceUrl = face;
            if (gender != null) p.gender = gender;
            if (level != null) p.level = level;
            if (allow != null) p.allowType = allow;
        }
        notifyChanged();
        return null;
    }

    private static Long toLong(Object v) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof String) {
            try {
                return Long.parseLong(((String) v).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static TIMUserProfile profileForWrite(String id) {
        TIMUserProfile p = profiles.get(id);
        if (p == null) {
            p = new TIMUserProfile(id);
            profiles.put(id, p);
        }
        return p;
    }

    // ------------------------------------------------------------------ friends, requests, blacklist

    private static Set<String> set(Map<String, LinkedHashSet<String>> map, String id) {
        LinkedHashSet<String> s = map.get(id);
        if (s == null) {
            s = new LinkedHashSet<>();
            map.put(id, s);
        }
        return s;
    }

    private static List<TIMFriend> friendsOf(Map<String, LinkedHashSet<String>> map, String actor) {
        List<TIMFriend> list = new ArrayList<>();
        synchronized (LOCK) {
            LinkedHashSet<String> s = map.get(actor);
            if (s != null) {
                for (String id : s) {
                    list.add(new TIMFriend(getUserProfile(id)));
                }
            }
        }
        return list;
    }

    /** The acting user's friends, in the order they were added; never null. */
    public static List<TIMFriend> getFriends(String actor) {
        return friendsOf(friends, actor);
    }

    /** The users the acting user blocks; never null. */
    public static List<TIMFriend> getBlackList(String actor) {
        return friendsOf(blacklists, actor);
    }

    private static FriendRequest findRequest(String from, String to) {
        for (FriendRequest r : requests) {
            if (r.from.equals(from) && r.to.equals(to)) {
                return r;
            }
        }
        return null;
    }

    private static void dropRequests(String a, String b) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            FriendRequest r = requests.get(i);
            if ((r.from.equals(a) && r.to.equals(b)) || (r.from.equals(b) && r.to.equals(a))) {
                requests.remove(i);
            }
        }
    }

    private static void makeFriends(String a, String b) {
        set(friends, a).add(b);
        set(friends, b).add(a);
        dropRequests(a, b);
    }

    /**
     * from asks to add to. If to lets anyone add them (or has already asked from), both become friends
     * (code 0); if to needs to confirm, a request waits (code 30539); see TIMFriendResult for the other codes.
     */
    public static TIMFriendResult addFriend(String from, String to) {
        if (isEmpty(from) || isEmpty(to) || from.equals(to)) {
            return new TIMFriendResult(to, 30001, "Err_SNS_FriendAdd_Invalid_Parameters");
        }
        TIMFriendResult result;
        synchronized (LOCK) {
            if (set(friends, from).contains(to)) {
                return new TIMFriendResult(to, 30001, "Err_SNS_FriendAdd_Friend_Exist");
            }
            if (set(blacklists, from).contains(to)) {
                return new TIMFriendResult(to, 30515, "Err_SNS_FriendAdd_In_Self_BlackList");
            }
            if (set(blacklists, to).contains(from)) {
                return new TIMFriendResult(to, 30525, "Err_SNS_FriendAdd_In_Peer_BlackList");
            }
            if (set(friends, from).size() >= MAX_FRIENDS) {
                return new TIMFriendResult(to, 30010, "Err_SNS_FriendAdd_Friend_Count_Limit");
            }
            String allow = getUserProfile(to).getAllowType();
            if (ALLOW_DENY_ANY.equals(allow)) {
                return new TIMFriendResult(to, 30516, "Err_SNS_FriendAdd_Deny_Any");
            }
            if (ALLOW_ANY.equals(allow) || findRequest(to, from) != null) {
                makeFriends(from, to);
                result = new TIMFriendResult(to, 0, "");
            } else {
                if (findRequest(from, to) == null) {
                    requests.add(new FriendRequest(from, to));
                }
                result = new TIMFriendResult(to, 30539, "Err_SNS_FriendAdd_Need_Confirm");
            }
        }
        notifyChanged();
        return result;
    }

    /**
     * actor answers requester's request: 0 agree (requester gets actor as friend), 1 agree and add back
     * (both friends), 2 reject. Code 30001 if there is no such request.
     */
    public static TIMFriendResult respondFriend(String actor, String requester, int responseType) {
        synchronized (LOCK) {
            if (isEmpty(actor) || isEmpty(requester) || findRequest(requester, actor) == null
                    || responseType < 0 || responseType > 2) {
                return new TIMFriendResult(requester, 30001, "Err_SNS_FriendResponse_Invalid_Parameters");
            }
            if (responseType == 1) {
                makeFriends(actor, requester);
            } else {
                if (responseType == 0) {
                    set(friends, requester).add(actor);
                }
                dropRequests(actor, requester);
            }
        }
        notifyChanged();
        return new TIMFriendResult(requester, 0, "");
    }

    /** delType 1 removes ids from actor's list only, 2 from both lists. One result per id. */
    public static List<TIMFriendResult> deleteFriends(String actor, List<String> ids, int delType) {
        List<TIMFriendResult> results = new ArrayList<>();
        synchronized (LOCK) {
            for (String id : ids == null ? Collections.<String>emptyList() : ids) {
                if (isEmpty(actor) || !set(friends, actor).contains(id)) {
                    results.add(new TIMFriendResult(id, 30001, "Err_SNS_FriendDelete_Not_Friend"));
                    continue;
                }
                set(friends, actor).remove(id);
                if (delType == 2) {
                    set(friends, id).remove(actor);
                }
                results.add(new TIMFriendResult(id, 0, ""));
            }
        }
        notifyChanged();
        return results;
    }

    /** Blocks ids: friendship and requests between them and actor end. One result per id. */
    public static List<TIMFriendResult> addBlackList(String actor, List<String> ids) {
        List<TIMFriendResult> results = new ArrayList<>();
        synchronized (LOCK) {
            for (String id : ids == null ? Collections.<String>emptyList() : ids) {
                if (isEmpty(actor) || isEmpty(id) || actor.equals(id) || set(blacklists, actor).contains(id)) {
                    results.add(new TIMFriendResult(id, 30001, "Err_SNS_BlackListAdd_Invalid_Parameters"));
                    continue;
                }
                set(blacklists, actor).add(id);
                set(friends, actor).remove(id);
                set(friends, id).remove(actor);
                dropRequests(actor, id);
                results.add(new TIMFriendResult(id, 0, ""));
            }
        }
        notifyChanged();
        return results;
    }

    public static List<TIMFriendResult> deleteBlackList(String actor, List<String> ids) {
        List<TIMFriendResult> results = new ArrayList<>();
        synchronized (LOCK) {
            for (String id : ids == null ? Collections.<String>emptyList() : ids) {
                if (isEmpty(actor) || !set(blacklists, actor).remove(id)) {
                    results.add(new TIMFriendResult(id, 30001, "Err_SNS_BlackListDelete_Not_In_BlackList"));
                } else {
                    results.add(new TIMFriendResult(id, 0, ""));
                }
            }
        }
        notifyChanged();
        return results;
    }

    /**
     * actor's friend requests, newest first: getType 1 incoming (items of type 1), 2 sent (type 2), 3 both.
     * seq is the offset of the first item, numPerPage the page size (0 or less: all).
     */
    public static List<TIMFriendPendencyItem> getPendencies(String actor, int getType, long seq, int numPerPage) {
        List<TIMFriendPendencyItem> all = new ArrayList<>();
        synchronized (LOCK) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                FriendRequest r = requests.get(i);
                if ((getType == 1 || getType == 3) && r.to.equals(actor)) {
                    all.add(new TIMFriendPendencyItem(r.from, getUserProfile(r.from).getNickName(), 1));
                } else if ((getType == 2 || getType == 3) && r.from.equals(actor)) {
                    all.add(new TIMFriendPendencyItem(r.to, getUserProfile(r.to).getNickName(), 2));
                }
            }
        }
        int from = (int) Math.max(0, Math.min(seq, all.size()));
        int to = numPerPage > 0 ? Math.min(all.size(), from + numPerPage) : all.size();
        return new ArrayList<>(all.subList(from, to));
    }

    // ------------------------------------------------------------------ messages

    private static Conversation conversation(String owner, String peer) {
        LinkedHashMap<String, Conversation> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(owner, map);
        }
        Conversation c = map.get(peer);
        if (c == null) {
            c = new Conversation();
            map.put(peer, c);
        }
        return c;
    }

    /**
     * from sends msg to to. Both sides store it (msg itself becomes the sender's copy); the receiver's
     * unread count goes up by one, and if the receiver is the logged-in user the message listeners get
     * it on the main thread. 0 when sent, 6017 for bad arguments, 20007 when to blocks from.
     */
    public static int sendC2CMessage(final String from, String to, TIMMessage msg) {
        if (isEmpty(from) || isEmpty(to) || msg == null || msg.getElementCount() == 0) {
            return ERR_INVALID_PARAMETERS;
        }
        final TIMMessage received;
        final boolean toListeners;
        synchronized (LOCK) {
            if (set(blacklists, to).contains(from)) {
                return ERR_IN_PEER_BLACKLIST;
            }
            long seq = ++seqCounter;
            if (from.equals(to)) {
                msg.fill(from, true, to);
                Conversation c = conversation(from, to);
                c.messages.add(msg);
                c.lastSeq = seq;
                received = null;
            } else {
                msg.fill(from, true, to);
                Conversation mine = conversation(from, to);
                mine.messages.add(msg);
                mine.lastSeq = seq;
                received = msg.copyFor(from, false, from);
                Conversation theirs = conversation(to, from);
                theirs.messages.add(received);
                theirs.unread++;
                theirs.lastSeq = seq;
            }
            toListeners = received != null && to.equals(loginUser);
        }
        if (toListeners) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    List<TIMMessage> list = new ArrayList<>();
                    list.add(received);
                    for (TIMMessageListener l : messageListeners) {
                        if (l.onNewMessages(list)) {
                            break;
                        }
                    }
                }
            });
        }
        notifyChanged();
        return 0;
    }

    /** owner's conversations that hold messages, most recent first, with unread count and last message. */
    public static List<TIMConversation> getConversations(String owner) {
        List<TIMConversation> list = new ArrayList<>();
        synchronized (LOCK) {
            LinkedHashMap<String, Conversation> map = owner == null ? null : conversations.get(owner);
            if (map == null) {
                return list;
            }
            List<Map.Entry<String, Conversation>> entries = new ArrayList<>(map.entrySet());
            Collections.sort(entries, (a, b) -> Long.compare(b.getValue().lastSeq, a.getValue().lastSeq));
            for (Map.Entry<String, Conversation> e : entries) {
                Conversation c = e.getValue();
                if (!c.messages.isEmpty()) {
                    list.add(new TIMConversation(TIMConversationType.C2C, e.getKey(), c.unread,
                            c.messages.get(c.messages.size() - 1)));
                }
            }
        }
        return list;
    }

    /** The messages between owner and peer as owner stores them, oldest first; never null. */
    public static List<TIMMessage> getMessages(String owner, String peer) {
        synchronized (LOCK) {
            LinkedHashMap<String, Conversation> map = owner == null ? null : conversations.get(owner);
            Conversation c = map == null ? null : map.get(peer);
            return c == null ? new ArrayList<TIMMessage>() : new ArrayList<>(c.messages);
        }
    }

    /** owner has read everything from peer: the unread count goes to 0. */
    public static void markRead(String owner, String peer) {
        boolean changed = false;
        synchronized (LOCK) {
            LinkedHashMap<String, Conversation> map = owner == null ? null : conversations.get(owner);
            Conversation c = map == null ? null : map.get(peer);
            if (c != null && c.unread != 0) {
                c.unread = 0;
                changed = true;
            }
        }
        if (changed) {
            notifyChanged();
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
