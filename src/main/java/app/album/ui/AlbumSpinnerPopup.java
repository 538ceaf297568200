/*
 * Runs an album picker: a modal drop-down list fed by a cursor adapter, plus a text label that
 * shows the chosen album and opens the list when tapped. setAdapter and bindTextView must both run
 * before the label is tapped or a row is picked, because those paths read adapter and textView
 * directly. A row click closes the list, rewrites the label from that cursor row, then calls the
 * optional external listener; selectItem reuses the label path without that listener.
 */
package app.album.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Album;

import e1.AnimationUtils;

public class AlbumSpinnerPopup {
    public CursorAdapter adapter;
    public AdapterView.OnItemSelectedListener itemSelectedListener;
    public ListPopupWindow popup;
    public TextView textView;

    public AlbumSpinnerPopup(Context context) {
        ListPopupWindow listPopupWindow = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle);
        this.popup = listPopupWindow;
        listPopupWindow.setModal(true);
        // Sizes are in dp scaled by density: at density 2.0 the list is 432 px wide, 32 px right
        // of the anchor and 96 px above it.
        float f = context.getResources().getDisplayMetrics().density;
        this.popup.setContentWidth((int) (216.0f * f));
        this.popup.setHorizontalOffset((int) (16.0f * f));
        this.popup.setVerticalOffset((int) (f * -48.0f));
        this.popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // The label changes before the external listener runs, so the listener already
                // sees the new name.
                AlbumSpinnerPopup.onItemClicked(AlbumSpinnerPopup.this, adapterView.getContext(), i);
                if (AlbumSpinnerPopup.this.itemSelectedListener != null) {
                    AlbumSpinnerPopup.this.itemSelectedListener.onItemSelected(adapterView, view, i, j);
                }
            }
        });
    }

    public static void onItemClicked(AlbumSpinnerPopup spinnerPopup, Context context, int i) {
        spinnerPopup.updateSelectedText(context, i);
    }

    public final void updateSelectedText(Context context, int i) {
        this.popup.dismiss();
        Cursor cursor = this.adapter.getCursor();
        // Row i must exist in the adapter's cursor; the shared cursor is left on that row.
        cursor.moveToPosition(i);
        String d2 = Album.valueOf(cursor).getDisplayName(context);
        // 0 is View.VISIBLE; a hidden label is shown and, when AnimationUtils allows, faded in
        // over the system long animation time.
        if (this.textView.getVisibility() != 0) {
            if (AnimationUtils.canAnimate()) {
                this.textView.setAlpha(0.0f);
                this.textView.setVisibility(0);
                this.textView.setText(d2);
                this.textView.animate().alpha(1.0f).setDuration(context.getResources().getInteger(android.R.integer.config_longAnimTime)).start();
                return;
            }
            this.textView.setVisibility(0);
            this.textView.setText(d2);
            return;
        }
        this.textView.setText(d2);
    }

    public void setAdapter(CursorAdapter cursorAdapter) {
        this.popup.setAdapter(cursorAdapter);
        this.adapter = cursorAdapter;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.itemSelectedListener = onItemSelectedListener;
    }

    public void setAnchorView(View view) {
        this.popup.setAnchorView(view);
    }

    public void bindTextView(TextView textView) {
        this.textView = textView;
        // Index 2 is the right-hand compound drawable, which the label must have; it is tinted
        // with the theme's album_element_color, or 0 if that attribute is missing.
        Drawable drawable = textView.getCompoundDrawables()[2];
        TypedArray obtainStyledAttributes = textView.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.album_element_color});
        int color = obtainStyledAttributes.getColor(0, 0);
        obtainStyledAttributes.recycle();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        textView.setVisibility(8);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int dimensionPixelSize = view.getResources().getDimensionPixelSize(R.dimen.album_item_height);
                ListPopupWindow listPopupWindow = AlbumSpinnerPopup.this.popup;
                int count = AlbumSpinnerPopup.this.adapter.getCount();
                // Height caps at six rows: 10 albums with 48 px rows give 288 px and the rest
                // scroll.
                if (count > 6) {
                    count = 6;
                }
                listPopupWindow.setHeight(count * dimensionPixelSize);
                AlbumSpinnerPopup.this.popup.show();
            }
        });
        textView.setOnTouchListener(this.popup.createDragToOpenListener(textView));
    }

    public void selectItem(Context context, int i) {
        this.popup.setSelection(i);
        updateSelectedText(context, i);
    }
}
