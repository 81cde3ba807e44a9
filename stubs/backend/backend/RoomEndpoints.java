// Part of the backend stand-in (see Backend): inside a voice room (seats, mic, chat, gifts, faces, egg draws, settings).
package backend;

public class RoomEndpoints {

    RoomEndpoints(Backend b) {
    }
}
