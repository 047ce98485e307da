/*
 * Lists the given names and, on a tap, reports the row's 1-based position as a title id to the
 * hosting Context, which must implement CallBack. With names from TitleInfo.getAllTitleNames, that
 * id matches TitleInfo.getTitleName.
 */
package com.ralvovia.porseman.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvovia.porseman.R;

public class TitleNamesAdapter extends RecyclerView.Adapter<TitleNamesAdapter.ViewHolder> {
    private Context context;
    private String[] names;
    private CallBack callBack;

    public TitleNamesAdapter(Context context, String[] names) {
        this.context = context;
        this.names = names;
        // The cast throws ClassCastException while the adapter is being built if the Context does
        // not implement CallBack.
        callBack = (CallBack) context;
    }

    @Override
    public TitleNamesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.title_name_item, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TitleNamesAdapter.ViewHolder holder, int position) {
        holder.name.setText(names[position]);
        // Ids start at 1, so the third row (position 2) reports 3.
        holder.itemView.setOnClickListener(view -> callBack.onTitleClick(position + 1));
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.title_name);
        }
    }

    public interface CallBack {
        void onTitleClick(int titleId);
    }
}
