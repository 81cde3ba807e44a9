// Part of the backend stand-in (see Backend): the messages hub, notices, interactions, followed topics, reports.
package backend;

public class MessageEndpoints {

    MessageEndpoints(Backend b) {
    }
}
