/*
 * Shows each Poster's bitmap as an image in a RecyclerView list and reports taps, with that
 * poster's id, to the hosting Context, which must implement MyCallBack.
 */
package com.ralvovia.porseman.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvovia.porseman.R;
import com.ralvovia.porseman.data.model.Poster;

import java.util.List;

public class MagAdapter extends RecyclerView.Adapter<MagAdapter.ViewHolder> {
    List<Poster> items;
    Context context;
    MyCallBack callBack;

    public MagAdapter(List<Poster> items, Context context) {
        this.items = items;
        this.context = context;
        // The cast throws ClassCastException while the adapter is being built if the given Context
        // does not implement MyCallBack.
        callBack = (MyCallBack) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.mag_item, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.image.setImageBitmap(items.get(position).getPoster());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound, so the id passed on is the
                // one for the poster shown at bind time.
                callBack.onMagazineClick(holder.image, items.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        if (items != null)
            return items.size();
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Returns the poster's own id rather than its position, so the id follows the item and not
        // its place in the list.
        return items.get(position).getId();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.mag_image);
        }
    }

    public interface MyCallBack {
        void onMagazineClick(ImageView view, int magId);
    }
}
