/*
 * Lists search results, one row each, showing the title's display name from TitleInfo and a label
 * built from the app name and the result id. A tap sends the result's id and title id to the
 * callback given in the constructor. Unlike the other adapters, the callback here is passed in
 * explicitly and is not cast from the Context.
 */
package com.ralvovia.porseman.data;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvovia.porseman.R;
import com.ralvovia.porseman.data.model.SearchResult;
import com.ralvovia.porseman.data.model.TitleInfo;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {
    List<SearchResult> items;
    Context context;
    MyCallBack callBack;

    public ResultAdapter(Context context, List<SearchResult> items, MyCallBack callBack) {
        this.items = items;
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.result_item, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The title id is turned into a name through TitleInfo.getTitleName, so ids outside 1 to
        // 14 all show the fifteenth name.
        holder.title.setText(TitleInfo.getTitleName(items.get(position).getTitle()));
        // The label joins the app_name string and the id with a space, for example "<app_name> 12"
        // for id 12.
        holder.magNumber.setText(String.format("%s %d", context.getString(R.string.app_name),
                items.get(position).getId()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes getId as the magazine id and getTitle as the title id, in that order,
                // matching the MyCallBack signature.
                callBack.onResultItemClick(items.get(position).getId(), items.get(position).getTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (items != null)
            size = items.size();
        // Logs the count on every call, and the RecyclerView calls this often.
        Log.i("msg", "size=" + size);
        return size;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView magNumber;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            magNumber = itemView.findViewById(R.id.mag_tv);
            title = itemView.findViewById(R.id.title_tv);
        }
    }


    public interface MyCallBack {
        void onResultItemClick(int magId, int titleId);
    }
}
