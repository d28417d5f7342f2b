/*
 * Feeds a RecyclerView with folder rows built from a list of MainModel entries and lets a search
 * query narrow them. Two lists are kept: directoryList is the full set given at construction, and
 * filterDirList is the one shown. Every count, view type and bind reads filterDirList. A null
 * entry becomes an empty placeholder row, and a non-null entry becomes a row with the folder name
 * and file count. getFilter computes a new shown list off the main thread, and publishResults
 * swaps it in and redraws the whole list.
 */
package com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.folder.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldefen.pptreader.pptviewer.R;
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.collection.CollectionsActivity;
import com.caldefen.pptreader.pptviewer.alldoucmentreader.pptui.home.model.MainModel;

import java.util.ArrayList;
import java.util.List;

public class MyFolderAdapter extends RecyclerView.Adapter implements Filterable {

    private final Context mContext;
    private final List<MainModel> directoryList;
    private final LayoutInflater layoutInflater;
    private final static int MENU_ITEM_VIEW_TYPE = 0;
    private final static int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private final static int MENU_HEADER_VIEW_TYPE = 2;
    /**
     * Starts as the very same list object as directoryList, so edits to the caller's list show
     * through until a filter result replaces it; the positions RecyclerView passes in index into
     * this list.
     */
    private List<MainModel> filterDirList;

    public MyFolderAdapter(Context mContext, List<MainModel> directoryList) {
        this.mContext = mContext;
        this.directoryList = directoryList;
        this.filterDirList = directoryList;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        switch (viewType) {
            case NATIVE_EXPRESS_AD_VIEW_TYPE:
                // An ad slot is an empty row: no ad is loaded into it.
                viewHolder = new RecyclerView.ViewHolder(new View(mContext)) {
                };
                break;
            case MENU_HEADER_VIEW_TYPE:
                view = layoutInflater.inflate(R.layout.item_header_custom, parent, false);
                viewHolder = new ViewHolderHeader(view);
                break;
            case MENU_ITEM_VIEW_TYPE:
                view = layoutInflater.inflate(R.layout.item_folder_layout, parent, false);
                viewHolder = new MyViewHolder(view);
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The type comes from the entry at this position, so a null slot takes the empty branch
        // and nothing is bound to it.
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case NATIVE_EXPRESS_AD_VIEW_TYPE:
                break;
            // A header row opens CollectionsActivity when tapped; its other views keep whatever
            // the layout gave them.
            case MENU_HEADER_VIEW_TYPE:
                ((ViewHolderHeader) holder).itemView.setOnClickListener(view -> mContext.startActivity(new Intent(mContext, CollectionsActivity.class)));
                break;
            // Shows the folder name and the count with a suffix, so a count of 3 reads "3 Files";
            // with no break, this case runs on into default, which only breaks.
            case MENU_ITEM_VIEW_TYPE:
                ((MyViewHolder) holder).textDirectoryName.setText(filterDirList.get(position).getDirectoryName());
                ((MyViewHolder) holder).textNoOfFiles.setText(filterDirList.get(position).getNoOfFiles() + " Files");
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return filterDirList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries mark placeholder slots: for [A, null, B], positions 0 and 2 are item rows
        // and position 1 is an empty row.
        if (filterDirList.get(position) != null) {
            return MENU_ITEM_VIEW_TYPE;
        } else {
            return NATIVE_EXPRESS_AD_VIEW_TYPE;
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list, null slots included. This runs on a
                // worker thread, so the shown list is only replaced in publishResults.
                String charString = charSequence.toString();
                List<MainModel> resultList;
                if (charString.isEmpty()) {
                    resultList = directoryList;
                } else {
                    List<MainModel> filteredList = new ArrayList<>();
                    for (MainModel directory : directoryList) {
                        // Null slots are dropped and both sides are lowercased, so the query "doc"
                        // matches a folder named "My Docs".
                        if (directory != null && directory.getDirectoryName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(directory);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering only stores a List<MainModel> in values;
                // the whole list is redrawn because any row may have changed or moved.
                filterDirList = (List<MainModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the name and count views, found once at creation, so binding does no lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textDirectoryName, textNoOfFiles;
        LinearLayout parentLayout;

        MyViewHolder(View itemView) {
            super(itemView);
            textDirectoryName = itemView.findViewById(R.id.tvFolderName);
            textNoOfFiles = itemView.findViewById(R.id.tvNumberOfFiles);
            parentLayout = itemView.findViewById(R.id.linear);
        }
    }

    /**
     * Looks up the header layout's views once; binding uses only itemView, for the click.
     */
    static class ViewHolderHeader extends RecyclerView.ViewHolder {
        TextView textDocName, textTimeAgo, textSizeAndDate;
        ImageView imgDocType, moreIcon;
        View skItem;

        ViewHolderHeader(View itemView) {
            super(itemView);
            imgDocType = itemView.findViewById(R.id.ivDocumentType);
            textDocName = itemView.findViewById(R.id.tvDocumentName);
            textTimeAgo = itemView.findViewById(R.id.tvTimeAgo);
            textSizeAndDate = itemView.findViewById(R.id.tvSizeTime);
            moreIcon = itemView.findViewById(R.id.ivMore);
            skItem = itemView.findViewById(R.id.lvItem);
        }
    }
}
