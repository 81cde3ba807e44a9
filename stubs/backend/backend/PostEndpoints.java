// Part of the backend stand-in (see Backend): posts, comments, topics, publishing, video, search, a user's page.
package backend;

public class PostEndpoints {

    PostEndpoints(Backend b) {
    }
}
