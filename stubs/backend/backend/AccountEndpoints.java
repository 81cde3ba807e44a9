// Part of the backend stand-in (see Backend): log in, register, passwords, levels and account history.
package backend;

public class AccountEndpoints {

    AccountEndpoints(Backend b) {
    }
}
