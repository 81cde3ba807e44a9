// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served by any registry): only the members this app calls.
// Every call acts as the logged-in user on the in-process TIMStandInService; callbacks come on the main
// thread; without a login they answer onError(6013 / 6014).
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest;
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResponse;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    private interface Call<T> {
        T run(String me);
    }

    private static <T> void call(final TIMValueCallBack<T> cb, Call<T> work) {
        final int code = TIMStandInService.checkLoggedIn();
        // The work runs here on the caller's thread, so the service has already changed before
        // this returns; only the callback is posted to the main thread.
        final T value = code == 0 ? work.run(TIMStandInService.getLoginUser()) : null;
        if (cb == null) {
            return;
        }
        TIMStandInService.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    cb.onSuccess(value);
                } else {
                    cb.onError(code, TIMStandInService.describe(code));
                }
            }
        });
    }

    /** Values: String texts; Tag_Profile_IM_Gender as an Integer or a numeric String. Bad values: onError(6017). */
    public void modifySelfProfile(final HashMap<String, Object> profileMap, final TIMCallBack cb) {
        int code = TIMStandInService.checkLoggedIn();
        String error = null;
        if (code == 0) {
            // Only nick, image, gender, level and allow type are accepted; other IM SDK tags, such
            // as signature or birthday, fail the whole call with 6017 here.
            error = TIMStandInService.modifyProfile(TIMStandInService.getLoginUser(), profileMap);
            if (error != null) {
                code = TIMStandInService.ERR_INVALID_PARAMETERS;
            }
        }
        if (cb == null) {
            return;
        }
        final int c = code;
        final String desc = error != null ? error : TIMStandInService.describe(code);
        TIMStandInService.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (c == 0) {
                    cb.onSuccess();
                } else {
                    cb.onError(c, desc);
                }
            }
        });
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> cb) {
        call(cb, new Call<TIMUserProfile>() {
            @Override
            public TIMUserProfile run(String me) {
                return TIMStandInService.getUserProfile(me);
            }
        });
    }

    /** One profile per non-empty id, in the order asked. */
    public void getUsersProfile(final List<String> identifiers, boolean forceUpdate,
                                TIMValueCallBack<List<TIMUserProfile>> cb) {
        // forceUpdate is ignored; the IM SDK uses it to fetch from the server instead of its
        // cache.
        call(cb, new Call<List<TIMUserProfile>>() {
            @Override
            public List<TIMUserProfile> run(String me) {
                List<TIMUserProfile> list = new ArrayList<>();
                if (identifiers != null) {
                    for (String id : identifiers) {
                        if (id != null && id.length() > 0) {
                            list.add(TIMStandInService.getUserProfile(id));
                        }
                    }
                }
                return list;
            }
        });
    }

    /** Synchronous; never null. */
    public TIMUserProfile queryUserProfile(String identifier) {
        // Unlike the IM SDK, which reads its local cache and can give null, an unknown id gets an
        // empty profile here.
        return TIMStandInService.getUserProfile(identifier);
    }

    public void getFriendList(TIMValueCallBack<List<TIMFriend>> cb) {
        call(cb, new Call<List<TIMFriend>>() {
            @Override
            public List<TIMFriend> run(String me) {
                return TIMStandInService.getFriends(me);
            }
        });
    }

    public void getBlackList(TIMValueCallBack<List<TIMFriend>> cb) {
        call(cb, new Call<List<TIMFriend>>() {
            @Override
            public List<TIMFriend> run(String me) {
                return TIMStandInService.getBlackList(me);
            }
        });
    }

    public void addBlackList(final List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> cb) {
        call(cb, new Call<List<TIMFriendResult>>() {
            @Override
            public List<TIMFriendResult> run(String me) {
                return TIMStandInService.addBlackList(me, identifiers);
            }
        });
    }

    public void deleteBlackList(final List<String> identifiers, TIMValueCallBack<List<TIMFriendResult>> cb) {
        call(cb, new Call<List<TIMFriendResult>>() {
            @Override
            public List<TIMFriendResult> run(String me) {
                return TIMStandInService.deleteBlackList(me, identifiers);
            }
        });
    }

    /** delType 1: only from my list; 2: both sides. */
    public void deleteFriends(final List<String> identifiers, final int delType,
                              TIMValueCallBack<List<TIMFriendResult>> cb) {
        call(cb, new Call<List<TIMFriendResult>>() {
            @Override
            public List<TIMFriendResult> run(String me) {
                return TIMStandInService.deleteFriends(me, identifiers, delType);
            }
        });
    }

    /** onSuccess with code 0 (friends now), 30539 (waits for confirmation) or another TIMFriendResult code. */
    public void addFriend(final TIMFriendRequest request, TIMValueCallBack<TIMFriendResult> cb) {
        call(cb, new Call<TIMFriendResult>() {
            @Override
            public TIMFriendResult run(String me) {
                return TIMStandInService.addFriend(me, request == null ? null : request.getIdentifier());
            }
        });
    }

    public void getPendencyList(final TIMFriendPendencyRequest request,
                                TIMValueCallBack<TIMFriendPendencyResponse> cb) {
        call(cb, new Call<TIMFriendPendencyResponse>() {
            @Override
            public TIMFriendPendencyResponse run(String me) {
                TIMFriendPendencyRequest r = request != null ? request : new TIMFriendPendencyRequest();
                // seq is taken as an offset here; the IM SDK pages by the sequence number that its
                // previous response returned.
                return new TIMFriendPendencyResponse(TIMStandInService.getPendencies(me,
                        r.getTimPendencyGetType(), r.getSeq(), r.getNumPerPage()));
            }
        });
    }

    /** responseType 0 agree, 1 agree and add back, 2 reject. */
    public void doResponse(final TIMFriendResponse response, TIMValueCallBack<TIMFriendResult> cb) {
        call(cb, new Call<TIMFriendResult>() {
            @Override
            public TIMFriendResult run(String me) {
                return TIMStandInService.respondFriend(me, response == null ? null : response.getIdentifier(),
                        response == null ? -1 : response.getResponseType());
            }
        });
    }
}
