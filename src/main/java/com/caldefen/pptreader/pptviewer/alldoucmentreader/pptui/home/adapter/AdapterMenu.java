/*
 * Shows a list of home menu entries, each as an icon and title row, with an ad label that is
 * visible only for entries flagged as ads. Each row is bound straight from dataList by position,
 * and the count is that list's size.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caldefen.pptreader.pptviewer.R;
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.model.ModelHomeMenu;

import java.util.List;

public class AdapterMenu extends RecyclerView.Adapter<AdapterMenu.MyViewHolder> {

    List<ModelHomeMenu> dataList;

    Context context;

    public AdapterMenu(List<ModelHomeMenu> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_home, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ModelHomeMenu model = dataList.get(position);
        // getIcon supplies a drawable resource id rather than an image, and getTitle is passed to
        // setText.
        holder.icon.setImageResource(model.getIcon());
        holder.title.setText(model.getTitle());
        // The ad label appears only for entries flagged as ads; a recycled holder hides it again.
        if(model.isAd())
        {
            holder.adLayout.setVisibility(View.VISIBLE);
        }
        else holder.adLayout.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        // Reads the list passed in at construction, so the caller must call a notify method after
        // changing it.
        return dataList.size();
    }

    /**
     * Caches the row views, looked up by id once when the row is inflated; adLayout is a TextView
     * despite its name.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title,adLayout;
        ConstraintLayout allFiles;
        View constview;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivicon);
            title = itemView.findViewById(R.id.ivtitle);
            allFiles = itemView.findViewById(R.id.allfiles);
            adLayout = itemView.findViewById(R.id.adtext);
            constview=itemView.findViewById(R.id.sms);

        }
    }
}
