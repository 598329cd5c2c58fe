/*
 * Shows a RecyclerView list of ProfileItem rows of two kinds, user profiles and error messages.
 * The item's ItemType ordinal serves as the view type. onCreateViewHolder turns that ordinal back
 * into the enum constant and inflates the matching layout, and onBindViewHolder hands the item to
 * the holder's bind, which casts it to the matching subclass. Tapping a profile row sends that
 * item's tag to the ItemClickListener, if one is set. setItems replaces the list as a whole.
 */
package prinera.hiq.ru.app.screens.menu.change.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.poppankki.avain.R;

import java.util.List;

public class ProfilesListAdapter extends RecyclerView.Adapter<ProfilesListAdapter.ProfileViewHolder> {

    /**
     * May be null before the first setItems; getItemCount then reports 0 rows.
     */
    public List<ProfileItem> items;

    public void setItems(List<ProfileItem> items) {
        this.items = items;
        // Every row is rebound, because there is no diff against the previous list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the enum position: ERROR_DESCRIPTION gives 0 and USER_PROFILE gives 1.
        return items.get(position).getType().ordinal();
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses getItemViewType: viewType 1 maps back to USER_PROFILE.
        ProfileItem.ItemType itemType = ProfileItem.ItemType.values()[viewType];
        View itemView;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (itemType) {
            case USER_PROFILE:
                // Passes attachToRoot false because the RecyclerView adds the row to its parent
                // itself.
                itemView = inflater.inflate(R.layout.profile_list_item, parent, false);
                return new ProfileListItemViewHolder(itemView);
            case ERROR_DESCRIPTION:
                itemView = inflater.inflate(R.layout.profile_list_error_description_item, parent, false);
                return new ErrorDescriptionViewHolder(itemView);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, int position) {
        // The item's class has to match its type: a USER_PROFILE item must be a UserProfileItem
        // and an ERROR_DESCRIPTION item an ErrorDescriptionItem, or the cast in bind throws.
        holder.bind(items.get(position));
    }

    /**
     * Base row model. The type is fixed at construction, and the tag holds whatever identifier the
     * caller wants back when the row is clicked.
     */
    public static class ProfileItem {
        public final ItemType type;
        public Object tag;

        public ProfileItem(ItemType type) {
            this.type = type;
        }

        public enum ItemType {
            ERROR_DESCRIPTION,
            USER_PROFILE
        }

        public Object getTag() {
            return this.tag;
        }

        public ItemType getType() {
            return this.type;
        }

        /**
         * Returns this so that setters can be chained while the item is built.
         */
        public ProfileItem setTag(Object tag) {
            this.tag = tag;
            return this;
        }
    }

    public static class ErrorDescriptionItem extends ProfileItem {
        /**
         * A string resource id that bind resolves through the context; it is 0 until set.
         */
        public int messageResId;

        public ErrorDescriptionItem() {
            super(ItemType.ERROR_DESCRIPTION);
        }

        public int getMessageResId() {
            return messageResId;
        }

        public ErrorDescriptionItem setMessageResId(int value) {
            messageResId = value;
            return this;
        }
    }

    public static class UserProfileItem extends ProfileItem {
        /**
         * selected controls the checkmark and the content-description wording, and loading
         * controls the progress bar; both start false.
         */
        public boolean selected;
        public String lastUsed;
        public String accountName;
        public boolean loading;

        public UserProfileItem() {
            super(ItemType.USER_PROFILE);
            selected = false;
            loading = false;
        }

        public String getLastUsed() {
            return lastUsed;
        }

        public String getAccountName() {
            return accountName;
        }

        public boolean isSelected() {
            return selected;
        }

        public boolean isLoading() {
            return loading;
        }

        public UserProfileItem setSelected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public UserProfileItem setLastUsed(String lastUsed) {
            this.lastUsed = lastUsed;
            return this;
        }

        public UserProfileItem setLoading(boolean loading) {
            this.loading = loading;
            return this;
        }

        public UserProfileItem setAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

    }

    /**
     * Optional; onItemClick does nothing beyond reading the tag while this is null.
     */
    public ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener l) {
        itemClickListener = l;
    }

    /**
     * Calls toString on the tag, so a clicked item must have a non-null tag or this throws.
     */
    public final void onItemClick(ProfileItem profileItem) {
        new StringBuilder().append("Item with tag clicked: ").append(profileItem.getTag().toString());
        if (itemClickListener != null) {
            itemClickListener.onItemSelected(profileItem.getTag());
        }
    }

    /**
     * An inner, non-static class, so its subclasses can call the adapter's onItemClick.
     */
    public abstract class ProfileViewHolder extends RecyclerView.ViewHolder {

        public ProfileViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(ProfileItem user);
    }

    public class ProfileListItemViewHolder extends ProfileViewHolder {
        @BindView(R.id.profile_list_item_name)
        public TextView name;
        @BindView(R.id.profile_list_item_description)
        public TextView description;
        @BindView(R.id.root_view)
        public View rootView;
        @BindView(R.id.profile_list_item_checkmark)
        public ImageView checkmark;
        @BindView(R.id.profile_list_item_progress)
        public ProgressBar progressBar;

        public ProfileListItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the row, through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(ProfileItem user) {
            final ProfilesListAdapter.UserProfileItem item = (ProfilesListAdapter.UserProfileItem) user;

            // Context of the row, used only to resolve the strings for the content description.
            Context context = description.getContext();

            // Builds the spoken label, for example "Main, <last used label>: 2 days ago, <selected
            // label>", so that screen readers get the name, the last-use text and the selection
            // state together.
            StringBuilder builder  = new StringBuilder()
                    .append(item.getAccountName())
                    .append(", ")
                    .append(context.getString(R.string.D_1_last_used))
                    .append(": ")
                    .append(item.getLastUsed())
                    .append(", ")
                    .append((item.isSelected()) ?
                            context.getString(R.string.X_common_selected) :
                            context.getString(R.string.X_common_not_selected));
            // Set again on every bind because holders are recycled; the lambda captures this
            // bind's item, so a click reports the current row. The checkmark below uses INVISIBLE
            // and keeps its space, while the progress bar uses GONE and gives its space up.
            rootView.setOnClickListener(v -> onRowClicked(item, v));

            //region init checkmark
            if (item.isSelected())
                checkmark.setVisibility(View.VISIBLE);
            else
                checkmark.setVisibility(View.INVISIBLE);
            //endregion

            //region init progress bar
            progressBar.setVisibility((item.isLoading()) ? View.VISIBLE : View.GONE);
            //endregion

            name.setText(item.getAccountName());
            description.setText(item.getLastUsed());
            // Only the root carries the combined label; the name and description views show their
            // parts separately.
            rootView.setContentDescription(builder);

        }

        /**
         * The clicked View is not used; only the item is passed on.
         */
        private void onRowClicked(ProfileItem item, View v) {
            onItemClick(item);
        }
    }

    public class ErrorDescriptionViewHolder extends ProfileViewHolder {
        @BindView(R.id.profile_list_erro_description_text)
        public TextView description;

        public ErrorDescriptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(ProfileItem user) {
            final ErrorDescriptionItem item = (ErrorDescriptionItem) user;

            // Text is set only for a non-negative id; otherwise a recycled holder keeps whatever
            // text it showed before.
            if (item.getMessageResId() >= 0) {
                description.setText(description.getContext().getString(item.getMessageResId()));
            }
        }
    }

    /**
     * Receives the clicked item's tag, not the item itself.
     */
    public interface ItemClickListener {
        void onItemSelected(Object itemTag);
    }

}
