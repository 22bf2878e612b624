/*
 * RecyclerView adapter that shows one row per Horario, with departure and arrival times and the
 * line. A row whose transLinea is non-null is drawn as a transfer trip: it shows the intermediate
 * arrival and departure times and joins both lines. Other rows show the trip duration instead.
 * Each bind sets visibility in both branches, so a recycled view never keeps the layout of a row
 * of the other kind.
 */
package com.velsalin.cercanias.ui.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velsalin.cercanias.R;
import com.velsalin.cercanias.model.Horario;

import java.util.List;

public class TimetableAdapter extends RecyclerView.Adapter<TimetableAdapter.ViewHolder> {

    private List<Horario> mItems;
    private Activity mParentActivity;
    private String mItemSelected;

    /**
     * Caches the row's text views so that binding does not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDeparture;
        TextView tvTransArrival;
        TextView tvTransDeparture;
        TextView tvArrival;
        TextView tvDuration;
        TextView tvLine;

        ViewHolder(View view) {
            super(view);
            tvDeparture = view.findViewById(R.id.tvDeparture);
            tvTransArrival = view.findViewById(R.id.tvTransArrival);
            tvTransDeparture = view.findViewById(R.id.tvTransDeparture);
            tvArrival = view.findViewById(R.id.tvArrival);
            tvDuration = view.findViewById(R.id.tvDuration);
            tvLine = view.findViewById(R.id.tvLine);
        }
    }

    /**
     * The list is kept by reference, so changes to it appear only after a notify call or a new
     * adapter.
     */
    public TimetableAdapter(Activity parent, List<Horario> items, String itemSelected) {
        mItems = items;
        mParentActivity = parent;
        mItemSelected = itemSelected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timetable_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Horario item = mItems.get(position);

        boolean isTrans;

        if (item.getTransLinea() == null)
            isTrans = false;
        else
            isTrans = true;

        String hora = item.getHoraSalida();
        // Only the first five characters are shown, so any non-null time must be at least five
        // characters long. For example, a value such as "07:35:00" is shown as "07:35".
        if (hora != null) holder.tvDeparture.setText(hora.substring(0, 5));

        hora = item.getHoraLlegada();
        if (hora != null) holder.tvArrival.setText(hora.substring(0, 5));

        String line = item.getLinea();

        if (isTrans) {
            holder.tvDuration.setVisibility(View.GONE);
            holder.tvTransArrival.setVisibility(View.VISIBLE);
            holder.tvTransDeparture.setVisibility(View.VISIBLE);

            hora = item.getTransHoraLlegada();
            if (hora != null) holder.tvTransArrival.setText(hora.substring(0, 5));

            hora = item.getTransHoraSalida();
            if (hora != null) holder.tvTransDeparture.setText(hora.substring(0, 5));

            String line2 = item.getTransLinea();
            // Spaces are removed from each line name before joining, so "C 1" and "C 2" give "C1 -
            // C2". If only the second line exists it is shown alone without spaces; if only the
            // first exists it is kept unchanged, spaces included.
            if (line != null) {
                if (line2 != null) line = (line.replace(" ", "") + " - " + line2.replace(" ", ""));
            } else {
                if (line2 != null) line = line2.replace(" ", "");
            }

        } else {
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvTransArrival.setVisibility(View.GONE);
            holder.tvTransDeparture.setVisibility(View.GONE);

            // Direct rows need a non-null duration of at least five characters, since nothing is
            // checked before the substring.
            holder.tvDuration.setText(item.getDuracion().substring(0, 5));
        }

        if (line != null) {
            holder.tvLine.setText(line);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public String getItemSelected() {
        return mItemSelected;
    }
}
