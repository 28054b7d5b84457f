/*
 * Extends GridView with an edit mode in which touches drag a tile instead of scrolling or
 * clicking. startEditMode records the dragged position and tells the drag listener. Each
 * ACTION_MOVE finds the tile under the finger; when it is a different tile, the adapter moves the
 * item there, the listener gets the old and new positions, and the new place is tracked. ACTION_UP
 * or ACTION_CANCEL only calls the drop listener, so the caller must leave edit mode with
 * stopEditMode. The adapter must implement DynamicGridAdapterInterface, because the move step
 * casts to it.
 */
package joiner.video.videojoiner.DynamicGrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A GridView whose tiles can be dragged to another place. startEditMode picks up a tile; moving
 * the finger onto another tile moves it there through the adapter; lifting the finger drops it.
 */
public class DynamicGridView extends GridView {

    public interface OnDropListener {
        void onActionDrop();
    }

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    private OnDropListener onDropListener;
    private OnDragListener onDragListener;
    private boolean editMode = false;
    /**
     * Adapter position of the dragged tile; INVALID_POSITION outside edit mode.
     */
    private int dragPosition = INVALID_POSITION;

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDropListener(OnDropListener listener) {
        onDropListener = listener;
    }

    public void setOnDragListener(OnDragListener listener) {
        onDragListener = listener;
    }

    public void startEditMode(int position) {
        editMode = true;
        dragPosition = position;
        if (onDragListener != null) {
            onDragListener.onDragStarted(position);
        }
    }

    public void stopEditMode() {
        editMode = false;
        dragPosition = INVALID_POSITION;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!editMode) {
            // Outside edit mode the grid handles touches as a plain GridView.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // pointToPosition gives INVALID_POSITION when the finger is over no tile, such as
                // a gap or the area past the last tile.
                int target = pointToPosition((int) event.getX(), (int) event.getY());
                DynamicGridAdapterInterface adapter = (DynamicGridAdapterInterface) getAdapter();
                if (target != INVALID_POSITION && target != dragPosition && adapter.canReorder(target)) {
                    adapter.reorderItems(dragPosition, target);
                    if (onDragListener != null) {
                        onDragListener.onDragPositionsChanged(dragPosition, target);
                    }
                    // This is updated after the listener call, so the listener still gets the old
                    // position, and the next move starts from where the tile now sits. Example:
                    // dragging tile 0 across tile 1 onto tile 2 reorders 0→1, then 1→2.
                    dragPosition = target;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onDropListener != null) {
                    onDropListener.onActionDrop();
                }
                break;
        }
        // In edit mode every event is consumed, so the grid neither scrolls nor fires clicks
        // during a drag.
        return true;
    }
}
