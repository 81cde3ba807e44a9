// Part of the backend stand-in (see Backend): wallet, recharge, coupons, noble ranks, earnings, withdrawal, exchange, give-away, VIP upgrade.
// Seed data (prices, noble ranks, the receiving bank account, coupons, VIP levels, two users) in stubs/backend/seed-money.json.
// Payment is billing: every order stays unpaid until a test calls notifyPaid, as the payment service's notice would.
// The account-history lists are AccountEndpoints' (it serves them); the money moved here is entered there too.
package backend;

import static backend.Endpoints.fail;
import static backend.Endpoints.ok;
import static backend.Endpoints.page;


import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MoneyEndpoints {
    /** Order states, as the account history shows them. */
    public static final String UNPAID = "未支付";
    public static final String WAITING = "待确认";
    public static final String PAID = "已到账";

    /** The seed (seed-money.json). */
    static class Seed {
        Map<String, Map<String, Object>> users;
        String leastMoney;
        int exchangeRate;
        String tishiyu;
        List<Map<String, Object>> prices;
        List<Map<String, Object>> nobles;
        Map<String, Object> bank;
        List<Map<String, Object>> tickets;
        List<Map<String, Object>> myTickets;
        List<Map<String, Object>> levels;
    }

    private final Store s;
    private final AccountEndpoints history;
    private final Seed seed;
    /** Every order (api/pay and the bank transfer pay_Back): order_id, no, uid, pay_type, effect, gold_id, gold, money, noble (rank level or ""), status, time. */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    /** The coupons users hold: uid, ticket_center_id, money, full_money, start_time, over_time, used. */
    public final List<Map<String, Object>> myTickets;
    /** Withdrawal accounts: id, uid, class_id (1 WeChat, 2 Alipay, 3 bank card), type (bank name / 支付宝 / 微信), number, card_name. */
    public final List<Map<String, Object>> cards = new ArrayList<>();
    /** Withdrawals asked for: no, uid, money, type (account kind), bank_id, status, time. */
    public final List<Map<String, Object>> withdrawals = new ArrayList<>();
    /** Gold given by agents: from, to, gold, time. */
    public final List<Map<String, Object>> gifts = new ArrayList<>();
    /** Earnings exchanged: uid, score, gold, time. */
    public final List<Map<String, Object>> exchanges = new ArrayList<>();
    /** The history row of each order, by order_id, so that its state follows the order. */
    private final Map<String, Map<String, Object>> historyRows = new LinkedHashMap<>();
    private int ids = 100;

    MoneyEndpoints(Backend b) {
        s = b.store;
        history = b.area(AccountEndpoints.class);
        seed = readSeed();
        s.users.putAll(seed.users);
        myTickets = seed.myTickets;

        // wallet and earnings (MyPackageActivity, ShouYiActivity, MyLeftActivity)
        b.route("/api/User/myMoney", r -> {
            Map<String, Object> u = s.user(r.get("id"));
            if (u == null) {
                return fail("用户不存在");
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("gold", amount(u, "gold"));
            obj.put("score", amount(u, "score"));
            obj.put("money", amount(u, "money"));
            obj.put("least_money", seed.leastMoney);
            BigDecimal refund = BigDecimal.ZERO;
            for (Map<String, Object> w : withdrawals) {
                if (u.get("id").equals(w.get("uid"))) {
                    refund = refund.add(new BigDecimal(String.valueOf(w.get("money"))));
                }
            }
            obj.put("refund", plain(refund));
            obj.put("tishiyu", seed.tishiyu);
            return ok("", obj);
        });

        // recharge: the price list, an order and its payment page (RechargeNewActivity, RechargeActivity)
        b.route("/api/Member/goldPrice", r -> s.user(r.get("id")) == null ? fail("用户不存在") : ok("", seed.prices));
        b.route("/api/pay", r -> {
            Map<String, Object> u = s.user(r.get("id"));
            Map<String, Object> price = find(seed.prices, "id", r.get("gold_id"));
            String type = r.get("type", "");
            if (u == null) {
                return fail("用户不存在");
            }
            if (price == null) {
                return fail("请选择充值金额");
            }
            if (!type.matches("[1245]")) {
                return fail("不支持的支付方式");
            }
            Map<String, Object> order = order(u, type, "", price, "");
            String no = String.valueOf(order.get("no"));
            if ("2".equals(type)) { // the Alipay SDK's order string
                // The order string here has no sign, no method and no biz_content, and it puts
                // out_trade_no and total_amount at the top level; an Alipay app payment order
                // string carries those fields inside a biz_content JSON and is signed.
                return ok("", "app_id=stand-in&out_trade_no=" + no + "&total_amount=" + order.get("money") + "&subject=recharge");
            }
            if ("1".equals(type)) { // WeChat pay parameters
                // Only prepayid and noncestr are returned; a WeChat Pay app payment request also
                // needs appid, partnerid, package, timestamp and sign, so these parameters are not
                // a complete request.
                Map<String, Object> wx = new LinkedHashMap<>();
                wx.put("prepayid", no);
                wx.put("noncestr", s.digits(16));
                return ok("", wx);
            }
            Map<String, Object> scan = new LinkedHashMap<>();
            scan.put("code_url", "http://pay.example/api/payPage?no=" + no);
            return ok("", scan);
        });
        b.route("/api/payPage", r -> {
            Map<String, Object> o = find(orders, "no", r.get("no"));
            if (o == null) {
                return "<html><body><h1>订单不存在</h1></body></html>";
            }
            return "<html><body><h1>" + o.get("money") + "元</h1><p>订单号 " + o.get("no") + "</p><p>" + o.get("status") + "</p></body></html>";
        });

        // noble ranks, paid by bank transfer (GuiZuActivity/JueLayout, PayJueActivity, PayBankActivity)
        b.route("/api/Member/jueInfo", r -> {
            Map<String, Object> u = s.user(r.get("id"));
            Map<String, Object> rank = find(seed.nobles, "level", r.get("level"));
            if (u == null || rank == null) {
                return fail(u == null ? "用户不存在" : "爵位不存在");
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("id", rank.get("id"));
            obj.put("print", rank.get("print"));
            obj.put("renewal", rank.get("renewal"));
            obj.put("is_pay", isPay(u, String.valueOf(rank.get("level"))));
            return ok("", obj);
        });
        b.route("/api/pay_Back", r -> {
            Map<String, Object> u = s.user(r.get("id"));
            String effect = r.get("effect", "");
            if (u == null) {
                return fail("用户不存在");
            }
            Map<String, Object> order;
            if ("3".equals(effect) || "4".equals(effect)) { // a noble rank: opened at its first-month price, renewed at its renewal
                Map<String, Object> rank = find(seed.nobles, "id", r.get("gold_id"));
                if (rank == null) {
                    return fail("充值信息有误");
                }
                Map<String, Object> price = new LinkedHashMap<>(rank);
                price.put("money", "3".equals(effect) ? rank.get("print") : rank.get("renewal"));
                order = order(u, "3", effect, price, String.valueOf(rank.get("level")));
            } else { // diamonds, from the price list
                Map<String, Object> price = find(seed.prices, "id", r.get("gold_id"));
                if (price == null) {
                    return fail("充值信息有误");
                }
                order = order(u, "3", "5", price, "");
            }
            Map<String, Object> o = new LinkedHashMap<>();
            for (String k : new String[] {"order_id", "no", "gold", "money"}) {
                o.put(k, order.get(k));
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("order", o);
            obj.put("info", seed.bank);
            return ok("", obj);
        });
        b.route("/api/sure_pay_Back", r -> {
            Map<String, Object> o = find(orders, "order_id", r.get("order_id"));
            if (o == null || !String.valueOf(o.get("uid")).equals(r.get("id"))) {
                return fail("订单不存在");
            }
            if (!UNPAID.equals(o.get("status"))) {
                return fail("该订单已提交，请勿重复操作");
            }
            setStatus(o, WAITING);
            return ok("已提交，请等待确认", null);
        });

        // coupons (CouponActivity, CouponAdapter, MyCouponsActivity)
        b.route("/api/Replace/ticketCenter", r -> s.user(r.get("id")) == null ? fail("用户不存在") : ok("", page(seed.tickets, r.getInt("page", 1))));
        b.route("/api/Replace/getReplace", r -> {
            String uid = r.get("id", "");
            Map<String, Object> t = find(seed.tickets, "ticket_center_id", r.get("ticket_center_id"));
            if (s.user(uid) == null || t == null) {
                return fail(t == null ? "优惠券不存在" : "用户不存在");
            }
            for (Map<String, Object> mine : myTickets) {
                if (uid.equals(mine.get("uid")) && t.get("ticket_center_id").equals(mine.get("ticket_center_id"))) {
                    return fail("您已领取过该优惠券");
                }
            }
            Map<String, Object> mine = new LinkedHashMap<>(t);
            mine.put("uid", uid);
            mine.put("used", false);
            myTickets.add(mine);
            return ok("领取成功", null);
        });
        b.route("/api/Replace/myTicket", r -> {
            String uid = r.get("id", "");
            String status = r.get("status", "1");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : myTickets) {
                if (uid.equals(t.get("uid")) && status.equals(ticketState(t))) {
                    rows.add(t);
                }
            }
            return ok("", page(rows, r.getInt("page", 1)));
        });

        // exchange of earnings to the coin, with the pay password (ExcahngeActivity)
        b.route("/api/User/exchangeGold", r -> {
            Map<String, Object> u = s.user(r.get("id"));
            if (u == null) {
                return fail("用户不存在");
            }
            String pwd = r.get("pay_pwd", "");
            Object set = u.get("pay_pwd");
            if (set == null || String.valueOf(set).isEmpty()) {
                return fail("请先设置支付密码");
            }
            if (!pwd.equals(set) && !AccountEndpoints.md5(pwd).equals(set)) {
                return fail("支付密码错误");
            }
            long score = r.getInt("score", 0);
            if (score <= 0) {
                return fail("请输入兑换数量");
            }
            if (score > s.number(u, "score")) {
                return fail("收益不足");
            }
            long gold = score * seed.exchangeRate;
            u.put("score", String.valueOf(s.number(u, "score") - score));
            u.put("gold", plain(decimal(u, "gold").add(BigDecimal.valueOf(gold))));
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("uid", u.get("id"));
            e.put("score", String.valueOf(score));
            e.put("gold", String.valueOf(gold));
            e.put("time", now());
            exchanges.add(e);
            return ok("兑换成功", null);
        });
        // withdrawal accounts and withdrawals (BankListActivity, BankEditActivity, WithdrawActivity)
        b.route("/api/bankCard", r -> {
            String uid = r.get("id", "");
            String cls = r.get("class_id", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : cards) {
                if (uid.equals(c.get("uid")) && cls.equals(c.get("class_id"))) {
                    rows.add(c);
                }
            }
            int p = r.getInt("page", 1);
            List<Map<String, Object>> shown = page(rows, p);
            return ok(shown.isEmpty() && p > 1 ? "没有更多数据了" : "", shown);
        });
        b.route("/api/bankCardAlone", r -> {
            Map<String, Object> c = card(r);
            return c == null ? fail("账户不存在") : ok("", c);
        });
        b.route("/api/bankCardAdd", r -> {
            if (s.user(r.get("id")) == null) {
                return fail("用户不存在");
            }
            String refused = cardRefused(r, r.get("card_name", ""));
            if (refused != null) {
                return fail(refused);
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", String.valueOf(++ids));
            c.put("uid", r.get("id"));
            c.put("class_id", r.get("class_id"));
            c.put("type", r.get("type"));
            c.put("number", r.get("number"));
            c.put("card_name", r.get("card_name"));
            cards.add(c);
            return ok("添加成功", null);
        });
        b.route("/api/bankCardEdit", r -> {
            Map<String, Object> c = card(r);
            if (c == null) {
                return fail("账户不存在");
            }
            String name = r.get("user_name", r.get("card_name", ""));
            String refused = cardRefused(r, name);
            if (refused != null) {
                return fail(refused);
            }
            c.put("type", r.get("type"));
            c.put("number", r.get("number"));
            c.put("card_name", name);
            return ok("修改成功", null);
        });
        b.route("/api/bankCardDel", r -> {
            Map<String, Object> c = card(r);
            if (c == null) {
                return fail("账户不存在");
            }
            cards.remove(c);
            return ok("删除成功", null);
        });
        b.route("/api/User/withdraw", r -> {
            Map<String, Object> u = s.user(r.get("id"));
            if (u == null) {
                return fail("用户不存在");
            }
            Map<String, Object> c = card(r);
            if (c == null) {
                return fail("请选择提现账户");
            }
            BigDecimal sum = decimal(r.params, "money");
            if (sum.signum() <= 0) {
                return fail("请输入提现金额");
            }
            if (sum.compareTo(new BigDecimal(seed.leastMoney)) < 0) {
                return fail("单次提现不能低于" + seed.leastMoney + "元");
            }
            if (sum.compareTo(decimal(u, "money")) > 0) {
                return fail("余额不足");
            }
            u.put("money", plain(decimal(u, "money").subtract(sum)));
            String way = "3".equals(c.get("class_id")) ? "银行卡" : String.valueOf(c.get("type"));
            Map<String, Object> row = history.addWithdrawal(String.valueOf(u.get("id")), plain(sum), way, "审核中");
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("no", row.get("no"));
            w.put("uid", u.get("id"));
            w.put("money", plain(sum));
            w.put("type", way);
            w.put("bank_id", c.get("id"));
            w.put("status", "审核中");
            w.put("time", now());
            withdrawals.add(w);
            return ok("提现申请已提交", null);
        });

        // give-away by agents (GiveMoneyActivity, InputPayPwdFragment)
        b.route("/api/MemberAgent/getMember", r -> {
            Map<String, Object> u = s.user(r.get("member_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            for (String k : new String[] {"id", "name", "portrait", "level"}) {
                obj.put(k, u.get(k));
            }
            return ok("", obj);
        });
        b.route("/api/MemberAgent/giveGold", r -> {
            Map<String, Object> from = s.user(r.get("id"));
            Map<String, Object> to = s.user(r.get("give_id"));
            if (!AccountEndpoints.signed(r.params)) {
                return fail("签名错误");
            }
            if (from == null || !"1".equals(from.get("is_agent"))) {
                return fail("您不是代理，不能转赠");
            }
            if (to == null || to == from) {
                return fail(to == null ? "转赠的账户不存在" : "不能转赠给自己");
            }
            if (!takeCode(r.get("id"), r.get("code", ""))) {
                return fail("验证码错误");
            }
            BigDecimal sum = decimal(r.params, "money");
            if (sum.signum() <= 0) {
                return fail("转赠的金额无效");
            }
            if (sum.compareTo(decimal(from, "gold")) > 0) {
                return fail("余额不足");
            }
            from.put("gold", plain(decimal(from, "gold").subtract(sum)));
            to.put("gold", plain(decimal(to, "gold").add(sum)));
            history.addGiveAway(String.valueOf(from.get("id")), String.valueOf(to.get("id")), plain(sum));
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("from", from.get("id"));
            g.put("to", to.get("id"));
            g.put("gold", plain(sum));
            g.put("time", now());
            gifts.add(g);
            return ok("转赠成功", null);
        });

        // VIP levels, bought with the balance (UpgradeActivity)
        b.route("/api/LevelList", r -> s.user(r.get("id")) == null ? fail("用户不存在") : ok("", seed.levels));
        b.route("/api/highLevel", r -> {
            Map<String, Object> u = s.user(r.get("id"));
            if (u == null) {
                return fail("用户不存在");
            }
            long now = s.number(u, "level");
            long to = r.getInt("level_h", 0);
            if (find(seed.levels, "level", String.valueOf(to)) == null || to <= now) {
                return fail("请选择要升级的等级");
            }
            BigDecimal cost = BigDecimal.ZERO;
            for (Map<String, Object> l : seed.levels) {
                long lv = Long.parseLong(String.valueOf(l.get("level")));
                if (lv > now && lv <= to) {
                    cost = cost.add(new BigDecimal(String.valueOf(l.get("spend"))));
                }
            }
            if (cost.compareTo(decimal(u, "gold")) > 0) {
                return fail("您的钻石不足");
            }
            u.put("gold", plain(decimal(u, "gold").subtract(cost)));
            u.put("level", String.valueOf(to));
            return ok("升级成功", null);
        });
    }

    // ------------------------------------------------------------------ for tests

    /**
     * The payment service's notice that an order was paid (for a bank transfer: that the money arrived):
     * the order is paid, the buyer's balance rises by its diamonds and a noble rank takes effect.
     * No app code calls it. False when there is no such order or it was paid already.
     */
    public boolean notifyPaid(String no) {
        synchronized (s) {
            Map<String, Object> o = find(orders, "no", no);
            if (o == null || PAID.equals(o.get("status"))) {
                return false;
            }
            Map<String, Object> u = s.user(String.valueOf(o.get("uid")));
            u.put("gold", plain(decimal(u, "gold").add(new BigDecimal(String.valueOf(o.get("gold"))))));
            if (!"".equals(o.get("noble"))) {
                u.put("member_vip", Integer.parseInt(String.valueOf(o.get("noble"))));
            }
            setStatus(o, PAID);
            return true;
        }
    }

    /** The newest order of a user, or null. */
    public Map<String, Object> lastOrder(String uid) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (uid.equals(orders.get(i).get("uid"))) {
                return orders.get(i);
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ rules

    private Map<String, Object> order(Map<String, Object> u, String payType, String effect, Map<String, Object> price, String noble) {
        Map<String, Object> o = new LinkedHashMap<>();
        String id = String.valueOf(++ids);
        o.put("order_id", id);
        o.put("no", "CZ" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id + s.digits(4));
        o.put("uid", u.get("id"));
        o.put("pay_type", payType);
        o.put("effect", effect);
        o.put("gold_id", price.get("id"));
        o.put("gold", price.get("gold"));
        o.put("money", price.get("money"));
        o.put("noble", noble);
        o.put("status", UNPAID);
        o.put("time", now());
        orders.add(o);
        String way = "3".equals(payType) ? "银行转账" : "2".equals(payType) ? "支付宝" : "1".equals(payType) ? "微信" : "扫码支付";
        historyRows.put(id, history.addRecharge(String.valueOf(u.get("id")), String.valueOf(price.get("money")), way, UNPAID));
        return o;
    }

    private void setStatus(Map<String, Object> o, String status) {
        o.put("status", status);
        Map<String, Object> row = historyRows.get(String.valueOf(o.get("order_id")));
        if (row != null) {
            row.put("status", status);
        }
    }

    /** 0: the rank can be opened; 1: the user holds it and may pay the renewal; 2: a transfer for it waits for confirmation. */
    private int isPay(Map<String, Object> u, String level) {
        for (Map<String, Object> o : orders) {
            if (u.get("id").equals(o.get("uid")) && level.equals(o.get("noble")) && WAITING.equals(o.get("status"))) {
                return 2;
            }
        }
        return level.equals(String.valueOf(u.get("member_vip"))) ? 1 : 0;
    }

    /** "1" usable, "2" used, "3" expired (the day after over_time). */
    private static String ticketState(Map<String, Object> t) {
        if (Boolean.TRUE.equals(t.get("used"))) {
            return "2";
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return String.valueOf(t.get("over_time")).compareTo(today) < 0 ? "3" : "1";
    }

    /** The user's account named by bank_id (and of class_id when sent). */
    private Map<String, Object> card(Req r) {
        for (Map<String, Object> c : cards) {
            if (String.valueOf(c.get("id")).equals(r.get("bank_id")) && String.valueOf(c.get("uid")).equals(r.get("id"))
                    && (r.get("class_id") == null || r.get("class_id").equals(c.get("class_id")))) {
                return c;
            }
        }
        return null;
    }

    private static String cardRefused(Req r, String name) {
        String cls = r.get("class_id", "");
        String number = r.get("number", "");
        if (!cls.matches("[123]")) {
            return "账户类型有误";
        }
        if (r.get("type", "").isEmpty() || name.isEmpty() || number.isEmpty()) {
            return "请填写完整的账户信息";
        }
        if ("3".equals(cls) && !number.replaceAll("\\s", "").matches("\\d{12,19}")) {
            return "银行卡号有误";
        }
        return null;
    }

    /** An SMS code is good once, for the user (or phone) it was sent to. */
    private boolean takeCode(String uid, String code) {
        String sent = uid == null ? null : s.smsCodes.get(uid);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        s.smsCodes.values().removeIf(sent::equals);
        return true;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> m : list) {
            if (value != null && value.equals(String.valueOf(m.get(key)))) {
                return m;
            }
        }
        return null;
    }

    private static BigDecimal decimal(Map<String, ?> u, String key) {
        try {
            Object v = u.get(key);
            return v == null || String.valueOf(v).isEmpty() ? BigDecimal.ZERO : new BigDecimal(String.valueOf(v));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String amount(Map<String, Object> u, String key) {
        return plain(decimal(u, key));
    }

    private static String plain(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static Seed readSeed() {
        return Store.seed("seed-money.json", Seed.class);
    }
}
