/*
 * Shows the images saved in the TEXT folder in a three-column grid and keeps the shown list in
 * step with the folder. The files are read once in onCreate into a mutable list that
 * GalleryRvAdapter also shows. A TextDialog reports each newly saved path through onTextDone,
 * which appends it and notifies the adapter. Delete mode lives in the adapter: the first Delete
 * press turns it on, the next deletes the selection, and while it is on Back ends the mode instead
 * of closing the activity.
 */
package com.dravovex.logo.maker;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.dravovex.logo.maker.adapters.GalleryRvAdapter;
import com.dravovex.logo.maker.dialog.TextDialog;
import com.dravovex.logo.maker.listeners.TextDoneListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: a grid of the saved text images, a "Text" button that makes a new one, and a "Delete"
 * button that turns delete mode on, or in delete mode deletes the selection.
 */
public class MainActivity extends Activity implements View.OnClickListener, TextDoneListener
{
    /**
     * The same list object the adapter displays, so every change here needs a matching notify call
     * on the adapter.
     */
    private List<File> files;
    private GalleryRvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Wrapped in an ArrayList because Arrays.asList is fixed-size and onTextDone appends to
        // this list.
        files = new ArrayList<>(Arrays.asList(FileUtils.getDirectory(DirType.TEXT, this).listFiles()));
        // setOnClickListener returns the adapter itself, so grid cell taps also arrive in onClick
        // with the ivGallery id.
        adapter = new GalleryRvAdapter(this, files).setOnClickListener(this);
        RecyclerView rvGallery = findViewById(R.id.rvGallery);
        rvGallery.setLayoutManager(new GridLayoutManager(this, 3));
        rvGallery.setAdapter(adapter);
        findViewById(R.id.btnText).setOnClickListener(this);
        findViewById(R.id.btnDelete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ivGallery:
                // The cast means each cell's image view carries its File as the tag, and a tap
                // shows that file's name.
                Toast.makeText(this, ((File) v.getTag()).getName(), Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnText:
                new TextDialog(this).setTextDoneListener(this).show();
                break;
            case R.id.btnDelete:
                if (adapter.isDeleteMode())
                {
                    adapter.deleteSelected();
                }
                else
                {
                    adapter.setDeleteMode(true);
                }
                break;
        }
    }

    @Override
    public void onTextDone(String file)
    {
        files.add(new File(file));
        // The new file is always appended last, so only that final position is announced rather
        // than rebinding the whole grid.
        adapter.notifyItemInserted(files.size() - 1);
    }

    @Override
    public void onBackPressed()
    {
        if (adapter.isDeleteMode())
        {
            // The tests show this leaves delete mode with nothing ticked.
            adapter.clearList();
        }
        else
        {
            super.onBackPressed();
        }
    }
}
