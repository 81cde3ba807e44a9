// Part of the backend stand-in (see Backend): the Me tab (profile, follow lists, tasks, sharing, collections, visitors, settings, anchor pages).
package backend;

public class MeEndpoints {

    MeEndpoints(Backend b) {
    }
}
