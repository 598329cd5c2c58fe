/*
 * Flattens a list of debtor accounts, each holding its own payments, into a single PaymentsEntity
 * for a payment message. The constructor builds that entity once through transformPayments and
 * stores it with the message id and two info texts, which the interface getters then return. The
 * result carries a section title for each account keyed by its position in the flat list, the
 * two-decimal total of all amounts, and a flag set when any payment's currency differs from the
 * first payment's.
 */
package prinera.hiq.ru.app.entities;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ThalesSdkPaymentsEntity implements ThalesDataInterface {
    /**
     * Added to each account's payment count so the next account's title index lands one position
     * past that account's payments.
     */
    public static final int ONE_SECTION_PLUS = 1;

    private String infoText1;
    private String infoText2;
    private String messageId;
    private PaymentsEntity paymentsEntity;
    /**
     * Starts false and only turns true during transformPayments, so it must be set before the
     * PaymentsEntity is built at the end of that method.
     */
    private boolean difCurrency = false;

    public ThalesSdkPaymentsEntity(List<DebtorAccountEntity> debtorAccounts, String messageId, String infoText1, String infoText2) {
        this.paymentsEntity = transformPayments(debtorAccounts);
        this.messageId = messageId;
        this.infoText1 = infoText1;
        this.infoText2 = infoText2;
    }

    private void setDifferentCurrency() {
        difCurrency = true;
    }

    private PaymentsEntity transformPayments(List<DebtorAccountEntity> debtorAccounts) {
        ArrayList<AccountEntity> accountEntities = new ArrayList();
        String referenceCurrency = null;
        for (int i = 0; i < debtorAccounts.size(); ++i) {
            DebtorAccountEntity account = debtorAccounts.get(i);
            ArrayList<PaymentEntity> payments = new ArrayList<PaymentEntity>();
            for (int j = 0; j < account.getPayments().size(); ++j) {
                DebPaymentEntity debPayment = account.getPayments().get(j);
                PaymentEntity payment = new PaymentEntity();
                payment.setAccount(debPayment.getCreditorAccount());
                payment.setDate(debPayment.getRequestedExecutionDate());
                payment.setCurrency(debPayment.getCurrency());
                payment.setRecepient(debPayment.getCreditorName());
                payment.setSum(debPayment.getAmount());
                // The reference is the first payment of the whole list, not of each account, so
                // one differing currency anywhere sets the flag; the comparison ignores case.
                if (referenceCurrency == null) {
                    referenceCurrency = debPayment.getCurrency();
                }
                if (!referenceCurrency.equalsIgnoreCase(debPayment.getCurrency())) {
                    setDifferentCurrency();
                }
                payments.add(payment);
            }
            // Removes every bracketed segment, shortest match first, so "Main [old] card" becomes
            // "Main  card".
            String  title = account.getDebtorAccountNickName().replaceAll("\\[.*?\\]","");
            // Three cases: nickname and id both empty give an empty name, an empty nickname gives
            // the bare id, and otherwise the name is "nickname - id".
            if ( (title.equals("")) && (account.getDebtorAccountId().equals("")) ){
                accountEntities.add(new AccountEntity("", payments));
            }else {
                if (title.equals("")) {
                   title = account.getDebtorAccountId();
                    accountEntities.add(new AccountEntity(account.getDebtorAccountId(), payments));
                } else {
                    title = title+" - "+account.getDebtorAccountId();
                    accountEntities.add(new AccountEntity(title, payments));
                }
            }
        }

        // Accounts with 2 and 3 payments get titles at positions 0 and 3 (0+2+1), and a third
        // account would start at 7 (3+3+1).
        SparseArray<String> titles = new SparseArray<>();
        List<PaymentEntity> paymentslist = new ArrayList<>();
        int position = 0;
        for (AccountEntity accountEntity: accountEntities){
            titles.append(position, accountEntity.getAccountName());
            List<PaymentEntity> payments = accountEntity.getPaymentslist();
            position+=(payments.size()+ONE_SECTION_PLUS);
            paymentslist.addAll(payments);
        }

        // Amounts are added whatever their currency; formatting with the English locale keeps "."
        // as the decimal mark, so 10.5 and 2.25 give "12.75".
        double sum = 0;
        for (PaymentEntity paymentEntity: paymentslist){
            sum = sum + paymentEntity.getSum();
        }
        return new PaymentsEntity(titles, paymentslist, String.format(Locale.ENGLISH,"%.2f",sum), difCurrency);
    }

    @Override
    public String getInfoText1() {
        return this.infoText1;
    }

    @Override
    public String getInfoText2() {
        return this.infoText2;
    }

    @Override
    public String getMessageId() {
        return this.messageId;
    }

    @Override
    public PaymentsEntity getPaymentData() {
        return this.paymentsEntity;
    }

    /**
     * A payment message has no target, so callers get null here.
     */
    @Override
    public MyTargetEntity getTarget() {
        return null;
    }

    @Override
    public ThalesSdkMessageType getType() {
        return ThalesSdkMessageType.PAYMENT;
    }

    /**
     * The constructor always stores the entity returned by transformPayments, which builds a new
     * object, so this returns true for every instance.
     */
    @Override
    public boolean isPayments() {
        return (this.paymentsEntity != null);
    }
}
