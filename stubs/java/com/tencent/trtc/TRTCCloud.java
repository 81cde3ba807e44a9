// Stand-in for Tencent TRTC (com.tencent.trtc, not served by any registry): only the members this app calls.
// No audio goes anywhere: room entry/exit is answered through the listener on the main thread, role,
// mute and send calls are stored, and what the room's other members do is handed in by a test or a try
// through the deliver* methods (as the service would deliver it).
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRTCCloud {
    /** Room id not valid (not in 1..4294967294). */
    public static final int ERR_ROOM_ID_INVALID = -3318;
    /** User id empty. */
    public static final int ERR_USER_ID_INVALID = -3319;

    /** A custom command this client sent (sendCustomCmdMsg), for tests to read. */
    public static class SentCustomCmdMsg {
        public final int cmdID;
        public final byte[] data;

        SentCustomCmdMsg(int cmdID, byte[] data) {
            this.cmdID = cmdID;
            this.data = data;
        }
    }

    private static TRTCCloud instance;
    private static final List<SentCustomCmdMsg> sent = new ArrayList<>();

    private final Context context;
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;
    private boolean inRoom;
    private boolean localAudioMuted;
    private boolean allRemoteAudioMuted;
    private final Map<String, Boolean> remoteAudioMuted = new HashMap<>();

    private TRTCCloud(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud(context);
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        if (instance != null) {
            instance.listener = null;
            instance.inRoom = false;
        }
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    private interface Event {
        void fire(TRTCCloudListener l);
    }

    private void post(final Event e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener l = listener;
                if (l != null) {
                    e.fire(l);
                }
            }
        });
    }

    /**
     * Enters the room (params are kept). The listener's onEnterRoom follows on the main thread
     * with the elapsed ms (> 0), or a negative code for an empty user id / a room id below 1.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams param, int appScene) {
        // The appScene argument is ignored in this stub, while the real TRTC SDK uses it to tune
        // the session for the chosen scene, such as a video call or a live broadcast.
        final long start = SystemClock.elapsedRealtime();
        final int error;
        if (param == null || param.userId == null || param.userId.length() == 0) {
            error = ERR_USER_ID_INVALID;
        } else if (param.roomId < 1) {
            error = ERR_ROOM_ID_INVALID;
        } else {
            error = 0;
            params = param.copy();
            inRoom = true;
        }
        post(new Event() {
            @Override
            public void fire(TRTCCloudListener l) {
                l.onEnterRoom(error != 0 ? error : Math.max(1, SystemClock.elapsedRealtime() - start));
            }
        });
    }

    /** Leaves the room; onExitRoom(0) follows when the client was in one. */
    public void exitRoom() {
        boolean was = inRoom;
        inRoom = false;
        remoteAudioMuted.clear();
        allRemoteAudioMuted = false;
        if (was) {
            post(new Event() {
                @Override
                public void fire(TRTCCloudListener l) {
                    l.onExitRoom(0);
                }
            });
        }
    }

    /**
     * The body is empty in this stub, so no audio is captured. The real TRTC SDK opens the
     * microphone here and starts publishing the local audio to the room.
     */
    public void startLocalAudio() {
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        remoteAudioMuted.put(userId, mute);
    }

    public void muteAllRemoteAudio(boolean mute) {
        allRemoteAudioMuted = mute;
    }

    /** Accepts the command (true) and records it; see getSentCustomCmdMsgs. */
    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        // In this stub the reliable and ordered flags are ignored, and true is returned even when
        // the client is in no room. The real TRTC SDK uses these flags to retransmit lost packets
        // and to keep commands in order, and it only delivers commands inside a room.
        synchronized (TRTCCloud.class) {
            sent.add(new SentCustomCmdMsg(cmdID, data == null ? new byte[0] : data.clone()));
        }
        return true;
    }

    // ------------------------------------------------------------------ state, for tests

    public boolean isInRoom() {
        return inRoom;
    }

    /** A copy of the parameters of the current / last entered room, or null. */
    public TRTCCloudDef.TRTCParams getRoomParams() {
        return params == null ? null : params.copy();
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public boolean isRemoteAudioMuted(String userId) {
        Boolean b = remoteAudioMuted.get(userId);
        return allRemoteAudioMuted || (b != null && b);
    }

    public boolean isAllRemoteAudioMuted() {
        return allRemoteAudioMuted;
    }

    // ------------------------------------------------------------------ test hooks

    /** Test hook: every custom command sent in this process since the last reset, oldest first. */
    public static synchronized List<SentCustomCmdMsg> getSentCustomCmdMsgs() {
        return new ArrayList<>(sent);
    }

    /** Test hook: drops the shared instance and the record of sent commands. */
    public static synchronized void resetForTest() {
        destroySharedInstance();
        sent.clear();
    }

    private static synchronized TRTCCloud roomClient() {
        return instance != null && instance.inRoom ? instance : null;
    }

    /**
     * Test hook: another member of the room sent a custom command; it reaches the listener's
     * onRecvCustomCmdMsg on the main thread. False when this client is in no room.
     */
    public static boolean deliverCustomCmdMsg(final String userId, final int cmdID, final int seq,
                                              final byte[] message) {
        TRTCCloud c = roomClient();
        if (c == null) {
            return false;
        }
        final byte[] data = message == null ? new byte[0] : message.clone();
        c.post(new Event() {
            @Override
            public void fire(TRTCCloudListener l) {
                l.onRecvCustomCmdMsg(userId, cmdID, seq, data);
            }
        });
        return true;
    }

    /** Test hook: a member entered the room (onUserEnter). False when this client is in no room. */
    public static boolean deliverUserEnter(final String userId) {
        TRTCCloud c = roomClient();
        if (c == null) {
            return false;
        }
        c.post(new Event() {
            @Override
            public void fire(TRTCCloudListener l) {
                l.onUserEnter(userId);
            }
        });
        return true;
    }

    /** Test hook: a member left the room (onUserExit; reason 0 left, 1 timed out). */
    public static boolean deliverUserExit(final String userId, final int reason) {
        TRTCCloud c = roomClient();
        if (c == null) {
            return false;
        }
        c.post(new Event() {
            @Override
            public void fire(TRTCCloudListener l) {
                l.onUserExit(userId, reason);
            }
        });
        return true;
    }
}
