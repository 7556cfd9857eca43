/*
 * Dialog for composing a piece of text, with three panels that take turns: a text field, a color
 * picker and a strip of fonts. Typing, color changes and font taps are applied straight to a
 * preview TextView. The tick button checks that the trimmed preview text isn't empty and dismisses
 * the dialog. It then draws the preview into a bitmap, saves it through FileUtils and passes the
 * returned string to the TextDoneListener. The context must be an Activity, because opening the
 * color or font panel casts it to hide the soft keyboard.
 */
package com.dravovex.logo.maker.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovex.logo.maker.DirType;
import com.dravovex.logo.maker.FileUtils;
import com.dravovex.logo.maker.R;
import com.dravovex.logo.maker.listeners.TextDoneListener;
import com.dravovex.logo.maker.utils.Utils;
import com.chiralcode.colorpicker.ColorChangeListener;
import com.chiralcode.colorpicker.ColorPicker;

import java.io.IOException;

public class TextDialog extends Dialog implements View.OnClickListener, ColorChangeListener, TextWatcher {

    ImageView ivText, ivFont, ivColor, ivTick, ivCross;
    ColorPicker colorPicker;
    int color;
    HorizontalScrollView svFonts;
    EditText etText;
    LinearLayout llFonts;
    TextView tvPreview;
    TextDoneListener mTextDoneListener;
    private Context mContext;

    public TextDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent window background lets only the layout's own shapes show around the
        // dialog.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_view_text);
        setCanceledOnTouchOutside(false);

        llFonts = findViewById(R.id.llFonts);
        svFonts = findViewById(R.id.svFonts);
        tvPreview = findViewById(R.id.tvPreview);
        ivColor = findViewById(R.id.ivColor);
        ivText = findViewById(R.id.ivText);
        ivFont = findViewById(R.id.ivFont);
        ivTick = findViewById(R.id.ivTick);
        ivCross = findViewById(R.id.ivCross);
        colorPicker = findViewById(R.id.colorPicker);
        etText = findViewById(R.id.etText);

        // The text panel is the starting one: the other two panels are hidden and the text button
        // is disabled below.
        svFonts.setVisibility(View.GONE);
        colorPicker.setVisibility(View.GONE);

        color = Color.BLACK;
        colorPicker.setColor(color);
        ivText.setEnabled(false);
        colorPicker.setColorChangeListener(this);
        loadFonts();

        ivColor.setOnClickListener(this);
        ivText.setOnClickListener(this);
        ivFont.setOnClickListener(this);
        ivCross.setOnClickListener(this);
        ivTick.setOnClickListener(this);
        etText.addTextChangedListener(this);
    }

    public TextDialog setTextDoneListener(TextDoneListener textDoneListener) {
        mTextDoneListener = textDoneListener;
        return this;
    }

    /**
     * Copies what the preview currently shows at its laid-out size, so its width and height must
     * be non-zero for createBitmap to succeed.
     */
    private String generateBitmap() {
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(tvPreview.getWidth(), tvPreview.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError error) {
            // RGB_565 takes 2 bytes per pixel instead of 4 and has no alpha, so the fallback
            // halves the memory but loses transparency.
            bitmap = Bitmap.createBitmap(tvPreview.getWidth(), tvPreview.getHeight(), Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        tvPreview.draw(canvas);
        return FileUtils.saveBitmapToLocal(DirType.TEXT, bitmap, mContext);
    }

    public void loadFonts() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        try {
            // Every entry under assets/fonts becomes one row in the font strip; if the listing
            // throws IOException, the strip keeps whatever rows were added before it.
            String[] fontFiles = mContext.getAssets().list("fonts");
            for (int i = 0; i < fontFiles.length; i++) {
                String path = fontFiles[i];
                Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/" + path);
                Log.e("Font", path);
                View view = inflater.inflate(R.layout.item_font, null);
                // The Typeface is kept as the row's tag, and fontClickListener reads it back from
                // there.
                view.setTag(font);
                TextView tvFont = view.findViewById(R.id.tvFont);
                tvFont.setTypeface(font);
                view.setOnClickListener(fontClickListener);
                llFonts.addView(view);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A field initializer, so it already exists when loadFonts runs in onCreate.
     */
    View.OnClickListener fontClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Typeface typeface = (Typeface) v.getTag();
            tvPreview.setTypeface(typeface);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCross:
                dismiss();
                break;
            case R.id.ivColor:
                // Each panel button hides all panels and enables every button, then shows its own
                // panel and disables itself to mark which panel is active.
                hideAll();
                enableButtons();
                colorPicker.setVisibility(View.VISIBLE);
                ivColor.setEnabled(false);
                Utils.hideSoftKeyboard((Activity) mContext);
                break;
            case R.id.ivText:
                hideAll();
                enableButtons();
                etText.setVisibility(View.VISIBLE);
                ivText.setEnabled(false);
                break;
            case R.id.ivFont:
                hideAll();
                enableButtons();
                svFonts.setVisibility(View.VISIBLE);
                ivFont.setEnabled(false);
                Utils.hideSoftKeyboard((Activity) mContext);
                break;
            case R.id.ivTick: {
                // Trimming means text made only of whitespace, for example "   ", is rejected in
                // the same way as empty text.
                String text = tvPreview.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(mContext, "Please enter text!", Toast.LENGTH_LONG).show();
                } else {
                    dismiss();
                    // The bitmap is only generated and saved when a listener is set.
                    if (mTextDoneListener != null) {
                        mTextDoneListener.onTextDone(generateBitmap());
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onChangeColor(int color) {
        tvPreview.setTextColor(color);
    }

    /**
     * Called with hideAll before a panel is shown, so that exactly one button stays disabled.
     */
    public void enableButtons() {
        ivText.setEnabled(true);
        ivColor.setEnabled(true);
        ivFont.setEnabled(true);
    }

    public void hideAll() {
        etText.setVisibility(View.GONE);
        colorPicker.setVisibility(View.GONE);
        svFonts.setVisibility(View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Mirrors every edit into the preview, so the preview text, not etText, is what the tick
        // button checks and renders.
        tvPreview.setText(s);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
