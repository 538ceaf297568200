/*
 * Adapts a cursor of albums into list rows. The constructor resolves the themed thumbnail
 * placeholder once into placeholderDrawable, newView inflates one album_list_item row, and
 * bindView passes the cursor at its current position to Album.h, then fills album_name with
 * album.d(context) and album_media_count with album.b() as a decimal string.
 */
package app.album;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.selection.SelectionSpec;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Album;

public class AlbumAdapter extends CursorAdapter {

    public final Drawable placeholderDrawable;

    public AlbumAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        // Resolves album_thumbnail_placeholder from the current theme; index 0 matches the
        // single-entry attribute array, and recycle returns the TypedArray to the framework once
        // the drawable has been read.
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_thumbnail_placeholder});
        placeholderDrawable = ta.getDrawable(0);
        ta.recycle();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.album_list_item,
                viewGroup, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Album album = Album.h(cursor);
        TextView name = (TextView) view.findViewById(R.id.album_name);
        name.setText(album.d(context));
        TextView mediaCount = (TextView) view.findViewById(R.id.album_media_count);
        mediaCount.setText(String.valueOf(album.b()));

        int maxSize = context.getResources().getDimensionPixelSize(R.dimen.media_grid_size);
        SelectionSpec T = SelectionSpec.getInstance();

        ImageView cover = (ImageView) view.findViewById(R.id.album_cover);
        album.c();
        // binding always ends with a NullPointerException
        throw new NullPointerException();
    }
}
