/*
 * Binds a list of shop items to rows inflated from the row-shop-item layout. Each bound row shows
 * the item's title and description, and its button launches an ACTION_VIEW intent for the item's
 * link through the parent activity.
 */
package com.velsalin.cercanias.ui.main.shop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velsalin.cercanias.databinding.RowShopItemBinding;
import com.velsalin.cercanias.model.ShopItem;

import java.util.List;

/**
 * Lists the shop items; each row's button opens the item's link.
 */
public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {

    private List<ShopItem> mItems;
    private Activity mParentActivity;

    /**
     * The third argument is accepted but not kept.
     */
    public ShopAdapter(Activity parent, List<ShopItem> items, String itemSelected) {
        // The caller's list is kept by reference, not copied, so it must not change without the
        // adapter being told, or positions and counts drift apart.
        mItems = items;
        mParentActivity = parent;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RowShopItemBinding binding;

        ViewHolder(RowShopItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attach leaves attaching the row to the RecyclerView itself, which is
        // what an adapter must do.
        return new ViewHolder(RowShopItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position always lies between 0 and getItemCount() minus 1, because the RecyclerView
        // asks only for positions below that count.
        ShopItem item = mItems.get(position);

        holder.binding.tvTitle.setText(item.getTitle());
        holder.binding.tvDescription.setText(item.getDescription());
        // The lambda captures this row's item, so a recycled holder gets a new listener on each
        // bind and never opens a stale link. For example, tapping the second row's button opens
        // that item's link as the intent data.
        holder.binding.button.setOnClickListener(view ->
                mParentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()))));
    }

    @Override
    public int getItemCount() {
        // The row count tracks the kept list directly, so an empty list shows no rows.
        return mItems.size();
    }
}
