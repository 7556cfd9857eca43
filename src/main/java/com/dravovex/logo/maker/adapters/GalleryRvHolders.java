/*
 * Caches the image view and the delete checkbox of one gallery row, so that binding a row doesn't
 * look them up again.
 */
package com.dravovex.logo.maker.adapters;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dravovex.logo.maker.R;

public class GalleryRvHolders extends RecyclerView.ViewHolder
{
    public ImageView ivGallery;
    public AppCompatCheckBox acCheckBoxDelete;

    public GalleryRvHolders(View itemView)
    {
        super(itemView);
        ivGallery = itemView.findViewById(R.id.ivGallery);
        acCheckBoxDelete = itemView.findViewById(R.id.acCheckBoxDelete);
    }
}
