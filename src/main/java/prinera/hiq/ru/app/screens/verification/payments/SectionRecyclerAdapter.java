/*
 * Wraps another adapter and adds header rows between its rows. Each key of the SparseArray is a
 * header's position in the combined list, and its value is the title. The item count is the
 * wrapped count plus the number of headers. View type 1 marks a header; every other position is
 * passed to the wrapped adapter after its position is translated. setData replaces the titles and,
 * for a PaymentsRecyclerAdapter, its payments, then redraws everything.
 */
package prinera.hiq.ru.app.screens.verification.payments;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.poppankki.avain.R;

import java.util.List;

import prinera.hiq.ru.app.entities.PaymentEntity;

public class SectionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public SparseArray<String> sectionTitles = new SparseArray<>();
    public RecyclerView.Adapter wrappedAdapter;

    public SectionRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.wrappedAdapter = adapter;
    }

    @Override
    public int getItemCount() {
        // For example, 3 payments with headers keyed 0 and 2 give 5 rows.
        return wrappedAdapter.getItemCount() + sectionTitles.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? 1 : wrappedAdapter.getItemViewType(toWrappedPosition(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeader(position)) {
            // An empty title collapses the header to zero size with no gap. Otherwise the layout
            // params saved at creation are restored, because a reused holder may have been
            // collapsed before.
            if(sectionTitles.get(position).equals("")){

                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                sectionViewHolder.accountContainer.setVisibility(View.GONE);
                sectionViewHolder.accountContainer.setLayoutParams(new RecyclerView.LayoutParams(0, 0));

            } else {
                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                sectionViewHolder.accountContainer.setVisibility(View.VISIBLE);
                sectionViewHolder.accountContainer.setLayoutParams(sectionViewHolder.containerLayoutParams);
            }
            SectionViewHolder headerViewHolder = (SectionViewHolder) holder;
            headerViewHolder.accountName.setText(sectionTitles.get(position));
            // The top spacer is hidden only on the first row, so the list starts without a margin.
            headerViewHolder.viewMarginTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        } else {
            // Payment rows are bound by the wrapped adapter using its own index.
            wrappedAdapter.onBindViewHolder(holder, toWrappedPosition(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_account_header, parent, false);
            return new SectionViewHolder(view);
        } else {
            // Non-header types are created by the wrapped adapter, so it receives holders of its
            // own kind.
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * First moves forward past any header at the position, then subtracts one for each header key
     * at or before it. SparseArray keys are ascending, so the loop stops at the first larger key.
     * With headers at 0 and 2, position 1 gives 0, position 3 gives 1 and position 4 gives 2.
     */
    public int toWrappedPosition(int location) {
        while (isSectionHeader(location)) {
            location++;
        }

        // every header at or before the position shifts it back by one
        int offset = 0;
        for (int i = 0; i < sectionTitles.size() && sectionTitles.keyAt(i) <= location; i++) {
            offset--;
        }

        return location + offset;
    }

    public final boolean isSectionHeader(int position) {
        // get returns null for a position with no key; an empty title still counts as a header.
        return sectionTitles.get(position) != null;
    }

    public void setData(SparseArray<String> sectionTitles, List<PaymentEntity> payments) {

        // Header keys must be positions in the combined list that agree with the number of
        // payments, or payment indices will be computed out of range.
        this.sectionTitles = sectionTitles;

        if(wrappedAdapter instanceof PaymentsRecyclerAdapter){
            ((PaymentsRecyclerAdapter)wrappedAdapter).setPayments(payments);
        }

        // The wrapped adapter is not the one set on the list, so this call is what redraws the
        // rows on screen.
        notifyDataSetChanged();
    }

    /**
     * The recycler view item displaying the section name.
     */
    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.accountContainer) View accountContainer;
        @BindView(R.id.accountName) TextView accountName;
        @BindView(R.id.viewMarginTop) View viewMarginTop;
        /**
         * Keeps the layout's own params so that a header collapsed to zero size can be restored
         * when it is reused.
         */
        private final ViewGroup.LayoutParams containerLayoutParams;

        public SectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            containerLayoutParams = accountContainer.getLayoutParams();
            accountName.setText("");
        }


    }
}
