/*
 * Feeds a DynamicGridView one padded ImageView tile per bitmap, and moves bitmaps within its
 * private list when the grid reports a drag. reorderItems takes the bitmap out at from, puts it in
 * at to, and notifies the grid so the tiles redraw in the new order. getItemId returns the
 * position, so an id follows a place in the grid rather than a bitmap.
 */
package joiner.video.videojoiner;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import joiner.video.videojoiner.DynamicGrid.DynamicGridAdapterInterface;

/**
 * Shows each thumbnail as a tile. It keeps its own copy of the list, because selectVideo moves
 * its own lists itself while a tile is dragged.
 */
public class DynamicAdapter extends BaseAdapter implements DynamicGridAdapterInterface {
    private final Context context;
    private final ArrayList<Bitmap> items;
    private final int columnCount;

    public DynamicAdapter(Context context, ArrayList<Bitmap> items, int columnCount) {
        this.context = context;
        // Because the list is copied, later changes to the caller's list don't show here, and
        // reorders here don't touch the caller's list.
        this.items = new ArrayList<>(items);
        this.columnCount = columnCount;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Bitmap getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView; anything else gets a fresh tile.
        ImageView tile = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        tile.setPadding(8, 8, 8, 8);
        tile.setImageBitmap(items.get(position));
        return tile;
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    @Override
    public boolean canReorder(int position) {
        return true;
    }

    @Override
    public void reorderItems(int from, int to) {
        // The index to counts after the removal. Example: [A,B,C] with from 0 and to 2: remove
        // gives [B,C] and returns A, then the insert at 2 gives [B,C,A].
        items.add(to, items.remove(from));
        notifyDataSetChanged();
    }
}
