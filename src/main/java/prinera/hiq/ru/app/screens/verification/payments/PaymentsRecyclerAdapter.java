/*
 * Binds a list of payments to rows of a RecyclerView, each row showing the sum with its currency,
 * a reformatted due date, the recipient and the account. setPayments swaps in a whole new list and
 * redraws every row. Positions given to onBindViewHolder are indices straight into that list, so
 * an adapter that wraps this one must translate its own positions first.
 */
package prinera.hiq.ru.app.screens.verification.payments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.poppankki.avain.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import prinera.hiq.ru.app.entities.PaymentEntity;

import util.errors.FormatUtils;

public class PaymentsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    @Override
    public int getItemCount() {
        return payments.size();
    }

    public List<PaymentEntity> payments = new ArrayList<>();
    public SectionRecyclerAdapter sectionAdapter;

    public interface PaymentsAdapterCallback {

    }

    public void setSectionAdapter(SectionRecyclerAdapter adapter) {
        this.sectionAdapter = adapter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter binds comes from its own
        // onCreateViewHolder, including when a wrapping adapter passes a row through to it.
        PaymentViewHolder viewHolder = (PaymentViewHolder) holder;
        // position must already be an index into payments; a position counted with header rows
        // would pick the wrong payment or run past the end.
        PaymentEntity paymentEntity = payments.get(position);
        // The sum text and currency are joined by one space, so a sum text "12,50" with currency
        // "EUR" shows "12,50 EUR".
        viewHolder.sumValue.setText(paymentEntity.getStringSum() + " " + paymentEntity.getCurrency());

        // An unparsable date is printed and the due date is cleared, so a reused row does not keep
        // the due date it showed before.
        try {
            viewHolder.dueDateValue.setText(FormatUtils.reformatDate(paymentEntity.getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
            viewHolder.dueDateValue.setText("");
        }
        viewHolder.recipient.setText(paymentEntity.getRecepient());
        viewHolder.titleValue.setText(paymentEntity.getAccount());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the list itself.
        View view = inflater.inflate(R.layout.item_payments, parent, false);
        return new PaymentViewHolder(view);
    }

    public class PaymentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.recipientValue) public TextView recipient;
        @BindView(R.id.titleValue) public TextView titleValue;
        @BindView(R.id.dueDateValue) public TextView dueDateValue;

        @BindView(R.id.sumValue) TextView sumValue;

        public PaymentViewHolder(View view) {
            super(view);
            // Fills the annotated TextViews; they must be set before onBindViewHolder writes to
            // them.
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View v) {

        }
    }

    public PaymentsRecyclerAdapter() {
    }

    /**
     * The given list is kept as it is, not copied, and notifyDataSetChanged redraws every row
     * rather than only the changed ones.
     */
    public void setPayments(List<PaymentEntity> payments) {
        this.payments = payments;
        notifyDataSetChanged();
    }



}
