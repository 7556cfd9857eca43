/*
 * Drives MainActivity under Robolectric, starting from two real PNGs saved before launch, and
 * checks the gallery grid, the hand-off from the Text dialog, and delete mode. Each helper click
 * drains the main looper afterwards, so posted work such as layout passes and dialog callbacks has
 * run before the assertions. Cells are looked up by adapter position, which only finds positions
 * that are currently laid out.
 */
package com.dravovex.logo.maker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.dravovex.logo.maker.adapters.GalleryRvAdapter;
import com.dravovex.logo.maker.adapters.GalleryRvHolders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private MainActivity activity;
    private RecyclerView grid;
    private GalleryRvAdapter adapter;

    @Before
    public void startWithTwoSavedImages()
    {
        for (int i = 0; i < 2; i++)
        {
            // Saved before the activity is built because onCreate reads the folder only once; two
            // 20 by 10 bitmaps give two cells.
            FileUtils.saveBitmapToLocal(DirType.TEXT, Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888), RuntimeEnvironment.getApplication());
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.rvGallery);
        adapter = (GalleryRvAdapter) grid.getAdapter();
        // Drains pending layout work so the grid has bound its cells before any test reads them.
        idle();
    }

    private void idle()
    {
        shadowOf(getMainLooper()).idle();
    }

    private GalleryRvHolders cell(int position)
    {
        return (GalleryRvHolders) grid.findViewHolderForAdapterPosition(position);
    }

    private void click(View view)
    {
        view.performClick();
        idle();
    }

    @Test
    public void listsTheSavedImagesAsThumbnailsAndATapReachesTheListenerWithItsFile() throws InterruptedException
    {
        // getChildCount counts laid-out views, so it equals the item count only while every cell
        // fits on screen.
        assertEquals(2, grid.getChildCount());
        ImageView image = cell(1).ivGallery;
        // The thumbnail appears asynchronously, so this polls up to 100 times at 50 ms each, about
        // five seconds, sleeping in real time and advancing the looper clock on every round.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++)
        {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(image.getDrawable());
        click(image);
        // The toast text must be the tapped file's name, read from the same tag.
        assertEquals(((File) image.getTag()).getName(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTextMadeWithTheDialogJoinsTheGallery()
    {
        click(activity.findViewById(R.id.btnText));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etText)).setText("Logo");
        // The tick saves the text and calls onTextDone, so a third cell and a third file must
        // appear.
        click(dialog.findViewById(R.id.ivTick));
        assertEquals(3, grid.getChildCount());
        assertEquals(3, FileUtils.getDirectory(DirType.TEXT, activity).list().length);
    }

    @Test
    public void deleteModeTicksAndUnticksFilesThenDeletesTheSelection()
    {
        click(activity.findViewById(R.id.btnDelete));
        CheckBox box = cell(0).acCheckBoxDelete;
        File file = (File) cell(0).ivGallery.getTag();
        assertEquals(View.VISIBLE, box.getVisibility());
        assertNotNull(box.getButtonDrawable());
        click(box);
        assertTrue(adapter.getDeleteList().contains(file));
        click(box);
        assertFalse(adapter.getDeleteList().contains(file));
        // Tick, untick and tick again leaves the file selected, so the next Delete press must
        // remove it.
        click(box);

        // In delete mode a second press deletes the selected file from disk and list and leaves
        // the mode.
        click(activity.findViewById(R.id.btnDelete));
        assertFalse(file.exists());
        assertEquals(1, adapter.getItemCount());
        assertFalse(adapter.isDeleteMode());
    }

    @Test
    public void backInDeleteModeEndsItWithNothingTicked()
    {
        click(activity.findViewById(R.id.btnDelete));
        click(cell(0).acCheckBoxDelete);
        // Called directly rather than through a key event, then drained like the clicks.
        activity.onBackPressed();
        idle();
        assertFalse(adapter.isDeleteMode());
        assertTrue(adapter.getDeleteList().isEmpty());

        click(activity.findViewById(R.id.btnDelete));
        // Fetched again after re-entering delete mode; an unchecked box shows the cleared
        // selection also reaches the rebound cells.
        CheckBox box = cell(0).acCheckBoxDelete;
        assertFalse(box.isChecked());
        click(box);
        assertTrue(box.isChecked());
        assertEquals(1, adapter.getDeleteList().size());
    }
}
