/*
 * Shows the texts of one title across issues, each with its id underlined and, when rates are
 * present, a star rating and its scorer count. Before binding, the constructor pads and reorders
 * the rates list so that rates.get(i) belongs to items.get(i).
 */
package com.ralvovia.porseman.data;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvovia.porseman.R;
import com.ralvovia.porseman.data.model.Rate;
import com.ralvovia.porseman.data.model.TitleItem;

import java.util.List;

public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.ViewHolder> {
    List<TitleItem> items;
    List<Rate> rates;
    Context context;

    public TitleAdapter(Context context, List<TitleItem> items, List<Rate> rates) {
        this.items = items;
        this.rates = rates;
        this.context = context;

        // Fill in empty rates for items that have none
        if (rates.size() != 0 && items.size() != rates.size()) {
            for (int l = rates.size(); l < items.size(); l++)
                rates.add(l, new Rate(0, 0, 0, 0));
            for (int j = 0; j < items.size(); j++)
                if (items.get(j).getId() != rates.get(j).getMagId())
                    rates.add(j, new Rate(items.get(j).getId(), 0, 0, 0));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.title_item, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Html.fromHtml renders any markup in the stored text instead of showing the tags.
        holder.textView.setText(Html.fromHtml(items.get(position).getText()));
        holder.titleView.setText(Html.fromHtml("<u> " + items.get(position).getId() + " </u>"));
        // With an empty rates list, neither the rating bar nor the scorer view is set for any row.
        if (rates.size() != 0) {
            int scorers = rates.get(position).getScorer();
            // A zero scorer count shows an empty bar and no count, which also avoids dividing by
            // zero and clears what a reused holder showed for another issue.
            if (scorers > 0) {
                // This is integer division, so 14 points from 4 scorers gives 3, not 3.5, before
                // the bar is set.
                holder.ratingBar.setRating(rates.get(position).getPoints() / scorers);
                holder.scorerView.setText(String.format("(%d)", scorers));
            } else {
                holder.ratingBar.setRating(0);
                holder.scorerView.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from items alone. The rates list may be longer after padding.
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView titleView;
        TextView scorerView;
        RatingBar ratingBar;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_tv);
            titleView = itemView.findViewById(R.id.mag_number_view);
            scorerView = itemView.findViewById(R.id.scorers_view);
            ratingBar = itemView.findViewById(R.id.score_view);
        }
    }
}
