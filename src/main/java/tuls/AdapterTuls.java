/*
 * Binds a list of Urlik entries to a RecyclerView, one row per entry, and shows each entry's
 * trimmed main text in the row's title view. The constructor keeps the caller's list reference, so
 * the owner edits that same list and must call a notify method afterwards. A null entry gets view
 * type 1 and a blank row that is never bound. A tap on a bound row goes to the registered listener
 * with the row's current adapter position and action 1.
 */
package tuls;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import video.likercalculatorfb.likeCounter.PostCounter.R;

final class AdapterTuls extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The owner's list itself, not a copy, so later clears and refills by the owner show up here
     * after a notify call.
     */
    private final ArrayList<tulsmodel.Urlik> items;
    /**
     * Set by the owner after construction. Taps are dropped while it is null.
     */
    OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int action);
    }

    public AdapterTuls(ArrayList<tulsmodel.Urlik> posts) {
        this.items = posts;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only view type 0 gets an inflated ItemViewHolder. Type 1 is what getItemViewType gives
        // for a null entry, and it gets an empty row.
        switch (viewType) {
            case 0:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View itemView = inflater.inflate(R.layout.item_tuls, parent, false);
                return new ItemViewHolder(itemView);
            case 1:
                break;
        }
        // Any type other than 0 ends here, with a bare View that onBindViewHolder skips because it
        // is not an ItemViewHolder.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The position is read again from the holder on each click, so it follows later
            // inserts and removals. It can be -1 (NO_POSITION), and the listener in TulsList
            // ignores that value.
            tulsmodel.Urlik item = items.get(position);
            // Requires a non-null main text, because trim is called on it. Leading and trailing
            // spaces are removed before display.
            itemHolder.title.setText(item.getMain().trim());

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The action argument is always 1, and the listener in TulsList does not
                        // read it.
                        itemClickListener.onItemClick(v, itemHolder.getAdapterPosition(), 1);
                    }
                }
            });
        }
    }


    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The position must be below getItemCount(). Only a null entry changes the type.
        Object currentItem = items.get(position);
        if (currentItem != null) return 0;
        else {
            return 1;
        }
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so an id belongs to a slot and not to an entry once the list
        // changes.
        return position;
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ItemViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
        }
    }
}
