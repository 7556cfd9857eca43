/*
 * Shows a list of image files in a RecyclerView, with an optional mode for marking files to
 * delete. Each row loads its file through Picasso scaled to 300x300 and stores the File as the
 * image view's tag, so one shared click listener can tell which file was tapped. A separate delete
 * list holds the marked files; checkbox taps and addFile add to it, and clearList empties it.
 * deleteSelected removes those files from disk and from the shown list, then leaves delete mode.
 */
package com.dravovex.logo.maker.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravovex.logo.maker.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryRvAdapter extends RecyclerView.Adapter<GalleryRvHolders>
{

    private List<File> itemList;
    /**
     * Files marked for deletion. contains and remove use File.equals, so files match by path.
     */
    private List<File> deleteList = new ArrayList<>();
    private Context context;
    /**
     * When true, every bound row shows its checkbox; change it through setDeleteMode so that all
     * rows are rebound.
     */
    private boolean delete;
    private View.OnClickListener mOnClickListener;

    public GalleryRvAdapter(Context context, List<File> itemList)
    {
        this.itemList = itemList;
        this.context = context;
    }

    public GalleryRvAdapter setOnClickListener(View.OnClickListener onClickListener)
    {
        mOnClickListener = onClickListener;
        return this;
    }

    public void addFile(File file)
    {
        deleteList.add(file);
    }

    public void clearList()
    {
        deleteList.clear();
        setDeleteMode(false);
        notifyDataSetChanged();
    }

    public List<File> getDeleteList()
    {
        return deleteList;
    }

    public void setDeleteMode(boolean delete)
    {
        this.delete = delete;
        notifyDataSetChanged();
    }

    public boolean isDeleteMode()
    {
        return delete;
    }

    public void deleteSelected()
    {
        // Each marked file is deleted from disk and then dropped from itemList, so the list
        // shrinks before the rows are rebound.
        for (File file : deleteList)
        {
            file.delete();
            itemList.remove(file);
        }
        deleteList.clear();
        setDeleteMode(false);
        notifyDataSetChanged();
    }

    @Override
    public GalleryRvHolders onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, null);
        return new GalleryRvHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final GalleryRvHolders holder, final int position)
    {
        Picasso.with(context).load(Uri.fromFile(itemList.get(position)))
                .resize(300, 300)
                .into(holder.ivGallery);
        holder.ivGallery.setTag(itemList.get(position));
        holder.acCheckBoxDelete.setVisibility(delete ? View.VISIBLE : View.GONE);
        // The checked state is set again on every bind because a recycled holder still shows the
        // previous row's state.
        holder.acCheckBoxDelete.setChecked(deleteList.contains(itemList.get(position)));
        // Both the image click and the checkbox toggle are only attached after setOnClickListener
        // has been called.
        if (mOnClickListener != null)
        {
            holder.ivGallery.setOnClickListener(mOnClickListener);
            holder.acCheckBoxDelete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    File file = itemList.get(position);
                    // Tapping the box toggles this file: the first tap adds it to deleteList and
                    // the second tap removes it.
                    if (deleteList.contains(file))
                    {
                        deleteList.remove(file);
                    }
                    else
                    {
                        deleteList.add(file);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        return this.itemList.size();
    }


}
