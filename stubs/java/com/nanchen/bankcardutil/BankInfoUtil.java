// Stand-in for BankCardUtil (com.nanchen.bankcardutil, not served by any registry): only the members this app calls.
package com.nanchen.bankcardutil;

/**
 * Works out a bank card's bank from the first six digits of its number (the issuer's BIN), from
 * a small table: the debit cards of the banks that the app's card list has pictures for.
 * A number it does not know gives "未知" for the name and the type.
 */
public class BankInfoUtil {

    private static final String UNKNOWN = "未知";

    // BIN prefix, bank name, bank id, card type
    private static final String[][] BINS = {
            {"622202", "工商银行", "ICBC", "储蓄卡"},
            {"622208", "工商银行", "ICBC", "储蓄卡"},
            {"622848", "农业银行", "ABC", "储蓄卡"},
            {"622700", "建设银行", "CCB", "储蓄卡"},
            {"621700", "建设银行", "CCB", "储蓄卡"},
            {"621661", "中国银行", "BOC", "储蓄卡"},
            {"621660", "中国银行", "BOC", "储蓄卡"},
            {"622262", "交通银行", "BOCOM", "储蓄卡"},
            {"622260", "交通银行", "BOCOM", "储蓄卡"},
            {"622521", "浦发银行", "SPDB", "储蓄卡"},
            {"622588", "招商银行", "CMB", "储蓄卡"},
    };

    private String bankName = UNKNOWN;
    private String bankId = "";
    private String cardType = UNKNOWN;

    public BankInfoUtil(String cardNumber) {
        if (cardNumber == null) {
            return;
        }
        String digits = cardNumber.replaceAll("\\s", "");
        for (String[] bin : BINS) {
            if (digits.startsWith(bin[0])) {
                bankName = bin[1];
                bankId = bin[2];
                cardType = bin[3];
                return;
            }
        }
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankId() {
        return bankId;
    }

    public String getCardType() {
        return cardType;
    }
}
