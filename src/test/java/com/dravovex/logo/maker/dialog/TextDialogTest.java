/*
 * Tests TextDialog as opened from MainActivity's Text button, finding its views by id through the
 * dialog and draining the main looper after each click. It covers the live preview, the colour and
 * font tabs, and both ways to close: the tick saves only non-blank text and hands the PNG path to
 * the TextDoneListener, while the cross saves nothing.
 */
package com.dravovex.logo.maker.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovex.logo.maker.DirType;
import com.dravovex.logo.maker.FileUtils;
import com.dravovex.logo.maker.MainActivity;
import com.dravovex.logo.maker.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextDialogTest
{
    private MainActivity activity;
    private TextDialog dialog;
    private TextView preview;

    @Before
    public void openFromTheTextButton()
    {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btnText).performClick();
        // getLatestDialog returns the dialog shown last, which is the one this click just opened.
        shadowOf(getMainLooper()).idle();
        dialog = (TextDialog) ShadowDialog.getLatestDialog();
        preview = dialog.findViewById(R.id.tvPreview);
    }

    /**
     * No looper drain here, because the preview assertion runs straight after setText and expects
     * the text to be there already.
     */
    private void type(String text)
    {
        ((EditText) dialog.findViewById(R.id.etText)).setText(text);
    }

    private void click(int id)
    {
        dialog.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void typedTextShowsInThePreview()
    {
        type("Logo");
        assertEquals("Logo", preview.getText().toString());
    }

    @Test
    public void colourTabHidesTheKeyboardAndATouchColoursThePreview()
    {
        EditText etText = dialog.findViewById(R.id.etText);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        // The keyboard is opened first so the test can see the colour tab close it.
        imm.showSoftInput(etText, 0);
        click(R.id.ivColor);
        View picker = dialog.findViewById(R.id.colorPicker);
        assertEquals(View.VISIBLE, picker.getVisibility());
        // The active tab's button is expected to be disabled while its panel shows.
        assertFalse(dialog.findViewById(R.id.ivColor).isEnabled());
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // Lets the picker be laid out first, because the touch position is divided by its width
        // and height.
        shadowOf(getMainLooper()).idle();
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A touch at (0, 0) gives hue 0 and value 1, and HSV (0, 1, 1) is exactly Color.RED.
        assertEquals(Color.RED, preview.getCurrentTextColor());
    }

    @Test
    public void fontTabHasARowPerFontFileAndATappedRowSetsTheTypeface()
    {
        click(R.id.ivFont);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.svFonts).getVisibility());
        LinearLayout rows = dialog.findViewById(R.id.llFonts);
        // Expects one row per font file, two here.
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(1).performClick();
        // Each row's tag holds the Typeface it applies, so the preview must end up with that very
        // object.
        assertSame(rows.getChildAt(1).getTag(), preview.getTypeface());
    }

    @Test
    public void tickRefusesBlankTextThenSavesThePreviewAndHandsOnItsPath()
    {
        List<String> paths = new ArrayList<>();
        // The method reference collects every path the dialog hands on.
        dialog.setTextDoneListener(paths::add);
        // Spaces alone count as blank, so the dialog must show the toast and stay open.
        type("   ");
        click(R.id.ivTick);
        assertEquals("Please enter text!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        type("Logo");
        click(R.id.ivTick);
        assertFalse(dialog.isShowing());
        assertTrue(paths.get(0).endsWith(".png"));
        // createTempFile starts with an empty file, so a non-zero length shows the PNG bytes were
        // really written.
        assertTrue(new File(paths.get(0)).length() > 0);
    }

    @Test
    public void crossClosesAndSavesNothing()
    {
        type("Logo");
        click(R.id.ivCross);
        assertFalse(dialog.isShowing());
        // Zero relies on each test starting with an empty files folder, which the gallery test's
        // count of three relies on too.
        assertEquals(0, FileUtils.getDirectory(DirType.TEXT, activity).list().length);
    }
}
