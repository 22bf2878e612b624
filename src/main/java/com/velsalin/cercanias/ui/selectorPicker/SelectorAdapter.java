/*
 * RecyclerView adapter that shows a list of strings and marks with a check the row equal to the
 * current selection. Tapping a row makes that row's text the selection and redraws every row,
 * which moves the check. filterList replaces the shown list. SelectorActivity reads
 * getItemSelected when the user confirms.
 */
package com.velsalin.cercanias.ui.selectorPicker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velsalin.cercanias.R;

import java.util.ArrayList;
import java.util.List;

public class SelectorAdapter extends RecyclerView.Adapter<SelectorAdapter.ViewHolder> {

    private List<String> mItems;
    /**
     * Compared by value against each row's text, so a selection survives filtering and reappears
     * whenever its row is shown again.
     */
    private String mItemSelected;
    private Activity mParentActivity;

    public SelectorAdapter(Activity parent, List<String> items, String itemSelect) {
        mItems = items;
        mParentActivity = parent;
        mItemSelected = itemSelect;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView acivCheck;
        TextView tvTitle;
        ConstraintLayout clMain;

        ViewHolder(View view) {
            super(view);

            this.clMain = view.findViewById(R.id.clMain);
            this.tvTitle = view.findViewById(R.id.tvTitle);
            this.acivCheck = view.findViewById(R.id.acivCheck);
        }
    }

    @NonNull
    @Override
    public SelectorAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_selector_picker, parent, false);
        return new ViewHolder(view);
    }

    public void filterList(ArrayList<String> filteredList) {
        mItems = filteredList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final String item = mItems.get(position);
        holder.tvTitle.setText(item);

        // Rows are recycled, so the check is cleared explicitly for every row that does not match.
        if (mItemSelected == null) {
            holder.acivCheck.setImageDrawable(null);
        } else {
            if (item.equals(mItemSelected)) {
                holder.acivCheck.setImageDrawable(mParentActivity.getDrawable(R.drawable.ic_check));
            } else {
                holder.acivCheck.setImageDrawable(null);
            }
        }

        holder.clMain.setOnClickListener(view -> {
            mItemSelected = item;
            // A full refresh removes the check from the old row and draws it on the new one.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


    public String getItemSelected() {
        return mItemSelected;
    }
}
