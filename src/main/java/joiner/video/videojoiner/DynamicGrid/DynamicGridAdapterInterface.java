/*
 * Grid adapter contract: column count, per-position reorder permission, and moving an item.
 */
package joiner.video.videojoiner.DynamicGrid;

public interface DynamicGridAdapterInterface {
    int getColumnCount();

    boolean canReorder(int position);

    void reorderItems(int from, int to);
}
