// Part of the backend stand-in (see Backend): wallet, recharge, coupons, noble ranks, earnings, withdrawal, exchange, give-away, VIP upgrade.
package backend;

public class MoneyEndpoints {

    MoneyEndpoints(Backend b) {
    }
}
