/*
 * Adapts a list of SliderModelWord entries into pages for an auto image slider, where each page
 * shows a heading, a description and two images. getCount tells the slider how many pages exist.
 * onCreateViewHolder inflates one page layout and caches its four child views in SliderAdapterVH.
 * onBindViewHolder fills those cached views from the entry at the requested position, and Glide
 * loads the images asynchronously. The list is held by reference and is read again on every count
 * and bind.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.premiumadapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.caldefen.pptreader.pptviewer.R;
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.premium.premiummodels.SliderModelWord;

import java.util.List;

public class SliderItem extends SliderViewAdapter<SliderItem.SliderAdapterVH> {

    private List<SliderModelWord> mSliderModelWords;
    private Context context;

    public SliderItem(Context context, List<SliderModelWord> mSliderModelWords) {
        this.context = context;
        this.mSliderModelWords = mSliderModelWords;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        return new SliderAdapterVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prem_slider, null));
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {


        // Position runs from 0 to getCount() - 1, so with three entries the slider binds items 0,
        // 1 and 2.
        final SliderModelWord sliderItem = mSliderModelWords.get(position);
        Log.d("size",""+mSliderModelWords.size());
        viewHolder.textViewHeading.setText(sliderItem.getSliderHeading());
        viewHolder.textViewDescription.setText(sliderItem.getSliderDescription());
        // Passing the page view to Glide.with scopes each image request to that view, and
        // fitCenter scales the image to fit inside its ImageView while keeping its aspect ratio.
        Glide.with(viewHolder.itemView)
                .load(sliderItem.getStartImage())
                .fitCenter()
                .into(viewHolder.first);
        Glide.with(viewHolder.itemView)
                .load(sliderItem.getLastImage())
                .fitCenter()
                .into(viewHolder.end);


    }

    @Override
    public int getCount() {

        return mSliderModelWords.size();
    }

    /**
     * Looks up the child views once, when the page is created, so each later bind can reuse them
     * without searching the layout again.
     */
    static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        View itemView;
        ImageView first, end;
        TextView textViewHeading, textViewDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            first = itemView.findViewById(R.id.firstimage);
            end = itemView.findViewById(R.id.endimage);
            textViewHeading = itemView.findViewById(R.id.heading);
            textViewDescription = itemView.findViewById(R.id.headingdesc);
            // Kept so that onBindViewHolder can hand the page root to Glide.with.
            this.itemView = itemView;
        }
    }
}
